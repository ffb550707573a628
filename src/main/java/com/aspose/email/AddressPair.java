/*
 * Holds an address and a display name as a copyable value. copy, both clone methods and CloneTo
 * all produce or fill an instance through copyTo. equals and hashCode depend only on the two
 * strings, so pairs with equal strings are equal and hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class AddressPair extends Struct {
    public AddressPair() {
    }

    AddressPair(String a, String n) {
        address = a;
        displayName = n;
    }

    String address;
    String displayName;

    /**
     * Overwrites both fields of the given target rather than creating one, which is how copy and
     * CloneTo share this code.
     */
    public void copyTo(AddressPair str) {
        str.address = address;
        str.displayName = displayName;
    }

    public AddressPair copy() {
        AddressPair str = new AddressPair();
        copyTo(str);
        return str;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(AddressPair value_) {
        return ObjectHelper.areEqual(value_.address, this.address)
                && ObjectHelper.areEqual(value_.displayName, this.displayName);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null fields add 0, so a pair with both fields null hashes to 31 * (31 * 1 + 0) + 0 =
        // 961.
        result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        assert o != null;
        if (ObjectHelper.referenceEquals(null, o)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, o)) {
            return true;
        }

        // Subclass instances also pass this test and are then compared field by field.
        if (!(o instanceof AddressPair)) {
            return false;
        }

        return fieldsEqual((AddressPair) o);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast throws ClassCastException when the target is not an AddressPair.
        copyTo((AddressPair) target);
    }
}
