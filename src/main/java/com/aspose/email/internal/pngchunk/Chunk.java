/*
 * Base for every PNG chunk here: a subclass returns its type tag plus data from encodeBody, and
 * writeTo frames that as a 4-byte data length, the body, then a CRC-32 of the body.
 */
package com.aspose.email.internal.pngchunk;

import com.aspose.email.internal.checksum.Crc32;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.png.PngOutputStream;
import com.aspose.email.system.io.MemoryStream;

public abstract class Chunk
{
	public void writeTo(PngOutputStream output)
	{
		MemoryStream body = new MemoryStream(encodeBody());
		
		Crc32 crc32 = new Crc32();
		// length excludes the 4-byte chunk type
		long bodyLength = body.getLength() - 4;
		// The checksum covers the type tag as well as the data, as PNG requires, because the body
		// stream begins with the tag.
		int checksum = crc32.compute(body);
		
		output.writeUInt32(TypeConverter.toUInt32(bodyLength, 11));
		output.write(body.toArray(), 0, TypeConverter.toInt32(body.getLength(), 11));
		output.writeUInt32(TypeConverter.toUInt32(checksum, 9));
	}
	
	protected abstract byte[] encodeBody();
}
