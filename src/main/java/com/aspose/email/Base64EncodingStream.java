package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that reads the base64-encoded (RFC 2045) content of the underlying stream decoded.
 */
class Base64EncodingStream extends TransformStream
{
	Base64EncodingStream(Stream encoded)
	{
		// Everything read from encoded passes through the Base64Decoder made here.
		super(encoded, new Base64Decoder(), (byte) 0);
	}
}
