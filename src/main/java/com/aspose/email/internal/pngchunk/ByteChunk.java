/*
 * Builds a bKGD chunk body with one byte after the type tag, the background form PNG uses for
 * palette images; the value is narrowed to a byte by TypeConverter.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.BigEndianWriter;

public class ByteChunk extends IntChunk
{
	private int value;
	
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[5];
		// "bKGD"
		BigEndianWriter.writeUInt32(1649100612L, buffer, 0);
		buffer[4] = TypeConverter.toByte(value, 9);
		return buffer;
	}
}
