/*
 * Builds the item-update request body: an optional SavedItemFolderId element, a wrapped list of
 * ItemChange elements, and three attributes on the request element itself. propOrder writes the
 * folder id before the changes. getItemChanges creates the list lazily, and beforeMarshal removes
 * the list when it is empty, so no bare ItemChanges wrapper is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType", propOrder = {
	"savedItemFolderId",
	"itemChanges"
})
public class UpdateItemType extends BaseRequestType
{
	@XmlElement(name = "SavedItemFolderId")
	protected TargetFolderIdType savedItemFolderId;

	@XmlElementWrapper(name = "ItemChanges")
	@XmlElement(name = "ItemChange", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<ItemChangeType> itemChanges;

	// Marked required in the binding, but the setter accepts null. When the field is null, JAXB
	// writes no ConflictResolution attribute.
	@XmlAttribute(name = "ConflictResolution", required = true)
	protected ConflictResolutionType conflictResolution;

	// Optional attribute; leaving it null leaves MessageDisposition out of the output.
	@XmlAttribute(name = "MessageDisposition")
	protected MessageDispositionType messageDisposition;

	@XmlAttribute(name = "SendMeetingInvitationsOrCancellations")
	protected CalendarItemUpdateOperationType sendMeetingInvitationsOrCancellations;

	public TargetFolderIdType getSavedItemFolderId()
	{
		return savedItemFolderId;
	}

	public void setSavedItemFolderId(TargetFolderIdType value)
	{
		this.savedItemFolderId = value;
	}

	// Returns the live list, so callers can add changes to it directly.
	public List<ItemChangeType> getItemChanges()
	{
		if (itemChanges == null)
		{
			itemChanges = new ArrayList<ItemChangeType>();
		}
		return this.itemChanges;
	}

	// Returns a new array copy; writing into that array does not change the list.
	public ItemChangeType[] getItemChangesArray()
	{
		return getItemChanges().toArray(new ItemChangeType[0]);
	}

	// Refills the existing list with the non-null entries: {c1, null} gives [c1], and a null array
	// clears the list.
	public void setItemChanges(ItemChangeType[] value)
	{
		getItemChanges().clear();
		if (value != null)
		{
			for (ItemChangeType v : value)
			{
				if (v != null)
				{
					getItemChanges().add(v);
				}
			}
		}
	}

	public ConflictResolutionType getConflictResolution()
	{
		return conflictResolution;
	}

	public void setConflictResolution(ConflictResolutionType value)
	{
		this.conflictResolution = value;
	}

	public MessageDispositionType getMessageDisposition()
	{
		return messageDisposition;
	}

	public void setMessageDisposition(MessageDispositionType value)
	{
		this.messageDisposition = value;
	}

	public CalendarItemUpdateOperationType getSendMeetingInvitationsOrCancellations()
	{
		return sendMeetingInvitationsOrCancellations;
	}

	public void setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType value)
	{
		this.sendMeetingInvitationsOrCancellations = value;
	}

	// JAXB calls this just before marshalling. After it runs, any list obtained earlier from
	// getItemChanges is detached from this object.
	void beforeMarshal(Marshaller marshaller)
	{
		if (itemChanges != null && itemChanges.isEmpty())
		{
			itemChanges = null;
		}
	}
}
