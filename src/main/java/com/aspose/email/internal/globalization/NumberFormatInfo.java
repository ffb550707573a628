/*
 * Keeps a culture's decimal separator, read from the locale's DecimalFormatSymbols; the invariant
 * instance uses Locale.ROOT and is created once and shared.
 */
package com.aspose.email.internal.globalization;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How a culture writes numbers (.NET NumberFormatInfo): separators and signs.
 */
public class NumberFormatInfo
{
	private static final NumberFormatInfo INVARIANT = new NumberFormatInfo(Locale.ROOT);

	private final String decimalSeparator;

	public NumberFormatInfo(Locale locale)
	{
		DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(locale);
		// The separator is a single char, turned into a one-character string.
		this.decimalSeparator = String.valueOf(s.getDecimalSeparator());
	}

	public static NumberFormatInfo getInvariantInfo()
	{
		return INVARIANT;
	}

	public String getDecimalSeparator()
	{
		return decimalSeparator;
	}
}
