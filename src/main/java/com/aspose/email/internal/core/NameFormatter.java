package com.aspose.email.internal.core;

/**
 * A numeric name id as text with a .NET format string (e.g. "X").
 */
public final class NameFormatter
{
	private NameFormatter()
	{
	}

	/**
	 * The value is boxed as a Long and formatted by the composite formatter with the given .NET
	 * format string.
	 */
	public static String formatName(long value, String format)
	{
		return Numbers.format(Long.valueOf(value), format);
	}
}
