/*
 * Builds an RGB bKGD chunk body from a packed 0xRRGGBB int: after the type tag come three 16-bit
 * big-endian samples, 10 bytes in all.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.BigEndianWriter;

public class ColorChunk extends IntChunk
{
	private int value;
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[10];
		// "bKGD"
		BigEndianWriter.writeUInt32(1649100612L, buffer, 0);
		
		int value = getValue();
		
		int r = TypeConverter.toUInt16((value >> 16) & 0xff, 9);
		int g = TypeConverter.toUInt16((value >> 8) & 0xff, 9);
		int b = TypeConverter.toUInt16((value) & 0xff, 9);
		
		// Only the low byte of each sample is set, so 0x336699 encodes as 00 33 00 66 00 99 after
		// the tag; bits above 23 of value are ignored.
		buffer[5] = TypeConverter.toByte(r, 8);
		buffer[7] = TypeConverter.toByte(g, 8);
		buffer[9] = TypeConverter.toByte(b, 8);
		
		return buffer;
	}
}
