/*
 * Holds one typed property and converts it from a binary stream or a MapiProperty, back to a
 * stream, or to a MapiProperty. The stream constructor and write use one layout: a 16-bit type, a
 * 16-bit identifier, name data for identifiers from 32768 up, then a value block chosen by the
 * type, with variable-length parts padded to four bytes. Values live in one list. Single-valued
 * types keep one entry at index 0, and the count-prefixed types keep one entry per element.
 * toMapiProperty handles only some types and returns null for the rest.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.types.UInt32Util;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class PropertyValue {
    /**
     * Type code that selects the value layout in every switch below. It also fills the low 16 bits
     * of getTag.
     */
    private int dataType = 0;
    /**
     * Boxed values as read or copied. write and toMapiProperty read index 0 for single-valued
     * types, so such a value must hold at least one entry before it is written.
     */
    private ArrayList values = new ArrayList();
    /**
     * Property identifier. Values from 32768 up mark a named property whose GUID and name follow
     * it in the stream.
     */
    private long identifier;
    /**
     * Name kind of a named property: 1 means the name is the string in descriptor, and any other
     * value means the numeric nameKey is used.
     */
    private int kind;
    /**
     * Property set GUID. It is created here because the MapiProperty constructor copies into this
     * existing object instead of assigning a new one.
     */
    private GuidGenerator guid = new GuidGenerator();
    private long nameKey;
    private String descriptor;

    /**
     * Reads the fields in stream order. Every read advances the reader, so each case must consume
     * its discarded words and padding, or the next property starts misaligned. An unknown type
     * code throws ArgumentOutOfRangeException after the header and any name data have been
     * consumed.
     */
    public PropertyValue(com.aspose.email.internal.io.BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }
        this.dataType = reader.readInt16();
        // Masking keeps the identifier in the range 0 to 65535 once it is widened to long.
        this.identifier = reader.readUInt16() & 0xFFFF;

        // Named properties carry their property set GUID and their name
        if ((this.identifier & 0xFFFFFFFFL) >= 32768) {
            this.guid = new GuidGenerator(reader.readBytes(16));
            this.kind = reader.readInt32();

            if (this.kind == 1) {
                // The length counts the two-byte terminator, so it must be at least 2, and only
                // the first i - 2 bytes are decoded. A three-character name gives i = 8: 6 bytes
                // are decoded and no padding is skipped.
                int i = checkLength(reader.readInt32(), 2);

                this.descriptor = TextEncoding.getUnicode().getString(reader.readBytes(i), 0, i - 2);
                this.skipPadding(reader, i, 4);
            } else {

                // A numeric name is one unsigned 32-bit key and needs no padding.
                this.nameKey = reader.readUInt32();
            }
        }

        switch (this.dataType) {
            // These types carry no value and leave the list empty.
            case 0:
            case 1: {
                break;
            }

            case 2: {
                // A 16-bit value occupies a 4-byte slot. The second readInt16 discards the unused
                // half so the stream stays aligned.
                this.values.addItem(reader.readInt16());
                reader.readInt16();
                break;
            }

            case 3: {
                this.values.addItem(reader.readInt32());
                break;
            }

            case 4: {
                this.values.addItem(reader.readSingle());
                break;
            }

            case 5: {
                this.values.addItem(reader.readDouble());
                break;
            }

            case 6: {
                // Types 6, 20 and 64 are each read as one 64-bit integer with no padding.
                this.values.addItem(reader.readInt64());
                break;
            }

            case 7: {
                this.values.addItem(reader.readDouble());
                break;
            }

            case 10: {
                Assertions.checkWithMessage(false, StringDecoder.decode(new byte[] {  }));
                break;
            }

            case 11: {
                // Any positive 16-bit value gives true, and zero or negative values give false.
                // The following short is the slot's unused half.
                this.values.addItem(reader.readInt16() > 0);
                reader.readInt16();
                break;
            }

            case 13: {
                    // The first 32-bit word is read and ignored, and write puts 1 in this slot.
                    // The length that follows may be 0, which gives an empty array.
                    reader.readInt32();
                    int i = checkLength(reader.readInt32(), 0);

                    this.values.addItem(reader.readBytes(i));
                    // Skips up to three bytes so the next field starts on a 4-byte boundary. A
                    // 5-byte value skips 3.
                    this.skipPadding(reader, i, 4);
                break;
            }

            case 20: {
                this.values.addItem(reader.readInt64());
                break;
            }

            case 30: {
                {
                    reader.readInt32();
                    int i = checkLength(reader.readInt32(), 1);
                    // The length includes one terminator byte, so at least 1 is required, and the
                    // last byte is dropped when decoding with the default encoding.
                    this.values.addItem(EncodingUtils.getDefaultEncoding().getString(reader.readBytes(i), 0, i - 1));
                    this.skipPadding(reader, i, 4);
                }
                break;
            }

            case 31: {
                    reader.readInt32();
                    // Same layout as type 30, but the text is UTF-16 with a two-byte terminator,
                    // hence the minimum of 2.
                    int i = checkLength(reader.readInt32(), 2);

                    this.values.addItem(TextEncoding.getUnicode().getString(reader.readBytes(i), 0, i - 2));
                    this.skipPadding(reader, i, 4);
                break;
            }

            case 64: {
                this.values.addItem(reader.readInt64());
                break;
            }

            case 72: {
                // A GUID is 16 raw bytes with no length prefix or padding.
                this.values.addItem(new GuidGenerator(reader.readBytes(16)));
                break;
            }

            case 258: {
                    // Read exactly like type 13: an ignored word, a length, the bytes, then
                    // padding.
                    reader.readInt32();
                    int i = checkLength(reader.readInt32(), 0);

                    this.values.addItem(reader.readBytes(i));
                    this.skipPadding(reader, i, 4);
                break;
            }

            case 4098: {
                {
                    // Count-prefixed list of 16-bit values. Padding is computed on the total byte
                    // length, so 3 entries take 6 bytes and skip 2.
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readInt16());
                    }

                    this.skipPadding(reader, i * 2, 4);
                }
                break;
            }

            case 4099: {
                {
                    // Elements of 32-bit, 64-bit and GUID size are already multiples of four
                    // bytes, so these count-prefixed cases skip no padding.
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readInt32());
                    }
                }
                break;
            }

            case 4100: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readSingle());
                    }
                }
                break;
            }

            case 4101: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readDouble());
                    }
                }
                break;
            }

            case 4102: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readInt64());
                    }
                }
                break;
            }

            case 4103: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readDouble());
                    }
                }
                break;
            }

            case 4116: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readInt64());
                    }
                }
                break;
            }

            case 4126: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        // Each element carries its own length, terminator and padding, as in type
                        // 30, and the loop repeats that for every entry.
                        int k = checkLength(reader.readInt32(), 1);

                        this.values.addItem(EncodingUtils.getDefaultEncoding().getString(reader.readBytes(k), 0, k - 1));
                        this.skipPadding(reader, k, 4);
                    }
                }
                break;
            }

            case 4127: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        // UTF-16 counterpart of the loop above, with a minimum length of 2 per
                        // entry.
                        int k = checkLength(reader.readInt32(), 2);
                        this.values.addItem(TextEncoding.getUnicode().getString(reader.readBytes(k), 0, k - 2));
                        this.skipPadding(reader, k, 4);
                    }
                }
                break;
            }

            case 4160: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(reader.readInt64());
                    }
                }
                break;
            }

            case 4168: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        this.values.addItem(new GuidGenerator(reader.readBytes(16)));
                    }
                }
                break;
            }

            case 4354: {
                {
                    int i = reader.readInt32();

                    for (int j = 0; j < i; j++) {
                        // Each binary entry is length-prefixed and padded separately. A zero
                        // length yields an empty array and no padding.
                        int k = checkLength(reader.readInt32(), 0);
                        this.values.addItem(reader.readBytes(k));
                        this.skipPadding(reader, k, 4);
                    }
                }
                break;
            }

            default: {
                // Reached after the header has been consumed, so the reader is left past the type,
                // the identifier and any name data.
                throw new ArgumentOutOfRangeException();
            }

        }

    }

    /**
     * Copies the type, identifier and value of an existing MapiProperty, then its name data when
     * it is a MapiNamedProperty. Types outside the cases below throw ArgumentOutOfRangeException,
     * so this constructor accepts fewer codes than the stream constructor: for example 4100 and
     * 4126 are not handled.
     */
    public PropertyValue(MapiProperty property) {
        this.dataType = property.getDataType();
        this.identifier = property.getIdentifier();

        switch (property.getDataType()) {
            case 2: {
                this.values.addItem(property.getShort());
                break;
            }

            case 3: {
                this.values.addItem(property.getInt32());
                break;
            }

            case 4: {
                this.values.addItem(property.getFloat());
                break;
            }

            case 5: {
                this.values.addItem(property.getDouble());
                break;
            }

            case 10: {
                // Type 10 keeps an empty value list.
                break;
            }

            case 11: {
                this.values.addItem(property.getBoolean());
                break;
            }

            case 13: {
                // An embedded message is serialized with writeMsgToStream, so its bytes are stored
                // instead of the object. The finally block disposes the stream even if writing
                // throws.
                if (((MapiObjectProperty)property).isOutlookMessage()) {
                    MapiMessage message = MapiMessage.readEmbeddedMessage((MapiObjectProperty)property);

                    MemoryStream stream = new MemoryStream();

                    try {
                        message.writeMsgToStream(stream);
                        byte[] bytes = ByteArrays.concat(new byte[] {  }, stream.toArray());

                        this.values.addItem(bytes);
                    } finally {
                        if (stream != null) {
                            stream.dispose();
                        }
                    }
                } else {
                    byte[] bytes = ByteArrays.concat(new byte[] {  }, property.getData());
                    this.values.addItem(bytes);
                }

                break;
            }

            case 20: {
                this.values.addItem(property.getLong());
                break;
            }

            case 30:
            case 31: {
                this.values.addItem(property.getString());
                break;
            }

            case 64: {
                // Dates are stored as file-time ticks, so write emits them as a plain 64-bit value
                // and toMapiProperty rebuilds the date from the same count.
                this.values.addItem(property.getDateTimeValue().toFileTime());
                break;
            }

            case 72: {
                this.values.addItem(new GuidGenerator(property.getData()));
                break;
            }

            case 258: {
                this.values.addItem(property.getData());
                break;
            }

            case 4098: {
                if (property.getData() != null) {
                    {
                        // Integer division drops a trailing odd byte: 5 bytes give 2 entries. Null
                        // data leaves the list empty.
                        int count = property.getData().length / 2;

                        for (int i = 0; i < count; i++) {
                            this.values.addItem(BitConverter.toInt16(property.getData(), i * 2));
                        }
                    }
                }
                break;
            }

            case 4099: {
                if (property.getData() != null) {
                    {
                        // Entries are taken every 4 bytes: 10 bytes give 2 entries, and the last 2
                        // bytes are ignored.
                        int i = property.getData().length / 4;

                        for (int j = 0; j < i; j++) {
                            this.values.addItem(BitConverter.toInt32(property.getData(), j * 4));
                        }
                    }
                }
                break;
            }

            case 4127: {
                {
                    // Each entry becomes its own list element, in entry order.
                    for (String entry : (Iterable<String>) property.getMVEntries()) {
                        this.values.addItem(entry);
                    }
                }
                break;
            }

            case 4354: {
                {
                    for (byte[] entry : (Iterable<byte[]>) property.getMVEntries()) {
                        this.values.addItem(entry);
                    }
                }
                break;
            }

            default: {
                throw new ArgumentOutOfRangeException();
            }

        }

        // Name data is copied after the value whatever the identifier is, but write emits it only
        // for identifiers from 32768 up.
        if (property instanceof MapiNamedProperty) {
            {
                    MapiNamedProperty namedProperty = (MapiNamedProperty)property;

                    namedProperty.getPropertySet().copyTo(this.guid);
                    this.kind = namedProperty.getKind();

                    // Kind 0 stores the name id parsed as an unsigned 32-bit number. Any other
                    // kind keeps the name id text as the descriptor.
                    if (this.kind == 0) {
                        this.nameKey = UInt32Util.parse(namedProperty.getNameId(), 515);
                    } else {
                        this.descriptor = namedProperty.getNameId();
                    }
            }
        }

    }

    public int getDataType() {
        return this.dataType;
    }

    /**
     * Alias of getDataType. getName, getNameId and getPropertySet are likewise aliases of the
     * getters below.
     */
    int getPropertyType() {
        return getDataType();
    }

    String getName() {
        return getDescriptor();
    }

    long getNameId() {
        return getNameKey();
    }

    GuidGenerator getPropertySet() {
        return getGuid();
    }

    public ArrayList getValues() {
        return this.values;
    }

    public long getIdentifier() {
        return this.identifier;
    }

    /**
     * Puts the identifier in the high 16 bits and the type in the low 16 bits: identifier 0x0037
     * with type 31 gives 0x0037001F. The mask drops any identifier bits shifted past 32 bits.
     */
    public long getTag() {
        return (this.identifier << 16) & 0xFFFFFFFFL | ((long)this.dataType & 0xFFFFFFFFL);
    }

    GuidGenerator getGuid() {
        return this.guid;
    }

    long getNameKey() {
        return this.nameKey;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    // Skips the bytes that pad a value of the given length up to the alignment
    private void skipPadding(com.aspose.email.internal.io.BinaryReader reader, int length, int alignment) {
        // Length 6 with alignment 4 leaves remainder 2 and skips 2 bytes. A length that is already
        // a multiple of the alignment, including zero, skips nothing.
        int remainder = length % alignment;

        if (remainder > 0) {
            reader.readBytes(alignment - remainder);
        }

    }

    // Returns a length read from the stream if it is not below the given minimum
    private static int checkLength(int length, int minimum) {
        // Rejects lengths below the minimum before any slice is taken, so getString never receives
        // a negative count. Negative lengths from the stream also fail here.
        if (length < minimum) {
            throw new ArgumentOutOfRangeException();
        }

        return length;
    }

    // Writes zero bytes that pad a value of the given length up to the alignment
    private void writePadding(com.aspose.email.internal.binary.BinaryDataWriter writer, int length, int alignment) {
        // Mirrors skipPadding, so a value written here reads back with the same boundaries: 7
        // bytes get 1 zero byte.
        int remainder = length % alignment;

        if (remainder > 0) {
            writer.writeBytes(new byte[alignment - remainder]);
        }

    }

    /**
     * Emits the layout the stream constructor reads, in the same order. Single-valued types write
     * entry 0 only, and the count-prefixed types write the list size first, then each entry. The
     * boxed class of each entry must match the cast in its case, or a ClassCastException is
     * thrown.
     */
    public void write(com.aspose.email.internal.binary.BinaryDataWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }));
        }

        writer.writeUInt16(this.dataType);
        // Only the low 16 bits reach the stream, matching the readUInt16 in the stream
        // constructor.
        writer.writeUInt16((int)(this.identifier & 0xFFFFFFFFL));

        if ((this.identifier & 0xFFFFFFFFL) >= 32768) {
            writer.writeBytes(this.guid.toByteArray());
            writer.writeInt32(this.kind);

            if (this.kind == 1) {
                // The name length counts the two terminator bytes written right after the name. A
                // two-character name gives 4 + 2 = 6 and then 2 padding bytes.
                byte[] bytes = TextEncoding.getUnicode().getBytes(this.getDescriptor());

                int length = bytes.length + 2;
                writer.writeInt32(length);
                writer.writeBytes(bytes);
                writer.writeBytes(new byte[2]);
                this.writePadding(writer, length, 4);
            } else {

                writer.writeUInt32(this.nameKey);
            }
        }

        switch (this.dataType) {
            case 0: {
                Assertions.checkWithMessage(false, StringDecoder.decode(new byte[] {  }));
                break;
            }

            case 1: {
                Assertions.checkWithMessage(false, StringDecoder.decode(new byte[] {  }));
                break;
            }

            case 2: {
                // The 16-bit value is followed by a zero short to fill its 4-byte slot, as the
                // reader expects.
                writer.writeInt16(((Short)this.values.get_Item(0)).shortValue());
                writer.writeInt16((short)0);
                break;
            }

            case 3: {
                writer.writeInt32(((Integer)this.values.get_Item(0)).intValue());
                break;
            }

            case 4: {
                writer.writeSingle(((Float)this.values.get_Item(0)).floatValue());
                break;
            }

            case 5: {
                writer.writeDouble(((Double)this.values.get_Item(0)).doubleValue());
                break;
            }

            case 6: {
                writer.writeInt64(((Long)this.values.get_Item(0)).longValue());
                break;
            }

            case 7: {
                writer.writeDouble(((Double)this.values.get_Item(0)).doubleValue());
                break;
            }

            case 10: {
                Assertions.checkWithMessage(false, StringDecoder.decode(new byte[] {  }));
                break;
            }

            case 11: {
                // Booleans are written as 1 or 0 in the low short, followed by a zero short. The
                // reader maps any positive value back to true.
                if ((Boolean)this.values.get_Item(0) == true) {
                    writer.writeUInt16(1);
                } else {
                    writer.writeUInt16(0);
                }

                writer.writeUInt16(0);
                break;
            }

            case 13: {
                    // The leading 1 fills the word the reader skips. The length excludes padding,
                    // which writePadding adds after the bytes.
                    writer.writeInt32(1);

                    byte[] bytes = (byte[])this.values.get_Item(0);

                    int length = bytes.length;

                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    this.writePadding(writer, length, 4);
                break;
            }

            case 20: {
                writer.writeInt64(((Long)this.values.get_Item(0)).longValue());
                break;
            }

            case 30: {
                    writer.writeInt32(1);

                    byte[] bytes = EncodingUtils.getDefaultEncoding().getBytes((String)this.values.get_Item(0));

                    // One terminator byte is counted in the length and written after the text,
                    // matching the reader's minimum of 1.
                    int length = bytes.length + 1;
                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    writer.writeByte((byte)0);
                    this.writePadding(writer, length, 4);
                break;
            }

            case 31: {
                    writer.writeInt32(1);

                    byte[] bytes = TextEncoding.getUnicode().getBytes((String)this.values.get_Item(0));

                    // Two zero bytes end the UTF-16 text and are counted in the length, matching
                    // the reader's minimum of 2.
                    int length = bytes.length + 2;
                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    writer.writeBytes(new byte[2]);
                    this.writePadding(writer, length, 4);
                break;
            }

            case 64: {

                // The list holds file-time ticks, so the value is written unchanged.
                writer.writeInt64(((Long)this.values.get_Item(0)).longValue());
                break;
            }

            case 72: {
                writer.writeBytes(((GuidGenerator)this.values.get_Item(0)).toByteArray());
                break;
            }

            case 258: {
                    writer.writeInt32(1);

                    byte[] bytes = (byte[])this.values.get_Item(0);

                    int length = bytes.length;

                    writer.writeInt32(length);
                    writer.writeBytes(bytes);
                    this.writePadding(writer, length, 4);
                break;
            }

            case 4098: {
                {
                    // Writes the element count, then each element.
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeInt16((short)((Integer)this.values.get_Item(i)).intValue());
                    }
                }
                break;
            }

            case 4099: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeInt32(((Integer)this.values.get_Item(i)).intValue());
                    }
                }
                break;
            }

            case 4100: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeSingle(((Float)this.values.get_Item(i)).floatValue());
                    }
                }
                break;
            }

            case 4101: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeDouble(((Double)this.values.get_Item(i)).doubleValue());
                    }
                }
                break;
            }

            case 4102: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeInt64(((Long)this.values.get_Item(i)).longValue());
                    }
                }
                break;
            }

            case 4103: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeDouble(((Double)this.values.get_Item(i)).doubleValue());
                    }
                }
                break;
            }

            case 4116: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeInt64(((Long)this.values.get_Item(i)).longValue());
                    }
                }
                break;
            }

            case 4126: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        byte[] bytes = EncodingUtils.getDefaultEncoding().getBytes((String)this.values.get_Item(i));

                        int length = bytes.length + 1;
                        writer.writeInt32(length);
                        writer.writeBytes(bytes);
                        writer.writeByte((byte)0);
                        // Each entry is padded separately, because the reader skips padding after
                        // every entry.
                        this.writePadding(writer, length, 4);
                    }
                }
                break;
            }

            case 4127: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        byte[] bytes = TextEncoding.getUnicode().getBytes((String)this.values.get_Item(i));

                        int length = bytes.length + 2;

                        writer.writeInt32(length);
                        writer.writeBytes(bytes);
                        writer.writeBytes(new byte[2]);
                        this.writePadding(writer, length, 4);
                    }
                }
                break;
            }

            case 4160: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeInt64(((Long)this.values.get_Item(i)).longValue());
                    }
                }
                break;
            }

            case 4168: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        writer.writeBytes(((GuidGenerator)this.values.get_Item(i)).toByteArray());
                    }
                }
                break;
            }

            case 4354: {
                {
                    int size = this.values.size();

                    writer.writeInt32(size);

                    for (int i = 0; i < size; i++) {
                        byte[] bytes = (byte[])this.values.get_Item(i);

                        int length = bytes.length;
                        writer.writeInt32(length);
                        writer.writeBytes(bytes);
                        this.writePadding(writer, length, 4);
                    }
                }
                break;
            }

            default: {
                // An unknown type throws after the header and name have already been written to
                // the writer.
                throw new ArgumentOutOfRangeException();
            }

        }

    }

    /**
     * Builds a MapiProperty from the tag and the value at index 0 for types 2, 3, 11, 13, 20, 30,
     * 31, 64 and 258. Every other type, including all count-prefixed types, returns null, so
     * callers must check the result.
     */
    public MapiProperty toMapiProperty() {
        String prefix = StringDecoder.decode(new byte[] {  });

        switch (this.dataType) {
            case 2: {
                return MapiProperty.createMapiPropertyFromLong(this.getTag() & 0xFFFFFFFFL, ((Short)this.values.get_Item(0)).shortValue(), 0L);
            }

            case 3: {
                return MapiProperty.createMapiPropertyFromLong(this.getTag() & 0xFFFFFFFFL, ((Integer)this.values.get_Item(0)).intValue(), 0L);
            }

            case 11: {
                // The boolean is turned into an integer by IntParser.fromBoolean, then stored as a
                // numeric property.
                return MapiProperty.createMapiPropertyFromLong(this.getTag() & 0xFFFFFFFFL, IntParser.fromBoolean((Boolean)this.values.get_Item(0)), 0L);
            }

            case 13: {
                MapiObjectProperty property = new MapiObjectProperty(this.getTag() & 0xFFFFFFFFL);

                // Object data is handed to the new MapiObjectProperty through updateData instead
                // of a constructor argument.
                property.updateData((byte[])this.values.get_Item(0));
                return property;
            }

            case 20: {
                return MapiProperty.createMapiPropertyFromLong(this.getTag() & 0xFFFFFFFFL, ((Long)this.values.get_Item(0)).longValue(), 0L);
            }

            case 30: {
                // Text types are stored as encoded bytes: type 30 with the ANSI encoding and type
                // 31 with UTF-16.
                return new MapiProperty(StringFormatter.concat(new String[] { prefix, UInt32Util.format(this.getTag(), StringDecoder.decode(new byte[] {  })) }), this.getTag() & 0xFFFFFFFFL, MapiProperty.SIGNED_VALUE, TextEncoding.getAnsi().getBytes((String)this.values.get_Item(0)));
            }

            case 31: {
                return new MapiProperty(StringFormatter.concat(new String[] { prefix, UInt32Util.format(this.getTag(), StringDecoder.decode(new byte[] {  })) }), this.getTag() & 0xFFFFFFFFL, MapiProperty.SIGNED_VALUE, TextEncoding.getUnicode().getBytes((String)this.values.get_Item(0)));
            }

            case 64: {
                // Rebuilds the date by adding the stored ticks to a DateTime at the start of 1601,
                // where file-time counts begin.
                DateTime time = (new DateTime(1601, 1, 1, 0, 0, 0, 1L)).addTicks((Long)this.values.get_Item(0)).Clone();

                return MapiProperty.createDateTimeProperty(this.getTag() & 0xFFFFFFFFL, time.Clone());
            }

            case 258: {
                return new MapiProperty(StringFormatter.concat(new String[] { prefix, UInt32Util.format(this.getTag(), StringDecoder.decode(new byte[] {  })) }), this.getTag() & 0xFFFFFFFFL, MapiProperty.SIGNED_VALUE, (byte[])this.values.get_Item(0));
            }

            default: {
                // Types without a case here yield null instead of throwing, unlike the
                // constructors and write.
                return null;
            }

        }
    }
}
