package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Enum;

class FileHeader
{
    private int formatCode;
    private int needsSwap;
    private long magic;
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

    private long tagOffset;

    public void setTagOffset(long value)
    {
        tagOffset = value;
    }

    public int getFlags()
    {
        return flags & 0xFF;
    }

    public void setFlags(int value)
    {
        flags = (byte)value;
    }

    public void setSignature(byte value)
    {
        if (value == -128)
            signature = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setPageSize(long value)
    {
        pageSize = value;
    }

    public MailboxEntry getBlock()
    {
        return block;
    }

    public void setBlock(MailboxEntry value)
    {
        block = value;
    }

    public void setHeaderSize(long value)
    {
        headerSize = value;
    }

    public long[] getOffsets()
    {
        return offsets;
    }

    public void setOffsets(long[] value)
    {
        offsets = value;
    }

    public long getExtraSize()
    {
        return extraSize;
    }

    public void setExtraSize(long value)
    {
        extraSize = value;
    }

    public long getDataLength()
    {
        return dataLength;
    }

    public void setDataLength(long value)
    {
        dataLength = value;
    }

    public long getDataOffset()
    {
        return dataOffset;
    }

    public void setDataOffset(long value)
    {
        dataOffset = value;
    }

    public void setPixelFormat(byte value)
    {
        if (isPixelFormatValid(value))
            pixelFormat = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setCompressionType(byte value)
    {
        if (isCompressionValid(value))
            compressionType = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setVersionCode(int value)
    {
        if (!isValueKindValid(value))
        {
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
        }

        versionCode = value;
        needsSwap = byteOrder == 20307 && isSwappedOrder(versionCode) ? 1 : 0;
    }

    public int getFormatCode()
    {
        return valueKind;
    }

    public void setFormatCode(int value)
    {
        if (value == 15 || value == 14 || value == 20 + 3 || value == 32 + 4)
            valueKind = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));

        formatCode = valueKind == 15 || valueKind == 14 || valueKind == 20 + 3 ? valueKind & 0xFFFF : 20 + 3;
    }

    public void setByteOrder(int value)
    {
        if (isByteOrderValid(value))
            byteOrder = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public void setExpectedChecksum(long value)
    {
        expectedChecksum = value;
    }

    public void setMagic(long value)
    {
        if (value == 1313096225L)
            magic = value;
        else
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] { }));
    }

    public int getLayout()
    {
        return formatCode == 15 || formatCode == 14 ? 1 : 0;
    }

    public int needsSwap()
    {
        return needsSwap;
    }

    public int getIfdEntryOffset()
    {
        return getLayout() == 0 ? 200 : 176;
    }

    public int getStripOffsetField()
    {
        return getLayout() == 0 ? 208 : 180;
    }

    public int getWidthOffset()
    {
        return getLayout() == 0 ? 184 : 168;
    }

    public int getHeightOffset()
    {
        return getLayout() == 0 ? 192 : 172;
    }

    public int getBitsOffset()
    {
        return getLayout() == 0 ? 216 : 184;
    }

    public int getCompressionOffset()
    {
        return getLayout() == 0 ? 232 : 192;
    }

    public int getPhotometricOffset()
    {
        return getLayout() == 0 ? 248 : 200;
    }

    public int getSamplesOffset()
    {
        return getLayout() == 0 ? 44 : 36;
    }

    public int getRowsOffset()
    {
        return getLayout() == 0 ? 32 : 28;
    }

    public int getByteCountOffset()
    {
        return getLayout() == 0 ? 516 : 24;
    }

    // Compares checksums of the header bytes after offset 8 with the stored values
    boolean verifyHeader(com.aspose.email.internal.io.BinaryReader pixelBufferReader)
    {
        pixelBufferReader.getBaseStream().seek(8, 0);

        if (ByteArrays.hashBytes(
                        pixelBufferReader.readBytes(471)) != expectedChecksum)
        {
            return false;
        }

        if (getLayout() == 0)
        {
            pixelBufferReader.getBaseStream().seek(8, 0);
            return ByteArrays.hashBytes(
                            pixelBufferReader.readBytes(516)) == tagOffset;
        }
        else
        {
            return true;
        }
    }

    private boolean isByteOrderValid(int value)
    {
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
        return value == 12 || value == 11;
    }

    private static final class ValueKindEnum extends Enum
    {
        static
        {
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
