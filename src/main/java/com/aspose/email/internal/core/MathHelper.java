/*
 * Provides static arithmetic helpers that mostly forward to java.lang.Math. Integer abs throws
 * OverflowException instead of returning a negative result. Rounding uses the even neighbour for
 * halves.
 */
package com.aspose.email.internal.core;

/**
 * System.Math statics (Math.Round rounds half to even, as .NET does by default).
 */
public class MathHelper
{
	/**
	 * Protected so that a subclass can be declared; the members are static, so no instance is
	 * needed.
	 */
	protected MathHelper()
	{
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

	public static long min(long a, long b)
	{
		return Math.min(a, b);
	}

	public static double min(double a, double b)
	{
		// Math.min returns NaN if either argument is NaN and treats -0.0 as smaller than 0.0.
		return Math.min(a, b);
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	public static double max(double a, double b)
	{
		return Math.max(a, b);
	}

	/** Math.Abs: OverflowException for the smallest value, which has no positive counterpart. */
	public static int abs(int value)
	{
		if (value == Integer.MIN_VALUE)
			throw new com.aspose.email.system.exceptions.OverflowException("Negating the minimum value of a twos complement number is invalid.");
		return Math.abs(value);
	}

	public static long abs(long value)
	{
		if (value == Long.MIN_VALUE)
			throw new com.aspose.email.system.exceptions.OverflowException("Negating the minimum value of a twos complement number is invalid.");
		return Math.abs(value);
	}

	public static float abs(float value)
	{
		return Math.abs(value);
	}

	public static double abs(double value)
	{
		return Math.abs(value);
	}

	/** Integer division rounded up, for a non-negative dividend and positive divisor (17 / 8 gives 3). */
	public static int divideCeil(int value, int divisor)
	{
		// For 17 and 8, 17 + 8 - 1 = 24 and 24 / 8 = 3; the sum wraps if value exceeds
		// Integer.MAX_VALUE - divisor + 1.
		return (value + divisor - 1) / divisor;
	}

	public static double pow(double x, double y)
	{
		return Math.pow(x, y);
	}

	public static double ceiling(double value)
	{
		return Math.ceil(value);
	}

	public static Decimal ceiling(Decimal value)
	{
		// Decimal values are rounded up by Decimal.ceiling rather than by Math.
		return Decimal.ceiling(value);
	}

	public static double floor(double value)
	{
		return Math.floor(value);
	}

	public static double round(double value)
	{
		// Math.rint picks the even neighbour on a half: 2.5 gives 2.0 and 3.5 gives 4.0.
		return Math.rint(value);
	}

	public static int sign(int value)
	{
		// Returns -1, 0 or 1.
		return Integer.signum(value);
	}

}
