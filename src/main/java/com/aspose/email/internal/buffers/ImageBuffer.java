/*
 * Keeps a whole raster in memory as one int array of packed ARGB pixels, row-major with a stride
 * equal to the width. writeRows clips incoming areas to the buffer and copies them in; the nested
 * source serves reads by copying the requested area out with copyArea and handing it to a row
 * decoder or, unpacked to bytes, to a row renderer.
 */
package com.aspose.email.internal.buffers;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.codec.StreamConfigurer;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * A raster held in memory as width x height ARGB pixels, row after row. Writes store the pixels of
 * the area; reads hand the pixels of the area to the row decoder (or, raw, as 32-bit R, G, B, A
 * bytes to the row renderer).
 */
public class ImageBuffer extends RasterImage
{
	private final int width;
	private final int height;
	private int[] pixels;

	public ImageBuffer(int width, int height)
	{
		if (width < 0)
		{
			throw new ArgumentOutOfRangeException("width");
		}
		if (height < 0)
		{
			throw new ArgumentOutOfRangeException("height");
		}
		// Multiplied in long so oversize dimensions are caught: 50000 by 50000 is 2500000000,
		// above Integer.MAX_VALUE, and throws instead of wrapping.
		long count = (long)width * height;
		if (count > Integer.MAX_VALUE)
		{
			throw new OutOfMemoryException();
		}
		this.width = width;
		this.height = height;
		this.pixels = new int[(int)count];
		// Attaches the nested source that serves reads of this buffer's pixels.
		setSource(new BufferSource(this));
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

	@Override
	protected void writeRows(Rect area, int[] data)
	{
		// A null pixel array is ignored, leaving the buffer unchanged.
		if (data == null)
		{
			return;
		}
		// Clips the area to the buffer so rows or columns outside it are skipped.
		Rect region = Rect.intersect(area.copy(), new Rect(0, 0, this.width, this.height)).copy();
		for (int row = 0; row < region.getHeight(); row++)
		{
			// The source offset skips the clipped-off columns and rows: for an area at (-2, -1) of
			// width 10, row 0 starts at 0 + 2 + 1 * 10 = 12.
			System.arraycopy(data, row * area.getWidth() + (region.getX() - area.getX()) + (region.getY() - area.getY()) * area.getWidth(),
					this.pixels, (region.getY() + row) * this.width + region.getX(), region.getWidth());
		}
	}

	int[] copyArea(Rect area)
	{
		verifyNotDisposed();
		int[] result = new int[area.getWidth() * area.getHeight()];
		for (int row = 0; row < area.getHeight(); row++)
		{
			// No clipping here, so the area must lie inside the buffer.
			System.arraycopy(this.pixels, (area.getY() + row) * this.width + area.getX(), result, row * area.getWidth(), area.getWidth());
		}
		return result;
	}

	@Override
	protected void disposeResources()
	{
		this.pixels = null;
		super.disposeResources();
	}

	/**
	 * Serves reads of the buffer's pixels.
	 */
	private static class BufferSource implements StreamConfigurer
	{
		private final ImageBuffer owner;

		BufferSource(ImageBuffer owner)
		{
			this.owner = owner;
		}

		@Override
		public boolean isFinished()
		{
			// All pixels are already in memory, so the source reports itself finished.
			return true;
		}

		@Override
		public RawDataSettings getBuffer()
		{
			RawDataSettings settings = new RawDataSettings();
			settings.setPalette(PixelFormat.createRgba32Bpp());
			settings.setHeight(this.owner.getWidth() * 4);
			return settings;
		}

		@Override
		public void configure(Rect area, RowDecoder rowDecoder)
		{
			int[] data = this.owner.copyArea(area);
			rowDecoder.decodeRow(area.copy(), data, area.getLocation().copy(), new Point(area.getRight(), area.getBottom()));
		}

		@Override
		public void init(Rect area, RawDataSettings settings, RowRenderer rowRenderer)
		{
			int[] data = this.owner.copyArea(area);
			byte[] raw = new byte[data.length * 4];
			for (int i = 0; i < data.length; i++)
			{
				// Unpacks ARGB into R, G, B, A bytes: 0x80FF2010 becomes FF, 20, 10, 80.
				raw[i * 4] = (byte)(data[i] >> 16);
				raw[i * 4 + 1] = (byte)(data[i] >> 8);
				raw[i * 4 + 2] = (byte)data[i];
				raw[i * 4 + 3] = (byte)(data[i] >>> 24);
			}
			rowRenderer.renderRow(area.copy(), raw, area.getLocation().copy(), new Point(area.getRight(), area.getBottom()));
		}
	}
}
