/*
 * Adds int-named aliases over Decimal's toInt32 and fromInt32; the text constructor parses through
 * Decimal's.
 */
package com.aspose.email.internal.core;

/**
 * A System.Decimal value; shares Decimal's operations.
 */
public class DecimalNumber extends Decimal
{
	public DecimalNumber(String text)
	{
		super(text);
	}

	public static Decimal fromInt(int value)
	{
		return fromInt32(value);
	}

	public static int toInt(Decimal value)
	{
		return toInt32(value);
	}
}
