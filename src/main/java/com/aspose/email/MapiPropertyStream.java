/*
 * Property container whose getProperties returns copies with each property's data swapped for its
 * encoded header value from getEncodedValue. Subclasses supply the stream content through
 * _getContent, which getContent exposes as an Object.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public abstract class MapiPropertyStream extends MapiPropertyContainer {
    public String getName() {
        return StringDecoder.decodeString(new byte[]{});
    }

    @Override
    public MapiPropertyCollection getProperties() {
        // A fresh collection is built on every call, and the stored properties keep their original
        // data.
        MapiPropertyCollection propCollection = new MapiPropertyCollection();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
            MapiProperty clonedProp = prop.copy();
            clonedProp.updateData(getEncodedValue(prop));
            propCollection.add(clonedProp.getTag(), clonedProp);
        }
        return propCollection;
    }

    public Object getContent() {
        return _getContent();
    }

    protected abstract MemoryStream _getContent();

    /**
     * Writes the low 32 bits least significant byte first; for example 0x01020304 gives bytes 04
     * 03 02 01, and higher bits are dropped.
     */
    static byte[] toLittleEndianBytes(long value) {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) (value & 0xFF);
        value >>= 8;
        buffer[1] = (byte) (value & 0xFF);
        value >>= 8;
        buffer[2] = (byte) (value & 0xFF);
        value >>= 8;
        buffer[3] = (byte) (value & 0xFF);
        return buffer;
    }

    /**
     * Fixed-size types return their raw data. Variable-length types return a pair from
     * longPairToBytes whose first value is a size: the data length, plus 1 for type 30 and 2 for
     * type 31, so 10 bytes of type 31 give 12. Null data and unlisted types give null.
     */
    static byte[] getEncodedValue(MapiProperty property) {
        if ((property == null) || (property.getData() == null)) {
            return null;
        }
        long tag = property.getTag();
        // This one tag always encodes as the same 8 bytes, whatever data it holds.
        if (tag == 922812429L) {
            return BitConverter.getBytesInt64(com.aspose.email.internal.eh.Operators.castNumber(4294967295L, 10));
        }
        switch (property.getDataType()) {

            case 253:
            case 254:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
                return property.getData();
            case 13:
            case 251:
            case 258:
            case 4099:
                return MapiPropertyWriter2.longPairToBytes(property.getData().length, 50391559L);
            case 30:
                return MapiPropertyWriter2.longPairToBytes(property.getData().length + 1, 0L);
            case 31:
                return MapiPropertyWriter2.longPairToBytes(property.getData().length + 2, 0L);
            case 72:
                return MapiPropertyWriter2.longPairToBytes(property.getData().length, 50391559L);
            case 4098:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4107:
            case 4116:
            case 4160:
            case 4168:
                return MapiPropertyWriter2.longPairToBytes(property.getData().length, 50391559L);
            case 4126:
            case 4127: {
                // The size comes from the entry count rather than the data length, so 3 entries
                // give 12.
                int count = property.getMVEntries().size() * 4;
                return MapiPropertyWriter2.longPairToBytes(count, 50391559L);
            }
            case 4354: {
                // Eight bytes per entry, so 3 entries give 24.
                int count = property.getMVEntries().size() * 8;
                return MapiPropertyWriter2.longPairToBytes(count, 50391559L);
            }
        }
        return null;
    }
}
