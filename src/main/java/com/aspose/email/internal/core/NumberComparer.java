/*
 * Compares two longs, giving a negative, zero or positive result like Long.compare.
 */
package com.aspose.email.internal.core;

/**
 * Decimal.Compare.
 */
public final class NumberComparer
{
	private NumberComparer()
	{
	}

	public static int compare(long a, long b)
	{
		return Long.compare(a, b);
	}
}
