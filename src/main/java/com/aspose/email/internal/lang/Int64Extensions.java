/*
 * Gives a long's hash code by passing the value unchanged to LongConverter.hash.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.LongConverter;

/**
 * Int64.GetHashCode.
 */
public final class Int64Extensions
{
	private Int64Extensions()
	{
	}

	public static int getHashCode(long value)
	{
		return LongConverter.hash(value);
	}
}
