/*
 * Builds a tRNS chunk body: the type tag followed by the transparency bytes passed to setData,
 * sized 4 plus the data length.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.imaging.BigEndianWriter;
import com.aspose.email.system.Array;

public class TransparencyChunk extends Chunk
{
	private byte[] data;
	
	@SuppressWarnings("hiding")
	public void setData(byte[] data)
	{
		this.data = data;
	}
	
	@Override
	protected byte[] encodeBody()
	{
		// setData must be called first; an empty array gives a body of only the type tag.
		byte[] body = new byte[4 + data.length];
		// "tRNS"
		BigEndianWriter.writeUInt32(1951551059L, body, 0);
		Array.copy(Array.boxing(data), 0, Array.boxing(body), 4, data.length);
		return body;
	}
}
