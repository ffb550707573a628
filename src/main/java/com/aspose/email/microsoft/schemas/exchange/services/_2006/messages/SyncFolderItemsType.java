/*
 * Builds an item sync request. It holds the item shape, the folder to sync, an optional sync
 * state, an optional wrapped list of item ids to ignore, and the maximum number of changes,
 * written in that order. getIgnore creates the ignore list on first use, and the array getter and
 * setter share it. beforeMarshal drops the list when empty so that no bare Ignore wrapper is
 * written. getMaxChangesReturned turns an unset count into 0.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsType", propOrder = {
	"itemShape",
	"syncFolderId",
	"syncState",
	"ignore",
	"maxChangesReturned"
})
public class SyncFolderItemsType extends BaseRequestType
{
	@XmlElement(name = "ItemShape", required = true)
	protected ItemResponseShapeType itemShape;

	@XmlElement(name = "SyncFolderId", required = true)
	protected TargetFolderIdType syncFolderId;

	@XmlElement(name = "SyncState")
	protected String syncState;

	// Each id is written as an ItemId element in the types namespace inside the Ignore wrapper.
	@XmlElementWrapper(name = "Ignore")
	@XmlElement(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<ItemIdType> ignore;

	// Boxed, so it stays null until set; the getter hides that by returning 0.
	@XmlElement(name = "MaxChangesReturned", required = true)
	protected Integer maxChangesReturned;

	public ItemResponseShapeType getItemShape()
	{
		return itemShape;
	}

	public void setItemShape(ItemResponseShapeType value)
	{
		this.itemShape = value;
	}

	public TargetFolderIdType getSyncFolderId()
	{
		return syncFolderId;
	}

	public void setSyncFolderId(TargetFolderIdType value)
	{
		this.syncFolderId = value;
	}

	public String getSyncState()
	{
		return syncState;
	}

	public void setSyncState(String value)
	{
		this.syncState = value;
	}

	public List<ItemIdType> getIgnore()
	{
		// Creating the list on first use means the result is never null, and edits to the returned
		// list change this request.
		if (ignore == null)
		{
			ignore = new ArrayList<ItemIdType>();
		}
		return this.ignore;
	}

	public ItemIdType[] getIgnoreArray()
	{
		return getIgnore().toArray(new ItemIdType[0]);
	}

	public void setIgnore(ItemIdType[] value)
	{
		// Replaces the whole list, and null entries are skipped. For example, {a, null, b} leaves
		// a and b. A null array leaves the list empty.
		getIgnore().clear();
		if (value != null)
		{
			for (ItemIdType v : value)
			{
				if (v != null)
				{
					getIgnore().add(v);
				}
			}
		}
	}

	// Returns 0 when the count was never set, so callers cannot tell an unset count from an
	// explicit 0 through this method. The field itself stays null in that case, so JAXB leaves
	// MaxChangesReturned out.
	public int getMaxChangesReturned()
	{
		if (maxChangesReturned == null)
		{
			return 0;
		}
		return maxChangesReturned;
	}

	public void setMaxChangesReturned(Integer value)
	{
		this.maxChangesReturned = value;
	}

	// Runs just before JAXB writes the object. An empty list becomes null so that no empty Ignore
	// element is written, and a later getIgnore call creates a new empty list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (ignore != null && ignore.isEmpty())
		{
			ignore = null;
		}
	}
}
