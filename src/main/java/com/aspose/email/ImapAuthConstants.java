package com.aspose.email;

/**
 * The SASL mechanism names of the IMAP authenticators (RFC 4616, RFC 2831) and the name under which
 * credentials for the plain IMAP LOGIN command are looked up.
 */
final class ImapAuthConstants
{
	/**
	 * Keep these names unchanged: the credential for plain LOGIN is looked up under LOGIN, so a
	 * different value finds a different credential.
	 */
	static final String LOGIN = StringDecoder.decode(new byte[] {});
	static final String plainMechanismName = StringDecoder.decode(new byte[] {});
	static final String digestMechanismName = StringDecoder.decode(new byte[] {});

	/**
	 * Private constructor: the class holds only constants and is never instantiated.
	 */
	private ImapAuthConstants()
	{
	}
}
