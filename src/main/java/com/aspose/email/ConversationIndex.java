/*
 * Builds and parses a conversation index: a 22-byte header holding the six high-order bytes of a
 * UTC FILETIME, big-endian, and then a 16-byte GUID, followed by 5-byte deltas. The constructors
 * either build a fresh header through buildIndex or, given bytes, read back the header time and
 * GUID and walk every delta, counting each in chunkCount. appendDelta adds one delta measured from
 * the header time. toBitArray and fromBitArray convert between bytes and one-bit-per-entry arrays,
 * which the delta code uses to move 31-bit fields.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.io.ByteWriter;
import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.b.SequenceGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.MemoryStream;

/**
 * ThreadIndex Client Header
 * <p>
 * ThreadIndex = "", | Header, { Delta };</p>
 */
class ConversationIndex
{
	private GuidGenerator guid = new GuidGenerator();

	/**
	 * buildIndex treats a value still equal to DateTime.MinValue as unset and replaces it with the
	 * current UTC time.
	 */
	private DateTime timestamp = new DateTime();

	private int chunkCount = 0;

	/**
	 * Holds the header plus any deltas; the byte constructor keeps the caller's array itself,
	 * while appendDelta replaces it with a longer concatenated array.
	 */
	private byte[] indexBytes;

	ConversationIndex()
	{
		buildIndex();
	}

	ConversationIndex(DateTime time)
	{
		time.toUniversalTime().CloneTo(timestamp);
		buildIndex();
	}

	ConversationIndex(byte[] indexBytes)
	{
		if (indexBytes == null)
		{
			buildIndex();
		}
		else
		{
			this.indexBytes = indexBytes;
			MemoryStream stream = new MemoryStream(indexBytes);
			try
			{
				ByteReader reader = new ByteReader(stream);
				try
				{
					// Header: 6 bytes of the FILETIME followed by a 16-byte GUID
					final byte[] arr = new byte[8];
					// The six bytes land in arr[0..5], and the reversal moves them to the top of a
					// little-endian Int64, so header bytes 01 D2 3A 4B 5C 6D give FILETIME
					// 0x01D23A4B5C6D0000; the low 16 bits of the time are lost.
					Arrays2.copy(Array.boxing(reader.readBytes(6)), 0, Array.boxing(arr), 0, 6);
					Array.reverse(Array.boxing(arr));
					DateTime.fromFileTimeUtc(BitConverter.toInt64(arr, 0)).CloneTo(timestamp);
					BitConverter.getBytesInt64(timestamp.toFileTimeUtc());

					guid = new GuidGenerator(reader.readBytes(16));

					// Read all Deltas from Bytes (every 5 bytes)
					while (stream.getPosition() != stream.getLength())
					{
						// Each delta holds 1 leading bit, 31 bits of time delta
						// and a byte with the response and header levels
						final byte[] currentDelta = reader.readBytes(5);
						final byte[] currentDeltaBitArray = toBitArray(currentDelta);
						final byte[] formattedData = new byte[64];
						// The left-most bit selects where the remaining 31 bits are placed
						for (int i = 0; i < 31; ++i)
						{
							// A leading 0 bit puts the 31 bits at big-endian positions 15 to 45,
							// which is the value times 2^18 ticks; a leading 1 uses positions 10
							// to 40, which is the value times 2^23.
							formattedData[(TypeConverter.convertToInt(currentDeltaBitArray[0], 6) == 0) ? 15 + i
									: 10 + i] = currentDeltaBitArray[i + 1];
						}

						chunkCount++;

						final byte[] formattedDataBytes = fromBitArray(formattedData);
						// Compute Delta Time
						Array.reverse(Array.boxing(formattedDataBytes));
						TimeSpan.fromTicks(BitConverter.toInt64(formattedDataBytes, 0)).Clone();

						// Compute ResponseLevel and HeaderLevel
						final int responseLevel = TypeConverter.convertToInt(currentDelta[4], 6) >> 4;
						// The fifth byte splits into nibbles, so 0x3A gives response level 3 from
						// the high half and header level 10 from the low half.
						final int headerLevel = TypeConverter.convertToInt(currentDelta[4], 6) & 15;
					}
				}
				finally 
				{
					if(reader != null) reader.dispose();
				}
			}
			finally 
			{
				if(stream != null) stream.dispose();
			}
		}
	}

