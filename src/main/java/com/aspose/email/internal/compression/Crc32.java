/*
 * Keeps a running table-driven CRC-32 over the bytes passed to update, along with a count of those
 * bytes.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;

class Crc32 {

    private static final long[] crcTable;

    static {
        long c;
        long k;
        long poly = 0xedb88320L;
        crcTable = new long[256];
        for (long n = 0; TypeConverter.toLong(n, 10) < 256; n++) {
            c = n;
            for (k = 8; TypeConverter.toLong(k, 10) > 0; k--) {
                if (TypeConverter.toLong(Long.valueOf(TypeConverter.toLong(Long.valueOf(c), 10) & 1), 10) == 1) {
                    c = TypeConverter.toLong(TypeConverter.toLong(TypeConverter.toLong(c, 10) >> 1, 10) ^ TypeConverter.toLong(poly, 10), 10);
                } else {
                    c = TypeConverter.toLong(TypeConverter.toLong(c, 10) >> 1, 10);
                }
            }
            crcTable[(int) n] = c;
        }
    }

    private long crc;
    private long byteCount;

    public void update(byte[] buffer, int position, int count) {
        if (buffer == null) {
            throw new ArgumentException("CompressorException: The data buffer must not be null.");
        }
        for (int k = 0; k < count; k++) {
            // Each byte indexes the table with the low byte of the CRC XOR the data byte; the
            // running value starts at zero and is not inverted here.
            crc = crcTable[(int) ((crc & 0xff) ^ (buffer[position + k] & 0xff))] ^ (crc >> 8);
        }
        byteCount += count;
    }


}
