/*
 * Orders Long values only by bits 16 to 31, ignoring the low 16 bits and any bits above 31. The
 * static factory returns a new instance typed as Comparator<Long>.
 */
package com.aspose.email;

import java.util.Comparator;

class HighWordComparator implements Comparator
{
    /**
     * Gets the high word comparator.
     */
    public static Comparator<Long> highWordComparator()
    {
        return new HighWordComparator();
    }

    /**
     * Compares the high words (bits 16 to 31) of two values.
     */
    public int compareHighWords(Long a, Long b)
    {
        // For example, 0x00030001 and 0x00030FFF both mask to high word 3, so the result is 0.
        if ((a.longValue() & 0xFFFF0000L) >> 16 > (b.longValue() & 0xFFFF0000L) >> 16)
        {
            return 1;
        }
        else if ((a.longValue() & 0xFFFF0000L) >> 16 < (b.longValue() & 0xFFFF0000L) >> 16)
        {
            return -1;
        }
        return 0;
    }

    @Override
    public int compare(Object a, Object b)
    {
        // A null argument throws NullPointerException when unboxed, and a non-Long one throws
        // ClassCastException.
        return compareHighWords((Long) a, (Long) b);
    }
}
