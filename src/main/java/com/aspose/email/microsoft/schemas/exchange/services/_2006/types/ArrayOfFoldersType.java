/*
 * Keeps a mixed, ordered list of plain, calendar and contacts folders under one field. The list
 * getter creates the list on first use, and add, get and size each go through that getter. Calling
 * get on an empty list throws IndexOutOfBoundsException, as ArrayList does.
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
@XmlType(name = "ArrayOfFoldersType", propOrder = {
	"folder"
})
public class ArrayOfFoldersType
{
	// Each element name is tied to a class, so the XML name chooses the object type on read and
	// the object's class chooses the name on write.
	@XmlElements({
		@XmlElement(name = "Folder", type = FolderType.class),
		@XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
		@XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
	})
	protected List<BaseFolderType> folder;

	public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder()
	{
		if (folder == null)
		{
			folder = new ArrayList<BaseFolderType>();
		}
		return this.folder;
	}

	public BaseFolderType add(BaseFolderType value)
	{
		getFolderOrCalendarFolderOrContactsFolder().add(value);
		return value;
	}

	public BaseFolderType get(int index)
	{
		return getFolderOrCalendarFolderOrContactsFolder().get(index);
	}

	public int size()
	{
		return getFolderOrCalendarFolderOrContactsFolder().size();
	}
}
