package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The state of a folder synchronization: the folder, what is synchronized (1 items, 2 subfolders), the
 * synchronization states the server returned for the items and the folders, and the items to leave out.
 */
public class SyncState
{
	/** Items and subfolders are synchronized. */
	private static final int SYNC_ALL = 3;

	private String folderUri;
	/**
	 * A bit set: 1 is items, 2 is subfolders, 3 is both.
	 */
	private int syncType;
	/**
	 * Null before the first synchronization. After that it holds the state string the server
	 * returned.
	 */
	private String itemsSyncState;
	private String foldersSyncState;
	/**
	 * Final, and getIgnoredItemsList returns this list itself, so callers add ids to it in place.
	 */
	private final List<String> ignoredItemsList = new List<String>();

	/**
	 * No folder, and a sync type of 0, until the setters fill them in.
	 */
	public SyncState()
	{
	}

	/**
	 * Creates the state of a first synchronization of both the items and the subfolders of a folder.
	 */
	public SyncState(String folderUri)
	{
		this.folderUri = folderUri;
		this.syncType = SYNC_ALL;
	}

	public String getFolderUri()
	{
		return folderUri;
	}

	public void setFolderUri(String value)
	{
		folderUri = value;
	}

	public int getSyncType()
	{
		return syncType;
	}

	/**
	 * Not checked against 1 to 3.
	 */
	public void setSyncType(int value)
	{
		syncType = value;
	}

	public String getItemsSyncState()
	{
		return itemsSyncState;
	}

	public void setItemsSyncState(String value)
	{
		itemsSyncState = value;
	}

	public String getFoldersSyncState()
	{
		return foldersSyncState;
	}

	public void setFoldersSyncState(String value)
	{
		foldersSyncState = value;
	}

	/**
	 * Gets the ids of the items the synchronization leaves out.
	 */
	public List<String> getIgnoredItemsList()
	{
		return ignoredItemsList;
	}
}
