/*
 * Keeps an ordered list of PostalAddress entries and looks up the preferred address of a category.
 * Lookups scan in list order and return the first entry whose category matches by op_Equality and
 * whose preferred flag is set. The category setters overwrite the given address's category and
 * preferred flag, then append it. When a preferred address goes in through add(Object), insert or
 * either index setter, every stored entry of the same category is demoted first. addItem,
 * insertItem and add(PostalAddress) store the address without touching other flags.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

/**
 * Collection consisting of <see cref="PostalAddress"/> objects
 */
public class PostalAddressList implements IList
{
	/**
	 * Backing store that every member below reads or changes; this class adds only the
	 * preferred-flag handling on top of it.
	 */
	private List<PostalAddress> items = new List<PostalAddress>();
	
	/**
	 * Gets or sets default/preferred work postal address.
	 * 
	 * @return Returns work postal address.
	 */
    public PostalAddress getWorkAddress()
    {
		// Returns the first preferred entry whose category text equals the shared work category's
		// text. The result is null when no entry matches, including on an empty list.
		for (PostalAddress postalAdd : (Iterable<PostalAddress>) this)
		{
			if (PostalAddressCategory.op_Equality(postalAdd.getCategory(), PostalAddressCategory.getWork()) && postalAdd.getPrefered())
				return postalAdd;
		}
		return null;
    }

