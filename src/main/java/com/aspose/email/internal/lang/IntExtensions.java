/*
 * Passes int parsing to IntConverter.tryParse and returns its boolean; the parsed number comes
 * back through the result array.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.IntConverter;

/**
 * Int32.TryParse.
 */
public final class IntExtensions
{
	private IntExtensions()
	{
	}

	public static boolean tryParse(String s, int[] result)
	{
		return IntConverter.tryParse(s, result);
	}
}
