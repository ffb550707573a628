/*
 * Holds a non-null stream as a colour profile source and hands back that same stream from
 * openStream.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * A colour profile read from a stream.
 */
public class StreamSource extends ColorProfile
{
	private final Stream stream;

	public StreamSource(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		this.stream = stream;
	}

	@Override
	public Stream openStream()
	{
		// Rewinds only a seekable stream; any other stays where earlier reads left it.
		if (stream.canSeek())
		{
			stream.setPosition(0);
		}
		return stream;
	}
}
