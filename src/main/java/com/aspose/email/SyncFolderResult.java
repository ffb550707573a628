/*
 * Collects what one folder synchronization reported: new and changed items and folders as info
 * collections, deleted items and folders as string arrays, read-flag changes as a
 * string-to-boolean map, and the sync state. Each setter stores the given reference as it is, with
 * no copy or null check, and only the sync state has a getter.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The changes a folder synchronization found, and the state to pass to the next synchronization.
 */
public class SyncFolderResult
{
	private SyncState syncObject;
	private ExchangeMessageInfoCollection newItems;
	private ExchangeMessageInfoCollection changedItems;
	private String[] deletedItems;
	private Dictionary<String, Boolean> readFlagChanged;
	private ExchangeFolderInfoCollection newFolders;
	private ExchangeFolderInfoCollection changedFolders;
	private String[] deletedFolders;

	public SyncState getSyncObject()
	{
		return syncObject;
	}

	/**
	 * Null is accepted here and is later returned by getSyncObject.
	 */
	public void setSyncObject(SyncState value)
	{
		syncObject = value;
	}

	public void setNewItems(ExchangeMessageInfoCollection value)
	{
		newItems = value;
	}

	public void setChangedItems(ExchangeMessageInfoCollection value)
	{
		changedItems = value;
	}

	public void setDeletedItems(String[] value)
	{
		deletedItems = value;
	}

	public void setReadFlagChanged(Dictionary<String, Boolean> value)
	{
		readFlagChanged = value;
	}

	public void setNewFolders(ExchangeFolderInfoCollection value)
	{
		newFolders = value;
	}

	public void setChangedFolders(ExchangeFolderInfoCollection value)
	{
		changedFolders = value;
	}

	public void setDeletedFolders(String[] value)
	{
		deletedFolders = value;
	}
}
