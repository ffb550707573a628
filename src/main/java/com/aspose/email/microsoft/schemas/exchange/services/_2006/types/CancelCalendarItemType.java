/*
 * Response object for cancelling a calendar item. It adds one optional NewBodyContent element to
 * the fields inherited from ResponseObjectType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelCalendarItemType", propOrder = {
	"newBodyContent"
})
public class CancelCalendarItemType extends ResponseObjectType
{
	// When null, no replacement body is written, and any other content comes only from the
	// inherited fields.
	@XmlElement(name = "NewBodyContent")
	protected BodyType newBodyContent;

	public BodyType getNewBodyContent()
	{
		return newBodyContent;
	}

	public void setNewBodyContent(BodyType value)
	{
		this.newBodyContent = value;
	}
}
