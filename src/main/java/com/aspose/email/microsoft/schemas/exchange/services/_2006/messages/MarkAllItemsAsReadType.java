/*
 * Request that sets the read state of items in a set of folders: ReadFlag, SuppressReadReceipts
 * and FolderIds are written in that order and each is marked required. Folder ids can be supplied
 * either as a ready wrapper or as an array that is filtered into a fresh one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType", propOrder = {
	"readFlag",
	"suppressReadReceipts",
	"folderIds"
})
public class MarkAllItemsAsReadType extends BaseRequestType
{
	// Boxed Boolean, so an unset flag stays null and is distinguishable from false.
	@XmlElement(name = "ReadFlag", required = true)
	protected Boolean readFlag;

	@XmlElement(name = "SuppressReadReceipts", required = true)
	protected Boolean suppressReadReceipts;

	@XmlElement(name = "FolderIds", required = true)
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	public Boolean isReadFlag()
	{
		return readFlag;
	}

	public void setReadFlag(Boolean value)
	{
		this.readFlag = value;
	}

	public Boolean isSuppressReadReceipts()
	{
		return suppressReadReceipts;
	}

	public void setSuppressReadReceipts(Boolean value)
	{
		this.suppressReadReceipts = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.folderIds = value;
	}

	// Always replaces the field with a new wrapper, even for a null or all-null array, which
	// yields an empty FolderIds rather than none; null entries are dropped, so {f1, null, f2}
	// keeps two ids.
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
