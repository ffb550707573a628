package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

/** A collection with a size that can be copied into an array. */
public interface ICollection<T> extends IEnumerable<T>
{
	int size();

	Object getSyncRoot();

	boolean isSynchronized();

	/**
	 * Writes the items from slot index on. A null array or too little room throws.
	 */
	void copyTo(Array array, int index);
}
