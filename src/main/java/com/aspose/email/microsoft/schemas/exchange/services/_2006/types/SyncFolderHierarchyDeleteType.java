/*
 * Identifies the folder of a hierarchy Delete entry by its FolderId alone, with no folder
 * contents; a null folderId leaves the element out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyDeleteType", propOrder = {
	"folderId"
})
public class SyncFolderHierarchyDeleteType
{
	@XmlElement(name = "FolderId")
	protected FolderIdType folderId;

	public FolderIdType getFolderId()
	{
		return folderId;
	}

	public void setFolderId(FolderIdType value)
	{
		this.folderId = value;
	}
}
