package com.aspose.email;

import com.aspose.email.internal.runtime.LongHelper;
import com.aspose.email.internal.core.ObjectHelper;

/**
 * Represents a reference to a content block, encapsulating its low-bit encoding rules.
 */
class BlockRef {
    private final boolean flag;
    private final long alignedValue;
    private final long rawValue;

    /**
     * Initializes a default instance representing no block.
     */
    public BlockRef() {
        this.rawValue = 0;
        this.alignedValue = this.rawValue;
        this.flag = false;
    }

    /**
     * Initializes an instance from the provided raw value.
     *
     * @param value raw stored value
     * @param mode  0 to use the full 64-bit value; otherwise only the low 32 bits are used
     */
    public BlockRef(long value, int mode) {
        this.rawValue = value;

        if (mode == 0) {
            this.alignedValue = this.rawValue & (~1L);
            this.flag = ((this.rawValue & 2L) >> 1) == 1;
        } else {
            long x86Value = 0xFFFFFFFFL & this.rawValue;
            this.alignedValue = x86Value & (~1L);
            this.flag = ((x86Value & 2L) >> 1) == 1;
        }
    }

    /**
     * Gets the block reference without the lowest bit.
     *
     * @return aligned block reference
     */
    public long getAlignedValue() {
        return this.alignedValue;
    }

    /**
     * Gets the raw stored value.
     *
     * @return raw block reference value
     */
    public long getRawValue() {
        return this.rawValue;
    }

    /**
     * Indicates whether the block is marked with the flag bit.
     *
     * @return true if flag bit is set; otherwise, false
     */
    public boolean isInternal() {
        return this.flag;
    }

    /**
     * Determines whether the raw stored value matches another instance.
     *
     * @param other other instance
     * @return true if raw values match; otherwise, false
     */
    protected boolean isSameRaw(BlockRef other) {
        return this.rawValue == other.rawValue;
    }

    /**
     * Indicates whether two instances are equal.
     *
     * @param obj object to compare
     * @return true if equal; otherwise, false
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return isSameRaw((BlockRef) obj);
    }

    /**
     * Gets hash code based on the raw value.
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        return LongHelper.getHashCode(this.rawValue);
    }
}
