/*
 * Typed list of PropertyEntry objects on top of CollectionBase. Entries are kept in insertion
 * order, and the loaders walk them as Iterable<PropertyEntry>.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CollectionBase;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import java.util.Iterator;

final class PropertyEntryList extends CollectionBase
{
    public PropertyEntryList()
    {
    }

    public void addEntry(PropertyEntry entry)
    {
        getInnerList().addItem(entry);
    }

    public PropertyEntry getEntry(int index)
    {
        return TypeConverter.castAs(getInnerList().get_Item(index), PropertyEntry.class);
    }

    /**
     * Linear scan from the start that returns true at the first entry whose name
     * StringFormatter.areEqual matches; an empty list gives false.
     */
    public boolean containsName(String name)
    {
        {
            Iterator<PropertyEntry> iterator = getInnerList().iterator();
            PropertyEntry entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (StringFormatter.areEqual(entry.getName(), name))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Routes untyped index access through getEntry, so base-class callers get the same cast
     * result.
     */
    @Override
    public Object get_Item(int index)
    {
        return this.getEntry(index);
    }
}
