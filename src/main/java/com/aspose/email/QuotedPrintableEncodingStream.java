package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that reads the quoted-printable-encoded (RFC 2045) content of the underlying stream
 * decoded. Line breaks of the content are kept as they are (text content).
 */
class QuotedPrintableEncodingStream extends TransformStream
{
	QuotedPrintableEncodingStream(Stream encoded, boolean textContent)
	{
		super(encoded, new QuotedPrintableDecoder(), (byte) 0);
	}
}
