/*
 * Adds two identifiers to the inherited change-event fields: an old object id that is either a
 * folder id or an item id, and an old parent folder id.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MovedCopiedEventType", propOrder = {
	"oldObjectId",
	"oldParentFolderId"
})
public class MovedCopiedEventType extends BaseObjectChangedEventType
{
	// One field holds either choice; JAXB writes OldFolderId for a FolderIdType value and
	// OldItemId for an ItemIdType value, chosen by the value's class.
	@XmlElements({
		@XmlElement(name = "OldFolderId", type = FolderIdType.class),
		@XmlElement(name = "OldItemId", type = ItemIdType.class)
	})
	protected Object oldObjectId;

	@XmlElement(name = "OldParentFolderId")
	protected FolderIdType oldParentFolderId;

	public Object getOldFolderIdOrOldItemId()
	{
		return oldObjectId;
	}

	public void setOldObjectId(Object value)
	{
		this.oldObjectId = value;
	}

	public FolderIdType getOldParentFolderId()
	{
		return oldParentFolderId;
	}

	public void setOldParentFolderId(FolderIdType value)
	{
		this.oldParentFolderId = value;
	}
}
