/*
 * Parses and formats shorts; tryParse reports failure through its return value and a one-element
 * array rather than an exception.
 */
package com.aspose.email.internal.core;

/**
 * System.Int16 statics.
 */
public final class ShortConverter
{
	private ShortConverter()
	{
	}

	public static short parse(String s)
	{
		return (short) Numbers.parseInteger(s, Numbers.INTEGER, 16, true);
	}

	public static boolean tryParse(String s, short[] result)
	{
		try
		{
			result[0] = parse(s);
			return true;
		}
		catch (RuntimeException e)
		{
			// Any RuntimeException from parse leaves 0 in the slot, so callers never see a partial
			// value.
			result[0] = 0;
			return false;
		}
	}

	public static String toText(short value)
	{
		return Short.toString(value);
	}

	public static String format(short value)
	{
		return Short.toString(value);
	}
}
