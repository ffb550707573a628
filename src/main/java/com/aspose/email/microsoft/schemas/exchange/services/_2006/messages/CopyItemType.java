/*
 * Request body that names a destination folder and the item ids to copy into it. JAXB reads and
 * writes the fields directly, and propOrder puts ToFolderId before ItemIds in the output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopyItemType", propOrder = {
	"toFolderId",
	"itemIds"
})
public class CopyItemType extends BaseRequestType
{
	@XmlElement(name = "ToFolderId", required = true)
	protected TargetFolderIdType toFolderId;

	@XmlElement(name = "ItemIds", required = true)
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	public TargetFolderIdType getToFolderId()
	{
		return toFolderId;
	}

	public void setToFolderId(TargetFolderIdType value)
	{
		this.toFolderId = value;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
	{
		this.itemIds = value;
	}

	// Builds a new wrapper from the array, skipping null entries, and replaces the current ids.
	// For example, [a, null, b] stores a and b, and a null array stores an empty wrapper rather
	// than null.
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
}
