/*
 * Parses a binary archive from a stream in a fixed order: an ASCII signature that must equal the
 * expected name, an 8-byte timestamp, an entry block read through a descriptor wrapped around the
 * archive, and an 8-byte trailing checksum. The block holds a 4-byte entry count, then per entry a
 * length-prefixed UTF-8 name and a length-prefixed data chunk, both copied out with copyBytes. The
 * parsed values go into an ArchiveHeader, whose constructor compares the checksum and throws
 * ArgumentException on mismatch.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.compression.descriptor;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader {
    /**
     * Immutable pair of an entry name and the stream with its bytes; readArchive supplies streams
     * rewound to position 0.
     */
    static class ArchiveEntry {
        private final String name;

        public String getName() {
            return name;
        }

        private final Stream stream;

        public Stream getStream() {
            return stream;
        }

        public ArchiveEntry(String name, Stream stream) {
            this.name = name;
            this.stream = stream;
        }
    }

    /**
     * Result of readArchive; the constructor always calls validate, so an instance exists only
     * when the checksum equals expectedChecksum.
     */
    static class ArchiveHeader {
        private final String name;
        private final IGenericCollection<ArchiveEntry> entries;

        public IGenericCollection<ArchiveEntry> getEntries() {
            return entries;
        }

        private final long checksum;
        private final long timestamp;

        public ArchiveHeader(String name, long timestamp, IGenericCollection<ArchiveEntry> entries, long checksum) {
            this.name = name;
            this.timestamp = timestamp;
            this.entries = entries;
            this.checksum = checksum;

            validate();
        }

        private long expectedChecksum() {
            return 0;
        }

        private void validate() {
            if (this.checksum != expectedChecksum())
                throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
    }

    // Layout: signature, timestamp, entry block, trailing checksum.
    public static ArchiveHeader readArchive(Stream archive, String expectedName) {
        // Reads as many bytes as expectedName has characters and decodes them as ASCII, so a
        // four-character name consumes the first four bytes; any difference raises
        // ArgumentException.
        byte[] data = new byte[expectedName.length()];
        {
            archive.read(data, 0, expectedName.length());
            if (!StringFormatter.areEqual(expectedName, TextEncoding.getAscii().getString(data)))
                throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        byte[] timestampBytes = new byte[8];
        {
            archive.read(timestampBytes, 0, 8);
        }
        long timestamp = BitConverter.toInt64(timestampBytes, 0);
        List<ArchiveEntry> entries = new List<ArchiveEntry>();
        // The count and every entry come from helper rather than archive; the finally block
        // disposes helper even when a malformed entry throws partway through.
        descriptor helper = new descriptor(archive, 1, true);
        try {
            byte[] countBytes = new byte[4];
            {
                helper.read(countBytes, 0, 4);
            }
            int count = BitConverter.toInt32(countBytes, 0);
            // Negative counts and lengths are rejected before any copying; a count of zero yields
            // an empty entry list.
            if (count < 0)
                throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
            for (int i = 0; i < count; i++) {
                byte[] nameLengthBytes = new byte[4];
                {
                    helper.read(nameLengthBytes, 0, 4);
                }
                int nameLength = BitConverter.toInt32(nameLengthBytes, 0);
                if (nameLength < 0)
                    throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
                MemoryStream nameStream = new MemoryStream();
                copyBytes(helper, nameStream, nameLength);
                byte[] nameBytes = nameStream.toArray();
                String name = TextEncoding.getUtf8().getString(nameBytes);
                byte[] dataLengthBytes = new byte[4];
                {
                    helper.read(dataLengthBytes, 0, 4);
                }
                int dataLength = BitConverter.toInt32(dataLengthBytes, 0);
                if (dataLength < 0)
                    throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
                MemoryStream chunk = new MemoryStream();
                copyBytes(helper, chunk, dataLength);
                // copyBytes leaves the chunk positioned at its end, so it is rewound for the
                // entry's reader.
                chunk.setPosition(0);
                entries.addItem(new ArchiveEntry(name, chunk));
            }
        }
        finally {
            if (helper != null)
                helper.dispose();
        }

        // Read from archive after helper is disposed; the value is handed to ArchiveHeader as the
        // checksum to validate.
        byte[] trailer = new byte[8];
        {
            archive.read(trailer, 0, 8);
        }
        long hash = BitConverter.toInt64(trailer, 0);
        
        return new ArchiveHeader(expectedName, timestamp, entries, hash);
    }

    // Copies exactly count bytes; running out of input is an error.
    public static void copyBytes(Stream source, Stream destination, int count) {
        // Copies in pieces of at most 32768 bytes: for count 40000 it asks for 32768, then the
        // remaining 7232. A count of zero or less copies nothing and does not throw.
        int chunkSize = 2 * 16384;
        byte[] buffer = new byte[chunkSize];

        int i = 0;
        while (count > 0 && (i = source.read(buffer, 0, count > chunkSize ? chunkSize : count)) > 0) {
            destination.write(buffer, 0, i);
            count -= i;
        }

        // Count is still positive only when source returned 0 or less before enough bytes arrived.
        if (count > 0)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
    }
}
