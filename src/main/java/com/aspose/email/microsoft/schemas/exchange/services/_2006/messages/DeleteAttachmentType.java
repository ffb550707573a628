/*
 * Request body listing attachment ids to delete. The list is created on first access and, if it is
 * empty, reset to null just before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAttachmentType", propOrder = {
	"attachmentIds"
})
public class DeleteAttachmentType extends BaseRequestType
{
	// Each id is written as an AttachmentId child, in the types namespace given, inside the
	// AttachmentIds wrapper. A null list writes no wrapper element at all.
	@XmlElementWrapper(name = "AttachmentIds")
	@XmlElement(name = "AttachmentId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<RequestAttachmentIdType> attachmentIds;

	public List<RequestAttachmentIdType> getAttachmentIds()
	{
		if (attachmentIds == null)
		{
			attachmentIds = new ArrayList<RequestAttachmentIdType>();
		}
		return this.attachmentIds;
	}

	public RequestAttachmentIdType[] getAttachmentIdsArray()
	{
		return getAttachmentIds().toArray(new RequestAttachmentIdType[0]);
	}

	// Clears the list first, so this call replaces the ids rather than adding to them. Null
	// entries are skipped, and a null array leaves an empty list.
	public void setAttachmentIds(RequestAttachmentIdType[] value)
	{
		getAttachmentIds().clear();
		if (value != null)
		{
			for (RequestAttachmentIdType v : value)
			{
				if (v != null)
				{
					getAttachmentIds().add(v);
				}
			}
		}
	}

	// JAXB calls this before marshalling. Setting an empty list to null drops the AttachmentIds
	// wrapper instead of writing it empty, and getAttachmentIds recreates the list afterwards.
	void beforeMarshal(Marshaller marshaller)
	{
		if (attachmentIds != null && attachmentIds.isEmpty())
		{
			attachmentIds = null;
		}
	}
}
