/*
 * Carries one folder object inside a folder change description. The XML element name and the Java
 * class pick each other in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType", propOrder = {
	"item1"
})
public class SetFolderFieldType extends FolderChangeDescriptionType
{
	// When reading, the element name picks the class; when writing, the runtime class of item1
	// picks the name, so a CalendarFolderType is written as CalendarFolder.
	@XmlElements({
		@XmlElement(name = "Folder", type = FolderType.class),
		@XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
		@XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
	})
	protected BaseFolderType item1;

	public BaseFolderType getItem1()
	{
		return item1;
	}

	public void setItem1(BaseFolderType value)
	{
		this.item1 = value;
	}
}
