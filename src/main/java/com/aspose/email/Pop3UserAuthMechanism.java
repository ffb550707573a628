package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.NetworkCredential;

class Pop3UserAuthMechanism extends NtlmAuthenticator {
	/// <summary>
	/// Removes the leading marker character from the challenge before passing it to the base implementation.
	/// </summary>
	/// <param name="challenge">The authentication challenge.</param>
	/// <param name="credential">The credentials.</param>
	/// <param name="context">Additional parameters specific to the context (optional)</param>
	/// <returns>The responses.</returns>
	@Override
	public NamedValue2 authenticate(String challenge, NetworkCredential credential,	Object context) {
		if (challenge != null && StringFormatter.startsWith(challenge,
				StringDecoder.decode(new byte[] { -15 }))) {
			challenge = StringFormatter.trim(StringFormatter.remove(challenge, 0, 1));
		}
		return super.authenticate(challenge, credential, context);
	}
}
