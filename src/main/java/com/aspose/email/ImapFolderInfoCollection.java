/*
 * Keeps IMAP folder entries in list order and also indexes them by name in a hashtable, updating
 * both under the hashtable's sync root. Adding a folder whose name is already indexed replaces the
 * name entry but still appends to the list, so the list may hold several items with one name while
 * the index points at the latest.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * 代表一个指示 IMAP 服务器上的文件夹列表的集合
 */
public final class ImapFolderInfoCollection extends Collection<ImapFolderInfo> {
	/**
	 * 获取与此同步的对象 Collection
	 */
	@Override
	public Object getSyncRoot() {
		return itemsByName.getSyncRoot();
	}

	private final Hashtable itemsByName = new Hashtable();

	/**
	 * 将一项添加到 @ImapFolderInfoCollection
	 * 
	 * @deprecated 改用{@link #add(ImapFolderInfo)}
	 */
	@Deprecated
	public void add_ImapFolderInfoCollection_New(ImapFolderInfo item) {
		add(item);
	}

	public void add(ImapFolderInfo item) {
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		synchronized (getSyncRoot()) {
			// Items without a name go into the list only and are never indexed.
			if (item.getName() != null) {
				if (!itemsByName.contains(item.getName())) {
					itemsByName.addItem(item.getName(), item);
				} else {
					itemsByName.set_Item(item.getName(), item);
				}
			}

			addEntry(item);
		}
	}

	private void addEntry(ImapFolderInfo item) {
		super.addItem(item);
	}

	private void removeEntryAt(int index) {
		super.removeAt(index);
	}

	/**
	 * 删除指定索引处的 @ImapFolderInfocollection 中的对象。
	 * 
	 * @param index
	 * 要删除的对象从起始索引为零
	 */
	@Override
	public void removeAt(int index) {
		// Valid indices run from 0 to size()-1; with three items, index 3 throws.
		if (index < 0 || index >= size()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		synchronized (getSyncRoot()) {
			ImapFolderInfo item = get_Item(index);
			removeEntryAt(index);
			// Only named items were indexed, so only they need their name entry removed.
			if (item.getName() != null) {
				itemsByName.removeItem(item.getName());
			}
		}
	}

}
