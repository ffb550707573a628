/*
 * Abstract common part of folder permission entries: a required user id, five optional Boolean
 * rights flags, and two optional PermissionActionType levels for editing and deleting items. Each
 * Boolean has a reader that turns an absent value into false, plus a companion Specified check
 * that tells absent apart from an explicit false. The two action levels expose the raw value along
 * with a non-null check. JAXB binds the fields directly, so none of these readers changes what is
 * written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePermissionType", propOrder = {
	"userId",
	"canCreateItems",
	"canCreateSubFolders",
	"isFolderOwner",
	"isFolderVisible",
	"isFolderContact",
	"editItems",
	"deleteItems"
})
@XmlSeeAlso({
	CalendarPermissionType.class,
	PermissionType.class
})
public abstract class BasePermissionType
{
	// Flagged required in the mapping, but setUserId stores null without any check.
	@XmlElement(name = "UserId", required = true)
	protected UserIdType userId;

	@XmlElement(name = "CanCreateItems")
	protected Boolean canCreateItems;

	@XmlElement(name = "CanCreateSubFolders")
	protected Boolean canCreateSubFolders;

	@XmlElement(name = "IsFolderOwner")
	protected Boolean isFolderOwner;

	@XmlElement(name = "IsFolderVisible")
	protected Boolean isFolderVisible;

	@XmlElement(name = "IsFolderContact")
	protected Boolean isFolderContact;

	@XmlElement(name = "EditItems")
	protected PermissionActionType editItems;

	@XmlElement(name = "DeleteItems")
	protected PermissionActionType deleteItems;

	public UserIdType getUserId()
	{
		return userId;
	}

	public void setUserId(UserIdType value)
	{
		this.userId = value;
	}

	// Unboxes the value, treating null as false, so an absent CanCreateItems and an explicit false
	// look the same here; use canCreateItemsSpecified to tell them apart.
	public boolean canCreateItems()
	{
		if (canCreateItems == null)
		{
			return false;
		}
		return canCreateItems;
	}

	public void setCanCreateItems(Boolean value)
	{
		this.canCreateItems = value;
	}

	// True whenever a value is held, including an explicit false.
	public boolean canCreateItemsSpecified()
	{
		return canCreateItems != null;
	}

	public boolean canCreateSubFolders()
	{
		if (canCreateSubFolders == null)
		{
			return false;
		}
		return canCreateSubFolders;
	}

	public void setCanCreateSubFolders(Boolean value)
	{
		this.canCreateSubFolders = value;
	}

	public boolean canCreateSubFoldersSpecified()
	{
		return canCreateSubFolders != null;
	}

	// Applies the same null-to-false rule as canCreateItems; the folder-visible and folder-contact
	// readers below follow it too.
	public boolean isFolderOwner()
	{
		if (isFolderOwner == null)
		{
			return false;
		}
		return isFolderOwner;
	}

	public void setIsFolderOwner(Boolean value)
	{
		this.isFolderOwner = value;
	}

	public boolean isFolderOwnerSpecified()
	{
		return isFolderOwner != null;
	}

	public boolean isFolderVisible()
	{
		if (isFolderVisible == null)
		{
			return false;
		}
		return isFolderVisible;
	}

	public void setIsFolderVisible(Boolean value)
	{
		this.isFolderVisible = value;
	}

	public boolean isFolderVisibleSpecified()
	{
		return isFolderVisible != null;
	}

	public boolean isFolderContact()
	{
		if (isFolderContact == null)
		{
			return false;
		}
		return isFolderContact;
	}

	public void setIsFolderContact(Boolean value)
	{
		this.isFolderContact = value;
	}

	public boolean isFolderContactSpecified()
	{
		return isFolderContact != null;
	}

	public PermissionActionType getEditItems()
	{
		return editItems;
	}

	public void setEditItems(PermissionActionType value)
	{
		this.editItems = value;
	}

	// Reports presence only. Unlike the Boolean readers, getEditItems returns null when absent
	// rather than a default, and the delete pair below works the same way.
	public boolean getEditItemsSpecified()
	{
		return editItems != null;
	}

	public PermissionActionType getDeleteItems()
	{
		return deleteItems;
	}

	public void setDeleteItems(PermissionActionType value)
	{
		this.deleteItems = value;
	}

	public boolean getDeleteItemsSpecified()
	{
		return deleteItems != null;
	}
}
