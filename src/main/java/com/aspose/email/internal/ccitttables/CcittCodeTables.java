package com.aspose.email.internal.ccitttables;

import com.aspose.email.internal.ccitt.CcittCode;

/**
 * The code tables of ITU-T T.4 (modified Huffman run lengths, modified READ modes), also used by
 * T.6, as look-up tables indexed by the next bits of the data: 7 bits for the mode codes, 12 bits
 * for white runs, 13 bits for black runs. Each entry is a packed {@link CcittCode}; bits that start
 * no code give INVALID with length 1, so a decoder can step over them.
 */
public final class CcittCodeTables
{
	private static final int MODE_BITS = 7;
	private static final int WHITE_BITS = 12;
	/**
	 * 13 bits because the longest black make-up codes take 13.
	 */
	private static final int BLACK_BITS = 13;

	/** T.4 table 2: white terminating codes, run lengths 0..63. */
	private static final String[] WHITE_TERMINATING = {
		"00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111",
		"10011", "10100", "00111", "01000", "001000", "000011", "110100", "110101",
		"101010", "101011", "0100111", "0001100", "0001000", "0010111", "0000011", "0000100",
		"0101000", "0101011", "0010011", "0100100", "0011000", "00000010", "00000011", "00011010",
		"00011011", "00010010", "00010011", "00010100", "00010101", "00010110", "00010111", "00101000",
		"00101001", "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
		"00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101", "01011000",
		"01011001", "01011010", "01011011", "01001010", "01001011", "00110010", "00110011", "00110100"
	};

	/** T.4 table 2: black terminating codes, run lengths 0..63. */
	private static final String[] BLACK_TERMINATING = {
		"0000110111", "010", "11", "10", "011", "0011", "0010", "00011",
		"000101", "000100", "0000100", "0000101", "0000111", "00000100", "00000111", "000011000",
		"0000010111", "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111", "00000101000",
		"00000010111", "00000011000", "000011001010", "000011001011", "000011001100", "000011001101", "000001101000", "000001101001",
		"000001101010", "000001101011", "000011010010", "000011010011", "000011010100", "000011010101", "000011010110", "000011010111",
		"000001101100", "000001101101", "000011011010", "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
		"000001100100", "000001100101", "000001010010", "000001010011", "000000100100", "000000110111", "000000111000", "000000100111",
		"000000101000", "000001011000", "000001011001", "000000101011", "000000101100", "000001011010", "000001100110", "000001100111"
	};

	/** T.4 table 3: white make-up codes, run lengths 64, 128, ... 1728. */
	private static final String[] WHITE_MAKEUP = {
		"11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
		"01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100", "011010101",
		"011010110", "011010111", "011011000", "011011001", "011011010", "011011011", "010011000", "010011001",
		"010011010", "011000", "010011011"
	};

	/** T.4 table 3: black make-up codes, run lengths 64, 128, ... 1728. */
	private static final String[] BLACK_MAKEUP = {
		"0000001111", "000011001000", "000011001001", "000001011011", "000000110011", "000000110100", "000000110101", "0000001101100",
		"0000001101101", "0000001001010", "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011", "0000001110100",
		"0000001110101", "0000001110110", "0000001110111", "0000001010010", "0000001010011", "0000001010100", "0000001010101", "0000001011010",
		"0000001011011", "0000001100100", "0000001100101"
	};

	/** T.4 table 3 (extended): make-up codes for white and black, run lengths 1792, 1856, ... 2560. */
	private static final String[] EXTENDED_MAKEUP = {
		"00000001000", "00000001100", "00000001101", "000000010010", "000000010011", "000000010100", "000000010101",
		"000000010110", "000000010111", "000000011100", "000000011101", "000000011110", "000000011111"
	};

	/** End of line: eleven zeros and a one. */
	private static final String END_OF_LINE = "000000000001";

	private static final int[] MODE_CODES = new int[1 << MODE_BITS];
	private static final int[] WHITE_CODES = new int[1 << WHITE_BITS];
	private static final int[] BLACK_CODES = new int[1 << BLACK_BITS];

