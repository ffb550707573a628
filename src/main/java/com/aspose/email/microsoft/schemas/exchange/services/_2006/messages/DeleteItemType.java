/*
 * Request body that names items to delete, with attribute options for the disposal mode, whether
 * meeting cancellations are sent, and which task occurrences are affected. Only ItemIds is an
 * element. The other three fields become attributes on the request element, and any left null are
 * omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType", propOrder = {
	"itemIds"
})
public class DeleteItemType extends BaseRequestType
{
	@XmlElement(name = "ItemIds", required = true)
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	// Marked as required, yet setDeleteType stores null without complaint, so callers must set
	// this field themselves.
	@XmlAttribute(name = "DeleteType", required = true)
	protected DisposalType deleteType;

	// Uses the same enum type as the SendMeetingInvitations attribute of CreateItemType.
	@XmlAttribute(name = "SendMeetingCancellations")
	protected CalendarItemCreateOrDeleteOperationType sendMeetingCancellations;

	@XmlAttribute(name = "AffectedTaskOccurrences")
	protected AffectedTaskOccurrencesType affectedTaskOccurrences;

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
	{
		this.itemIds = value;
	}

	// Builds a new wrapper from the array's non-null entries, keeping their order, and replaces
	// the current ids. [a, null, b] yields a and b, and a null array yields an empty wrapper
	// rather than null.
	public void setItemIds(BaseItemIdType[] value)
	{
		NonEmptyArrayOfBaseItemIdsType wrapper = new NonEmptyArrayOfBaseItemIdsType();
		if (value != null)
		{
			for (BaseItemIdType v : value)
			{
				if (v != null)
				{
					wrapper.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(v);
				}
			}
		}
		this.itemIds = wrapper;
	}

	public DisposalType getDeleteType()
	{
		return deleteType;
	}

	public void setDeleteType(DisposalType value)
	{
		this.deleteType = value;
	}

	public CalendarItemCreateOrDeleteOperationType getSendMeetingCancellations()
	{
		return sendMeetingCancellations;
	}

	public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType value)
	{
		this.sendMeetingCancellations = value;
	}

	public AffectedTaskOccurrencesType getAffectedTaskOccurrences()
	{
		return affectedTaskOccurrences;
	}

	public void setAffectedTaskOccurrences(AffectedTaskOccurrencesType value)
	{
		this.affectedTaskOccurrences = value;
	}
}
