/*
 * Response message that adds an optional Attachments element to the common fields inherited from
 * ResponseMessageType, read and written through a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfAttachmentsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentInfoResponseMessageType", propOrder = {
	"attachments"
})
public class AttachmentInfoResponseMessageType extends ResponseMessageType
{
	// Not marked required, so it stays null when a reply omits it; callers should check before
	// use.
	@XmlElement(name = "Attachments")
	protected ArrayOfAttachmentsType attachments;

	public ArrayOfAttachmentsType getAttachments()
	{
		return attachments;
	}

	public void setAttachments(ArrayOfAttachmentsType value)
	{
		this.attachments = value;
	}
}
