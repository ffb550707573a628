/*
 * Delegates to Numbers: both Base64 methods decode the same way, and the integer conversions
 * narrow Numbers.toInt64's result.
 */
package com.aspose.email.internal.core;

/**
 * System.Convert statics.
 */
public final class Convert
{
	private Convert()
	{
	}

	public static byte[] fromBase64String(String s)
	{
		return Numbers.fromBase64(s);
	}

	public static byte[] fromBase64(String s)
	{
		return Numbers.fromBase64(s);
	}

	/** Convert.ToInt32(object). */
	public static int toInt(Object value)
	{
		return (int) Numbers.toInt64(value, 32);
	}

	/** Convert.ToByte(object). */
	public static byte toByte(Object value)
	{
		long v = Numbers.toInt64(value, 64);
		// The range is checked before the cast: 200 becomes byte -56 with the same bits, and -1 or
		// 256 throw.
		if (v < 0 || v > 255)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for an unsigned byte.");
		return (byte) v;
	}
}
