/*
 * Wraps one folder node of a MapiMessageStore. The constructors read the folder's property records
 * once into a local MapiPropertyCollection, and the getters for name, counts, container class and
 * modification time are computed from that cache. Listing, enumeration, creation, deletion, moving
 * and merging are passed to the provider with folderNodeId as the key. Most mutating methods
 * follow the same order: check that the provider is loaded and which variant it is, change the
 * store, adjust the cached count or subfolder properties through updateCounts or setHasSubFolders
 * (which write them back with provider.addFolder), then call provider.commit. MessageAdded and
 * ItemMoved listeners are reached through the two handler fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.eh.Operators;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;

import java.util.Date;
import java.util.Iterator;

/**
 *  Represents an Outlook folder.
*/
public final class FolderInfo {
    /**
     * Cache of this folder's MAPI properties keyed by tag. The constructors fill it and this
     * instance's own methods update it in place. Nothing here reloads it from the store, so counts
     * read from it reflect only what this instance has seen and changed.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * Store that owns the folder node. The public no-argument constructor leaves this, entryId and
     * folderNodeId null, so methods that reach the provider need an instance built by one of the
     * package constructors.
     */
    private MapiMessageStore provider;
    /**
     * Derived once from folderNodeId and the provider key by ByteArrays.toEntryId.
     */
    private byte[] entryId;
    /**
     * Node index of this folder in the store. Every provider call made by this class is keyed by
     * it.
     */
    private PackedIndex folderNodeId;
    /**
     * Listener invoked by onMessageAdded. A null value means nobody is notified.
     */
    MessageAddedEventHandler messageAddedHandler;

    /**
     *  Initializes a new instance of the folder information class
    */
    public FolderInfo() {

    }

    /**
     * Builds the node id from entries.getSize() and loads every record of the enumerator into the
     * property cache.
     */
    FolderInfo(EntryEnumerator entries, MapiMessageStore provider) {
        this.provider = provider;
        folderNodeId = new PackedIndex(entries.getSize());
        entryId = ByteArrays.toEntryId(folderNodeId, provider.getKey());
        for (StoreRecord item : entries) {
            // Records whose data is null are skipped, so their tags are absent from the cache and
            // the getters fall back to their defaults.
            if (item.getData() != null) {
                getProperties().add(item.getTag(), item.getProperty());
            }

        }
    }

