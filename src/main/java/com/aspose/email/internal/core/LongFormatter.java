/*
 * Formats a long with a format string by boxing it and passing it to Numbers.format.
 */
package com.aspose.email.internal.core;

/**
 * Int64.ToString(format).
 */
public final class LongFormatter
{
	private LongFormatter()
	{
	}

	public static String format(long value, String format)
	{
		return Numbers.format(Long.valueOf(value), format);
	}
}
