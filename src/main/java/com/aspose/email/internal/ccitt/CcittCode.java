package com.aspose.email.internal.ccitt;

/**
 * One code of the CCITT T.4/T.6 code tables: what it means (type), how many bits it takes and the
 * run length or vertical offset it gives. Look-up tables hold codes packed into an int:
 * type in bits 24..31, length in bits 16..23, run length in bits 0..15.
 */
public class CcittCode
{
	/** Bits that form no code. */
	public static final int INVALID = 0;
	/** Pass mode (0001). */
	public static final int PASS = 1;
	/** Horizontal mode (001): two run lengths follow. */
	public static final int HORIZONTAL = 2;
	/** Vertical mode, a1 under b1 (1). */
	public static final int VERTICAL_0 = 3;
	/** Vertical mode, a1 right of b1 by the run length. */
	public static final int VERTICAL_RIGHT = 4;
	/** Vertical mode, a1 left of b1 by the run length. */
	public static final int VERTICAL_LEFT = 5;
	/** Extension code (0000001xxx), e.g. uncompressed mode. */
	public static final int EXTENSION = 6;
	public static final int WHITE_TERMINATING = 7;
	public static final int BLACK_TERMINATING = 8;
	public static final int WHITE_MAKEUP = 9;
	public static final int BLACK_MAKEUP = 10;
	/** Make-up codes 1792..2560, common to white and black runs. */
	public static final int EXTENDED_MAKEUP = 11;
	/** End of line (000000000001), or the end of the coded data. */
	public static final int END_OF_LINE = 12;

	private final int type;
	private final int length;
	private final int runLength;

	public CcittCode(int type, int length, int runLength)
	{
		this.type = type;
		this.length = length;
		this.runLength = runLength;
	}

	public static int pack(int type, int length, int runLength)
	{
		// Fields are not masked, so the length must stay below 256 and the run length below 65536
		// or they spill into the other fields. pack(WHITE_TERMINATING, 4, 2) is 0x07040002.
		return (type << 24) | (length << 16) | runLength;
	}

	/**
	 * The code that the bits read as an index into the look-up table stand for.
	 */
	public static CcittCode find(int[] table, int code)
	{
		int entry = table[code];
		// The unsigned shift keeps types up to 255 from coming out negative.
		return new CcittCode(entry >>> 24, (entry >>> 16) & 0xFF, entry & 0xFFFF);
	}

	/**
	 * The code used when the data has run out: it takes no bits and ends the row.
	 */
	public static CcittCode createUnknown()
	{
		return new CcittCode(END_OF_LINE, 0, 0);
	}

	public int getType()
	{
		return this.type;
	}

	public byte getLength()
	{
		// Code lengths are at most 13, so the byte cast loses nothing.
		return (byte)this.length;
	}

	public int getRunLength()
	{
		return this.runLength;
	}
}
