/*
 * Keeps vCard properties in insertion order in a growable array and finds them by property name.
 * Only the first count slots are live, and every index check, copy and scan stops at count.
 * Inserts grow the array by doubling through setCapacity, and removals shift later items left. The
 * name methods all match through the same comparison as indexOf.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VCardPropertyCollection implements IList
{
    /**
     * Backing array whose length is the capacity; slots from count onward hold null.
     */
    private VCardProperty[] items;
    private int count;
    private Object syncRoot;

    public int getCapacity()
    {
        return this.items != null ? this.items.length : 0;
    }

    public void setCapacity(int value)
    {
        // A new capacity must exceed count, so the array can never shrink to or below the live
        // items; the growth in insertItem always asks for more than count.
        if (value <= this.count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (this.getCapacity() == value)
        {
            return;
        }

        VCardProperty[] temp = new VCardProperty[value];
        if (this.count > 0)
        {
            // Only the live prefix is copied into the new array.
            Array.copy(Array.boxing(this.items), Array.boxing(temp), this.size());
        }

        this.items = temp;
    }

    @Override
    public int size()
    {
        return this.count;
    }

    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    @Override
    public Object getSyncRoot()
    {
        // Made lazily under a lock on this, and checked again inside so two racing callers still
        // get one object.
        if (this.syncRoot == null)
        {
            synchronized (this)
            {
                if (this.syncRoot == null)
                {
                    this.syncRoot = new Object();
                }
            }
        }

        return this.syncRoot;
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
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return this.items[index];
    }

    @Override
    public void set_Item(int index, Object value)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if ((value != null) && !(value instanceof VCardProperty))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        this.items[index] = (VCardProperty)value;
    }

    @Override
    public int addItem(Object value)
    {
        this.insertItem(this.count, value);
        // insertItem has just raised count, so count - 1 is the index of the appended item.
        return this.count - 1;
    }

    @Override
    public void clear()
    {
        // A fresh array of the same capacity drops the references to the old items without
        // shrinking.
        this.items = new VCardProperty[this.getCapacity()];
        this.count = 0;
    }

    @Override
    public boolean contains(Object value)
    {
        return this.indexOf(value) > -1;
    }

    // Looks up an entry by its name.
    @Override
    public int indexOf(Object value)
    {
        // Takes a property name, not a property; any other non-null type is rejected, so contains
        // and removeItem also work by name.
        if ((value != null) && !(value instanceof String))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        for (int i = 0; i < this.count; i++)
        {
            if (StringFormatter.areEqual(this.items[i].getName(), (String)value, (short)5))
            {
                return i;
            }
        }

        return - 1;
    }

    @Override
    public void insertItem(int index, Object value)
    {
        if ((value != null) && !(value instanceof VCardProperty))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (index < 0 || index > this.count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Capacity grows from 0 to 4, then doubles (4, 8, 16 and so on) each time the array is
        // full.
        if (this.getCapacity() == this.count)
        {
            if (this.getCapacity() == 0)
            {
                this.setCapacity(4);
            }
            else
            {
                this.setCapacity(2 * this.getCapacity());
            }
        }

        // Shifts from the end backwards so nothing is overwritten: with count 3, inserting at 1
        // moves slot 2 to slot 3, then slot 1 to slot 2, then writes slot 1.
        for (int i = this.count - 1; i >= index; i--)
        {
            this.items[i + 1] = this.items[i];
        }

        this.items[index] = (VCardProperty)value;
        this.count++;
    }

    @Override
    public void removeItem(Object value)
    {
        // When no entry has that name, indexOf gives -1 and removeAt throws.
        this.removeAt(this.indexOf(value));
    }

    @Override
    public void removeAt(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        for (int i = index + 1; i < this.size(); ++i)
        {
            this.items[i - 1] = this.items[i];
        }

        // Clears the vacated last slot so the array keeps no extra reference to the moved item.
        this.items[--this.count] = null;
    }

    @Override
    public void copyTo(Array array, int index)
    {
        Array.copy(Array.boxing(this.items), 0, array, index, this.count);
    }

    @Override
    public IEnumerator iterator()
    {
        // Iterates over a snapshot of the live items, so later changes to the collection don't
        // reach an iterator already handed out.
        VCardProperty[] temp = new VCardProperty[count];
        Array.copy(Array.boxing(this.items), Array.boxing(temp), count);
        return Array.boxing(temp).iterator();
    }

    public VCardProperty getByName(String name)
    {
        int i = this.indexOf(name);
        if (i < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return this.items[i];
    }

    public void setByName(String name, VCardProperty value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int i = this.indexOf(name);
        if (i < 0)
        {
            // An absent name appends value as is; value's own name isn't checked against the name
            // looked up.
            this.addItem(value);
        }
        else
        {
            // Only the first entry with that name is replaced, and later duplicates stay.
            this.items[i] = value;
        }
    }

    public VCardProperty[] getAllByName(String name)
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.count; i++)
        {
            if (StringFormatter.areEqual(items[i].getName(), name, (short)5))
            {
                list.addItem(items[i]);
            }
        }

        return (VCardProperty[])Array.unboxing(list.toArray(TypeConverter.typeOf(VCardProperty.class)));
    }

    public void removeAllByName(Object name)
    {
        // Searches again from the start after each removal, since removeAt shifts later items
        // down, and stops once no entry with the name is left.
        for (int i = this.indexOf(name); i >= 0; i = this.indexOf(name))
        {
            this.removeAt(i);
        }
    }
}
