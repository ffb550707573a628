/*
 * Value pair of two short codes whose toString shows them as flag names from RecordTable.TypeMasks
 * and RecordTable.AttributeMasks between fixed separator strings. Equality and hashing use both
 * fields, and copies are made field by field.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

class TokenPair extends Struct {

    private short primary;

    private short secondary;

    public TokenPair() {
    }

    /**
     * Arguments come in as field then property and are stored as primary and secondary.
     */
    TokenPair(short field, short property) {
        this.secondary = property;
        this.primary = field;
    }

    @Override
    public String toString() {
        // primary is named through TypeMasks and secondary through AttributeMasks, joined with two
        // decoded separator strings.
        return StringFormatter
                .concat(new String[] {
                        EnumExtensions
                                .toString(RecordTable.TypeMasks.class, this.primary),
                        StringDecoder.decode(new byte[] { (byte) -6, (byte) 102 }),
                        EnumExtensions.toString(RecordTable.AttributeMasks.class,
                                this.secondary), StringDecoder.decode(new byte[] { (byte) -11 }) });
    }

    public void copyTo(TokenPair to) {
        to.primary = this.primary;
        to.secondary = this.secondary;
    }

    /**
     * Returns a structural copy of this TokenPair.
     */
    public TokenPair copy() {
        TokenPair result = new TokenPair();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean matches(TokenPair that) {
        // Two pairs match only when both shorts are equal.
        return (that.primary == primary && that.secondary == secondary);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Both shorts are combined as ints, so for example primary 1 and secondary 2 give 31 * (31
        // * 1 + 1) + 2 = 994.
        result = prime * result + primary;
        result = prime * result + secondary;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof TokenPair))
            return false;
        return matches((TokenPair)obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object to) {
        // The cast raises ClassCastException unless the target is a TokenPair.
        this.copyTo((TokenPair)to);
    }

}
