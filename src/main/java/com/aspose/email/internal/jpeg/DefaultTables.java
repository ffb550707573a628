/*
 * Holds the JPEG specification's example tables as public static byte arrays, read by the encoder
 * and shared by reference: CmykQuantTables exposes the two quantization arrays as the same
 * objects, so changing an element here changes both. Each quantization table has 64 entries in
 * row-major order. Each bits array has 16 entries, where entry i counts the Huffman codes of
 * length i + 1, and its counts must add up to the length of the matching values array; the DC
 * luminance counts add to 12, matching its 12 symbols. Entries above 127 are stored through a byte
 * cast, so readers must mask with 0xFF to get them back as 0 to 255.
 */
package com.aspose.email.internal.jpeg;

/**
 * The example tables of the JPEG specification (ITU-T T.81, Annex K), used by the baseline
 * encoder: quantization tables in natural (row-major) order, Huffman tables as the 16 code-length
 * counts and the symbol values.
 */
public final class DefaultTables
{
	/**
	 * Private so the class is never instantiated; everything in it is static.
	 */
	private DefaultTables()
	{
	}

	/**
	 * Luminance quantization table (Table K.1).
	 */
	public static final byte[] lumaQuant = new byte[]
	{
		16, 11, 10, 16, 24, 40, 51, 61, 12, 12, 14, 19, 26, 58, 60, 55,
		14, 13, 16, 24, 40, 57, 69, 56, 14, 17, 22, 29, 51, 87, 80, 62,
		18, 22, 37, 56, 68, 109, 103, 77, 24, 35, 55, 64, 81, 104, 113, 92,
		49, 64, 78, 87, 103, 121, 120, 101, 72, 92, 95, 98, 112, 100, 103, 99,
	};

	/**
	 * Chrominance quantization table (Table K.2).
	 */
	public static final byte[] chromaQuant = new byte[]
	{
		17, 18, 24, 47, 99, 99, 99, 99, 18, 21, 26, 66, 99, 99, 99, 99,
		24, 26, 56, 99, 99, 99, 99, 99, 47, 66, 99, 99, 99, 99, 99, 99,
		99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99,
		99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99,
	};

	/**
	 * Luminance DC code lengths (Table K.3).
	 */
	public static final byte[] dcLumaBits = new byte[]
	{
		0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0,
	};

	/**
	 * Luminance DC symbols (Table K.3).
	 */
	public static final byte[] dcLumaValues = new byte[]
	{
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
	};

	/**
	 * Chrominance DC code lengths (Table K.4).
	 */
	public static final byte[] dcChromaBits = new byte[]
	{
		0, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0,
	};

	/**
	 * Chrominance DC symbols (Table K.4).
	 */
	public static final byte[] dcChromaValues = new byte[]
	{
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
	};

	/**
	 * Luminance AC code lengths (Table K.5).
	 */
	public static final byte[] acLumaBits = new byte[]
	{
		0, 2, 1, 3, 3, 2, 4, 3, 5, 5, 4, 4, 0, 0, 1, 125,
	};

