/*
 * Parses and rebuilds a header of a length byte, that many salt bytes, a zero byte, 20 bytes of
 * numeric fields and a 16-bit CRC over everything before it. The byte constructor checks the size,
 * the salt range, the CRC and the zero byte before storing any field. toBytes writes the fields
 * back in the same order and recomputes the CRC.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayUtils;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class StreamHeader2 implements Cloneable
{
	private int mode;
	private int headerCount;
	private int contentCrc;
	private long totalSize;
	private long dataSize;
	private int blockSize;
	private int saltLength;
	private byte[] salt;
	private int headerChecksum;

	public StreamHeader2()
	{
	}

	public StreamHeader2(byte[] data)
	{
		// A salt length of n needs n + 22 bytes; 23 is the minimum, for n = 1, and salt lengths
		// outside 1 to 63 are rejected.
		if (data.length < 23)
		{
			throw new ArgumentException(
                StringDecoder.decode(new byte[]{}));
		}

		int saltLength = TypeConverter.toInt(data[0], 6);
		if (data.length - 22 < saltLength)
		{
			throw new EmailException2(StringDecoder.decode(
                new byte[]{}));
		}
		if (63 < saltLength || 1 > saltLength)
		{
			throw new EmailException2(StringDecoder.decode(
                new byte[]{}));
		}
		// Fields start after the salt and zero byte: 32-bit values at offset, + 4, + 10 and + 14,
		// a 16-bit value at + 8, and the CRC at + 18.
		int offset = 2 + saltLength;
		if (Crc16.computeCrc(data, offset + 18) != Crc16.readUInt16(data, offset + 18))
		{
			throw new EmailException2(StringDecoder.decode(
                new byte[]{}));
		}
		if (data[1 + saltLength] != 0)
		{
			throw new EmailException2(StringDecoder.decode(
                new byte[]{}));
		}

		this.saltLength = saltLength;
		salt = new byte[saltLength];
		ArrayUtils.copy(Array.boxing(data), 1, Array.boxing(salt), 0, this.saltLength);
		mode = (data[this.saltLength + 1] & 0xFF);
		headerCount = Crc16.readInt32(data, offset);
		contentCrc = Crc16.readInt32(data, offset + 4);
		blockSize = Crc16.readUInt16(data, offset + 8) & 0xFFFF;
		totalSize = Crc16.readInt32(data, offset + 10);
		dataSize = Crc16.readInt32(data, offset + 14);
		headerChecksum = Crc16.readUInt16(data, offset + 18);
	}

	public StreamHeader2 copy() 
        throws CloneNotSupportedException
	{
		StreamHeader2 result = TypeConverter.cast(super.clone(), 
            StreamHeader2.class);
		result.salt = TypeConverter.cast(Array.boxing(salt).deepClone(), byte[].class);
		return result;
	}

	public byte[] toBytes()
	{
		// Example: a 5-byte salt gives 27 bytes. The recomputed CRC is also stored in
		// headerChecksum.
		byte[] data = new byte[1 + getSaltLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
		int pos = 0;

		data[pos++] = (byte)saltLength;
		ArrayUtils.copy(Array.boxing(salt), 0, Array.boxing(data), pos, saltLength);
		pos += getSaltLength();
		data[pos++] = (byte)mode;
		pos += Crc16.writeUInt32(data, pos, headerCount);
		pos += Crc16.writeUInt32(data, pos, contentCrc);
		pos += Crc16.writeUInt16(data, pos, blockSize & 0xFFFF);
		pos += Crc16.writeUInt32(data, pos, totalSize);
		pos += Crc16.writeUInt32(data, pos, dataSize);
		headerChecksum = Crc16.computeCrc(data, pos);
		pos += Crc16.writeUInt16(data, pos, headerChecksum);

		return data;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public int getSaltLength()
	{
		return saltLength;
	}

	public long getDataSize()
	{
		return dataSize;
	}
}
