package com.aspose.email;

/**
 * The SASL mechanism names of the IMAP authenticators (RFC 4616, RFC 2831) and the name under which
 * credentials for the plain IMAP LOGIN command are looked up.
 */
final class ImapAuthConstants
{
	static final String LOGIN = "LOGIN";
	static final String plainMechanismName = "PLAIN";
	static final String digestMechanismName = "DIGEST-MD5";

	private ImapAuthConstants()
	{
	}
}
