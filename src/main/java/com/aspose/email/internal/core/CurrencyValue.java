package com.aspose.email.internal.core;

import java.math.BigDecimal;

/**
 * A currency property value: a System.Decimal (the raw 64-bit value divided by 10000).
 */
public interface CurrencyValue
{
	Decimal raw();

	static Decimal divide(Decimal a, Decimal b)
	{
		return Decimal.divide(a, b);
	}

	/** Decimal.GetBits of the value: lo, mid, hi, flags. */
	static int[] toParts(Decimal value)
	{
		return Decimal.getBits(value);
	}

	/**
	 * The BigDecimal comes from the value's Decimal via raw().
	 */
	static BigDecimal toBigDecimal(CurrencyValue value)
	{
		return value.raw().toBigDecimal();
	}
}