	static
	{
		// Every index starts as INVALID with length 1, so a decoder that meets unknown bits moves
		// on by one bit.
		java.util.Arrays.fill(MODE_CODES, CcittCode.pack(CcittCode.INVALID, 1, 0));
		java.util.Arrays.fill(WHITE_CODES, CcittCode.pack(CcittCode.INVALID, 1, 0));
		java.util.Arrays.fill(BLACK_CODES, CcittCode.pack(CcittCode.INVALID, 1, 0));

		// T.4 table 4: two-dimensional coding modes
		put(MODE_CODES, MODE_BITS, "0001", CcittCode.PASS, 0);
		put(MODE_CODES, MODE_BITS, "001", CcittCode.HORIZONTAL, 0);
		put(MODE_CODES, MODE_BITS, "1", CcittCode.VERTICAL_0, 0);
		put(MODE_CODES, MODE_BITS, "011", CcittCode.VERTICAL_RIGHT, 1);
		put(MODE_CODES, MODE_BITS, "000011", CcittCode.VERTICAL_RIGHT, 2);
		put(MODE_CODES, MODE_BITS, "0000011", CcittCode.VERTICAL_RIGHT, 3);
		put(MODE_CODES, MODE_BITS, "010", CcittCode.VERTICAL_LEFT, 1);
		put(MODE_CODES, MODE_BITS, "000010", CcittCode.VERTICAL_LEFT, 2);
		put(MODE_CODES, MODE_BITS, "0000010", CcittCode.VERTICAL_LEFT, 3);
		// 0000001 starts the extension code 0000001xxx (10 bits)
		MODE_CODES[0x01] = CcittCode.pack(CcittCode.EXTENSION, 10, 0);
		// seven zeros start an EOL; it is left in the data for the EOL reader
		MODE_CODES[0x00] = CcittCode.pack(CcittCode.END_OF_LINE, 0, 0);

		// Each table gets 64 terminating codes, for runs 0 to 63.
		for (int run = 0; run < 64; run++)
		{
			put(WHITE_CODES, WHITE_BITS, WHITE_TERMINATING[run], CcittCode.WHITE_TERMINATING, run);
			put(BLACK_CODES, BLACK_BITS, BLACK_TERMINATING[run], CcittCode.BLACK_TERMINATING, run);
		}

		for (int i = 0; i < WHITE_MAKEUP.length; i++)
		{
			// Entry i stands for (i + 1) * 64: i = 0 gives 64 and i = 26 gives 1728. The black
			// list is walked with the white list's length of 27.
			put(WHITE_CODES, WHITE_BITS, WHITE_MAKEUP[i], CcittCode.WHITE_MAKEUP, (i + 1) * 64);
			put(BLACK_CODES, BLACK_BITS, BLACK_MAKEUP[i], CcittCode.BLACK_MAKEUP, (i + 1) * 64);
		}

		for (int i = 0; i < EXTENDED_MAKEUP.length; i++)
		{
			// Entry i stands for 1792 + i * 64: i = 12 gives 2560. The same codes go into both
			// tables.
			put(WHITE_CODES, WHITE_BITS, EXTENDED_MAKEUP[i], CcittCode.EXTENDED_MAKEUP, 1792 + i * 64);
			put(BLACK_CODES, BLACK_BITS, EXTENDED_MAKEUP[i], CcittCode.EXTENDED_MAKEUP, 1792 + i * 64);
		}

		// An EOL takes no bits here: it is left in the data for the EOL reader.
		putWithLength(WHITE_CODES, WHITE_BITS, END_OF_LINE, CcittCode.END_OF_LINE, 0, 0);
		putWithLength(BLACK_CODES, BLACK_BITS, END_OF_LINE, CcittCode.END_OF_LINE, 0, 0);
	}

	private CcittCodeTables()
	{
	}

	private static void put(int[] table, int tableBits, String code, int type, int runLength)
	{
		putWithLength(table, tableBits, code, type, code.length(), runLength);
	}

	/**
	 * Fills every index whose first bits are the code.
	 */
	private static void putWithLength(int[] table, int tableBits, String code, int type, int length, int runLength)
	{
		// The code must not be longer than the table's bits. For example, "0111" in the 12-bit
		// table leaves 8 free bits and fills the 256 indices 1792 to 2047.
		int free = tableBits - code.length();
		int first = Integer.parseInt(code, 2) << free;
		int entry = CcittCode.pack(type, length, runLength);
		for (int i = 0; i < (1 << free); i++)
		{
			table[first + i] = entry;
		}
	}

	/**
	 * The two-dimensional mode codes, indexed by the next 7 bits.
	 */
	public static int[] getModeCodes()
	{
		// This is the shared static array; a write through it changes the table for every decoder.
		return MODE_CODES;
	}

	/**
	 * The white run codes, indexed by the next 12 bits.
	 */
	public static int[] getWhiteCodes()
	{
		return WHITE_CODES;
	}

	/**
	 * The black run codes, indexed by the next 13 bits.
	 */
	public static int[] getBlackCodes()
	{
		return BLACK_CODES;
	}
}
