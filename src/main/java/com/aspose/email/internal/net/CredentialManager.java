package com.aspose.email.internal.net;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide credential cache, like .NET's CredentialCache: credentials registered for an address
 * prefix and authentication type. There are no implicit (logged-on user) credentials on this platform, so
 * an address nothing was registered for gets none.
 */
public final class CredentialManager
{
	/**
	 * This single instance is created when the class loads, and getInstance always returns it.
	 */
	private static final CredentialManager instance = new CredentialManager();

	private static final class Entry
	{
		final String prefix;
		final String authType;
		final NetworkCredential credential;

		Entry(String prefix, String authType, NetworkCredential credential)
		{
			this.prefix = prefix;
			this.authType = authType;
			this.credential = credential;
		}
	}

	private final List<Entry> entries = new ArrayList<Entry>();

	private CredentialManager()
	{
	}

	public static CredentialManager getInstance()
	{
		return instance;
	}

	/** The credential of the longest registered prefix of the address for the type, or null. */
	public synchronized NetworkCredential getCredential(MailboxUrl uri, String authType)
	{
		if (uri == null)
			throw new ArgumentNullException("uriPrefix");
		if (authType == null)
			throw new ArgumentNullException("authType");
		// The address is lower-cased with the default locale, while prefixes are compared as
		// stored, so only lower-case prefixes can match.
		String text = uri.getUrlText().toLowerCase();
		Entry best = null;
		// The longest matching prefix wins. Because the test is strictly greater, the first one
		// registered is kept on a tie.
		for (Entry entry : entries)
			if (entry.authType.equalsIgnoreCase(authType) && text.startsWith(entry.prefix)
					&& (best == null || entry.prefix.length() > best.prefix.length()))
				best = entry;
		return best == null ? null : best.credential;
	}
}
