/*
 * Mutable value holding a sign flag, an index and a label; copy, clone and Clone each produce a
 * new entry with the same three fields, and equality and hashing use all three.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

public class LabelEntry extends Struct {
    public boolean signedFlag;
    public int index;

    public String label;


    public void copyTo(LabelEntry dst) {
        dst.signedFlag = signedFlag;
        dst.index = index;
        dst.label = label;
    }

    public LabelEntry copy() {
        LabelEntry dst = new LabelEntry();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(LabelEntry value) {
        return value.signedFlag == this.signedFlag && value.index == this.index && ObjectHelper.areEqual(value.label, this.label);
    }

    @Override
    public boolean equals(Object value) {
        // With assertions enabled, a null argument raises AssertionError; otherwise the check
        // below returns false.
        assert value != null;
        if (ObjectHelper.referenceEquals(null, value)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, value)) {
            return true;
        }
        if (!(value instanceof LabelEntry)) {
            return false;
        }
        return fieldsEqual((LabelEntry) value);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Example: signedFlag true, index 2 and label null give 31 * (31 * 1 + 2) + 0 = 1023.
        result = 31 * result + (this.signedFlag ? 1 : 0);
        result = 31 * result + this.index;
        result = 31 * result + ((this.label != null) ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a LabelEntry raises ClassCastException.
        copyTo((LabelEntry) target);
    }

}
