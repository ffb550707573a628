/*
 * Reads one variable-length record from a byte buffer and can write it back. The record is a name,
 * two 16-bit values, a 32-bit value, a 16-bit length and then that many data bytes. offset and
 * remaining are one-element arrays that act as a shared cursor: every read through DnsWireCodec
 * moves offset forward and shrinks remaining. parse first looks ahead on copies of the cursor to
 * read the first 16-bit value after the name, then picks a subclass for that code. It hands the
 * caller's own cursor to the chosen constructor, which consumes the record and leaves the cursor
 * at the next one.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Record read from binary data. <see cref="parse"/> picks the subclass by the record type code.
 */
class BinaryEntry
{
	/**
	 * Number of data bytes that follow the fixed header; the name and the 16- and 32-bit fields
	 * are not counted.
	 */
	private int size;
	private String label;
	private int index;
	private int flags;
	private byte[] data;
	private long timestamp;

	/**
	 * Initializes a new instance of the <see cref="BinaryEntry"/> class.
	 */
	public BinaryEntry()
	{
	}

	/**
	 * Creates a system entry from a byte array.
	 *
	 * @param rawData   Raw data.
	 * @param offset    Offset.
	 * @param remaining The number of bytes remaining to process starting from the offset position.
	 */
	BinaryEntry(byte[] rawData, int[] offset, int[] remaining)
	{
		this();

		// A non-null but empty array is rejected the same way as null.
		if (rawData == null || rawData.length <= 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (offset[0] < 0 || remaining[0] < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		// The window [offset, offset + remaining) must fit in the array. For example, length 100
		// with offset 90 and remaining 20 is rejected.
		if (offset[0] + remaining[0] > rawData.length)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		// Fields must be read in exactly this order, because each read advances the shared cursor.
		// write emits them in the same order.
		this.label = DnsWireCodec.DnsNameCodec.readName(rawData, offset, remaining);
		// This first 16-bit value after the name is the same value parse switches on to choose the
		// subclass.
		this.flags = com.aspose.email.internal.conversion.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);
		this.index = com.aspose.email.internal.conversion.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);
		this.timestamp = DnsWireCodec.readInt(rawData, offset, remaining);
		this.size = com.aspose.email.internal.conversion.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);

		// The declared size must fit both in what is left of the window and in the array. For
		// example, if offset is 90 and remaining is 10 after the header, a size of 12 throws
		// instead of copying past the window.
		if (this.size < 0 || this.size > remaining[0] || offset[0] < 0 || offset[0] > rawData.length - this.size)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		this.data = new byte[this.size];
		com.aspose.email.internal.core.ArrayUtil.copy(Array.boxing(rawData), offset[0], Array.boxing(this.data), 0, this.size);

