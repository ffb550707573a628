package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that base64-encodes (RFC 2045) what is written to it into the underlying stream,
 * breaking the output into lines of 76 characters when lines are limited.
 */
class Base64Stream extends TransformStream
{
	Base64Stream(Stream output, int lineLength)
	{
		// Any positive lineLength gives 76-character lines; zero or less gives unbroken output.
		super(output, new Base64Encoder(lineLength > 0 ? 76 : 0), (byte) 1);
	}
}
