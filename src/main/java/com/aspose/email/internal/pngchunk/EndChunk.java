/*
 * Emits the IEND chunk, whose body is only the type tag, so writeTo writes a data length of zero.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.imaging.BigEndianWriter;

public class EndChunk extends Chunk
{
	@Override
	protected byte[] encodeBody()
	{
		byte[] buffer = new byte[4];
		// "IEND"
		BigEndianWriter.writeUInt32(1229278788L, buffer, 0);
		return buffer;
	}
}
