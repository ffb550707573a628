package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.IDisposable;

abstract class DocumentSink implements IDisposable, CharSink
{
    char[] charBuffer = new char[128];

    @Override
    public void writeChar(int codePoint) {
        writeEncodedCodePoint(codePoint, this.encoder);
    }

    protected void releaseResources() {
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        writeCharsEncoded(chars, offset, count, this.encoder);
    }

    abstract boolean hasPendingData();

    @Override
    public boolean isFull() {
        return false;
    }

    abstract void writeCharsEncoded(char[] chars, int offset, int count, WriteContext encoder);

    abstract void flushOutput();

    private WriteContext encoder;

    @Override
    public void dispose() {
        releaseResources();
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

    void writeCharEncoded(char ch, WriteContext encoder) {
        charBuffer[0] = ch;

        writeCharsEncoded(charBuffer, 0, 1, encoder);
    }

    void writeEncodedCodePoint(int codePoint, WriteContext encoder) {
        // code points above the BMP take a surrogate pair
        if (codePoint > 65535) {
            charBuffer[0] = CharClass.getHighSurrogate(codePoint);
            charBuffer[1] = CharClass.getLowSurrogate(codePoint);
        } else {
            charBuffer[0] = (char) codePoint;
        }
        if (((codePoint == 34) || (codePoint == 38) || (codePoint == 60) ||
                (codePoint == 62) || (codePoint == 160)) ||
                (!(encoder instanceof MarkupWriter))) {
            writeCharsEncoded(charBuffer, 0, codePoint > 65535 ? 2 : 1, encoder);
            return;
        }
        writeString(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(codePoint)}));
    }

    void writeStringEncoded(String str, WriteContext encoder) {
        writeSubstringEncoded(str, 0, str.length(), encoder);
    }

    void writeSubstringEncoded(String str, int startIndex, int count, WriteContext encoder) {
        if (charBuffer.length < count) {
            charBuffer = new char[count * 2];
        }
        StringFormatter.copyChars(str, startIndex, charBuffer, 0, count);

        writeCharsEncoded(charBuffer, 0, count, encoder);
    }
}
