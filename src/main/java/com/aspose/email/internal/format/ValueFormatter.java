package com.aspose.email.internal.format;

/**
 * Writes numbers the invariant way (.NET ToString() of Int32 / Int64): decimal digits with a leading '-'.
 */
public final class ValueFormatter
{
	private ValueFormatter()
	{
	}

	public static String format(long value)
	{
		return Long.toString(value);
	}

	public static String format(Integer value)
	{
		// A null value gives an empty string, not "null".
		return value == null ? "" : value.toString();
	}
}
