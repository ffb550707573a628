package com.aspose.email.system.collections.generic;

/** A generic collection that can be walked, also with the Java for-each loop. */
public interface IGenericEnumerable<T> extends Iterable<T>
{
	/**
	 * Returns the narrower enumerator so callers can reset and dispose it.
	 */
	@Override
	IGenericEnumerator<T> iterator();
}
