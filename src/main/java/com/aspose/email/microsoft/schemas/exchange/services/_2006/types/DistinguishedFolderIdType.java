/*
 * Identifies a folder by one of the well-known names rather than by an opaque id. The name can be
 * qualified by an optional Mailbox element and an optional ChangeKey attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedFolderIdType", propOrder = {
	"mailbox"
})
public class DistinguishedFolderIdType extends BaseFolderIdType
{
	@XmlElement(name = "Mailbox")
	protected EmailAddressType mailbox;

	// Written as the Id attribute using the enum's lower-case string, so INBOX becomes Id="inbox";
	// the schema requires it.
	@XmlAttribute(name = "Id", required = true)
	protected DistinguishedFolderIdNameType id;

	// Optional attribute; null leaves ChangeKey out of the XML.
	@XmlAttribute(name = "ChangeKey")
	protected String changeKey;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType value)
	{
		this.mailbox = value;
	}

	public DistinguishedFolderIdNameType getId()
	{
		return id;
	}

	public void setId(DistinguishedFolderIdNameType value)
	{
		this.id = value;
	}

	public String getChangeKey()
	{
		return changeKey;
	}

	public void setChangeKey(String value)
	{
		this.changeKey = value;
	}
}
