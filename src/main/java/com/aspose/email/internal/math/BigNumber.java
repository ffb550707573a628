/*
 * Wraps a java.math.BigInteger built from decimal text or from a long. Ordering, equality, hashing
 * and text all come from that value.
 */
package com.aspose.email.internal.math;

import java.math.BigInteger;

/**
 * An arbitrary-size integer (System.Numerics.BigInteger) parsed from its decimal text.
 */
public final class BigNumber implements Comparable<BigNumber>
{
	private final BigInteger value;

	public BigNumber(String text)
	{
		try
		{
			// Leading and trailing spaces are trimmed first, so " 42 " parses as 42; a null text
			// throws NullPointerException from trim before any parsing.
			this.value = new BigInteger(text.trim());
		}
		catch (NumberFormatException e)
		{
			// Text that is not a valid integer becomes the library's FormatException, and the
			// NumberFormatException is not attached to it.
			throw new com.aspose.email.system.exceptions.FormatException("The value could not be parsed.");
		}
	}

	public BigNumber(long value)
	{
		this.value = BigInteger.valueOf(value);
	}

	public BigInteger getValue()
	{
		return value;
	}

	public int compareTo(BigNumber other)
	{
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BigNumber && ((BigNumber) obj).value.equals(value);
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
