package com.aspose.email.internal.codec;

/**
 A destination for byte output.
*/
public interface ByteWriter
{
    /**
     * Takes a buffer and a byte count, with no offset parameter.
     */
    void write(byte[] buffer, int count);
}
