/*
 * Wraps java.util.Random to give random integers in half-open ranges and random bytes; instances
 * built with the same seed yield the same sequence.
 */
package com.aspose.email.internal.b;

import java.util.Random;

/**
 * System.Random.
 */
public class SequenceGenerator
{
	private final Random random;

	public SequenceGenerator()
	{
		this.random = new Random();
	}

	public SequenceGenerator(int seed)
	{
		this.random = new Random(seed);
	}

	/** Random.Next(): 0 to Int32.MaxValue - 1. */
	public int next()
	{
		return random.nextInt(Integer.MAX_VALUE);
	}

	/** Random.Next(maxValue): 0 to maxValue - 1. */
	public int next(int maxValue)
	{
		if (maxValue < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("maxValue");
		// Random.nextInt rejects a bound of 0, so an empty range returns 0 directly.
		return maxValue == 0 ? 0 : random.nextInt(maxValue);
	}

	/** Random.Next(minValue, maxValue): minValue to maxValue - 1. */
	public int nextInt(int minValue, int maxValue)
	{
		if (minValue > maxValue)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("minValue");
		// Computed in long because the difference can overflow int: minValue -2147483648 and
		// maxValue 2147483647 give 4294967295.
		long range = (long) maxValue - minValue;
		if (range == 0)
			return minValue;
		// nextDouble is below 1, so the product truncates to at most range - 1 and the result
		// stays below maxValue.
		return (int) (minValue + (long) (random.nextDouble() * range));
	}

	public void nextBytes(byte[] buffer)
	{
		random.nextBytes(buffer);
	}

}
