/*
 * Computes an Adler-32 checksum incrementally: the caller passes the previous checksum (1 to
 * start) and a byte range, and gets back the updated value, so long input can be fed in successive
 * calls. The two 16-bit sums are unpacked from the incoming value, grown byte by byte in blocks,
 * reduced modulo 65521 after each block, and packed back into one 32-bit value.
 */
package com.aspose.email.internal.compression;

final class Adler32Checksum {
    public static long updateAdler32(long adler, byte[] buffer, int index, int length) {
        // A null buffer returns 1, the Adler-32 starting value, and the passed-in checksum is
        // discarded.
        if (buffer == null) {
            return 1;
        }
        // s1 is the low half (1 plus the sum of the bytes) and s2 the high half (the sum of the
        // successive s1 values).
        long s1 = adler & 0xFFFFFFFFL & 0xFFFF;
        long s2 = ((adler & 0xFFFFFFFFL) >> 16) & 0xFFFF;

        while (length > 0) {
            // At most 5552 bytes are summed before reducing, the largest count for which s2 cannot
            // outgrow 32 bits when starting from values below 65521.
            int k = length < 5552 ? length : 5552;
            length -= k;
            // The unrolled loop takes 16 bytes per pass; the leftover k below 16 is handled by the
            // do-while.
            for (; k >= 16; k -= 16) {
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
            }
            if (k != 0) {
                do {
                    s1 = (s1 & 0xFFFFFFFFL) + (buffer[index++] & 0xFF);
                    s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                } while (--k != 0);
            }
            s1 = (s1 & 0xFFFFFFFFL) % 65521;
            s2 = (s2 & 0xFFFFFFFFL) % 65521;
        }
        // Example: from adler 1 and the single byte 0x61, s1 = 1 + 97 = 98 and s2 = 0 + 98 = 98,
        // giving 0x00620062.
        return (s1 & 0xFFFFFFFFL) | ((s2 << 16) & 0xFFFFFFFFL);
    }
}
