/*
 * Holds the values read from a file header and checks each one as it is set. The setters for the
 * magic, the sentinel, the version, the client magic, the client version and the two platform
 * bytes throw FormatNotSupportedException on any value outside their accepted set. setVersion also
 * derives formatCode, which selects one of two layouts: getFormatType gives 1 for version 14 or 15
 * and 0 otherwise, and the offset getters return where header fields sit in that layout.
 * setClientMagic must be called before setClientVersion, because needsSwap is computed from the
 * byte order stored at that moment. validate reads the header bytes again from the stream and
 * compares their hashes with the stored checksums.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Enum;

class PstHeader
{
    /**
     * setVersion derives this: 14, 15 and 23 keep their value, and 36 becomes 23. getFormatType
     * reads only this field.
     */
    private int formatCode;
    /**
     * This is 1 or 0, and only setClientVersion sets it.
     */
    private int needsSwap;
    private long magic;
    /**
     * setPartialCrc sets this, and validate compares it with the hash of the 471 bytes that start
     * at offset 8.
     */
    private long expectedChecksum;
    private int byteOrder;
    private int valueKind;
    private int versionCode;
    private byte compressionType;
    private byte pixelFormat;
    private long dataOffset;
    private long dataLength;
    private long extraSize = 0;

    private long[] offsets;

    private long headerSize;
    private MailboxEntry block;
    private long pageSize;
    private byte signature;
    private byte flags;

    /**
     * setFullCrc sets this, and validate compares it with the hash of the 516 bytes that start at
     * offset 8, in format type 0 only.
     */
    private long tagOffset;

    public void setFullCrc(long value)
    {
        tagOffset = value;
    }

    public int getCryptMethod()
    {
        // The mask returns the stored byte as an unsigned value from 0 to 255, so a byte of -1
        // reads as 255.
        return flags & 0xFF;
    }

    public int getEncryptionType()
    {
        return getCryptMethod();
    }

    public void setCryptMethod(int value)
    {
        flags = (byte)value;
    }

    public void setSentinel(byte value)
    {
        // Only -128 (byte 0x80) is accepted; any other value throws and leaves the field
        // unchanged.
        if (value == -128)
            signature = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public long getNextPageId()
    {
        return pageSize;
    }

    public void setNextPageId(long value)
    {
        pageSize = value;
    }

    public MailboxEntry getRoot()
    {
        return block;
    }

    public void setRoot(MailboxEntry value)
    {
        block = value;
    }

    public long getUnique()
    {
        return headerSize;
    }

    public void setUnique(long value)
    {
        headerSize = value;
    }

    public long[] getNodeCounters()
    {
        return offsets;
    }

    public void setNodeCounters(long[] value)
    {
        offsets = value;
    }

    public long getAlign()
    {
        return extraSize;
    }

    public void setAlign(long value)
    {
        extraSize = value;
    }

    public long getUnusedBlockId()
    {
        return dataLength;
    }

    public void setUnusedBlockId(long value)
    {
        dataLength = value;
    }

    public long getNextBlockId()
    {
        return dataOffset;
    }

    public void setNextBlockId(long value)
    {
        dataOffset = value;
    }

    public void setPlatformAccess(byte value)
    {
        // The byte keeps its sign when widened, so -128..-1 become 0xFF80..0xFFFF and are
        // rejected. Only 1, 2 and 3 pass.
        if (isPixelFormatValid(value))
            pixelFormat = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setPlatformCreate(byte value)
    {
        // This applies the same check, but only 1 and 2 are defined values.
        if (isCompressionValid(value))
            compressionType = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setClientVersion(int value)
    {
        // Only the low 16 bits are checked against 12, 11 and 19.
        if (!isValueKindValid(value))
        {
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
        }

        versionCode = value;
        // Example: with byteOrder 20307 and version 12 the result is 1. If setClientMagic has not
        // run yet, byteOrder is 0 and the result is 0.
        needsSwap = byteOrder == 20307 && isSwappedOrder(versionCode) ? 1 : 0;
    }

    public int getVersion()
    {
        return valueKind;
    }

    public void setVersion(int value)
    {
        // Only 14, 15, 23 and 36 are accepted. A rejected value changes neither valueKind nor
        // formatCode.
        if (value == 15 || value == 14 || value == 20 + 3 || value == 32 + 4)
            valueKind = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));

        // Example: 36 gives formatCode 23, so it has format type 0 like 23, while 14 and 15 give
        // type 1.
        formatCode = valueKind == 15 || valueKind == 14 || valueKind == 20 + 3 ? valueKind & 0xFFFF : 20 + 3;
    }

    public void setClientMagic(int value)
    {
        if (isByteOrderValid(value))
            byteOrder = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setPartialCrc(long value)
    {
        expectedChecksum = value;
    }

    public void setMagic(long value)
    {
        // Only this one value is accepted; any other throws.
        if (value == 1313096225L)
            magic = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public int getFormatType()
    {
        // This returns 0 when setVersion has never run, because formatCode still holds 0.
        return formatCode == 15 || formatCode == 14 ? 1 : 0;
    }

    public int needsSwap()
    {
        return needsSwap;
    }

    /**
     * This and the following getters return byte positions in the header: the first value is for
     * format type 0 and the second for type 1. For example, the node tree root is at 216 in type 0
     * and at 184 in type 1.
     */
    public int getAmapFreeOffset()
    {
        return getFormatType() == 0 ? 200 : 176;
    }

    public int getPmapFreeOffset()
    {
        return getFormatType() == 0 ? 208 : 180;
    }

    public int getFileEofOffset()
    {
        return getFormatType() == 0 ? 184 : 168;
    }

    public int getAmapLastOffset()
    {
        return getFormatType() == 0 ? 192 : 172;
    }

    public int getNodeTreeRootOffset()
    {
        return getFormatType() == 0 ? 216 : 184;
    }

    public int getBlockTreeRootOffset()
    {
        return getFormatType() == 0 ? 232 : 192;
    }

    public int getAmapValidOffset()
    {
        return getFormatType() == 0 ? 248 : 200;
    }

    public int getNodeCountersOffset()
    {
        return getFormatType() == 0 ? 44 : 36;
    }

    public int getNextPageIdOffset()
    {
        return getFormatType() == 0 ? 32 : 28;
    }

    public int getNextBlockIdOffset()
    {
        // In type 0 this position, 516, is past the 471-byte span that validate hashes from offset
        // 8, but inside its 516-byte span.
        return getFormatType() == 0 ? 516 : 24;
    }

    // Compares checksums of the header bytes after offset 8 with the stored values
    boolean validate(com.aspose.email.internal.io.BinaryStreamReader pixelBufferReader)
    {
        // The stream is moved to position 8 with origin 0, so the hashes never cover the first 8
        // bytes.
        pixelBufferReader.getBaseStream().seek(8, 0);

        // The first mismatch returns false and no further reads happen.
        if (ByteArrays.hashBytes(
                        pixelBufferReader.readBytes(471)) != expectedChecksum)
        {
            return false;
        }

        if (getFormatType() == 0)
        {
            // A second seek is needed because reading the 471 bytes moved the position past them,
            // and both hashes start at byte 8.
            pixelBufferReader.getBaseStream().seek(8, 0);
            return ByteArrays.hashBytes(
                            pixelBufferReader.readBytes(516)) == tagOffset;
        }
        else
        {
            // Format type 1 is checked by the 471-byte hash alone.
            return true;
        }
    }

    private boolean isByteOrderValid(int value)
    {
        // Only these two values pass, and setClientVersion lets only 20307 set needsSwap.
        return value == 19795 || value == 20307;
    }

    private boolean isValueKindValid(int value)
    {
        return Enum.isDefined(
                    TypeConverter.toType(ValueKindEnum.class),
                    value & 0xFFFF);
    }

    private boolean isCompressionValid(int value)
    {
        return Enum.isDefined(
                    TypeConverter.toType(CompressionEnum.class),
                    value & 0xFFFF);
    }

    private boolean isPixelFormatValid(int value)
    {
        return Enum.isDefined(
                    TypeConverter.toType(PixelFormatEnum.class),
                    value & 0xFFFF);
    }

    private boolean isSwappedOrder(int value)
    {
        // Version 19 is valid but never sets needsSwap.
        return value == 12 || value == 11;
    }

    private static final class ValueKindEnum extends Enum
    {
        static
        {
            // This registers 12, 11 and 19 as the defined values that isValueKindValid looks up
            // through Enum.isDefined.
            Enum.register(new Enum.SimpleEnum(ValueKindEnum.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decodeString(new byte[] { }), 12L);
                    addConstant(StringDecoder.decodeString(new byte[] { }), 11L);
                    addConstant(StringDecoder.decodeString(new byte[] { }), 19L);
                }
            });
        }
    }

    private static final class CompressionEnum extends Enum
    {
        static
        {
            // This registers 1 and 2, the only values setPlatformCreate accepts.
            Enum.register(new Enum.SimpleEnum(CompressionEnum.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decodeString(new byte[] { }), 1L);
                    addConstant(StringDecoder.decodeString(new byte[] { }), 2L);
                }
            });
        }
    }

    private static final class PixelFormatEnum extends Enum
    {
        static
        {
            // This registers 1, 2 and 3, the only values setPlatformAccess accepts.
            Enum.register(new Enum.SimpleEnum(PixelFormatEnum.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decodeString(new byte[] { }), 1L);
                    addConstant(StringDecoder.decodeString(new byte[] { }), 2L);
                    addConstant(StringDecoder.decodeString(new byte[] { }), 3L);
                }
            });
        }
    }
}
