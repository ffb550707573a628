/*
 * Carries one folder-hierarchy sync reply: a sync state string, a flag for whether the last item
 * in the range is included, and the changes. These follow the inherited response fields in that
 * element order. Each is optional and null when absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyResponseMessageType", propOrder = {
	"syncState",
	"includesLastItemInRange",
	"changes"
})
public class SyncFolderHierarchyResponseMessageType extends ResponseMessageType
{
	// Kept as received, without parsing.
	@XmlElement(name = "SyncState")
	protected String syncState;

	// Boxed so that a missing element stays null; isIncludesLastItemInRangeSpecified reports that
	// case.
	@XmlElement(name = "IncludesLastItemInRange")
	protected Boolean includesLastItemInRange;

	@XmlElement(name = "Changes")
	protected SyncFolderHierarchyChangesType changes;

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

	// True only when the element was present. For example, it returns false for a reply without
	// IncludesLastItemInRange, and isIncludesLastItemInRange would then return null.
	public boolean isIncludesLastItemInRangeSpecified()
	{
		return includesLastItemInRange != null;
	}

	public SyncFolderHierarchyChangesType getChanges()
	{
		return changes;
	}

	public void setChanges(SyncFolderHierarchyChangesType value)
	{
		this.changes = value;
	}
}
