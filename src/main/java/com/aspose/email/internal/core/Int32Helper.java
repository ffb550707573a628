/*
 * Parses a decimal int through Numbers.parseInt with the Integer style.
 */
package com.aspose.email.internal.core;

/**
 * Int32.Parse.
 */
public final class Int32Helper
{
	private Int32Helper()
	{
	}

	public static int parse(String s)
	{
		return Numbers.parseInt(s);
	}
}
