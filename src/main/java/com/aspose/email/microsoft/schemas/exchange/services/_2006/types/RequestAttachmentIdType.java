/*
 * Identifies an attachment by a required Id attribute and extends BaseItemIdType; @XmlSeeAlso
 * registers AttachmentIdType as a known subclass.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestAttachmentIdType")
@XmlSeeAlso({
	AttachmentIdType.class
})
public class RequestAttachmentIdType extends BaseItemIdType
{
	// Written as an attribute on the element tag; a null value leaves it out.
	@XmlAttribute(name = "Id", required = true)
	protected String id;

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}
}
