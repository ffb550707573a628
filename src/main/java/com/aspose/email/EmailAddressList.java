/*
 * Keeps email addresses in an inner list and enforces a per-category preferred flag. Before
 * storing an incoming preferred address, add, insert and both index setters clear the preferred
 * flag of every stored address whose category matches it. The category getters scan in list order
 * and return the first address that has the category and is preferred, or null. The matching
 * setters stamp the category and the preferred flag on the given address and append it, so older
 * entries stay in the list but lose their preference. The remaining IList members delegate to the
 * inner list.
 */
package com.aspose.email;

public class EmailAddressList implements com.aspose.email.system.collections.IList
{
    /**
     * Backing store for every member. The preferred-flag rule is applied only by this class's
     * mutators, not by the inner list itself.
     */
    private com.aspose.email.system.collections.generic.List<com.aspose.email.EmailAddress> items = new com.aspose.email.system.collections.generic.List<com.aspose.email.EmailAddress>();
    
    public com.aspose.email.EmailAddress getWork()
    {
        // Iterates this list's own enumerator, which comes from items, so the first match in list
        // order wins.
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            // Categories are compared through op_Equality, that is by display string, so a custom
            // category matches only one with the same description.
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), com.aspose.email.EmailAddressCategory.getWork()) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    public void setWork(com.aspose.email.EmailAddress value)
    {
        // The argument itself is changed before it is stored, so other holders of the same object
        // see the new category and flag; a null value throws here before anything is added.
        value.setCategory(com.aspose.email.EmailAddressCategory.getWork());
        value.setPrefered(true);
        // add sees the flag just set, so any earlier preferred work address is demoted and this
        // one becomes what getWork returns.
        this.add(value);
    }
    
    public com.aspose.email.EmailAddress getHome()
    {
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), com.aspose.email.EmailAddressCategory.getHome()) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    public void setHome(com.aspose.email.EmailAddress value)
    {
        value.setCategory(com.aspose.email.EmailAddressCategory.getHome());
        value.setPrefered(true);
        this.add(value);
    }
    
    public com.aspose.email.EmailAddress getEmail1()
    {
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), com.aspose.email.EmailAddressCategory.getEmail1()) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    public void setEmail1(com.aspose.email.EmailAddress value)
    {
        value.setCategory(com.aspose.email.EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        this.add(value);
    }
    
    public com.aspose.email.EmailAddress getEmail2()
    {
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), com.aspose.email.EmailAddressCategory.getEmail2()) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    public void setEmail2(com.aspose.email.EmailAddress value)
    {
        value.setCategory(com.aspose.email.EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        this.add(value);
    }
    
    public com.aspose.email.EmailAddress getEmail3()
    {
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), com.aspose.email.EmailAddressCategory.getEmail3()) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    public void setEmail3(com.aspose.email.EmailAddress value)
    {
        value.setCategory(com.aspose.email.EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        this.add(value);
    }
    
    /**
     * General form of the category getters; passing null returns the first preferred address whose
     * category is null.
     */
    public com.aspose.email.EmailAddress get_Item(com.aspose.email.EmailAddressCategory category)
    {
        for (com.aspose.email.EmailAddress addr : (Iterable<com.aspose.email.EmailAddress>) this)
        {
            if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), category) && addr.getPrefered())
            {
                return addr;
            }
        }
        
        return null;
    }
    
    /**
     * Same stamp-and-append steps as the named setters, for any category.
     */
    public void set_Item(com.aspose.email.EmailAddressCategory category, com.aspose.email.EmailAddress value)
    {
        value.setCategory(category);
        value.setPrefered(true);
        this.add(value);
    }
    
    /**
     * A value that is not an EmailAddress raises ClassCastException. Only a preferred address
     * triggers the demotion loop; a non-preferred one is appended without touching the others. If
     * the same object is already stored, the loop also clears its own flag before it is appended
     * again. Returns the new index, for example 2 when the list held two entries.
     */
    public int add(Object value)
    {
        com.aspose.email.EmailAddress address = (com.aspose.email.EmailAddress) value;
        
        if (address.getPrefered())
        {
            for (com.aspose.email.EmailAddress addr : items)
            {
                if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), address.getCategory()))
                {
                    addr.setPrefered(false);
                }
            }
        }
        
        items.addItem(address);
        return items.size() - 1;
    }
    
    /**
     * Goes through add(Object) so the demotion rule is applied in one place.
     */
    public void add(com.aspose.email.EmailAddress value)
    {
        this.add((Object) value);
    }
    
    public void insert(int index, Object value)
    {
        this.insert(index, (com.aspose.email.EmailAddress) value);
    }
    
    /**
     * Same demotion rule as add; the index is then passed unchecked to the inner list.
     */
    public void insert(int index, com.aspose.email.EmailAddress value)
    {
        if (value.getPrefered())
        {
            for (com.aspose.email.EmailAddress addr : items)
            {
                if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), value.getCategory()))
                {
                    addr.setPrefered(false);
                }
            }
        }
        
        items.insertItem(index, value);
    }
    
    /**
     * Demotes matching entries and then overwrites the slot. The outgoing entry is included in the
     * loop, so its flag is cleared too when its category matches.
     */
    @Override
    public void set_Item(int index, Object value)
    {
        com.aspose.email.EmailAddress address = (com.aspose.email.EmailAddress) value;
        
        if (address.getPrefered())
        {
            for (com.aspose.email.EmailAddress addr : items)
            {
                if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), address.getCategory()))
                {
                    addr.setPrefered(false);
                }
            }
        }
        
        items.set_Item(index, address);
    }
    
    @Override
    public com.aspose.email.EmailAddress get_Item(int index)
    {
        return items.get_Item(index);
    }
    
    /**
     * Typed counterpart of the override above, with the same demotion step.
     */
    public void set_Item(int index, com.aspose.email.EmailAddress value)
    {
        if (value.getPrefered())
        {
            for (com.aspose.email.EmailAddress addr : items)
            {
                if (com.aspose.email.EmailAddressCategory.op_Equality(addr.getCategory(), value.getCategory()))
                {
                    addr.setPrefered(false);
                }
            }
        }
        
        items.set_Item(index, value);
    }
    
    @Override
    public boolean contains(Object value)
    {
        return items.containsItem((com.aspose.email.EmailAddress) value);
    }
    
    public boolean contains(com.aspose.email.EmailAddress value)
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
        return items.indexOf((com.aspose.email.EmailAddress) value);
    }
    
    public int indexOf(com.aspose.email.EmailAddress value)
    {
        return items.indexOf(value);
    }
    
    /**
     * Removal promotes no other address, so after the preferred entry of a category is removed,
     * that category's getter returns null until a new preferred address is added.
     */
    public void remove(Object value)
    {
        items.removeItem((com.aspose.email.EmailAddress) value);
    }
    
    public void remove(com.aspose.email.EmailAddress value)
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
    public void copyTo(com.aspose.email.system.Array array, int index)
    {
        items.copyTo(array, index);
    }
    
    public void copyTo(com.aspose.email.EmailAddress [] array, int arrayIndex)
    {
        items.copyToTArray(array, arrayIndex);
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
    public com.aspose.email.system.collections.IEnumerator iterator()
    {
        return items.iterator();
    }
    
    /**
     * These interface entry points route back through add and insert, so the demotion rule also
     * holds for callers that use IList.
     */
    @Override
    public int addItem(Object item)
    {
        return this.add(item);
    }
    
    /**
     * Unlike remove, this calls the inner list's remove rather than removeItem.
     */
    @Override
    public void removeItem(Object item)
    {
        items.remove(item);
    }
    
    @Override
    public void insertItem(int index, Object item)
    {
        this.insert(index, item);
    }
}