    FolderInfo(PackedIndex folderNodeId, MapiMessageStore provider) {
		// A missing node id or a packed value of zero is rejected before the provider is touched.
		if (folderNodeId == null || folderNodeId.getPackedValue() == 0L) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
        this.provider = provider;
        this.folderNodeId = folderNodeId;
        entryId = ByteArrays.toEntryId(this.folderNodeId, this.provider.getKey());
        try {
            // Pulls the folder's records from the store. Only records carrying data are cached.
            IGenericEnumerator<StoreRecord> tempVar = this.provider.enumerateFolderRecords(folderNodeId);
            while (tempVar.hasNext()) {
				StoreRecord item = ((StoreRecord) tempVar.next());
				if (item.getData() != null) {
					getProperties().add(item.getTag(), item.getProperty());
                }
            }
        } catch (InvalidOperationException ex) {
             // On failure the shared provider is closed. That affects every other FolderInfo built
             // on the same store, not only this one.
             provider.close();
           throw ex;
        } catch (ArgumentException ex) {
            provider.close();
            // Argument failures from the store are rethrown as InvalidOperationException, with the
            // original kept as the cause.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     *  Raised when a message was added
    */
    public final Event<MessageAddedEventHandler> MessageAdded = new MessageAddedMulticast(this);
    /**
     * Listener invoked by onItemMoved. mergeSubFolders adds this same handler to the ItemMoved
     * events of the target subfolders, so recursive merges report to the caller's listener.
     */
    ItemMovedEventHandler itemMovedHandler;
    /**
     *  Raised when an item was moved
    */
    public Event<ItemMovedEventHandler> ItemMoved = new ItemMovedMulticast(this);

    /**
     *  Gets the display name
    */
    public String getDisplayName() {
        // The Unicode display name is preferred. If it is absent, the 8-bit form is decoded with
        // the ANSI encoding, and if neither tag is cached the result is an empty string.
        if (getProperties().containsKey(805371935L))// PidTagDisplayName)
        {
            return Encoding.getUnicode().getString(getProperties().get_Item(805371935L/*PidTagDisplayName*/).getData());
        } else if (getProperties().containsKey(805371934L))// PidTagDisplayName8bit
        {
            return Encoding.getAnsi().getString(getProperties().get_Item(805371934L/*PidTagDisplayName8bit*/).getData());
        } else {
            return StringFormatter.EMPTY;
        }
    }

    /**
     *  Gets number of messages
    */
    public int getContentCount() {
        // Read from the cached property, so a folder without PidTagContentCount reports 0.
        // updateCounts keeps this value current for this instance's own additions and removals.
        return getProperties().containsKey(906100739L/*PidTagContentCount*/) ? getProperties().get_Item(906100739L/*PidTagContentCount*/).getInt32() : 0;
    }

    /**
     *  Gets the unread content count
    */
    public int getContentUnreadCount() {
        // Cached unread count, or 0 when the property is absent. updateCounts adjusts it by the
        // same rules as the total.
        return getProperties().containsKey(906166275L/*PidTagContentUnreadCount*/) ? getProperties().get_Item(906166275L/*PidTagContentUnreadCount*/).getInt32() : 0;
    }

    /**
     *  Gets whether the folder has subfolders
    */
    public boolean hasSubFolders() {
        // The cached PidTagSubfolders flag wins. Only when the tag is missing does this query the
        // provider and count the actual subfolders.
        return getProperties().containsKey(906625035L/*PidTagSubfolders*/) ? getProperties().get_Item(906625035L/*PidTagSubfolders*/).getBoolean() : getSubFolders().size() > 0;
    }

    /**
     *  Gets the containerclass of folder
    */
    public String getContainerClass() {
        // Same fallback order as getDisplayName: Unicode first, then the 8-bit form decoded with
        // ANSI, then an empty string.
        if (getProperties().containsKey(907214879L/*PidTagContainerClass*/)) {
            return Encoding.getUnicode().getString(getProperties().get_Item(907214879L/*PidTagContainerClass*/).getData());
        } else if (getProperties().containsKey(907214878L/*PidTagContainerClass8bit*/)) {
            return Encoding.getAnsi().getString(getProperties().get_Item(907214878L/*PidTagContainerClass8bit*/).getData());
        } else {
            return StringFormatter.EMPTY;
        }

    }

    /**
     *  Gets last modifcation time of folder
     returns "DateTime"
    */
    DateTime getModificationDate() {
        // The first eight bytes of the property are read as a 64-bit file-time value and converted
        // by DateTime.fromFileTime.
        if (getProperties().containsKey(805830720L)) // PidTagLastModificationTime
        {
            byte[] data = properties.get_Item(805830720L/*PidTagLastModificationTime*/).getData();
            if (data != null) {
                return DateTime.fromFileTime((long) BitConverter.toInt64(data, 0));
            }
        }

        // Reached when the tag is missing or its data is null.
        return DateTime.MinValue.Clone();
    }

    /**
     *  Gets last modification time of folder
    */
    public Date getLastModificationTime() {
        // The store value converted to a java.util.Date. A folder with no modification time gives
        // the converted DateTime.MinValue.
        return DateTime.toJava(getModificationDate());
    }

    /**
     *  It provides unique identifier  for a folder.
    */
    public byte[] getEntryId() {
        // Returns the field's own array reference, so writing into the result alters the id held
        // by this folder.
        return entryId;
    }

    /**
     *  String representation of "EntryId"
    */
    public String getEntryIdString() {
        // A null id gives an empty string. Otherwise the text comes from IntParser.bytesToString,
        // the same form that mergeWith and changeMessages parse back with IntParser.stringToBytes.
        return entryId == null ? StringFormatter.EMPTY : IntParser.bytesToString(entryId);
    }

    /**
     *  All properties about the folder
    */
    public MapiPropertyCollection getProperties() {
        return properties;
    }

    PackedIndex getFolderNodeId() {
        return folderNodeId;
    }

    /**
     *  Gets the subfolder by its name
    */
    public FolderInfo getSubFolder(String name)
	{
		// Case-sensitive lookup.
		return getSubFolder(name, false);
	}

    /**
     *  Gets the subfolder by name and ignoring the case-sensitivity
    */
    public FolderInfo getSubFolder(String name, boolean ignoreCase)
	{
		// Display names are compared with StringFormatter mode 5 when ignoreCase is set and mode 4
		// otherwise. The first match wins, and a fresh FolderInfo is built from its node id, so
		// the result rereads its properties from the store. Returns null when nothing matches.
		for (FolderInfo subf : getSubFolders()) {
			if (StringFormatter.areEqual(subf.getDisplayName(), name, ignoreCase ? (short) 5 : (short) 4)) {
				return new FolderInfo(subf.folderNodeId, provider);
			}
		}
		return null;
	}

    /**
     *  Gets all the subfolders of current folder
    */
    public FolderInfoCollection getSubFolders() {
        // Kind 1 with no query. The list is fetched from the provider on every call.
        return provider.getSubFolders(getFolderNodeId(), null, 1);
    }

    /**
     *  Gets all the subfolders of current folder of the specified kind
    */
    public FolderInfoCollection getSubFolders(int kind) {
        // Same as getSubFolders() except that the caller chooses the kind passed to the provider.
        return provider.getSubFolders(getFolderNodeId(), null, kind);
    }

    /**
     *  Returns all the subfolders of current folder matching the query
    */
    public FolderInfoCollection getSubFolders(MailQuery query) {

        // Applies the query to the kind-1 subfolders.
        return provider.getSubFolders(getFolderNodeId(), query, 1);
    }

    /**
     *  Gets all the contents of current folder even they are corrupted
    */
    public MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
        // true uses provider.getMessageList. false is identical to getContents().
        return tryToReadCorruptedContents ? provider.getMessageList(getFolderNodeId()) : provider.getMessages(getFolderNodeId(), 1);
    }

    /**
     *  Gets all the contents of current folder
    */
    public MessageInfoCollection getContents() {
        // Kind 1 contents, fetched from the provider on each call.
        return provider.getMessages(getFolderNodeId(), 1);
    }

    /**
     *  Gets the contents of current folder
    */
    public MessageInfoCollection getContents(int kind) {
        // Same as getContents() with a caller-chosen kind.
        return provider.getMessages(getFolderNodeId(), kind);
    }

    /**
     *  Gets all the contents of current folder, meeting the match criteria
    */
    public MessageInfoCollection getContents(MailQuery query) {
        // Passes 0 and -1 as start and count together with the query, always with kind 1.
        return provider.getMessagesFiltered(getFolderNodeId(), 0, -1, query, 1);
    }

    /**
     *  Gets the given number of contents, starting from the given position
    */
    public MessageInfoCollection getContents(int startIndex, int count) {
        // Both bounds are checked against the cached count. With a count of 5, startIndex 4 passes
        // and startIndex 5 throws. The count argument itself is not checked here.
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (getContentCount() <= startIndex) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return provider.getMessagesFiltered(getFolderNodeId(), startIndex, count, null, 1);
    }

    /**
     *  Enumerates the subfolders
    */
    public IGenericEnumerable<FolderInfo> enumerateFolders() {
        // Lazy counterpart of getSubFolders(), with kind 1 and no query.
        return provider.enumerateFolders2(getFolderNodeId(), null, 1);
    }

    /**
     *  Enumerates the subfolders of the specified kind
    */
    public IGenericEnumerable<FolderInfo> enumerateFolders(int kind) {
        // Lazy counterpart of getSubFolders(kind).
        return provider.enumerateFolders2(getFolderNodeId(), null, kind);
    }

    /**
     *  Enumerates all child messages of a message folder
    */
    public IGenericEnumerable<MessageInfo> enumerateMessages() {
        // Lazily yields MessageInfo items. moveContents walks this when the target folder already
        // has content.
        return provider.enumerateMessages(getFolderNodeId());
    }

    /**
     *  Enumerates all child messages of a message folder
    */
    public IGenericEnumerable<MessageObject> enumerateMessageObjects() {
        // Lazily yields MessageObject items from the provider.
        return provider.enumerateMessageObjects(getFolderNodeId());
    }

    /**
     *  Enumerates all child messages of a message folder
    */
    public IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
        // Lazily yields full MapiMessage items from the provider.
        return provider.enumerateMapiMessages(getFolderNodeId());
    }

