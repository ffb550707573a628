/*
 * Names a target folder either by a FolderId or by a DistinguishedFolderId. Both are held in one
 * field, whose runtime class picks the element that is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType", propOrder = {
	"item"
})
public class TargetFolderIdType
{
	@XmlElements({
		@XmlElement(name = "FolderId", type = FolderIdType.class),
		@XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
	})
	protected BaseFolderIdType item;

	public BaseFolderIdType getItem()
	{
		return item;
	}

	public void setItem(BaseFolderIdType value)
	{
		this.item = value;
	}

	// Same effect as setItem but limited to FolderIdType, so the value is written as a FolderId
	// element and replaces any distinguished id stored before.
	public void setFolderId(FolderIdType value)
	{
		this.item = value;
	}
}
