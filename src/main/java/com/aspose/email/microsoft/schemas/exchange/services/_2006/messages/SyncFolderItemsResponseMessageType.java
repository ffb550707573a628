/*
 * Carries one folder-items sync reply: a sync state string, a flag for whether the last item in
 * the range is included, and the item changes. These follow the inherited response fields in that
 * element order. Each is optional and null when absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType", propOrder = {
	"syncState",
	"includesLastItemInRange",
	"changes"
})
public class SyncFolderItemsResponseMessageType extends ResponseMessageType
{
	// Kept as received, without parsing.
	@XmlElement(name = "SyncState")
	protected String syncState;

	// Boxed so that a missing element stays null rather than reading as false.
	@XmlElement(name = "IncludesLastItemInRange")
	protected Boolean includesLastItemInRange;

	@XmlElement(name = "Changes")
	protected SyncFolderItemsChangesType changes;

	public String getSyncState()
	{
		return syncState;
	}

	public void setSyncState(String value)
	{
		this.syncState = value;
	}

	public Boolean isIncludesLastItemInRange()
	{
		return includesLastItemInRange;
	}

	public void setIncludesLastItemInRange(Boolean value)
	{
		this.includesLastItemInRange = value;
	}

	// True only when IncludesLastItemInRange was present. It is named get rather than is here,
	// unlike its counterpart in SyncFolderHierarchyResponseMessageType, so callers of both need
	// the matching name.
	public boolean getIncludesLastItemInRangeSpecified()
	{
		return includesLastItemInRange != null;
	}

	public SyncFolderItemsChangesType getChanges()
	{
		return changes;
	}

	public void setChanges(SyncFolderItemsChangesType value)
	{
		this.changes = value;
	}
}
