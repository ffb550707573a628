package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The header of a table context ([MS-PST] 2.3.4.1 TCINFO): the columns, the end offsets of the
 * 4-, 2- and 1-byte value groups and of the whole row (rgib), the heap id of the row index and
 * the HNID of the row matrix.
 */
class TableHeader
{
	private final byte type;
	/**
	 * Callers fill these in through getFlags. They are zero until then.
	 */
	private final int[] flags = new int[4];
	private final TableEntry[] records;
	private final long timestamp;
	private CompactTimestamp checksum;

	/**
	 * The ids are kept as unsigned 32-bit values.
	 */
	public TableHeader(byte columnCount, long rowIndexId, long rowsId)
	{
		this.type = columnCount;
		// The count is read as an unsigned byte: 0 to 255 columns, never negative.
		this.records = new TableEntry[columnCount & 0xFF];
		this.timestamp = rowIndexId & 0xFFFFFFFFL;
		this.checksum = new CompactTimestamp(rowsId & 0xFFFFFFFFL);
	}

	/**
	 * The number of columns.
	 */
	public byte getType()
	{
		return type;
	}

	/**
	 * rgib: the end offsets of the 8/4-byte, 2-byte and 1-byte values, and the row size.
	 */
	public int[] getFlags()
	{
		return flags;
	}

	/**
	 * The column descriptions, sorted by tag.
	 */
	public TableEntry[] getRecords()
	{
		return records;
	}

	/**
	 * The heap id of the row index B-tree.
	 */
	public long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * The HNID of the row matrix: a heap id, or a subnode id when the rows do not fit the heap.
	 */
	public CompactTimestamp getChecksum()
	{
		return checksum;
	}

	public void setChecksum(long value)
	{
		// Masked to unsigned 32 bits, like rowsId in the constructor.
		checksum = new CompactTimestamp(value & 0xFFFFFFFFL);
	}

	public byte[] toBytes()
	{
		int count = type & 0xFF;
		// A 22-byte fixed part plus 8 bytes per column; e.g. 3 columns give 46 bytes.
		byte[] result = new byte[22 + 8 * count];
		// 0x7C is the table context signature byte.
		result[0] = 124;
		result[1] = type;
		for (int i = 0; i < 4; i++)
		{
			// The four rgib offsets go at bytes 2-9, each as 16 bits with the low byte first.
			result[2 + 2 * i] = (byte) (flags[i] & 0xFF);
			result[3 + 2 * i] = (byte) ((flags[i] >> 8) & 0xFF);
		}
		// The row index heap id goes at byte 10 and the row matrix HNID at byte 14. Bytes 18-21
		// stay zero.
		System.arraycopy(BitConverter.getBytesUInt32(timestamp), 0, result, 10, 4);
		System.arraycopy(BitConverter.getBytesUInt32(checksum.getTimestamp()), 0, result, 14, 4);
		for (int i = 0; i < count; i++)
		{
			// Columns are written in array order, so the array must already be sorted by tag.
			System.arraycopy(records[i].toBytes(), 0, result, 22 + 8 * i, 8);
		}
		return result;
	}
}
