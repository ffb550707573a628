package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Enum;

/**
 *  Represents permission of user for a specific folder.
 * This class cannot be inherited
 *
 */
public final class ExchangeFolderPermission extends ExchangeBasePermission {
    /**
     *  Initializes a new instance of the ExchangeFolderPermission class.
     *
     *  @param user {@link ExchangeFolderUserInfo}.
     */
    public ExchangeFolderPermission(ExchangeFolderUserInfo user) {
        super(user);
    }


    /**
     *  Gets the Read Items.
     * Determines the access rights that the user has for items.
     * @return Read Items.
     * 0 - Users cannot read any items from the folder.
     * 1 - Users can read all items from the folder.
     */
    public int getReadItems() {
        return ((permissionSet & 2) >> 1);
    }

    /**
     * Sets the Read Items.
     * @param value Read Items.
     * 1 - Users can read all items from the folder.
     * Any other value - Users cannot read any items from the folder.
     */
    public void setReadItems(int value) {
        if (value == 1) {
            permissionSet |= 2;
        }
        else {
            permissionSet &= ~2;
        }
    }


    /**
     *  Gets the permission Level.
     * A collection of user rights attributes associated with this permission entry.
     * Permission Levels available for users on Exchange folder
     * .
     * @return Permission Level, or {@link ExchangeFolderPermissionLevel#Custom} if the rights match no defined level.
     */
    public int getPermissionLevel() {
        if (Enum.isDefined(ExchangeFolderPermissionLevel.class, permissionSet)) {
            return permissionSet;
        }
        return ExchangeFolderPermissionLevel.Custom;
    }

    /**
     * Sets the permission Level.
     * @param value Permission Level.
     * Permission Levels available for users on Exchange folder
     * .
     */
    public void setPermissionLevel(int value) {
        permissionSet = value;
    }

}
