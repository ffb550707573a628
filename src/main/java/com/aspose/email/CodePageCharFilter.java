/*
 * Answers whether a character lies outside the encodable set of a selected code page, using the
 * range tables and bit-mask code map inherited from CodePageMapData. selectCodePage must run
 * first: it picks the range list and puts a cursor on its middle range. cannotEncode then walks
 * outward from that cursor and moves it, so nearby characters are found quickly.
 */
package com.aspose.email;

class CodePageCharFilter extends CodePageMapData {
    private int codePage;
    private CodePageRange currentRange = new CodePageRange();
    private CodePageRange[] ranges;
    private int rangeIndex;

    public boolean selectCodePage(int codePage) {
        // Reselecting the current page keeps the cursor. Because the field starts at 0, a first
        // call with 0 also returns here and leaves no ranges.
        if (codePage == this.codePage) {
            return true;
        }
        this.codePage = codePage;
        this.ranges = null;
        // Code page 1200 leaves ranges null, so cannotEncode accepts every character.
        if (codePage == 1200) {
            return true;
        }
        // Scans from the last entry, so a later entry for the same page wins. An unknown page
        // leaves ranges null and returns false.
        for (int i = mvEntries.length - 1; i >= 0; i--) {
            if (((((char) mvEntries[i].cpid)) & 0xffff) == codePage) {
                this.ranges = mvEntries[i].ranges;
                rangeIndex = this.ranges.length / 2;
                ranges[rangeIndex].CloneTo(currentRange);
                return true;
            }
        }
        return false;
    }

    public boolean cannotEncode(char ch) {
        if (ranges == null) {
            return false;
        }
        // Bounds are masked to 16 bits so they compare as unsigned values. Example: take ranges
        // 0x20–0x7E and 0xA0–0xFF with the cursor on the second. 0x41 walks down to the first
        // range and moves the cursor there, while 0x80 is above 0x7E and is reported unencodable.
        if (ch <= (currentRange.last & 0xffff)) {
            if (ch >= (currentRange.first & 0xffff)) {
                return checkCurrentRange(ch);
            }
            for (int i = rangeIndex - 1; i >= 0; --i) {
                if (ch < (ranges[i].first & 0xffff)) {
                    continue;
                }
                if (ch > (ranges[i].last & 0xffff)) {
                    break; // not found
                }
                // A character equal to a range's first value counts as encodable without moving
                // the cursor or consulting the map.
                if (ch == (ranges[i].first & 0xffff)) {
                    return false; // found
                }
                rangeIndex = i;
                ranges[i].CloneTo(currentRange);
                return checkCurrentRange(ch);
            }
            return true; // not found
        } else {
            for (int i = rangeIndex + 1; i < ranges.length; i++) {
                if (ch > (ranges[i].last & 0xffff)) {
                    continue;
                }
                if (ch < (ranges[i].first & 0xffff)) {
                    break; // not found
                }
                if (ch == (ranges[i].first & 0xffff)) {
                    return false;
                }
                rangeIndex = i;
                ranges[i].CloneTo(currentRange);
                return checkCurrentRange(ch);
            }
        }
        return true; // not found
    }

    // Tests the character against the code map of the current range; a range without a map yields false.
    private boolean checkCurrentRange(char ch) {
        if ((currentRange.offset & 0xffff) == 0xffff) {
            return false;
        }
        // Indexes the map by the offset plus the distance from the range start. For example,
        // offset 100, first 0xA0 and ch 0xA3 read codeMap[103].
        byte mask = codeMap[(currentRange.offset & 0xffff) + (ch - (currentRange.first & 0xffff))];
        // True only when none of the range's mask bits are set in that map byte.
        return (mask & (currentRange.mask & 0xff)) == 0;
    }
}
