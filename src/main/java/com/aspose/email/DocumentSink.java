/*
 * Abstract character sink. Every write overload ends in the abstract writeChars, together with an
 * EscapeFilter that may be null. Single characters, code points and strings are first copied into
 * the reusable charBuffer. Subclasses supply writeChars, flush and isDrained.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.IDisposable;

abstract class DocumentSink implements IDisposable, CharSink
{
    /**
     * Scratch array reused by every single-character, code-point and string write;
     * writeSubstringEncoded replaces it when a string does not fit.
     */
    char[] charBuffer = new char[128];

    @Override
    public void writeChar(int codePoint) {
        // Uses the instance encoder, whereas the char and String overloads pass a null encoder.
        writeEncodedCodePoint(codePoint, this.encoder);
    }

    protected void release() {
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        writeChars(chars, offset, count, this.encoder);
    }

    abstract boolean isDrained();

    @Override
    public boolean isFull() {
        return false;
    }

    abstract void writeChars(char[] chars, int offset, int count, EscapeFilter encoder);

    abstract void flush();

    void flushOutput() {
        flush();
    }

    private EscapeFilter encoder;

    @Override
    public void dispose() {
        // Runs the release hook, a no-op here, then suppresses finalization.
        release();
        GcHelper.suppressFinalize(this);
    }

    void writeChar(char ch) {
        writeCharEncoded(ch, null);
    }

    void writeSubstring(String str, int startIndex, int count) {
        writeSubstringEncoded(str, startIndex, count, null);
    }

    void writeString(String str) {
        writeSubstringEncoded(str, 0, str.length(), null);
    }

    void writeCharEncoded(char ch, EscapeFilter encoder) {
        charBuffer[0] = ch;

        writeChars(charBuffer, 0, 1, encoder);
    }

    void writeEncodedCodePoint(int codePoint, EscapeFilter encoder) {
        // code points above the BMP take a surrogate pair
        if (codePoint > 65535) {
            charBuffer[0] = CharClass.getHighSurrogate(codePoint);
            charBuffer[1] = CharClass.getLowSurrogate(codePoint);
        } else {
            charBuffer[0] = (char) codePoint;
        }
        // The five listed code points, and every code point when the encoder is not a
        // MarkupWriter, are written as characters. With a MarkupWriter, any other code point is
        // formatted from its number and written as a string with no encoder; 65, for example,
        // takes that path.
        if (((codePoint == 34) || (codePoint == 38) || (codePoint == 60) ||
                (codePoint == 62) || (codePoint == 160)) ||
                (!(encoder instanceof MarkupWriter))) {
            writeChars(charBuffer, 0, codePoint > 65535 ? 2 : 1, encoder);
            return;
        }
        writeString(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(codePoint)}));
    }

    void writeStringEncoded(String str, EscapeFilter encoder) {
        writeSubstringEncoded(str, 0, str.length(), encoder);
    }

    void writeSubstringEncoded(String str, int startIndex, int count, EscapeFilter encoder) {
        // Example: a count of 200 exceeds the 128-character buffer, so a new 400-character array
        // replaces it and the old one is dropped.
        if (charBuffer.length < count) {
            charBuffer = new char[count * 2];
        }
        StringFormatter.copyChars(str, startIndex, charBuffer, 0, count);

        writeChars(charBuffer, 0, count, encoder);
    }

    /**
     * The remaining overloads only forward to the named write methods above.
     */
    void write(int codePoint, EscapeFilter encoder) {
        writeEncodedCodePoint(codePoint, encoder);
    }

    void write(char ch, EscapeFilter encoder) {
        writeCharEncoded(ch, encoder);
    }

    void write(char[] chars, int offset, int count, EscapeFilter encoder) {
        writeChars(chars, offset, count, encoder);
    }

    void write(String str, EscapeFilter encoder) {
        writeStringEncoded(str, encoder);
    }

    void write(String str) {
        writeString(str);
    }

    void write(char ch) {
        writeChar(ch);
    }
}
