/*
 * Holds byte arrays whose text is recovered by XOR-ing every byte with 30 and reading the result
 * through the default text encoding. encodeString applies the same XOR to a string's encoded
 * bytes, so decodeBytes undoes it when both use the same encoding. readHeaderText decodes a buffer
 * built by buildHeaderBytes, which puts prefixBytes at the front and headerBytes from offset 30
 * on.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

class ByteStrings
{

	private static final byte[] firstBytes = {};
	private static final byte[] secondBytes = {};
	private static final byte[] thirdBytes = {};
	private static final byte[] fourthBytes = {};
	private static final byte[] fifthBytes = {};
	private static final byte[] prefixBytes = {};
	/**
	 * Stored already XOR-ed at class load, so readHeaderText gets the joined text back after
	 * decodeBytes applies the same XOR again.
	 */
	private static final byte[] headerBytes = encodeString(TextConstants.baseText + StringDecoder.decodeString(new byte[]{-12}));
	private static final byte[] lastBytes = {};
	static String readFirstText()
	{
		return decodeBytes(firstBytes);
	}
	static String readSecondText()
	{
		return decodeBytes(fourthBytes);
	}
	static String readThirdText()
	{
		return decodeBytes(fifthBytes);
	}
	static String readHeaderText()
	{
		return decodeBytes(buildHeaderBytes());
	}

	static String readLastText()
	{
		return decodeBytes(lastBytes);
	}

	// the trial notice's parts, hidden like the texts above
	static String readNoticeHeading()
	{
		return decodeBytes(new byte[] {});
	}

	static String readNoticeMessage()
	{
		return decodeBytes(new byte[] {});
	}

	static String readNoticeTrailer()
	{
		return decodeBytes(new byte[] {});
	}

	static String decodeBytes(byte[] buf)
	{
		// A null array is treated as empty, which yields an empty decoded string.
		if(buf == null)
			buf = new byte[0];

		byte[] data = new byte[buf.length];
		for (int i = 0; i < buf.length; i++)
		{
			// XOR with 30 is its own inverse, so this step both encodes and decodes; for example
			// byte 0x41 becomes 0x5F, and 0x5F becomes 0x41 again.
			int sum = TypeConverter.toInt(Byte.valueOf(buf[i]),6) ^ TypeConverter.toInt(Byte.valueOf((byte)30),6);
			data[i] = TypeConverter.toByte(Integer.valueOf(sum) ,9);
		}

		return TextEncoding.getEncoding().getString(data);
	}

	static byte[] buildHeaderBytes()
	{
		// The first 30 positions are reserved for prefixBytes, and any of them it does not fill
		// stay zero before decoding.
		byte[] data = new byte[30 + headerBytes.length];
		Arrays2.copy(Array.boxing(prefixBytes), 0, Array.boxing(data), 0, prefixBytes.length);
		Arrays2.copy(Array.boxing(headerBytes), 0, Array.boxing(data), 30, headerBytes.length);

		return data;
	}

	static byte[] encodeString(String val)
	{
		// Null input is replaced by the string decoded from an empty array before encoding.
		if(val == null)
			val = StringDecoder.decodeString(new byte[0]);

		byte[] buf = TextEncoding.getEncoding().getBytes(val);
		byte[] data = new byte[buf.length];
		for (int i = 0; i < buf.length; i++)
		{
			int sum = TypeConverter.toInt(Byte.valueOf(buf[i]),6) ^ TypeConverter.toInt(Byte.valueOf((byte)30),6);
			data[i] = TypeConverter.toByte(Integer.valueOf(sum),9);
		}

		return data;
	}
}
