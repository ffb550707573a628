package com.aspose.email.internal.core;

/**
 * String helpers of the ported code; shares the System.String operations of StringFormatter.
 */
public final class StringUtil extends StringFormatter
{
	/**
	 * Not instantiable; only the static members are used.
	 */
	private StringUtil()
	{
	}

	/** Lower-cases a header value before it is looked up in a switch table. */
	public static String normalizeValue(String value)
	{
		// Only the value is passed on; the lookup itself is done by the caller.
		return normalize(value);
	}
}
