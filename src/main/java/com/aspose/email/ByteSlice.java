/*
 * Describes a window onto a byte array by array reference, start offset and a packed long. The low
 * 28 bits of that long hold the length, and bits 28 to 31 hold flags. Constructors that take a raw
 * array with a plain length or flags reject arrays longer than 0x0FFFFFFF bytes, since no length
 * past that fits the 28-bit field. appendIfAdjacent lets BufferChain grow a slice in place when
 * the next bytes follow it in the same array with equal flags.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * 字节切片类，用于高效处理字节数据的切片操作
 * 通过打包长度和标志位的方式优化内存使用
 */
class ByteSlice
{
    // 空的字节切片实例
    private static ByteSlice emptySlice;

    /**
     * 复制一个字节切片
     * @param slice 要复制的字节切片
     * @return 新的字节切片副本
     */
    static ByteSlice duplicate(ByteSlice slice)
    {
        // The copy shares the byte array and starts with the same offset, length and flag bits.
        // Because it is a new object, a later merge into one does not change the other's length.
        return new ByteSlice(slice, slice.offset, slice.length(), slice.getFlags());
    }

    /**
     * 默认构造函数，创建不引用任何字节数组的切片
     */
    ByteSlice()
    {
    }

    /**
     * 构造函数，从字节数组创建字节切片
     * @param data 字节数组
     */
    ByteSlice(byte[] data)
    {
        this(data, 0, data.length);
    }

    /**
     * 构造函数，从字节数组的指定范围创建字节切片
     * @param data 字节数组
     * @param offset 起始偏移量
     * @param length 数据长度
     */
    ByteSlice(byte[] data, int offset, int length)
    {
        // (long)(0xF0000000) sign-extends to a negative long, so every upper bit is set. length()
        // and getFlags() mask the upper 32 bits away, giving flags 0xF0000000.
        this(data, offset, length | ((long)(0xF0000000)), true);
    }

    /**
     * 构造函数，从字节数组的指定范围创建字节切片，并指定标志位
     * @param data 字节数组
     * @param offset 起始偏移量
     * @param length 数据长度
     * @param flags 标志位
     */
    ByteSlice(byte[] data, int offset, int length, long flags)
    {
        // Flags are masked to 32 bits before being ORed in, so passing 0xF0000000L yields the same
        // length() and getFlags() as the three-argument constructor.
        this(data, offset, length | (flags & 0xFFFFFFFFL), true);
    }

    /**
     * 构造函数，从字符串创建字节切片
     * @param text 字符串文本
     */
    ByteSlice(String text)
    {
        // The length is the string's character count, applied to the bytes returned by
        // StringEncoder.toBytes.
        this(StringEncoder.toBytes(text), 0, text.length());
    }

    /**
     * 构造函数，从另一个字节切片的指定范围创建新的字节切片
     * @param other 源字节切片
     * @param offset 起始偏移量
     * @param length 数据长度
     * @param flags 标志位
     */
    ByteSlice(ByteSlice other, int offset, int length, long flags)
    {
        // Skips the size check and shares the other slice's array.
        this(other.bytes, offset, length | (flags & 0xFFFFFFFFL), false);
    }

    /**
     * 构造函数，使用预打包的长度和标志位
     * @param data 字节数组
     * @param offset 起始偏移量
     * @param packedLength 打包的长度和标志位
     */
    ByteSlice(byte[] data, int offset, long packedLength)
    {
        this(data, offset, packedLength, false);
    }

    /**
     * 内部构造函数，处理字节切片的创建逻辑
     * @param data 字节数组
     * @param offset 起始偏移量
     * @param packedLength 打包的长度和标志位
     * @param checkOverflow 是否检查数组长度是否超出上限
     */
    private ByteSlice(byte[] data, int offset, long packedLength, boolean checkOverflow)
    {
        if (checkOverflow)
        {
            // The limit matches the 28-bit length field: 0x0FFFFFFF is 268435455, the largest
            // value length() can return.
            if (data.length > (long)(0x0FFFFFFF))
            {
                throw new MimeException();
            }
        }

        bytes = data;
        this.offset = offset;
        this.packedLength = packedLength;
    }

