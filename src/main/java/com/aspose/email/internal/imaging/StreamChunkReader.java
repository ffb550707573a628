/*
 * Reads a fixed byte range of a stream in chunks into one reusable buffer. Each readChunk call
 * seeks to the current position, reads at most the bytes still left in the range and advances by
 * what was read. It reports status 0 when data was read, 1 when the range is used up and 2 when
 * the stream returned nothing.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class StreamChunkReader {
    private final Stream stream;
    private final long endPosition;
    private final byte[] buffer;
    private int bytesRead;
    /**
     * Next absolute offset to read; it advances only by the bytes actually read, so it never
     * passes endPosition.
     */
    private long position;

    public StreamChunkReader(Stream stream, long startPosition, long bytesCount) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (bytesCount < 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
        }
        this.stream = stream;
        this.position = startPosition;
        // A zero count gets an empty buffer, so the first readChunk reports status 1.
        if (bytesCount == 0) {
            this.buffer = new byte[0];
        } else {
            this.buffer = ByteBuffers.allocate(bytesCount);
        }
        // Exclusive end of the range.
        this.endPosition = this.position + bytesCount;
    }

    public ReadResult readChunk() {
        int status = 0;
        String message = null;
        bytesRead = 0;
        // The read size is capped both by the buffer length and by what remains before
        // endPosition.
        int streamDataSize = (int) ((MathHelper.min(Array.boxing(this.buffer).getLongLength(), (this.endPosition - this.position))));
        if (streamDataSize > 0)
        {
            // Seeking on every call keeps reads correct even if the stream was moved elsewhere
            // between chunks.
            this.stream.seek(this.position, 0);
            int bts = this.stream.read(this.buffer, 0, streamDataSize);
            if (bts > 0)
            {
                this.position += bts;
                bytesRead = bts;
            }
            else
            {
                // A read of zero or fewer bytes leaves the position unchanged, so a later call
                // retries the same offset.
                message = StringFormatter.concat(new String[]{"Cannot read ", IntConverter.toString(streamDataSize), " bytes from stream."});
                status = 2;
            }
        }
        else if (streamDataSize == 0)
        {
            status = 1;
            message = "There is no more data to read.";
        }
        ReadResult result = new ReadResult();
        result.error = message;
        result.status = status;
        // The same buffer is returned on every call and overwritten by the next one, so callers
        // must use its first length bytes before reading again.
        result.data = this.buffer;
        result.length = bytesRead;
        return result;
    }


}
