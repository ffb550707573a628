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
		// The mask formats the low 32 bits as unsigned: -1 gives 4294967295.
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

	/** UInt32.TryParse: false (and 0) when s is null, malformed or outside 0..4294967295. */
	public static boolean tryParse(String s, long[] result)
	{
		try
		{
			result[0] = parse(s);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}
}