	private void buildIndex()
	{
		(GuidGenerator.getInstance()).fill(guid);
		if (DateTime.op_Equality(timestamp, DateTime.MinValue))
		{
			DateTime.getUtcNow().CloneTo(timestamp);
		}

		MemoryStream ms = new MemoryStream();
		try
		{
			ByteWriter writer = new ByteWriter(ms);
			try
			{
				// Reversing makes the Int64 big-endian, so the first six bytes written are its
				// high 48 bits, which matches what the byte constructor reads back.
				byte[] arr = BitConverter.getBytesInt64(timestamp.toFileTimeUtc());
				Array.reverse(Array.boxing(arr));
				writer.writeBytes(arr, 0, 6);
				writer.writeBytes(guid.getBytes());
				indexBytes = ms.toArray();
			}
			finally 
			{
				if(writer != null) writer.dispose();
			}
		}
		finally 
		{
			if(ms != null) ms.dispose();
		}
	}

	/**
	 * The delta is measured from the header timestamp, not from the previous delta. Big-endian bit
	 * positions 15 to 45 keep the ticks shifted right by 18. A 0 flag bit goes in front and a
	 * random byte goes after, giving 40 bits, or 5 bytes; one second, which is 10,000,000 ticks,
	 * stores 38.
	 */
	void appendDelta(DateTime time)
	{
		byte[] deltaTime = BitConverter.getBytesInt64(time.subtract(timestamp.Clone()).getTicks());
		Array.reverse(Array.boxing(deltaTime));
		byte resChildSeq = TypeConverter.convertToByte(Integer.valueOf(new SequenceGenerator().nextInt(0, 255)), 9);
		byte[] bitArray = new byte[31];
		Arrays2.copy(Array.boxing(toBitArray(deltaTime)), 15, Array.boxing(bitArray), 0, 31);
		final byte[] buffer = ByteArrays.concat(ByteArrays.concat(new byte[1], bitArray), toBitArray(new byte[]{resChildSeq}));
		indexBytes = ByteArrays.concat(indexBytes, fromBitArray(buffer));
		chunkCount++;
	}

	/**
	 * Returns the 16 bytes after the 6-byte header time as a formatted GUID, or null when the
	 * property is missing or has no data.
	 */
	static String readThreadIndex(MapiPropertyCollection props)
	{
		String threadIndex;
		if (props.containsKey(MapiPropertyTag.PR_CONVERSATION_INDEX))
		{
			byte[] cv = new byte[16];
			byte[] propData = props.get_Item(MapiPropertyTag.PR_CONVERSATION_INDEX).getData();
			if (propData != null)
			{
				//Offset by 6 bytes
				Arrays2.copy(Array.boxing(propData), 6, Array.boxing(cv), 0, 16);
				threadIndex = IntParser.formatGuid(cv);
			}
			else
			{
				threadIndex = null;
			}
		}
		else
		{
			threadIndex = null;
		}
		return threadIndex;
	}

	/**
	 * Expands each byte into eight entries of 0 or 1, most significant bit first, so 0xA0 becomes
	 * 1,0,1,0,0,0,0,0.
	 */
	private static byte[] toBitArray(byte[] data)
	{
		byte[] bits = new byte[data.length * 8];
		for (int i = 0; i < data.length; ++i)
		{
			byte bit = 0;
			for (int power = 128; power > 0; power /= 2, ++bit)
			{
				if ((TypeConverter.convertToInt(data[i], 6) & power) != 0)
				{
					bits[i * 8 + TypeConverter.convertToInt(bit, 6)] = 1;
				}
				else
				{
					bits[i * 8 + TypeConverter.convertToInt(bit, 6)] = 0;
				}
			}
		}

		return bits;
	}

	/**
	 * Reverses toBitArray: only entries equal to 1 set bits, and a trailing partial group is
	 * padded with zero low bits, so 10 entries yield 2 bytes.
	 */
	private static byte[] fromBitArray(byte[] bits)
	{
		int dataLength = (bits.length / 8);
		if (bits.length % 8 != 0)
		{
			dataLength++;
		}

		byte[] fromBitArray = new byte[dataLength];
		int fromIndex = 0;
		int bitIndex = 0;

		for (int i = 0; i < bits.length; ++i)
		{
			if (TypeConverter.convertToInt(bits[i], 6) == 1)
			{
				fromBitArray[fromIndex] = (byte) (TypeConverter.convertToInt(fromBitArray[fromIndex], 6)
						| TypeConverter.convertToInt(TypeConverter.convertToByte(1 << (7 - bitIndex), 9), 6));
			}

			++bitIndex;

			if (bitIndex == 8)
			{
				bitIndex = 0;
				++fromIndex;
			}
		}

		return fromBitArray;
	}

	byte[] getIndexBytes()
	{
		return this.indexBytes;
	}
}
