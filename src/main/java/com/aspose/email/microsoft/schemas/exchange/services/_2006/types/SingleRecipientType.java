/*
 * Wraps exactly one Mailbox email address, which the binding marks as required.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleRecipientType", propOrder = {
	"mailbox"
})
public class SingleRecipientType
{
	@XmlElement(name = "Mailbox", required = true)
	protected EmailAddressType mailbox;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	// getItem and setItem read and write the same mailbox field as getMailbox and setMailbox, so
	// either pair sees the other's changes.
	public EmailAddressType getItem()
	{
		return mailbox;
	}

	public void setItem(EmailAddressType value)
	{
		this.mailbox = value;
	}
}
