/*
 * Formats long values as text, plainly through Long.toString or with a format string through
 * Numbers.format.
 */
package com.aspose.email.internal.common;

/**
 * Integer text in the invariant culture.
 */
public final class NumberFormatter
{
	private NumberFormatter()
	{
	}

	public static String format(long value)
	{
		return Long.toString(value);
	}

	public static String format(long value, String format)
	{
		return com.aspose.email.internal.core.Numbers.format(Long.valueOf(value), format);
	}
}
