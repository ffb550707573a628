/*
 * Tallies characters by code-page group and picks a likely single-byte code page from the tallies.
 * Callers allocate the counts, may clear them, and feed characters through addChar, addChars or
 * addString. getBestCodePage then spreads each group's count over the code pages that the group's
 * bit mask marks, and keeps the highest-scoring single-byte page. copyTo assigns both array
 * references, so a copy and its source share and see each other's counts.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharsetDetector extends Struct
{
    /**
     * One counter per group index, sized from CodePages2.emptyLongs so that each group has a
     * matching mask entry.
     */
    private int[] counts;
    /**
     * Per-code-page scores, created on the first getBestCodePage call and zeroed on each later
     * call.
     */
    private int[] scratch;
    static long availableMask = computeAvailableMask();

    public CharsetDetector()
    {
    }

    /**
     * Must run before clear or any add method, because counts starts out null.
     */
    public void allocate()
    {
        counts = new int[CodePages2.emptyLongs.length];
    }

    public void clear()
    {
        for (int index = 0; index < counts.length; index++)
            counts[index] = 0;
    }

    public void addChar(char ch)
    {
        // Masking with 0xFF reads the table entry as an unsigned value from 0 to 255, so it is a
        // usable index even when the stored value is negative.
        this.counts[0xFF & CodePages2.codePageIndex[ch]] ++;
    }

    public void addChars(char[] buffer, int offset, int length)
    {
        // Pre-incrementing length and testing --length != 0 runs the body exactly length times.
        // For length 3 the test sees 3, 2 and 1, then stops at 0; a length of 0 runs no
        // iterations.
        for (length ++; -- length != 0; offset ++)
            this.counts[0xFF & CodePages2.codePageIndex[buffer[offset]]] ++;
    }

    public void addString(String str, int offset, int length)
    {
        for (length ++; -- length != 0; offset ++)
            this.counts[0xFF & CodePages2.codePageIndex[str.charAt(offset)]] ++;
    }

    public int getBestCodePage(boolean cjkLock, boolean maxConfidence)
    {
        int total = 0;

        if (scratch == null)
            scratch = new int[CodePages2.codePageTable.length + 1];
        else
        {
            for (int index = 0; index < scratch.length; index++)
                scratch[index] = 0;
        }

        for (int index = 0; index < counts.length; index ++)
        {
            if (counts[index] != 0)
            {
                long mask = CodePages2.emptyLongs[index];

                // With maxConfidence, or with cjkLock for a group whose index entry has its low
                // bit set, the other bits of that entry are added to the mask; the low bit is
                // cleared before merging.
                if (maxConfidence || (cjkLock && (CodePages2.emptyLongIndex[index] & 0x1) != 0))
                    mask |= (CodePages2.emptyLongIndex[index] & 0xFFFFFFFFL) & 0xFFFFFFFE;

                // Only bits inside the fixed mask 0xF7FE000 can contribute to a score.
                mask = mask & 0xF7FE000;

                if ((mask & 0xFFFFFFFF) != 0)
                {
                    // Walks the mask one bit at a time and adds the group count to the score at
                    // that bit position, so bit 13 adds to scratch[13].
                    for (int subIndex = 0; (mask & 0xFFFFFFFF) != 0; subIndex ++)
                    {
                        if ((mask & 0xFFFFFFFF & 0x1) != 0)
                        {
                            scratch[subIndex] += counts[index];
                        }
                        mask = (mask & 0xFFFFFFFF) >> 1;
                    }
                }

                total += counts[index];
            }
        }

        int best = 0;
        int bestCost = 0;
        long mask = 0xF7FE000;

        // Keeps the single-byte page with the strictly highest score. A page tied with the current
        // best replaces it when its code page number is 1252. If nothing scores, index 0 is
        // returned unless a 1252 entry is reached. The scan stops once the flags of the visited
        // entries have cleared every bit of 0xF7FE000.
        for (int index = 0; (mask & 0xFFFFFFFF) != 0; index ++)
        {
            if (CodePages2.codePageTable[index].singleByte && scratch[index] > bestCost)
            {
                bestCost = scratch[index];
                best = index;
            }
            else if (scratch[index] == bestCost && (0xFFFF & CodePages2.codePageTable[index].codePage) == 1252)
            {
                best = index;
            }
            mask &= ~(CodePages2.codePageTable[index].flag & 0xFFFFFFFF);
        }

        return 0xFFFF & CodePages2.codePageTable[best].codePage;
    }

    /**
     * Collects the flag of each table entry whose code page is registered and whose encoding
     * loads; this runs once, during class initialisation.
     */
    private static long computeAvailableMask()
    {
        long available = 0;
        for (int index = 0; index < CodePages2.codePageTable.length; index ++)
        {
            EncodingInfo[] infoRef = new EncodingInfo[] { null };
            // isAvailable can load the encoding, so this check loads every table page's encoding
            // at initialisation.
            boolean result = EncodingInfo.tryGetInfo(CodePages2.codePageTable[index].codePage & 0xFFFF, infoRef) && infoRef[0].isAvailable();
            EncodingInfo encInfo = infoRef[0];

            if (result)
                available |= CodePages2.codePageTable[index].flag;
        }

        return available;
    }

    public void copyTo(CharsetDetector ds)
    {
        ds.counts = counts;
        ds.scratch = scratch;
    }

    public CharsetDetector copy()
    {
        CharsetDetector ctr = new CharsetDetector();
        copyTo(ctr);
        return ctr;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean dataEquals(CharsetDetector ds)
    {
        return ObjectHelper.areEqual(ds.counts, counts) && ObjectHelper.areEqual(ds.scratch, scratch);
    }

    /**
     * Hashes both arrays by content through Arrays.hashCode, scratch first, then counts.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(scratch);
        result = prime * result + Arrays.hashCode(counts);
        return result;
    }

    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;

        if (!(obj instanceof CharsetDetector))
        {
            return false;
        }

        return dataEquals((CharsetDetector) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((CharsetDetector) target);
    }
}
