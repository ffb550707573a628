/*
 * Serializes a message object into a compound storage tree and writes that tree to a stream. The
 * message header, recipients and attachments are written in that order, each into its own
 * properties stream, and every named property met along the way, including those of embedded
 * messages, is collected in one list shared by the whole tree. Only the top-level call then turns
 * that list into the named-properties storage: name records, a GUID stream, a string stream and
 * hash-bucket streams. The header sizes written here (32 bytes at top level, 24 for embedded
 * messages, 8 for recipients and attachments) match the offsets the reader skips.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiMessageWriter extends MapiWriterBase {

    /**
     * Both arguments must be non-null. When the client status is 0, properties of the caller's
     * message are changed in place before writing.
     */
    public void write(Stream fs, MessageObject message) {
        if (fs == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new  ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }        
        
        // If present, the values of the properties tagged 3604511 and 3604510 are replaced by
        // their result after formatting into a fixed format string.
        if (ClientFlags.getStatus() == 0) {
            MessageObjectProperty property = message.getProperties().tryGetValue(3604511L);
            
            final String ms1 = StringDecoder.decode(new byte[]{});
            
            if (property != null) {
                property.setValue(StringFormatter.format(ms1, new Object[]{ property.getValue() }));
            }
    
            MessageObjectProperty property1 = message.getProperties().tryGetValue(3604510L);
            if (property1 != null) {
                property1.setValue(StringFormatter.format(ms1, new Object[] { property1.getValue() }));
            }
        }

        MappingContext root = new MappingContext(new GuidGenerator(StringDecoder.decode(new byte[]{})));
        // Shared by the whole tree, so a single named-properties storage covers properties of
        // embedded messages too.
        List<MessageObjectProperty> namespace = new List<MessageObjectProperty>();
        writeMessage(root, message, namespace, true);

        // Serialization to the stream starts only after the full tree has been built.
        PropertyStorage writer = new PropertyStorage(root);
        writer.writeToStream(fs);
    }

    /**
     * Each message, top-level or embedded, decodes text with an encoding taken from its own code
     * page.
     */
    private void writeMessage(MappingContext storage, MessageObject message, List<MessageObjectProperty> namespace, boolean writeNamespace) {

        ParseContext codePage = new ParseContext();
        codePage.setEncoding(EncodingUtils.getEncodingByCodePage(message.getCodepage()));

        writeObjectHeader(storage,  namespace, codePage, message, writeNamespace);
        writeRecipients(storage, namespace, codePage, message.getRecipients());
        writeAttachments(storage, namespace, codePage, message.getAttachments());

        // Only the top-level call writes the names storage, and it runs last, so names gathered
        // from recipients, attachments and embedded messages are all included.
        if (writeNamespace) {
            MappingContext namesStorage = new MappingContext();
            writeNamedProperties(namesStorage, namespace);

            storage.addStorage(PropertyNames.getNamedPropertiesStorageName(), namesStorage);
        }
    }

    /**
     * The three fixed streams are added even when there are no named properties; in that case they
     * stay empty.
     */
    private void writeNamedProperties(MappingContext storage, List<MessageObjectProperty> namespace) {
        MemoryStream nameIdRecord = new MemoryStream();
        MemoryStream docRecord = new MemoryStream();
        MemoryStream guidStream = new MemoryStream();

        storage.addStream(PropertyNames.getEntryStreamName(), nameIdRecord);
        storage.addStream(PropertyNames.getGuidStreamName(), guidStream);

        storage.addStream(PropertyNames.getStringStreamName(), docRecord);

        if (namespace.size() == 0) 
            return;        

        namespace.sort(new Comparison() { 
            
            public int compare(MessageObjectProperty x, MessageObjectProperty y) {
                int result = x.getId() - y.getId();
                return result;
            }

            @Override
            public int invoke(Object x0, Object x1) {
                return compare((MessageObjectProperty) x0, (MessageObjectProperty) x1);
            }
        });

        int firstId = 32768;
        int lastId = namespace.size() - 1;

        // Example: ids 32768, 32769 and 32770 give 32770 - 32768 = 2 = lastId and pass, while a
        // list ending at 32771 throws.
        if (namespace.get_Item(lastId).getId() - firstId != lastId) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Maps a GUID key to its stream id: the two fixed GUIDs take 1 and 2, and each new GUID
        // takes size + 1 (3, 4, and so on). Its 16 bytes are appended to the GUID stream, so id n
        // sits at byte offset (n - 3) * 16.
        Dictionary<String, Integer> newids = new Dictionary<String, Integer>();
        newids.addItem(MapiGuidConstants.PS_MAPI.toKey(), 1);
        newids.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.toKey(), 2);

        for (int i = 0; i < namespace.size(); i++) {
            MessageObjectProperty property = namespace.get_Item(i);

            Integer[] streamIdPtr = { 0 };
            // tryGetValue leaves 0 for an unknown GUID, which triggers its registration below.
            newids.tryGetValue(property.getGuid().toKey(), streamIdPtr);
            int streamId = streamIdPtr[0];

            if (streamId == 0) {
                streamId = newids.size() + 1;
                newids.addItem(property.getGuid().toKey(), streamId);

                guidStream.write(property.getGuid().toByteArray(), 0, 16);
            }

            long offsetStreamId = property.getNameId();
            long streamName = 0;

            long hash = 0;
            // Numeric names (kind 0) use bucket = 4096 + ((nameId ^ (streamId << 1)) % 31).
            // Example: nameId 5 and streamId 1 give 5 ^ 2 = 7, so the bucket is 4103.
            long hasher = (property.getNameId() & 0xFFFFFFFFL) ^ (streamId << 1);

            streamName = 4096 + (hasher % 31);

            if (property.getPropertyKind() == 1) { // String Prop
                // For string names the record holds the name's offset in the string stream instead
                // of the numeric id. The bucket comes from the name hash with the low bit set:
                // 4096 + ((hash ^ ((streamId << 1) | 1)) % 31).
                offsetStreamId = docRecord.getPosition();

                String name = property.getName();
                String ms11 = StringFormatter.EMPTY;
                if(name == null)
                    name = ms11;
                byte[] propertyNameBuffer = TextEncoding.getUnicode().getBytes(name);

                // Each string is stored as a 4-byte byte length followed by the name's bytes in
                // the Unicode encoding; a null name is written as an empty one.
                docRecord.write(com.aspose.email.system.BitConverter.getBytesInt32(propertyNameBuffer.length), 0, 4);
                docRecord.write(propertyNameBuffer, 0, propertyNameBuffer.length);

                // Writes 4 - (length % 4) zero bytes, so lengths 6, 8 and 0 get 2, 4 and 4 bytes,
                // and the next string starts on a 4-byte boundary.
                for (int pad = 0; pad < 4 - (propertyNameBuffer.length % 4); pad++) { // Align
                    docRecord.writeByte((byte) 0);
                }

                hash = ByteArrays.hashBytes(propertyNameBuffer);
                hasher = (hash & 0xFFFFFFFFL) ^ ((streamId << 1) | 1);

                streamName = 4096 + (hasher % 31);
            }

            // Packs the stream id and kind into 2 bytes; for example, stream id 3 with a string
            // name gives (3 << 1) | 1 = 7. The next 2 bytes hold the sorted index i.
            byte[] offsetStreamIdBuffer = com.aspose.email.system.BitConverter.getBytesUInt16((streamId << 1)
                    | property.getPropertyKind());
            byte[] offsetStreamNameBuffer = com.aspose.email.system.BitConverter.getBytesUInt16(i);

            // Each name record is 8 bytes: the numeric id or string offset, then the packed stream
            // id and kind, then the index.
            nameIdRecord.write(com.aspose.email.system.BitConverter.getBytesUInt32(offsetStreamId), 0, 4);
            nameIdRecord.write(offsetStreamIdBuffer, 0, 2);
            nameIdRecord.write(offsetStreamNameBuffer, 0, 2);

            // The bucket number fills the high 16 bits of the stream name argument; bucket 4103
            // gives (4103 << 16) | 0x102.
            String formatStream = PropertyNames.getStreamName(streamName << 16 | 0x102);

            MemoryStream currentStream = storage.getStream(formatStream);
            if (currentStream != null) {
                // Append to the end of the existing stream
                currentStream.seek(0L, 2);
            }
            else {
                currentStream = new MemoryStream();

                storage.addStream(formatStream, currentStream);
            }
            // A bucket entry repeats the record's last 4 bytes, but its first 4 bytes hold the
            // numeric id for kind 0 or the name hash otherwise.
            currentStream.write(com.aspose.email.system.BitConverter.getBytesUInt32(
                    property.getPropertyKind() == 0 ? (property.getNameId() & 0xFFFFFFFFL) : (hash & 0xFFFFFFFFL) ),
                    0, 4);

            currentStream.write(offsetStreamIdBuffer, 0, 2);
            currentStream.write(offsetStreamNameBuffer, 0, 2);
        }

    }

    /**
     * Each attachment gets sub-storage i, and its properties stream starts with an 8-byte zeroed
     * header before the entries, matching the reader's attachment offset.
     */
    private void writeAttachments(MappingContext storage, List<MessageObjectProperty> namespace, ParseContext codePage, MessageObjectAttachmentsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            MappingContext attachStorage = new MappingContext();
            storage.addStorage(PropertyNames.getAttachmentStorageName(i), attachStorage);

            MemoryStream props = new MemoryStream();
            attachStorage.addStream(PropertyNames.getPropertiesStreamName(), props);
            props.write(new byte[8], 0, 8);

            writeProperties(attachStorage, props, namespace, codePage, attachments.get_Item(i));
            props.setPosition(0L);

            // An embedded message takes precedence over custom data. It is written with
            // writeNamespace false, so it gets the 24-byte header and adds its named properties to
            // the shared list instead of writing its own names storage.
            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                MappingContext nestedStorage = new MappingContext();
                attachStorage.addStorage(PropertyNames.getAttachmentObjectStorageName(), nestedStorage);

                writeMessage(nestedStorage, attachments.get_Item(i).getEmbeddedMessage(), namespace, false);
            }
            else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                MappingContext nestedStorage = new MappingContext();
                attachStorage.addStorage(PropertyNames.getAttachmentObjectStorageName(), nestedStorage);
                final CustomAttachmentStorage data = attachments.get_Item(i).getCustomAttachmentStorageData();
                for(String key : data.getDataSet().getKeys()) {
                    nestedStorage.addStream(key, new MemoryStream((byte[]) data.getDataSet().get_Item(key)));
                }
            }
        }
    }


    /**
     * Recipient i goes into its own sub-storage, whose properties stream starts with an 8-byte
     * zeroed header.
     */
    private void writeRecipients(MappingContext storage,
            List<MessageObjectProperty> namespace,
            ParseContext codePage,
            MessageObjectRecipientsCollection recipients) {

        for (int i = 0; i < recipients.size(); i++) {
            MappingContext recipStorage = new MappingContext();
            MemoryStream props = new MemoryStream();

            recipStorage.addStream(PropertyNames.getPropertiesStreamName(), props);

            props.write(new byte[8], 0, 8);

            writeProperties(recipStorage, props, namespace, codePage, recipients.get_Item(i));
            props.setPosition(0L);

            storage.addStorage(PropertyNames.getRecipientStorageName(i), recipStorage);
        }
    }

    /**
     * Header layout: 8 zero bytes, then the recipient and attachment counts twice (at bytes 8, 12,
     * 16 and 20), then 8 more zero bytes at top level only. This gives the 32- or 24-byte header
     * the reader skips, and the reader takes its counts from bytes 16 and 20.
     */
    private void writeObjectHeader(MappingContext storage, List<MessageObjectProperty> namespace, ParseContext codePage, MessageObject message, boolean writeNamespace) {

        MemoryStream props = new MemoryStream();
        storage.addStream(PropertyNames.getPropertiesStreamName(), props);

        props.write(new byte[8], 0, 8);
        props.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        props.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        props.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        props.write(com.aspose.email.system.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

        if (writeNamespace) {
            props.write(new byte[8], 0, 8);
        }
        writeProperties(storage, props, namespace, codePage, message);
        props.setPosition(0L);
    }

    /**
     * Writes one entry per property in collection order, and a property type with no writer
     * produces no entry. A named property joins the list only when no listed property has the same
     * id, so the first occurrence in the tree supplies the GUID and name that get written.
     */
    private void writeProperties(MappingContext storage, Stream props,
            List<MessageObjectProperty> namespace, ParseContext codepage,
            IMessageObjectPropertyContainer owner) {

        for (final MessageObjectProperty property : owner.getProperties()) {
            PropertyWriter writer = PropertyWriterFactory.getWriter(property.getPropertyType());
            if (writer != null) {
                writer.write(storage, props, property, codepage);
            }

            if (property.getNamed() && !namespace.exists(new Predicate() {
                public boolean matches(MessageObjectProperty p){
                    return property.getId() == p.getId();
                }

                @Override
                public boolean invoke(Object x0) {
                    return matches((MessageObjectProperty) x0);
                }
            })) {           
                namespace.addItem(property);
            }
        }
    }

}
