/*
 * Wraps one block of compressed image data as an IDAT chunk body: the type tag followed by the
 * bytes given to setData.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.imaging.BigEndianWriter;
import com.aspose.email.system.io.MemoryStream;

public class DataChunk extends Chunk
{
	private byte[] data;
	
	@SuppressWarnings("hiding")
	public void setData(byte data[])
	{
		this.data = data;
	}

	@Override
	protected byte[] encodeBody()
	{
		byte[] type = new byte[4];
		// "IDAT"
		BigEndianWriter.writeUInt32(1229209940L, type, 0);
		
		MemoryStream stream = new MemoryStream();
		stream.write(type, 0, type.length);
		// setData must be called first; the whole array is written, so an empty array gives a
		// chunk whose length field is zero.
		stream.write(this.data, 0, this.data.length);
		return stream.toArray();
	}
}