	/**
	 * Luminance AC symbols (Table K.5).
	 */
	public static final byte[] acLumaValues = new byte[]
	{
		1, 2, 3, 0, 4, 17, 5, 18, 33, 49, 65, 6, 19, 81, 97, 7,
		34, 113, 20, 50, (byte)0x81, (byte)0x91, (byte)0xA1, 8, 35, 66, (byte)0xB1, (byte)0xC1, 21, 82, (byte)0xD1, (byte)0xF0,
		36, 51, 98, 114, (byte)0x82, 9, 10, 22, 23, 24, 25, 26, 37, 38, 39, 40,
		41, 42, 52, 53, 54, 55, 56, 57, 58, 67, 68, 69, 70, 71, 72, 73,
		74, 83, 84, 85, 86, 87, 88, 89, 90, 99, 100, 101, 102, 103, 104, 105,
		106, 115, 116, 117, 118, 119, 120, 121, 122, (byte)0x83, (byte)0x84, (byte)0x85, (byte)0x86, (byte)0x87, (byte)0x88, (byte)0x89,
		(byte)0x8A, (byte)0x92, (byte)0x93, (byte)0x94, (byte)0x95, (byte)0x96, (byte)0x97, (byte)0x98, (byte)0x99, (byte)0x9A, (byte)0xA2, (byte)0xA3, (byte)0xA4, (byte)0xA5, (byte)0xA6, (byte)0xA7,
		(byte)0xA8, (byte)0xA9, (byte)0xAA, (byte)0xB2, (byte)0xB3, (byte)0xB4, (byte)0xB5, (byte)0xB6, (byte)0xB7, (byte)0xB8, (byte)0xB9, (byte)0xBA, (byte)0xC2, (byte)0xC3, (byte)0xC4, (byte)0xC5,
		(byte)0xC6, (byte)0xC7, (byte)0xC8, (byte)0xC9, (byte)0xCA, (byte)0xD2, (byte)0xD3, (byte)0xD4, (byte)0xD5, (byte)0xD6, (byte)0xD7, (byte)0xD8, (byte)0xD9, (byte)0xDA, (byte)0xE1, (byte)0xE2,
		(byte)0xE3, (byte)0xE4, (byte)0xE5, (byte)0xE6, (byte)0xE7, (byte)0xE8, (byte)0xE9, (byte)0xEA, (byte)0xF1, (byte)0xF2, (byte)0xF3, (byte)0xF4, (byte)0xF5, (byte)0xF6, (byte)0xF7, (byte)0xF8,
		(byte)0xF9, (byte)0xFA,
	};

	/**
	 * Chrominance AC code lengths (Table K.6).
	 */
	public static final byte[] acChromaBits = new byte[]
	{
		0, 2, 1, 2, 4, 4, 3, 4, 7, 5, 4, 4, 0, 1, 2, 119,
	};

	/**
	 * Chrominance AC symbols (Table K.6).
	 */
	public static final byte[] acChromaValues = new byte[]
	{
		0, 1, 2, 3, 17, 4, 5, 33, 49, 6, 18, 65, 81, 7, 97, 113,
		19, 34, 50, (byte)0x81, 8, 20, 66, (byte)0x91, (byte)0xA1, (byte)0xB1, (byte)0xC1, 9, 35, 51, 82, (byte)0xF0,
		21, 98, 114, (byte)0xD1, 10, 22, 36, 52, (byte)0xE1, 37, (byte)0xF1, 23, 24, 25, 26, 38,
		39, 40, 41, 42, 53, 54, 55, 56, 57, 58, 67, 68, 69, 70, 71, 72,
		73, 74, 83, 84, 85, 86, 87, 88, 89, 90, 99, 100, 101, 102, 103, 104,
		105, 106, 115, 116, 117, 118, 119, 120, 121, 122, (byte)0x82, (byte)0x83, (byte)0x84, (byte)0x85, (byte)0x86, (byte)0x87,
		(byte)0x88, (byte)0x89, (byte)0x8A, (byte)0x92, (byte)0x93, (byte)0x94, (byte)0x95, (byte)0x96, (byte)0x97, (byte)0x98, (byte)0x99, (byte)0x9A, (byte)0xA2, (byte)0xA3, (byte)0xA4, (byte)0xA5,
		(byte)0xA6, (byte)0xA7, (byte)0xA8, (byte)0xA9, (byte)0xAA, (byte)0xB2, (byte)0xB3, (byte)0xB4, (byte)0xB5, (byte)0xB6, (byte)0xB7, (byte)0xB8, (byte)0xB9, (byte)0xBA, (byte)0xC2, (byte)0xC3,
		(byte)0xC4, (byte)0xC5, (byte)0xC6, (byte)0xC7, (byte)0xC8, (byte)0xC9, (byte)0xCA, (byte)0xD2, (byte)0xD3, (byte)0xD4, (byte)0xD5, (byte)0xD6, (byte)0xD7, (byte)0xD8, (byte)0xD9, (byte)0xDA,
		(byte)0xE2, (byte)0xE3, (byte)0xE4, (byte)0xE5, (byte)0xE6, (byte)0xE7, (byte)0xE8, (byte)0xE9, (byte)0xEA, (byte)0xF2, (byte)0xF3, (byte)0xF4, (byte)0xF5, (byte)0xF6, (byte)0xF7, (byte)0xF8,
		(byte)0xF9, (byte)0xFA,
	};
}
