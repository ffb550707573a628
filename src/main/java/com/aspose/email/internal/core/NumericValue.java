package com.aspose.email.internal.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A System.Decimal used as a wide integer key (node and page ids); shares Decimal's operations.
 */
public class NumericValue extends Decimal
{
	public NumericValue()
	{
	}

	public NumericValue(BigDecimal value)
	{
		super(value);
	}

	public static NumericValue fromInt(int value)
	{
		return new NumericValue(BigDecimal.valueOf(value));
	}

	/** A .NET ulong held in a Java long. */
	public static NumericValue fromUnsigned(long value)
	{
		// Long.toUnsignedString reads the sign bit as 2^63, so -1L becomes 18446744073709551615
		// instead of -1.
		return new NumericValue(new BigDecimal(new BigInteger(Long.toUnsignedString(value))));
	}

	public static long toLong(Decimal value)
	{
		return toInt64(value);
	}

	/** Decimal to ulong (bits in a Java long); OverflowException outside 0..2^64-1. */
	public static long toUnsignedLong(Decimal value)
	{
		// toBigInteger drops the fraction toward zero, so 2.9 gives 2, and -0.5 gives 0, which
		// passes the sign check.
		BigInteger t = value.toBigDecimal().toBigInteger();
		if (t.signum() < 0 || t.bitLength() > 64)
			throw new com.aspose.email.system.exceptions.OverflowException("Value was either too large or too small for a UInt64.");
		// longValue keeps the low 64 bits, so 2^64-1 comes back as -1L.
		return t.longValue();
	}

	public static NumericValue add(Decimal a, Decimal b)
	{
		return new NumericValue(Decimal.add(a, b).toBigDecimal());
	}

	@Override
	public NumericValue copy()
	{
		return new NumericValue(value);
	}
}
