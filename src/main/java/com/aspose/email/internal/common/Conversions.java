/*
 * Narrows a long to an int and throws OverflowException outside the int range.
 */
package com.aspose.email.internal.common;

/**
 * Convert.ToInt32(object).
 */
public final class Conversions
{
	private Conversions()
	{
	}

	public static int toInt(long value)
	{
		// Both limits are inclusive: -2147483648 passes, 2147483648 throws.
		if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for an Int32.");
		return (int) value;
	}
}
