/*
 * Unpacks a compressed package into named binary entries. enumerateMsoPackage wraps a Java
 * InputStream for extractPackage, which decompresses the whole input into a property storage and
 * then decompresses each root-entry stream the same way. decompressPayload reads a 4-byte
 * little-endian size prefix followed by deflate data.
 */
package com.aspose.email;

import com.aspose.email.internal.zlib.DeflateStream;
import com.aspose.email.internal.zlib.ZlibException;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InlineAttachmentExtractor {

	/*
     	Reads a compressed package stream and returns a dictionary with the decompressed binary data
        of each entry it contains, keyed by the entry name.
     **/
	static IGenericDictionary<String, byte[]> extractPackage(Stream src) {
        if (src == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (src.getLength() < 4) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        IGenericDictionary<String, byte[]> MsoPackage = new Dictionary<String, byte[]>();
        // Zlib failures from either stage surface as InvalidDataException.
        try {
            byte[] packageData = decompressPayload(src);

            /*The package does contain single OleStorage component*/
			PropertyStorage OleStorage = new PropertyStorage(new MemoryStream(packageData));
            for (String key : (Iterable<String>) OleStorage.getRootEntry().getKeys()) {
                // Each root entry is itself a size-prefixed deflate payload, so it goes through
                // decompressPayload as well.
                MsoPackage.addItem(key, decompressPayload(OleStorage.getRootEntry().getStream(key)));
            }

        } catch (ZlibException ex) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        return MsoPackage;
    }

    public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream src) {
        return extractPackage(Stream.fromJava(src));
    }

    private static byte[] decompressPayload(Stream src) {
        if (src.getLength() < 4) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
        // Sized from the full stream length minus the prefix, which assumes src is positioned at
        // its start.
        byte[] data = new byte[(int) (src.getLength() - 4L)];
        long rawSize = src.readByte() | src.readByte() << 8 | src.readByte() << 16 | src.readByte() << 24;
        // the size prefix is an unsigned 32-bit value
        long unpackedSize = rawSize & 0xffffffffL;
        // After masking, a prefix whose top byte is 0x80 gives 2147483648, which is above
        // Integer.MAX_VALUE and is rejected.
        if (unpackedSize > Integer.MAX_VALUE) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
		src.read(data, 0, data.length);
        MemoryStream memStream = new MemoryStream(data);

        try {
			DeflateStream deflate = new DeflateStream(memStream, 1, true);

            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                long remaining = unpackedSize;
                while (remaining > 0) {
                    // Each read is capped at the bytes still owed, so the output never exceeds the
                    // declared size and any extra inflated data is left unread.
                    int count = deflate.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                    if (count <= 0) {
                        break;
                    }
                    output.write(buffer, 0, count);
                    remaining -= count;
                }
                // The deflate data ran out early; for example, a declared size of 5000 with only
                // 4096 bytes inflated leaves 904 remaining.
                if (remaining > 0) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                return output.toByteArray();
            } finally {
                // Both streams are disposed even when decompression throws.
                if (deflate != null) deflate.dispose();
            }
        } finally {
            if (memStream != null) memStream.dispose();
        }
    }

}
