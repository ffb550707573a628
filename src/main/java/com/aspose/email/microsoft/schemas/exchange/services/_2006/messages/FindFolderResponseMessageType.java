/*
 * Response message that adds one optional RootFolder element, of type FindFolderParentType, to the
 * inherited ResponseMessageType content.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindFolderParentType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderResponseMessageType", propOrder = {
	"rootFolder"
})
public class FindFolderResponseMessageType extends ResponseMessageType
{
	// Null when the element is absent from the response, and marshalling a null value writes no
	// RootFolder element.
	@XmlElement(name = "RootFolder")
	protected FindFolderParentType rootFolder;

	public FindFolderParentType getRootFolder()
	{
		return rootFolder;
	}

	public void setRootFolder(FindFolderParentType value)
	{
		this.rootFolder = value;
	}
}
