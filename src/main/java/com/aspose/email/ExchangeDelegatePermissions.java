package com.aspose.email;

/**
 * Represents folders permissions.
 */
public class ExchangeDelegatePermissions 
{
    /**
     * Permission level for calendar folder.
     */
    private int calendarFolderPermissionLevel = -1;

    /**
     * Permission level for tasks folder.
     */
    private int tasksFolderPermissionLevel = -1;

    /**
     * Permission level for inbox folder.
     */
    private int inboxFolderPermissionLevel = -1;

    /**
     * Permission level for contacts folder.
     */
    private int contactsFolderPermissionLevel = -1;

    /**
     * Permission level for notes folder.
     */
    private int notesFolderPermissionLevel = -1;

    /**
     * Permission level for journal folder.
     */
    private int journalFolderPermissionLevel = -1;

    /**
     * Permission level for calendar folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return calendar folder permission level
     */
    public int getCalendarFolderPermissionLevel()
    {
        return this.calendarFolderPermissionLevel;
    }

    /**
     * Sets permission level for calendar folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Calendar folder permission level
     */
    public void setCalendarFolderPermissionLevel(int value)
    {
    	this.calendarFolderPermissionLevel = value;
    }

    /**
     * Permission level for tasks folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return Tasks folder permission level
     */
    public int getTasksFolderPermissionLevel()
    {
        return this.tasksFolderPermissionLevel;
    }

    /**
     * Sets permission level for tasks folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Tasks folder permission level
     */
    public void setTasksFolderPermissionLevel(int value)
    {
    	this.tasksFolderPermissionLevel = value;
    }

    /**
     * Permission level for inbox folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return Inbox folder permission level
     */
    public int getInboxFolderPermissionLevel()
    {
        return this.inboxFolderPermissionLevel;
    }

    /**
     * Sets permission level for inbox folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Inbox folder permission level
     */
    public void setInboxFolderPermissionLevel(int value)
    {
    	this.inboxFolderPermissionLevel = value;
    }

    /**
     * Permission level for contacts folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return Contacts folder permission level
     */
    public int getContactsFolderPermissionLevel()
    {
        return this.contactsFolderPermissionLevel;
    }

    /**
     * Sets the permission level for contacts folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Permission level
     */
    public void setContactsFolderPermissionLevel(int value)
    {
    	this.contactsFolderPermissionLevel = value;
    }

    /**
     * Permission level for notes folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return Notes folder permission level
     */
    public int getNotesFolderPermissionLevel()
    {
        return this.notesFolderPermissionLevel;
    }

    /**
     * Sets permission level for notes folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Notes folder permission level
     */
    public void setNotesFolderPermissionLevel(int value)
    {
    	this.notesFolderPermissionLevel = value;
    }

    /**
     * Permission level for journal folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @return Journal folder permission level
     */
    public int getJournalFolderPermissionLevel()
    {
        return this.journalFolderPermissionLevel;
    }

    /**
     * Sets permission level for journal folder.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param value Journal folder permission level
     */
    public void setJournalFolderPermissionLevel(int value)
    {
    	this.journalFolderPermissionLevel = value;
    }

    /**
     * Sets specified permission level for all folders.
     * <p>Valid values are members of <code>ExchangeDelegateFolderPermissionLevel</code>.</p>.
     * @param permissionLevel A permission level type.
     */
    public void setPermissionLevel(int permissionLevel)
    {
    	this.calendarFolderPermissionLevel = permissionLevel;
    	this.contactsFolderPermissionLevel = permissionLevel;
    	this.inboxFolderPermissionLevel = permissionLevel;
    	this.journalFolderPermissionLevel = permissionLevel;
    	this.notesFolderPermissionLevel = permissionLevel;
    	this.tasksFolderPermissionLevel = permissionLevel;
    }
}
