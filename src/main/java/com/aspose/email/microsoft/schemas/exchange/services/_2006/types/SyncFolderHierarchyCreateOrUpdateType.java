/*
 * Holds the single folder carried by a hierarchy Create or Update entry.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyCreateOrUpdateType", propOrder = {
	"item"
})
public class SyncFolderHierarchyCreateOrUpdateType
{
	// The runtime class sets the element name when writing, and the element name sets the class
	// when reading: FolderType to Folder, CalendarFolderType to CalendarFolder, ContactsFolderType
	// to ContactsFolder.
	@XmlElements({
		@XmlElement(name = "Folder", type = FolderType.class),
		@XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
		@XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
	})
	protected BaseFolderType item;

	public BaseFolderType getItem()
	{
		return item;
	}

	public void setItem(BaseFolderType value)
	{
		this.item = value;
	}
}
