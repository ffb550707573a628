package com.aspose.email.internal.globalization;

/**
 * Which cultures {@link Culture#getCultures(int)} lists (.NET CultureTypes flags).
 */
public final class CultureTypes
{
	public static final int NEUTRAL_CULTURES = 1;
	public static final int SPECIFIC_CULTURES = 2;
	/**
	 * Culture.getCultures ignores this bit, so on its own it selects no culture.
	 */
	public static final int INSTALLED_WIN32_CULTURES = 4;
	public static final int ALL = 7;

	private CultureTypes()
	{
	}
}
