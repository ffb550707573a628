/*
 * Each decompress call takes one chunk from the reader, wraps it in a new StreamReader and
 * InflateStream, and inflates into the caller's array. With hasHeader it decodes a zlib stream: it
 * checks the two-byte header, accepts only method 8 with a window field up to 7, and when
 * inflation finishes it verifies the big-endian Adler-32 trailer. Without a header it inflates raw
 * deflate data with no checks. In the result, value is the byte count and signedFlag reports
 * success.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.imaging.ReadResult;
import com.aspose.email.internal.imaging.StreamReader;

public class ZlibDecompressor
{
    /**
     * Entry i is 2^(i+8), from 256 up to 32768, indexed by the header's window field.
     */
    private static final int[] windowSizes = new int[8];

    static
    {
        windowSizes[0] = 1 << 8;
        windowSizes[1] = 1 << 9;
        windowSizes[2] = 1 << 10;
        windowSizes[3] = 1 << 11;
        windowSizes[4] = 1 << 12;
        windowSizes[5] = 1 << 13;
        windowSizes[6] = 1 << 14;
        windowSizes[7] = 1 << 15;
    }

    private final com.aspose.email.internal.codec.ColorModelProvider reader;
    private final boolean hasHeader;
    private StreamReader bitStream;
    private long checksum;
    private byte[] scratch = new byte[4];
    private InflateStream inflater;
    private boolean presetDictionary;
    private boolean dictionaryAllowed = true;

    public ZlibDecompressor(com.aspose.email.internal.codec.ColorModelProvider reader, boolean hasHeader)
    {

        this.reader = reader;
        this.hasHeader = hasHeader;
    }

    public void reset()
    {

    }

    public DecodeResult decompress(byte[] data, int offset, int length)
    {
        ReadResult readResult = reader.getColorModel().copy();
        // A failed read returns an error result before any stream or inflater is created.
        if (readResult.status != 0)
        {
            DecodeResult result = new DecodeResult();
            result.signedFlag = false;
            result.error = readResult.error;
            return result;
        }

        // A new stream and inflater are built for every call, so no inflate state carries over
        // from an earlier chunk.
        bitStream = new StreamReader(new com.aspose.email.system.io.MemoryStream(readResult.data, 0, readResult.length));
        inflater = new InflateStream(bitStream);

        inflater.start();

        if (hasHeader)
        {
            return decompressZlib(data, offset, length);
        }
        else
        {
            return decompressRaw(data, offset, length);
        }
    }

    private DecodeResult decompressZlib(byte[] data, int offset, int length)
    {
        // Adler-32 starts at 1 on each zlib call, so the trailer is checked against this call's
        // output only.
        checksum = 1L;
        if (bitStream.read(scratch, 0, 2) != 2)
        {
            throw new com.aspose.email.system.exceptions.EndOfStreamException("Can't read the header bytes.");
        }

        // CMF and Flag bytes
        int cmf = com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[0], 0x6);
        // The method sits in the low nibble of the first byte and the window field in the high
        // nibble.
        byte cm = com.aspose.email.internal.conversion.TypeConverter.toByte(cmf & 0x0F, 0x9);
        byte cinfo = com.aspose.email.internal.conversion.TypeConverter.toByte((cmf & 0xF0) >> 4, 0x9);

        int flg = com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[1], 0x6);
        // The preset-dictionary flag is bit 0x10 of the second byte.
        byte fdict = com.aspose.email.internal.conversion.TypeConverter.toByte((flg & 0x10) >> 4, 0x9);

        // The two bytes read as one big-endian number must be a multiple of 31; for example 0x78
        // 0x9C gives 30876 = 31 × 996.
        if (((cmf << 8) | flg) % 31 != 0)
        {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("DeflateCompressorException: Check bits for CMF and FLG error");
        }
        // Preset Dictionary
        presetDictionary = com.aspose.email.internal.conversion.TypeConverter.toInt32(fdict, 0x6) > 0;
        if (presetDictionary && !dictionaryAllowed)
        {
            throw new com.aspose.email.system.exceptions.NotSupportedException("Preset dictionary not supported.");
        }

        DecodeResult result = new DecodeResult();
        switch (com.aspose.email.internal.conversion.TypeConverter.toInt32(cm, 0x6))
        {
            case 8:
                // Values above 7 would overrun windowSizes.
                if (com.aspose.email.internal.conversion.TypeConverter.toInt32(cinfo, 0x6) > 7)
                {
                    throw new com.aspose.email.system.exceptions.InvalidOperationException("DeflateCompressorException: Window size value must be less than or equal to 7.");
                }
                int windowSize = windowSizes[com.aspose.email.internal.conversion.TypeConverter.toInt32(cinfo, 0x6)];

                // The count passed is length - offset, so length acts as an end position in data;
                // with offset 10 and length 100, up to 90 bytes are written.
                int count = inflater.decompress(data, offset, length - offset);

                if (inflater.isFinished())
                {
                    checksum = Adler32Checksum.updateAdler32(checksum, data, offset, count);

                    result.value = count;

                    // Read Adler
                    if (bitStream.read(scratch, 0, 4) != 4)
                    {
                        throw new com.aspose.email.system.exceptions.EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                    }
                    // The order is from LSB to MSB
                    boolean adler = ((com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(checksum, 0xA) & 0xFF, 0xA) == com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[3], 0x6))
                            && (com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(checksum, 0xA) >> 8, 0xA) & 0xFF, 0xA) == com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[2], 0x6))
                            && (com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(checksum, 0xA) >> 16, 0xA) & 0xFF, 0xA) == com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[1], 0x6))
                            && (com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(checksum, 0xA) >> 24, 0xA) & 0xFF, 0xA) == com.aspose.email.internal.conversion.TypeConverter.toInt32(scratch[0], 0x6)));
                    // adler is true only when the four trailer bytes equal the checksum with
                    // scratch[0] as the top byte; for example 0x1A0B0C0D must arrive as 1A 0B 0C
                    // 0D.
                    if (!adler)
                    {
                        throw new com.aspose.email.system.exceptions.InvalidOperationException("DeflateCompressorException: Incorrect checksum.");
                    }
                    result.signedFlag = true;
                }
                else
                {
                    // The inflater has not finished, so no checksum is read and value is left
                    // unset.
                    result.signedFlag = false;
                }
                break;
            // Method 15 is rejected as reserved, and any method other than 8 or 15 is rejected as
            // unknown.
            case 15:
                throw new com.aspose.email.system.exceptions.NotSupportedException("CM (Compression method) = 15 is reserved.");
            default:
                throw new com.aspose.email.system.exceptions.InvalidOperationException("DeflateCompressorException: Unknown compression method.");
        }
        return result;
    }

    private DecodeResult decompressRaw(byte[] data, int offset, int length)
    {
        DecodeResult result = new DecodeResult();

        // The raw path reads no header or trailer and sets signedFlag to true whatever the
        // inflater reports.
        result.value = inflater.decompress(data, offset, length - offset);
        result.signedFlag = true;

        return result;
    }
}
