package com.aspose.email.internal.globalization;

/**
 * Hands out the shared cultures: the invariant one and the current one.
 */
public final class CultureInfoHolder
{
	private CultureInfoHolder()
	{
	}

	public static CultureInfo getInvariantCulture()
	{
		return CultureInfo.getInvariantCulture();
	}

	public static CultureInfo getCurrent()
	{
		// Follows the JVM default locale at each call, so the result can change between calls.
		return CultureInfo.getCurrentCulture();
	}
}
