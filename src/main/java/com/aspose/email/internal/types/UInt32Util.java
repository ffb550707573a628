package com.aspose.email.internal.types;

import com.aspose.email.internal.core.Numbers;

/**
 * System.UInt32 statics; a uint is held in a Java long.
 */
public final class UInt32Util
{
	private UInt32Util()
	{
	}

	public static String format(long value, String format)
	{
		return Numbers.format(Long.valueOf(value & 0xFFFFFFFFL), format);
	}

	public static long parse(String s, int styles)
	{
		return Numbers.parseInteger(s, styles, 32, false);
	}

	public static long parse(String s)
	{
		return Numbers.parseInteger(s, Numbers.INTEGER, 32, false);
	}
}
