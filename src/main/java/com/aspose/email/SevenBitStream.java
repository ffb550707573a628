/*
 * Wraps a stream and rejects writes containing any byte above 127. The whole range is checked
 * before the write is passed to the base stream, so a rejected buffer writes nothing.
 * isSevenBitStream scans a readable stream from its start and restores the position afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

class SevenBitStream extends StreamWrapper {
    SevenBitStream(Stream baseStream) {
        super(baseStream);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count,
        AsyncCallback callback, Object state) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        // Unlike write, an offset equal to buffer.length is rejected here, so a zero-length buffer
        // always throws.
        if (offset < 0 || offset >= buffer.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        // Example: with length 10, offset 8 and count 3, the end is 11 > 10 and it throws.
        if (offset + count > buffer.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        checkSevenBit(buffer, offset, count);
        return super.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (offset < 0 || offset > buffer.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if (offset + count > buffer.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        checkSevenBit(buffer, offset, count);
        super.write(buffer, offset, count);
    }

    private static void checkSevenBit(byte[] buffer, int offset, int count) {
        for (int i = offset, limit = offset + count; i < limit; ++i) {
            // Masking with 0xff turns the signed byte into 0..255, so byte -128 becomes 128 and is
            // rejected.
            if ((buffer[i] & 0xff) > 127)
                throw new FormatException(
                        "An invalid character was found in the 7-bit stream.");
        }
    }

    static boolean isSevenBitStream(Stream stream) {
        // The position is restored in finally, after a true or false result or an exception; the
        // stream must support seeking.
        long position = stream.getPosition();

        try {
            stream.setPosition(0);
            // readByte gives -1 at the end and 0..255 otherwise, so an empty stream counts as
            // seven-bit.
            int value = stream.readByte();
            while (value > -1) {
                if (value > 127)
                    return false;
                value = stream.readByte();
            }
            return true;
        } finally {
            stream.setPosition(position);
        }
    }

}