    /**
     * 获取字节切片的长度（不包含标志位）
     * @return 字节切片的长度
     */
    int length()
    {
        // Drops the upper 32 bits and the 4 flag bits; for a packed 0xF000000A this gives 10.
        return ((int)(packedLength & 0xFFFFFFFFL)) & 0x0FFFFFFF;
    }

    /**
     * 获取字节切片在原始数组中的偏移量
     * @return 偏移量
     */
    int getOffset()
    {
        return offset;
    }

    /**
     * 获取字节数组
     * @return 字节数组
     */
    byte[] getBytes()
    {
        return bytes;
    }

    /**
     * 获取标志位
     * @return 标志位
     */
    long getFlags()
    {
        // For a slice built from an array and a length only, this is 0xF0000000L. Two slices merge
        // only when these values match.
        return packedLength & 0xFFFFFFFFL & 0xF0000000L;
    }

    /**
     * 获取指定索引位置的字节
     * @param index 索引位置
     * @return 字节值
     */
    byte byteAt(int index)
    {
        // index is relative to the slice start and is not checked against length(); only the
        // array's own bounds apply.
        return bytes[offset + index];
    }

    /**
     * 获取打包的长度和标志位
     * @return 打包的长度和标志位
     */
    long getPacked()
    {
        return packedLength;
    }

    /**
     * 将字节切片转换为字符串
     * @return 字符串表示
     */
    @Override
    public String toString()
    {
        return TextEncoding.getHeaderEncoding().getString(bytes, offset, length());
    }

    /**
     * 将字节切片写入缓冲区游标
     * @param cursor 缓冲区游标
     * @return 字节数组
     */
    byte[] writeTo(BufferCursor cursor)
    {
        // Points the cursor at this slice's range and returns the array, so the caller reads bytes
        // [offset, offset + length) from it.
        cursor.setPosition(offset);
        cursor.setRemaining(length());
        return bytes;
    }

    /**
     * 尝试将另一个字节切片合并到当前切片（如果它们是相邻的）
     * @param other 要合并的字节切片
     * @return 如果合并成功返回true，否则返回false
     */
    boolean appendIfAdjacent(ByteSlice other)
    {
        if (bytes == other.bytes
                && offset + length() == other.offset
                && (getFlags() == other.getFlags()))
        {
            // Clears the upper 32 bits and adds the other length into the low bits, keeping flags
            // in bits 28 to 31 while the sum stays below 2^28. For example, a 10-byte slice at
            // offset 0 followed by a 5-byte slice at offset 10 of the same array becomes one
            // 15-byte slice.
            packedLength = (packedLength & 0xFFFFFFFFL) + (other.length() & 0xFFFFFFFFL);
            return true;
        }

        return false;
    }

    // 空字节数组常量
    static final byte[] EMPTY_BYTES = new byte[0];

    static
    {
        // Built through the checking constructor from an empty array, so its length is 0 and its
        // flags are 0xF0000000.
        emptySlice = new ByteSlice(EMPTY_BYTES);
    }

    /**
     * Each literal is turned into bytes once, when the class is loaded.
     */
    static final byte[] literalB = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalC = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalD = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalE = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalF = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalG = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalH = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalI = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalJ = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalK = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalL = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalM = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalN = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalO = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalP = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalQ = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalR = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalS = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalT = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalU = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalV = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalW = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalX = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalY = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalZ = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperA = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperB = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperC = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperD = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperE = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperF = StringEncoder.toBytes(StringDecoder.decode(new byte[]{}));
    static final byte[] literalUpperG = new byte[] {49};


    // 字节数组引用
    private byte[] bytes;
    // 字节切片在原始数组中的偏移量
    private int offset;
    // 打包的长度和标志位
    private long packedLength;
}
