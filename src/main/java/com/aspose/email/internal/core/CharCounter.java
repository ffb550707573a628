package com.aspose.email.internal.core;

/**
 * How many characters fit: the smaller of the room available and the characters wanted.
 */
public final class CharCounter
{
	private CharCounter()
	{
	}

	/**
	 * Negative arguments pass straight through, so fit(-1, 5) returns -1.
	 */
	public static int fit(int available, int wanted)
	{
		return Math.min(available, wanted);
	}
}
