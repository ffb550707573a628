/*
 * Request body for creating items, optionally saved to a chosen folder. The two element fields are
 * written in propOrder, SavedItemFolderId then Items. The two enum fields are written as
 * attributes on the request element itself.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType", propOrder = {
	"savedItemFolderId",
	"items"
})
public class CreateItemType extends BaseRequestType
{
	// Optional element: when this is null, JAXB writes no SavedItemFolderId element.
	@XmlElement(name = "SavedItemFolderId")
	protected TargetFolderIdType savedItemFolderId;

	@XmlElement(name = "Items", required = true)
	protected NonEmptyArrayOfAllItemsType items;

	// Attribute fields left null are omitted from the marshalled element, so both attributes are
	// optional.
	@XmlAttribute(name = "MessageDisposition")
	protected MessageDispositionType messageDisposition;

	// Uses the same enum type as the SendMeetingCancellations attribute of DeleteItemType.
	@XmlAttribute(name = "SendMeetingInvitations")
	protected CalendarItemCreateOrDeleteOperationType sendMeetingInvitations;

	public TargetFolderIdType getSavedItemFolderId()
	{
		return savedItemFolderId;
	}

	public void setSavedItemFolderId(TargetFolderIdType value)
	{
		this.savedItemFolderId = value;
	}

	public NonEmptyArrayOfAllItemsType getItems()
	{
		return items;
	}

	// Items has only this wrapper setter, with no array overload, so callers build and fill the
	// wrapper themselves.
	public void setItems(NonEmptyArrayOfAllItemsType value)
	{
		this.items = value;
	}

	public MessageDispositionType getMessageDisposition()
	{
		return messageDisposition;
	}

	public void setMessageDisposition(MessageDispositionType value)
	{
		this.messageDisposition = value;
	}

	public CalendarItemCreateOrDeleteOperationType getSendMeetingInvitations()
	{
		return sendMeetingInvitations;
	}

	public void setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType value)
	{
		this.sendMeetingInvitations = value;
	}
}
