package com.aspose.email.internal.core;

/**
 * A System.Decimal value parsed from text; shares Decimal's operations.
 */
public class DecimalValue extends Decimal
{
	public DecimalValue(String text)
	{
		super(text);
	}
}
