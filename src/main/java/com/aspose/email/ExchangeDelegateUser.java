package com.aspose.email;

/**
 * Represents delegate user info and permission level.
 */
public final class ExchangeDelegateUser 
{

	/**
	 * Constructor.
	 */
	public ExchangeDelegateUser()
	{
	}

	/**
	 * Constructor.
	 * @param primarySmtpAddress Specifies user's primary smtp address.
	 * @param permissionLevel Specifies user's permission level.
	 */
	public ExchangeDelegateUser(String primarySmtpAddress, int permissionLevel)
	{
		this.userInfo.setPrimarySmtpAddress(primarySmtpAddress);
		this.folderPermissions.setPermissionLevel(permissionLevel);
	}

    /**
     * User info (email address).
     */
    private ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();

    /**
     * Folder-level permissions that this delegate is granted. 
     */
    private ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();

    /**
     * External delegate options. 
     */
    private int options;

    /**
     * Get user info.
     * @return User info.
     */
    public ExchangeFolderUserInfo getUserInfo()
    {
        return this.userInfo;
    }

    /**
     * Set user info.
     * @param value User info.
     */
    public void setUserInfo(ExchangeFolderUserInfo value)
    {
    	this.userInfo = value;
    }

    /**
     * Folder-level permissions this delegate is granted. 
     */
    public ExchangeDelegatePermissions getFolderPermissions()
    {
    	return this.folderPermissions;
    }

    /**
     * Folder-level permissions this delegate is granted. 
     */
    public void setFolderPermissions(ExchangeDelegatePermissions value)
    {
    	this.folderPermissions = value;
    }

    /**
     * External delegate options. 
     * @return External delegate options. 
     */
    public int getOptions()
    {
    	return this.options;
    }

    /**
     * External delegate options. 
     * @param value External delegate options.
     */
    public void setOptions(int value)
    {
    	this.options = value;
    }
}
