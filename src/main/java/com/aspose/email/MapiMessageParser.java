/*
 * Parses a property stream into a message context. writeProperty fetches the stream named by the
 * entry, parseHeader moves past and reads the header fields, and parseProperties then walks
 * 16-byte entries and stores each fixed-size value. The read position is passed between steps as a
 * one-element int array, so the helper methods can move it. Any bounds failure raises
 * MapiMessageParseException, which writeProperty swallows, so a short stream keeps whatever
 * properties were already stored.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class MapiMessageParser extends BinaryPropertyNode
{
	@Override
	public void writeProperty(MapiMessageContext context, PropertyEntry reference, MappingContext mapping)
	{
		try
		{
			byte[] bytes = mapping.getStream(reference.getName()).getBuffer();
			parseProperties(context, bytes);
		}
		catch (MapiMessageParseException ex)
		{
			// a truncated property stream is ignored
		}
	}

	/**
	 * Builds a little-endian 32-bit value from the four bytes at startIndex, starting from the
	 * highest byte and shifting in the lower ones; bytes 01 00 00 00 give 1. Callers must make
	 * sure that four bytes are available.
	 */
	public static long readUInt32(byte[] bytes, int startIndex)
	{
		int endIndex = startIndex + 3;
		int result = (int) bytes[endIndex] & 0xff;
		for (int i = 1; i < 4; i++)
		{
			result = (result << 8) + ((int) bytes[endIndex - i] & 0xff);
		}

		return result;
	}

	public void parseHeader(MapiMessageContext context, byte[] bytes, int[] readerPosArr)
	{
		int length = bytes.length;

		// The first 8 bytes are skipped; advance throws if that would reach or pass the end of the
		// buffer.
		advance(readerPosArr, 8, length);
		requireBytes(readerPosArr[0], 4, length);

		int reserved1 = (int) readUInt32(bytes, readerPosArr[0]);

		// The word after those 8 bytes is stored under a fixed tag and type.
		context.setProperty((long) reserved1, MapiProperty.SIGNED_VALUE, 1717698563L);

		advance(readerPosArr, 4, length);
		requireBytes(readerPosArr[0], 4, length);
		// The second word is read only after its bounds check, and its value is not kept.
		readUInt32(bytes, readerPosArr[0]);

		// After a further 11-byte skip, the next 8 bytes are moved past only if all of them are
		// zero; otherwise the position stays at their start.
		advance(readerPosArr, 11, length);
		requireBytes(readerPosArr[0], 8, length);
		boolean isEmpty = true;
		for (int i = 0; i < 8; i++)
		{
			if (bytes[readerPosArr[0] + i] != 0)
			{
				isEmpty = false;
			}
		}

		if (isEmpty)
		{
			advance(readerPosArr, 8, length);
		}
	}

	public void parseProperties(MapiMessageContext context, byte[] bytes)
	{
		int currentPos = 0;
		int length = bytes.length;

		int[] posArray = { currentPos };

		parseHeader(context, bytes, posArray);

		currentPos = posArray[0];

		boolean isEof;

		long value = 0;
		int offset = 0;
		// each property entry is 16 bytes long
		for (;;)
		{
			posArray[0] = currentPos;
			// tryAdvance returns false instead of throwing once position plus 16 reaches the
			// length, which ends the loop normally. For example, at position 24 with length 40 the
			// loop stops.
			isEof =  !(tryAdvance(posArray, 16, length));
			currentPos = posArray[0];

			if (isEof)
			{
				break;
			}

			// This points one byte past the start of the entry just moved over: after a move from
			// 24 to 40, offset is 25.
			offset = currentPos - 16 + 1;

			// tag of property
			value = (long) bytes[offset + 3] & 0xff;
			// Builds the 32-bit tag little-endian from offset through offset+3; only its low 16
			// bits are tested for variable size.
			for (int i = 2; i >= 0; i--)
			{
				value = (value << 8) + ((int) bytes[offset + i] & 0xff);
			}

			int type = bytes[offset + 4] & 0xff;
			long tag = value & 0xffffL;

			// Only entries whose tag is not variable-size are stored; their 8 value bytes start 8
			// bytes after offset.
			if (!MapiProperty.isVariableSize(tag))
			{
				context.setProperty(
						createProperty(bytes, offset + 8, (long) (16 - 8), type, value));
			}
		}
	}

	static MapiProperty createProperty(byte[] bytes, long offset, long length, long type, long tag)
	{
		byte[] propertyValue = new byte[(int)length];
		Array.copy(Array.boxing(bytes), offset, Array.boxing(propertyValue), 0L, length);
		return new MapiProperty(tag, type, propertyValue);
	}

	/**
	 * Moves the shared position forward only if the result stays strictly below maxPos. At 0 with
	 * length 8 and maxPos 8, it throws.
	 */
	public static void advance(int[] position, int length, int maxPos)
	{
		if (position[0] + length < maxPos)
		{
			position[0] += length;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}

	/**
	 * Checks that count bytes exist from position onward. The test is written as a subtraction, so
	 * a large count cannot overflow the sum.
	 */
	private static void requireBytes(int position, int count, int maxPos)
	{
		if (position < 0 || count > maxPos - position)
		{
			throw new MapiMessageParseException();
		}
	}

	public static boolean tryAdvance(int[] position, int length, int maxPos)
	{
		if (position[0] + length < maxPos)
		{
			position[0] += length;
			return true;
		}
		return false;
	}

	@Override
	public MapiNode newInstance()
	{
		return new MapiMessageParser();
	}

	@Override
	public long getPropertyId()
	{
		// This identifier sets the parser apart from the recipient subclass, which uses a
		// different offset from Long.MAX_VALUE.
		return Long.MAX_VALUE - 1000;
	}
}
