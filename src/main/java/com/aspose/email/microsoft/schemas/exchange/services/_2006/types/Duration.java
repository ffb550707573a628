/*
 * Holds a time span as two optional XMLGregorianCalendar values, written as StartTime and then
 * EndTime.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Duration", propOrder = {
	"startTime",
	"endTime"
})
public class Duration
{
	// The two bounds are set independently; either may be null, and a null bound omits its
	// element.
	@XmlElement(name = "StartTime")
	protected XMLGregorianCalendar startTime;

	@XmlElement(name = "EndTime")
	protected XMLGregorianCalendar endTime;

	public XMLGregorianCalendar getStartTime()
	{
		return startTime;
	}

	public void setStartTime(XMLGregorianCalendar value)
	{
		this.startTime = value;
	}

	public XMLGregorianCalendar getEndTime()
	{
		return endTime;
	}

	public void setEndTime(XMLGregorianCalendar value)
	{
		this.endTime = value;
	}
}
