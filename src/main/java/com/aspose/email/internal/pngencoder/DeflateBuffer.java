/*
 * Collects every byte sent to renderRow into one deflate stream held in memory, and flushChunks
 * splits the finished stream into IDAT chunks written to the PngOutputStream. The region arguments
 * are ignored; all of sourceData is compressed in arrival order.
 */
package com.aspose.email.internal.pngencoder;

import com.aspose.email.internal.codec.RowRenderer;
import com.aspose.email.internal.compression.DeflaterOutputStream;
import com.aspose.email.internal.imaging.ByteBuffers;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.png.PngOutputStream;
import com.aspose.email.internal.pngchunk.DataChunk;
import com.aspose.email.system.io.MemoryStream;

class DeflateBuffer implements RowRenderer
{
	private final PngOutputStream imageInfo;
	private DeflaterOutputStream deflater;
	private MemoryStream buffer;
	
	public DeflateBuffer(PngOutputStream imageInfo, int level)
	{
		this.imageInfo = imageInfo;
		buffer = new MemoryStream();
		deflater = new DeflaterOutputStream(buffer, level, true, true);
	}
	
	public void flushChunks()
	{
		// The deflater is disposed before the buffer is rewound and read, so flushChunks belongs
		// after the last renderRow.
		deflater.dispose();
		buffer.seek(0L, 0);
		
		byte[] rent = ByteBuffers.allocate(32767L);
		int  bytesRead;
		
		// With a 32767-byte buffer, 70000 compressed bytes become chunks of 32767, 32767 and 4466
		// bytes.
		while ((bytesRead = buffer.read(rent, 0, rent.length)) > 0)
		{
			byte[] data = new byte[bytesRead];
			System.arraycopy(rent, 0, data, 0, bytesRead);
			DataChunk dataChunk = new DataChunk();
			dataChunk.setData(data);
			dataChunk.writeTo(imageInfo);
		}
		
		buffer.dispose();	
	}
	
	@Override
	public void renderRow(Rect region, byte[] sourceData, Point offset, Point extent)
	{	
		deflater.write(sourceData, 0, sourceData.length);
	}
}
