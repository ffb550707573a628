package com.aspose.email;

/**
 * Base class of the permissions a user has on an Exchange folder.
 * The rights are kept as a bit set: 0x1 folder visible, 0x2 read items, 0x4 create items,
 * 0x8 / 0x10 delete owned / all items, 0x20 / 0x40 edit owned / all items, 0x80 create subfolders,
 * 0x100 folder owner, 0x200 folder contact.
 */
public abstract class ExchangeBasePermission
{
	/**
	 * 0x2 (read items) has no constant here. Read rights go through the abstract getReadItems and
	 * setReadItems.
	 */
	private static final int FOLDER_VISIBLE = 0x1;
	private static final int CREATE_ITEMS = 0x4;
	private static final int DELETE_OWNED = 0x8;
	private static final int DELETE_ALL = 0x10;
	private static final int EDIT_OWNED = 0x20;
	private static final int EDIT_ALL = 0x40;
	private static final int CREATE_SUBFOLDERS = 0x80;
	private static final int FOLDER_OWNER = 0x100;
	private static final int FOLDER_CONTACT = 0x200;

	/**
	 * Protected, so subclasses can read and change the bits directly.
	 */
	protected int permissionSet;
	private final ExchangeFolderUserInfo userInfo;

	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public ExchangeFolderUserInfo getUserInfo()
	{
		return userInfo;
	}

	public boolean canCreateItems()
	{
		return (permissionSet & CREATE_ITEMS) != 0;
	}

	public void canCreateItems(boolean value)
	{
		setFlag(CREATE_ITEMS, value);
	}

	public boolean canCreateSubFolders()
	{
		return (permissionSet & CREATE_SUBFOLDERS) != 0;
	}

	public void canCreateSubFolders(boolean value)
	{
		setFlag(CREATE_SUBFOLDERS, value);
	}

	public boolean isFolderOwner()
	{
		return (permissionSet & FOLDER_OWNER) != 0;
	}

	public void setFolderOwner(boolean value)
	{
		setFlag(FOLDER_OWNER, value);
	}

	public boolean isFolderVisible()
	{
		return (permissionSet & FOLDER_VISIBLE) != 0;
	}

	public void setFolderVisible(boolean value)
	{
		setFlag(FOLDER_VISIBLE, value);
	}

	public boolean isFolderContact()
	{
		return (permissionSet & FOLDER_CONTACT) != 0;
	}

	public void setFolderContact(boolean value)
	{
		setFlag(FOLDER_CONTACT, value);
	}

	/**
	 * Gets the edit rights: one of the {@link ExchangeFolderPermissionAction} values.
	 */
	public int getEditItems()
	{
		return toAction(EDIT_OWNED, EDIT_ALL);
	}

	public void setEditItems(int value)
	{
		setAction(EDIT_OWNED, EDIT_ALL, value);
	}

	/**
	 * Gets the delete rights: one of the {@link ExchangeFolderPermissionAction} values.
	 */
	public int getDeleteItems()
	{
		return toAction(DELETE_OWNED, DELETE_ALL);
	}

	public void setDeleteItems(int value)
	{
		setAction(DELETE_OWNED, DELETE_ALL, value);
	}

	public abstract int getReadItems();

	public abstract void setReadItems(int value);

	public abstract int getPermissionLevel();

	public abstract void setPermissionLevel(int value);

	/**
	 * Sets or clears one bit and leaves all other bits unchanged.
	 */
	private void setFlag(int flag, boolean value)
	{
		if (value)
		{
			permissionSet |= flag;
		}
		else
		{
			permissionSet &= ~flag;
		}
	}

	/**
	 * The all bit wins over the owned bit. For edit rights, 0x60 reads as All.
	 */
	private int toAction(int owned, int all)
	{
		if ((permissionSet & all) != 0)
		{
			return ExchangeFolderPermissionAction.All;
		}
		if ((permissionSet & owned) != 0)
		{
			return ExchangeFolderPermissionAction.Owned;
		}
		return ExchangeFolderPermissionAction.None;
	}

	private void setAction(int owned, int all, int value)
	{
		// Both bits are cleared first, so the set never holds both. A value other than All or
		// Owned leaves both cleared. Example: 0x21 with setEditItems(All) becomes 0x41.
		permissionSet &= ~(owned | all);
		if (value == ExchangeFolderPermissionAction.All)
		{
			permissionSet |= all;
		}
		else if (value == ExchangeFolderPermissionAction.Owned)
		{
			permissionSet |= owned;
		}
	}
}
