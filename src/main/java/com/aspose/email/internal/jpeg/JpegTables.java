/*
 * Holds two fixed 64-entry byte tables; nothing in this file computes or changes them.
 */
package com.aspose.email.internal.jpeg;

/**
 * Constant 8x8 tables.
 */
public class JpegTables
{

	
	/**
	 * Listed as four lines of 16 entries, 64 in total.
	 */
	public static byte[] codeSizes = 
		{
        2, 2, 2, 2, 3, 4, 5, 6, 2, 2, 2, 2, 3, 4, 5, 6, 
        2, 2, 2, 2, 4, 5, 7, 9, 2, 2, 2, 4, 5, 7, 9, 12, 
        3, 3, 4, 5, 8, 10, 12, 12, 4, 4, 5, 7, 10, 12, 12, 12, 
        5, 5, 7, 9, 12, 12, 12, 12, 6, 6, 9, 12, 12, 12, 12, 12,
		};

	/**
	 * Symmetric as an 8x8 grid: row r, column c equals row c, column r, e.g. row 0 and column 0
	 * both read 7, 7, 13, 24, 20, 20, 17, 17.
	 */
	public static byte[] codeWeights =
		{
        7, 7, 13, 24, 20, 20, 17, 17, 
        7, 12, 16, 14, 14, 12, 12, 12, 
        13, 16, 14, 14, 12, 12, 12, 12, 
        24, 14, 14, 12, 12, 12, 12, 12,
        20, 14, 12, 12, 12, 12, 12, 12, 
        20, 12, 12, 12, 12, 12, 12, 12, 
        17, 12, 12, 12, 12, 12, 12, 12, 
        17, 12, 12, 12, 12, 12, 12, 12,
		};
}
