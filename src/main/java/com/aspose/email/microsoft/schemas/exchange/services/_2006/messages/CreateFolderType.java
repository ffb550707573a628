/*
 * Request body that lists new folders to create under one parent folder. JAXB maps the fields
 * directly and writes ParentFolderId, then Folders.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderType", propOrder = {
	"parentFolderId",
	"folders"
})
public class CreateFolderType extends BaseRequestType
{
	// The setter stores null without checking, despite the required flag.
	@XmlElement(name = "ParentFolderId", required = true)
	protected TargetFolderIdType parentFolderId;

	@XmlElement(name = "Folders", required = true)
	protected NonEmptyArrayOfFoldersType folders;

	public TargetFolderIdType getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(TargetFolderIdType value)
	{
		this.parentFolderId = value;
	}

	public NonEmptyArrayOfFoldersType getFolders()
	{
		return folders;
	}

	public void setFolders(NonEmptyArrayOfFoldersType value)
	{
		this.folders = value;
	}

	// Replaces the folders with a new wrapper that holds only the non-null entries, in order. [x,
	// null, y] stores x and y, and a null array stores an empty wrapper rather than setting the
	// field to null.
	public void setFolders(BaseFolderType[] value)
	{
		NonEmptyArrayOfFoldersType wrapper = new NonEmptyArrayOfFoldersType();
		if (value != null)
		{
			for (BaseFolderType v : value)
			{
				if (v != null)
				{
					wrapper.getFolderOrCalendarFolderOrContactsFolder().add(v);
				}
			}
		}
		this.folders = wrapper;
	}
}
