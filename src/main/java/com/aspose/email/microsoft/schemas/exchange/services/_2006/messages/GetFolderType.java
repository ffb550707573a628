/*
 * Builds a folder fetch request from a response shape and a set of folder ids, both required
 * elements written in that order. The ids can be given as a ready wrapper or as an array; the
 * array overload builds a new wrapper, so it replaces any ids set before. Nothing here checks that
 * the fields are set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType", propOrder = {
	"folderShape",
	"folderIds"
})
public class GetFolderType extends BaseRequestType
{
	@XmlElement(name = "FolderShape", required = true)
	protected FolderResponseShapeType folderShape;

	@XmlElement(name = "FolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	public FolderResponseShapeType getFolderShape()
	{
		return folderShape;
	}

	public void setFolderShape(FolderResponseShapeType value)
	{
		this.folderShape = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.folderIds = value;
	}

	// Copies the non-null entries into a fresh NonEmptyArrayOfBaseFolderIdsType; for example,
	// {inbox, null} stores a wrapper with just inbox. A null or all-null array still stores an
	// empty wrapper, not null.
	public void setFolderIds(BaseFolderIdType[] value)
	{
		NonEmptyArrayOfBaseFolderIdsType wrapper = new NonEmptyArrayOfBaseFolderIdsType();
		if (value != null)
		{
			for (BaseFolderIdType v : value)
			{
				if (v != null)
				{
					wrapper.getFolderIdOrDistinguishedFolderId().add(v);
				}
			}
		}
		this.folderIds = wrapper;
	}
}
