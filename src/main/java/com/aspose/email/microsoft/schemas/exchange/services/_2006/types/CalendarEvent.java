/*
 * One busy period: start and end times held as XMLGregorianCalendar values, a free/busy status and
 * an optional details block, written in that element order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEvent", propOrder = {
	"startTime",
	"endTime",
	"busyType",
	"calendarEventDetails"
})
public class CalendarEvent
{
	@XmlElement(name = "StartTime")
	protected XMLGregorianCalendar startTime;

	@XmlElement(name = "EndTime")
	protected XMLGregorianCalendar endTime;

	// Uses the same LegacyFreeBusyType enum as CalendarItemType's LegacyFreeBusyStatus.
	@XmlElement(name = "BusyType")
	protected LegacyFreeBusyType busyType;

	// Null when the details are absent, in which case no CalendarEventDetails element is written.
	@XmlElement(name = "CalendarEventDetails")
	protected CalendarEventDetails calendarEventDetails;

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

	public LegacyFreeBusyType getBusyType()
	{
		return busyType;
	}

	public void setBusyType(LegacyFreeBusyType value)
	{
		this.busyType = value;
	}

	public CalendarEventDetails getCalendarEventDetails()
	{
		return calendarEventDetails;
	}

	public void setCalendarEventDetails(CalendarEventDetails value)
	{
		this.calendarEventDetails = value;
	}
}
