/*
 * Reports the Outlook message format. renderBytes sets the text from findFileName and calls
 * prepareMessage, then writes a PropertyStorage built from the mapping context into memory and
 * returns those bytes.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class FallbackBodyExtractor extends OleBodyExtractor {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOutlookMessage();
    }

    @Override
    public byte[] renderBytes(PropertyEntry propertyEntry, PropertyEntryList entries, MappingContext mappingContext) {
        this.setText(this.findFileName(propertyEntry, entries, mappingContext));
        // the embedded Outlook message is the OLE storage itself
        MappingContext msMail = mappingContext;
        this.prepareMessage(msMail);
        PropertyStorage storage = new PropertyStorage(mappingContext);

        MemoryStream memoryStream = new MemoryStream();
        try {
            storage.writeToStream(memoryStream);
            return memoryStream.toArray();
        }
        finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    /**
     * Empty here; it runs before the storage is built, so an override can adjust the context
     * first.
     */
    void prepareMessage(MappingContext msMail5) {
    }
}
