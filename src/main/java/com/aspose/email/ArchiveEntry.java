/*
 * Holds one named entry with two 16-bit fields, kind and index, and turns it into bytes and back
 * through DnsWireCodec. write appends the name as separately encoded parts, a zero value and the
 * two shorts to a MemoryStream. read does the reverse from a byte array and moves the caller's
 * shared offset and length arrays forward, so repeated calls walk through consecutive entries.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.io.MemoryStream;

final class ArchiveEntry
{
    private String name;
    public void setName(String value)
    {
        name = value;
        // Every name passes through here, including the ones set by the constructors, so each
        // entry gets this suffix check; when it matches, exactly one final character is removed.
        if (name != null && StringFormatter.endsWith(name, StringDecoder.decode(new byte[] {})))
        {
            name = StringFormatter.remove(name, name.length() - 1, 1);
        }
    }
    private int kind;
    public void setKind(int value)
    {
        kind = value;
    }

    private int index;
    public void setIndex(int value)
    {
        this.index = value;
    }

    public ArchiveEntry()
    {
        // Defaults are the name decoded by StringDecoder, kind 1 and index 1.
        setName(StringDecoder.decode(new byte[] {}));
        setKind(1);
        setIndex(1);
    }

    public ArchiveEntry(String name, int kind)
    {
        setName(name);
        setKind(kind);
        setIndex(1);
    }

    void write(MemoryStream target)
    {
        // A null or empty name writes nothing at all, not even the kind and index.
        if (name != null && name.length() > 0)
        {
            BinaryWriter writer = new BinaryWriter(target);
            try
            {
                // Each part of the name split by StringFormatter is encoded on its own by
                // DnsWireCodec.encodeName.
                for (String label : StringFormatter.split(name, new char[] {}))
                {
                    writer.write(DnsWireCodec.encodeName(label));
                }
                // After the parts come a zero value converted by TypeConverter, then kind and then
                // index as shorts, which is the order read expects.
                writer.write(TypeConverter.convertToByte(Integer.valueOf(0), 9));
                DnsWireCodec.writeShort(writer, kind);
                DnsWireCodec.writeShort(writer, index);
            }
            finally
            {
                if (writer != null)
                    writer.dispose();
            }
        }
    }

    static ArchiveEntry read(byte[] input, int[] offset, int[] length)
    {
        ArchiveEntry entry = new ArchiveEntry();
        entry.name = DnsWireCodec.readName(input, offset, length);
        // The reader opens at offset[0] as it stands after readName and covers length[0] bytes.
        BinaryReader reader = new BinaryReader(new MemoryStream(input, offset[0], length[0]));
        try
        {
            // kind and index are assigned directly and skip the setters.
            entry.kind = TypeConverter.convertToUnsigned(Integer.valueOf(DnsWireCodec.readShort(reader)), 8);
            entry.index = TypeConverter.convertToUnsigned(Integer.valueOf(DnsWireCodec.readShort(reader)), 8);
            // This method itself moves the shared position forward by 4, the size of the two
            // shorts just read.
            offset[0] += 4;
            length[0] -= 4;
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
        return entry;
    }
}
