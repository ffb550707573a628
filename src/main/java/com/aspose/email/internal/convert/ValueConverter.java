package com.aspose.email.internal.convert;

import com.aspose.email.internal.core.IntConverter;

/**
 * Turns numbers into their invariant-culture text.
 */
public final class ValueConverter
{
	/**
	 * The private constructor keeps this a static-only holder.
	 */
	private ValueConverter()
	{
	}

	public static String toText(int value)
	{
		return IntConverter.toString(value);
	}
}
