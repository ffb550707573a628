package com.aspose.email.system.collections;

/** A collection that can be walked, also with the Java for-each loop. */
public interface IEnumerable<T> extends Iterable<T>
{
	/**
	 * Narrows the return type so callers get an IEnumerator with reset.
	 */
	@Override
	IEnumerator<T> iterator();
}
