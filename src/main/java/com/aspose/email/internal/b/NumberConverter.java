package com.aspose.email.internal.b;

import com.aspose.email.internal.core.Numbers;

/**
 * Number text conversions: ToString, Convert.ToString(value, base), Convert.ToInt32(string).
 */
public final class NumberConverter
{
	private NumberConverter()
	{
	}

	public static String toText(long value)
	{
		return Long.toString(value);
	}

	public static int toInt32(String s)
	{
		return Numbers.parseInt(s);
	}

	/** Convert.ToString(int, toBase): two's complement digits for negative values, lower-case hex. */
	public static String toBaseString(int value, int toBase)
	{
		// The width 32 fixes the two's complement length: -1 in base 16 gives ffffffff.
		return Numbers.toBase(value, toBase, 32);
	}
}
