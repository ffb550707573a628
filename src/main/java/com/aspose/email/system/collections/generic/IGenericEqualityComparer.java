package com.aspose.email.system.collections.generic;

/** Decides whether two objects are equal, and gives hash codes consistent with that. */
public interface IGenericEqualityComparer<T>
{
	/**
	 * Dictionary calls it only with non-null keys.
	 */
	boolean equals(T x, T y);

	int hashCode(T obj);
}
