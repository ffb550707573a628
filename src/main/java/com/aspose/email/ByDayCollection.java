/*
 * Holds the BYDAY weekday entries of a recurrence rule and compares collections as unordered
 * multisets. The add overloads wrap integers in ByDay objects, where an occurrence of 0 means
 * every occurrence of that weekday. contains matches on the weekday alone. containsOccurrence also
 * compares occurrences after passing both through RecurrenceDates.normalizeOccurrence.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Iterator;

public class ByDayCollection extends Collection<ByDay>
{
    ByDayCollection()
    {
    }

    /**
     * Adds references to the same ByDay objects rather than new instances; equals uses this to get
     * a scratch list it can remove items from.
     */
    ByDayCollection(ByDayCollection obj)
    {
        Iterator<ByDay> enumerator = obj.iterator();
        while (enumerator.hasNext())
        {
            get_Items().addItem(enumerator.next());
        }
    }

    public int add(ByDay value)
    {
        get_Items().addItem(value);
        // The index comes from a lookup rather than from the size, so an earlier equal entry's
        // position may be returned.
        return get_Items().indexOfItem(value);
    }

    public int add(int byday)
    {
        // Occurrence 0 makes the entry match all occurrences of the weekday.
        ByDay val = new ByDay(0, byday);
        get_Items().addItem(val);
        return get_Items().indexOfItem(val);
    }

    public int add(int nthOccurrence, int byday)
    {
        ByDay val = new ByDay(nthOccurrence, byday);
        get_Items().addItem(val);
        return get_Items().indexOfItem(val);
    }

    public ByDay get(int index)
    {
        return get_Item(index);
    }

    public void set(int index, ByDay value)
    {
        set_Item(index, value);
    }

    // true when an item has the same weekday and either matches every occurrence
    // or the same normalized occurrence
    boolean containsOccurrence(ByDay day, int occurrenceCount)
    {
        for (int i = 0; i < size(); i++)
        {
            ByDay bd = get_Items().get_Item(i);
            // An all-occurrences entry matches any occurrence of the same weekday; otherwise both
            // occurrences are normalized against occurrenceCount before they are compared.
            if (bd.getDayOfWeek() == day.getDayOfWeek() && (bd.isAllOccurrences() ||
                RecurrenceDates.normalizeOccurrence(bd.getNthOccurrence(), occurrenceCount) ==
                RecurrenceDates.normalizeOccurrence(day.getNthOccurrence(), occurrenceCount)))
            {
                return true;
            }
        }

        return false;
    }

    public boolean contains(int day)
    {
        for (int i = 0; i < size(); i++)
        {
            ByDay bd = get_Items().get_Item(i);
            // Only the weekday is compared; the occurrence number is ignored.
            if (bd.getDayOfWeek() == day)
            {
                return true;
            }
        }

        return false;
    }

    public boolean equals(ByDayCollection obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (size() != obj.size())
        {
            return false;
        }

        // Each matched item is removed from the copy, so duplicates must pair off one for one. For
        // example, [MO, MO, TU] against [MO, TU, TU] finds no second MO and returns false.
        ByDayCollection other = new ByDayCollection(obj);
        for (int i = 0; i < size(); ++i)
        {
            boolean has = false;
            for (int j = 0; j < other.size(); ++j)
            {
                if (get(i).equals(other.get(j)))
                {
                    has = true;
                    other.removeAt(j);
                    break;
                }
            }

            if (!has)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // Compares the runtime type with ByDayCollection itself rather than using instanceof.
        if (ObjectHelper.getType(obj).getJavaClass() != TypeConverter.getType(ByDayCollection.class))
        {
            return false;
        }
        return equals((ByDayCollection)obj);
    }

    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with the order-insensitive equals.
        int hash = 0;

        return hash;
    }
}
