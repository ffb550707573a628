package com.aspose.email.internal.core;

/**
 * Int32.ToString(IFormatProvider) in the invariant culture.
 */
public final class IntegerHelper
{
	private IntegerHelper()
	{
	}

	/**
	 * The provider is not read; the output matches Integer.toString.
	 */
	public static String format(int value, Object provider)
	{
		return Integer.toString(value);
	}
}
