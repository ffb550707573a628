/*
 * Holds MAPI properties keyed by numeric tag, in a sorted dictionary plus a separate list of tags
 * in the order they were first added. Every add, set, remove and clear updates both structures, so
 * the tag list and the dictionary keys always hold the same tags. Enumeration and getValues go
 * through the sorted dictionary, while getKeys returns the insertion-ordered list, so the two may
 * list tags in different orders. The overloads taking a boxed Long or a KeyValuePair forward to
 * the long-based methods. It also decodes one property's data on first request and keeps the
 * decoded bytes.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

public class MapiPropertyCollection
        implements com.aspose.email.system.collections.generic.IGenericDictionary<Long, MapiProperty> {
    private com.aspose.email.system.collections.generic.SortedDictionary<Long, MapiProperty> sortedItems
            = new com.aspose.email.system.collections.generic.SortedDictionary<Long, MapiProperty>();
    /**
     * Tags in first-insertion order, each tag listed at most once, because tags are appended only
     * when the dictionary does not yet hold them.
     */
    private List<Long> keys;
    /**
     * A null value means not yet decoded or nothing to decode.
     */
    private byte[] cachedBytes;

    public MapiPropertyCollection() {
        this.keys = new List<Long>();
    }

    // Decoded lazily from property 0x10090102 and kept for later calls.
    byte[] getCachedBytes() {
        // When decoding gives null because the property or its data is missing, null is stored, so
        // the lookup is retried on every later call.
        if (this.cachedBytes != null) {
            return this.cachedBytes;
        }
        MapiProperty prop = containsKey(269025538) ? get_Item(269025538) : null;
        this.cachedBytes = ((prop == null) || (prop.getData() == null)) ? null
                : new RtfDecompressor().decompress(prop.getData());
        return this.cachedBytes;
    }

    /**
     * Replaces the decoded bytes directly; passing null makes the next getCachedBytes decode from
     * the property again.
     */
    void setCachedBytes(byte[] value) {
        this.cachedBytes = value;
    }

    @Override
    public IGenericCollection<Long> getKeys() {
        return keys;
    }

    @Override
    public IGenericCollection getValues() {
        return this.sortedItems.getValues();
    }

    public IGenericCollection<Long> get_Keys() {
        return keys;
    }

    public IGenericCollection<MapiProperty> get_Values() {
        return this.sortedItems.getValues();
    }

    @Override
    public int size() {
        return this.sortedItems.size();
    }

    @Override
    public boolean isReadOnly() {
        return this.sortedItems.isReadOnly();
    }

    /**
     * Gives null for an absent tag instead of letting the dictionary lookup fail.
     */
    public MapiProperty get_Item(long tag) {
        if (!this.sortedItems.containsKey(tag)) {
            return null;
        }
        return this.sortedItems.get_Item(tag);
    }

    /**
     * Inserts or overwrites. The tag list grows only on first insertion, so overwriting a tag
     * keeps its original position in getKeys.
     */
    public void set_Item(long tag, MapiProperty value) {
        if (!this.sortedItems.containsKey(tag)) {
            this.keys.addItem(tag);
        }
        this.sortedItems.set_Item(tag, value);
    }

    /**
     * Linear scan in enumeration order, comparing each stored property's descriptor. The first
     * match wins, and null is returned when none match.
     */
    public MapiProperty get_Item(PropertyDescriptor pd) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue().getDescriptor(), pd)) {
                return property.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces only an entry whose descriptor already matches, keeping that entry's tag; it never
     * adds one and throws IllegalAccessError when no descriptor matches.
     */
    public void set_Item(PropertyDescriptor pd, MapiProperty value) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue().getDescriptor(), pd)) {
                set_Item(property.getKey(), value);
                return;
            }
        }
        throw new IllegalAccessError(
                com.aspose.email.internal.core.StringFormatter.format("Unexpected value is discovered: {0}",
                        new Object[]{pd}));
    }

    /**
     * Same insert-or-overwrite rule as set_Item, so a duplicate tag replaces the stored property
     * rather than being rejected.
     */
    public void add(long tag, MapiProperty property) {
        try {
            if (!this.sortedItems.containsKey(tag)) {
                this.keys.addItem(tag);
            }
            this.sortedItems.set_Item(tag, property);
        } catch (ArgumentException localArgumentException) {
        }
    }

    /**
     * Adds up getSize of every stored property in an int.
     */
    int getTotalSize() {
        int sum = 0;
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getValues()) {
            sum += prop.getSize();
        }
        return sum;
    }

    /**
     * Builds a new collection holding only named properties that the storage resolves, keyed by
     * each resolved property's own tag. An empty collection or a null storage gives an empty
     * result, and this collection is left unchanged.
     */
    MapiPropertyCollection mapNamedProperties(MapiNamedPropertyMappingStorage storage) {
        MapiPropertyCollection res = new MapiPropertyCollection();
        if (getValues().size() == 0) {
            return res;
        }
        if (storage == null) {
            return res;
        }
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getValues()) {
            if (prop.isNamed()) {
                MapiNamedProperty namedProp = storage.getNamedProperty(prop);
                if (namedProp != null) {
                    res.add(namedProp.getTag(), namedProp);
                }
            }
        }
        return res;
    }

    public boolean containsKey(long tag) {
        return this.sortedItems.containsKey(tag);
    }

    public boolean remove(long tag) {
        // The tag is dropped from the list only when the dictionary actually removed it, which
        // keeps the two structures in step.
        boolean res = this.sortedItems.removeItemByKey(tag);
        if (res) {
            this.keys.removeItem(tag);
        }
        return res;
    }

    /**
     * valueHolder acts as an out parameter; the result and what lands in it come straight from the
     * dictionary.
     */
    public boolean tryGetValue(long tag, com.aspose.email.MapiProperty[] valueHolder) {
        return this.sortedItems.tryGetValue(tag, valueHolder);
    }

    public void add(KeyValuePair<Long, MapiProperty> item) {
        add(item.getKey().longValue(), item.getValue());
    }

    @Override
    public void clear() {
        this.sortedItems.clear();
        this.keys.clear();
    }

    public boolean contains(KeyValuePair<Long, MapiProperty> item) {
        // Matches on key and value together, using a clone of the pair.
        return this.sortedItems.containsItem(item.Clone());
    }

    public void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex) {
        this.sortedItems.copyToTArray(array, arrayIndex);
    }

    public boolean remove(KeyValuePair<Long, MapiProperty> item) {
        // A pair is removed only when both key and value match; only then is its tag taken out of
        // the list.
        boolean res = this.sortedItems.removeItem(item.Clone());
        if (res) {
            this.keys.removeItem(item.getKey());
        }
        return res;
    }

    @Override
    public IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator() {
        return this.sortedItems.iterator();
    }

    @Override
    public void addItem(KeyValuePair<Long, MapiProperty> item) {
        add(item);
    }

    @Override
    public boolean containsItem(KeyValuePair<Long, MapiProperty> item) {
        return contains(item);
    }

    @Override
    public void copyToTArray(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }

    @Override
    public boolean removeItem(KeyValuePair<Long, MapiProperty> item) {
        return remove(item);
    }

    @Override
    public void addItem(Long tag, MapiProperty property) {
        add(tag.longValue(), property);
    }

    @Override
    public boolean containsKey(Long tag) {
        return containsKey(tag.longValue());
    }

    @Override
    public MapiProperty get_Item(Long tag) {
        return get_Item(tag.longValue());
    }

    @Override
    public boolean removeItemByKey(Long tag) {
        return remove(tag.longValue());
    }

    @Override
    public void set_Item(Long tag, MapiProperty value) {
        set_Item(tag.longValue(), value);
    }

    @Override
    public boolean tryGetValue(Long tag, Object[] valueHolder) {
        // The cast throws ClassCastException if the caller's array is not a MapiProperty array.
        return tryGetValue(tag.longValue(), (MapiProperty[]) valueHolder);
    }
}
