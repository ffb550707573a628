/*
 * Supplies two string equality comparers: a shared case-insensitive one and a private ordinal one
 * defined here.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.b.HeaderNameComparer;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * StringComparer.OrdinalIgnoreCase and StringComparer.Ordinal as equality comparers.
 */
public final class StringComparers
{
	private static final IGenericEqualityComparer<String> ordinal = new IGenericEqualityComparer<String>()
	{
		public boolean equals(String x, String y)
		{
			// Two nulls are equal; otherwise String.equals compares the characters exactly.
			return x == null ? y == null : x.equals(y);
		}

		public int hashCode(String obj)
		{
			// Unlike equals, hashing rejects null with ArgumentNullException, so a null string
			// cannot act as a hashed key.
			if (obj == null)
				throw new com.aspose.email.system.exceptions.ArgumentNullException("obj");
			return obj.hashCode();
		}
	};

	private StringComparers()
	{
	}

	public static IGenericEqualityComparer<String> ignoreCase()
	{
		return HeaderNameComparer.getInstance();
	}

	public static IGenericEqualityComparer<String> getDefault()
	{
		return ordinal;
	}
}
