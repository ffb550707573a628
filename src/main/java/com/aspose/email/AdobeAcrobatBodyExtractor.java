/*
 * Pulls an embedded document's body out of an OLE entry list. renderBytes stores the name from the
 * inherited findFileName, then finds the entry with a fixed name and copies that entry's stream,
 * fetched from the mapping context, into a byte array. getFormat returns the format from
 * getAdobeAcrobatDocument.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.io.Stream;

class AdobeAcrobatBodyExtractor extends OleBodyExtractor {
    @Override
    public byte[] renderBytes(PropertyEntry rootEntry, PropertyEntryList root, MappingContext mappingContext) {
        super.setText(findFileName(rootEntry, root, mappingContext));
        // returns the raw bytes of the first matching entry
        for (PropertyEntry propEntry : (Iterable<PropertyEntry>) root) {
            if (StringFormatter.compare(propEntry.getName(), StringDecoder.decode(new byte[] {}), true) == 0) {
                long size = propEntry.getSize();
                // The size must fit in an int, because it sets both the chunk length and the
                // remaining counter; negative sizes are rejected the same way.
                if (size < 0L || size > Integer.MAX_VALUE)
                    throw new com.aspose.email.system.exceptions.Exception("Invalid entry size.");
                Stream s = mappingContext.getStream(propEntry.getName());
                s.seek(0L, 0);
                ByteArrayOutputStream bodyProp = new ByteArrayOutputStream();
                // A zero size gives an empty chunk, so the loop is skipped and an empty array
                // comes back. Larger entries are read at most 8192 bytes at a time: for example,
                // 20000 bytes arrive as reads of 8192, 8192 and 3616.
                byte[] chunk = new byte[ (int) Math.min(size, 8192L) ];
                int remaining = (int) size;
                while (remaining > 0) {
                    int n = s.read( chunk, 0, Math.min(chunk.length, remaining) );
                    // A read that returns zero or less ends the copy early, so the array can be
                    // shorter than the declared size.
                    if (n <= 0)
                        break;
                    bodyProp.write(chunk, 0, n);
                    remaining -= n;
                }
                return bodyProp.toByteArray();
            }
        }
        return null;
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
