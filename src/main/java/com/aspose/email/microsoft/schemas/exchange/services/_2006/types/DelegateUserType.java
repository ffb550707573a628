/*
 * Describes one delegate: a required user id, optional folder permissions and two optional yes/no
 * flags, which JAXB maps as child elements in propOrder order. The flags are stored as nullable
 * Boolean so that an unset flag is left out of the XML. The getters hide that by returning plain
 * boolean, with false for unset.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserType", propOrder = {
	"userId",
	"delegatePermissions",
	"receiveCopiesOfMeetingMessages",
	"viewPrivateItems"
})
public class DelegateUserType
{
	// required = true makes the schema demand a UserId element; the setter itself still accepts
	// null.
	@XmlElement(name = "UserId", required = true)
	protected UserIdType userId;

	@XmlElement(name = "DelegatePermissions")
	protected DelegatePermissionsType delegatePermissions;

	@XmlElement(name = "ReceiveCopiesOfMeetingMessages")
	protected Boolean receiveCopiesOfMeetingMessages;

	@XmlElement(name = "ViewPrivateItems")
	protected Boolean viewPrivateItems;

	public UserIdType getUserId()
	{
		return userId;
	}

	public void setUserId(UserIdType value)
	{
		this.userId = value;
	}

	public DelegatePermissionsType getDelegatePermissions()
	{
		return delegatePermissions;
	}

	public void setDelegatePermissions(DelegatePermissionsType value)
	{
		this.delegatePermissions = value;
	}

	public boolean getReceiveCopiesOfMeetingMessages()
	{
		// An unset flag reads as false, so use getReceiveCopiesOfMeetingMessagesSpecified to tell
		// an explicit false from an absent element.
		if (receiveCopiesOfMeetingMessages == null)
		{
			return false;
		}
		return receiveCopiesOfMeetingMessages;
	}

	public void setReceiveCopiesOfMeetingMessages(Boolean value)
	{
		this.receiveCopiesOfMeetingMessages = value;
	}

	public boolean getReceiveCopiesOfMeetingMessagesSpecified()
	{
		return receiveCopiesOfMeetingMessages != null;
	}

	// Same rule as the other flag: null reads as false, and getViewPrivateItemsSpecified tells the
	// two apart.
	public boolean getViewPrivateItems()
	{
		if (viewPrivateItems == null)
		{
			return false;
		}
		return viewPrivateItems;
	}

	public void setViewPrivateItems(Boolean value)
	{
		this.viewPrivateItems = value;
	}

	public boolean getViewPrivateItemsSpecified()
	{
		return viewPrivateItems != null;
	}
}
