/*
 * A list of unsigned 32-bit values kept as Long objects, loaded from and saved to little-endian
 * streams at four bytes per entry.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnsignedIntList extends ArrayList
{
    UnsignedIntList()
    {
    }

    UnsignedIntList(Stream stream)
    {
        // Reads from the start whatever the current position, taking length / 4 entries; a 10-byte
        // stream gives 2 entries and its last 2 bytes are ignored.
        stream.setPosition(0);
        readEntries(stream, (int)(stream.getLength()) / 4);
    }

    void readEntries(Stream stream, int count)
    {
        LittleEndianReader reader = new LittleEndianReader(stream, TextEncoding.getEncoding());
        for (int i = 0; i < count; i++)
        {
            this.addItem(reader.readUnsigned32());
        }
    }

    MemoryStream toStream()
    {
        MemoryStream stream = new MemoryStream();
        LittleEndianWriter writer = new LittleEndianWriter(stream, TextEncoding.getEncoding());
        // The loop index is compared with size() as an unsigned 32-bit value.
        for (long i = 0L; ((i & 0xffffffffL) < size()); i++)
        {
            writer.writeUnsigned32(getEntry(i) & 0xffffffffL);
        }

        return stream;
    }

    long getEntry(long index)
    {
        // The index is cut to its low 32 bits before the int cast, and the cast to Long assumes
        // the stored item is a Long.
        return ((Long) super.get_Item((int) (index & 0xffffffffL)));
    }
}
