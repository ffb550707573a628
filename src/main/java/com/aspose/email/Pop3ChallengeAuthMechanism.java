/*
 * Builds two encoded tokens from a network credential. One comes from the user name with the
 * password, and one from the user name with an empty password. Each is converted to
 * default-encoding bytes and then passed through IntParser.encode. Calls on one instance are
 * serialized on syncTable.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class Pop3ChallengeAuthMechanism extends CredentialAuthenticator {
	private Hashtable syncTable = new Hashtable();

	/**
	 * Computes the tokens for the specified credential.
	 */
	@Override
	public NamedValue2 authenticate(String challenge,
			NetworkCredential credential, Object context) {
		// Held for the whole computation, so concurrent calls on a shared instance run one at a
		// time.
		synchronized (syncTable) {
			String client_name = credential.getUserName();
			String login_domain = credential.getDomain();
			// A non-empty domain is placed before the user name with a separator character; a null
			// or empty domain leaves the bare user name.
			if (login_domain != null && login_domain.length() > 0) {
				client_name = StringFormatter.concat(new String[] {
						login_domain,
						StringDecoder.decode(new byte[] {-122}),
						client_name
				});
			}

			String client_pass = IntParser.encode(TextEncoding
					.getDefaultEncoding().getBytes(StringFormatter.concat(new String[] {
							"",
							client_name,
							"",
							credential.getPassword()
					})));
			// Built the same way as client_pass but with an empty password in place of the
			// credential's.
			String client_null_pass = IntParser.encode(TextEncoding
					.getDefaultEncoding().getBytes(StringFormatter.concat(new String[] {
							"",
							client_name,
							"",
							com.aspose.email.internal.core.StringFormatter.EMPTY
					})));

			// The password token comes first, then true, then the empty-password token.
			return new NamedValue2(client_pass, true, client_null_pass);
		}
	}

	@Override
	public String getMethodName() {
		return ConstantsHolder.CHALLENGE_RESPONSE_METHOD;
	}

}
