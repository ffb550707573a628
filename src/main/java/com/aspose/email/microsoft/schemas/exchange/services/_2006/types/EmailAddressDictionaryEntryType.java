/*
 * Represents one entry of an email address dictionary. The address itself is the element's text
 * content, while Key, Name, RoutingType and MailboxType are carried as attributes. Only Key is
 * marked required.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryEntryType", propOrder = {
	"value"
})
public class EmailAddressDictionaryEntryType
{
	// XmlValue makes this string the element body, so value "x" with key EMAIL_ADDRESS_1 is
	// written as text x inside an element carrying Key="EmailAddress1".
	@XmlValue
	protected String value;

	@XmlAttribute(name = "Key", required = true)
	protected EmailAddressKeyType key;

	@XmlAttribute(name = "Name")
	protected String name;

	@XmlAttribute(name = "RoutingType")
	protected String routingType;

	@XmlAttribute(name = "MailboxType")
	protected MailboxTypeType mailboxType;

	public String getValue()
	{
		return value;
	}

	// The parameter shares the field's name, so this. is needed to reach the field.
	public void setValue(String value)
	{
		this.value = value;
	}

	public EmailAddressKeyType getKey()
	{
		return key;
	}

	public void setKey(EmailAddressKeyType value)
	{
		this.key = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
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
}
