/*
 * Gives a static equality check that forwards to ObjectHelper.areEqual's null-aware comparison.
 */
package com.aspose.email.internal.core;

/**
 * EqualityComparer<T>.Default.Equals.
 */
public final class ObjectComparer
{
	private ObjectComparer()
	{
	}

	public static <T> boolean areEqual(T a, Object b)
	{
		return ObjectHelper.areEqual(a, b);
	}
}
