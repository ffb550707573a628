/*
 * Value-style pair of a selection flag and a name that copies and compares field by field. copy,
 * clone and Clone each return a fresh Flagged, while CloneTo fills an existing one.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

public class Flagged extends Struct {
    public boolean selected;
    public String name;

    public void copyTo(Flagged target) {
        target.selected = this.selected;
        target.name = this.name;
    }

    public Flagged copy() {
        Flagged temp = new Flagged();
        copyTo(temp);
        return temp;
    }

    public Object clone() {
        return copy();
    }

    private boolean equalsFields(Flagged other) {
        return other.selected == this.selected && ObjectHelper.areEqual(other.name, this.name);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof Flagged)) return false;
        return equalsFields((Flagged)obj);
    }

    @Override
    public int hashCode() {
        // The flag counts as 0 or 1 and a null name counts as 0, so a matching flag and name give
        // matching hashes.
        return 31 * (selected ? 1 : 0) + (name != null ? name.hashCode() : 0);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException if target is not a Flagged.
        copyTo((Flagged)target);
    }
}
