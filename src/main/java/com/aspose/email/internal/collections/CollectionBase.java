/*
 * Implements every IList member by passing the call to one private ArrayList, which is created in
 * the constructor and which subclasses reach through getInnerList(). Count, item access, search,
 * insertion, removal, copyTo and iteration all act on that one list. Changes made through the
 * inner list and changes made through these members are therefore the same changes. The flags
 * report a list that is not fixed-size, not read-only and not synchronized.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

/**
 * Base of strongly typed lists (.NET CollectionBase): subclasses keep their items in getInnerList().
 */
public abstract class CollectionBase implements IList
{
	private final ArrayList list;

	protected CollectionBase()
	{
		list = new ArrayList();
	}

	protected CollectionBase(int capacity)
	{
		list = new ArrayList(capacity);
	}

	/**
	 * Returns the live list itself, not a copy, so a subclass that adds or removes items here
	 * changes what every other member of this object sees.
	 */
	protected ArrayList getInnerList()
	{
		return list;
	}

	public int getCount()
	{
		return list.size();
	}

	@Override
	public int size()
	{
		return list.size();
	}

	public int getCapacity()
	{
		return Math.max(list.size(), 0);
	}

	@Override
	public Object getSyncRoot()
	{
		// Returns the inner list's sync root, so locking on either object takes the same lock.
		return list.getSyncRoot();
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public Object get_Item(int index)
	{
		return list.get_Item(index);
	}

	@Override
	public void set_Item(int index, Object value)
	{
		list.set_Item(index, value);
	}

	@Override
	public int addItem(Object value)
	{
		return list.addItem(value);
	}

	@Override
	public void clear()
	{
		list.clear();
	}

	@Override
	public boolean contains(Object value)
	{
		return list.contains(value);
	}

	@Override
	public int indexOf(Object value)
	{
		return list.indexOf(value);
	}

	@Override
	public void insertItem(int index, Object value)
	{
		list.insertItem(index, value);
	}

	@Override
	public void removeItem(Object value)
	{
		list.removeItem(value);
	}

	@Override
	public void removeAt(int index)
	{
		list.removeAt(index);
	}

	@Override
	public void copyTo(Array array, int index)
	{
		list.copyTo(array, index);
	}

	@Override
	public IEnumerator<Object> iterator()
	{
		return list.iterator();
	}
}
