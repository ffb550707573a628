/*
 * Adds an EndDate element to the recurrence range base type, giving a range that stops at a fixed
 * date.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndDateRecurrenceRangeType", propOrder = {
	"endDate"
})
public class EndDateRecurrenceRangeType extends RecurrenceRangeBaseType
{
	// Null leaves EndDate out of the XML; the value is stored exactly as given.
	@XmlElement(name = "EndDate")
	protected XMLGregorianCalendar endDate;

	public XMLGregorianCalendar getEndDate()
	{
		return endDate;
	}

	public void setEndDate(XMLGregorianCalendar value)
	{
		this.endDate = value;
	}
}
