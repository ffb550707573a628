/*
 * Builds a folder-hierarchy sync request: a required folder shape, then an optional folder to sync
 * and an optional sync state, written in that order. The fields are plain holders, filled by the
 * setters and read by JAXB when the request is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyType", propOrder = {
	"folderShape",
	"syncFolderId",
	"syncState"
})
public class SyncFolderHierarchyType extends BaseRequestType
{
	// Required by the mapping but not checked here; null until setFolderShape is called.
	@XmlElement(name = "FolderShape", required = true)
	protected FolderResponseShapeType folderShape;

	// Null leaves SyncFolderId out of the request.
	@XmlElement(name = "SyncFolderId")
	protected TargetFolderIdType syncFolderId;

	// Null leaves SyncState out of the request; the string is passed through without being read
	// here.
	@XmlElement(name = "SyncState")
	protected String syncState;

	public FolderResponseShapeType getFolderShape()
	{
		return folderShape;
	}

	public void setFolderShape(FolderResponseShapeType value)
	{
		this.folderShape = value;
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
}
