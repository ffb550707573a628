/*
 * Typed list of ArchiveEntry objects on top of CollectionBase; get_Item is overridden so it
 * returns the stored entry cast to ArchiveEntry, as getEntry does.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CollectionBase;

class ArchiveEntryList extends CollectionBase
{
    public int addEntry(ArchiveEntry value)
    {
        return super.getInnerList().addItem(value);
    }

    public ArchiveEntry getEntry(int index)
    {
        return (ArchiveEntry)super.getInnerList().get_Item(index);
    }

    @Override
    public Object get_Item(int index)
    {
        return getEntry(index);
    }
}