		// Advancing the cursor past the data lets the caller's next parse start at the following
		// record.
		offset[0] += this.size;
		remaining[0] -= this.size;
	}

	/**
	 * Parse the system entry from the byte array data.
	 *
	 * @param rawData   Raw data.
	 * @param offset    Offset.
	 * @param remaining The number of bytes remaining to process starting from the offset position.
	 * @return Parsed entry.
	 */
	static BinaryEntry parse(byte[] rawData, int[] offset, int[] remaining)
	{
		//Skip entry name on copies, so the caller's position stays unchanged
		int[] dataOffset = {offset[0]};
		// Copies of the cursor are used, so this look-ahead leaves the caller's offset and
		// remaining untouched for the constructor below.
		int[] dataSize = {remaining[0]};

		DnsWireCodec.DnsNameCodec.readName(rawData, dataOffset, dataSize);

		//Read entry type
		int type = 0;
		{
			// The reader covers only the bytes left after the name, so the 16-bit value read here
			// is the one right after the name.
			BinaryReader reader = new BinaryReader(new MemoryStream(rawData, dataOffset[0], dataSize[0]));
			try
			{
				type = com.aspose.email.internal.conversion.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(reader)), 8);
			}
			finally
			{
				// The reader is disposed even if reading the code throws.
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}

		// Several codes share one class. Any code not listed, for example 3 or 4, falls back to a
		// plain BinaryEntry holding the raw data.
		switch (type)
		{
			case 1:
				return new KeyBlock(rawData, offset, remaining);
			case 2:
				return new StringElement(rawData, offset, remaining);
			case 5:
				return new StringElement(rawData, offset, remaining);
			case 6:
				return new ExtendedRecord2(rawData, offset, remaining);
			case 7:
				return new StringElement(rawData, offset, remaining);
			case 8:
				return new StringElement(rawData, offset, remaining);
			case 9:
				return new StringElement(rawData, offset, remaining);
			case 10:
				return new ByteRunData(rawData, offset, remaining);
			case 11:
				return new ByteRunData(rawData, offset, remaining);
			case 12:
				return new StringElement(rawData, offset, remaining);
			case 13:
				return new StringPairField(rawData, offset, remaining);
			case 14:
				return new StringPairRecord2(rawData, offset, remaining);
			case 15:
				return new PriorityNameField(rawData, offset, remaining);
			case 16:
				return new TextRecord(rawData, offset, remaining);
			case 17:
				return new StringPairRecord2(rawData, offset, remaining);
			case 18:
				return new PrefixedStringReader(rawData, offset, remaining);
			case 19:
				return new StringField(rawData, offset, remaining);
			case 20:
				return new StringPairRecord(rawData, offset, remaining);
			case 21:
				return new PriorityNameField(rawData, offset, remaining);
			case 22:
				return new ByteRunData(rawData, offset, remaining);
			case 23:
				return new StringElement(rawData, offset, remaining);
			case 26:
				return new ByteRunData(rawData, offset, remaining);
			case 27:
				return new ByteRunData(rawData, offset, remaining);
			case 28:
				return new KeyedHeader(rawData, offset, remaining);
			case 29:
				return new ExtendedRecord(rawData, offset, remaining);
			case 33:
				return new RecordInfo(rawData, offset, remaining);
			case 38:
				return new ByteRunData(rawData, offset, remaining);
			default:
				return new BinaryEntry(rawData, offset, remaining);
		}
	}

	void write(MemoryStream stream)
	{
		// With no label, nothing is written at all, not even the fixed fields or the data.
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.label))
		{
			return;
		}

		String[] parts = com.aspose.email.internal.core.StringFormatter.split(this.label, new char[] {});

		BinaryWriter writer = new BinaryWriter(stream);
		try
		{
			// Each label part is encoded separately, and a single zero byte is written after the
			// last part.
			for (String part : parts)
			{
				writer.write(DnsWireCodec.encodeName(part));
			}

			writer.write(com.aspose.email.internal.conversion.TypeConverter.toByte(Integer.valueOf(0), 9));

			DnsWireCodec.writeShort(writer, this.flags);
			DnsWireCodec.writeShort(writer, this.index);
			// The 32-bit value goes out as two 16-bit writes, shifted value first. For example,
			// 0x00012345 >>> 16 gives 0x0001, followed by the low half 0x2345.
			DnsWireCodec.writeShort(writer, com.aspose.email.internal.conversion.TypeConverter.toUnsigned(Long.valueOf(this.timestamp >>> 16), 10));
			DnsWireCodec.writeShort(writer, com.aspose.email.internal.conversion.TypeConverter.toUnsigned(Long.valueOf(this.timestamp), 10));
			// The size written is the stored size, so data must still hold exactly size bytes for
			// the record to read back consistently.
			DnsWireCodec.writeShort(writer, com.aspose.email.internal.conversion.TypeConverter.toUnsigned(Integer.valueOf(this.size), 9));
			writer.write(this.data);
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}
	}

	/**
	 * Gets the size of the entry.
	 */
	public int getSize()
	{
		return size;
	}
}
