/*
 * JAXB-bound identifier that adds two optional XML attributes, RootItemId and RootItemChangeKey,
 * on top of whatever RequestAttachmentIdType already binds. Both are plain strings, stored exactly
 * as set, and a null value leaves its attribute out of the written XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType extends RequestAttachmentIdType
{
	@XmlAttribute(name = "RootItemId")
	protected String rootItemId;

	@XmlAttribute(name = "RootItemChangeKey")
	protected String rootItemChangeKey;

	public String getRootItemId()
	{
		return rootItemId;
	}

	public void setRootItemId(String value)
	{
		this.rootItemId = value;
	}

	public String getRootItemChangeKey()
	{
		return rootItemChangeKey;
	}

	public void setRootItemChangeKey(String value)
	{
		this.rootItemChangeKey = value;
	}
}
