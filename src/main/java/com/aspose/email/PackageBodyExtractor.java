/*
 * Returns the raw data embedded in a package stream by skipping a fixed header layout. When no
 * sibling matches, it renders the same way as its OLE base class. Its format is always reported as
 * unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.io.Stream;

class PackageBodyExtractor extends OleBodyExtractor {

    @Override
    public byte[] renderBytes(PropertyEntry entry, PropertyEntryList siblings, MappingContext context) {
        for (PropertyEntry sibling : (Iterable<PropertyEntry>) siblings) {
            if (StringFormatter.compareOrdinal(sibling.getName(), "", (short) 5) == 0) {
                // skip the package header and its zero-terminated strings to reach the embedded data
                byte[] buffer = new byte[8];
                Stream stream = context.getStream(sibling.getName());
                stream.seek(0, 0);
                // The layout skipped is 6 bytes, two NUL-terminated strings, 8 bytes, a third
                // NUL-terminated string, then 4 bytes.
                stream.read(buffer, 0, 6);
                while (stream.readByte() != 0){}
                while (stream.readByte() != 0){}
                stream.read(buffer, 0, 8);
                while (stream.readByte() != 0){}
                stream.read(buffer, 0, 4);

                // Everything after the header is returned, so a 100-byte stream positioned at 40
                // yields 60 bytes.
                int binSize = (int) (stream.getLength() - stream.getPosition());
                buffer = new byte[binSize];
                stream.read(buffer, 0, binSize);
                return buffer;
                
            }
        }
        return super.renderBytes(entry, siblings, context);
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getUnknown();
    }

}
