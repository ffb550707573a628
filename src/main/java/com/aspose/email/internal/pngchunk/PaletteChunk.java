/*
 * Builds a PLTE chunk body from the ScanInfo colors: three bytes per entry after the type tag, so
 * 2 entries give a 10-byte body.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.BigEndianWriter;

public class PaletteChunk extends Chunk
{
	private ScanInfo samples;
	
	public PaletteChunk(ScanInfo samples)
	{
		this.samples = samples;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[4 + samples.getCount() * 3];
		// "PLTE"
		BigEndianWriter.writeUInt32(1347179589L, buffer, 0);
		int offset = 4;
		
		for (int i = 0; i < samples.getCount(); i++)
		{
			int y = samples.getIndices()[i];
			
			// Each entry is a packed 0xRRGGBB int; 0xFF8000 yields bytes FF 80 00, and bits above
			// 23 are dropped.
			byte r1 = TypeConverter.toByte((y >> 16) & 0xff, 9);
			byte g1  = TypeConverter.toByte((y >> 8) & 0xff, 9);
			byte b1  = TypeConverter.toByte((y) & 0xff, 9);
			
			buffer[offset++] = r1;
			buffer[offset++] = g1;
			buffer[offset++] = b1;
		}
		
		return buffer;
	}
}
