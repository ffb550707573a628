/*
 * Carries the optional Start time of one deleted occurrence as an XMLGregorianCalendar, which JAXB
 * writes as a single Start element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedOccurrenceInfoType", propOrder = {
	"start"
})
public class DeletedOccurrenceInfoType
{
	// Null means the Start element is omitted on output.
	@XmlElement(name = "Start")
	protected XMLGregorianCalendar start;

	public XMLGregorianCalendar getStart()
	{
		return start;
	}

	public void setStart(XMLGregorianCalendar value)
	{
		this.start = value;
	}
}
