package com.aspose.email.system.collections.generic;

/** A generic collection reached by index. */
public interface IGenericList<T> extends IGenericCollection<T>
{
	T get_Item(int index);

	void set_Item(int index, T value);

	int indexOfItem(T item);

	/**
	 * index may equal the size, which appends at the end.
	 */
	void insertItem(int index, T item);

	void removeAt(int index);
}
