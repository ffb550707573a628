/*
 * Adds Id and Mailbox attributes, both marked required, plus an optional IsArchive attribute, to
 * the base Format attribute. Required only shapes the schema: the setters accept any value, and a
 * null attribute is simply not written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdType")
public class AlternateIdType extends AlternateIdBaseType
{
	@XmlAttribute(name = "Id", required = true)
	protected String id;

	@XmlAttribute(name = "Mailbox", required = true)
	protected String mailbox;

	@XmlAttribute(name = "IsArchive")
	protected Boolean isArchive;

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}

	public String getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(String value)
	{
		this.mailbox = value;
	}

	/**
	 * Returns the boxed value, so null means IsArchive was absent, not false.
	 */
	public Boolean isIsArchive()
	{
		return isArchive;
	}

	public void setIsArchive(Boolean value)
	{
		this.isArchive = value;
	}
}
