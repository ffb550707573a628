package com.aspose.email.internal.tiff;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.RasterSource;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.metadata.ExifData;

/**
 * One frame (page) of a TIFF image: its IFD, size, decoder and EXIF data.
 */
public class TiffFrame extends RasterSource
{
	private final TiffIfd ifd;
	private final int width;
	private final int height;
	private final FrameDecoder decoder;
	private ExifData exifData;

	public TiffFrame(TiffIfd ifd, int width, int height, FrameDecoder decoder)
	{
		this.ifd = ifd;
		this.width = width;
		this.height = height;
		this.decoder = decoder;
	}

	public TiffIfd getIfd()
	{
		return this.ifd;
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

	/**
	 * Decodes the pixels of the area (clipped to the frame) and hands them to the consumer.
	 */
	public void readPixels(Rect area, RowDecoder consumer)
	{
		verifyNotDisposed();
		this.decoder.decode(toRegion(area.copy()), consumer);
	}
}
