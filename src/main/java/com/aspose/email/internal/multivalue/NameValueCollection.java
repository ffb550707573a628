/*
 * Multi-valued string map in which each name owns an ArrayList of values kept by the base
 * collection. Adding appends to a name's list, setting replaces it, and reads either join the list
 * with commas or return it as an array. The joined value of every entry is cached for copyTo. Each
 * change calls invalidateCache first, so the cache is rebuilt on the next copy.
 */
package com.aspose.email.internal.multivalue;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

public class NameValueCollection extends NameObjectCollectionBase {
    /**
     * Returns every value for the name joined by commas, or null when the name is missing or has
     * no values.
     */
    public String getValue(String name) {
        return getJoinedValue(name);
    }

    public void setValue(String name, String value) {
        replaceValue(name, value);
    }

    public void add(String name, String value) {
        addValue(name, value);
    }

    /**
     * Throws NotSupportedException on a read-only collection. A new name gets a list even when
     * value is null, so the name exists with no values; a null value for an existing name adds
     * nothing, though the cache is still cleared.
     */
    public void addValue(String name, String value) {
        if (this.isReadOnly()) {
            throw new NotSupportedException("Collection is read-only");
        }

        invalidateCache();

        ArrayList values = (ArrayList) baseGet(name);
        if (values == null) {
            values = new ArrayList();

            if (value != null) {
                values.addItem(value);
            }

            baseAdd(name, values);

        } else if (value != null) {
            values.addItem(value);
        }
    }

    /**
     * Checks run in order: null destination, negative index, multi-dimensional array, then room
     * for size() entries from index. It copies one joined string per entry, so entries a=[x,y] and
     * b=[z] give "x,y" and "z".
     */
    @Override
    public void copyTo(Array dest, int index) {
        // argument checking
        if (dest == null) {
            throw new ArgumentNullException("dest", "Null argument - dest");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "index is less than 0");
        }

        if (dest.getRank() > 1) {
            throw new ArgumentException("dest", "multidim");
        }

        // For example, a 5-slot array with index 3 leaves 2 slots, so a collection of 3 entries is
        // rejected.
        if (dest.getLength() - index < size()) {
            throw new ArgumentException("The number of elements in the collection is greater than the available space from index to the end of the destination array");
        }

        // sync
        if (cachedValues == null) {
            rebuildValuesCache();
        }

        // copy values to preallocated array
        Array.copy(Array.boxing(cachedValues), 0, dest, index, cachedValues.length);
    }

    /*
        Cache
    */

    private String[] cachedKeys = null;
    /**
     * Joined value per entry in entry order; null means stale, and copyTo rebuilds it.
     */
    private String[] cachedValues = null;

    /**
     * Joins each entry's values by position; entries with no values become null.
     */
    private void rebuildValuesCache() {
        cachedValues = null;

        int n = size();
        cachedValues = new String[n];

        for (int i = 0; i < n; i++) {
            cachedValues[i] = getJoinedValueAt(i);
        }
    }

    public String getJoinedValueAt(int index) {
        return joinValues((ArrayList) baseGet(index));
    }

    public String getJoinedValue(String name) {
        return joinValues((ArrayList) baseGet(name));
    }

    /**
     * Returns null for a missing or empty list. With three or more values the builder is presized
     * to the total string length plus n, one more than the n-1 commas need; for example
     * ["ab","c","de"] reserves 8 and yields "ab,c,de".
     */
    private static String joinValues(ArrayList values) {
        if (values == null) {
            return null;
        }

        int n = values.size();
        switch (n) {
            case 0:
                return null;

            case 1:
                return (String) values.get_Item(0);

            case 2:
                return StringFormatter.concat(new Object[]{(String) values.get_Item(0), ',', (String) values.get_Item(1)});

            default:
                int len = n; // separators

                for (int i = 0; i < n; i++) {
                    len += ((String) values.get_Item(i)).length();
                }

                StringAccumulator sb = new StringAccumulator((String) values.get_Item(0), len);
                for (int i = 1; i < n; i++) {
                    sb.append(',');
                    sb.append(values.get_Item(i));
                }

                return sb.toString();

        }

    }

    public String getValueAt(int index) {
        return baseGetKey(index);
    }

    public String[] getValues(String name) {
        return toStringArray((ArrayList) baseGet(name));

    }

    /**
     * Returns null rather than an empty array for a missing or empty list.
     */
    private static String[] toStringArray(ArrayList collection) {
        if (collection == null) {
            return null;
        }

        int n = collection.size();

        if (n == 0) {
            return null;
        }

        String[] strings = new String[n];
        collection.copyTo(Array.boxing(strings));
        return strings;
    }

    public void removeKey(String name) {
        if (isReadOnly()) {
            throw new NotSupportedException("Collection is read-only");
        }

        // invalidate cache
        invalidateCache();

        baseRemove(name);
    }

    /**
     * A non-null value replaces the list with one holding only that value; a null value stores
     * null under the name instead of an empty list.
     */
    public void replaceValue(String name, String value) {
        if (isReadOnly()) {
            throw new NotSupportedException("Collection is read-only");
        }

        invalidateCache();

        ArrayList values = new ArrayList();

        if (value != null) {
            values.addItem(value);
            baseSet(name, values);
        } else {
            baseSet(name, (Object) null);
        }
    }

    //// <summary>
    //// invalidate object's cache
    //// </summary>
    protected void invalidateCache() {
        // Clears both caches; copyTo rebuilds cachedValues when it next runs.
        cachedKeys = null;
        cachedValues = null;
    }
}
