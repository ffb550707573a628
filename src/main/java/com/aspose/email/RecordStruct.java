/*
 * Pairs an int value with a Measurement and gives it value semantics. The constructor, set and
 * copyTo copy details into the record's own Measurement through Measurement.copyTo. equals and
 * hashCode both use the two fields. A static block registers a factory with TypeConverter that
 * creates default instances.
 */
package com.aspose.email;

import com.aspose.email.internal.common.HexCodec;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.types.InstanceFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Struct;

class RecordStruct extends Struct {
    private int value;
    /**
     * Each record owns a separate Measurement instance, which other records copy into rather than
     * share.
     */
    private Measurement details = new Measurement();

    /**
     * One shared instance; callers that change it through set affect every user of defaultValue.
     */
    static RecordStruct defaultValue = new RecordStruct();

    public RecordStruct() {
        super();
    }

    RecordStruct(int value, Measurement details) {
        this.value = value;
        details.copyTo(this.details);
    }

    int getValue() {
        return value;
    }

    Measurement getDetails() {
        return details;
    }

    /**
     * Copies this record's details into other.
     */
    void copyDetailsTo(Measurement other) {
        details.copyTo(other);
    }

    /**
     * The details parameter hides the field here, so the copy targets this.details.
     */
    void set(int number, Measurement details) {
        value = number;
        details.copyTo(this.details);
    }

    @Override
    public String toString() {
        // Joins the value in hex, a string produced by StringDecoder, and the details text.
        return StringHelper.concat(new String[]{HexCodec.format(value), StringDecoder.decode(new byte[]{-6, 116, 105}), details.toString()});
    }

    public void copyTo(RecordStruct value) {
        value.value = this.value;
        details.copyTo(value.details);
    }

    public RecordStruct copy() {

        RecordStruct stru = new RecordStruct();
        this.copyTo(stru);
        return stru;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(RecordStruct other) {
        if (other.value != value) {
            return false;
        }

        if (ObjectHelper.areEqual(other.details, details) == false) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + value;
        // Uses the 31-multiplier scheme over the same two fields that isEqualTo compares, so equal
        // records hash alike.
        result = prime * result + ((details == null) ? 0 : details.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);

        // With assertions disabled, a null argument reaches this check and returns false.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof RecordStruct)) {
            return false;
        }

        return isEqualTo((RecordStruct) obj);
    }

    static {
        TypeConverter.register(RecordStruct.class, new InstanceFactory() {
            @Override
            public Object create() {
                return createRecord();
            }

            public RecordStruct createRecord() {
                return new RecordStruct();
            }
        });
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((RecordStruct) target);
    }
}
