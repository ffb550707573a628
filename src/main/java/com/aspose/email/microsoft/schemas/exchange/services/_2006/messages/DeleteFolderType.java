/*
 * Request body that names folders to delete and how to dispose of them. FolderIds is an element,
 * while DeleteType is an attribute on the request element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteFolderType", propOrder = {
	"folderIds"
})
public class DeleteFolderType extends BaseRequestType
{
	@XmlElement(name = "FolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	// The setter stores null unchecked, and a null attribute field is left out of the marshalled
	// XML.
	@XmlAttribute(name = "DeleteType", required = true)
	protected DisposalType deleteType;

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.folderIds = value;
	}

	// Replaces folderIds with a new wrapper of the non-null entries in order, so [x, null] stores
	// only x. A null array gives an empty wrapper, not null.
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

	public DisposalType getDeleteType()
	{
		return deleteType;
	}

	public void setDeleteType(DisposalType value)
	{
		this.deleteType = value;
	}
}
