/*
 * Static string constants, each decoded once when the class is initialized; several are composed
 * from others, so keyF depends on keyD and keyE, and VERSION and productVersion both alias keyI.
 */
package com.aspose.email;

class ConstantStrings
{
	static final String keyA              = StringDecoder.decode( new byte[] {});
	static final String keyB              = StringDecoder.decode( new byte[] {});
	static final String keyC              = StringDecoder.decode( new byte[] {});
	static final String keyD              = StringDecoder.decode( new byte[] {});
	static final String keyE              = StringDecoder.decode( new byte[] {});
	/**
	 * keyD and keyE must be declared above this line, since static initializers run in textual
	 * order.
	 */
	static final String keyF              = keyD + StringDecoder.decode( new byte[] {}) + keyE;
	static final String keyG              = StringDecoder.decode( new byte[] {});
	static final String keyH              = StringDecoder.decode( new byte[] {});

	/**
	 * The + operators associate left to right, so 17 is concatenated as text rather than added,
	 * giving 17, then the decoded piece, then 12.
	 */
	static final String keyI              = 17 + StringDecoder.decode( new byte[] {}) + 12;
	// keyI is built from the product's major and minor numbers (17, 12, as BuildVersionInfo has them): the version
	static final String VERSION           = keyI;
	static final String productVersion    = keyI;
	static final String PRODUCT           = StringDecoder.decode( new byte[] {});
	static final String productName       = StringDecoder.decode( new byte[] {});
	static final String vendorName        = StringDecoder.decode( new byte[] {});
	static final String supportUrl        = StringDecoder.decode( new byte[] {});
	static final String RELEASE_DATE      = StringDecoder.decode( new byte[] {});
	static final String releaseDate       = StringDecoder.decode( new byte[] {});
	static final String buildDate         = StringDecoder.decode( new byte[] {});

}
