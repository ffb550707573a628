/*
 * A value struct of a short code, a label and a count. Copying, cloning, equality and hashing are
 * all based on these three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CodeEntry
        extends Struct {
    public CodeEntry() {
    }

    /**
     * Overwrites all three fields of target; the label String reference is shared, not duplicated.
     */
    public void copyTo(CodeEntry target) {
        target.code = this.code;
        target.label = this.label;
        target.count = this.count;
    }

    public CodeEntry copy() {
        CodeEntry result = new CodeEntry();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    CodeEntry(short code, String label, int count) {
        this.code = code;
        this.label = label;
        this.count = count;
    }

    short code;
    String label;
    int count;

    private boolean valueEquals(CodeEntry other) {
        // Two entries are equal only when code, label and count all match.
        return (other.code == this.code) && (ObjectHelper.areEqual(other.label, this.label)) && (other.count == this.count);
    }

    @Override
    public int hashCode() {
        int i = 31;
        int hash = 1;
        // Example: code 1, a null label and count 2 give 31*1+1=32, then 31*32+0=992, then
        // 31*992+2=30754.
        hash = 31 * hash + this.code;
        hash = 31 * hash + (this.label == null ? 0 : this.label.hashCode());
        hash = 31 * hash + this.count;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CodeEntry)) {
            return false;
        }
        return valueEquals((CodeEntry) obj);
    }

    /**
     * The Struct copy hooks route to copy and copyTo; CloneTo casts target, so any other type
     * throws ClassCastException.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CodeEntry) target);
    }
}
