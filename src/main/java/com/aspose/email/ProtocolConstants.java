/*
 * Holds eight string constants decoded by StringDecoder once at class initialization, plus XOAUTH,
 * which holds the same reference as textConstant02.
 */
package com.aspose.email;

class ProtocolConstants 
{
		
	/**
	 * Initializers run in declaration order, so XOAUTH, declared later, reads the already set
	 * value.
	 */
	public static final String textConstant01 = StringDecoder.decode(new byte[] { });
	public static final String textConstant02 = StringDecoder.decode(new byte[] { });
	public static final String textConstant03 = StringDecoder.decode(new byte[] { });
	public static final String textConstant04 = StringDecoder.decode(new byte[] { });
	public static final String textConstant05 = StringDecoder.decode(new byte[] { });
	public static final String textConstant06 = StringDecoder.decode(new byte[] { });
	public static final String textConstant07 = StringDecoder.decode(new byte[] { });
	public static final String textConstant08 = StringDecoder.decode(new byte[] { });

	// the OAuth method: the name OAuthAuthenticator logs in under, which OAuthNetworkCredential answers to
	public static final String XOAUTH = textConstant02;

}
