/*
 * Packs three byte fields and a 3-bit type into the low 32 bits of a long. Bits 16-23, 8-15 and
 * 0-7 hold the first, second and third bytes, and bits 24-26 hold the type. The getters unpack
 * these by shifting and masking, while equals and hashCode use the whole long. A static block
 * registers a factory so TypeConverter can create blank instances.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.eh.ObjectFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Struct;

class RawValue extends Struct
{
    private long packedValue;
    public RawValue() {}
    /**
     * Inputs are shifted without masking, so values above 255 spill into the next field; e.g. a
     * first byte of 256 reads back as first byte 0 and type 1. As a normal case, (1, 2, 3) packs
     * to 65536 + 512 + 3 = 66051.
     */
    RawValue(long firstByte, long secondByte, long thirdByte) {
        this.packedValue = (firstByte << 16) & 4294967295L | (secondByte << 8) & 4294967295L | thirdByte & 4294967295L;
    }
    /**
     * With type 2, (1, 2, 3) packs to 33620483, and getTypeBits returns 33620483 >> 24 & 7 = 2.
     */
    RawValue(long firstByte, long secondByte, long thirdByte, long typeBits) {
        this.packedValue = (firstByte << 16) & 4294967295L | (secondByte << 8) & 4294967295L | thirdByte & 4294967295L | (typeBits << 24) & 4294967295L;
    }
    RawValue(long packedValue) {
        this.packedValue = packedValue;
    }
    long getPackedValue() {
        return packedValue;
    }
    /**
     * A type value of 7 marks the reserved case, which toString prints as fixed text instead of
     * the byte fields.
     */
    boolean isReserved() {
        return (getTypeBits() & 4294967295L) == 7;
    }
    long getTypeBits() {
        return (packedValue & 4294967295L) >> 24 & 7;
    }
    long getFirstByte() {
        return (packedValue & 4294967295L) >> 16 & 255;
    }
    long getSecondByte() {
        return (packedValue & 4294967295L) >> 8 & 255;
    }
    long getThirdByte() {
        return packedValue & 4294967295L & 255;
    }
    @Override
    public String toString() {
        // The type suffix is added only when the type bits are non-zero.
        if (!isReserved()) {
            return StringFormatter.concat(new String[] {StringDecoder.decodeString(new byte[] {}), NumberConverter.toText(getFirstByte()), StringDecoder.decodeString(new byte[] {}), NumberConverter.toText(getSecondByte()), StringDecoder.decodeString(new byte[] {}), NumberConverter.toText(getThirdByte()), StringDecoder.decodeString(new byte[] {}), (getTypeBits() & 4294967295L) != 0L ? StringFormatter.concat(new String[] {StringDecoder.decodeString(new byte[] {}), NumberConverter.toText(getTypeBits())}) : StringDecoder.decodeString(new byte[0])});
        }
        else {
            return StringDecoder.decodeString(new byte[] {});
        }
    }
    public void copyTo(RawValue target) {
        target.packedValue = this.packedValue;
    }
    public final RawValue duplicate() {
        RawValue target = new RawValue();
        this.copyTo(target);
        return target;
    }
    @Override
    public Object clone() {
        return this.duplicate();
    }
    private boolean valueEquals(RawValue other) {
        return other.packedValue == this.packedValue;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // XORs the high and low 32 bits together so the whole long affects the hash, as it does
        // equality.
        result = prime * result + (int)(this.packedValue ^ (this.packedValue >>> 32));
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof RawValue)) {
            return false;
        }
        return this.valueEquals( (RawValue)obj);
    }
    @Override
    public Object Clone() {
        return this.duplicate();
    }
    @Override
    public void CloneTo(Object target) {
        this.copyTo( (RawValue)target);
    }
    
    static {
        TypeConverter.registerFactory(RawValue.class, new ObjectFactory() {
                public RawValue newInstance() { return new RawValue(); }
                @Override
                public Object create() { return newInstance(); }

            });
    }
    
}
