/*
 * Parses through Numbers.parseDouble and formats through CompositeFormatter.formatDouble, always
 * treating the value as a double.
 */
package com.aspose.email.internal.core;

/**
 * System.Double statics with the invariant culture.
 */
public final class DoubleConverter
{
	private DoubleConverter()
	{
	}

	public static double parse(String s)
	{
		return Numbers.parseDouble(s);
	}

	/**
	 * Without a specifier the result is the shortest round-trip text.
	 */
	public static String format(double value)
	{
		return CompositeFormatter.formatDouble(value, null, false);
	}

	public static String format(double value, String format)
	{
		return CompositeFormatter.formatDouble(value, format, false);
	}
}
