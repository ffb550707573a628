/*
 * Base for parsers that turn a 16-byte property record from a property storage into a
 * MessageObjectProperty. parseProperty first calls prepareProperty, which subclasses override to
 * build the property after the base checks its arguments. It then calls resolveNames, which fills
 * in the GUID and the string name or numeric id of named properties from the named-property
 * storage. The static helpers read the type byte and data offset from a record and decode a raw
 * value by its type code.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Common base class to parse properties from a property storage.
 *
 */
abstract class PropertyParser {


    /**
     * The nameProperties context must hold the named-property storage whenever the prepared
     * property is named.
     */
    public MessageObjectProperty parseProperty(MappingContext properties, MappingContext nameProperties, ParseContext context, byte[] data) {
        MessageObjectProperty _out = prepareProperty(properties, context, data);
        return resolveNames(_out, nameProperties);
    }

    /**
     * Preconditions: properties and context are non-null and data is exactly 16 bytes; any other
     * length throws ArgumentException. The base version returns null after these checks.
     */
    protected MessageObjectProperty prepareProperty(MappingContext properties, ParseContext context, byte[] data) {


        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (data == null || data.length != 16) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } // end if

        if (context == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } // end if

        return null;
    }

    /**
     * Unnamed properties are returned unchanged; a named one needs the named-property storage and
     * its entry stream, or InvalidDataException is thrown.
     */
    private static MessageObjectProperty resolveNames(MessageObjectProperty _out, MappingContext nameProperties) {
        if (_out.getNamed()) {
            MappingContext nestedDict = nameProperties.getStorage(PropertyNames.getNamedPropertiesStorageName());
            if (nestedDict == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            } // end if

            MemoryStream _names = nestedDict.getStream(PropertyNames.getEntryStreamName());
            if (_names == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            } // end if

            // Named property ids start at 0x8000, so the offset from it indexes 8-byte records in
            // the entry stream: id 0x8003 gives index 3 and byte offset 24.
            int nid = _out.getId() - 0x8000;


            byte rd[] = new byte[8];
            _names.setPosition(8 * nid);
            _names.read(rd, 0, 8);
            // Each read puts the shared stream back at position 0 so later reads start from a
            // known place.
            _names.setPosition(0);

            // The first four bytes of the record hold either a numeric name id or a byte offset
            // into the string stream, chosen by bit 0 of the kind value.
            long rnameId = BitConverter.toUInt32(rd,0);
            int kind = (BitConverter.toUInt16(rd, 4) & 0xFFFF);
            // The upper bits of the kind value choose the GUID: 1 and 2 are fixed, and 3 and up
            // index the GUID stream, so kind 0x0007 gives index 3, offset 0 and a string name.
            int guidIndex = kind >> 1;
            if (guidIndex == 1) {
                _out.setPropertyGuid(MapiGuidConstants.PS_MAPI.toGuid());
            } else if (guidIndex == 2) {
                _out.setPropertyGuid(MapiGuidConstants.PS_PUBLIC_STRINGS.toGuid());
            } else {
                _names = nestedDict.getStream(PropertyNames.getGuidStreamName());
                if (_names == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                } // end if
                byte rawGuid[] = new byte[16];
                // GUID records are 16 bytes each and are counted from index 3, so index 5 reads
                // bytes 32 to 47.
                _names.setPosition(16 * (guidIndex - 3));
                _names.read(rawGuid, 0, 16);
                _names.setPosition(0);

                _out.setPropertyGuid(new GuidGenerator(rawGuid));
            } // end if

            if ((kind & 0x0001) > 0) { // if named via string name

                _names = nestedDict.getStream(PropertyNames.getStringStreamName());
                if (_names == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                } // end if


                // A string name is a four-byte length at offset rnameId followed by that many
                // bytes; the offset is masked so it is treated as unsigned.
                int len = StreamPropertyCounter.readInt32At(_names, rnameId & 0xFFFFFFFFL);
                // The length must fit after the length field: with a 100-byte stream and offset
                // 10, len may be at most 86.
                if (len < 0 || len > _names.getLength() - ((rnameId & 0xFFFFFFFFL) + 4)) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                } // end if

                byte nameBytes[] = new byte[len];
                _names.setPosition((rnameId & 0xFFFFFFFFL) + 4);
                _names.read(nameBytes, 0, len);
                _names.setPosition(0);

                // Name bytes are decoded with the Unicode encoding and the property is marked as
                // string-named.
                _out.setName(TextEncoding.getUnicode().getString(nameBytes));
                _out.setPropertyKind(1);
            } else {
                // Without bit 0 the first four bytes are the numeric name id itself.
                _out.setNameId(rnameId);
            }
        } // end if

        return _out;
    }

    /**
     * The type code is the unsigned byte at index 4 of the record.
     */
    protected static int getPropertyType(byte data[]) {
        return (data[4] & 0xFF);
    }

    /**
     * The first four bytes read as an unsigned value, masked into a non-negative long.
     */
    protected static long getDataOffset(byte data[]) {
        return (BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL);
    }

    /**
     * Decodes one value starting at offset according to the type code; fixed-size types read only
     * their width, and the binary and string types take every byte to the end of the array.
     */
    protected static Object decodeValue(byte data[], int offset, int type, ParseContext context) {
        Object value = null;
        switch (type) {
            case 2:
                value = BitConverter.toInt16(data,offset);
                break;
            case 3:
            case 10:
                value = BitConverter.toInt32(data,offset);
                break;
            case 4:
                value = BitConverter.toSingle(data,offset);
                break;
            case 5:
                value = BitConverter.toDouble(data,offset);
                break;
            // The stored double counts days, possibly fractional, from the base date built next:
            // 1.5 means one day and twelve hours after it.
            case 7:
                {
                    double days = BitConverter.toDouble(data,offset);
                    DateTime time = new DateTime(1899, 12, 30);
                    time.addDays(days);
                    value = time.Clone();
                    break;
                }
            case 6:
                value = BitConverter.toInt64(data,offset);
                break;
            case 11:
                // Only the single byte at offset decides the boolean.
                value = IntParser.toBoolean(Byte.valueOf(data[offset]));
                break;
            case 13:
                value = BitConverter.toInt64(data,offset);
                break;
            case 20:
                value =  BitConverter.toInt64(data,offset);
                break;
            // Copies every byte from offset to the end of the array into a new array.
            case 258:
                {
                    int length = data.length - offset;
                    value = new byte[length];
                    Array.copy(Array.boxing(data), offset, Array.boxing((byte[]) value), 0, length);
                    break;
                }
            case 30:
                // 8-bit text uses the context encoding, or the default when none is set, and
                // trailing NUL characters are trimmed.
                value = StringFormatter.trimEnd((context.getEncoding() != null ? context.getEncoding() : EncodingUtils.getDefaultEncoding()).getString(data,offset, (data.length - offset)), new char[]{'\0'});
                break;
            case 31:
                // Same as above but always with the Unicode encoding.
                value = StringFormatter.trimEnd(TextEncoding.getUnicode().getString(data,offset, (data.length - offset)), new char[]{'\0'});
                break;
            case 72:
                value = new GuidGenerator(data);
                break;
            case 64:
                // The 64-bit value is read as a Windows file time and converted to a UTC DateTime.
                value = (DateTime.fromFileTimeUtc(BitConverter.toInt64(data,offset)).Clone());
                break;
            default:
                // Any type code not listed above throws instead of returning null.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } // end switch
        return value;
    }
}
