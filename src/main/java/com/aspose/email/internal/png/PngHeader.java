package com.aspose.email.internal.png;

import com.aspose.email.internal.codec.ScanInfo;

/**
 * The image header of a PNG being written (the IHDR values) with the encoder settings: row
 * filter, compression level and, for colour type 3, the palette. Sizes follow the PNG
 * specification: colour type 0 gray, 2 RGB, 3 palette, 4 gray + alpha, 6 RGBA.
 */
public class PngHeader
{
	/**
	 * Width and height are long, so any unsigned 32-bit IHDR value fits.
	 */
	private final long width;
	private final long height;
	/**
	 * The bit depth is always read as & 0xFF, so it counts as unsigned.
	 */
	private final byte bitDepth;
	private final int colorType;
	private final byte interlaceMethod;
	private final int filterType;
	private final int compressionLevel;
	private final ScanInfo palette;

	public PngHeader(long width, long height, byte bitDepth, int colorType, byte interlaceMethod, int filterType, int compressionLevel, ScanInfo palette)
	{
		this.width = width;
		this.height = height;
		this.bitDepth = bitDepth;
		this.colorType = colorType;
		this.interlaceMethod = interlaceMethod;
		this.filterType = filterType;
		this.compressionLevel = compressionLevel;
		this.palette = palette;
	}

	public long getWidth()
	{
		return this.width;
	}

	public long getHeight()
	{
		return this.height;
	}

	public byte getBitDepth()
	{
		return this.bitDepth;
	}

	public int getColorType()
	{
		return this.colorType;
	}

	public byte getInterlaceMethod()
	{
		return this.interlaceMethod;
	}

	public int getFilterType()
	{
		return this.filterType;
	}

	public int getCompressionLevel()
	{
		return this.compressionLevel;
	}

	public ScanInfo getPalette()
	{
		return this.palette;
	}

	/**
	 * Samples per pixel of the colour type.
	 */
	public int getChannelCount()
	{
		switch (this.colorType)
		{
			case 2:
				return 3;
			case 4:
				return 2;
			case 6:
				return 4;
			default:
				// This covers 0 (gray) and 3 (one palette index per pixel), and any unknown type
				// also counts as one sample.
				return 1;
		}
	}

	/**
	 * Bytes per complete pixel, rounded up to one byte (the unit of the row filters and of the
	 * unpacked sample data).
	 */
	public int getBytesPerPixel()
	{
		// RGB at 8 bits gives 3*8/8 = 3, and RGBA at 16 bits gives 8. Gray at 1 bit gives 0,
		// raised to 1.
		return Math.max(1, getChannelCount() * (this.bitDepth & 0xFF) / 8);
	}

	public int getPixelSize()
	{
		// This is the same value as getBytesPerPixel.
		return getBytesPerPixel();
	}

	/**
	 * Bytes of one packed row of the given number of pixels, without the filter-type byte.
	 */
	public int getRowSize(int pixelCount)
	{
		// The count is rounded up to whole bytes. 10 gray pixels at 1 bit give (10+7)/8 = 2, and
		// 10 RGB pixels at 8 bits give 30. It is computed in long so the product cannot overflow
		// before the division.
		return (int)(((long)pixelCount * getChannelCount() * (this.bitDepth & 0xFF) + 7) / 8);
	}
}
