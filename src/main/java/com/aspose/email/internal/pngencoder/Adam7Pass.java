/*
 * Splits a full, unfiltered image into the seven Adam7 interlace passes and feeds them one after
 * another into a shared DeflateBuffer. For each pass, renderRow gathers the selected pixels into a
 * compact buffer and sends it through a fresh FilterEncoder, with BitWriter packing samples first
 * when bit depth is below 8. The private helpers derive each pass's start row and column, steps
 * and size by bit arithmetic. The region, offset and extent arguments are not read.
 */
package com.aspose.email.internal.pngencoder;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging.Size;
import com.aspose.email.internal.png.PngHeader;
import com.aspose.email.internal.pngfilter.FilterEncoder;

class Adam7Pass implements RowRenderer
{
	private final DeflateBuffer deflateBuffer;
	private final PngHeader header;
	
	public Adam7Pass(DeflateBuffer deflateBuffer, PngHeader header)
	{
		this.deflateBuffer = deflateBuffer;
		this.header = header;
	}
	
	@Override
	public void renderRow(Rect region, byte[] sourceData, Point offset, Point extent)
	{
		for (int pass = 0; pass < 7; ++pass)
		{
			// For an 8x8 image the passes are 1x1, 1x1, 2x1, 2x2, 4x2, 4x4 and 8x4, 64 pixels in
			// all.
			int passWidth = passSampleCount((int)(header.getWidth() & 0xffffffffL), pass);
			int passHeight = passRowSampleCount((int)(header.getHeight() & 0xffffffffL), pass);
			
			int rowStride = passStride(pass);
			int columnStride = passBlockSize(pass);
			
			int sourceRow = 0;
			int pixelIndex = 0;
			byte[] passPixelData = new byte[passHeight * header.getBytesPerPixel() * passWidth];
			
			for (int y = passRowStart(pass); y < (header.getHeight() & 0xffffffffL); y += rowStride)
			{
				// Source rows are packed with no filter byte: width times bytes per pixel each.
				sourceRow = y * header.getBytesPerPixel() * (int)(header.getWidth() & 0xffffffffL);
				
				for (int x = passColumnStart(pass); x < (header.getWidth() & 0xffffffffL); x += columnStride)
				{					
					System.arraycopy(sourceData, sourceRow + x * header.getBytesPerPixel()
							, passPixelData, pixelIndex, header.getBytesPerPixel());
					
					pixelIndex += header.getBytesPerPixel();
				}
			}

			FilterEncoder passEncoder = new FilterEncoder
					(deflateBuffer, header.getRowSize(passWidth), passHeight, header.getPixelSize(), header.getFilterType());
			
			if((header.getBitDepth() & 0xff) < 8)
			{
				BitWriter bitWriter = new BitWriter(header, passEncoder);
				bitWriter.renderRow(new Rect(new Point(), new Size(passWidth, passHeight)), passPixelData
						, new Point(), new Point(passWidth, passHeight));
			}
			else
			{
				passEncoder.renderRow(new Rect(new Point(), new Size(passWidth, passHeight)), passPixelData, new Point(), new Point(passWidth, passHeight));
			}
		}
	}
	
	private static int passBlockSize(int pass)
	{
		return 1 << (7 - pass >> 1);
	}
	
	private static int passShift(int pass)
	{
		return pass > 1 ? 7 - pass >> 1 : 3;
	}
	
	private static int passSampleCount(int size, int pass)
	{
		// Rounds up (size - start) / step: width 10 on pass 1 starts at column 4 with step 8,
		// giving (10 + 3) >> 3 = 1.
		return size + ((1 << passShift(pass)) - 1 - passColumnStart(pass)) >> passShift(pass);
	}
	
	private static int passStride(int pass)
	{
		return pass > 2 ? 8 >> (pass - 1 >> 1) : 8;
	}
	
	private static int passRowShift(int pass)
	{
		return pass > 2 ? 8 - pass >> 1 : 3;
	}
	
	private static int passRowSampleCount(int size, int pass)
	{
		return size + ((1 << passRowShift(pass)) - 1 - passRowStart(pass)) >> passRowShift(pass);
	}
	
	private static int passColumnStart(int pass)
	{
		return (1 & pass) << 3 - (pass + 1 >> 1) & 7;
	}
	
	private static int passRowStart(int pass)
	{
		return (1 & ~pass) << 3 - (pass >> 1) & 7;
	}
}
