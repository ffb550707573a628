/*
 * Holds four optional child elements, written in the order FreeBusyViewType, MergedFreeBusy,
 * CalendarEventArray, WorkingHours as fixed by propOrder. Any field left null is omitted by JAXB.
 * The accessors neither default nor convert values.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView", propOrder = {
	"freeBusyViewType",
	"mergedFreeBusy",
	"calendarEventArray",
	"workingHours"
})
public class FreeBusyView
{
	// Kept as raw text, not an enum, so no value is checked here and callers interpret it.
	@XmlElement(name = "FreeBusyViewType")
	protected String freeBusyViewType;

	// Stored verbatim as a string. Any structure inside it is left to callers to parse.
	@XmlElement(name = "MergedFreeBusy")
	protected String mergedFreeBusy;

	@XmlElement(name = "CalendarEventArray")
	protected ArrayOfCalendarEvent calendarEventArray;

	@XmlElement(name = "WorkingHours")
	protected WorkingHours workingHours;

	public String getFreeBusyViewType()
	{
		return freeBusyViewType;
	}

	public void setFreeBusyViewType(String value)
	{
		this.freeBusyViewType = value;
	}

	public String getMergedFreeBusy()
	{
		return mergedFreeBusy;
	}

	public void setMergedFreeBusy(String value)
	{
		this.mergedFreeBusy = value;
	}

	public ArrayOfCalendarEvent getCalendarEventArray()
	{
		return calendarEventArray;
	}

	public void setCalendarEventArray(ArrayOfCalendarEvent value)
	{
		this.calendarEventArray = value;
	}

	public WorkingHours getWorkingHours()
	{
		return workingHours;
	}

	public void setWorkingHours(WorkingHours value)
	{
		this.workingHours = value;
	}
}
