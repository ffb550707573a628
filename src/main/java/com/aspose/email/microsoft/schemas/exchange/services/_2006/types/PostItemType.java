/*
 * Extends ItemType with three optional elements, InternetMessageId, From and IsRead, written in
 * that order after the inherited ones.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType", propOrder = {
	"internetMessageId",
	"from",
	"isRead"
})
public class PostItemType extends ItemType
{
	@XmlElement(name = "InternetMessageId")
	protected String internetMessageId;

	@XmlElement(name = "From")
	protected SingleRecipientType from;

	@XmlElement(name = "IsRead")
	protected Boolean isRead;

	public String getInternetMessageId()
	{
		return internetMessageId;
	}

	public void setInternetMessageId(String value)
	{
		this.internetMessageId = value;
	}

	public SingleRecipientType getFrom()
	{
		return from;
	}

	public void setFrom(SingleRecipientType value)
	{
		this.from = value;
	}

	// Collapses the three-state Boolean to a primitive. An unset field reads as false, so callers
	// cannot tell an unread item from a missing IsRead element.
	public boolean isRead()
	{
		if (isRead == null)
		{
			return false;
		}
		return isRead;
	}

	// Passing null clears the flag, so IsRead is left out on marshal and isRead() then returns
	// false.
	public void setRead(Boolean value)
	{
		this.isRead = value;
	}
}
