/*
 * Holds four string constants, each produced once by StringDecoder when the class loads.
 */
package com.aspose.email;

final class ConstantStrings2 {
	static final String firstConstant = StringDecoder.decode(new byte[] {});
	static final String secondConstant = StringDecoder.decode(new byte[] {});
	static final String thirdConstant = StringDecoder.decode(new byte[] {});
	static final String fourthConstant = StringDecoder.decode(new byte[] {});
}
