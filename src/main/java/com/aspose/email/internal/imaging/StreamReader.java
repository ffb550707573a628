package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * Reads the bytes of a stream from its current position; the stream container under the name
 * its decompressor callers use.
 */
public class StreamReader extends StreamContainer
{
	public StreamReader(Stream stream)
	{
		// Same container as the base class, with no reading of its own.
		super(stream);
	}
}
