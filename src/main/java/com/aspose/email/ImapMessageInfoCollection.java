package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapMessageInfoCollection extends Collection<ImapMessageInfo> {
    private final Hashtable bySequenceNumber = new Hashtable();
    private final Hashtable byUniqueId = new Hashtable();

    public ImapMessageInfoCollection() {
        super();
    }

    public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn) { super(IterableToList.toList(messageInfoEn)); }

    /// <summary>
    /// Adds a message info item to the collection.
    /// </summary>
    /// <param name="item">Message info to add.</param>
    @Deprecated
    public void add_ImapMessageInfoCollection_New(ImapMessageInfo item) {
        add(item);
    }
    public void add(ImapMessageInfo item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            if (item.getUniqueId() != null) {
                if (!byUniqueId.contains(item.getUniqueId())) {
                    byUniqueId.addItem(item.getUniqueId(), item);
                } else {
                    byUniqueId.set_Item(item.getUniqueId(), item);
                }
            }
            if (item.getSequenceNumber() != 0) {
                if (!bySequenceNumber.contains(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())))) {
                    bySequenceNumber.addItem(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())), item);
                } else {
                    bySequenceNumber.set_Item(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())), item);
                }
            }
            addInternal(item);
        }
    }

    /// <summary>
    /// Adds a message info item to the collection.
    /// </summary>
    /// <param name="item">Message info to add.</param>
    private void addInternal(ImapMessageInfo item) {
        super.addItem(item);
    }

    /// <summary>
    /// Removes a message info item from the collection.
    /// </summary>
    /// <param name="index">The index of the item to remove.</param>
    private void removeAtInternal(int index) {
        super.removeAt(index);
    }

    /// <summary>
    /// Removes a message info item from the collection.
    /// </summary>
    /// <param name="item">Message info to remove.</param>
    /// <returns>true if the item was removed, otherwise false.</returns>
    @Deprecated
    public boolean remove_ImapMessageInfoCollection_New(ImapMessageInfo item) {
        return remove(item);
    }
    public boolean remove(ImapMessageInfo item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        int index = indexOfItem(item);
        if (index < 0) {
            return false;
        }
        synchronized (getSyncRoot()) {
            removeAtInternal(index);
            if (item.getUniqueId() != null) {
                byUniqueId.removeItem(item.getUniqueId());
            }
            if (item.getSequenceNumber() != 0) {
                bySequenceNumber.removeItem(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())));
            }
        }

        return true;
    }

    /// <summary>
    /// Removes a message info item from the collection.
    /// </summary>
    /// <param name="index">The index of the item to remove.</param>
    @Override
    public void removeAt(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            ImapMessageInfo item = get_Item(index);

            removeAtInternal(index);
            if (item.getUniqueId() != null) {
                byUniqueId.removeItem(item.getUniqueId());
            }
            if (item.getSequenceNumber() != 0) {
                bySequenceNumber.removeItem(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())));
            }
        }
    }

    /// <summary>
    /// Inserts a message info item to the collection at the specified position.
    /// </summary>
    /// <param name="index">The zero-based index at which item should be inserted.</param>
    /// <param name="item">The message info to insert.</param>
    @Deprecated
    public void insert_ImapMessageInfoCollection_New(int index, ImapMessageInfo item) {
        insert(index, item);
    }
    public void insert(int index, ImapMessageInfo item) {
        if (index < 0 || index > size()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            super.insertItem(index, item);
            if (item.getUniqueId() != null) {
                if (!byUniqueId.contains(item.getUniqueId())) {
                    byUniqueId.addItem(item.getUniqueId(), item);
                } else {
                    byUniqueId.set_Item(item.getUniqueId(), item);
                }
            }
            if (item.getSequenceNumber() != 0) {
                if (!bySequenceNumber.contains(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())))) {
                    bySequenceNumber.addItem(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())), item);
                } else {
                    bySequenceNumber.set_Item(TypeConverter.box(Integer.valueOf(item.getSequenceNumber())), item);
                }
            }
        }
    }

    @Override
    public Object getSyncRoot() {
        return bySequenceNumber.getSyncRoot();
    }

    /// <summary>
    /// Converts an ImapMessageInfoCollection to an ImapMessageInfo array.
    /// </summary>
    /// <param name="messageInfoCol">The message information collection instance.</param>
    /// <returns>The ImapMessageInfo array</returns>
    public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol) {
        if (messageInfoCol == null) return null;
        return new List<>(messageInfoCol).toArray(new ImapMessageInfo[0]);
    }

    /// <summary>
    /// Converts an ImapMessageInfo array to an ImapMessageInfoCollection.
    /// </summary>
    /// <param name="messageInfoArr">The message information array.</param>
    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr) {
        if (messageInfoArr == null) return null;
        return new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
    }

    /// <summary>
    /// Converts an ImapMessageInfoCollection to a list of ImapMessageInfo.
    /// </summary>
    /// <param name="messageInfoCol">The message information collection instance.</param>
    /// <returns>List of the ImapMessageInfo instances</returns>
    public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol) {
        if (messageInfoCol == null) return null;
        return new List<ImapMessageInfo>(messageInfoCol);
    }

    /// <summary>
    /// Converts a list of ImapMessageInfo to an ImapMessageInfoCollection.
    /// </summary>
    /// <param name="messageInfoLst">The message information list.</param>
    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst) {
        if (messageInfoLst == null) return null;
        return new ImapMessageInfoCollection(messageInfoLst);
    }
}
