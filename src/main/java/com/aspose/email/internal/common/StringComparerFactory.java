package com.aspose.email.internal.common;

import com.aspose.email.internal.b.HeaderNameComparer;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * The comparer for names that match regardless of case (encoding names): StringComparer.OrdinalIgnoreCase.
 */
public final class StringComparerFactory
{
	private StringComparerFactory()
	{
	}

	public static IGenericEqualityComparer<String> getComparer()
	{
		// Same source as StringComparers.ignoreCase(): both return
		// HeaderNameComparer.getInstance().
		return HeaderNameComparer.getInstance();
	}
}
