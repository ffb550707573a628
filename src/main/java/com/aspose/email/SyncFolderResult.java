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

	public void setSyncObject(SyncState value)
	{
		syncObject = value;
	}

	public ExchangeMessageInfoCollection getNewItems()
	{
		return newItems;
	}

	public void setNewItems(ExchangeMessageInfoCollection value)
	{
		newItems = value;
	}

	public ExchangeMessageInfoCollection getChangedItems()
	{
		return changedItems;
	}

	public void setChangedItems(ExchangeMessageInfoCollection value)
	{
		changedItems = value;
	}

	public String[] getDeletedItems()
	{
		return deletedItems;
	}

	public void setDeletedItems(String[] value)
	{
		deletedItems = value;
	}

	/**
	 * Gets the items whose read flag changed: item id to the new read state.
	 */
	public Dictionary<String, Boolean> getReadFlagChanged()
	{
		return readFlagChanged;
	}

	public void setReadFlagChanged(Dictionary<String, Boolean> value)
	{
		readFlagChanged = value;
	}

	public ExchangeFolderInfoCollection getNewFolders()
	{
		return newFolders;
	}

	public void setNewFolders(ExchangeFolderInfoCollection value)
	{
		newFolders = value;
	}

	public ExchangeFolderInfoCollection getChangedFolders()
	{
		return changedFolders;
	}

	public void setChangedFolders(ExchangeFolderInfoCollection value)
	{
		changedFolders = value;
	}

	public String[] getDeletedFolders()
	{
		return deletedFolders;
	}

	public void setDeletedFolders(String[] value)
	{
		deletedFolders = value;
	}
}
