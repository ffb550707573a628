/*
 * Models a send-item request: the required item ids, an optional folder to save sent copies into,
 * and a required SaveItemToFolder attribute. Item ids can be set either as a ready wrapper or as a
 * plain array, which the second setItemIds wraps. The wrapper is written before SavedItemFolderId,
 * following the propOrder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendItemType", propOrder = {
	"itemIds",
	"savedItemFolderId"
})
public class SendItemType extends BaseRequestType
{
	// Required by the mapping but not checked here; it stays null until one of the setItemIds
	// overloads runs.
	@XmlElement(name = "ItemIds", required = true)
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	// Null leaves SavedItemFolderId out of the request.
	@XmlElement(name = "SavedItemFolderId")
	protected TargetFolderIdType savedItemFolderId;

	// Typed Boolean rather than boolean, so it stays null unless set; nothing in this class fills
	// it in.
	@XmlAttribute(name = "SaveItemToFolder", required = true)
	protected Boolean saveItemToFolder;

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
	{
		this.itemIds = value;
	}

	// Builds a fresh wrapper and copies the non-null ids into it, so any previous ids are
	// replaced, not extended. For example, {a, null, b} yields a wrapper holding a and b. A null
	// array, or one holding only nulls, still leaves a wrapper with no ids rather than a null
	// field.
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

	public TargetFolderIdType getSavedItemFolderId()
	{
		return savedItemFolderId;
	}

	public void setSavedItemFolderId(TargetFolderIdType value)
	{
		this.savedItemFolderId = value;
	}

	public Boolean isSaveItemToFolder()
	{
		return saveItemToFolder;
	}

	public void setSaveItemToFolder(Boolean value)
	{
		this.saveItemToFolder = value;
	}
}
