package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.io.Stream;

/**
 * A JPEG segment reader over a whole stream, e.g. the JPEGTables of a TIFF.
 */
public class BinaryStreamReader extends JpegSegmentReader
{
	public BinaryStreamReader(Stream stream)
	{
		// A container and a JPEG input stream are layered over the stream before segments are
		// read.
		super(new JpegInputStream(new StreamContainer(stream)));
	}
}
