/*
 * Holds an ordered list of PhoneNumber entries in a backing generic List and exposes it through
 * the IList interface, with per-category convenience properties on top. Each getter scans the
 * entries in list order and returns the number of the first one whose category equals the matching
 * predefined PhoneNumberCategory and whose preferred flag is set, or null. Each setter appends a
 * new preferred entry of that category through add. Like insert and set_Item, add first clears the
 * preferred flag on every stored entry of an equal category when the incoming entry is preferred.
 * Setters therefore never replace earlier entries: those stay in the list, demoted, and the list
 * keeps growing.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

public class PhoneNumberList implements IList {
	/**
	 * Backing store; all list operations in this class delegate to it.
	 */
	private List<PhoneNumber> items = new List<PhoneNumber>();

	/**
	 * Example: setHome("111") then setHome("222") leaves two home entries; the first lost its
	 * preferred flag inside add, so this returns "222".
	 */
	public String getHome()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			// The category match goes through op_Equality, so any category instance with the same
			// text as the shared home instance counts, not only that instance itself.
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHome())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		// Also null when home entries exist but none is preferred, for example after inserting one
		// whose preferred flag is false.
		return null;
	}

	/**
	 * Appends rather than replaces; the preferred flag is set before add so that add demotes the
	 * existing home entries.
	 */
	public void setHome(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getHome());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getWork()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWork())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setWork(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getWork());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/**
	 * Matches only categories whose text equals that of the shared custom instance, so a custom
	 * category created with a description is found here only if its formatted text is the same.
	 */
	public String getCustom()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCustom())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setCustom(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCustom());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/**
	 * Despite its name, this looks only for a preferred entry of the primary category, not for the
	 * preferred entry of any category.
	 */
	public String getPrefered()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getPrimary())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	/**
	 * Adds a preferred entry of the primary category; preferred entries of other categories stay
	 * untouched because add demotes by category only.
	 */
	public void setPrefered(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
		phoneNumber.setPrefered(true);
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getMobile()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getMobile())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setMobile(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getMobile());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getFax()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getFax())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setFax(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getPager()
	{
		Object pager = null;
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getPager())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setPager(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getPager());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getCar()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCar())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setCar(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCar());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getIsdn()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getIsdn())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setIsdn(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getTelex()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTelex())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setTelex(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getTelex());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getCallback()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCallback())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setCallback(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCallback());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getRadio()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getRadio())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setRadio(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getRadio());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getCompany()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCompany())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setCompany(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getCompany());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getTtyTdd()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTtyTdd())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setTtyTdd(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getAssistant()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getAssistant())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setAssistant(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getWorkFax()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWorkFax())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setWorkFax(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	public String getHomeFax()
	{
		for(PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this)
		{
			if ((PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHomeFax())) && (phoneNumber.getPrefered() == true))
			{
				return phoneNumber.getNumber();
			}
		}
		return null;
	}

	public void setHomeFax(String value)
	{
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
		phoneNumber.setNumber(value);
		phoneNumber.setPrefered(true);
		add(phoneNumber);
	}

	/**
	 * The cast throws ClassCastException for a non-PhoneNumber argument, and a null argument fails
	 * at getPrefered with NullPointerException.
	 */
	public int add(Object value)
	{
		PhoneNumber phoneNumber = (PhoneNumber)value;
		// Only a preferred newcomer demotes others; a non-preferred one is appended without
		// touching existing flags, so the category keeps its current preferred entry.
		if (phoneNumber.getPrefered())
		{
			for(PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), phoneNumber.getCategory()))
				{
					phone.setPrefered(false);
				}
			}
		}

		// Returns the index of the appended entry, e.g. 3 when the list held three entries before
		// the call.
		items.addItem(phoneNumber);
		return items.size() - 1;
	}

	/**
	 * Routes through the Object overload so the demotion logic lives in one place for both add
	 * paths.
	 */
	public void add(PhoneNumber value)
	{
		add((Object) value);
	}

	/**
	 * Casts and then reuses the typed overload, so both insert paths demote in the same way.
	 */
	public void insert(int index, Object value)
	{
		insert(index, (PhoneNumber)value);
	}

	/**
	 * Demotion covers the whole list regardless of index, so inserting a preferred entry at the
	 * end still clears a preferred entry near the front.
	 */
	public void insert(int index, PhoneNumber value)
    {
        if (value.getPrefered())
		{
			for(PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), value.getCategory()))
				{
					phone.setPrefered(false);
				}
			}
		}
        items.insertItem(index, value);
    }

	/**
	 * The loop runs before the overwrite and also visits the entry currently at index, so a
	 * replaced preferred entry of the same category loses its flag, which any caller still holding
	 * that object will see.
	 */
	@Override
	public void set_Item(int index, Object value)
	{
		PhoneNumber phoneNumber = (PhoneNumber)value;
		if (phoneNumber.getPrefered())
		{
			for(PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), phoneNumber.getCategory()))
				{
					phone.setPrefered(false);
				}
			}
		}

		items.set_Item(index, phoneNumber);
	}

	@Override
	public PhoneNumber get_Item(int index)
	{
		// Returns the stored entry itself; index checking is left to the backing list.
		return items.get_Item(index);
	}

	/**
	 * Typed overload repeating the demotion of the Object overload above; a change to either
	 * should be mirrored in the other.
	 */
	public void set_Item(int index, PhoneNumber value)
	{
        if (value.getPrefered())
		{
			for(PhoneNumber phone : items)
			{
				if (PhoneNumberCategory.op_Equality(phone.getCategory(), value.getCategory()))
				{
					phone.setPrefered(false);
				}
			}
		}
		items.set_Item(index, value);
	}

	@Override
	public boolean contains(Object value)
	{
		// The cast makes a non-PhoneNumber argument throw ClassCastException instead of returning
		// false; null passes the cast.
		return items.containsItem((PhoneNumber)value);
	}

	public boolean contains(PhoneNumber value)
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
		// Same cast rule as contains: a wrong type throws rather than returning a not-found index.
		return items.indexOf((PhoneNumber)value);
	}

	public int indexOf(PhoneNumber value)
	{
		return items.indexOf(value);
	}

	public void remove(Object value)
	{
		// Removing never promotes another entry, so removing a category's preferred entry leaves
		// that category without one, and its getter returns null until a preferred entry is added
		// again.
		items.removeItem((PhoneNumber)value);
	}

	public void remove(PhoneNumber value)
	{
		items.removeItem(value);
	}

	@Override
	public void removeAt(int index)
	{
		// As with remove, the remaining entries of the removed entry's category are not promoted.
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
		items.copyTo(array, index);
	}

	public void copyTo(PhoneNumber[] array, int index)
	{
		// Typed copy through copyToTArray, kept separate from the Array overload above.
		items.copyToTArray(array, index);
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
		// Returns the backing list's enumerator, so iteration follows list order, which decides
		// which entry the convenience getters meet first.
		return items.iterator();
	}

	/**
     * Add a specified object to the collection
     * @param value 
     * @return returns index to the added object
     */
    @Override
    public int addItem(Object value) {
        // Routes to add, so IList callers get the same demotion and index result as direct calls.
        return add(value);
    }
    /**
     * Remove an object
     * @param value 
     */
    @Override
    public void removeItem(Object value) {
        // Hands the object to the backing list's remove as is, without the cast done by
        // remove(Object).
        items.remove(value);
    }
    /**
     * Insert a new item into collection
     * @param index
     * @param value 
     */
    @Override
    public void insertItem(int index, Object value) {
        // Routes to insert(int, Object), so the cast and the demotion apply here as well.
        insert(index, value);
    }
}
