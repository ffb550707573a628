/*
 * Boolean helpers that hand formatting, object conversion and parsing to Numbers.
 */
package com.aspose.email.internal.core;

/**
 * System.Boolean statics: "True"/"False" text, Parse, TryParse, Convert.ToBoolean.
 */
public class BooleanConverter
{
	protected BooleanConverter()
	{
	}

	public static String toString(boolean value)
	{
		return Numbers.format(value);
	}

	public static String toText(boolean value)
	{
		return Numbers.format(value);
	}

	public static String format(boolean value)
	{
		return Numbers.format(value);
	}

	public static boolean toBoolean(Integer value)
	{
		// A null Integer gives false, and any nonzero value gives true.
		return value != null && value.intValue() != 0;
	}

	public static boolean toBoolean(Object value)
	{
		return Numbers.toBoolean(value);
	}

	public static boolean parse(String s)
	{
		return Numbers.parseBoolean(s);
	}

	public static boolean tryParse(String s, boolean[] result)
	{
		try
		{
			// result needs at least one element. Any RuntimeException from parsing sets result[0]
			// to false and returns false instead of throwing.
			result[0] = Numbers.parseBoolean(s);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = false;
			return false;
		}
	}
}
