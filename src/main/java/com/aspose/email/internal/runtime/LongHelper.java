/*
 * Returns LongConverter.hash of the value unchanged; the class has no instances.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.core.LongConverter;

/**
 * Int64.GetHashCode.
 */
public final class LongHelper
{
	private LongHelper()
	{
	}

	public static int getHashCode(long value)
	{
		return LongConverter.hash(value);
	}
}
