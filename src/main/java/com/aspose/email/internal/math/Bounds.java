package com.aspose.email.internal.math;

/**
 * Clamps a value to an upper bound (Math.Min).
 */
public final class Bounds
{
	private Bounds()
	{
	}

	public static long limit(long value, long max)
	{
		// This is an upper bound only: limit(7, 5) is 5 and limit(-3, 5) is -3.
		return Math.min(value, max);
	}
}
