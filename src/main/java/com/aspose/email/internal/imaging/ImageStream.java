package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * The stream an image is read from: a stream container whose origin is where the image starts.
 */
public class ImageStream extends StreamContainer
{
	/**
	 * The given stream is wrapped by the container base class, which does all the reading.
	 */
	public ImageStream(Stream stream)
	{
		super(stream);
	}
}
