/*
 * Carries a folder list inside a response message for JAXB, adding one optional Folders element to
 * what ResponseMessageType maps. The list can be set as a ready wrapper or as a plain array, and
 * read back as a wrapper or as an array. Both array helpers convert between BaseFolderType[] and
 * the wrapper's live list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType", propOrder = {
	"folders"
})
public class FolderInfoResponseMessageType extends ResponseMessageType
{
	@XmlElement(name = "Folders")
	protected ArrayOfFoldersType folders;

	public ArrayOfFoldersType getFolders()
	{
		return folders;
	}

	public void setFolders(ArrayOfFoldersType value)
	{
		this.folders = value;
	}

	// Builds a new ArrayOfFoldersType holding the non-null entries in order; a null array yields
	// an empty wrapper, never a null field.
	public void setFolders(BaseFolderType[] value)
	{
		ArrayOfFoldersType wrapper = new ArrayOfFoldersType();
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

	// Returns null only when no wrapper is set; an empty wrapper gives a zero-length array. The
	// array is a snapshot, so changes to it do not reach the wrapper.
	public BaseFolderType[] getFoldersArray()
	{
		if (folders == null)
		{
			return null;
		}
		return folders.getFolderOrCalendarFolderOrContactsFolder().toArray(new BaseFolderType[0]);
	}
}
