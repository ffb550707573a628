package com.aspose.email.internal.globalization;

/**
 * The format provider used for parsing numbers that come from the protocol: the invariant culture.
 */
public final class FormatProvider
{
	private FormatProvider()
	{
	}

	public static CultureInfo getDefault()
	{
		// Invariant, so protocol numbers parse the same under any default locale.
		return CultureInfo.getInvariantCulture();
	}
}
