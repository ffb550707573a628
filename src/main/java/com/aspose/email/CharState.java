/*
 * Packs one tokenizer result into three ints: a flags word, a parameter and an auxiliary value.
 * Within the low 16 bits of flags, the top four bits hold a type, the low nine bits a control
 * code, bit 1024 the sticky flag and bit 512 the special flag. The accessors decode those bit
 * fields, and the setters encode them. copyTo, copy and both clone forms give field-by-field value
 * semantics, and equals and hashCode compare the same three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Struct;

class CharState extends Struct {
    /**
     * Bit layout, read through a 0xFFFF mask: type in 0xF000, sticky in 0x0400, special in 0x0200
     * and control code in 0x01FF.
     */
    private int flags;

    private int param;

    private int auxValue;

    public CharState() {
    }

    static {
        // Registering a factory lets TypeConverter build default instances of this struct type
        // when it needs a fresh value.
        TypeConverter.register(CharState.class, new StructFactory() {
            public CharState create() {
                return new CharState();
            }

        });
    }

    int getType() {
        // Keeps only the type nibble. For example, setControl((short) 67, ...) stores 0x5043, and
        // this returns 0x5000 (20480).
        return '\uffff' & this.flags & '\uf000';
    }

    short getControlCode() {
        // Nine-bit field: for 0x5043 it yields 67, so only codes 0 to 511 read back unchanged.
        return (short) ('\uffff' & this.flags & 511);
    }

    boolean isSticky() {
        return 0 != ('\uffff' & this.flags & 1024);
    }

    boolean isSpecial() {
        return 0 != ('\uffff' & this.flags & 512);
    }

    int getParam() {
        return this.param;
    }

    int getAuxValue() {
        return this.auxValue;
    }

    void clear() {
        this.flags = 0;
        this.param = 0;
        this.auxValue = 0;
    }

    void set(int flags, int param, int auxValue) {
        this.flags = flags;
        this.param = param;
        this.auxValue = auxValue;
    }

    void setWithFlags(int type, int param, int auxValue, boolean sticky, boolean special) {
        int value = type;
        if (sticky) {
            // When a flag is added, the type is cut to its low 16 bits before the bit is OR-ed in.
            // Without flags, the type is stored exactly as passed.
            value = (int) ((long) value & 65535L | 1024L);
        }

        if (special) {
            value = (int) ((long) value & 65535L | 512L);
        }

        this.flags = value;
        this.param = param;
        this.auxValue = auxValue;
    }

    void setControl(short code, int auxValue, int param, boolean sticky, boolean special) {
        // Control entries always carry type 0x5000, with the code OR-ed into the low bits.
        int value = 0x5000 | code;
        if (sticky) {
            value = (int) ((long) value & 65535L | 1024L);
        }

        if (special) {
            value = (int) ((long) value & 65535L | 512L);
        }

        this.flags = value;
        this.param = param;
        this.auxValue = auxValue;
    }

    boolean isVisible() {
        // A state of type 0 counts as visible. Any other type is visible only when its sticky bit
        // is set.
        return this.getType() != 0 ? this.isSticky() : true;
    }

    boolean isTextType() {
        int type = this.getType();
        switch (type) {
        case 32768:
        case 40960:
            return true;
        default:
            // Types 0x8000 and 0xA000 always qualify. Type 0x7000 qualifies only when the low 16
            // bits of param equal 1, and every other type fails.
            return type == 28672 && (this.param & 65535) == 1;
        }
    }

    boolean isSymbol() {
        return this.getType() == 36864;
    }

    public void copyTo(CharState target) {
        target.flags = this.flags;
        target.param = this.param;
        target.auxValue = this.auxValue;
    }

    public CharState copy() {
        CharState result = new CharState();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsState(CharState other) {
        return other.flags == this.flags && other.param == this.param && other.auxValue == this.auxValue;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the same three fields that equalsState compares, so equal states hash alike.
        result = 31 * result + this.flags;
        result = 31 * result + this.param;
        result = 31 * result + this.auxValue;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The assert fires only when assertions are enabled. Otherwise a null argument falls
        // through to the check below and returns false.
        assert other != null;

        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else {
            return !(other instanceof CharState) ? false : this.equalsState((CharState) other);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((CharState) target);
    }
}
