/*
 * Hands the text and the result array to LongConverter.tryParse and returns whatever boolean it
 * gives.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.LongConverter;

/**
 * Int64.TryParse.
 */
public final class LongParser
{
	private LongParser()
	{
	}

	public static boolean tryParse(String s, long[] result)
	{
		return LongConverter.tryParse(s, result);
	}
}
