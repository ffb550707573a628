/*
 * Decodes a byte block of recipient records into a MapiRecipientCollection. After a leading 32-bit
 * count, each record holds a 32-bit property count followed by that many PropertyValue entries.
 * Records are read until the stream is exhausted.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientParser2 {
    static MapiRecipientCollection parseRecipients(byte[] propertyBytes) {
        BinaryReader reader = new BinaryReader(new MemoryStream(propertyBytes));
        MapiRecipientCollection recipients = new MapiRecipientCollection(null);

        int recipientIndex = 0;
        try {
            // recCount does not bound the loop; it only feeds the value stored under the first
            // fixed tag.
            long recCount = reader.readUInt32();
            long propCount;
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                propCount = reader.readUInt32();

                MapiRecipient recipient = new MapiRecipient();

                // Read properties for the current recipient.
                for (; (propCount & 4294967295L) > 0; propCount--) {
                    PropertyValue pReader = new PropertyValue(reader);
                    MapiProperty property = pReader.toMapiProperty();

                    // Types 3, 30 and 258 are marked signed; all other types keep what
                    // toMapiProperty produced.
                    switch (pReader.getPropertyType()) {
                        case 3:
                        case 30:
                        case 258:
                            property.setSigned(true);
                            break;
                    }

                    recipient.setProperty(property);
                    // Worked example: recCount 2 gives 2 * 3 + 2399141888 = 2399141894; the mask
                    // keeps the count unsigned.
                    recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354,
                            MapiPropertyWriter2.longToBytes((recCount & 4294967295L) * 3 + 2399141888L)));
                    // Each recipient gets its zero-based position within the block.
                    recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371, recipientIndex, 0));
                }

                recipients.addMapiRecipient(recipient);
                recipientIndex++;
            }
        } catch (RuntimeException e) {
            Debug.writeMessage(e.getMessage());
        } finally {
            reader.close();
        }

        return recipients;
    }
}
