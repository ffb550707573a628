/*
 * Holds the integer BY-list values of a recurrence rule within a range fixed at construction,
 * optionally accepting negated values. add validates each value against the range before storing
 * it. sort orders the stored values in place, and equals compares two collections as unordered
 * multisets. The copy constructor reuses the source's bounds and values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

public class ByNumberCollection extends Collection<Integer>
{
    /**
     * Inclusive bounds on the value itself, or on its magnitude when allowNegative is set.
     */
    private int min;
    private int max;
    private boolean allowNegative;

    ByNumberCollection(int minValue, int maxValue, boolean allowNegative)
    {
        this.min = minValue;
        this.max = maxValue;
        this.allowNegative = allowNegative;
    }

    ByNumberCollection(ByNumberCollection obj)
    {
        this(obj.min, obj.max, obj.allowNegative);

        // Values are added directly, without the range check in add.
        Iterator<Integer> iterator = obj.iterator();
        while (iterator.hasNext())
        {
            int value = iterator.next();
            get_Items().addItem(value);
        }
    }

    public int add(int value)
    {
        // With negatives allowed, only the magnitude is checked. For bounds 1..31, -5 passes as 5
        // and is stored as -5, while 0 and -32 fail. Without negatives, -5 fails against the lower
        // bound 1.
        int absValue = allowNegative ? MathHelper.abs(value) : value;
        if (absValue < this.min || absValue > this.max)
        {
            // When negatives are allowed, the message lists both the negative range and the
            // positive range.
            String error = allowNegative ?
                StringFormatter.format(StringDecoder.decode(new byte[] { }), new Object[] { Integer.valueOf(-max), Integer.valueOf(-min), Integer.valueOf(min), Integer.valueOf(max) }) :
                StringFormatter.format(StringDecoder.decode(new byte[] { }), new Object[] { Integer.valueOf(min), Integer.valueOf(max) });
            throw new ArgumentOutOfRangeException(error);
        }
        get_Items().addItem(value);
        // New values always go at the end, so the last index is returned.
        return get_Items().size() - 1;
    }

    public void add(int[] list)
    {
        // Values are added one at a time. The first out-of-range value throws and stops the loop,
        // and the values before it stay added.
        for (int i = 0; i < list.length; i++)
        {
            add(list[i]);
        }
    }

    public boolean contains(int value)
    {
        return containsItem(value);
    }

    /**
     * Sorts the underlying list in place through an ArrayList adapter.
     */
    public void sort()
    {
        ArrayList.adapter(getIList()).sort();
    }

    public Integer get(int index)
    {
        return get_Item(index);
    }

    public void set(int index, int value)
    {
        // This class applies no range check here, unlike add.
        set_Item(index, value);
    }

    public boolean equals(ByNumberCollection obj)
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

        // Matched values are removed from a copy so that duplicates count. For example, {1, 1, 2}
        // against {1, 2, 2} fails on the second 1.
        ByNumberCollection other = new ByNumberCollection(obj);
        for (int i = 0; i < size(); ++i)
        {
            boolean has = false;
            for (int j = 0; j < other.size(); ++j)
            {
                if (IntConverter.areEqual(get(i).intValue(), other.get(j)))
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
        if (ObjectHelper.getType(obj).getJavaClass() != TypeConverter.getType(ByNumberCollection.class))
        {
            return false;
        }
        return equals((ByNumberCollection)obj);
    }

    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with the order-insensitive equals.
        int hash = 0;

        return hash;
    }
}
