package com.aspose.email.internal.globalization;

/**
 * The format provider for dates written in a fixed format: the invariant culture.
 */
public final class CultureProvider
{
	private CultureProvider()
	{
	}

	public static CultureInfo getFormatProvider()
	{
		// Always the invariant culture, whatever the JVM default locale is.
		return CultureInfo.getInvariantCulture();
	}
}
