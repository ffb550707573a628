/*
 * Typed list of BinaryEntry items on top of CollectionBase's inner list. The untyped get_Item
 * routes through get, so it casts the same way.
 */
package com.aspose.email;

import java.util.Comparator;

class BinaryEntryList extends com.aspose.email.internal.collections.CollectionBase
{
	public int add(BinaryEntry item)
	{
		return super.getInnerList().addItem(item);
	}

	public BinaryEntry get(int index)
	{
		return (BinaryEntry)super.getInnerList().get_Item(index);
	}

	/**
	 * Sorts in place with the given comparator, which must handle BinaryEntry elements.
	 */
	public void sortEntries(Comparator comparer)
	{
		super.getInnerList().sort(comparer);
	}

	@Override
	public Object get_Item(int index)
	{
		return get(index);
	}
}
