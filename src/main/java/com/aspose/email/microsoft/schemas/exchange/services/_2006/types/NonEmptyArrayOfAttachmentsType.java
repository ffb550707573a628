/*
 * Keeps a list of attachments, each written as ItemAttachment or FileAttachment according to its
 * class, and exposes list-style add, get and size that all go through the lazily created list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAttachmentsType", propOrder = {
	"attachment"
})
public class NonEmptyArrayOfAttachmentsType
{
	@XmlElements({
		@XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class),
		@XmlElement(name = "FileAttachment", type = FileAttachmentType.class)
	})
	protected List<AttachmentType> attachment;

	public List<AttachmentType> getItemAttachmentOrFileAttachment()
	{
		if (attachment == null)
		{
			attachment = new ArrayList<AttachmentType>();
		}
		return this.attachment;
	}

	// Appends without a null check and returns its argument, so the added value can be used in the
	// same expression.
	public AttachmentType add(AttachmentType value)
	{
		getItemAttachmentOrFileAttachment().add(value);
		return value;
	}

	public AttachmentType get(int index)
	{
		return getItemAttachmentOrFileAttachment().get(index);
	}

	public int size()
	{
		return getItemAttachmentOrFileAttachment().size();
	}
}
