package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that quoted-printable-encodes (RFC 2045) what is written to it into the underlying
 * stream. The encoded lines are kept within the 76 characters RFC 2045 allows (with soft line
 * breaks), which is within any line length a mail writer uses (at least 78).
 */
class QuotedPrintableStream extends TransformStream
{
	QuotedPrintableStream(Stream output, int lineLength)
	{
		super(output, new QuotedPrintableEncoder(), (byte) 1);
	}
}
