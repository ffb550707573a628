/*
 * Collects Convert-style static helpers under many alias names, each forwarding to Numbers,
 * IntConverter, Decimal or GuidGenerator. Integer parsing and object conversion go through Numbers
 * with an explicit bit width (8, 16, 32 or 64), so narrowing casts follow a range check. Binary
 * data is encoded either as base64 through Numbers.toBase64 and fromBase64, or as upper-case hex
 * through Numbers.toHex and fromHex. Booleans and nullable wrappers are mapped to 0 or 1, with
 * null counted as false.
 */
package com.aspose.email.internal.core;

/**
 * System.Convert and number-parsing statics: base64, hex entry-id strings, ToInt32/ToBoolean/... of objects.
 */
public final class IntParser
{
	private IntParser()
	{
	}

	// ---------------------------------------------------------------- parsing

	public static int parse(String s)
	{
		return Numbers.parseInt(s);
	}

	/** Convert.ToInt32(string, fromBase). */
	public static int parse(String s, int fromBase)
	{
		// For bases 2, 8 and 16 the digits are read as a 32-bit two's complement pattern, so
		// parse("FFFFFFFF", 16) yields -1.
		return (int) Numbers.parseBase(s, fromBase, 32);
	}

	public static int parseInt(String s)
	{
		return Numbers.parseInt(s);
	}

	public static int parseInt(String s, int fromBase)
	{
		return (int) Numbers.parseBase(s, fromBase, 32);
	}

	public static int parseInteger(String s)
	{
		return Numbers.parseInt(s);
	}

	public static long parseLong(String s)
	{
		return Numbers.parseLong(s);
	}

	public static double parseDouble(String s, Object provider)
	{
		// The provider is ignored; Numbers.parseDouble applies the Float style plus thousands
		// separators.
		return Numbers.parseDouble(s);
	}

	public static boolean parseBoolean(String s)
	{
		// Matching is case-insensitive after trimming, so " TRUE " gives true; any other text
		// raises FormatException.
		return Numbers.parseBoolean(s);
	}

	public static boolean tryParse(String s, int[] result)
	{
		return IntConverter.tryParse(s, result);
	}

	/** Convert.ToByte(string, fromBase). */
	public static byte toByte(String s, int fromBase)
	{
		// For bases 2, 8 and 16 the digits form an 8-bit pattern, so "FF" gives the byte 0xFF,
		// which Java reads as -1.
		long v = Numbers.parseBase(s, fromBase, 8);
		return (byte) v;
	}

	/** Convert.ToByte(char). */
	public static byte toByte(char c)
	{
		// Chars above 255 have no byte; values 128 to 255 keep their bit pattern and read as
		// negative Java bytes, e.g. 233 becomes -23.
		if (c > 255)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
		return (byte) c;
	}

	// ---------------------------------------------------------------- Convert.ToXxx(object)

	public static int toInt32(Object value)
	{
		return (int) Numbers.toInt64(value, 32);
	}

	public static int toInt(Object value)
	{
		return (int) Numbers.toInt64(value, 32);
	}

	public static short toInt16(Object value)
	{
		// Width 16 makes toInt64 reject values outside -32768..32767, so the cast keeps the value
		// intact.
		return (short) Numbers.toInt64(value, 16);
	}

	public static long toInt64(Object value)
	{
		return Numbers.toInt64(value, 64);
	}

	public static long toLong(Object value)
	{
		return Numbers.toInt64(value, 64);
	}

	public static double toDouble(Object value)
	{
		return Numbers.toDouble(value);
	}

	public static float toSingle(Object value)
	{
		// The double result is narrowed to float, which can lose precision.
		return (float) Numbers.toDouble(value);
	}

	public static boolean toBoolean(Object value)
	{
		return Numbers.toBoolean(value);
	}

	public static boolean toBoolean(int value)
	{
		return value != 0;
	}

	public static Decimal toDecimal(Object value)
	{
		return Numbers.toDecimal(value);
	}

	/** A currency (fixed-point, 4 decimals) raw value as a Decimal. */
	public static Decimal fromLong(Long value)
	{
		return Decimal.fromInt64(value.longValue());
	}

	public static long fromBoolean(Boolean value)
	{
		// A null Boolean counts as false, giving 0.
		return value != null && value.booleanValue() ? 1L : 0L;
	}

	public static int booleanToInt(Boolean value)
	{
		return value != null && value.booleanValue() ? 1 : 0;
	}

	public static String fromCodePoint(Integer codePoint)
	{
		// Code points above 0xFFFF become a surrogate pair, giving a two-char string;
		// Character.toChars throws IllegalArgumentException for an invalid code point.
		return new String(Character.toChars(codePoint.intValue()));
	}

	// ---------------------------------------------------------------- text

	public static String toText(int value)
	{
		return Integer.toString(value);
	}

	public static String format(Integer value)
	{
		// A null value throws NullPointerException rather than giving an empty string.
		return value.toString();
	}

	public static String valueToString(Integer value)
	{
		return value.toString();
	}

	/** An entry id (or any binary key) as upper-case hex digits. */
	public static String format(byte[] data)
	{
		return bytesToString(data);
	}

	// ---------------------------------------------------------------- base64

	public static String toBase64(byte[] data)
	{
		// The base64 encoders in this section produce standard padded base64 with no line breaks,
		// through Java's basic encoder.
		return Numbers.toBase64(data);
	}

	public static String toBase64String(byte[] data)
	{
		return Numbers.toBase64(data);
	}

	public static String encode(byte[] data)
	{
		return Numbers.toBase64(data);
	}

	public static String convert(byte[] data)
	{
		return Numbers.toBase64(data);
	}

	public static String formatBytes(byte[] data)
	{
		return Numbers.toBase64(data);
	}

	public static byte[] fromBase64String(String s)
	{
		// The decoders in this section drop spaces, tabs, CR and LF, and raise FormatException on
		// any other invalid input.
		return Numbers.fromBase64(s);
	}

	public static byte[] fromBase64(String s)
	{
		return Numbers.fromBase64(s);
	}

	public static byte[] decodeBase64(String s)
	{
		return Numbers.fromBase64(s);
	}

	public static byte[] toBytes(String s)
	{
		return Numbers.fromBase64(s);
	}

	public static byte[] toByteArray(String s)
	{
		return Numbers.fromBase64(s);
	}

	public static byte[] parseBytes(String s)
	{
		return Numbers.fromBase64(s);
	}

	// ---------------------------------------------------------------- hex

	public static String bytesToString(byte[] data)
	{
		return Numbers.toHex(data, 0, data.length);
	}

	public static String bytesToString(byte[] data, int offset)
	{
		// Encodes from offset to the end of the array; an offset equal to the length gives an
		// empty string.
		return Numbers.toHex(data, offset, data.length - offset);
	}

	public static String toHexString(byte[] data)
	{
		return Numbers.toHex(data, 0, data.length);
	}

	public static byte[] stringToBytes(String s)
	{
		// Expects an even-length hex string in either case, e.g. "0aFF" gives the bytes 0x0A and
		// 0xFF.
		return Numbers.fromHex(s);
	}

	public static byte[] fromHexString(String s)
	{
		return Numbers.fromHex(s);
	}

	/** The 16 bytes of a GUID (in .NET byte order) as its "D" string. */
	public static String formatGuid(byte[] data)
	{
		return new GuidGenerator(data).toString();
	}
}
