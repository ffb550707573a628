package com.aspose.email;

/**
 * Hidden base text of the trial header that ByteStrings builds.
 */
class TextConstants
{
	/**
	 * Decoded once, when the class loads.
	 */
	static final String baseText = StringDecoder.decode(new byte[] {});
}