    /**
     *  Enumerates the entry ids of all the messages
    */
    public IGenericEnumerable<String> enumerateMessagesEntryId() {
        // Delegates to provider.enumerateSubjects. mergeWith and changeMessages treat each yielded
        // string as an entry id and parse it with IntParser.stringToBytes.
        return provider.enumerateSubjects(getFolderNodeId());
    }

    /**
     *  Returns the complete folder path
     return: String
    */
    public String retrieveFullPath() {
        // The provider builds the path from this folder's node id and its display name.
        String folderPath = getDisplayName();
        return provider.getFolderPath(folderNodeId, folderPath);
    }

    /**
     *  Add a Sub-Folder in current Folder
     returns "FolderInfo"
    */
    public FolderInfo addSubFolder(String name)
	{
		// Uses a fixed default container class from StringDecoder.
		return addSubFolder(name, StringDecoder.decode(new byte[]{}));
	}

    /**
     *  Add a FolderInfo in current folder with according to incoming message class
     name. Message class
     returns "FolderInfo"
    */
    public FolderInfo addSubFolder(String name, String containerClass) {
        // Checks run in order: the store must be loaded, variant 1 is refused, the name must be
        // non-empty, and no existing subfolder may already have that name under comparison mode 5.
        if (!provider.isLoaded()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (provider.getVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        Iterator<FolderInfo> tempEnum = getSubFolders().iterator();
        FolderInfo rfi;
        while (tempEnum.hasNext()) {
            rfi = tempEnum.next();
            if (StringFormatter.compare(rfi.getDisplayName(), name, (short) 5) == 0) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

        }

        FolderInfo cf;
        // The cached PidTagSubfolders flag is read before the new folder exists. If it is false,
        // the flag is set to 1 before createFolder runs, so the parent is marked as having
        // children.
        boolean hasChildren = getProperties().get_Item(906625035L/*PidTagSubfolders*/).getBoolean();
        try {
            if (hasChildren == false) {
                setHasSubFolders((byte) 1);
            }

            // The new folder's properties come from ByteArrays.createMessageProperties. The
            // returned FolderInfo rereads them from the store through its node id.
            PackedIndex pi = provider.createFolder(getFolderNodeId(), ByteArrays.createMessageProperties(name, false, containerClass));
            cf = new FolderInfo(pi, provider);
        } catch (NotImplementedException ex) {
            // The provider's exception is replaced by a new one with a fixed message, and the
            // original is not attached.
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

        return cf;
    }

    /**
     *  Add mail message in folder.
     returns String
    */
    public String addMessage(MapiMessage message) {
        // Same precondition order as addSubFolder: loaded store, then variant 1 refused, then a
        // non-null message.
        if (!provider.isLoaded()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (provider.getVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        MapiMessage msg;
        // Messages that cannot be stored as Unicode are converted first. Otherwise the caller's
        // own object is used, so the properties set below land on it.
        msg = message.isStoreUnicodeOk() ? message : message.toUnicodeMessage();

        // For a folder whose container class equals one fixed value, three defaults are filled in
        // only if absent: flags 9, a new GUID search key and the current creation time. Flags 9
        // has bit 1 set, so 9 & 1 = 1 and updateCounts later counts the message as read.
        if (StringDecoder.decode(new byte[]{}).equals(getContainerClass()))
        {
            if (!msg.getProperties().containsKey(235339779L/*PidTagMessageFlags*/)) {
                msg.setMessageFlags(9L);//PidTagMessageFlags
            }

            if (!msg.getProperties().containsKey(806027522L/*PidTagSearchKey*/)) {
                msg.setProperty(new com.aspose.email.MapiProperty(806027522L/*PidTagSearchKey*/, GuidGenerator.newGuid().toByteArray()));
            }

            if (!msg.getProperties().containsKey(805765184L/*PidTagCreationTime*/)) {
                msg.setProperty(com.aspose.email.MapiProperty.createDateTimeProperty(805765184L/*PidTagCreationTime*/, DateTime.getNow().Clone()));
            }

        }

        // For a second fixed container class, a message status of 0 is always added, and a message
        // of one fixed class is relabelled with another fixed class.
        if (StringDecoder.decode(new byte[]{}).equals(getContainerClass())) {
            msg.getProperties().add(236388355L/*PidTagMessageStatus*/, com.aspose.email.MapiProperty.createMapiPropertyFromLong(236388355L/*PidTagMessageStatus*/, 0L));
            if (StringDecoder.decode(new byte[]{}).equals(msg.getMessageClass())) {
                msg.setProperty(new MapiProperty(1703967L/*PidTagMessageClass*/, Encoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
            }

        }

        // Clears the 0x4 flag bit before the message is written.
        normalizeMessageFlags(msg);

        try {
            byte[] entryID = provider.serializeMessage(getFolderNodeId(), msg);
            // Unread depends on bit 1 of the flags. With flags 9 the unread delta is 0 and with
            // flags 8 it is 1. Counts are written before the single commit, so both land together.
            updateCounts(1, (msg.getFlags() & 1L) == 1L ? 0 : 1, false);
            provider.commit();

            // The provider's entry id in string form, or an empty string when the provider returns
            // null.
            return entryID == null ? StringFormatter.EMPTY : IntParser.bytesToString(entryID);
        } catch (NotImplementedException ex) {

            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

    }

    /**
     *  Add a file as email message to folder.
     returns String
    */
    public String addFile(String fileName, String messageClass) {
        // Only the file name is checked here. The store preconditions are enforced later by
        // addMessage.
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        MapiMessage msg = createMessageFromFile(fileName, messageClass);

        return addMessage(msg);
    }
	/**
	 * Picks one branch from the index of this folder's container class in descriptor. Each branch
	 * accepts only certain message classes (comparison mode 5) and turns the item into a
	 * MapiMessage through its type-specific method before calling addMessage. A class not allowed
	 * for the folder raises InvalidOperationException naming both classes. The casts assume that
	 * an item's message class matches its runtime type.
	 */
	public String addMapiMessageItem(IMapiMessageItem item) {

		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
        // Format string that receives the item's message class and the folder's container class.
        String peFormat = StringDecoder.decode(new byte[]{});
		// Any index other than 0 to 5 ends in the NotSupportedException of the default branch.
		switch (descriptor.indexOf(getContainerClass())) {
		case 0:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiContact)item).initCollections());
			} else if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiDistributionList)item).createNamedPropertyMappingStorage());
			} 

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		case 1:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiNote)item).toMapiMessage());
			} 

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		case 2:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiJournal)item).toMapiMessage());
			} 

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		case 3:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiTask)item).toMapiMessage());
			} 

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		case 4:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) || StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiCalendar)item).toMapiMessage());
			} 

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		case 5:
			if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				// Uses Operators.as rather than a cast, so an item of another type gets
				// InvalidOperationException instead of a cast failure.
				MapiMessage msg = Operators.as(item, MapiMessage.class);
				if ((msg) != null) {
					return	addMessage(msg);
				} 

				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			} else if (StringFormatter.equalsWithComparison(item.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				return addMessage(((MapiCalendar)item).toMapiMessage());
			}

			throw new InvalidOperationException(StringFormatter.format(peFormat, new Object[]{item.getMessageClass(), getContainerClass()}));
		default:
			// Reached when the container class gives an index outside 0 to 5.
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

    /**
     *  Adds several mesages into current folder.
    */
    public void addMessages(Iterable<MapiMessage> messages) {
        // Totals are gathered across the whole batch and written once, followed by one commit.
        // With three messages of which one has flag bit 1 set, the call is updateCounts(3, 2,
        // false).
        int count = 0;
        int unreadCount = 0;
        String entryID;
        Iterator<MapiMessage> tempEnum = messages.iterator();
        MapiMessage cm;
        while (tempEnum.hasNext()) {
            cm = tempEnum.next();
            // Each message is serialized exactly as supplied.
            byte[] enId = provider.serializeMessage(getFolderNodeId(), cm);
            entryID = enId == null ? StringFormatter.EMPTY : IntParser.bytesToString(enId);

            count++;
            if ((cm.getFlags() & 1L) != 1L) {
                unreadCount++;
            }

            // Listeners are told about each message before the folder counts are updated.
            onMessageAdded(new MessageAddedEventArgs(entryID, cm));
        }

        updateCounts(count, unreadCount, false);
        provider.commit();
    }

    /**
     *  Moves all the items to new folder
    */
    public void moveContents(FolderInfo newFolder) {
        // Returns without any change when the target is this same folder or this folder's cached
        // count is 0.
        if (newFolder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (this.folderNodeId.getPackedValue() == newFolder.folderNodeId.getPackedValue()) {
            return;
        }

        if (getContentCount() == 0) {
            return;
        }

        // A target that already has content receives each message through updateFolder, with one
        // ItemMoved event per message, and the source is emptied afterwards. An empty target
        // instead gets the whole content linked over in one linkFolder call, with no per-item
        // events.
        if (newFolder.getContentCount() != 0) // the target folder already contains contents, we should move the messages one by one
        {
            for (MessageInfo message : enumerateMessages()) {
                provider.updateFolder(newFolder.getFolderNodeId(), message.getProperties());
                onItemMoved(new com.aspose.email.ItemMovedEventArgs(message, newFolder));
            }

            newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
            provider.emptyFolder(getFolderNodeId());
        } else {
            newFolder.updateCounts(getContentCount(), getContentUnreadCount(), false);
            provider.linkFolder(getFolderNodeId(), newFolder.getFolderNodeId());
        }

        // reverse = true subtracts the source's current counts from itself.
        updateCounts(getContentCount(), getContentUnreadCount(), true);
        provider.commit();
    }

    /**
     *  Moves all the subfolders to new location
    */
    public void moveSubfolders(FolderInfo newFolder) {
        if (newFolder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Moving onto itself is a no-op.
        if (this.folderNodeId.getPackedValue() == newFolder.folderNodeId.getPackedValue()) {
            return;
        }

        // Refused when provider.isDescendant reports the target as lying under this folder.
        if (provider.isDescendant(getFolderNodeId(), newFolder.getFolderNodeId())) {
            throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
        }

        // If this folder has no subfolders, nothing is changed and nothing is committed.
        if (this.hasSubFolders())
        {
            // A target that already has subfolders receives each child through setFolderEntry,
            // with one event per child, and the source's child list is then purged. Otherwise
            // unlinkFolder moves them all in one step.
            if (newFolder.hasSubFolders()) {
                for (FolderInfo fui : enumerateFolders()) {
                    provider.setFolderEntry(newFolder.getFolderNodeId(), fui.getProperties(), fui.folderNodeId);
                    onItemMoved(new com.aspose.email.ItemMovedEventArgs(fui, newFolder));
                }

                provider.purgeFolder(getFolderNodeId());
            } else {
                provider.unlinkFolder(getFolderNodeId(), newFolder.getFolderNodeId());
            }

            // This folder is marked as having no children, and the target's cached flag is raised
            // only if it was false.
            setHasSubFolders((byte) 0);
            if (newFolder.getProperties().get_Item(906625035L/*PidTagSubfolders*/).getBoolean() == false) {
                newFolder.setHasSubFolders((byte) 1);
            }

            provider.commit();
        }

    }

    /**
     *  Merges the items of two mail folders. Both folders must belong to the same pst instance
    */
    public void mergeWith(FolderInfo sourceFolder) {
		// Merges without forwarding events to recursive subfolder merges.
		mergeWith(sourceFolder, false);
    }

    /**
     *  Merges the items of two mail folders. Both folders must belong to the same pst instance
    */
    public void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler) {
        // Both folders must use the same provider instance, as judged by ObjectHelper.notEquals.
        if (ObjectHelper.notEquals(sourceFolder.provider, this.provider)) // Supposed to belong to the same PST instance
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (recursiveHandler) {
            // In recursive mode, a leading ItemMoved event with this folder and a null target
            // marks the start of this folder's merge.
            onItemMoved(new ItemMovedEventArgs(this, null));

        }

        int totalItems = 0;
        int unreadItme = 0;
		// Each source message is copied into this folder by copyFolderFrom, which returns the
		// copy's properties. Bit 1 of the copy's flags decides whether it counts as unread.
		for (String entryId : sourceFolder.enumerateMessagesEntryId()) {
			long mid = ByteArrays.toNodeId(IntParser.stringToBytes(entryId));
			MapiPropertyCollection props = provider.copyFolderFrom(sourceFolder.provider, mid, this.getFolderNodeId());
			if ((props.get_Item(235339779L/*PidTagMessageFlags*/).getInt32() & 1L) != 1L) {
				unreadItme++;
			}

			// The new entry id is rebuilt from PidTagLtpRowId read as an unsigned 32-bit value.
			// For example, getInt32 of -1 masked with 0xffffffffL gives 4294967295.
			byte[] entryID = ByteArrays.toEntryId(new PackedIndex(props.get_Item(1743912963L/*PidTagLtpRowId*/).getInt32() & 0xffffffffL), provider.getKey());
			// This assigns the loop variable, which shadows the entryId field, so the folder's own
			// id is not changed.
			entryId = entryID == null ? StringFormatter.EMPTY : IntParser.bytesToString(entryID);


			onItemMoved(new ItemMovedEventArgs(entryId, props, this));
			totalItems++;

			// When ClientFlags.getMode() returns 0, the merge stops after ten messages.
			if (totalItems == 10 && ClientFlags.getMode() == 0) {
				break;
			}
		}

		// Counts and the commit cover only the messages copied above. Subfolders are merged
		// afterwards, each committing its own items.
		updateCounts(totalItems, unreadItme, false);
		provider.commit();

        if (sourceFolder.hasSubFolders()) {
            mergeSubFolders(sourceFolder, recursiveHandler);

        }

    }

    /**
     *  Removes a child item (subfolder or message) of this folder
    */
    public void deleteChildItem(byte[] entryId) {
        // Variant 1 is refused first, then an unloaded store, then a null id.
        if (provider.getVariant() == 1) {
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        }

        if (!provider.isLoaded()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (entryId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        PackedIndex pi = new PackedIndex(ByteArrays.toNodeId(entryId));
        if (pi.getTag() == 2) {
            // the entry id refers to a sub folder
            if ((pi.getPackedValue() & 0xffffffffL) == 0x00008042) {
                // One of two fixed low 32-bit node values that this folder may not delete.
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            if ((pi.getPackedValue() & 0xffffffffL) == 0x00008062) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // The child folder is removed by deleteMessage and moveFolder. The subfolder flag is
            // cleared only if the provider then reports no remaining subfolders.
            provider.deleteMessage(pi);
            provider.moveFolder(folderNodeId, pi);
            if (getSubFolders().size() == 0) {
                setHasSubFolders((byte) 0);
            }

        } else if (pi.getTag() == 4) {
            // the entry id refers to a message
            int unreadCount = 0;
            // The flags are read before deleteFolder removes the node. A missing property or null
            // data counts as read, so no unread is subtracted.
            MapiProperty pro = provider.getProperty(pi.getPackedValue(), 235339779L/*PidTagMessageFlags*/);
            provider.deleteFolder(pi);
            provider.addFolderChild(folderNodeId, pi);
            if (pro != null && pro.getData() != null && (pro.getLong() & 1L) != 1L) {
                unreadCount++;
            }

            // reverse = true subtracts one from the total and the unread delta from the unread
            // count.
            this.updateCounts(1, unreadCount, true);

        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // Commit runs only after one of the two branches has completed.
        provider.commit();
    }

    /**
     * Items are sorted by PackedIndex tag. Folders (tag 2) are deleted at once, and messages (tag
     * 4) have their flags read and are deleted. Both kinds are collected for batch updates after
     * the loop. An id with another tag throws mid-loop, after the earlier provider calls and
     * without a commit.
     */
    public void deleteChildItems(Iterable<String> entryIdCollection) {
        if (provider.getVariant() == 1) {
            throw new NotImplementedException((StringDecoder.decode(new byte[]{})));
        }

        if (!provider.isLoaded()) {
            throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // first of all, let's separate the two kinds of itmes
        String el;
        PackedIndex pi;
        IGenericList<PackedIndex> messages = new List<PackedIndex>();
        IGenericList<PackedIndex> subFolders = new List<PackedIndex>();
        Iterator<String> e = entryIdCollection.iterator();
        int unreadCount = 0;
        MapiProperty pro;
        while (e.hasNext()) {
            el = e.next();
            pi = new PackedIndex(ByteArrays.toNodeId(IntParser.stringToBytes(el)));
            if (pi.getTag() == 2) {
                // it referes to a sub folder
                provider.deleteMessage(pi);
                subFolders.addItem(pi);
            } else if (pi.getTag() == 4) {
                // it referes to a message
                pro = provider.getProperty(pi.getPackedValue(), 235339779L/*PidTagMessageFlags*/);
                if (pro != null && pro.getData() != null && (pro.getLong() & 1L) != 1L) {
                    unreadCount++;
                }

                provider.deleteFolder(pi);
                messages.addItem(pi);
            } else {
                throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
            }

        }

        // One batch call detaches every collected message, then the total and unread counts are
        // reduced by the batch size and the unread tally.
        if (messages.size() != 0) {
            provider.deleteFolders(getFolderNodeId(), messages);
            updateCounts(messages.size(), unreadCount, true);

        }

        // update the folder sub info
        if (subFolders.size() != 0) {
            // When moveMessages returns true, this folder is marked as having no subfolders.
            if (provider.moveMessages(getFolderNodeId(), subFolders)) {
                // mark as flat folder
                setHasSubFolders((byte) 0);
            }

        }

        provider.commit();
    }

    /**
     *  Changes the properties of collection of messages
    */
    public void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties) {
        // Precondition order is variant, loaded, then both arguments non-null.
        if (provider.getVariant() == 1) {
            throw new NotImplementedException((StringDecoder.decode(new byte[]{})));
        }

        if (!provider.isLoaded()) {
            throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
        }

        if (entryIdCollection == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (updatedProperties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        String el;
        PackedIndex pi;
        IGenericList<Long> messages = new List<Long>();
        Iterator<String> e = entryIdCollection.iterator();
        // The updated properties are passed to the store once before any message is touched.
        provider.setStoreProperties(updatedProperties);
        while (e.hasNext()) {
            el = e.next();
            pi = new PackedIndex(ByteArrays.toNodeId(IntParser.stringToBytes(el)));
            // Only message ids (tag 4) are accepted. Any other tag throws after the earlier
            // messages have already been updated and before the commit.
            if (pi.getTag() == 4) {
                // it referes to a message
                provider.setFolderProperties(pi, updatedProperties);

                messages.addItem(pi.getPackedValue());
            } else {
                throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
            }

        }

        if (messages.size() != 0) {
            // One batch call applies the properties to all the collected child entries.
            provider.updateChildEntries(this.folderNodeId, messages, updatedProperties);
            // Check if unread property is changed, if yes change the counts
            // accordingly.
            if (updatedProperties.containsKey(235339779L))// PidTagMessageFlags)
            {
                // Get "PidTagMessageFlags"
                MapiProperty mp = updatedProperties.get_Item(235339779L/*PidTagMessageFlags*/);
                // isUnread stays true when the new flags have bit 1 set or carry no data, which
                // makes updateCounts subtract n from the unread count. It becomes false when bit 1
                // is clear, which adds n. With three messages and flags 1, unread drops by 3. The
                // total is left unchanged because its delta is 0.
                boolean isUnread = true;
                if (mp != null && mp.getData() != null) {
                    if ((mp.getLong() & 1L) != 1L) {
                        isUnread = false;
                    } 
                }

                updateCounts(0, messages.size(), isUnread);
            }

        }

        provider.commit();
    }

    /**
     *  Changes the properties of all the messages.
    */
    public void changeMessages(MapiPropertyCollection updatedProperties) {
        // Applies the change to every message id the folder enumerates.
        this.changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
    }

    /**
     *  Changes the class of current folder, the old class will lost
    */
    public void changeContainerClass(String containerClass) {
        // Works only for variant 0. The cached property is created or overwritten, and only that
        // one property is written back through addFolder before the commit.
        if (!provider.isLoaded()) {
            throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
        }

        if (provider.getVariant() == 0) {
            if (!getProperties().containsKey(907214879L/*PidTagContainerClass*/)) {
                this.properties.add(907214879L/*PidTagContainerClass*/, new com.aspose.email.MapiProperty(907214879L/*PidTagContainerClass*/, (Encoding.getUnicode().getBytes(containerClass))));
            } else {
                this.getProperties().get_Item(907214879L/*PidTagContainerClass*/).setData((Encoding.getUnicode().getBytes(containerClass)));
            }

            MapiPropertyCollection props = new MapiPropertyCollection();
            props.add(907214879L/*PidTagContainerClass*/, this.properties.get_Item(907214879L/*PidTagContainerClass*/));
            provider.addFolder(folderNodeId, props);
            provider.commit();
        } else {
            throw new NotImplementedException((StringDecoder.decode(new byte[]{})));
        }

    }

    /**
     *  Changes the name of current folder
    */
    public void changeDisplayName(String newName) {
        // Same flow as changeContainerClass, applied to PidTagDisplayName. The 8-bit display name,
        // if present, is left as it was.
        if (!provider.isLoaded()) {
            throw new InvalidOperationException((StringDecoder.decode(new byte[]{})));
        }

        if (provider.getVariant() == 0) {
            if (!getProperties().containsKey(805371935L/*PidTagDisplayName*/)) {
                this.properties.add(805371935L/*PidTagDisplayName*/, new com.aspose.email.MapiProperty(805371935L/*PidTagDisplayName*/, (Encoding.getUnicode().getBytes(newName))));
            } else {
                this.getProperties().get_Item(805371935L/*PidTagDisplayName*/).setData((Encoding.getUnicode().getBytes(newName)));
            }

            MapiPropertyCollection props = new MapiPropertyCollection();
            props.add(805371935L/*PidTagDisplayName*/, this.properties.get_Item(805371935L/*PidTagDisplayName*/));
            provider.addFolder(folderNodeId, props);
            provider.commit();
        } else {
            throw new NotImplementedException((StringDecoder.decode(new byte[]{})));
        }

    }

    /**
     *  Update the counts of Total Message and Unread Messages in Folder.
    */
    void updateCounts(int total, int unread, boolean revserse) {
        // reverse = true subtracts and false adds. A count is touched only when its property is
        // cached and its delta is non-zero, and the unread delta must also be positive. For
        // example, a total of 10 with updateCounts(3, 1, true) becomes 7. Changes are written with
        // addFolder but not committed, so callers must commit.
        MapiPropertyCollection props = new MapiPropertyCollection();
        if (this.getProperties().get_Item(906100739L/*PidTagContentCount*/) != null && total != 0) {
            int totalCount = this.getProperties().get_Item(906100739L/*PidTagContentCount*/).getInt32();
            totalCount = revserse ? totalCount - total : totalCount + total;
            this.getProperties().get_Item(906100739L/*PidTagContentCount*/).setLongData(totalCount);
            props.add(906100739L/*PidTagContentCount*/, this.getProperties().get_Item(906100739L/*PidTagContentCount*/));
        }

        if (this.getProperties().get_Item(906166275L/*PidTagContentUnreadCount*/) != null && unread != 0) {
            int unReadCount = this.getProperties().get_Item(906166275L/*PidTagContentUnreadCount*/).getInt32();
            if (unread > 0) {
                unReadCount = revserse ? unReadCount - unread : unReadCount + unread;
                this.getProperties().get_Item(906166275L/*PidTagContentUnreadCount*/).setLongData(unReadCount);
                props.add(906166275L/*PidTagContentUnreadCount*/, this.getProperties().get_Item(906166275L/*PidTagContentUnreadCount*/));
            }

        }

        if (props.size() > 0) {
            provider.addFolder(this.getFolderNodeId(), props);
        }

    }

    /**
     * Only the low byte of flag is stored, and only this property is written back. Like
     * updateCounts, it does not commit.
     */
    void setHasSubFolders(byte flag) {
        getProperties().get_Item(906625035L/*PidTagSubfolders*/).setLongData(flag & 255);
        MapiPropertyCollection topProps = new MapiPropertyCollection();
        topProps.add(906625035L/*PidTagSubfolders*/, getProperties().get_Item(906625035L/*PidTagSubfolders*/));
        provider.addFolder(this.getFolderNodeId(), topProps);
    }

    IGenericEnumerable<MessageInfo> enumerateMessagesByQuery(MailQuery query) {
        // Lazy counterpart of getContents(query), with the same start, count and kind arguments.
        return provider.enumerateMessagesFiltered(this.getFolderNodeId(), 0, -1, query, 1);
    }

    /**
     * Target subfolders are listed once before the loop and matched by exact display-name
     * equality. A match is merged recursively. A source subfolder with no match gets a new folder
     * created under this one, and its items are then merged into it.
     */
    private void mergeSubFolders(FolderInfo sourceFolder, boolean recursive) {
        Iterable<FolderInfo> sub = sourceFolder.getSubFolders();
        Iterable<FolderInfo> subTarget = this.getSubFolders();
        FolderInfo clone;
        for (FolderInfo folder : sub) {
            boolean matchedFolder = false;
            for (FolderInfo targetFolder : subTarget) {
                if (StringFormatter.equals(targetFolder.getDisplayName(), folder.getDisplayName())) {
                    // they are matched folder, merge recursively
                    matchedFolder = true;
                    if (recursive) {
                        // Forwards this folder's listener so that events from the nested merge
                        // reach the same handler.
                        targetFolder.ItemMoved.add(itemMovedHandler);
                    }

                    targetFolder.mergeWith(folder, recursive);
                    break;
                }

            }

            if (matchedFolder == false) {
                // they are different folders, create a new sub folder and copy items
                // first fix the string properties
                if (sourceFolder.provider.getVariant() == 1) {
                    // String properties from a variant 1 source are converted before they are
                    // reused to create a folder here.
                    ByteArrays.fixStringProperties(folder.getProperties());
                }

                if (folder.getProperties().containsKey(906100739L/*PidTagContentCount*/)) {
                    // The count is reset in the source folder's cached properties before they are
                    // copied. The new folder therefore starts at 0, and the mergeWith call below
                    // adds exactly the items it copies.
                    folder.getProperties().get_Item(906100739L/*PidTagContentCount*/).setLongData(0L);
                }

                PackedIndex packedIndex = provider.createFolder(this.getFolderNodeId(), folder.getProperties());
                clone = new FolderInfo(packedIndex, provider);
                if (recursive) {
                    clone.ItemMoved.add(itemMovedHandler);
                }

                clone.mergeWith(folder, recursive);
            }

        }

    }

    private void onMessageAdded(MessageAddedEventArgs args) {
        // Without a registered handler the event is dropped.
        if (this.messageAddedHandler != null) {
            messageAddedHandler.invoke(this, args);
        }

    }

    private void onItemMoved(ItemMovedEventArgs args) {
        // Without a registered handler the event is dropped.
        if (this.itemMovedHandler != null) {
            itemMovedHandler.invoke(this, args);
        }

    }

    private MapiMessage createMessageFromFile(String fileName, String messageClass) {
        // The file name, without its directory, is passed to the MapiMessage constructor and also
        // names the attachment.
        String name = PathParser.getFileName(fileName);
        // initialize a message
        MapiMessage msg = new MapiMessage(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), name, StringFormatter.EMPTY, 1);
        // clear the existing recipients
        msg.getRecipients().clear();
        // add the message class
        if (StringFormatter.isNullOrEmpty(messageClass)) {
            // An empty or null message class is replaced by a fixed default.
            messageClass = StringDecoder.decode(new byte[]{});
        }

        // Sender and display recipient fields are set to empty byte arrays, and the body and
        // compressed RTF are removed.
        msg.setProperty(new MapiProperty(1703967L/*PidTagMessageClass*/, (Encoding.getUnicode().getBytes(messageClass))));
        // clear the extra message properties
        msg.setProperty(new MapiProperty(203030559L/*PidTagSenderName*/, new byte[] {  }));
        msg.setProperty(new MapiProperty(203358239L/*PidTagSenderEmailAddress*/, new byte[] {  }));
        msg.setProperty(new MapiProperty(202965250L/*PidTagSenderEntryId*/, new byte[] {  }));
        msg.setProperty(new MapiProperty(203227394L/*PidTagSenderSearchKey*/, new byte[] {  }));
        msg.setProperty(new MapiProperty(235143199L/*PidTagDisplayTo*/, new byte[] {  }));
        msg.setProperty(new com.aspose.email.MapiProperty(235077663L/*PidTagDisplayCc*/, new byte[] {  }));
        msg.setProperty(new com.aspose.email.MapiProperty(235012127L/*PidTagDisplayBcc*/, new byte[] {  }));
        msg.getProperties().remove(268435487L/*PidTagBody*/);
        msg.getProperties().remove(269025538L/*PidTagRtfCompressed*/);

        // set the message times
        DateTime now = DateTime.getNow().Clone();
        // Both times are set from one captured instant, so they are equal.
        msg.setProperty(com.aspose.email.MapiProperty.createDateTimeProperty(805830720L/*PidTagLastModificationTime*/, now.Clone()));
        msg.setProperty(com.aspose.email.MapiProperty.createDateTimeProperty(235274304L/*PidTagMessageDeliveryTime*/, now.Clone()));
        // get the stream to read the attachments
        FileStream stream = FileHelper.openRead(fileName);
        // The whole file is read into a buffer sized from the stream length cast to int, and
        // stored as a single attachment.
        try {
            // allocate memory
            byte[] buffer = new byte[(int)stream.getLength()];

            // read into buffer
            stream.read(buffer, 0, buffer.length);

            // add this attachment
            msg.getAttachments().add(name, buffer);
        } finally {
            if (stream != null) {
                // The stream is disposed even if reading or attaching fails.
                stream.dispose();

            }

        }

        return msg;
    }

    private static void normalizeMessageFlags(MapiMessage msg) {
        // A message without PidTagMessageFlags is left unchanged.
        Integer messageFlags = msg.getPropertyInt32(235339779L/*PidTagMessageFlags*/); //PidTagMessageFlags
        if (messageFlags != null) {
            // clear the submitted flag (0x4)
            byte[] bytesInt32 = BitConverter.getBytesInt32((int) (messageFlags.intValue() & ~4L));
            // The flags are rewritten as four bytes with bit 0x4 cleared. For example, 13 (1 + 4 +
            // 8) becomes 9, and other bits are kept.
            msg.setProperty(new MapiProperty(235339779L/*PidTagMessageFlags*/, bytesInt32));
        }

    }

    // maps the container class of this folder to the index used in addMapiMessageItem
	private static final NameIndexMap descriptor = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
