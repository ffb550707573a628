package com.aspose.email;

/**
 * Represents calendar permission for a specific user.
 */
final public class ExchangeCalendarPermission extends com.aspose.email.ExchangeBasePermission
{
    /**
     * Create new instance of calendar permission with specified user info.
     * @param userInfo The user info.
     */
    public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo)
    {
        super(userInfo);
    }

    /**
     * Get the level of read access associated with calendar items.<br>
     * This property supports bitwise operations: <code>(permission.getReadItems() &amp; ExchangeCalendarPermissionReadAccess.TimeOnly) != 0</code>
     * @return The permission.
     */
    public int getReadItems()
    {
        return ((permissionSet & 0x000002) >> 1) | (((permissionSet & 0x000400) >> 9) | ((permissionSet & 0x000800) >> 9));
    }

    /**
     * Sets the level of read access associated with calendar items.
     * 
     * <b>Valid</b>
     * <ul>
     * <li><code>ExchangeCalendarPermissionReadAccess.None = 0 </code> - none access </li>
     * <li><code>ExchangeCalendarPermissionReadAccess.FullDetails = 1 </code> - for full access </li>
     * <li><code>ExchangeCalendarPermissionReadAccess.TimeOnly = 2 </code> - for time only access </li>
     * <li><code>ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation = 4 </code> - for time, subject and location access </li>
     * </ul>
     * Other values are ignored.
     * @param value The access.
     */ 
    public void setReadItems(int value)
    {
        switch (value)
        {
            case ExchangeCalendarPermissionReadAccess.None:
                this.permissionSet &= -3;
                this.permissionSet &= -1025;
                this.permissionSet &= -2049;
                return;
            case ExchangeCalendarPermissionReadAccess.FullDetails:
                this.permissionSet |= 2;
                this.permissionSet &= -1025;
                this.permissionSet &= -2049;
                return;
            case ExchangeCalendarPermissionReadAccess.TimeOnly:
                this.permissionSet &= -3;
                this.permissionSet |= 1024;
                this.permissionSet &= -2049;
                return;
            case ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation:
                this.permissionSet &= -3;
                this.permissionSet &= -1025;
                this.permissionSet |= 2048;
                return;
        }
    }

    /**
     * Gets the calendar permission level for the user. Discussed in <code>ExchangeCalendarPermissionLevel</code>.
     * @return The calendar permission level for the user.
     */
    public int getPermissionLevel()
    {
        int permission = this.permissionSet;
        return com.aspose.email.system.Enum.isDefined(ExchangeCalendarPermissionLevel.class,
                permission) ? permission : ExchangeCalendarPermissionLevel.Custom;
    }

    /**
     * Sets the calendar permission level for the user. Discussed in <code>ExchangeCalendarPermissionLevel</code>.
     * @param value The calendar permission level for the user.
     */
    public void setPermissionLevel(int value)
    {
        this.permissionSet = value;
    }
}
