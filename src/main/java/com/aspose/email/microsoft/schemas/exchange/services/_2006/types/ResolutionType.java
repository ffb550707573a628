/*
 * Pairs a required Mailbox address with an optional Contact item, written in that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType", propOrder = {
	"mailbox",
	"contact"
})
public class ResolutionType
{
	@XmlElement(name = "Mailbox", required = true)
	protected EmailAddressType mailbox;

	// May be null, so callers must not assume that contact details accompany every mailbox.
	@XmlElement(name = "Contact")
	protected ContactItemType contact;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	public ContactItemType getContact()
	{
		return contact;
	}

	public void setContact(ContactItemType value)
	{
		this.contact = value;
	}
}
