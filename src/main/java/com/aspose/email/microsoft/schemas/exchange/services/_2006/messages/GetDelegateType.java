/*
 * Builds a delegate lookup request: a required mailbox, an optional list of user ids inside a
 * UserIds wrapper, and an IncludePermissions attribute. The user id list is created lazily by its
 * getter and shared with the array helpers. Before marshalling, an empty list is set to null so
 * the wrapper element is omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateType", propOrder = {
	"mailbox",
	"userIds"
})
public class GetDelegateType extends BaseRequestType
{
	@XmlElement(name = "Mailbox", required = true)
	protected EmailAddressType mailbox;

	// Each id is written as a UserId element in the types namespace inside UserIds; a null field
	// writes no wrapper.
	@XmlElementWrapper(name = "UserIds")
	@XmlElement(name = "UserId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<UserIdType> userIds;

	// Boolean rather than boolean, so the value may be null, and then JAXB writes no attribute
	// despite required being set.
	@XmlAttribute(name = "IncludePermissions", required = true)
	protected Boolean includePermissions;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	// Never returns null; the list is created on first call, and edits to it are what gets
	// marshalled.
	public List<UserIdType> getUserIds()
	{
		if (userIds == null)
		{
			userIds = new ArrayList<UserIdType>();
		}
		return this.userIds;
	}

	public UserIdType[] getUserIdsArray()
	{
		return getUserIds().toArray(new UserIdType[0]);
	}

	// Replaces the current ids: clears the list, then adds only the non-null entries; for example,
	// {u1, null} leaves a list of just u1.
	public void setUserIds(UserIdType[] value)
	{
		getUserIds().clear();
		if (value != null)
		{
			for (UserIdType v : value)
			{
				if (v != null)
				{
					getUserIds().add(v);
				}
			}
		}
	}

	public Boolean isIncludePermissions()
	{
		return includePermissions;
	}

	public void setIncludePermissions(Boolean value)
	{
		this.includePermissions = value;
	}

	// JAXB invokes this before writing; setting an empty list to null drops the UserIds element,
	// and the next getUserIds call makes a new list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (userIds != null && userIds.isEmpty())
		{
			userIds = null;
		}
	}
}
