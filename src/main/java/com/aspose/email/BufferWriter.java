/*
 * Builds a byte array in memory through chainable append methods that each return this writer, so
 * calls can be strung together. Characters and strings are encoded as Latin-1 before writing, and
 * toString decodes the whole buffer back the same way.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class BufferWriter
{
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    BufferWriter appendChar(char value)
    {
        // A char becomes a single byte through the converter rather than through the Latin-1
        // encoder used for strings.
        return appendByte(TypeConverter.toByte(value, 4));
    }

    BufferWriter appendByte(byte value)
    {
        buffer.write(value);
        return this;
    }

    BufferWriter appendBytes(byte[] value)
    {
        return appendBytes(value, 0, value.length);
    }

    BufferWriter appendBytes(byte[] value, int startIndex, int length)
    {
        // A null array adds nothing, and the writer is returned unchanged.
        if (value == null)
        {
            return this;
        }
        buffer.write(value, startIndex, length);
        return this;
    }

    BufferWriter appendString(String value)
    {
        return appendString(value, 0, value.length());
    }

    BufferWriter appendFormat(String format, Object... args)
    {
        return appendString(StringFormatter.format(format, args));
    }

    BufferWriter appendString(String value, int startIndex, int length)
    {
        // Only the selected substring is encoded, one byte per character. Example:
        // appendString("abcd", 1, 2) writes the bytes for "bc".
        byte[] data = TextEncoding.getLatin1().encode(StringFormatter.substring(value, startIndex, length));
        try
        {
            buffer.write(data);
            return this;
        }
        catch (IOException ex)
        {
            // The stream's checked IOException is rethrown as the library's unchecked IOException
            // with the same message.
            throw new com.aspose.email.system.exceptions.IOException(ex.getMessage());
        }
    }

    byte[] toByteArray()
    {
        return buffer.toByteArray();
    }

    @Override
    public String toString()
    {
        // Decoding uses the same Latin-1 encoding as writing, so text made only of Latin-1
        // characters comes back unchanged.
        return TextEncoding.getLatin1().decode(toByteArray());
    }
}
