/*
 * Request body that carries a single required Mailbox element of type EmailAddressType, which JAXB
 * maps directly through the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLType", propOrder = {
	"mailbox"
})
public class ExpandDLType extends BaseRequestType
{
	// The setter stores null without checking, despite the required flag.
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
}
