package com.aspose.email.internal.globalization;

/**
 * Looks cultures up by name (.NET CultureInfo.GetCultureInfo).
 */
public final class CultureInfoFactory
{
	private CultureInfoFactory()
	{
	}

	public static CultureInfo getCulture(String name)
	{
		// Returns the same cached instance as CultureInfo.getCultureInfo; a null name throws.
		return CultureInfo.getCultureInfo(name);
	}
}
