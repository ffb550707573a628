/*
 * Reads and writes parts of the DNS wire format: big-endian 16- and 32-bit integers,
 * length-prefixed character strings, and domain names made of length-prefixed labels with
 * compression pointers. Most readers take the buffer plus one-element pos and count arrays that
 * act as in/out cursors. Each call moves pos forward and shrinks count by the bytes it consumed,
 * so successive calls walk through a message in order. Three name readers exist: the nested
 * DnsNameCodec, the outer readName with its helpers, and the byte-level readDomainName. Each of
 * them rejects a compression pointer that does not point before the place where the name began,
 * which prevents pointer loops.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.MathUtil;
import com.aspose.email.internal.b.NumberConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;

class DnsWireCodec
{
    static class DnsNameCodec
    {
        static String readName(byte[] data, int[] pos, int[] count)
        {
            return readDomainName(data, pos, count);
        }

        /**
         * Follows a two-byte pointer. The top two bits are masked off to get the offset, and the
         * caller's cursor moves past the two bytes. The name is then read at the offset with
         * separate cursors, so the caller resumes right after the pointer. Example: bytes C0 0C at
         * pos 30 with count 20 give offset 12, pos 32 and count 18. The remaining count is 32 + 18
         * - 12 = 38, which covers offset 12 up to the end of the window at 50.
         */
        private static String readPointerName(byte[] data, int[] pos, int[] count)
        {
            int b = 0;
            BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
            try
            {
                b = TypeConverter.toInt32(readShort(reader), 8) & ~0xc000;
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            pos[0] += 2;
            count[0] -= 2;
            int remaining = pos[0] + count[0] - b;
            return readDomainName(data, new int[] { b }, new int[] { remaining });
        }

        /**
         * Reads one length-prefixed label and advances the cursor by 1 + len. A zero length byte
         * marks the end of the name, moves the cursor past that byte only, and returns null.
         */
        private static String readLabel(byte[] data, int[] pos, int[] count)
        {
            BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
            try
            {
                int len = TypeConverter.toInt32(reader.readByte(), 6);
                pos[0]++;
                count[0]--;
                if (len == 0)
                {
                    return null;
                }
                byte[] labelData = reader.readBytes(len);
                String label = TextEncoding.getAscii().decode(labelData);
                pos[0] += len;
                count[0] -= len;
                return label;
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }

        /**
         * Appends labels joined by dots until it meets either the terminating zero label or a
         * pointer. A pointer ends the name, because the target supplies the rest of it.
         */
        private static String readDomainName(byte[] data, int[] pos, int[] count)
        {
            IDisposable iDisposable = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
            try
            {
                StringAccumulator sb = new StringAccumulator();
                int start = pos[0];
                while (true)
                {
                    checkRange(data, pos[0], 1);
                    // Any set top bit counts as a pointer here, whereas the byte-level
                    // readDomainName requires both top bits.
                    boolean isPointer = (TypeConverter.toInt32(data[pos[0]], 6) & 0xC0) != 0;
                    if (isPointer)
                    {
                        checkRange(data, pos[0], 2);
                        // A pointer must lead strictly backward from where this name started. A
                        // forward or self pointer throws, so repeated compression cannot loop.
                        if (pointerTarget(data, pos[0]) >= start)
                        {
                            throw new com.aspose.email.system.exceptions.Exception();
                        }
                    }
                    String term = isPointer
                        ? readPointerName(data, pos, count)
                        : readLabel(data, pos, count);
                    if (term != null)
                    {
                        if (sb.length() != 0)
                        {
                            sb.appendChar('.');
                        }
                        sb.append(term);
                        if (!isPointer)
                        {
                            continue;
                        }
                    }
                    return sb.toString();
                }
            }
            finally
            {
                if (iDisposable != null)
                {
                    iDisposable.dispose();
                }
            }
        }
    }

    /**
     * Writes the low 16 bits high byte first and moves pos forward by 2. Example: 0x1234 becomes
     * 0x12 then 0x34.
     */
    static void writeShort(byte[] buffer, int[] pos, int value)
    {
        try
        {
            buffer[pos[0]++] = TypeConverter.toByte((TypeConverter.toUInt16(value, 8) >> 8) & 0xFF, 9);
            buffer[pos[0]++] = TypeConverter.toByte(TypeConverter.toInt32(value, 8) & 0xFF, 9);
        }
        catch (RuntimeException exception)
        {
            // Writing past the end of the buffer surfaces here as the library's generic exception.
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Turns bytes into 16-bit words and converts each word with base 16, then joins the parts with
     * a separator. The array holds ceil(length / 2) parts.
     */
    static String encodeText(byte[] data)
    {
        String[] parts = new String[TypeConverter.castToInt(Double.valueOf(MathUtil.ceiling(TypeConverter.toDouble(data.length, 9) / 2.0)), 14)];
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        // An odd length is padded with a leading zero byte
        boolean zeroFilled = (data.length % 2) > 0;
        int e = 0;
        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
        {
            byte first;
            if (zeroFilled)
            {
                first = 0;
                zeroFilled = false;
            }
            else
            {
                first = reader.readByte();
            }
            byte second = reader.readByte();
            int word = (TypeConverter.toInt32(first, 6) << 8) | TypeConverter.toInt32(second, 6);
            word = TypeConverter.toUInt16(word, 9);
            word = TypeConverter.toInt32(word, 8);
            parts[e++] = NumberConverter.toBaseString(word, 16);
        }
        return StringFormatter.join(StringDecoder.decode(new byte[]{}), parts);
    }

    /**
     * Encodes the whole string as one label: a length byte followed by its ASCII bytes. The result
     * is name.length() + 1 bytes long, and no terminating zero byte is added.
     */
    static byte[] encodeName(String name)
    {
        byte[] data = new byte[name.length() + 1];
        BinaryWriter writer = new BinaryWriter(new MemoryStream(data));
        try
        {
            writer.writeByte(TypeConverter.toByte(name.length(), 9));
            writer.writeBytes(TextEncoding.getAscii().encode(name));
        }
        finally
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        return data;
    }

    /**
     * Outer counterpart of readPointerName. It resolves the 14-bit offset, advances the caller
     * past the two pointer bytes, and reads the target name with separate cursors.
     */
    private static String readCompressedName(byte[] data, int[] pos, int[] count)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
        int offset;
        try
        {
            offset = TypeConverter.toInt32(readShort(reader), 8) & ~0xc000;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
        pos[0] += 2;
        count[0] -= 2;
        int remaining = pos[0] + count[0] - offset;
        return readName(data, new int[] { offset }, new int[] { remaining });
    }

    /**
     * Outer counterpart of readLabel. The reader has its own stream that starts at the old pos, so
     * moving pos before readBytes does not change which bytes are read.
     */
    private static String readRawLabel(byte[] data, int[] pos, int[] count)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
        try
        {
            int len = TypeConverter.toInt32(reader.readByte(), 6);
            pos[0]++;
            count[0]--;
            if (len == 0)
            {
                return null;
            }
            pos[0] += len;
            count[0] -= len;
            return TextEncoding.getAscii().decode(reader.readBytes(len));
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    /**
     * Outer counterpart of DnsNameCodec.readDomainName, using the same pointer test, backward-only
     * rule and dot joining.
     */
    static String readName(byte[] data, int[] pos, int[] count)
    {
        IDisposable iDisposable = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
        try
        {
            StringAccumulator sb = new StringAccumulator();
            int start = pos[0];
            while (true)
            {
                checkRange(data, pos[0], 1);
                boolean isPointer = (TypeConverter.toInt32(data[pos[0]], 6) & 0xC0) != 0;
                if (isPointer)
                {
                    checkRange(data, pos[0], 2);
                    if (pointerTarget(data, pos[0]) >= start)
                    {
                        throw new com.aspose.email.system.exceptions.Exception();
                    }
                }
                String term = isPointer
                    ? readCompressedName(data, pos, count)
                    : readRawLabel(data, pos, count);
                if (term != null)
                {
                    if (sb.length() != 0)
                    {
                        sb.appendChar('.');
                    }
                    sb.append(term);
                    if (!isPointer)
                    {
                        continue;
                    }
                }
                return sb.toString();
            }
        }
        finally
        {
            if (iDisposable != null)
            {
                iDisposable.dispose();
            }
        }
    }

    static void writeShort(BinaryWriter writer, int value)
    {
        writer.writeByte(TypeConverter.toByte((TypeConverter.toUInt16(value, 8) >> 8) & 0xFF, 9));
        writer.writeByte(TypeConverter.toByte(TypeConverter.toInt32(value, 8) & 0xFF, 9));
    }

    /**
     * Reads two bytes as an unsigned big-endian value. Example: 01 BB gives 443.
     */
    static int readShort(BinaryReader reader)
    {
        byte b1 = reader.readByte();
        byte b0 = reader.readByte();
        int value = (TypeConverter.toInt32(b1, 6) << 8) + TypeConverter.toInt32(b0, 6);
        return TypeConverter.toUInt16(value, 9);
    }

    /**
     * Cursor form of readShort: it reads at pos, then moves pos forward by 2 and count back by 2.
     */
    static int readShort(byte[] data, int[] pos, int[] count)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
        try
        {
            int value = readShort(reader);
            pos[0] += 2;
            count[0] -= 2;
            return value;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    /**
     * Combines four bytes in big-endian order and returns the result as a long through toUInt32.
     * Example: 00 00 0E 10 gives 3600.
     */
    static long readInt(BinaryReader reader)
    {
        int b3 = TypeConverter.toInt32(reader.readByte(), 6);
        int b2 = TypeConverter.toInt32(reader.readByte(), 6);
        int b1 = TypeConverter.toInt32(reader.readByte(), 6);
        int b0 = TypeConverter.toInt32(reader.readByte(), 6);
        int value = (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
        return TypeConverter.toUInt32(value, 9);
    }

    static long readInt(byte[] data, int[] pos, int[] count)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(data, pos[0], count[0]));
        try
        {
            long value = readInt(reader);
            pos[0] += 4;
            count[0] -= 4;
            return value;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }

    /**
     * Byte-level name reader. It walks labels until a zero byte and does not create a stream.
     * Example: 03 f o o 03 c o m 00 at pos 0 gives "foo.com" and leaves pos at 9.
     */
    static String readDomainName(byte[] data, int[] pos, int[] count)
    {
        StringAccumulator sb = new StringAccumulator(255);
        int start = pos[0];
        checkRange(data, pos[0], 1);
        while (TypeConverter.toInt32(data[pos[0]], 6) != 0)
        {
            // A compression pointer continues the name at another offset
            if ((TypeConverter.toInt32(data[pos[0]], 6) & 0xC0) == 0xC0)
            {
                checkRange(data, pos[0], 2);
                if (pointerTarget(data, pos[0]) >= start)
                {
                    throw new com.aspose.email.system.exceptions.Exception();
                }
                int offset = (TypeConverter.toInt32(data[pos[0]++], 6) & 0x3F) << 8;
                offset |= TypeConverter.toInt32(data[pos[0]++], 6);
                count[0] -= 2;
                int[] tempPos = new int[] { offset };
                // The target is read with a temporary cursor and the method returns at once. The
                // caller's pos therefore stays just after the two pointer bytes, and there is no
                // terminator to skip.
                sb.append(readDomainName(data, tempPos, new int[] { pos[0] + count[0] - offset }));
                int nextPos = tempPos[0];
                return sb.toString();
            }
            else
            {
                int textLen = TypeConverter.toInt32(data[pos[0]], 6) & 0x3F;
                pos[0]++;
                count[0]--;
                // The check covers the label plus one more byte, because the next length byte or
                // the terminator is read right after it.
                checkRange(data, pos[0], textLen + 1);
                sb.append(TextEncoding.getAscii().decodeRange(data, pos[0], textLen));
                pos[0] += textLen;
                count[0] -= textLen;
                if (TypeConverter.toInt32(data[pos[0]], 6) != 0)
                {
                    sb.appendChar('.');
                }
            }
        }
        // Steps past the terminating zero so the cursor points at the field after the name.
        if (TypeConverter.toInt32(data[pos[0]], 6) == 0)
        {
            pos[0]++;
            count[0]--;
        }
        return sb.toString();
    }

    private static void checkRange(byte[] data, int offset, int length)
    {
        // Comparing offset with data.length - length avoids the int overflow that offset + length
        // could cause.
        if (offset < 0 || length < 0 || offset > data.length - length)
        {
            throw new com.aspose.email.system.exceptions.Exception();
        }
    }

    /**
     * Builds the 14-bit target from the low 6 bits of the first byte and the whole second byte.
     * Example: C0 0C gives 12.
     */
    private static int pointerTarget(byte[] data, int pos)
    {
        return ((TypeConverter.toInt32(data[pos], 6) & 0x3F) << 8) | TypeConverter.toInt32(data[pos + 1], 6);
    }

    /**
     * Reads a length byte followed by that many ASCII bytes and moves pos past both. count is not
     * tracked, and any failure, such as running past the array, becomes the library's generic
     * exception.
     */
    static String readCharString(byte[] data, int[] pos)
    {
        StringDecoder.decode(new byte[0]);
        try
        {
            int len = TypeConverter.toInt32(data[pos[0]++], 6);
            String text = TextEncoding.getAscii().decodeRange(data, pos[0], len);
            pos[0] += len;
            return text;
        }
        catch (RuntimeException exception)
        {
            throw new com.aspose.email.system.exceptions.Exception();
        }
    }
}
