package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * A Huffman table (ITU-T T.81, B.2.4.2): the number of codes of each length 1..16 and the symbols
 * in code order, with the code tables derived from them for encoding (Annex C) and decoding
 * (F.2.2.3).
 */
public class HuffmanTable
{
	/** The dictionary key of the table: class in the high nibble (0 DC, 1 AC), id in the low. */
	public byte tableId;
	private final byte id;
	private final byte tableClass;
	private final byte[] bits;
	private final byte[] values;
	private boolean built;

	private int[] codes;
	private int[] lengths;
	private int[] maxCode;
	private int[] valueOffset;
	private int[] minCode;

	/**
	 * @param id The table identifier (0..3).
	 * @param tableClass 0 for a DC table, 1 for an AC table.
	 * @param bits The counts of codes of lengths 1 to 16.
	 * @param values The symbols, shortest codes first.
	 */
	public HuffmanTable(byte id, byte tableClass, byte[] bits, byte[] values)
	{
		this.id = id;
		this.tableClass = tableClass;
		this.bits = bits;
		this.values = values;
		// Class in the high nibble, id in the low: AC table 1 gives 0x11 and DC table 0 gives
		// 0x00. The same key is written to the DHT segment.
		this.tableId = (byte)(((tableClass & 15) << 4) | (id & 15));
	}

	public byte getId()
	{
		return id;
	}

	public byte getTableClass()
	{
		return tableClass;
	}

	/**
	 * Whether the table was already written to the output.
	 */
	public boolean isBuilt()
	{
		return built;
	}

	/**
	 * Writes the tables as one DHT segment and marks them written.
	 */
	public static void write(Stream stream, HuffmanTable[] tables)
	{
		// The length counts its own two bytes. Each table adds 1 class/id byte, 16 counts and its
		// symbols, so one table of 12 symbols gives 2 + 17 + 12 = 31.
		int length = 2;
		for (HuffmanTable table : tables)
		{
			length += 17 + table.values.length;
		}
		stream.writeByte((byte)0xFF);
		stream.writeByte((byte)0xC4);
		stream.writeByte((byte)(length >> 8));
		stream.writeByte((byte)length);
		for (HuffmanTable table : tables)
		{
			stream.writeByte(table.tableId);
			stream.write(table.bits, 0, 16);
			stream.write(table.values, 0, table.values.length);
			// Marks the table as written so that isBuilt reports it after the segment.
			table.built = true;
		}
	}

