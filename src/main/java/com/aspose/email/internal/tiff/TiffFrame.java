/*
 * Holds the pixel size of one TIFF frame and its EXIF data, reporting that size through the
 * RasterSource width and height getters; the EXIF data starts null until setExifData is called.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.metadata.ExifData;

/**
 * One frame (page) of a TIFF image: its IFD, size, decoder and EXIF data.
 */
public class TiffFrame extends RasterSource
{
	private final int width;
	private final int height;
	private ExifData exifData;

	public TiffFrame(TiffIfd ifd, int width, int height, FrameDecoder decoder)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth()
	{
		return this.width;
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	public ExifData getExifData()
	{
		return this.exifData;
	}

	public void setExifData(ExifData value)
	{
		this.exifData = value;
	}
}
