/*
 * A value struct wrapping a single byte, with copy, clone and value-based equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CodeLength
        extends Struct {
    public CodeLength() {
    }

    public void copyTo(CodeLength target) {
        target.value = this.value;
    }

    public CodeLength copy() {
        CodeLength result = new CodeLength();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    CodeLength(byte value) {
        this.value = value;
    }

    byte value;

    private boolean valueEquals(CodeLength other) {
        return (other.value == this.value);
    }

    @Override
    public int hashCode() {
        int i = 31;
        int hash = 1;
        // Example: a value of 5 hashes to 31+5=36, and a value of -1 hashes to 30, because the
        // byte is sign-extended.
        hash = 31 * hash + this.value;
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
        if (!(obj instanceof CodeLength)) {
            return false;
        }
        return valueEquals((CodeLength) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast means a target that is not a CodeLength throws ClassCastException.
        copyTo((CodeLength) target);
    }
}
