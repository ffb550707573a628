/*
 * Keeps IntPair values in the inherited inner list, with typed add, get and set. get_Item is
 * overridden so indexed access returns the same IntPair that get returns.
 */
package com.aspose.email;

class IntPairList extends com.aspose.email.internal.collections.CollectionBase {
    public void add(IntPair pair) {
        getInnerList().addItem(pair);
    }

    public IntPair get(int index) {
        return (IntPair) getInnerList().get_Item(index);
    }

    public void set(int index, IntPair value) {
        getInnerList().set_Item(index, value);
    }

    @Override
    public Object get_Item(int index) {
        return get(index);
    }

}
