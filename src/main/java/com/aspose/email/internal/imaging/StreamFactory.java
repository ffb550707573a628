package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.MemoryStream;

/**
 * Creates streams for image data held in memory.
 */
public final class StreamFactory
{
	private StreamFactory()
	{
	}

	/**
	 * A new empty memory stream, owned (disposed) by its container.
	 */
	public static StreamContainer create()
	{
		// The true flag gives the container ownership, so disposing the container disposes the
		// memory stream.
		return new StreamContainer(new MemoryStream(), true);
	}
}
