/*
 * Routes pixel data to a shared DeflateBuffer by the header's interlace method: through a
 * FilterEncoder for 0, through Adam7Pass for 1, and an ImageException for anything else. flush
 * must follow the last renderRow, since only then are the IDAT chunks written to the output
 * stream.
 */
package com.aspose.email.internal.pngencoder;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.png.PngHeader;
import com.aspose.email.internal.png.PngOutputStream;
import com.aspose.email.internal.pngfilter.FilterEncoder;
import com.aspose.email.system.exceptions.NotSupportedException;

public class InterlaceDispatcher implements RowRenderer
{
	private final PngHeader header;
	private final DeflateBuffer deflateBuffer;
	
	public InterlaceDispatcher(PngOutputStream imageInfo, PngHeader header)
	{
		this.header = header;
		deflateBuffer = new DeflateBuffer(imageInfo, header.getCompressionLevel());
	}
	
	@Override
	public void renderRow(Rect region, byte[] sourceData, Point offset, Point extent)
	{
		switch (header.getInterlaceMethod())
		{
			case 0:
				// The encoder is sized to the full image width and height, not to region, so each
				// call is handled as the whole image.
				FilterEncoder rowEncoder = new FilterEncoder(deflateBuffer
						, header.getRowSize(TypeConverter.toInt32(header.getWidth(), 10)), TypeConverter.toInt32(header.getHeight(), 10)
						, header.getPixelSize(), header.getFilterType());
				
				// Below 8 bits, BitWriter packs the one-byte samples before filtering.
				if (TypeConverter.toInt32(header.getBitDepth(), 6) < 8)
				{
					BitWriter bitWriter = new BitWriter(header, rowEncoder);
					bitWriter.renderRow(region.copy(), sourceData, offset.copy(), extent.copy());
				}
				else
				{
					rowEncoder.renderRow(region.copy(), sourceData, offset.copy(), extent.copy());
				}
				
				break;
			case 1:
				Adam7Pass adam = new Adam7Pass(deflateBuffer, header);
				adam.renderRow(region.copy(), sourceData, offset.copy(), extent.copy());
				break;
			default:
				throw new ImageException("Unsupported png interlace mode.", new NotSupportedException());	
		}
	}
	
	public void flush()
	{	
		deflateBuffer.flushChunks();
	}
}
