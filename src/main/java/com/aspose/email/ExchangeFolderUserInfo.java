package com.aspose.email;

/**
 * Folder's user information.
 * This class cannot be inherited
 * 
 * 
 */
public final class ExchangeFolderUserInfo {
    private String sid;

    /**
     * Gets the Security identifier(SID) of user.
     * 
     * @return
     */
    public String getSid() {
        return sid;
    }

    /**
     * Sets the Security identifier(SID) of user.
     * 
     * @param value
     */
    public void setSid(String value) {
        sid = value;
    }

    private String primarySmtpAddress;

    /**
     * Gets Primary SMTP Address of user.
     * 
     * @return
     */
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    /**
     * Sets Primary SMTP Address of user.
     * 
     * @param value
     */
    public void setPrimarySmtpAddress(String value) {
        primarySmtpAddress = value;
    }

    private int userAccountType = ExchangeFolderUserType.Undistinguished;

    /**
     * Gets account type of user.
     * 
     * @return
     */
    public int getUserAccountType() {
        return userAccountType;
    }

    /**
     * Sets account type of user.
     * 
     * @param value
     */
    public void setUserAccountType(int value) {
        userAccountType = value;
    }

    private String displayName;

    /**
     * Gets Display Name of user.
     * 
     * @return
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets Display Name of user.
     * 
     * @param value
     */
    public void setDisplayName(String value) {
        displayName = value;
    }


    /**
     * Gets a new instance of ExchangeFolderUserInfo representing the anonymous user.
     * 
     */
    public static ExchangeFolderUserInfo getAnonymousUser() {
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setUserAccountType(ExchangeFolderUserType.Anonymous);
        return userInfo;
    }

    /**
     * Gets a new instance of ExchangeFolderUserInfo representing the default user.
     * 
     */
    public static ExchangeFolderUserInfo getDefaultUser() {
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setUserAccountType(ExchangeFolderUserType.Default);
        return userInfo;
    }
}
