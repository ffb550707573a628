package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * A column of a table context ([MS-PST] 2.3.4.2 TCOLDESC): the property tag, where the value sits
 * in a row (ibData, cbData) and which bit of the row's cell existence block marks it present
 * (iBit).
 */
class TableEntry
{
	private final long key;
	private final int index;
	private final byte kind;
	private final byte flag;

	public TableEntry(long key, int index, byte kind, byte flag)
	{
		// The masks keep the tag unsigned 32-bit and the offset 16-bit; e.g. index 0x12345 becomes
		// 0x2345.
		this.key = key & 0xFFFFFFFFL;
		this.index = index & 0xFFFF;
		this.kind = kind;
		this.flag = flag;
	}

	/**
	 * Reads a column from its 8 bytes, taken as a little-endian 64-bit value.
	 */
	public TableEntry(long raw)
	{
		// Bytes 0-3 hold the tag, 4-5 the offset, 6 the size and 7 the bit; e.g. raw
		// 0x0304000C3001001F gives tag 0x3001001F, offset 12, size 4, bit 3.
		this(raw & 0xFFFFFFFFL, (int) ((raw >>> 32) & 0xFFFF), (byte) ((raw >>> 48) & 0xFF), (byte) ((raw >>> 56) & 0xFF));
	}

	/**
	 * The property tag of the column.
	 */
	public long getKey()
	{
		return key;
	}

	/**
	 * The property type: the low 16 bits of the tag.
	 */
	public int getLowBits()
	{
		// e.g. tag 0x3001001F gives type 0x001F.
		return (int) (key & 0xFFFF);
	}

	/**
	 * The offset of the value in a row.
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * The size of the value in a row.
	 */
	public byte getKind()
	{
		return kind;
	}

	/**
	 * The bit of the cell existence block that marks the value present.
	 */
	public byte getFlag()
	{
		return flag;
	}

	public byte[] toBytes()
	{
		byte[] result = new byte[8];
		System.arraycopy(BitConverter.getBytesUInt32(key), 0, result, 0, 4);
		// The offset is written low byte first, the same order the long constructor reads it back.
		result[4] = (byte) (index & 0xFF);
		result[5] = (byte) ((index >> 8) & 0xFF);
		result[6] = kind;
		result[7] = flag;
		return result;
	}
}
