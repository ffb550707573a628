/*
 * Keeps a list of folder identifiers, each written as FolderId or DistinguishedFolderId according
 * to its class, with add, get and size going through the list the getter creates on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseFolderIdsType", propOrder = {
	"folderId"
})
public class NonEmptyArrayOfBaseFolderIdsType
{
	@XmlElements({
		@XmlElement(name = "FolderId", type = FolderIdType.class),
		@XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
	})
	protected List<BaseFolderIdType> folderId;

	public List<BaseFolderIdType> getFolderIdOrDistinguishedFolderId()
	{
		if (folderId == null)
		{
			folderId = new ArrayList<BaseFolderIdType>();
		}
		return this.folderId;
	}

	public BaseFolderIdType add(BaseFolderIdType value)
	{
		getFolderIdOrDistinguishedFolderId().add(value);
		return value;
	}

	// Indexes the live list; an index outside 0 to size-1 makes the ArrayList throw
	// IndexOutOfBoundsException, and size is 0 before any add.
	public BaseFolderIdType get(int index)
	{
		return getFolderIdOrDistinguishedFolderId().get(index);
	}

	public int size()
	{
		return getFolderIdOrDistinguishedFolderId().size();
	}
}
