/*
 * Parses longs through Numbers, using the Integer style unless one is given; tryParse forwards to
 * LongConverter, which reports failure as false and 0 instead of throwing.
 */
package com.aspose.email.internal.core;

/**
 * Int64 parsing with number styles.
 */
public final class NumberParser
{
	private NumberParser()
	{
	}

	public static long parseLong(String s)
	{
		return Numbers.parseLong(s);
	}

	public static long parseLong(String s, int styles)
	{
		return Numbers.parseLong(s, styles);
	}

	public static boolean tryParse(String s, int styles, Object provider, long[] result)
	{
		return LongConverter.tryParse(s, styles, provider, result);
	}
}
