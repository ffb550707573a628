package com.aspose.email.internal.tiff;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.ifd.TiffIfd;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.unpacking.PixelUnpacker;

/**
 * Base of the decoders of one TIFF frame: holds the frame's IFD and size; each subclass decodes the
 * frame's data for one compression scheme and hands the pixels (32-bit ARGB) of an area on.
 */
public abstract class TiffDecoderBase
{
	private final TiffIfd options;
	private final int width;
	private final int height;

	/**
	 * The options must not be null, since getCompression and getRowsPerStrip read them.
	 */
	protected TiffDecoderBase(TiffIfd options, int width, int height)
	{
		this.options = options;
		this.width = width;
		this.height = height;
	}

	public TiffIfd getOptions()
	{
		return this.options;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public int getCompression()
	{
		return this.options.getCompression();
	}

	/**
	 * Rows in each strip, at most the frame height (a missing RowsPerStrip tag means one strip).
	 */
	public int getRowsPerStrip()
	{
		// The tag is read as a long. A value of 0 or less, or more than the height, means one
		// strip, e.g. height 100 with RowsPerStrip 4294967295 gives 100.
		long rows = this.options.getRowsPerStrip();
		if (rows <= 0 || rows > this.height)
		{
			// At least 1, even when the height is 0.
			return Math.max(this.height, 1);
		}

		// rows is at most the height here, so the cast cannot overflow.
		return (int)rows;
	}

	/**
	 * Creates the unpacker that turns the frame's decoded bytes into pixels of the area.
	 */
	public PixelUnpacker createUnpacker(TiffIfd frame, int[][] sampleTables, Rect area)
	{
		// The unpacker gets the whole frame's width, whatever the area.
		return new PixelUnpacker(frame, this.width, sampleTables, area.copy());
	}

	/**
	 * Decodes the pixels of the area from the frame's data in the source and hands them to the
	 * consumer.
	 */
	public abstract void decode(StreamContainer source, Rect area, RowDecoder consumer);
}
