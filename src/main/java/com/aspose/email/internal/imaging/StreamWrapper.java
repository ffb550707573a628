package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * An image stream over a stream that belongs to someone else (e.g. the TIFF file whose JPEG strips
 * are read): it reads from the stream's current position.
 */
public class StreamWrapper extends ImageStream
{
	public StreamWrapper(Stream stream)
	{
		// No seek is done here, so the caller positions the stream at the image first.
		super(stream);
	}
}
