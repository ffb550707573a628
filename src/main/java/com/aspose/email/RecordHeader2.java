/*
 * Value-type record of a kind, flags, a char code, a length, an enabled flag and a label, compared
 * and hashed field by field. copyTo, duplicate and both clone methods copy every field into a new
 * or given instance, with the label string reference shared. The fields are package-private, so
 * direct writes from the package change the results of equals and hashCode.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class RecordHeader2 extends Struct
{
    short kind;
    short flags;
    char code;
    short length;
    boolean enabled;
    String label;
    public RecordHeader2() {
        
    }
    RecordHeader2(short kind, short flags, char code, short length, boolean enabled, String label) {
        this.kind = kind;
        this.flags = flags;
        this.code = code;
        this.length = length;
        this.enabled = enabled;
        this.label = label;
        
    }
    
    /**
     * Overwrites every field of the target; a null target throws NullPointerException.
     */
    public void copyTo(RecordHeader2 target) {
        target.kind = this.kind;
        target.flags = this.flags;
        target.code = this.code;
        target.length = this.length;
        target.enabled = this.enabled;
        target.label = this.label;
        
    }
    public final RecordHeader2 duplicate() {
        RecordHeader2 target = new RecordHeader2();
        this.copyTo(target);
        return target;
        
    }
    @Override
    public Object clone() {
        return this.duplicate();
    }
    
    private boolean valueEquals(RecordHeader2 other) {
        
        // All six fields must match; the label is compared through ObjectHelper.areEqual rather
        // than by reference.
        return (other.kind == this.kind) && (other.flags == this.flags) && (other.code == this.code) && (other.length == this.length) && (other.enabled == this.enabled) && ObjectHelper.areEqual(other.label, this.label);
        
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the constants 1231 and 1237 for the flag, as Boolean.hashCode does, then folds in
        // each numeric field and the label's hash with prime 31. A null label adds 0.
        result = prime * result + (this.enabled ? 1231 : 1237);
        result = prime * result + this.code;
        result = prime * result + this.length;
        result = prime * result + this.kind;
        result = prime * result + this.flags;
        result = prime * result + ((this.label == null) ? 0 : this.label.hashCode())
        ;
        return result;
        
    }
    
    @Override
    public boolean equals(final Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof RecordHeader2))
            return false;
        return this.valueEquals( (RecordHeader2) obj);
        
    }
    
    @Override
    public Object Clone() {
        return this.duplicate();
        
    }
    @Override
    public void CloneTo(Object target) {
        this.copyTo( (RecordHeader2)target);
        
    }
    
}
