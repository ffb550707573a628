/*
 * Gathers tiles of an image into one full-size buffer and forwards a single full-image renderRow
 * to the delegate once all tile bytes have arrived. A call whose size already equals the image's
 * is forwarded at once without buffering. The buffer is allocated on the first partial tile and
 * kept for the life of the object.
 */
package com.aspose.email.internal.pngencoder;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.Size;
import com.aspose.email.internal.png.PngHeader;

public class RowAssembler implements RowRenderer
{
	private final PngHeader header;
	private final RowRenderer delegate;
	private int bytesWritten;
	private Rect region = new Rect();
	private byte[] tileBuffer;
	
	public RowAssembler(PngHeader header, RowRenderer delegate)
	{
		this.header = header;
		this.delegate = delegate;
		region = new Rect(new Point(), new Size(TypeConverter.toInt32(header.getWidth(), 10),
				TypeConverter.toInt32(header.getHeight(), 10)));
	}
	
	@Override
	public void renderRow(Rect rect, byte[] sourceData, Point offset, Point extent)
	{
		// a full-size region is passed straight through
		if (rect.getWidth() == region.getWidth() && rect.getHeight() == region.getHeight())
		{
			delegate.renderRow(rect.copy(), sourceData, offset.copy()
					, extent.copy());
			return;
		}
		
		if (tileBuffer == null)
		{
			try
			{
				// Running out of memory here is reported as an ImageException instead of an Error.
				tileBuffer = new byte[region.getHeight() * header.getPixelSize() * region.getWidth()];
			}
			catch (OutOfMemoryError e)
			{
				throw new ImageException("Not enough memory to process image.", e);
			}
		}
		for (int row = 0; row < rect.getHeight(); row++)
		{
			// Copies whole rows of tile width from the tile to their place in the full buffer.
			System.arraycopy(sourceData, row * header.getRowSize(rect.getWidth()), tileBuffer
					, (rect.getTop() + row) * header.getRowSize(region.getWidth()) + header.getRowSize(rect.getLeft()), header.getRowSize(rect.getWidth()));
		}
		
		// Completion is judged by byte count, so tiles must cover the image exactly once: a tile
		// sent twice pushes the count past the length and nothing is forwarded.
		bytesWritten += sourceData.length;

		if (bytesWritten == tileBuffer.length)
		{
			delegate.renderRow(region.copy(), tileBuffer, new Point()
					, new Point(TypeConverter.toInt32(header.getWidth(), 10),
							TypeConverter.toInt32(header.getHeight(), 10)));
		}
	}
}
