package com.aspose.email.system.collections;

/** A collection of objects reached by index. */
@SuppressWarnings("rawtypes")
public interface IList extends ICollection
{
	boolean isFixedSize();

	boolean isReadOnly();

	/**
	 * In ArrayList, an index outside 0..size-1 throws ArgumentOutOfRangeException, not
	 * IndexOutOfBoundsException.
	 */
	Object get_Item(int index);

	void set_Item(int index, Object value);

	/** Adds the value at the end and returns its index. */
	int addItem(Object value);

	void clear();

	boolean contains(Object value);

	int indexOf(Object value);

	/**
	 * Index may equal size, and inserting there appends.
	 */
	void insertItem(int index, Object value);

	void removeItem(Object value);

	void removeAt(int index);
}
