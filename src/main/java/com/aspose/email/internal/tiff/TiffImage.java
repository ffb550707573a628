package com.aspose.email.internal.tiff;

import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.StreamContainer;

/**
 * A TIFF image: its frames (pages), the first of which gives the image size, and the stream they
 * are decoded from.
 */
public class TiffImage extends RasterSource
{
	private final TiffFrame[] frames;
	private StreamContainer source;

	public TiffImage(TiffFrame[] frames)
	{
		this.frames = frames;
		for (TiffFrame frame : frames)
		{
			// Every frame is linked back to this image as its parent at construction.
			frame.setParent(this);
		}
	}

	@Override
	public int getWidth()
	{
		// An image with no frames reports a size of 0 by 0. Otherwise the first frame gives the
		// size.
		return this.frames.length > 0 ? this.frames[0].getWidth() : 0;
	}

	@Override
	public int getHeight()
	{
		return this.frames.length > 0 ? this.frames[0].getHeight() : 0;
	}

	public void setSource(StreamContainer value)
	{
		this.source = value;
	}
}
