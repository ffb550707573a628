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

		if (rawData == null || rawData.length <= 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (offset[0] < 0 || remaining[0] < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		if (offset[0] + remaining[0] > rawData.length)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		this.label = DnsWireCodec.DnsNameCodec.readName(rawData, offset, remaining);
		this.flags = com.aspose.email.internal.util.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);
		this.index = com.aspose.email.internal.util.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);
		this.timestamp = DnsWireCodec.readInt(rawData, offset, remaining);
		this.size = com.aspose.email.internal.util.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(rawData, offset, remaining)), 8);

		if (this.size < 0 || this.size > remaining[0] || offset[0] < 0 || offset[0] > rawData.length - this.size)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		this.data = new byte[this.size];
		com.aspose.email.internal.runtime.ArrayUtil.copy(Array.boxing(rawData), offset[0], Array.boxing(this.data), 0, this.size);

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
		int[] dataSize = {remaining[0]};

		DnsWireCodec.DnsNameCodec.readName(rawData, dataOffset, dataSize);

		//Read entry type
		int type = 0;
		{
			BinaryReader reader = new BinaryReader(new MemoryStream(rawData, dataOffset[0], dataSize[0]));
			try
			{
				type = com.aspose.email.internal.util.TypeConverter.toInt32(Integer.valueOf(DnsWireCodec.readShort(reader)), 8);
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}

		switch (type)
		{
			case 1:
				return new ARecord(rawData, offset, remaining);
			case 2:
				return new NsRecord(rawData, offset, remaining);
			case 5:
				return new CnameRecord(rawData, offset, remaining);
			case 6:
				return new SoaRecord(rawData, offset, remaining);
			case 7:
				return new MbRecord(rawData, offset, remaining);
			case 8:
				return new MgRecord(rawData, offset, remaining);
			case 9:
				return new MrRecord(rawData, offset, remaining);
			case 10:
				return new NullRecord(rawData, offset, remaining);
			case 11:
				return new WksRecord(rawData, offset, remaining);
			case 12:
				return new PtrRecord(rawData, offset, remaining);
			case 13:
				return new HinfoRecord(rawData, offset, remaining);
			case 14:
				return new MinfoRecord(rawData, offset, remaining);
			case 15:
				return new MxRecord(rawData, offset, remaining);
			case 16:
				return new TxtRecord(rawData, offset, remaining);
			case 17:
				return new RpRecord(rawData, offset, remaining);
			case 18:
				return new AfsdbRecord(rawData, offset, remaining);
			case 19:
				return new X25Record(rawData, offset, remaining);
			case 20:
				return new IsdnRecord(rawData, offset, remaining);
			case 21:
				return new RtRecord(rawData, offset, remaining);
			case 22:
				return new NsapRecord(rawData, offset, remaining);
			case 23:
				return new NsapPtrRecord(rawData, offset, remaining);
			case 26:
				return new PxRecord(rawData, offset, remaining);
			case 27:
				return new GposRecord(rawData, offset, remaining);
			case 28:
				return new AaaaRecord(rawData, offset, remaining);
			case 29:
				return new LocRecord(rawData, offset, remaining);
			case 33:
				return new SrvRecord(rawData, offset, remaining);
			case 38:
				return new A6Record(rawData, offset, remaining);
			default:
				return new BinaryEntry(rawData, offset, remaining);
		}
	}

	void write(MemoryStream stream)
	{
		if (com.aspose.email.internal.runtime.StringFormatter.isNullOrEmpty(this.label))
		{
			return;
		}

		String[] parts = com.aspose.email.internal.runtime.StringFormatter.split(this.label, new char[] {});

		BinaryWriter writer = new BinaryWriter(stream);
		try
		{
			for (String part : parts)
			{
				writer.write(DnsWireCodec.encodeName(part));
			}

			writer.write(com.aspose.email.internal.util.TypeConverter.toByte(Integer.valueOf(0), 9));

			DnsWireCodec.writeShort(writer, this.flags);
			DnsWireCodec.writeShort(writer, this.index);
			DnsWireCodec.writeShort(writer, com.aspose.email.internal.util.TypeConverter.toUnsigned(Long.valueOf(this.timestamp), 10));
			DnsWireCodec.writeShort(writer, com.aspose.email.internal.util.TypeConverter.toUnsigned(Integer.valueOf(this.size), 9));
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