    public void setWorkAddress(PostalAddress value)
    {
		// Changes the caller's object before storing it, so a null value throws
		// NullPointerException here. add then resolves to the PostalAddress overload, which stores
		// the address through addItem.
		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);
        add(value);
    }

	/**
	 * Gets or sets default/preferred other postal address.
	 * 
	 * @return Returns other postal address.
	 */
    public PostalAddress getOtherAddress()
    {
		for (PostalAddress postalAdd : (Iterable<PostalAddress>) this)
		{
			// Matches only entries whose category text equals that of the shared custom category.
			if (PostalAddressCategory.op_Equality(postalAdd.getCategory(), PostalAddressCategory.getCustom()) && postalAdd.getPrefered())
				return postalAdd;
		}
		return null;
    }

    public void setOtherAddress(PostalAddress value)
    {
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);
        add(value);
    }

	/**
	 * Gets or sets default/preferred home postal address.
	 * 
	 * @return Returns home postal address.
	 */
    public PostalAddress getHomeAddress()
    {
		for (PostalAddress postalAdd : (Iterable<PostalAddress>) this)
		{
			if (PostalAddressCategory.op_Equality(postalAdd.getCategory(), PostalAddressCategory.getHome()) && postalAdd.getPrefered())
				return postalAdd;
		}
		return null;
    }

    public void setHomeAddress(PostalAddress value)
    {
		value.setCategory(PostalAddressCategory.getHome());
		value.setPrefered(true);
        add(value);
    }

	/**
	 * Gets the preferred address of the given category.
	 * @param category the address category.
	 * @return the preferred address of the category, or null.
	 */
    public PostalAddress get_Item(PostalAddressCategory category)
    {
		for (PostalAddress postalAdd : (Iterable<PostalAddress>) this)
		{
			// General form of the three lookups. A null category matches only entries whose
			// category is also null, because op_Equality treats two nulls as equal.
			if (PostalAddressCategory.op_Equality(postalAdd.getCategory(), category) && postalAdd.getPrefered())
				return postalAdd;
		}
		return null;
    }

    public void set_Item(PostalAddressCategory category, PostalAddress value)
    {
		value.setCategory(category);
		value.setPrefered(true);
        add(value);
    }

    public int add(Object value)
    {
        // A value that is not a PostalAddress throws ClassCastException here, before the list is
        // touched.
        PostalAddress address = (PostalAddress)value;
        if (address.getPrefered())
        {
            // Demotes each stored entry of the same category before appending, so the new address
            // is the only preferred one there. For example, adding a preferred home address clears
            // the flag on an earlier preferred home entry.
            for (PostalAddress eachAddress : items)
            {
				if (PostalAddressCategory.op_Equality(eachAddress.getCategory(), address.getCategory()))
					eachAddress.setPrefered(false);
            }
        }
        items.addItem(address);
        // Index of the entry just appended, that is, the last position.
        return items.size() - 1;
    }

    public void add(PostalAddress value)
    {
        // Delegates to addItem, which appends without the demotion step of add(Object).
        addItem(value);
    }

    public void insert(int index, Object value)
    {
        insert(index, (PostalAddress)value);
    }
    public void insert(int index, PostalAddress value)
    {
        // Same demotion as add(Object), done before inserting, so the new entry is the only
        // preferred one of its category.
        if (value.getPrefered())
        {
            for (PostalAddress eachAddress : this.items)
            {
				if (PostalAddressCategory.op_Equality(eachAddress.getCategory(), value.getCategory()))
					eachAddress.setPrefered(false);
            }
        }
        items.insertItem(index, value);
    }

    @Override
    public void set_Item(int index, Object value)
    {
        PostalAddress address = (PostalAddress)value;
        if (address.getPrefered())
        {
            // Demotion covers the whole list, including the entry about to be replaced, before the
            // slot is overwritten.
            for (PostalAddress eachAddress : items)
            {
				if (PostalAddressCategory.op_Equality(eachAddress.getCategory(), address.getCategory()))
					eachAddress.setPrefered(false);
            }
        }
		items.set_Item(index, address);
    }

	/**
	 * Gets the address at the given index.
	 * @param index the position in the list.
	 * @return the address at the index.
	 */
    @Override
    public PostalAddress get_Item(int index)
    {
    	return items.get_Item(index);
    }

    public void set_Item(int index, PostalAddress value)
    {
        if (value.getPrefered())
        {
            for (PostalAddress eachAddress : items)
            {
				if (PostalAddressCategory.op_Equality(eachAddress.getCategory(), value.getCategory()))
					eachAddress.setPrefered(false);
            }
        }
		items.set_Item(index, value);
    }

    @Override
    public boolean contains(Object value)
    {
        // Because of the cast, a non-PostalAddress argument throws ClassCastException rather than
        // returning false; indexOf(Object) and remove(Object) behave the same way.
        return items.containsItem((PostalAddress)value);
    }
    public boolean contains(PostalAddress value)
    {
        return items.containsItem(value);
    }

    @Override
    public void clear()
    {
        items.clear();
    }

    @Override
    public int indexOf(Object value)
    {
        return items.indexOf((PostalAddress)value);
    }
    public int indexOf(PostalAddress value)
    {
        return items.indexOf(value);
    }

    public void remove(Object value)
    {
        items.removeItem((PostalAddress)value);
    }
    public void remove(PostalAddress value)
    {
        items.removeItem(value);
    }

    @Override
    public void removeAt(int index)
    {
        items.removeAt(index);
    }

    @Override
    public boolean isReadOnly()
    {
    	return items.isReadOnly();
    }

	@Override
	public boolean isFixedSize()
	{
		return items.isFixedSize();
	}

	@Override
    public void copyTo(Array array, int index)
    {
        ((IList) this.items).copyTo(array, index);
    }
    public void copyTo(PostalAddress[] array, int index)
    {
        this.items.copyToTArray(array, index);
    }

    @Override
    public int size()
    {
    	return items.size();
    }

    @Override
    public Object getSyncRoot()
    {

        return items.getSyncRoot();
    }

    @Override
    public boolean isSynchronized()
    {
    	return items.isSynchronized();
    }

    @Override
    public IEnumerator iterator()
    {
    	return items.iterator();
    }

    @Override
    public int addItem(Object o)
    {
        items.add((PostalAddress) o);
        // Returns the result of searching for the object after it has been appended, not a fixed
        // last position.
        return items.indexOf(o);
    }

    @Override
    public void removeItem(Object o)
    {
        items.remove(o);
    }

    @Override
    public void insertItem(int i, Object o)
    {
        items.insertItem(i, (PostalAddress) o);
    }
}
