/*
 * Value-style record holding a one-byte kind, a BitMask source, an int length and an array of
 * RecordKey items, with copy, clone and structural equality. Copies are shallow: copyTo hands the
 * target the same source and items references, so changes to the array through one instance show
 * through the other. A static initializer registers a StructFactory with TypeConverter that
 * produces blank instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class BlockInfo extends Struct {

    private byte kind;

    private BitMask source;

    private int length;

    private RecordKey[] items;

    static {
        // Runs once at class load; the factory returns an instance with kind 0, length 0 and null
        // source and items.
        TypeConverter.registerFactory(BlockInfo.class, new StructFactory() {
            public BlockInfo create() {
                return new BlockInfo();
            }

            public Object newInstance() {
                return create();
            }
        });
    }

    public BlockInfo() {
    }

    BlockInfo(byte kind, BitMask source, int length, RecordKey[] items) {
        this.kind = kind;
        this.source = source;
        this.length = length;
        this.items = items;
    }

    byte getKind() {
        return this.kind;
    }

    int getLength() {
        return this.length;
    }

    RecordKey[] getItems() {
        return this.items;
    }

    /**
     * Overwrites all four fields of the target; the items array is assigned by reference, not
     * duplicated.
     */
    public void copyTo(BlockInfo to) {
        to.kind = this.kind;
        to.source = this.source;
        to.length = this.length;
        to.items = this.items;
    }

    /**
     * Returns a structural copy of this BlockInfo.
     */
    public BlockInfo copy() {
        BlockInfo result = new BlockInfo();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Two instances match when kind and length are equal and both source and items are equal
     * according to ObjectHelper.areEqual.
     */
    private boolean matches(BlockInfo that) {
        return (that.kind == kind && ObjectHelper.areEqual(that.source, source) && that.length == length && ObjectHelper
                .areEqual(that.items, items));
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode yields 0 for a null items array and otherwise combines the element
        // hashes in order, so reordering items changes the hash.
        result = prime * result + Arrays.hashCode(items);
        result = prime * result + kind;
        result = prime * result + length;
        result = prime * result + ((source == null) ? 0 : source.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof BlockInfo))
            return false;
        return matches((BlockInfo)obj);
    }

    /**
     * Clone and CloneTo are the Struct counterparts of clone and copyTo; CloneTo casts its
     * argument, so anything other than a BlockInfo raises ClassCastException.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object to) {
        this.copyTo((BlockInfo)to);
    }

}
