/*
 * Wraps a Bouncy Castle SignerInformationStore. getStore hands the raw store back for
 * SignedDataBuilder.addSigners, and getSigners wraps each entry as a SignerEntry in a fresh list.
 */
package com.aspose.email.internal.signing;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;

/**
 * The signers of a CMS signed message.
 */
public class SignerEntryStore
{
	private final SignerInformationStore store;

	public SignerEntryStore(SignerInformationStore store)
	{
		this.store = store;
	}

	public SignerInformationStore getStore()
	{
		return store;
	}

	/** The signers, as {@link SignerEntry} items. */
	public ICollection getSigners()
	{
		// Built anew on each call, so changes to the returned list do not reach the store.
		ArrayList result = new ArrayList();
		for (SignerInformation signer : store.getSigners())
			result.addItem(new SignerEntry(signer));
		return result;
	}

	public int size()
	{
		return store.size();
	}
}
