/*
 * Keeps a set of up to 32 flags in the low 32 bits of a long, mapping an argument's low 16 bits to
 * one bit: values up to 47 use bit (value - 17), and every larger value shares the top bit
 * 0x80000000. Copying, equality and hashing all work on the raw bits field alone.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class BitMask extends Struct {
    /**
     * Keeps only the low 32 bits, so isEmpty and isSet ignore anything stored above them.
     */
    private static final long mask = 0xffffffffL;
    long bits;
    static final BitMask allBits = new BitMask(mask);

    public BitMask() {

    }

    BitMask(long bits0) {
        bits = bits0;
    }

    /* methods */

    boolean isEmpty() {
        return (bits & mask) == 0;
    }

    /**
     * Only the low 16 bits of the argument count, so 0x10014 and 20 test the same flag.
     */
    boolean isSet(int arg) {
        int argInt = arg & 0x0000ffff;
        return (bits & mask & (argInt <= 47 ? (1 << (argInt - 17)) : 0x80000000L)) != 0;
    }

    /**
     * Example: set(20) gives argInt 20, shift 3, so bits |= 8; set(60) is above 47 and sets the
     * top bit 0x80000000.
     */
    void set(int arg) {
        int argInt = arg & 0x0000ffff;
        bits |= (argInt <= 47 ? ((1l << ((argInt - 17) & 0x1f)) & mask)
                : 0x80000000l);
    }

    void clear(int arg) {
        int argInt = arg & 0x0000ffff;
        bits &= (argInt <= 47 ? ~(1 << (argInt - 17)) : 0x7fffffffl);
    }

    void reset() {
        bits = 0;
    }

    /* public methods */

    public void copyTo(BitMask value) {
        value.bits = bits;
    }

    public BitMask copy() {
        BitMask instance = new BitMask();
        copyTo(instance);
        return instance;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    private boolean equalsBits(BitMask compareValue) {
        return compareValue.bits == bits;
    }

    /* overrides */

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high 32 bits into the low 32 with XOR so the whole long affects the hash.
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions disabled, a null argument reaches the check below and the result is
        // false.
        assert (obj != null);

        if (null == obj)
            return false;

        if (this == obj)
            return true;

        if (!(obj instanceof BitMask))
            return false;

        return equalsBits((BitMask) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((BitMask) target);
    }

}
