/*
 * Response message that adds one optional RootFolder element, of type FindItemParentType, to what
 * ResponseMessageType already carries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseMessageType", propOrder = {
	"rootFolder"
})
public class FindItemResponseMessageType extends ResponseMessageType
{
	// An absent element in the XML becomes null here, and a null value is not written back out.
	@XmlElement(name = "RootFolder")
	protected FindItemParentType rootFolder;

	public FindItemParentType getRootFolder()
	{
		return rootFolder;
	}

	public void setRootFolder(FindItemParentType value)
	{
		this.rootFolder = value;
	}
}
