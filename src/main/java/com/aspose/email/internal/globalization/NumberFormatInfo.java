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
	private final String groupSeparator;
	private final String negativeSign;
	private final String positiveSign;
	private final String percentSymbol;

	public NumberFormatInfo(Locale locale)
	{
		DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(locale);
		this.decimalSeparator = String.valueOf(s.getDecimalSeparator());
		this.groupSeparator = String.valueOf(s.getGroupingSeparator());
		this.negativeSign = String.valueOf(s.getMinusSign());
		this.positiveSign = "+";
		this.percentSymbol = String.valueOf(s.getPercent());
	}

	public static NumberFormatInfo getInvariantInfo()
	{
		return INVARIANT;
	}

	public static NumberFormatInfo getCurrentInfo()
	{
		return CultureInfo.getCurrentCulture().getNumberFormat();
	}

	public String getDecimalSeparator()
	{
		return decimalSeparator;
	}

	public String getNumberDecimalSeparator()
	{
		return decimalSeparator;
	}

	public String getGroupSeparator()
	{
		return groupSeparator;
	}

	public String getNumberGroupSeparator()
	{
		return groupSeparator;
	}

	public String getNegativeSign()
	{
		return negativeSign;
	}

	public String getPositiveSign()
	{
		return positiveSign;
	}

	public String getPercentSymbol()
	{
		return percentSymbol;
	}
}
