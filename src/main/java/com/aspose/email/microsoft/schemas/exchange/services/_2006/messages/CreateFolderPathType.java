/*
 * Request body that describes a chain of folders to create beneath one parent folder. JAXB binds
 * it field by field, writing ParentFolderId before RelativeFolderPath.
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
@XmlType(name = "CreateFolderPathType", propOrder = {
	"parentFolderId",
	"relativeFolderPath"
})
public class CreateFolderPathType extends BaseRequestType
{
	@XmlElement(name = "ParentFolderId", required = true)
	protected TargetFolderIdType parentFolderId;

	// Entries stay in list order, and that is the order in which they are written to the XML.
	@XmlElement(name = "RelativeFolderPath", required = true)
	protected NonEmptyArrayOfFoldersType relativeFolderPath;

	public TargetFolderIdType getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(TargetFolderIdType value)
	{
		this.parentFolderId = value;
	}

	public NonEmptyArrayOfFoldersType getRelativeFolderPath()
	{
		return relativeFolderPath;
	}

	public void setRelativeFolderPath(NonEmptyArrayOfFoldersType value)
	{
		this.relativeFolderPath = value;
	}

	// Builds a new wrapper from the non-null array entries and replaces the whole path, so [x,
	// null, y] becomes two entries. A null array yields an empty wrapper, not null.
	public void setRelativeFolderPath(BaseFolderType[] value)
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
		this.relativeFolderPath = wrapper;
	}
}
