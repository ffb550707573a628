package com.aspose.email.internal.globalization;

/**
 * The format provider for dates written in a fixed format: the invariant culture.
 */
public final class Cultures
{
	private Cultures()
	{
	}

	public static CultureInfo formatProvider()
	{
		// Every call returns the same shared invariant instance as
		// CultureInfo.getInvariantCulture().
		return CultureInfo.getInvariantCulture();
	}
}
