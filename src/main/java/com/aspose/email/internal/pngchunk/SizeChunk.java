/*
 * Builds a bKGD chunk body with one 2-byte big-endian value after the type tag, the background
 * form PNG uses for greyscale images.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.imaging.BigEndianWriter;

public class SizeChunk extends IntChunk
{
	private int value;
	
	@SuppressWarnings("hiding")
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[6];
		// "bKGD"
		BigEndianWriter.writeUInt32(1649100612L, buffer, 0);
		BigEndianWriter.writeUInt16(value, buffer, 4);
		return buffer;
	}
}
