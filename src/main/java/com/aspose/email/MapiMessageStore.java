/*
 * Wraps a MessageStorage reader so a message store can be read as folders, messages, attachments
 * and recipients, or laid out from scratch. One constructor only attaches to an existing stream.
 * The other runs a fixed sequence of init steps and then commits. The read paths turn raw
 * StoreRecord rows into MapiMessage objects, or, in writeMessage, stream them through a
 * MapiPropertyWriter. Both route named properties through buildNamedProperties, which fills
 * per-instance fields (namedCount, namedPropGuids, namedIds, names, properties) that readMessage
 * and writeMessage reset before each message. Folder and message listings are lazy private
 * enumerators that pull from reader enumerators inside hasNext.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferUtils;
import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Reads and writes a message store file.
/// </summary>
class MapiMessageStore implements IDisposable {
    /// <summary>
    /// Initialize from the provided stream.
    /// </summary>
    /// <param name="stream">File stream content</param>
    /// <param name="loaded">Indicates whether the store is loaded from file</param>
    MapiMessageStore(Stream stream, boolean loaded)

    {
        // Attaching to an existing stream runs none of the init steps and does not commit. The
        // store's layout is whatever the stream already holds, and the loaded flag is taken from
        // the caller as given.
        reader = new MessageStorage(stream);
        this.loaded = loaded;
    }

    /// <summary>
    /// Create new store file on the provided stream.
    /// </summary>
    /// <param name="stream">Target stream</param>
    /// <param name="format">File format</param>
    MapiMessageStore(Stream stream, int format) {
        // A new store is built in a fixed order: layouts and the root entry, core store, store
        // tables, the named-property index and named properties. Then come the reader's
        // sendMessage and finalizeFolder, then the search, draft, recipient and attachment folder
        // entries, and a final commit. Most of these steps end with their own reader.flush().
        // Several write rows that refer to ids such as 290, 8739, 32802 and 1549 used by other
        // steps, so reordering them changes what gets written.
        reader = new MessageStorage(stream, format);
        initRootSettings();
        initCoreStore();
        initStoreTables();
        initAttachmentIndex();
        initNamedProperties();
        reader.sendMessage();
        reader.finalizeFolder();
        initSearchFolder();
        initDraftFolder();
        initRecipientFolder();
        initAttachmentFolder();
        reader.commit();
        // The flag is set only after commit returns. An exception from any step above leaves the
        // constructor without producing an object.
        loaded = true;
    }

    /// Gets the flags.
    int getFormat() {
        return reader.getFlags();
    }

    /// Gets the version.
    int getVariant() {
        return reader.getVersion();
    }

    /// Gets a value indicating whether this store is loaded from file.
    boolean isLoaded() {
        return loaded;
    }

    /// Gets the store key.
    byte[] getKey() {
        return key;
    }

    /// Sets the store key.
    /// <param name="value">The value.</param>
    void setKey(byte[] value) {
        key = value;
    }

    /**
     * The reported size is the reader's getLastId value; nothing here measures the stream.
     */
    long getSize() {
        return reader.getLastId();
    }

    /// Gets the reader.
    MessageStorage getReader() {
        return reader;
    }

    /// Returns collection of attachments for specified folder
    MapiAttachmentCollection getAttachments(PackedIndex folderId) {
        // Resolves the folder's node key through reader.getKey and reads the attachment records
        // under it. readAttachments gives back an empty collection when that key is null or zero.
        return readAttachments(reader.getKey(folderId));
    }

    IGenericEnumerator<StoreRecord> enumerateRecords() {
        try {
            // Returns the rows of record 33, the same record setRootProperties writes to. Either
            // failure type closes the store before rethrowing, so the instance can't be used
            // afterwards. Both come out as InvalidOperationException with the original as cause.
            return reader.getRows(33L);
        } catch (InvalidOperationException ex) {
            close();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        } catch (ArgumentException ex) {
            close();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /// Loads MAPI message by it's record id.
    MapiMessage readMessage(long folderId) {
        // Only the low 32 bits are checked, so an id such as 0x100000000 is refused even though it
        // is nonzero as a long. The check runs before any shared state is reset.
        if ((folderId & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        MapiMessage result = null;
        try {
            // The named-property state is shared by the whole instance and grows during
            // buildNamedProperties. It is cleared here so the mapping attached to this message
            // describes only this message and what is read under it.
            namedCount = 0;
            this.properties.clear();
            namedPropGuids.clear();
            namedIds = null;
            names = null;
            // The rows of the message record feed buildMessage. addAttachmentsById then reads the
            // recipient rows, and writeMessageRecord adds the attachments; each helper's body
            // shows what it actually does.
            IGenericEnumerator<StoreRecord> rowsEnumerator = reader.getRows(folderId);
            result = buildMessage(rowsEnumerator);
            addAttachmentsById(folderId, result);
            writeMessageRecord(folderId, result);
            // Attachments and embedded messages also pass through buildNamedProperties and add to
            // this.properties. The mapping is therefore attached whenever any named property was
            // seen anywhere in this message.
            if (this.properties.size() != 0)
                result.setNamedPropertyMapping(getNamedPropertyMapping());
        } catch (ArgumentException ex) {
            // Unlike enumerateRecords and writeMessage, a failure here does not close the store.
            // Both exception types are wrapped in a new InvalidOperationException with the
            // original as cause.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
        return result;
    }

    /// Generates stream of MsgFile bytes for MAPI message by it's record id.
    void writeMessage(long folderId, Stream stream) {
        try {
            if ((folderId & 0xFFFFFFFFL) == 0)
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            MapiPropertyCollection result = new MapiPropertyCollection();
            MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();
            MapiPropertyWriter propertyWriter = new MapiPropertyWriter(stream);
            // The same reset as in readMessage. The mapping written near the end of this method
            // must describe only the named properties renumbered during this call.
            namedCount = 0;
            this.properties.clear();
            namedPropGuids.clear();
            namedIds = null;
            names = null;
            IGenericEnumerator<StoreRecord> rowsEnumerator = reader.getRows(folderId);
            StoreRecord row;
            // Each row goes one of three ways. Named rows are held back for renumbering. Tags
            // 3604510 and 3604511 go through writeProperty, which can also emit two derived
            // properties. Everything else is copied unchanged by addTaggedProperty. Rows with no
            // data are skipped.
            while (rowsEnumerator.hasNext()) {
                row = rowsEnumerator.next();
                if (row == null || row.getData() == null)
                    continue;

                // Shifting right by 16 leaves the upper half of the tag, and values from 32768
                // through 65534 are routed as named. For example, tag 2147811359 shifts to 32773
                // and is held back, while 3604510 shifts to 55 and is not.
                if ((row.getTag() >> 16) >= 32768L && (row.getTag() >> 16) <= 65534L) {
                    namedPropertyCollection.add(row.getTag(), row.getProperty());
                } else {
                    if ((row.getTag() == 3604510L) || (row.getTag() == 3604511L))
                        writeProperty(row, propertyWriter.getRootNode(), result, propertyWriter);
                    else {
                        propertyWriter.addTaggedProperty(row, propertyWriter.getRootNode(), result);
                    }
                }
            }
            // This property is added after the copied rows: an 8-byte value of 265849 for variant
            // 0 and 134777 otherwise. buildMessage and MessageObjectEnumerator use the same pair.
            propertyWriter.addPropertyToCollection(873267203L, BitConverter.getBytesInt64((getVariant() == 0) ? 265849L : 134777L), propertyWriter.getRootNode(), result);
            // The held-back named rows get new consecutive ids from the shared namedCount before
            // any of them are written. If buildNamedProperties fails, it yields an empty
            // collection and no named properties are written.
            MapiPropertyCollection namedProperties = buildNamedProperties((IGenericDictionary) namedPropertyCollection);
            MapiProperty prop;
            {
                for (MapiNamedProperty namedProp : (IGenericCollection<MapiNamedProperty>) namedProperties.getValues()) {
                    // Entries of data type 4354 are rebuilt as multi-value properties and skipped
                    // when ByteArrays.buildMultiValueProperty returns null. Any other type is
                    // written only when it carries data.
                    if (namedProp.getDataType() == 4354) {
                        prop = ByteArrays.buildMultiValueProperty(namedProp.getTag(), namedProp.getData());
                        if (prop != null)
                            propertyWriter.addMultiValueProperty(prop, propertyWriter.getRootNode(), result);
                    } else {
                        if (namedProp.getData() != null)
                            propertyWriter.addPropertyToCollection(namedProp.getTag(), namedProp.getData(), propertyWriter.getRootNode(), result);
                    }
                }
            }
            // Recipient and attachment child nodes are written before the root property stream is
            // built, because their counts go into that stream's content. countAttachments can
            // recurse into embedded messages, which add more named properties to the shared state.
            int recipientCount = countRecipients(folderId, propertyWriter);
            int attachCount = countAttachments(folderId, propertyWriter);
            byte[] propertyStream = new MapiMessagePropertyStream(result).createContent(recipientCount, attachCount).toArray();
            propertyWriter.addStreamNode(propertyStream, propertyWriter.getRootNode());
            // The named-property mapping is read only after every buildNamedProperties call for
            // this message, embedded ones included, so it must stay after the recipient and
            // attachment writes. Only mapping entries with data are written, under MESSAGE_NAME.
            propertyWriter.addRootNode();
            {
                for (MapiProperty property : (IGenericCollection<MapiProperty>) getNamedPropertyMapping().getProperties().getValues()) {
                    if (property.getData() != null)
                        propertyWriter.addProperty(property, MapiPropertyWriter.MESSAGE_NAME);
                }
            }
            propertyWriter.flush();
        } catch (InvalidOperationException ex) {
            // InvalidOperationException is rethrown unchanged and ArgumentException is wrapped. In
            // both cases the store is closed first, so the instance is unusable after a failed
            // write.
            close();
            throw ex;
        } catch (ArgumentException ex) {
            close();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    IGenericEnumerator<StoreRecord> enumerateFolderRecords(PackedIndex folderId) {
        try {
            // A failure here becomes a fresh InvalidOperationException without the original cause.
            // The store is left open.
            return reader.getRows(folderId.getPackedValue());
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// Returns special folder id for storage file.
    /// <param name="folderType">Folder type {@link com.aspose.email.SpecialFolderType}.</param>
    /// <param name="envProps">Enveloped {@link com.aspose.email.MapiPropertyCollection}.</param>
    FolderInfo findSpecialFolder(int folderType, MapiPropertyCollection envProps) {
        // Format 0 looks up the id from envelope or root-folder properties. Format 1 uses fixed
        // node ids for types 0 to 3 and searches by key for the others. Any other format gives
        // null.
        if (getFormat() == 0) {
            PackedIndex folderId = getSpecialFolderId(folderType, envProps);
            return folderId == null ? null : new FolderInfo(folderId, this);
        }
        if (getFormat() == 1) {
            switch (folderType) {
                case 0:
                    return new FolderInfo(new PackedIndex(8578L), this);

                case 1:
                    return new FolderInfo(new PackedIndex(8546L), this);

                case 2:
                    return new FolderInfo(new PackedIndex(8610L), this);

                case 3:
                    return new FolderInfo(new PackedIndex(8642L), this);

                default: {
                    // Types 4 to 9 read a binary folder reference from folder 8578 and look for
                    // the subfolder whose key matches it. Type 10 gives null, and any other type
                    // makes getSpecialFolderData throw ArgumentOutOfRangeException.
                    byte[] recordData = getSpecialFolderData(folderType);
                    return recordData != null ? findFolderByKey(recordData) : null;
                }
            }
        }
        return null;
    }

    /// Returns collection of subfolders from specified folder.
    FolderInfoCollection getSubFolders(PackedIndex folderId, MailQuery queryBuilder, int enumFlags) {
        // A null folder id is refused before the collection is built; enumerateFolders2 would also
        // refuse it.
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FolderInfoCollection folders = new FolderInfoCollection();
        try {
            // The lazy folder enumeration is drained here in full. A failure at any point while
            // iterating disposes the store before the exception leaves.
            IGenericEnumerable<FolderInfo> enumFolders = enumerateFolders2(folderId, queryBuilder, enumFlags);
            for (FolderInfo folder : enumFolders) {
                folders.addItem(folder);
            }
        } catch (InvalidOperationException ex) {
            dispose();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
        return folders;
    }

    /// Returns collection of messages from specified folder.
    MessageInfoCollection getMessages(PackedIndex folderId, int enumFlags) {
        // Starts at 0 with a count of -1 and no query; openContentsTable decides what -1 means.
        return getMessagesFiltered(folderId, 0, -1, null, enumFlags);
    }

    /// Filters messages in collection with condition.
    /// <param name="start">The start.</param>
    /// <param name="count">The count.</param>
    MessageInfoCollection getMessagesFiltered(PackedIndex folderId, int start, int count, MailQuery queryBuilder, int enumFlags) {
        MessageInfoCollection messages = new MessageInfoCollection();
        try {
            // Bit 1 of enumFlags reads the contents table with kind 1. Bit 2 reads kind 2 as well,
            // but only for folder ids whose tag is 2. For example, enumFlags 3 on a tag-2 folder
            // lists kind-1 items first, then kind-2 items, in one collection.
            if ((enumFlags & 1) == 1) {
                IGenericEnumerable<MessageInfo> msgEnum = enumerateMessagesFiltered(folderId, start, count, queryBuilder, 1);
                for (MessageInfo mi : msgEnum) {
                    messages.addItem(mi);
                }
            }
            if ((enumFlags & 2) == 2 && folderId.getTag() == 2) {
                IGenericEnumerable<MessageInfo> calEnum = enumerateMessagesFiltered(folderId, start, count, queryBuilder, 2);
                for (MessageInfo mi : calEnum) {
                    messages.addItem(mi);
                }
            }
        } catch (FileCorruptedException ex) {
            throw ex;
        } catch (InvalidOperationException ex) {
            close();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
        return messages;
    }

    /// Retrieves a list of entries in a folder.
    MessageInfoCollection getMessageList(PackedIndex folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageInfoCollection result = new MessageInfoCollection();
        // Each entry's rows are read eagerly into a MessageInfo. An entry whose construction
        // throws any RuntimeException is skipped, not reported.
        for (PackedIndex entryId : reader.getEntries(folderId)) {
            MessageInfo msgInfo;
            try {
                IGenericEnumerator<StoreRecord> rowsEnumerator = reader.getRows(entryId.getPackedValue());
                msgInfo = new MessageInfo(rowsEnumerator, entryId, folderId, key);
            } catch (RuntimeException e) {
                continue;
            }
            result.addItem(msgInfo);
            // Collection stops once 50 entries are gathered and ClientFlags.getState() returns 0.
            // With any other state every entry is read.
            if (result.size() == 50 && ClientFlags.getState() == 0) {
                break;
            }
        }
        return result;
    }

    /// Retrieves single non-tagged property from extension block.
    MapiProperty getProperty(long entryId, long tag) {
        // Reads a raw blob under the tag rather than a row property. Returns null when the reader
        // finds nothing.
        byte[] data = reader.readBlob(entryId, tag);
        return (data != null) ? new MapiProperty(tag, data) : null;
    }

    /// Returns full path of current folder.
    String getFolderPath(PackedIndex folderId, String tmpname) {
        // In format 0, a folder whose low 32 bits equal 32802 ends the walk, and the accumulated
        // name is returned as is.
        if (reader.getFlags() == 0 && ((folderId.getPackedValue() & 0xFFFFFFFFL) == 32802L)) {
            return tmpname;
        }
        // Builds the path by recursion. Each step finds the parent, prepends the parent's name
        // through the formatted string, and repeats from the parent. The walk stops at an entry
        // that is its own parent, and throws when no parent is found or the parent's tag is not 2.
        PackedIndex parentId = reader.findEntry(folderId.getPackedValue());
        if (parentId != null) {
            if (folderId.getPackedValue() == parentId.getPackedValue()) {
                return tmpname;
            }
            if (parentId.getTag() == 2) {
                // The name tag follows the variant: 805371935 for variant 0, 805371934 otherwise.
                // A missing name becomes a property with null data, so getString can still be
                // called on it.
                long tag = (getVariant() == 0) ? 805371935L : 805371934L;
                MapiProperty propPathName = getProperty(parentId.getPackedValue(), tag);
                if (propPathName == null) {
                    propPathName = new MapiProperty(tag, (byte[]) null);
                }
                return getFolderPath(parentId, StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{propPathName.getString(), tmpname}));
            }
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /// Determines whether the folder id is descendant with respect to specified ancestor id.
    /// <param name="folderId">The folder id.</param>
    /// <param name="ancestorId">The ancestor id.</param>
    boolean isDescendant(PackedIndex folderId, PackedIndex ancestorId) {
        // Looks up the parent of the second argument. If that entry is its own parent, the result
        // is false. If the parent equals the first argument, the result is true. Otherwise the
        // check repeats from the parent's folder node id. The result is therefore true when the
        // first argument appears in the parent chain above the second.
        PackedIndex parentId = reader.findEntry(ancestorId.getPackedValue());
        if (parentId.getPackedValue() == ancestorId.getPackedValue())
            return false;

        if (folderId.getPackedValue() == parentId.getPackedValue())
            return true;

        FolderInfo folder = new FolderInfo(parentId, this);
        return isDescendant(folderId, folder.getFolderNodeId());
    }

    /// Query the store for a record by id.
    PackedIndex getFolder(long id) {
        return reader.findEntry(id);
    }

    IGenericEnumerable<FolderInfo> enumerateFolders2(PackedIndex folderId, MailQuery queryBuilder, int enumFlags) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Hierarchy rows, filtered by enumFlags at the reader, feed a FolderInfoEnumerator.
        // Nothing is read until its hasNext is called.
        IGenericEnumerator childEnum = reader.getHierarchyRows(folderId, enumFlags);
        return new FolderInfoEnumerator(childEnum, this, queryBuilder);
    }

    IGenericEnumerable<MessageInfo> enumerateMessages(PackedIndex folderId) {
        return enumerateMessagesFiltered(folderId, 0, -1, null, 1);
    }

    IGenericEnumerable<MessageInfo> enumerateMessagesFiltered(PackedIndex folderId, int start, int count, MailQuery queryBuilder, int enumFlags) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Start and count are applied by openContentsTable, before the query filter. The filter
        // then drops non-matching items inside the enumerator, so fewer than count items can come
        // back.
        IGenericEnumerator childEnum = reader.openContentsTable(folderId, start, count, enumFlags);
        return new MessageInfoEnumerator(folderId, childEnum, key, queryBuilder);
    }

    IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedIndex folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Child ids come from reader.getChildIds with -1. This id source is shared with
        // enumerateMapiMessages and enumerateSubjects, which map each id differently.
        IGenericEnumerator recordEnum = reader.getChildIds(folderId, -1);
        return new MessageObjectEnumerator(recordEnum, this);
    }

    IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedIndex folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator recordEnum = reader.getChildIds(folderId, -1);
        return new MapiMessageEnumerator(recordEnum, this);
    }

    IGenericEnumerable<String> enumerateSubjects(PackedIndex folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator recordEnum = reader.getChildIds(folderId, -1);
        // Each child id becomes an entry-id string built with the store key.
        return new StringEnumerator(recordEnum, this);
    }

    /// Removes the item with specified id.
    void deleteFolder(PackedIndex folderId) {
        // Only reader.deleteEntry is called here, whereas deleteMessage uses
        // reader.deleteEntryTree.
        reader.deleteEntry(folderId);
    }

    /// Deletes a message and all of its subobjects.
    void deleteMessage(PackedIndex messageId) {
        reader.deleteEntryTree(messageId);
    }

    /// Adds the collection of properties to folder.
    void setFolderProperties(PackedIndex folderId, MapiPropertyCollection props) {
        reader.writeProperties(folderId, props);
    }

    /// Adds new mapi folder to the store.
    void addFolder(PackedIndex folderId, MapiPropertyCollection folderProps) {
        // The properties are written before getFolder looks up the parent. The parent's table then
        // gets a row for the new id together with the folder properties.
        setFolderProperties(folderId, folderProps);
        PackedIndex parentId = getFolder(folderId.getPackedValue());
        IGenericList ids = new List<>();
        ids.addItem(folderId.getPackedValue());
        reader.updateRecipients(parentId, ids, folderProps);
    }

    /// Save mapi folder to the store file.
    MapiPropertyCollection copyFolderFrom(MapiMessageStore srcStore, long folderId, PackedIndex destFolderId) {
        // The source message's properties are saved under destFolderId first. The same collection
        // is then recorded in the destination's attachment table and returned.
        MapiPropertyCollection result = reader.getMessageProperties(srcStore, folderId, destFolderId);
        reader.saveAttachmentTable(destFolderId, result);
        return result;
    }

    /// Prepares mapi message properties for saving.
    /// Returns new record id.
    byte[] serializeMessage(PackedIndex folderId, MapiMessage message) {
        // A message that isn't ready for Unicode storage is replaced by toUnicodeMessage's result
        // before it is flattened into properties.
        if (!message.isStoreUnicodeOk())
            message = message.toUnicodeMessage();
        MapiPropertyCollection props = ByteArrays.toPropertyCollection(message);
        // The message is saved with its attachments and recipients, and the flattened properties
        // also go into the folder's attachment table. The returned entry id combines the new id
        // with whatever the key field holds when this runs.
        PackedIndex id = reader.saveMessageWithChildren(folderId, props, message.getAttachments(), message.getRecipients());
        reader.saveAttachmentTable(folderId, props);
        return ByteArrays.toEntryId(id, key);
    }

    /// Adds the mapi message to store file.
    /// Returns new record id.
    PackedIndex createFolder(PackedIndex folderId, MapiPropertyCollection props) {
        // Saves a record and a recipient-table row under folderId, then commits at once, so each
        // call is its own commit.
        PackedIndex newId = reader.saveMessage(folderId, props);
        reader.saveRecipientTable(folderId, props);
        commit();
        return newId;
    }

    /// Adds the mapi message to the store file.
    /// Attach the message to specified entry id.
    /// Returns new message id.
    PackedIndex storeMessageProperty(PackedIndex folderId, MapiPropertyCollection props, long propId, MessageStore destStore) {
        PackedIndex result = createFolder(folderId, props);
        // A propId of 0 turns the new record into a message entry. Any other propId stores the new
        // entry id as a property. 904003842 and 904134914 go to destStore. Every other id is
        // written to root folder 290 and, when found, to the special folder of type 0.
        if (propId == 0)
            reader.createMessageEntry(result, true);
        else {
            byte[] data = ByteArrays.toEntryId(result, key);
            MapiProperty prop = new MapiProperty(propId, data);
            if ((propId != 904003842L) && (propId != 904134914L)) {
                FolderInfo rootFolderInfo = new FolderInfo(new PackedIndex(290L), this);
                MapiPropertyCollection headerProps = new MapiPropertyCollection();
                rootFolderInfo.getProperties().add(propId, prop);
                headerProps.add(propId, prop);
                PackedIndex incomingId = getSpecialFolderId(0, destStore.getProperties());
                if (incomingId != null) {
                    FolderInfo incomingFolderInfo = new FolderInfo(incomingId, this);
                    incomingFolderInfo.getProperties().add(propId, prop);
                    // At this point headerProps holds only the new entry-id property. The empty
                    // 805371935 added below reaches the root folder but not this folder.
                    setFolderProperties(incomingFolderInfo.getFolderNodeId(), headerProps);
                }
                // The root folder gets an empty 805371935 when it has none. It is added to both
                // the cached root properties and the collection actually written.
                if (!rootFolderInfo.getProperties().containsKey(805371935L)) {
                    MapiProperty contentCountProp = new MapiProperty(805371935L, new byte[0]);
                    rootFolderInfo.getProperties().add(contentCountProp.getTag(), contentCountProp);
                    headerProps.add(contentCountProp.getTag(), contentCountProp);
                }
                setFolderProperties(rootFolderInfo.getFolderNodeId(), headerProps);
            } else
                destStore.setProperty(prop);
        }
        return result;
    }

    /// Saves the properties collection to folder table.
    void updateFolder(PackedIndex folderId, MapiPropertyCollection props) {
        reader.updateAttachmentTable(folderId, props);
    }

    /// Saves the property collection to recipients table.
    void setFolderEntry(PackedIndex folderId, MapiPropertyCollection props, PackedIndex rowId) {
        // When the caller gave no 1743912963 property, one is made from the low 32 bits of rowId.
        // For example, rowId 0x100008022 yields 32802. The caller's props collection is changed in
        // place.
        if (!props.containsKey(1743912963L)) {
            MapiProperty idProp = MapiProperty.createMapiPropertyFromLong(1743912963L, rowId.getPackedValue() & 0xFFFFFFFFL);
            props.add(1743912963L, idProp);
        }
        reader.updateRecipientTable(folderId, props);
    }

    /// Removes subfolders from the attachment table.
    void deleteFolders(PackedIndex folderId, IGenericList<PackedIndex> ids) {
        // Passes the whole id list to reader.removeAttachments for the folder.
        reader.removeAttachments(folderId, ids);
    }

    /// Removes the child record id from the <paramref name="folderId"/> folder attachment table.
    /// <param name="folderId">The folder id.</param>
    /// <param name="id">The id.</param>
    void addFolderChild(PackedIndex folderId, PackedIndex id) {
        // Wraps the single id in a list and removes it from the folder's attachment table, the
        // same call deleteFolders makes.
        IGenericList idList = new List<>();
        idList.addItem(id);
        reader.removeAttachments(folderId, idList);
    }

    /// Removes the specified messages from the recipients table.
    /// <param name="folderId">The folder id.</param>
    /// <param name="exceptIds">The except ids.</param>
    boolean moveMessages(PackedIndex folderId, IGenericList<PackedIndex> exceptIds) {
        // The ids go straight to reader.removeRecipients, and its boolean is returned unchanged.
        return reader.removeRecipients(folderId, exceptIds);
    }

    /// Removes the child record <paramref name="childId"/> from the recipients table
    /// of the specified folder <paramref name="parentId"/>.
    void moveFolder(PackedIndex parentId, PackedIndex childId) {
        // Removes one child from the parent's recipients table; the boolean that moveMessages
        // would return is dropped here.
        IGenericList idList = new List<>();
        idList.addItem(childId);
        reader.removeRecipients(parentId, idList);
    }

    /// Updates the child entries of the folder with the given properties.
    void updateChildEntries(PackedIndex folderId, IGenericList<Long> ids, MapiPropertyCollection props) {
        // Applies props to each listed child of the folder through reader.updateAttachments.
        reader.updateAttachments(folderId, ids, props);
    }

    void linkFolder(PackedIndex folderId, PackedIndex localId) {
        reader.moveAttachments(folderId, localId);
    }

    void unlinkFolder(PackedIndex folderId, PackedIndex entryId) {
        reader.moveRecipients(folderId, entryId);
    }

    /// Empties attachments for the specified folder.
    void emptyFolder(PackedIndex folderId) {
        // Only the attachment table is cleared here; purgeFolder clears the recipients table
        // instead.
        reader.clearAttachments(folderId);
    }

    /// Empties recipients for the specified folder.
    void purgeFolder(PackedIndex folderId) {
        reader.clearRecipients(folderId);
    }

    /// Adds the properties in collection to message file.
    /// <param name="props">Property collection.</param>
    void setStoreProperties(MapiPropertyCollection props) {
        // Hands the properties to reader.ensureNamedProps only. Unlike setRootProperties, nothing
        // is flushed or committed here.
        reader.ensureNamedProps(props);
    }

    /// Adds the properties in collection to message file.
    /// Flush message store.
    /// <param name="props">Property collection.</param>
    void setRootProperties(MapiPropertyCollection props) {
        // Writes to record 33, the same record enumerateRecords reads. The store is then flushed
        // and committed, in that order.
        setFolderProperties(new PackedIndex(33L), props);
        reader.flushStore();
        commit();
    }

    void setStoreName(String fileName) {
        reader.setPath(fileName);
    }

    /// Commits all changes.
    void commit() {
        // Caches are released before the commit.
        reader.releaseCaches();
        reader.commit();
    }

    /// Close the store.
    void close() {
        dispose();
    }

    /// Release resources.
    @Override
    public void dispose() {
        // Once the reader is released the field is null. Any later method that touches reader,
        // including close or commit, then throws NullPointerException.
        releaseReader(true);
        GarbageCollector.suppressFinalize(this);
    }

    /// Release resources.
    /// Allow override.
    protected void releaseReader(boolean disposing) {
        // With disposing false the reader is not disposed, but the reference is still dropped.
        if (disposing && reader != null) {
            reader.dispose();
        }
        this.reader = null;
    }

    /**
     * Types 1 to 3 read an entry-id property from the caller's collection, and types 4 to 9 from
     * root folder 290. A found property's data is turned into a node id. Type 0 asks the reader
     * for the owner id, type 10 gives null, and other values throw.
     */
    private PackedIndex getSpecialFolderId(int folderType, MapiPropertyCollection properties) {
        PackedIndex id = null;
        MapiProperty prop;
        switch (folderType) {
            case 0:
                return reader.findOwnerId();

            case 1:
                prop = properties.get_Item(904069378L);
                break;

            case 2:
                prop = properties.get_Item(904003842L);
                break;

            case 3:
                prop = properties.get_Item(904134914L);
                break;

            case 4:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(919601410L);
                break;

            case 5:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(919666946L);
                break;

            case 6:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(920060162L);
                break;

            case 7:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(919732482L);
                break;

            case 8:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(919798018L);
                break;

            case 9:
                prop = new FolderInfo(new PackedIndex(290L), this).getProperties().get_Item(919863554L);
                break;

            case 10:
                return null;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (prop != null)
            id = new PackedIndex(ByteArrays.toNodeId(prop.getData()));
        return id;
    }

    private byte[] getSpecialFolderData(int folderType) {
        byte[] result = null;

        // Uses the same property tags as getSpecialFolderId's cases 4 to 9. It returns the raw
        // bytes rather than a node id, and reads from folder 8578 rather than 290.
        FolderInfo rootFolder = new FolderInfo(new PackedIndex(8578L), this);
        MapiProperty idProp;
        switch (folderType) {
            case 4:
                idProp = rootFolder.getProperties().get_Item(919601410L);
                break;

            case 5:
                idProp = rootFolder.getProperties().get_Item(919666946L);
                break;

            case 6:
                idProp = rootFolder.getProperties().get_Item(920060162L);
                break;

            case 7:
                idProp = rootFolder.getProperties().get_Item(919732482L);
                break;

            case 8:
                idProp = rootFolder.getProperties().get_Item(919798018L);
                break;

            case 9:
                idProp = rootFolder.getProperties().get_Item(919863554L);
                break;

            case 10:
                return null;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (idProp != null) {
            result = idProp.getData();
        }
        return result;
    }

    /// <summary>
    /// Finds a folder entry that matches specified folder
    /// serialized in binary objects format
    /// </summary>
    /// <param name="data">binary folder description</param>
    /// <returns>A folder</returns>
    private FolderInfo findFolderByKey(byte[] data) {
        // Reads eight bytes at offset 38, so data shorter than 46 bytes makes toInt64 fail. The
        // loop checks each subfolder of folder 8514.
        long key = BitConverter.toInt64(data, 38);
        // compare the key read at offset 38 with the 48-bit value stored in each subfolder
        for (FolderInfo next : new FolderInfo(new PackedIndex(8514L), this).enumerateFolders()) {
            FolderInfo tmp = new FolderInfo(next.getFolderNodeId(), this);
            // The subfolder value keeps bits 16 through 63. For example, a property of
            // 0x0000123456780000 gives 0x12345678 and matches a key of 0x12345678. A key with any
            // of its top 16 bits set can never match.
            if (tmp.getProperties().containsKey(1744044052L)
                    && key == ((tmp.getProperties().get_Item(1744044052L).getLong() >> 16) & 0xFFFFFFFFFFFFL)) {
                return tmp;
            }
        }
        return null;
    }

    /// Emulate PST/MSG format for embedded objects
    private void writeEmbeddedMessage(BlockRef nodeKey, PackedIndex messageId, MapiPropertyWriter propertyWriter, NamedNode node) {
        // Row routing matches writeMessage, but every property lands under the given node instead
        // of the root. Recipients and attachments of the embedded message are written beneath it,
        // and writeAttachments can call back here, so nesting has no fixed depth.
        int numberOfAttachments = 0;
        int numberOfRecipients = 0;
        StoreRecord row;

        IGenericEnumerator<StoreRecord> rowsEnumerator = reader.getRows(nodeKey, messageId);
        MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        while (rowsEnumerator.hasNext()) {
            row = rowsEnumerator.next();
            if (row != null && row.getData() != null) {
                if ((row.getTag() >> 16) >= 32768L && (row.getTag() >> 16) <= 65534L) {
                    namedPropertyCollection.add(row.getTag(), row.getProperty());
                } else if (row.getTag() == 3604510L || row.getTag() == 3604511L)
                    writeProperty(row, node, propertyCollection, propertyWriter);
                else
                    propertyWriter.addTaggedProperty(row, node, propertyCollection);
            }
        }
        byte[] data = BitConverter.getBytesInt64(getVariant() == 0 ? 265849L : 134777L);
        propertyWriter.addPropertyToCollection(873267203L, data, node, propertyCollection);
        MapiPropertyCollection namedPropertyCollection1 = buildNamedProperties((IGenericDictionary) namedPropertyCollection);
        {
            for (MapiNamedProperty namedProp : (IGenericCollection<MapiNamedProperty>) namedPropertyCollection1.getValues()) {
                if (namedProp.getData() != null)
                    propertyWriter.addPropertyToCollection(namedProp.getTag(), namedProp.getData(), node, propertyCollection);
            }
        }
        numberOfRecipients = writeRecipients(nodeKey, propertyWriter, node);
        numberOfAttachments = writeAttachments(nodeKey, propertyWriter, node);
        byte[] propertyStream = new MapiMessagePropertyStream(propertyCollection).createContent(numberOfRecipients, numberOfAttachments).toArray();
        // drop the 8 bytes at offset 24 of the header
        byte[] modifiedStream = new byte[propertyStream.length - 8];
        BufferUtils.blockCopy(Array.boxing(propertyStream), 0, Array.boxing(modifiedStream), 0, 24);
        BufferUtils.blockCopy(Array.boxing(propertyStream), 32, Array.boxing(modifiedStream), 24, propertyStream.length - 32);
        propertyWriter.addStreamNode(modifiedStream, node);
    }

    private MapiPropertyCollection buildNamedProperties(IGenericDictionary<Long, MapiProperty> namedProperties) {
        try {
            MapiPropertyCollection result = new MapiPropertyCollection();
            long tag = 0;
            GuidGenerator idConverter = new GuidGenerator();
            // Record 97 holds the tables used below. A row of type 2, 3 or 4 acts as a marker, and
            // the row right after it carries the GUID table, the index table or the name table in
            // that order.
            IGenericEnumerator<StoreRecord> rowsEnumerator = reader.getRows(97L);
            StoreRecord row = null;
            byte[] guids = null;
            byte[] indexes = null;
            byte[] ids = null;
            int padding = 0;
            while (rowsEnumerator.hasNext()) {
                row = rowsEnumerator.next();
                switch (row.getType()) {
                    case 2:
                        row = rowsEnumerator.next();
                        guids = row.getData();
                        break;
                    case 3:
                        row = rowsEnumerator.next();
                        indexes = row.getData();
                        break;
                    case 4:
                        row = rowsEnumerator.next();
                        ids = row.getData();
                        break;
                }
            }
            // The index and GUID tables are required; the name table is needed only for
            // string-named entries.
            if (indexes == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (guids == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            MapiNamedProperty namedProperty;
            {
                for (MapiProperty prop : namedProperties.getValues()) {
                    tag = prop.getTag();
                    namedProperty = new MapiNamedProperty();
                    // Each index entry is eight bytes, placed by the id's offset from 32768. For
                    // example, tag id 32770 reads bytes 16 to 23. An id whose offset falls past
                    // the end of the table is dropped without a result entry.
                    int offset = (int) ((tag >> 16) - 32768L) * 8;
                    if (offset < indexes.length) {
                        byte[] data = new byte[8];
                        BufferUtils.blockCopy(Array.boxing(indexes), offset, Array.boxing(data), 0, data.length);
                        namedProperty.readIndexEntry(data);

                        // Add the correspond guid
                        if (namedProperty.guidIndex == 1 || namedProperty.guidIndex == 2) {
                            idConverter = new GuidGenerator(StringDecoder.decode(new byte[]{}));
                        } else if (namedProperty.guidIndex >= 3) {
                            data = new byte[16];
                            Array.copy(Array.boxing(guids), (namedProperty.guidIndex - 3) * 16, Array.boxing(data), 0, data.length);
                            idConverter = new GuidGenerator(data);
                            if (!namedPropGuids.containsItem(idConverter.copy()))
                                namedPropGuids.addItem(idConverter.copy());

                            namedProperty.guidIndex = namedPropGuids.indexOfItem(idConverter.copy()) + 3;
                        }

                        // The new index is the shared running count. Ids therefore stay unique
                        // across the main message, its attachments and embedded messages within
                        // one readMessage or writeMessage.
                        namedProperty.index = namedCount;
                        String nameId = "";
                        // Kind 0 is a numeric name and is only formatted. Otherwise nameId is a
                        // byte offset into the name table, where a 4-byte length comes before
                        // UTF-16 text, and both the offset and the length are checked against the
                        // table size.
                        if (namedProperty.getKind() == 0) {
                            nameId = LongFormatter.format(namedProperty.nameId, StringDecoder.decode(new byte[]{}));
                        } else {
                            if (ids != null) {
                                int oldIdsLength = (int) (namedProperty.nameId & 0xFFFFFFFFL);
                                if (oldIdsLength < 0 || oldIdsLength > ids.length - 4)
                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                int descSize = BitConverter.toInt32(ids, oldIdsLength);
                                if (descSize < 0 || descSize > ids.length - oldIdsLength - 4)
                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                // Add padding
                                if ((descSize % 4) > 0) {
                                    // Each copied name is padded to a multiple of four bytes. For
                                    // example, a length of 10 at offset 8 copies bytes 12 to 21
                                    // into a 12-byte buffer with 2 padding bytes.
                                    padding = 4 - (descSize % 4);
                                } else {
                                    padding = 0;
                                }
                                data = new byte[descSize + padding];
                                BufferUtils.blockCopy(Array.boxing(ids), oldIdsLength + 4, Array.boxing(data), 0, descSize);
                                nameId = TextEncoding.getUnicode().decode(data, 0, descSize);
                                // The entry is repointed to where its name will sit in the rebuilt
                                // names buffer, the current buffer length, before the
                                // length-prefixed padded name is appended.
                                namedProperty.nameId = ((names == null) ? 0L : Array.boxing(names).getLength());
                                names = ByteArrays.concat(names, ByteArrays.concat(BitConverter.getBytesInt32(descSize), data));
                            } else
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                        }
                        // The new tag combines an id part of 32768 + (namedCount & 0xFFFF) with
                        // the original data type. For example, the third named property seen since
                        // the last reset gets id 32770.
                        long namedValue = ByteArrays.packInts(32768 + (namedCount & 0xFFFF), prop.getDataType()) & 0xFFFFFFFFL;
                        String propName = ByteArrays.tagToName(namedValue);
                        MapiProperty namedProp = new MapiProperty(propName, namedValue, 6L, prop.getData());
                        namedProperty.initialize(idConverter.copy(), nameId, namedProp);
                        if (prop.getMVEntries() != null) {
                            {
                                for (Object entry : prop.getMVEntries()) {
                                    namedProperty.getMVEntries().addItem(entry);
                                }
                            }
                        }
                        // One index entry is appended per accepted property, in namedCount order.
                        // Together with namedPropGuids and names this forms the mapping that
                        // getNamedPropertyMapping builds.
                        namedIds = ByteArrays.concat(namedIds, namedProperty.toIndexEntry());
                        result.add(namedProperty.getTag(), namedProperty);
                        this.properties.add(namedProperty.getTag(), namedProperty);
                        namedCount++;
                    }
                }
            }
            // Remove the padding of the last name
            if (padding != 0) {
                byte[] array = new byte[names.length - padding];
                BufferUtils.blockCopy(Array.boxing(names), 0, Array.boxing(array), 0, array.length);
                names = array;
            }
            return result;
        } catch (RuntimeException rex) {
            return new MapiPropertyCollection();
        }
    }

    private MapiMessage buildMessage(IGenericEnumerator<StoreRecord> rowsEnumerator) {
        MapiPropertyCollection props = readProperties(rowsEnumerator);
        // In variant 1, the presence of 269680898 forces 236912651 to 1, either by updating it or
        // by adding it.
        if (getVariant() == 1 && props.containsKey(269680898L)) {
            if (props.containsKey(236912651L))
                props.get_Item(236912651L).setLongData(1L);
            else
                props.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
        }
        // The same variant-dependent value that writeMessage adds, here as a property of the
        // collection rather than raw bytes.
        props.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (getVariant() == 0) ? 265849 : 134777, 0L));

        // Body properties are completed before the message is created, so createFromCollection
        // sees the derived bodies and flags.
        fixupBodyProperties(props);
        MapiMessage res = MapiMessage.createFromCollection(props, false);
        // Messages that report Unicode-ready storage get the UTF-8 code page cached.
        if (res.isStoreUnicodeOk())
            res.cachedCodePage = TextEncoding.getUtf8().getCodePage();
        return res;
    }

    MapiPropertyCollection readProperties(IGenericEnumerator<StoreRecord> rEnum) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        MapiPropertyCollection namedCollection = new MapiPropertyCollection();
        MapiProperty prop;

        // Tags 3604510 and 3604511 bypass normal conversion and go through setBodyBytes, which can
        // add up to three properties. Other rows become properties, and those without data are
        // dropped. Named ones are set aside so buildNamedProperties can renumber them before they
        // join the result.
        while (rEnum.hasNext()) {
            StoreRecord row = rEnum.next();
            String name = ByteArrays.tagToName(row.getTag());
            switch ((int) row.getTag()) {
                case 3604510:
                case 3604511:
                    setBodyBytes(props, row.getData());
                    break;
                default:
                    prop = row.toMapiProperty(name, 6L);
                    if (prop != null && prop.getData() != null) {
                        if (prop.isNamed())
                            namedCollection.add(prop.getTag(), prop);
                        else
                            props.add(prop.getTag(), prop);
                    }

            }
        }
        MapiPropertyCollection namedProps = buildNamedProperties((IGenericDictionary) namedCollection);
        {
            for (MapiNamedProperty namedProp : (IGenericCollection<MapiNamedProperty>) namedProps.getValues()) {
                if (namedProp.getData() != null)
                    props.add(namedProp.getTag(), namedProp);
            }
        }
        return props;
    }

    private MapiAttachmentCollection readAttachments(BlockRef nodeKey) {
        MapiAttachmentCollection result = new MapiAttachmentCollection();
        // A null or zero key means no attachments, and the reader is not touched.
        if (nodeKey == null || nodeKey.getAlignedValue() == 0)
            return result;

        IGenericEnumerator aEnum = reader.getAttachmentIds(nodeKey);
        StoreRecord row;

        while (aEnum.hasNext()) {
            MapiAttachment newAtt = new MapiAttachment();

            PackedIndex aId = new PackedIndex(((Long) aEnum.next()).longValue());
            IGenericEnumerator<StoreRecord> rEnum = reader.getRows(nodeKey, aId);
            MapiPropertyCollection namedProps = new MapiPropertyCollection();
            while (rEnum.hasNext()) {
                row = rEnum.next();
                MapiProperty prop = row.getProperty();
                if (prop.getData() != null) {
                    String name = ByteArrays.tagToName(prop.getTag());
                    MapiProperty aProp = new MapiProperty(name, prop.getTag(), 6L, prop.getData());
                    // Multi-value entries are copied onto the new property, since only tag, type
                    // and data go through the constructor.
                    if (prop.getMVEntries().size() != 0)
                        for (Object mvPair : prop.getMVEntries()) {
                            aProp.getMVEntries().addItem(mvPair);
                        }
                    // Data type 13 holds a 32-bit packed id of a sub-object. Tag 4 is an embedded
                    // message, rebuilt through buildMessage, addAttachmentsFrom and
                    // readRecipients, serialized, and stored with its properties. Tag 9 is raw
                    // content read as a property storage. Any other tag adds nothing.
                    switch (aProp.getDataType()) {
                        case 13:
                            PackedIndex valueId = new PackedIndex(BitConverter.toUInt32(aProp.getData(), 0));
                            BlockRef recipientNodeKey = reader.getNodeKey(nodeKey, aId);
                            if (valueId.getTag() == 4) {
                                IGenericEnumerator<StoreRecord> attRowEnum = reader.getRows(recipientNodeKey, valueId);
                                // The embedded message goes through the same shared named-property
                                // state, so its named properties get ids after the outer
                                // message's.
                                MapiMessage innerMessage = buildMessage(attRowEnum);
                                BlockRef attachRecipientNodeKey = reader.getNodeKey(recipientNodeKey, valueId);
                                addAttachmentsFrom(attachRecipientNodeKey, innerMessage);
                                readRecipients(attachRecipientNodeKey, innerMessage);
                                MemoryStream ms = new MemoryStream();
                                innerMessage.writeMsgToStream(ms);
                                MapiObjectProperty obj = new MapiObjectProperty(prop.getTag());
                                obj.updateData(ms.toArray());
                                {
                                    for (MapiProperty innerProp : (IGenericCollection<MapiProperty>) innerMessage.getProperties().getValues()) {
                                        obj.getProperties().add(innerProp.getTag(), innerProp);
                                    }
                                }
                                obj.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
                                newAtt.setProperty(obj);
                            } else if (valueId.getTag() == 9) {
                                byte[] attachContent = reader.readBytes(recipientNodeKey);
                                if (attachContent != null) {
                                    MapiObjectProperty obj = new MapiObjectProperty(prop.getTag());
                                    obj.updateData(attachContent);
                                    long replacedTag = 0L;
                                    PropertyStorage storage;
                                    {
                                        try {
                                            // Content that isn't a readable storage is still
                                            // attached, with an unknown format and no inner
                                            // properties.
                                            storage = new PropertyStorage(new MemoryStream(attachContent));
                                        } catch (InvalidOperationException e) {
                                            storage = null;
                                        }
                                    }
                                    if (storage != null) {
                                        for (String propName : (ICollection<String>) storage.getRootEntry().getKeys()) {
                                            if ((storage.getRootEntry().get_Item(propName) instanceof MemoryStream)) {
                                                MemoryStream mStream = (MemoryStream) storage.getRootEntry().get_Item(propName);
                                                byte[] innerPropData = mStream.toArray();
                                                // Inner stream entries get sequential tags starting
                                                // at 0. Non-stream entries are skipped without using
                                                // a tag, so three streams among other entries get
                                                // tags 0, 1 and 2.
                                                MapiProperty innerProp = new MapiProperty(propName, replacedTag, 6L, innerPropData);
                                                obj.getProperties().add(replacedTag, innerProp);
                                                replacedTag += 1L;
                                            }
                                        }
                                        obj.setOleDocumentFormat(new OleDocumentFormat(storage.getRootEntry().getClassId().copy()));
                                    } else
                                        obj.setOleDocumentFormat(OleDocumentFormat.getUnknown());
                                    newAtt.setProperty(obj);
                                }
                            }
                            break;
                        default:
                            if (aProp.isNamed())
                                namedProps.add(aProp.getTag(), aProp);
                            else
                                newAtt.setProperty(aProp);
                            break;
                    }
                }
            }
            {
                for (MapiNamedProperty namedProp : (IGenericCollection<MapiNamedProperty>) buildNamedProperties((IGenericDictionary) namedProps).getValues()) {
                    if (namedProp.getData() != null)
                        newAtt.setProperty(namedProp);
                }
            }
            // The attachment number is the collection size before the attachment is added: 0 for
            // the first, 1 for the second.
            newAtt.setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, result.size()));
            MapiAttachmentNode.applyFileNames(newAtt);
            result.addMapiAttachment(newAtt);
            // Reading stops after three attachments when ClientFlags.getState() returns 0.
            // writeAttachments applies the same limit.
            if (result.size() == 3 && ClientFlags.getState() == 0) {
                break;
            }
        }
        return result;
    }

    private void addAttachments(PackedIndex messageId, MapiMessage mapiMessage) {
        // The attachments are read by node key and appended in store order to whatever the message
        // already holds.
        MapiAttachmentCollection attachments = getAttachments(messageId);
        {
            for (MapiAttachment attachment : attachments) {
                mapiMessage.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    private void addAttachmentsFrom(BlockRef owner, MapiMessage mapiMessage) {
        MapiAttachmentCollection attachments = readAttachments(owner);
        {
            for (MapiAttachment attachment : attachments) {
                mapiMessage.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    /**
     * A zero key means no attachments and a count of 0.
     */
    private int writeAttachments(BlockRef nodeKey, MapiPropertyWriter propertyWriter, NamedNode node) {
        if (nodeKey.getAlignedValue() == 0)
            return 0;

        int index = 0;
        IGenericEnumerator aEnum = reader.getAttachmentIds(nodeKey);
        StoreRecord row;

        while (aEnum.hasNext()) {
            // Each attachment becomes a child node named from its position. Tag 922812429 with a
            // packed tag of 4 gets a subnode, a placeholder property with fixed header values, and
            // the embedded message written under it. Tag 922812429 with any other packed tag is
            // left out.
            NamedNode attachNode = propertyWriter.createChildNode(propertyWriter.formatPropertyName(index), node);
            MapiPropertyCollection propertyCollection = new MapiPropertyCollection();

            PackedIndex aId = new PackedIndex(((Long) aEnum.next()).longValue());
            IGenericEnumerator<StoreRecord> rEnum = reader.getRows(nodeKey, aId);
            while (rEnum.hasNext()) {
                row = rEnum.next();
                if (row == null || row.getData() == null)
                    continue;

                if (row.getTag() == 922812429L) {
                    String name = StringDecoder.decode(new byte[]{});
                    PackedIndex packedIndex = new PackedIndex(BitConverter.toUInt32(row.getData(), 0));
                    if (packedIndex.getTag() == 4) {
                        NamedNode subnodeAttach = propertyWriter.createChildNode(name, attachNode);
                        MapiProperty prop = new MapiProperty(row.getTag(), (byte[]) null);
                        prop.setHeaderValues(4294967295L, 16777216L);
                        propertyCollection.add(row.getTag(), prop);
                        writeEmbeddedMessage(reader.getNodeKey(nodeKey, aId), packedIndex, propertyWriter, subnodeAttach);
                    }
                } else {
                    propertyWriter.addTaggedProperty(row, attachNode, propertyCollection);
                }
            }
            // The position is also stored as property 237043715, the same tag readAttachments uses
            // for the attachment number.
            byte[] indexValue = BitConverter.getBytesInt64(index);
            propertyWriter.addPropertyToCollection(237043715L, indexValue, attachNode, propertyCollection);

            // Apply attachment properties
            MapiAttachmentPropertyStream attachmentPropertyStream = new MapiAttachmentPropertyStream(propertyCollection);
            propertyWriter.addStreamNode(((MemoryStream) attachmentPropertyStream.getContent()).toArray(), attachNode);
            index++;
            if (index == 3 && ClientFlags.getState() == 0) {
                // Returns the number written, at most three when ClientFlags.getState() returns 0.
                return (index != 0) ? index : 0;
            }
        }
        return (index != 0) ? index : 0;
    }

    private void readRecipients(BlockRef nodeKey, MapiMessage msg) {
        // A zero key means no recipients are added.
        if (nodeKey.getAlignedValue() == 0)
            return;

        IGenericEnumerator rEnum = reader.getRecipientRows(nodeKey);
        while (rEnum.hasNext()) {
            MapiRecipient recipient = new MapiRecipient();
            recipient.cachedCodePage = msg.getCodePage();

            for (StoreRecord row : (Iterable<StoreRecord>) rEnum.next()) {
                // Records whose type has low 16 bits of 26610 or 26611 are skipped, and records
                // without data are ignored.
                if ((row.getType() & 0xffff) == 26610 || (row.getType() & 0xffff) == 26611)
                    continue;

                if (row.getData() != null) {
                    recipient.setProperty(row.toMapiProperty(ByteArrays.tagToName(row.getTag()), 6L));
                }
            }
            // Calculate entryId
            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiPropertyWriter2.longToBytes(msg.getRecipients().size() * 3 + 2399141888L)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, msg.getRecipients().size(), 0L));
            msg.getRecipients().addMapiRecipient(recipient);
        }
    }

    /**
     * Differs from readRecipients in numbering. The entry id is 2399141888 + index + 3 and the row
     * id is index + 1, so the first recipient gets 2399141891 and row 1.
     */
    private int writeRecipients(BlockRef nodeKey, MapiPropertyWriter propertyWriter, NamedNode node) {
        if (nodeKey.getAlignedValue() == 0)
            return 0;

        int index = 0;
        IGenericEnumerator rowsEnumerator = reader.getRecipientRows(nodeKey);
        while (rowsEnumerator.hasNext()) {
            int subnodeIndex = index;
            NamedNode recipNode = propertyWriter.createChildNode(propertyWriter.formatMultiValueName(subnodeIndex), node);
            MapiPropertyCollection propertyCollection = new MapiPropertyCollection();

            for (StoreRecord row : (Iterable<StoreRecord>) rowsEnumerator.next()) {
                if ((row.getType() & 0xffff) == 26610 || (row.getType() & 0xffff) == 26611)
                    continue;

                if (((EntryEnumerator) rowsEnumerator.next()).getData() == null || row.getData() == null)
                    continue;

                propertyWriter.addPropertyToCollection(row.getTag(), row.getData(), recipNode, propertyCollection);
            }
            // Attach entry id
            byte[] entryId = MapiPropertyWriter2.longToBytes(index + 3 + 2399141888L);
            propertyWriter.addPropertyToCollection(267780354L, entryId, recipNode, propertyCollection);

            // Assign row id
            long rowId = (index + 1L);
            propertyWriter.addPropertyToCollection(805306371L, BitConverter.getBytesInt64(rowId), recipNode, propertyCollection);

            MapiRecipientPropertyStream recipientPropertyStream = new MapiRecipientPropertyStream(propertyCollection);
            propertyWriter.addStreamNode(((MemoryStream) recipientPropertyStream.getContent()).toArray(), recipNode);
            index++;
        }

        // Returns the number of recipient nodes written; no limit applies here.
        return (index != 0) ? index : 0;
    }

    private MapiNamedPropertyMappingStorage getNamedPropertyMapping() {

        // The mapping is built from the shared fields as they stand, so it reflects every
        // buildNamedProperties call since the last reset.
        return new MapiNamedPropertyMappingStorage(this.properties, namedPropGuids, namedIds, names);
    }

    private void fixupBodyProperties(MapiPropertyCollection properties) {
        // RTF compressed body property
        if (properties.get_Item(269025538L) != null) {
            ByteCodec codec = new ByteCodec();
            byte[] valueBody = codec.decode(properties.get_Item(269025538L).getData());
            if (valueBody != null) {
                properties.setCachedBytes(valueBody);
                properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.SIGNED_VALUE, BitConverter.getBytesInt64(1L)));
            }
        }
        // Reveal body encoding
        if ((properties.get_Item(269680898L) != null) || (properties.get_Item(269680670L) != null)) {
            // The encoding comes from 1071513603 when present. The value 50000 defers to
            // 1073545219, or to ANSI when that is absent. A missing 1071513603 also means ANSI.
            TextEncoding encoding = null;
            if (properties.get_Item(1071513603L) != null) {
                long cpidValue = properties.get_Item(1071513603L).getLong();
                if (cpidValue == 50000L)
                    if (properties.get_Item(1073545219L) != null) {
                        encoding = EncodingUtils.getEncodingByCodePage((int) properties.get_Item(1073545219L).getLong());
                    } else {
                        encoding = TextEncoding.getAnsi();
                    }
                else
                    encoding = EncodingUtils.getEncodingByCodePage((int) cpidValue);
            } else
                encoding = TextEncoding.getAnsi();
            String body = StringFormatter.EMPTY;
            // Body related
            if (properties.get_Item(269680898L) != null) {
                if (properties.get_Item(269680898L).getData() != null) {
                    body = encoding.getString(properties.get_Item(269680898L).getData());
                }
            } else if (properties.get_Item(269680670L) != null) {
                if (properties.get_Item(269680670L).getData() != null) {
                    body = encoding.getString(properties.get_Item(269680670L).getData());
                }
            }
            // The target tag is 268435486 for variant 1 and 268435487 for variant 0. It is added
            // only when missing, encoded with the chosen encoding for variant 1 and UTF-16
            // otherwise.
            long type = 268435486L + ((getVariant() == 1) ? 0 : 1);
            // Check body property
            if (!properties.containsKey(type)) {
                String htmlText = AttachmentCodec.decodeSafe(body, encoding);
                properties.add(type, MapiProperty.createMapiPropertyFromBytes(type, (getVariant() == 1) ? encoding.getBytes(htmlText) : TextEncoding.getUnicode().getBytes(htmlText)));
            }
            // Reveal decoded text properties
            String decoded = AttachmentCodec.decodeSimple(body);
            CharsetSelector analyzer = null;
            TextEncoding bodyCharset = null;
            {
                // The charset for the cached bytes comes from CharsetSelector applied to the
                // simply decoded text. Any RuntimeException falls back to UTF-8.
                try {
                    analyzer = new CharsetSelector();
                    analyzer.appendString(decoded);
                    bodyCharset = EncodingUtils.getEncodingByCodePage(analyzer.getLength());
                    analyzer.clear();
                } catch (RuntimeException e) {
                    bodyCharset = TextEncoding.getUtf8();
                }
            }
            byte[] bodyData = bodyCharset.getBytes(decoded);
            properties.setCachedBytes(bodyData);
            // Store compressed RTF value if missing
            if (!properties.containsKey(269025538L)) {
                properties.add(269025538L, new MapiProperty(269025538L, MapiProperty.SIGNED_VALUE, new ByteCodec().compress(bodyData)));
                if (!properties.containsKey(236912651L)) {
                    int isRtf = (properties.get_Item(269680898L) != null) ? 0 : 1;
                    properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.SIGNED_VALUE, BitConverter.getBytesInt64(isRtf)));
                }
            } else {
                if (!properties.containsKey(236912651L)) {
                    properties.add(236912651L, new MapiProperty(236912651L, MapiProperty.SIGNED_VALUE, BitConverter.getBytesInt64(0L)));
                }
            }
        }
    }

    private void writeMessageRecord(long messageId, MapiMessage mapiMessage) {
        if ((messageId & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (mapiMessage == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        // Besides its two checks, this only adds the message's attachments.
        addAttachments(new PackedIndex(messageId), mapiMessage);
    }

    private int countAttachments(long messageId, MapiPropertyWriter propertyWriter) {
        if ((messageId & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (propertyWriter == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        // Writes the attachment nodes under the root and returns how many were written, which
        // writeMessage puts into the property stream.
        return writeAttachments(reader.getKey(new PackedIndex(messageId)), propertyWriter, propertyWriter.getRootNode());
    }

    private void addAttachmentsById(long messageId, MapiMessage mapiMessage) {
        if ((messageId & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (mapiMessage == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        // Recipient rows are found through getEntryKey, unlike attachments, which use getKey.
        BlockRef recipientNodeKey = reader.getEntryKey(new PackedIndex(messageId));
        readRecipients(recipientNodeKey, mapiMessage);
    }

    private int countRecipients(long messageId, MapiPropertyWriter propertyWriter) {
        if ((messageId & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (propertyWriter == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        BlockRef recipientNodeKey = reader.getEntryKey(new PackedIndex(messageId));

        // Writes the recipient nodes under the root and returns their count.
        return writeRecipients(recipientNodeKey, propertyWriter, propertyWriter.getRootNode());
    }

    private void setBodyBytes(MapiPropertyCollection props, byte[] propData) {
        int sourceType = 0;
        // sourceType is 1 for variant 0 and 0 otherwise. Each derived tag adds it, choosing
        // between two adjacent tags and between UTF-16 and ANSI text.
        if (getVariant() == 0) {
            sourceType = 1;
        }
        String tag = IntConverter.format(30 + sourceType, StringDecoder.decode(new byte[]{}));

        // The variant-specific header is stripped first, and null data adds nothing.
        byte[] data = ByteArrays.stripHeader(propData, getVariant());
        if (data != null) {
            props.add(3604510L + sourceType, new MapiProperty(StringFormatter.concat(new String[]{}), 3604510L + sourceType, 6L, data));

            String pattern = StringDecoder.decode(new byte[]{});
            String body = props.get_Item(3604510L + sourceType).getString();
            // When the body matches the pattern, the matched text goes under 3997726 + sourceType
            // and the text after it under 236781598 + sourceType. Otherwise the whole data goes
            // under the latter. An empty body adds only the first property.
            if (!StringFormatter.isNullOrEmpty(body)) {
                if (StringSplitter.isMatch(body, pattern)) {
                    RegexMatch match = StringSplitter.match(body, pattern);
                    byte[] subject = (sourceType == 1) ? TextEncoding.getUnicode().getBytes(match.getValue()) : TextEncoding.getAnsi().getBytes(match.getValue());
                    props.add(3997726L + sourceType, new MapiProperty(StringFormatter.concat(new String[]{}), 3997726L + sourceType, 6L, subject));
                    byte[] body1 = (sourceType == 1)
                            ? TextEncoding.getUnicode().getBytes(StringFormatter.substring(body, match.getValue().length(), (body.length() - match.getValue().length())))
                            : TextEncoding.getAnsi().getBytes(StringFormatter.substring(body, match.getValue().length(), (body.length() - match.getValue().length())));
                    props.add(236781598L + sourceType, new MapiProperty(StringFormatter.concat(new String[]{}), 236781598L + sourceType, 6L, body1));
                } else
                    props.add(236781598L + sourceType, new MapiProperty(StringFormatter.concat(new String[]{}), 236781598L + sourceType, 6L, data));
            }
        }
    }

    private void writeProperty(StoreRecord row, NamedNode node, MapiPropertyCollection propertyCollection, MapiPropertyWriter propertyWriter) {
        // The same split as setBodyBytes, written through the property writer. The body text is
        // decoded straight from the stripped bytes rather than read back from a property.
        int sourceType = (getVariant() == 0) ? 1 : 0;

        byte[] data = ByteArrays.stripHeader(row.getData(), getVariant());
        if (data != null) {
            propertyWriter.addPropertyToCollection(3604510L + sourceType, data, node, propertyCollection);

            String pattern = StringDecoder.decode(new byte[]{});

            String body = (sourceType == 1) ? TextEncoding.getUnicode().getString(data) : TextEncoding.getAnsi().getString(data);

            if (!StringFormatter.isNullOrEmpty(body)) {
                if (StringSplitter.isMatch(body, pattern)) {
                    RegexMatch match = StringSplitter.match(body, pattern);

                    propertyWriter.addPropertyToCollection(3997726L + sourceType, (sourceType == 1) ? TextEncoding.getUnicode().getBytes(match.getValue()) : TextEncoding.getAnsi().getBytes(match.getValue()), node, propertyCollection);

                    propertyWriter.addPropertyToCollection(236781598L + sourceType,
                            (sourceType == 1)
                                    ? TextEncoding.getUnicode().getBytes(StringFormatter.substring(body, match.getValue().length(), (body.length() - match.getValue().length())))
                                    : TextEncoding.getAnsi().getBytes(StringFormatter.substring(body, match.getValue().length(), (body.length() - match.getValue().length())))
                            , node, propertyCollection);
                } else
                    propertyWriter.addPropertyToCollection(236781598L + sourceType, data, node, propertyCollection);
            }
        }
    }

    private void initRootSettings() {
        // Six layouts are created under fixed ids, then the root message entry with no parent.
        // These ids are reused by the folder init steps below.
        reader.createContentsLayout(1549L);
        reader.createSubobjectLayout(1550L);
        reader.createChildLayout(1551L);
        reader.createMessageLayout(1552L);
        reader.createRecipientLayout(1682L);
        reader.createAttachmentLayout(1649L);
        reader.createMessageEntry((PackedIndex) null, false);
        reader.flush();
    }

    private void initSearchFolder() {
        // Search properties are passed to moveProperties with ids 8739 and 290.
        MapiPropertyCollection searchProps = createSearchProperties(false);
        reader.moveProperties(searchProps, 8739L, 290L);
        reader.flush();
    }

    private void initAttachmentFolder() {
        MapiPropertyCollection attachmentProps = createAttachmentProperties(false);
        // A kind-2 entry with id 32802 is added. Layouts 1549, 1550 and 1551 are then bound to
        // types 13, 14 and 15, as in initRecipientFolder.
        reader.addEntry(attachmentProps, (short) 2, 32802L);

        reader.setEntryForType(1549L, (short) 13);
        reader.setEntryForType(1550L, (short) 14);
        reader.setEntryForType(1551L, (short) 15);
        reader.flush();
    }

    private void initRecipientFolder() {
        MapiPropertyCollection recipientProps = createRecipientProperties(false);
        reader.addEntry(recipientProps, (short) 2, 290L);

        reader.setEntryForType(1549L, (short) 13);
        reader.setEntryForType(1550L, (short) 14);
        reader.setEntryForType(1551L, (short) 15);
        reader.flush();
    }

    private void initDraftFolder() {
        MapiPropertyCollection rootProps = createRootProperties(false);
        // Unlike the recipient and attachment steps, layout 1549 gets an actual row, from the
        // amended attachment properties, rather than only a type binding.
        reader.addEntry(rootProps, (short) 2, 290L);

        IGenericList recipients = new List<>();
        recipients.addItem(createAttachmentProperties(true));
        reader.writeRowsOfType(1549L, (short) 13, recipients);

        reader.setEntryForType(1550L, (short) 14);
        reader.setEntryForType(1551L, (short) 15);
        reader.flush();
    }

    private void initNamedProperties() {
        // Empty message properties go to 290. Three amended property sets, root, recipient and
        // search, are written as rows of 1549 under 301, and 1550 and 1551 are linked to 302 and
        // 303.
        MapiPropertyCollection namedProps = ByteArrays.createMessageProperties(StringFormatter.EMPTY, true, null);
        reader.moveProperties(namedProps, 290L, 290L);

        IGenericList attProps = new List<>();
        attProps.addItem(createRootProperties(true));
        attProps.addItem(createRecipientProperties(true));
        attProps.addItem(createSearchProperties(true));

        reader.writeRows(1549L, 301L, attProps);
        reader.linkEntry(1550L, 302L);
        reader.linkEntry(1551L, 303L);

        reader.flush();
    }

    private MapiPropertyCollection createRootProperties(boolean amend) {
        MapiPropertyCollection props = ByteArrays.createMessageProperties(StringDecoder.decode(new byte[]{}), true, null);

        // The amended form adds a row id (32802 here, 32866, 32834 or 8739 in the sibling methods)
        // and the low 32 bits of reader.getNextId().
        if (amend) {
            props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
            props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getNextId() & 0xffffffffL));
        }
        return props;
    }

    private MapiPropertyCollection createAttachmentProperties(boolean amend) {
        MapiPropertyCollection props = ByteArrays.createMessageProperties(StringDecoder.decode(new byte[]{}), false, null);

        if (amend) {
            props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
            props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getNextId() & 0xffffffffL));
        }
        return props;
    }

    private MapiPropertyCollection createRecipientProperties(boolean amend) {
        MapiPropertyCollection props = ByteArrays.createMessageProperties(StringDecoder.decode(new byte[]{}), false, null);

        if (amend) {
            props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
            props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getNextId() & 0xffffffffL));
        }
        return props;
    }

    private MapiPropertyCollection createSearchProperties(boolean amend) {
        MapiPropertyCollection props = ByteArrays.createMessageProperties(StringDecoder.decode(new byte[]{}), false, null);

        if (amend) {
            props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
            props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getNextId() & 0xffffffffL));
        }
        return props;
    }

    private void initCoreStore() {
        reader.emptyOutbox();
        reader.linkFolder();
        reader.flush();
    }

    private void initStoreTables() {
        MapiPropertyCollection storeProps = new MapiPropertyCollection();

        // Each new store gets a freshly generated GUID. The three entry ids below are built with
        // that GUID rather than the key field.
        byte[] mailboxGuid = GuidGenerator.newGuid().toByteArray();
        storeProps.add(267976962L, new MapiProperty(267976962L, mailboxGuid));

        byte[] valueNameDispalyName = TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}));
        storeProps.add(805371935L, new MapiProperty(805371935L, valueNameDispalyName));

        byte[] directoryValue = ByteArrays.toEntryId(new PackedIndex(32802L), mailboxGuid);
        storeProps.add(903872770L, new MapiProperty(903872770L, directoryValue));

        byte[] rootContainerValue = ByteArrays.toEntryId(new PackedIndex(32866L), mailboxGuid);
        storeProps.add(904069378L, new MapiProperty(904069378L, rootContainerValue));

        byte[] transportContainerValue = ByteArrays.toEntryId(new PackedIndex(32834L), mailboxGuid);
        storeProps.add(904331522L, new MapiProperty(904331522L, transportContainerValue));

        storeProps.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
        // The assembled store properties are moved with ids 33 and 0, and 33 is the record
        // setRootProperties later writes.
        reader.moveProperties(storeProps, 33L, 0L);
        reader.flush();
    }

    /// Creates optional attachment index and initiate named props.
    private void initAttachmentIndex() {
        NamedPropertyMapper namedPropertyMapper = new NamedPropertyMapper(reader);
        namedPropertyMapper.initializeDefaults();
        reader.flush();
    }

    /**
     * Fixed at construction; the format constructor sets it true only after its commit.
     */
    private final boolean loaded;

    /**
     * Running count of named properties renumbered since the last reset, used as each new index.
     */
    private int namedCount;

    /**
     * Package-visible so the enumerators can reach it through their owner. It is null after
     * dispose.
     */
    MessageStorage reader;

    /**
     * Distinct GUIDs in first-seen order; a GUID's position plus 3 is the index written for it.
     */
    private final IGenericList<GuidGenerator> namedPropGuids = new List<>();

    /**
     * Used when building entry ids and handed to MessageInfo. StringEnumerator copies the
     * reference when it is created.
     */
    private byte[] key;

    /**
     * Concatenated eight-byte index entries, null until the first named property after a reset.
     */
    private byte[] namedIds;

    /**
     * Concatenated length-prefixed names padded to four bytes, with the last padding removed.
     */
    private byte[] names;

    /**
     * Every named property renumbered since the last reset, keyed by its new tag.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /**
     * Represents enumeration of folders from table. The folder object instance is lazy-initialized.
     */
    private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator {
        /**
         * Initialize enumeration with enumerator of entries.
         *
         * @param source The source of entries.
         * @param owner  The owner store.
         */
        public FolderInfoEnumerator(IGenericEnumerator<EntryEnumerator> source, MapiMessageStore owner, MailQuery query) {
            if (query != null) {
                // The query is written as XML under a root element, read back into a document, and
                // the node at the formatted path becomes the filter. The stream is disposed in
                // finally, while the writer is closed only when no exception occurs.
                String root = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapKeywords.keyword8, ImapKeywords.keyword9});
                XmlDocument doc = new XmlDocument();
                MemoryStream stream = new MemoryStream();
                try {
                    QueryWriter writer = QueryWriter.create(stream);
                    writer.writeStartElement(ImapKeywords.keyword8);
                    query.applyParameters(writer);
                    writer.writeEndElement();
                    writer.flush();
                    stream.seek(0L, 0);
                    doc.load(stream);
                    writer.close();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
                filter = doc.selectSingleNode(root);
            }
            this.owner = owner;
            this.source = source;
        }

        /**
         * Return the entry instance.
         */
        public FolderInfo getCurrent() {
            return current;
        }

        /**
         * Filter nodes according to filter expression
         */
        @Override
        public boolean hasNext() {
            // All advancing happens here, and next() only returns current. Calling hasNext twice
            // skips an item, and calling next() twice returns the same item.
            FolderInfo info = null;
            if (filter != null) {
                do {
                    info = readNext();
                } while (info != null && !ByteArrays.matchFolder(filter, info));
            } else {
                info = readNext();
            }
            if (info != null) {
                current = info;
                return true;
            }
            return false;
        }

        /**
         * Read the next entry from underlying enumeration.
         *
         * @return A entry instance.
         */
        private FolderInfo readNext() {
            if (source.hasNext()) {
                EntryEnumerator en = source.next();
                return new FolderInfo(en, owner);
            }
            return null;
        }

        /**
         * Resets the enumerator.
         */
        @Override
        public void reset() {
            // The source enumerator can't be rewound, and iterator() returns this object, so only
            // one pass is possible.
            throw new NotSupportedException();
        }

        /**
         * Cleans up.
         */
        @Override
        public void dispose() {
        }

        private FilterNode filter;
        private final IGenericEnumerator<EntryEnumerator> source;
        private final MapiMessageStore owner;

        private FolderInfo current;

        /**
         * Returns enumerator for the collection.
         *
         * @return Instance of enumerator.
         */
        @Override
        public IGenericEnumerator<FolderInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Represents enumeration of messages from table. The message object instance is lazy-initialized.
     */
    private static class MessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator {
        /**
         * Initialize enumeration with enumerator of records.
         *
         * @param folderId The folder id.
         * @param source   The source enumerator of records.
         * @param DESKey   The store key.
         */
        public MessageInfoEnumerator(PackedIndex folderId, IGenericEnumerator<EntryEnumerator> source, byte[] DESKey, MailQuery query) {
            this.DESKey = DESKey;

            this.source = source;
            folderRef = folderId;
            if (query != null) {
                // The filter is built the same way as in FolderInfoEnumerator and is also passed
                // to each MessageInfo.
                String root = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapKeywords.keyword8, ImapKeywords.keyword9});

                XmlDocument doc = new XmlDocument();
                MemoryStream stream = new MemoryStream();
                try {
                    QueryWriter writer = QueryWriter.create(stream);
                    writer.writeStartElement(ImapKeywords.keyword8);
                    query.applyParameters(writer);
                    writer.writeEndElement();
                    writer.flush();
                    stream.seek(0L, 0);
                    doc.load(stream);
                    writer.close();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
                filter = doc.selectSingleNode(root);
            }
        }

        /**
         * Return the entry instance.
         */
        public MessageInfo getCurrent() {
            return current;
        }

        /**
         * Filter nodes according to filter expression
         */
        @Override
        public boolean hasNext() {
            // As in FolderInfoEnumerator, hasNext advances and next() repeats current.
            // Filtered-out messages are read and dropped.
            MessageInfo info = null;
            if (filter != null) {
                do {
                    info = readNext();
                } while (info != null && !info.matches(filter));
            } else {
                info = readNext();
            }
            if (info != null) {
                current = info;
                return true;
            }
            return false;
        }

        /**
         * Read the next entry from underlying enumeration.
         *
         * @return A entry instance.
         */
        private MessageInfo readNext() {
            if (source.hasNext()) {
                EntryEnumerator rowsEnumerator = source.next();
                return new MessageInfo(rowsEnumerator, folderRef, DESKey, filter);
            }
            return null;
        }

        /**
         * Resets the enumerator.
         */
        @Override
        public void reset() {
            throw new NotSupportedException();
        }

        /**
         * Cleans up.
         */
        @Override
        public void dispose() {
        }

        private final PackedIndex folderRef;
        private final byte[] DESKey;
        private FilterNode filter;
        private MessageInfo current;
        private final IGenericEnumerator<EntryEnumerator> source;

        /**
         * Returns enumerator for the collection.
         *
         * @return Instance of enumerator.
         */
        @Override
        public IGenericEnumerator<MessageInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Represents enumeration of messages from table. The message object instance is lazy-initialized.
     */
    private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator {
        /**
         * Initialize enumeration with enumerator of records.
         *
         * @param ids   The source enumerator of record ids.
         * @param owner The owner store.
         */
        public MessageObjectEnumerator(IGenericEnumerator<Long> ids, MapiMessageStore owner) {
            this.owner = owner;
            // Every property added by this enumerator uses value type 6.
            this.valueType = 6;
            this.ids = ids;
        }

        /**
         * Return the entry instance.
         */
        public MessageObject getCurrent() {
            return current;
        }

        @Override
        public boolean hasNext() {
            // Each step builds a complete MessageObject: the message properties, a default
            // 873267203 when it is missing, then attachments and recipients read through the node
            // key.
            if (ids.hasNext()) {
                MessageObjectPropertiesCollection filteredProps;
                MessageObjectPropertiesCollection messageProps = owner.reader.readProperties(ids.next().longValue(), null);
                // The same variant-dependent value that buildMessage and writeMessage use.
                int def = (owner.getVariant() == 0) ? 265849 : 134777;
                if (!messageProps.containsKey(873267203L))
                    messageProps.addItem(new MessageObjectProperty(873267203L, valueType, Integer.valueOf(def)));
                MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
                {
                    MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
                    BlockRef nodeKey = owner.reader.getKey(new PackedIndex(ids.next().longValue()));
                    // A zero key leaves both collections empty, but the MessageObject is still
                    // produced.
                    if (nodeKey.getAlignedValue() != 0) {
                        IGenericEnumerator aEnum = owner.reader.getAttachmentIds(nodeKey);
                        while (aEnum.hasNext()) {
                            filteredProps = owner.reader.readProperties(nodeKey, new PackedIndex(((Long) aEnum.next()).longValue()));
                            MessageObjectAttachmentEntity newAtt = new MessageObjectAttachmentEntity(filteredProps);
                            attachments.addItem(newAtt);
                        }
                        IGenericEnumerator rowsEnumerator = owner.reader.getRecipientRows(nodeKey);
                        while (rowsEnumerator.hasNext()) {
                            EntryEnumerator rowEnum = (EntryEnumerator) rowsEnumerator.next();
                            filteredProps = owner.reader.readPropertiesFromRow(rowEnum);
                            // Calculate entryId
                            byte[] entryId = MapiPropertyWriter2.longToBytes(recipients.size() * 3 + 2399141888L);
                            filteredProps.addItem(new MessageObjectProperty(267780354L, valueType, entryId));
                            filteredProps.addItem(new MessageObjectProperty(805306371L, valueType, Integer.valueOf(recipients.size())));
                            recipients.addItem(new MessageObjectRecipientEntity(filteredProps));
                        }
                    }
                    current = new MessageObject(messageProps, recipients, attachments);
                    return true;
                }
            }
            return false;
        }

        /**
         * Resets the enumerator.
         */
        @Override
        public void reset() {
            throw new NotSupportedException();
        }

        /**
         * Cleans up.
         */
        @Override
        public void dispose() {
        }

        private MessageObject current;
        private final int valueType;
        private final IGenericEnumerator<Long> ids;
        private final MapiMessageStore owner;

        /**
         * Returns enumerator for the collection.
         *
         * @return Instance of enumerator.
         */
        @Override
        public IGenericEnumerator<MessageObject> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Represents enumeration of messages from table. The message object instance is lazy-initialized.
     */
    private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
        /**
         * Initialize enumeration with enumerator of records.
         *
         * @param ids   The source enumerator of record ids.
         * @param owner The owner store.
         */
        public MapiMessageEnumerator(IGenericEnumerator<Long> ids, MapiMessageStore owner) {
            this.owner = owner;
            this.ids = ids;
        }

        /**
         * Return the entry instance.
         */
        public MapiMessage getCurrent() {
            return current;
        }

        @Override
        public boolean hasNext() {
            if (ids.hasNext()) {
                // Each step runs a full readMessage, which resets the owner's named-property
                // state.
                current = owner.readMessage(ids.next().longValue());
                return true;
            }
            return false;
        }

        /**
         * Resets the enumerator.
         */
        @Override
        public void reset() {
            throw new NotSupportedException();
        }

        /**
         * Cleans up.
         */
        @Override
        public void dispose() {
        }

        private MapiMessage current;
        private final IGenericEnumerator<Long> ids;
        private final MapiMessageStore owner;

        /**
         * Returns enumerator for the collection.
         *
         * @return Instance of enumerator.
         */
        @Override
        public IGenericEnumerator<MapiMessage> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Represents enumeration of entry id strings built from record ids.
     */
    private static class StringEnumerator implements IGenericEnumerable<String>, IGenericEnumerator {
        /**
         * Initialize enumeration with enumerator of records.
         */
        public StringEnumerator(IGenericEnumerator<Long> ids, MapiMessageStore owner) {
            this.ids = ids;
            // The key is copied when the enumerator is created, so a later setKey has no effect on
            // it.
            key = owner.key;
        }

        /**
         * Return the entry instance.
         */
        public String getCurrent() {
            return current;
        }

        @Override
        public boolean hasNext() {
            if (ids.hasNext()) {
                // The entry-id bytes for each child id are turned into a string by
                // IntParser.format.
                current = IntParser.format(ByteArrays.toEntryId(new PackedIndex(ids.next().longValue()), key));
                return true;
            }
            return false;
        }

        /**
         * Resets the enumerator.
         */
        @Override
        public void reset() {
            throw new NotSupportedException();
        }

        /**
         * Cleans up.
         */
        @Override
        public void dispose() {
        }

        private String current;
        private final IGenericEnumerator<Long> ids;
        private final byte[] key;

        /**
         * Returns enumerator for the collection.
         *
         * @return Instance of enumerator.
         */
        @Override
        public IGenericEnumerator<String> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }
}
