package com.aspose.email.internal.jpeg;

/**
 * Integer math functions.
 */
public class IntMath
{
	/**
	 * Performs a rounded right shift operation.
	 * @param value The value to shift.
	 * @param shift The shift value. Must be positive and less then 32.
	 * @return Requested shift value, rounded to the nearest integer.
	 */
	public static int roundShift(int value, int shift)
	{
		// Adds half a unit before shifting: roundShift(5, 1) = 3. The shift must be at least 1.
		return shiftRight((value + (1 << (shift - 1))), shift);
	}
	
	public static int ceilDiv(int value, int divisor)
	{
		// Ceiling for nonnegative values: ceilDiv(17, 8) = 3.
		return (value + divisor - 1) / divisor;
	}


	public static int shiftRight(int value, int shift)
	{
		return (value >> shift);
	}

	public static int min(int a, int b)
	{
		return Math.min(a, b);
	}

public static int alignUp(int value, int alignment)
{
	value+=  (alignment-1);
	// Rounds up to the next multiple: alignUp(100, 16) = 112; a multiple such as 96 stays the
	// same.
	return value - (value%alignment);
};

}
