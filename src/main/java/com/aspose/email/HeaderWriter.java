/*
 * Writes message headers into an in-memory byte buffer and sends them to the base stream only when
 * flushBuffer runs, folding long values at spaces. getStream ends the header section: it appends
 * the blank line, flushes, sets inContent and returns the base stream wrapped in a
 * NotifyOnCloseStream whose close handler drops the content stream reference. inContent is never
 * cleared here, so after getStream any further addHeader or setHeaders call throws. open and
 * dispose flush pending bytes, write one more line break and close the base stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderWriter extends MailWriterBase implements IDisposable {
    /**
     * Fold threshold for header values and the default buffer size passed to the encoding streams.
     */
    private static int maxLineLength = 78;

    // Same delegate for all writers.
    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        
        @Override
        public  void invoke(IAsyncResult ar) {
            onEndWrite(ar);
        }
    };

    private Stream contentStream;
    private boolean inContent;
    private int bufferSize;
    private EventHandler flushHandler;
    private Stream baseStream;
    private ByteBuffer buffer = new ByteBuffer();
    /**
     * Line terminator CR LF; setBytes can replace it, and every later break, fold and final line
     * then uses the new value.
     */
    private byte[] newLine = { (byte) 13, (byte) 10 };

    HeaderWriter(Stream stream) {
        this(stream, maxLineLength);
    }

    /**
     * A bufferSize of zero is accepted; the value is only passed to the quoted-printable and
     * Base64 wrappers in openContent.
     */
    HeaderWriter(Stream stream, int bufferSize) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (bufferSize < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }

        this.baseStream = stream;
        this.bufferSize = bufferSize;
        this.flushHandler = new EventHandler() {
                @Override
        public void invoke(Object sender, EventArgs e) {
                onContentFlushed(sender, e);
            }
        };
    }

    /**
     * Does nothing when no bytes are pending; otherwise writes the pending bytes and empties the
     * buffer for the next headers.
     */
    public void flushBuffer() {
        if (buffer.size() > 0) {
            baseStream.write(buffer.getBuffer(), 0, buffer.size());
            buffer.reset();
        }
    }

    /**
     * Writes a line break directly to the base stream, bypassing the buffer, and leaves the stream
     * open when lastBoundary is true.
     */
    void finishStream(boolean lastBoundary) {
        baseStream.write(newLine, 0, newLine.length);
        if (!lastBoundary) {
            baseStream.close();
        }
    }

    @Override
    void open() {
        flushBuffer();
        baseStream.write(newLine, 0, newLine.length);
        baseStream.close();
    }

    @Override
    public void dispose() {
        open();
    }

    @Override
    Stream getStream() {
        return openContent(3);
    }

    @Override
    void addHeader(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // For the header named by getNameAt(15), matched ignoring case, a non-empty value that
        // neither starts with '<' nor ends with '>' is reformatted; "abc" is changed, while "<abc"
        // is kept because its first character is '<'.
        if (StringFormatter.equalsIgnoreCase(name, HeaderNames.getNameAt(15)) && (value.length() > 0) && (value.charAt(0) != 60) && (value.charAt(value.length() - 1) != 62)) {
            value = StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { value });
        }

        buffer.writeString(name);
        buffer.writeString(StringDecoder.decodeString(new byte[] {}));

        // When the value lacks the first marker but holds either of two others, the one checked
        // first is replaced if present, otherwise the second, with a fixed replacement.
        if (!StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))) {
            if (StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))
                    || StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))) {
                value = StringFormatter.replace(
                        value,
                        StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {})) ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
            }
        }

        // Values holding this marker are written unfolded and gain a line break only if they don't
        // already end with another marker; all other values are folded and always get one.
        if (StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))) {
            buffer.writeString(value);
            if (!StringFormatter.endsWith(value, StringDecoder.decodeString(new byte[] {}))) {
                buffer.write(newLine);
            }
        } else {
            writeFolded(value);
            buffer.write(newLine);
        }
    }

    @Override
    void setHeaders(HeaderCollection headers) {

        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Each value of a repeated key becomes its own header line, in the order getValues returns
        // them; null value arrays are skipped.
        for (String key : headers.getKeys()) {
            String [] vals = headers.getValues(key);
            if (vals != null) {
                for (int i = 0; i < vals.length; i++) {
                    addHeader(key, vals[i]);
                }
            }
        }
    }

    @Override
    byte[] getBytes() {
        return newLine;
    }

    @Override
    void setBytes(byte[] value) {
        newLine = value;
    }

    /**
     * Runs only when the write finished asynchronously; on failure the exception replaces the
     * writer in the shared state instead of releasing it.
     */
    private static void onEndWrite(IAsyncResult ar) {
        // Check to see if the EndWrite was called synchronously.
        // If it did, we don't want to end the write again.
        if (!ar.getCompletedSynchronously()) {
            RefCountedValue wrappedState = (RefCountedValue) ar.getAsyncState();
            HeaderWriter writer = (HeaderWriter) wrappedState.getValue();
            try {
                writer.baseStream.endWrite(ar);
                wrappedState.release();
            } catch (RuntimeException ex) {
                wrappedState.replaceValue(ex);
            }
        }
    }

    /**
     * Codes 2, 0 and 1 wrap the stream in 7-bit, quoted-printable and Base64 encoders; any other
     * code, such as the 3 from getStream, gives the raw base stream. The blank line is written and
     * flushed first to end the header block.
     */
    private Stream openContent(int encoding) {
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        inContent = true;
        buffer.write(newLine);
        flushBuffer();
        Stream result = this.baseStream;
        if (encoding == 2) {
            result = new SevenBitStream(result);
        } else if (encoding == 0) {
            result = new QuotedPrintableStream(result, bufferSize);
        } else if (encoding == 1) {
            result = new Base64Stream(result, bufferSize);
        }
        this.contentStream = new NotifyOnCloseStream(result, flushHandler);
        return this.contentStream;
    }

    /**
     * Close handler for the content stream: checks that the sender is the current content stream,
     * flushes it and clears the reference.
     */
    private void onContentFlushed(Object sender, EventArgs e) {
        Assertions.check((contentStream == sender));
        this.contentStream.flush();
        this.contentStream = null;
    }

    /**
     * Appends a fixed string to the pending bytes; earlier buffered content stays.
     */
    void resetBuffer() {
        
        buffer.writeString(StringDecoder.decodeString(new byte[] {}));
        
    }

    /**
     * Example with a 100-character value whose only space is at index 60: characters 0 to 59 are
     * written, then a line break, and prev becomes 60, so the remaining 40 characters start with
     * that space and form a continuation line. When there is no space in the 78-character window,
     * 78 characters are written with no line break added.
     */
    private void writeFolded(String s) {
        if (s.length() < maxLineLength) {
            buffer.writeString(s);
            return;
        }

        int prev = 0;
        int idx = 0;
        int sl = s.length();
        while ((sl - prev) > maxLineLength) {
            idx = StringFormatter.lastIndexOf(s, (char) 32, prev + maxLineLength - 1, maxLineLength - 1);
            if (idx > -1) {
                buffer.writeChars(s, prev, idx - prev);
                buffer.write(newLine);
                prev = idx;
            } else {
                buffer.writeChars(s, prev, maxLineLength);
                prev += maxLineLength;
            }
        }
        if (prev < sl) {
            buffer.writeChars(s, prev, sl - prev);
        }
    }

}
