/*
 * Static helpers that each pass a string and a result array straight to a converter's tryParse and
 * return its success flag.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int64Converter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;

final class TryParseHelper
{
	public static boolean tryParseInt32Array(String s, int[] i)
	{
		return IntConverter.tryParse(s, i);
	}

	public static boolean tryParseInt64Array(String s, long[] l)
	{
		return Int64Converter.tryParse(s, l);
	}

	public static boolean tryParseLongArrayAlt(String s, long[] l)
	{
		// Uses LongConverter, while tryParseInt64Array uses Int64Converter for the same kind of
		// arguments.
		return LongConverter.tryParse(s, l);
	}
}
