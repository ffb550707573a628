/*
 * Classifies the bytes at a given offset by comparing them with two stored byte-order-mark
 * sequences. detect tries the sequences in a fixed order and hands each byte-by-byte comparison to
 * matchesAt.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;

class BomDetector
{
    static final byte[] UTF8_BOM = {};
    static final byte[] UTF16_BOM = {};

    /**
     * Returns 0 when the first sequence matches at offset, 1 when only the second does, and 2 when
     * neither does.
     */
    static int detect(byte[] bytes, int offset)
    {
        if (matchesAt(bytes, offset, UTF8_BOM, 0, UTF8_BOM.length))
        {
            return 0;
        }
        if (matchesAt(bytes, offset, UTF16_BOM, 0, UTF16_BOM.length))
        {
            return 1;
        }
        return 2;
    }

    /**
     * Returns false as soon as either array runs out before length bytes are compared, so a
     * truncated input never matches; both sides go through the same TypeConverter call before
     * comparison.
     */
    private static boolean matchesAt(byte[] bytes, int offset, byte[] bom, int bomOffset, int length)
    {
        for (int index = 0; index < length; index++)
        {
            if (index + offset >= bytes.length || index + bomOffset >= bom.length ||
                TypeConverter.convert(bytes[index + offset], 6) != TypeConverter.convert(bom[index + bomOffset], 6))
            {
                return false;
            }
        }
        return true;
    }

}
