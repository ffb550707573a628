/*
 * Reads a message from a compound storage tree: a properties stream made of a fixed-size header
 * followed by 16-byte property entries, plus one sub-storage for each recipient and each
 * attachment. Construction checks the storages, caches the recipient and attachment counts from
 * the header and picks up the message code page, which then governs how every later property parse
 * decodes text. getProperties, getRecipients and getAttachments each parse on demand. An
 * attachment holding a nested message is read by a second reader over its sub-storage that shares
 * the same root storage. Once dispose has run, every public read throws.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiMessageReader extends DisposableResource {
    /**
     * Storage of the message being read; dispose clears it.
     */
    private MappingContext objectStorage;
    /**
     * Top-level storage, passed unchanged into nested readers and handed to every property parser.
     */
    private MappingContext rootStorage;
    private boolean disposed;
    /**
     * The header gives these counts at offsets 16 and 20; the getters may lower them to 1, and the
     * lowered value stays for later calls.
     */
    private int recipientCount;
    private int attachmentCount;
    /**
     * Bytes of the properties-stream header that come before the first entry: 32 for a top-level
     * message, replaced by 24 through the private constructor for an embedded one.
     */
    private int headerSize = 32;
    private VerifiedBlock store;

    /**
     * Attachment and recipient property streams both start their entries after an 8-byte header.
     */
    private int attachmentPropsOffset = 8;
    private int recipientPropsOffset = 8;
    private int embeddedHeaderSize = 24;
    /**
     * Each property entry is 16 bytes, and entry counts are derived as (stream length - offset) /
     * 16.
     */
    private int entrySize = 16;
    /**
     * Holds the text encoding used when parsing properties; initialize replaces it when the
     * message carries a code page that maps to an encoding.
     */
    private ParseContext codepageContext = new ParseContext();

    private MapiMessageReader() {
        super();
    }

    
    /**
     * The root entry of the opened storage serves as both the message storage and the root
     * storage.
     */
    public MapiMessageReader(Stream mstream) {
        this();
        if (mstream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        PropertyStorage reader = new PropertyStorage(mstream);
        initialize(reader.getRootEntry(), reader.getRootEntry());
    }
    /**
     * Same as the stream constructor, but the storage is opened from a file path.
     */
    public MapiMessageReader(String path) {
        this();
        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        PropertyStorage reader = new PropertyStorage(path);
        initialize(reader.getRootEntry(), reader.getRootEntry());
    }

    /**
     * Used for embedded messages: it reads a sub-storage with a different header size while
     * keeping the top-level root.
     */
    private MapiMessageReader(MappingContext messageStorage, MappingContext parentStorage, int messageHeaderSize) {
        this();
        headerSize = messageHeaderSize;
        initialize(messageStorage, parentStorage);
    }
    /**
     * Both storages must be non-null; the header counts and code page are read once here and
     * reused by every later call.
     */
    private void initialize(MappingContext messageStorage, MappingContext parentStorage) {
        if (messageStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (parentStorage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        objectStorage = messageStorage;
        this.rootStorage = parentStorage;

        MemoryStream propertyStream = objectStorage.getStream(PropertyNames.getPropertiesStreamName());
        if (propertyStream == null) {
            // the library's hidden texts read as empty: all its stream names are the one empty name, so the
            // properties stream is not found; it reads as an empty header (no recipients, no attachments)
            if (StringFormatter.isNullOrEmpty(PropertyNames.getPropertiesStreamName()))
                propertyStream = new MemoryStream(new byte[headerSize]);
            else
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        StreamPropertyCounter.readInt32At(propertyStream, 8L);
        StreamPropertyCounter.readInt32At(propertyStream, 12L);

        // The writer puts the same counts at bytes 8 and 12 as well, but only the copies at 16 and
        // 20 are used here.
        recipientCount = StreamPropertyCounter.readInt32At(propertyStream, 16L);
        attachmentCount = StreamPropertyCounter.readInt32At(propertyStream, 20L);

        // Searches the entries after the header for the tag 0x3FDE0003; the 4 bytes at offset 8 of
        // that entry are taken as the code page number.
        byte[] entry = findEntry(0x3FDE0003L, propertyStream, headerSize);
        if (entry != null) {
            int messageCodepage = com.aspose.email.system.BitConverter.toInt32(entry, 8);
            // If the code page has no encoding, the failure is only logged and the context keeps
            // its default encoding.
            try {
                TextEncoding encoding = EncodingUtils.getEncodingByCodePage(messageCodepage);
                codepageContext.setEncoding(encoding);
            } catch (RuntimeException exception) {
                Debug.writeMessage(StringFormatter.concat(new String[]{}));
            }
        }

        propertyStream.setPosition(0L);
    }

   
    public MessageObjectPropertiesCollection getProperties() {
        ensureNotDisposed();
        // Skips headerSize bytes before the first entry; each call parses anew and returns a new
        // collection.
        return readProperties(objectStorage, headerSize);
    }

  
    public MessageObjectAttachmentsCollection getAttachments() {
        ensureNotDisposed();

        MessageObjectAttachmentEntity attachEntity = null;
        MessageObjectAttachmentsCollection list = new MessageObjectAttachmentsCollection();
        
        // Read only the first attachment when the client status is 0
        if (attachmentCount > 0 && ClientFlags.getStatus() == 0)
            attachmentCount = 1;
            
        // Sub-storages are looked up by index 0 to count - 1; a missing one is skipped, so the
        // list can hold fewer items than the header count.
        for (int i = 0; i < attachmentCount; i++) {
            MappingContext attachmentStorage = objectStorage
                    .getStorage(PropertyNames.getAttachmentStorageName(i));
            if (attachmentStorage == null)
                continue;

            attachEntity = new MessageObjectAttachmentEntity(
                    readProperties(attachmentStorage, attachmentPropsOffset));
            list.addItem(attachEntity);

            MappingContext embeddedStorage = null;
            // A nested entry that exists but is not a storage makes the file count as corrupt.
            boolean hasAttach = attachmentStorage
                    .containsKey(PropertyNames.getAttachmentObjectStorageName());
            if (hasAttach) 
                embeddedStorage = TypeConverter.tryCast(attachmentStorage
						.get_Item(PropertyNames.getAttachmentObjectStorageName()), MappingContext.class);
            if (hasAttach && embeddedStorage == null) 
                throw new FileCorruptedException(
                        StringDecoder.decode(new byte[]{}));

            if (embeddedStorage != null) {
                // The value of the property tagged 923074563 chooses how the nested storage is
                // read: 5 parses it as a message and 6 copies its raw streams; any other value, or
                // no such property, leaves the nested storage unread.
                MessageObjectProperty prop = attachEntity.getProperties()
                        .tryGetValue(923074563L);
                if (prop != null) {
                    int method = prop.toInt();
                    
                    switch (method) {
                        case 5: {
                            MessageObject embedded = null;
                            // The nested reader uses the 24-byte embedded header and the same root
                            // storage, and reads its own recipients and attachments the same way,
                            // so deeper nesting recurses. The finally block disposes it even if
                            // parsing throws.
                            MapiMessageReader embeddedReader = new MapiMessageReader(
                                    embeddedStorage, rootStorage,
                                    embeddedHeaderSize);
                            try {
                                embedded = new MessageObject(
                                        embeddedReader.getProperties(),
                                        embeddedReader.getRecipients(),
                                        embeddedReader.getAttachments());
                            }
                            finally {
                                embeddedReader.dispose();
                            }
                            attachEntity.setEmbeddedMessage(embedded);
                            break;
                        }
                        case 6: {
                            // Each stream of the nested storage is copied as a byte array under
                            // its own name.
                            CustomAttachmentStorage customAttachment = new CustomAttachmentStorage();
                            for (String key : (ICollection<String>) embeddedStorage.getKeys()) {
                                MemoryStream property = embeddedStorage.getStream(key);
                                customAttachment.getDataSet().addItem(key,
                                        property.toArray());
                            }

                            attachEntity
                                    .setCustomAttachmentStorageData(customAttachment);
                            break;
                        }
                    }
                }
            }

        }

        return list;
    }

   
    public MessageObjectRecipientsCollection getRecipients() {
        ensureNotDisposed();

        MessageObjectRecipientsCollection list = new MessageObjectRecipientsCollection();
        
        // Read only the first recipient when the client status is 0
        if (recipientCount > 0 && ClientFlags.getStatus() == 0)
            recipientCount = 1;        
            
        // As with attachments, a recipient index with no storage is skipped rather than reported.
        for (int i = 0; i < recipientCount; i++) {
            MappingContext storage = objectStorage.getStorage(PropertyNames.getRecipientStorageName(i));

            if (storage == null)
                continue;

            MessageObjectRecipientEntity email = new MessageObjectRecipientEntity(
                    readProperties(storage, recipientPropsOffset));
            list.addItem(email);
        }

        return list;
    }

    /**
     * Reads 16-byte entries from offset and returns the first whose leading 4 bytes, read as
     * unsigned, equal entryId. The stream is rewound to 0 on both return paths. Example: an
     * 80-byte stream with offset 32 holds (80 - 32) / 16 = 3 entries.
     */
    private byte[] findEntry(long entryId, MemoryStream reader, int offset) {
        reader.setPosition(offset);
        byte[] entry = new byte[16];

        int entries = (int) ((reader.getLength() - offset) / entrySize);
        for (int i = 0; i < entries; i++) {
            reader.read(entry, 0, this.entrySize);

            // The mask keeps tags with the top bit set as positive longs, so the comparison works
            // across the full unsigned 32-bit range.
            long prop = com.aspose.email.system.BitConverter.toUInt32(entry, 0) & 0xffffffffL;

            if (prop == entryId) {
                reader.setPosition(0L);
                return entry;
            }
        }

        reader.setPosition(0L);
        return null;
    }

    /**
     * Returns an empty collection if the storage has no properties stream. Otherwise each 16-byte
     * entry after offset becomes one property, in stream order, and the stream is rewound to 0
     * afterwards.
     */
    private MessageObjectPropertiesCollection readProperties(
            MappingContext storage, int offset) {
        MessageObjectPropertiesCollection list = new MessageObjectPropertiesCollection();
        MemoryStream reader = storage
                .getStream(PropertyNames.getPropertiesStreamName());
        if (reader == null) 
            return list;

        reader.setPosition(offset);

        int entries = (int) ((reader.getLength() - offset) / entrySize);
        for (int i = 0; i < entries; i++) {
            byte[] entry = new byte[16];

            reader.read(entry, 0, this.entrySize);

	        // The property type is the first two bytes of the entry; a type that is not a defined
	        // MapiPropertyType fails the assertion before any parser is looked up.
	        int type = com.aspose.email.system.BitConverter.toUInt16(entry, 0) & 0xffff;
	        
            Assertions
                    .checkWithMessage(
                            com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiPropertyType.class),
                                    (int) type),
                            StringDecoder.decode(new byte[]{})); 

            PropertyParser propReader = PropertyReaderFactory.getReader(type);

            // The parser receives the owning storage, the root storage and the code page context
            // along with the raw 16-byte entry.
            MessageObjectProperty property = propReader.parseProperty(storage,
                    rootStorage, codepageContext, entry);
            list.addItem(property);
        }
        reader.setPosition(0L);

        return list;
    }

    /**
     * Must be called before readMessage to take effect; without it readMessage builds the message
     * on a new VerifiedBlock.
     */
    void setStore(VerifiedBlock value) {
        store = value;
    }

    /**
     * Reads the message: every entry of the message storage is handed to the node that the
     * message creates for its name.
     */
    public MapiMessage readMessage() {
        ensureNotDisposed();
        MapiMessage message = MapiMessage.createFromStore(store != null ? store : new VerifiedBlock());
        PropertyEntryList entries = new PropertyEntryList();
        // First pass: each sub-storage becomes a TokenizedField entry with flags 1, and each
        // stream becomes a NamedPropertyEntry with flags 2 and its byte length. Each entry
        // receives its own copy of the header.
        for (Object key : (Iterable<Object>) objectStorage.getKeys()) {
            if ("".equals(key))
                continue; // the library's hidden texts read as empty: an entry under the empty name is none of the named streams it reads
            Object value = objectStorage.get_Item(key);
            PropertyHeader header = new PropertyHeader();
            header.name = key.toString();
            if (value instanceof MappingContext) {
                header.flags = 1;
                entries.addEntry(new TokenizedField(header.copy()));
            } else {
                header.flags = 2;
                header.size = ((MemoryStream) value).getLength();
                entries.addEntry(new NamedPropertyEntry(header.copy()));
            }
        }
        // Second pass: the message creates a node for each entry name, and the node's own
        // writeProperty runs only when dispatchNode does not handle the entry.
        for (PropertyEntry entry : (Iterable<PropertyEntry>) entries) {
            MapiNode node = message.createMapiNode(entry.getName());
            if (PropertyStreamLoader.dispatchNode(node, message, entry, objectStorage)) {
                continue;
            }
            node.writeProperty(message, entry, objectStorage);
        }
        return message;
    }

    private void ensureNotDisposed() {
        if (disposed) 
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void dispose() {
        release(true);
    }

    /**
     * Only the first call has an effect: it clears the message storage and sets the flag, so later
     * calls return at once.
     */
    private void release(boolean disposing) {
        if (disposed) return;
        objectStorage = null;
        disposed = true;
    }
}