	/**
	 * Reads the tables of a DHT segment after its marker.
	 */
	public static HuffmanTable[] read(JpegSegmentReader reader)
	{
		List<HuffmanTable> tables = new List<HuffmanTable>();
		int[] value = { 0 };
		reader.readUInt16(value);
		// The segment length includes its own two bytes.
		int remaining = value[0] - 2;
		while (remaining > 0)
		{
			reader.readByte(value);
			int header = value[0];
			byte[] bits = new byte[16];
			int total = 0;
			for (int index = 0; index < 16; index++)
			{
				reader.readByte(value);
				bits[index] = (byte)value[0];
				total += value[0];
			}
			// Only classes 0 and 1 are accepted. More than 256 symbols cannot be valid, because
			// each symbol is one byte.
			if (total > 256 || (header >> 4) > 1)
			{
				throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Invalid Huffman table."));
			}
			byte[] symbols = new byte[total];
			for (int index = 0; index < total; index++)
			{
				reader.readByte(value);
				symbols[index] = (byte)value[0];
			}
			HuffmanTable table = new HuffmanTable((byte)(header & 15), (byte)(header >> 4), bits, symbols);
			// Tables read from a file count as already present in the output.
			table.built = true;
			tables.addItem(table);
			// Consumes the header byte, the 16 counts and the symbols. Reading stops once the
			// length is used up.
			remaining -= 17 + total;
		}
		return tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * Builds the table of optimal code lengths for symbol frequencies (ITU-T T.81, K.2), limited to
	 * 16 bits.
	 * @param frequencies The counts of the 256 symbols.
	 */
	public static HuffmanTable fromFrequencies(byte id, byte tableClass, long[] frequencies)
	{
		long[] freq = new long[257];
		System.arraycopy(frequencies, 0, freq, 0, 256);
		// One reserved symbol keeps any code from being all ones.
		freq[256] = 1;
		int[] codeSize = new int[257];
		int[] others = new int[257];
		java.util.Arrays.fill(others, -1);
		while (true)
		{
			int c1 = -1;
			long v = Long.MAX_VALUE;
			// The test uses <= so that, among equal frequencies, the highest index is chosen.
			for (int i = 0; i <= 256; i++)
			{
				if (freq[i] != 0 && freq[i] <= v)
				{
					v = freq[i];
					c1 = i;
				}
			}
			int c2 = -1;
			v = Long.MAX_VALUE;
			for (int i = 0; i <= 256; i++)
			{
				if (freq[i] != 0 && freq[i] <= v && i != c1)
				{
					v = freq[i];
					c2 = i;
				}
			}
			// Fewer than two symbols with a nonzero frequency are left, so the tree is complete.
			if (c2 < 0)
			{
				break;
			}
			// Merges c2 into c1. Every symbol on either chain gets one bit longer, and c2's chain
			// is appended to the end of c1's.
			freq[c1] += freq[c2];
			freq[c2] = 0;
			codeSize[c1]++;
			while (others[c1] >= 0)
			{
				c1 = others[c1];
				codeSize[c1]++;
			}
			others[c1] = c2;
			codeSize[c2]++;
			while (others[c2] >= 0)
			{
				c2 = others[c2];
				codeSize[c2]++;
			}
		}
		// Before adjustment a code can be up to 32 bits, so lengths up to 32 are counted.
		int[] count = new int[33];
		for (int i = 0; i <= 256; i++)
		{
			if (codeSize[i] != 0)
			{
				count[codeSize[i]]++;
			}
		}
		// Adjust to lengths of at most 16 bits (Figure K.3).
		for (int i = 32; i > 16; i--)
		{
			while (count[i] > 0)
			{
				// Removes two codes of length i and puts one at i - 1. It then splits a shorter
				// code at length j into two codes at j + 1, so the set of codes stays complete.
				int j = i - 2;
				while (count[j] == 0)
				{
					j--;
				}
				count[i] -= 2;
				count[i - 1]++;
				count[j + 1] += 2;
				count[j]--;
			}
		}
		// Finds the longest length that still has codes. One code of that length is given up for
		// the reserved symbol, so no code is all ones.
		int i = 16;
		while (count[i] == 0)
		{
			i--;
		}
		// Drops the reserved symbol.
		count[i]--;
		byte[] bits = new byte[16];
		int total = 0;
		for (int length = 1; length <= 16; length++)
		{
			bits[length - 1] = (byte)count[length];
			total += count[length];
		}
		byte[] symbols = new byte[total];
		int p = 0;
		// Symbols are listed by code length, then by symbol value. Symbol 256 is never listed.
		for (int length = 1; length <= 32 && p < total; length++)
		{
			for (int symbol = 0; symbol < 256; symbol++)
			{
				if (codeSize[symbol] == length)
				{
					symbols[p++] = (byte)symbol;
				}
			}
		}
		return new HuffmanTable(id, tableClass, bits, symbols);
	}

	/**
	 * Builds the derived tables on first use only. Canonical codes within one length are
	 * consecutive, and the next length starts at (last + 1) << 1. For example, counts 0, 2, 1 give
	 * 00 and 01 at length 2, then 100 at length 3.
	 */
	private void derive()
	{
		if (codes != null)
		{
			return;
		}
		codes = new int[256];
		lengths = new int[256];
		maxCode = new int[18];
		minCode = new int[17];
		valueOffset = new int[17];
		int code = 0;
		int k = 0;
		for (int length = 1; length <= 16; length++)
		{
			int count = bits[length - 1] & 0xFF;
			valueOffset[length] = k;
			minCode[length] = code;
			for (int n = 0; n < count; n++)
			{
				int symbol = values[k++] & 0xFF;
				codes[symbol] = code;
				lengths[symbol] = length;
				code++;
			}
			// -1 marks a length with no codes, so decode skips it.
			maxCode[length] = count > 0 ? code - 1 : -1;
			code <<= 1;
		}
		// Sentinel for length 17.
		maxCode[17] = Integer.MAX_VALUE;
	}

	/**
	 * The code of a symbol, in its low getCodeLength(symbol) bits.
	 */
	public int getCode(int symbol)
	{
		derive();
		return codes[symbol];
	}

	/**
	 * The length of a symbol's code; 0 when the table has no code for it.
	 */
	public int getCodeLength(int symbol)
	{
		derive();
		return lengths[symbol];
	}

	/**
	 * Decodes one symbol, reading bits one at a time (F.2.2.3); -1 for an invalid code.
	 */
	public int decode(BitSource source)
	{
		derive();
		// The code grows by one bit per length. If no length up to 16 matches, the result is -1.
		int code = source.readBit();
		for (int length = 1; length <= 16; length++)
		{
			if (maxCode[length] >= 0 && code <= maxCode[length] && code >= minCode[length])
			{
				return values[valueOffset[length] + code - minCode[length]] & 0xFF;
			}
			code = (code << 1) | source.readBit();
		}
		return -1;
	}

	/**
	 * A source of entropy-coded bits, most significant first.
	 */
	public interface BitSource
	{
		int readBit();
	}
}
