package com.aspose.email;

/**
 * Exchange folder info class. This class accumulates limited information about Exchange folder.
 */
public class ExchangeFolderInfo
{
    /**
     * Folder size.
     */
    private int size;

    /**
     * Whether folder is hidden.
     */
    private boolean hidden;

    /**
     * Folder display name.
     */
    private String displayName;

    /**
     * Child folder count.
     */
    private int childFolderCount;

    /**
     * Total count.
     */
    private int totalCount;

    /**
     * Unread items count.
     */
    private int unreadCount;

    /**
     * Folder uri.
     */
    private String uri;

    /**
     * Gets folder size. 
     * @return Folder size.
     */
    public int getSize()
    {
        return size;
    }

    /**
     * Sets folder size.
     * @param value folder size.
     */
    void setSize(int value)
    {
        size = value;
    }

    /**
     * Gets whether folder is hidden.
     * @return <code>True</code> if folder is hidden; otherwise; <code>false</code>.
     */
    public boolean getHidden()
    {
        return hidden;
    }

    /**
     * Sets whether folder is hidden.
     * @param value <code>True</code> if folder is hidden; otherwise; <code>false</code>.
     */
    void setHidden(boolean value)
    {
        hidden = value;
    }

    /**
     * Folder type.
     */
    private int folderType;

    /**
     * Gets folder type.
     */
    public int getFolderType()
    {
    	return folderType;
    }

    /**
     * Sets folder type.
     */
    void setFolderType(int value)
    {
    	folderType = value;
    }

    /**
     * Gets folder display name.
     * @return Display name of a folder.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Sets folder display name.
     * @param value display name of a folder.
     */
    void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
     * Gets child folder count. 
     * @return Child folder count.
     */
    public int getChildFolderCount()
    {
        return childFolderCount;
    }

    /**
     * Sets child folder count.
     * @param value child folder count.
     */
    void setChildFolderCount(int value)
    {
        childFolderCount = value;
    }

    /**
     * Gets total count. 
     * @return Total count.
     */
    public int getTotalCount()
    {
        return totalCount;
    }

    /**
     * Sets total count.
     * @param value total count.
     */
    void setTotalCount(int value)
    {
        totalCount = value;
    }

    /**
     * Gets unread messages count. 
     * @return Unread messages count.
     */
    public int getUnreadCount()
    {
        return unreadCount;
    }

    /**
     * Sets unread messages count.
     * @param value unread messages count.
     */
    void setUnreadCount(int value)
    {
        unreadCount = value;
    }

    /**
     * Gets folder uri.
     * @return Folder uri.
     */
    public String getUri()
    {
        return uri;
    }

    /**
     * Sets folder uri.
     * @param value folder uri.
     */
    void setUri(String value)
    {
        uri = value;
    }
    
    /**
     * Parent uri.
     */
    private String parentUri;

    /**
     * Gets parent uri. 
     */
    public String getParentUri()
    {
        return parentUri;
    }

    /**
     * Sets parent uri.
     */
    void setParentUri(String value)
    {
        parentUri = value;
    }

    /**
     * Gets string representation of folder (folder display name).
     * @return String representation of folder.
     */
    @Override
    public String toString()
    {
        return this.getDisplayName();
    }
}
