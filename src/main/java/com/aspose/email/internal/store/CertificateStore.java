package com.aspose.email.internal.store;

import com.aspose.email.internal.holder.CertificateHolder;
import com.aspose.email.internal.signing.SignerReference;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;

import java.util.List;

/**
 * A set of certificates that can be searched.
 */
public class CertificateStore
{
	private final List<CertificateHolder> certificates = new java.util.ArrayList<CertificateHolder>();

	/**
	 * A null collection gives an empty store. Every item must be a CertificateHolder, or the cast
	 * throws ClassCastException.
	 */
	protected CertificateStore(Iterable<?> certificates)
	{
		if (certificates != null)
			for (Object item : certificates)
				this.certificates.add((CertificateHolder) item);
	}

	/**
	 * The certificates the selector matches: all for null, those a signer reference names for a
	 * {@link SignerReference} (any Bouncy Castle certificate selector).
	 */
	public ICollection getMatches(Object selector)
	{
		ArrayList result = new ArrayList();
		for (CertificateHolder certificate : certificates)
		{
			// A non-null selector that is not a Bouncy Castle Selector matches nothing, so the
			// result is then empty.
			if (selector == null
					|| (selector instanceof org.bouncycastle.util.Selector && ((org.bouncycastle.util.Selector) selector).match(certificate)))
				result.addItem(certificate);
		}
		return result;
	}

	public List<CertificateHolder> getCertificates()
	{
		// This is a read-only view of the store's list, so callers cannot add or remove
		// certificates through it.
		return java.util.Collections.unmodifiableList(certificates);
	}
}
