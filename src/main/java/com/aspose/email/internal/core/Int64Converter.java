/*
 * Tries to parse a 64-bit integer by delegating to LongConverter.tryParse, which fills result[0].
 */
package com.aspose.email.internal.core;

/**
 * Int64.TryParse.
 */
public final class Int64Converter
{
	private Int64Converter()
	{
	}

	public static boolean tryParse(String s, long[] result)
	{
		return LongConverter.tryParse(s, result);
	}
}
