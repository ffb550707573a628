/*
 * Byte output that can also be reset and given a level setting.
 */
package com.aspose.email.internal.codec;

public interface ByteSink extends ByteWriter
{
    void reset();

    void setLevel(int level);
}
