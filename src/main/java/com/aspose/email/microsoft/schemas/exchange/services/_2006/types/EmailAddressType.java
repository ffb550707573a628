/*
 * Extends BaseEmailAddressType with elements describing one mailbox: display name, address string,
 * routing type, mailbox kind and an item id. Each is optional and is written in propOrder order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressType", propOrder = {
	"name",
	"emailAddress",
	"routingType",
	"mailboxType",
	"itemId"
})
public class EmailAddressType extends BaseEmailAddressType
{
	@XmlElement(name = "Name")
	protected String name;

	// The address is taken as given with no format check; a null value omits the EmailAddress
	// element.
	@XmlElement(name = "EmailAddress")
	protected String emailAddress;

	@XmlElement(name = "RoutingType")
	protected String routingType;

	// Uses the same MailboxTypeType enum that types the MailboxType attribute of a dictionary
	// entry.
	@XmlElement(name = "MailboxType")
	protected MailboxTypeType mailboxType;

	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String value)
	{
		this.emailAddress = value;
	}

	public String getRoutingType()
	{
		return routingType;
	}

	public void setRoutingType(String value)
	{
		this.routingType = value;
	}

	public MailboxTypeType getMailboxType()
	{
		return mailboxType;
	}

	public void setMailboxType(MailboxTypeType value)
	{
		this.mailboxType = value;
	}

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType value)
	{
		this.itemId = value;
	}
}
