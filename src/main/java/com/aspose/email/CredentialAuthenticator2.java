/*
 * Runs a two-step credential exchange keyed by the caller's state object. If nothing is cached for
 * that state, the call caches the given credential and returns the Base64 of the user name, joined
 * to the domain with a fixed string when a domain is set. Later calls decode the challenge from
 * Base64, normalise it and look it up in methodIndex. Index 0 gets the Base64 user name, and every
 * other result gets the Base64 password and drops the cache entry. accepts also refuses OAuth
 * credentials.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class CredentialAuthenticator2 extends CredentialAuthenticator
{
	/**
	 * Maps each state object to the credential captured on its first call. All access is
	 * synchronized on this table.
	 */
	private Hashtable credentialCache = new Hashtable();
	@Override
	public NamedValue2 authenticate(String challenge, NetworkCredential credential, Object state)
	{
		synchronized (credentialCache)
		{
			NetworkCredential auth = TypeConverter.castTo(credentialCache.get_Item(state), NetworkCredential.class);
			if (auth == null)
			{
				// With no cached credential and none supplied, null is returned, and MailSession
				// then skips this mechanism.
				if (credential == null)
				{
					return null;
				}

				// Caching before returning sends the next call with the same state into the
				// challenge branch.
				credentialCache.set_Item(state, credential);

				String payload = credential.getUserName();
				String domain = credential.getDomain();

				if (domain != null && domain.length() > 0)
				{
					payload = StringFormatter.concat(domain, StringDecoder.decodeString(new byte[] {}), payload);
				}
				payload = IntParser.toBase64(TextEncoding.getDefault().encode(payload));

				return new NamedValue2(payload, false);
			}

			// A challenge that is not valid Base64 raises FormatException, which is swallowed, so
			// the raw text is matched instead.
			String value = challenge;
			try
			{
				value = StringFormatter.isNullOrEmpty(challenge) ? challenge : TextEncoding.getUtf8().decode(IntParser.fromBase64(challenge));
			}
			catch (FormatException e)
			{
			}

			// Two fixed substrings are replaced, then the text is trimmed and lower-cased so the
			// lookup ignores spacing and case.
			value = StringFormatter.toLowerCase(StringFormatter.trim(StringFormatter.replace(StringFormatter.replace(value, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0])), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]))));
			// Only index 0 answers with the user name. Every other result, including a challenge
			// that methodIndex does not hold, sends the password.
			switch (methodIndex.indexOf(value))
			{
				case 0:
				{
					String user = IntParser.toBase64(TextEncoding.getDefault().encode(auth.getUserName()));
					return new NamedValue2(user, true);
				}
				default:
				{
					// Removing the entry resets the exchange, so the next call with this state
					// starts again at the user-name step.
					credentialCache.removeItem(state);
					String pwd = IntParser.toBase64(TextEncoding.getDefault().encode(auth.getPassword()));
					return new NamedValue2(pwd, true, com.aspose.email.internal.core.StringFormatter.EMPTY);
				}
			}
		}
	}

	@Override
	public boolean accepts(NetworkCredential candidate)
	{
		if (!super.accepts(candidate))
		{
			return false;
		}
		return !TypeConverter.isInstanceOf(candidate, OAuthNetworkCredential.class);
	}

	@Override
	public String getMethodName()
	{
		return ProtocolConstants.textConstant06;
	}

	private static final NameIndexMap methodIndex = new NameIndexMap(StringDecoder.decodeString(new byte[] {}));

}
