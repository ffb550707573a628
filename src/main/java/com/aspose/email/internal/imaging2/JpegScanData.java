package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.codec.RowDecoder;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.jpegdecoder.JpegDecoderContext;

/**
 * The coded data of a JPEG image, decoded on first use into ARGB pixels that are handed out by
 * region.
 */
public class JpegScanData
{
	private final JpegDecoderContext context;
	private JpegImage image;
	private int[] pixels;

	public JpegScanData(JpegDecoderContext context)
	{
		this.context = context;
	}

	public JpegDecoderContext getContext()
	{
		return context;
	}

	public JpegImage getImage()
	{
		return image;
	}

	public void setImage(JpegImage value)
	{
		image = value;
	}

	/**
	 * The ARGB pixels of the whole image, row by row.
	 */
	public int[] getPixels()
	{
		// Decoded once and cached. Every caller shares this array, so changes to it show up in
		// later regions.
		if (pixels == null)
		{
			pixels = context.getDecoder().decodeImage();
		}
		return pixels;
	}

	/**
	 * Decodes a region of the image and passes its ARGB pixels, row by row, to the sink; the
	 * region is clipped to the image.
	 */
	public void decodeRegion(Rect region, RowDecoder sink)
	{
		int[] all = getPixels();
		int width = context.getDecoder().getFrameHeader().getWidth();
		int height = context.getDecoder().getFrameHeader().getHeight();
		// For example, region (-10, 0, 20, 5) on a 100-pixel-wide image becomes (0, 0, 10, 5).
		Rect area = Rect.intersect(new Rect(0, 0, width, height), region.copy());
		if (area.getWidth() <= 0 || area.getHeight() <= 0)
		{
			return;
		}
		int[] values = new int[area.getWidth() * area.getHeight()];
		for (int y = 0; y < area.getHeight(); y++)
		{
			// The source is row-major with a stride of the image width. The destination uses a
			// stride of the area width.
			System.arraycopy(all, (area.getTop() + y) * width + area.getLeft(), values, y * area.getWidth(), area.getWidth());
		}
		// The last argument is the exclusive bottom-right corner.
		sink.decodeRow(area.copy(), values, area.getLocation().copy(), new Point(area.getRight(), area.getBottom()));
	}
}
