package com.aspose.email.system.collections.generic;

/** A generic collection with a size, that items can be added to and removed from. */
public interface IGenericCollection<T> extends IGenericEnumerable<T>
{
	int size();

	boolean isReadOnly();

	void addItem(T item);

	void clear();

	boolean containsItem(T item);

	/**
	 * Copies every item from arrayIndex on; the array needs room for them all.
	 */
	void copyToTArray(T[] array, int arrayIndex);

	boolean removeItem(T item);
}
