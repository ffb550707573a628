/*
 * Request body that adds attachments to an existing parent item. JAXB binds the fields directly
 * and writes ParentItemId before Attachments, as propOrder sets.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType", propOrder = {
	"parentItemId",
	"attachments"
})
public class CreateAttachmentType extends BaseRequestType
{
	// Neither setter checks for null; the required flag lives only in the binding annotation.
	@XmlElement(name = "ParentItemId", required = true)
	protected ItemIdType parentItemId;

	@XmlElement(name = "Attachments", required = true)
	protected NonEmptyArrayOfAttachmentsType attachments;

	public ItemIdType getParentItemId()
	{
		return parentItemId;
	}

	public void setParentItemId(ItemIdType value)
	{
		this.parentItemId = value;
	}

	public NonEmptyArrayOfAttachmentsType getAttachments()
	{
		return attachments;
	}

	public void setAttachments(NonEmptyArrayOfAttachmentsType value)
	{
		this.attachments = value;
	}

	// Replaces the attachments with a new wrapper that holds the non-null entries in array order,
	// so [f1, null, f2] keeps f1 and f2. A null array leaves an empty wrapper, never null.
	public void setAttachments(AttachmentType[] value)
	{
		NonEmptyArrayOfAttachmentsType wrapper = new NonEmptyArrayOfAttachmentsType();
		if (value != null)
		{
			for (AttachmentType v : value)
			{
				if (v != null)
				{
					wrapper.getItemAttachmentOrFileAttachment().add(v);
				}
			}
		}
		this.attachments = wrapper;
	}
}
