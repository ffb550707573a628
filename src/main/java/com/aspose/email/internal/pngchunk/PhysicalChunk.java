/*
 * Builds a pHYs chunk body: pixels per unit on X and Y as 4-byte big-endian values, then a
 * one-byte unit specifier, 13 bytes with the type tag. Values not set through the setters are
 * encoded as zero.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.BigEndianWriter;

public class PhysicalChunk extends Chunk
{
	private int pixelsPerUnitX;
	private int pixelsPerUnitY;
	private int unitSpecifier;
	
	public void setPixelsPerUnitX(int pixelsPerUnitX)
	{
		this.pixelsPerUnitX = pixelsPerUnitX;
	}
	
	public void setPixelsPerUnitY(int pixelsPerUnitY)
	{
		this.pixelsPerUnitY = pixelsPerUnitY;
	}
	
	public void setUnitSpecifier(int unitSpecifier)
	{
		this.unitSpecifier = unitSpecifier;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[13];
		// "pHYs"
		BigEndianWriter.writeUInt32(1883789683L, buffer, 0);
		BigEndianWriter.writeUInt32(TypeConverter.toUInt32(pixelsPerUnitX, 9), buffer, 4);
		BigEndianWriter.writeUInt32(TypeConverter.toUInt32(pixelsPerUnitY, 9), buffer, 8);
		// PNG defines unit 1 as the metre and 0 as unknown; the value is not checked here.
		buffer[12] = TypeConverter.toByte(unitSpecifier, 9);
		return buffer;
	}
}
