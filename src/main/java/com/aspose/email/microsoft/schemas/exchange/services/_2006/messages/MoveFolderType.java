/*
 * Request to move folders: per propOrder, the destination ToFolderId is written before FolderIds,
 * and both are required elements. The array setter turns a plain folder-id array into the wrapper
 * type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MoveFolderType", propOrder = {
	"toFolderId",
	"folderIds"
})
public class MoveFolderType extends BaseRequestType
{
	// Destination folder; TargetFolderIdType is separate from the BaseFolderIdType entries held in
	// folderIds.
	@XmlElement(name = "ToFolderId", required = true)
	protected TargetFolderIdType toFolderId;

	@XmlElement(name = "FolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	public TargetFolderIdType getToFolderId()
	{
		return toFolderId;
	}

	public void setToFolderId(TargetFolderIdType value)
	{
		this.toFolderId = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.folderIds = value;
	}

	// Skips null ids and always assigns a fresh wrapper, so {f1, null} gives one id and null gives
	// an empty FolderIds; earlier contents are discarded.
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
