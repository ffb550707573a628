/*
 * Gives case-insensitive equality, hashing and ordering of strings, so names such as header fields
 * can key maps or be sorted regardless of case.
 */
package com.aspose.email.internal.b;

import java.util.Comparator;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Compares header (and other protocol) names ordinally, ignoring case (StringComparer.OrdinalIgnoreCase).
 */
public class HeaderNameComparer implements IGenericEqualityComparer<String>, Comparator<String>
{
	private static final HeaderNameComparer instance = new HeaderNameComparer();

	public HeaderNameComparer()
	{
	}

	/** The shared instance. */
	public static HeaderNameComparer getInstance()
	{
		return instance;
	}

	public boolean equals(String x, String y)
	{
		if (x == y)
			return true;
		if (x == null || y == null)
			return false;
		return x.equalsIgnoreCase(y);
	}

	public int hashCode(String obj)
	{
		if (obj == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("obj");
		// Upper-casing with Locale.ROOT keeps the hash independent of the default locale, so
		// "Content-Type" and "content-type" hash alike.
		return obj.toUpperCase(java.util.Locale.ROOT).hashCode();
	}

	public int compare(String x, String y)
	{
		if (x == y)
			return 0;
		// Null sorts before any string; two nulls already returned 0 above.
		if (x == null)
			return -1;
		if (y == null)
			return 1;
		return x.compareToIgnoreCase(y);
	}
}
