/*
 * Checks ByteCodec both ways against one fixed pair: decompressing the expected bytes must give
 * the RTF text, and compressing that text must give exactly those bytes. Both sides are plain
 * ASCII, so the US_ASCII conversions lose nothing.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Message bodies stored as compressed RTF (PR_RTF_COMPRESSED): the example of [MS-OXRTFCP] 4.1.
 */
public class CompressedRtfTest
{
	/**
	 * Ends in CR LF, and each byte counts toward the compressed result.
	 */
	private static final String RTF = "{\\rtf1\\ansi\\ansicpg1252\\pard hello world}\r\n";

	private static final byte[] COMPRESSED = bytes(0x2d, 0x00, 0x00, 0x00, 0x2b, 0x00, 0x00, 0x00, 0x4c, 0x5a, 0x46, 0x75,
			0xf1, 0xc5, 0xc7, 0xa7, 0x03, 0x00, 0x0a, 0x00, 0x72, 0x63, 0x70, 0x67, 0x31, 0x32, 0x35, 0x42, 0x32, 0x0a, 0xf3, 0x20,
			0x68, 0x65, 0x6c, 0x09, 0x00, 0x20, 0x62, 0x77, 0x05, 0xb0, 0x6c, 0x64, 0x7d, 0x0a, 0x80, 0x0f, 0xa0);

	@Test
	public void decompressesWithTheInitialDictionary()
	{
		assertEquals(RTF, new String(new ByteCodec().decompress(COMPRESSED), StandardCharsets.US_ASCII));
	}

	@Test
	public void compressesToTheSameBytesWithSizeAndCrc()
	{
		assertArrayEquals(COMPRESSED, new ByteCodec().compress(RTF.getBytes(StandardCharsets.US_ASCII)));
	}

	/**
	 * Narrows each int to a byte, so values above 0x7f become negative, e.g. 0xf1 becomes -15.
	 */
	private static byte[] bytes(int... values)
	{
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = (byte) values[i];
		}
		return result;
	}
}
