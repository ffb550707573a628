/*
 * Wraps repeated CalendarEvent elements. getCalendarEvent creates the list on first call and
 * returns the live list, so adding to it changes what is marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent", propOrder = {
	"calendarEvent"
})
public class ArrayOfCalendarEvent
{
	@XmlElement(name = "CalendarEvent")
	protected List<CalendarEvent> calendarEvent;

	public List<CalendarEvent> getCalendarEvent()
	{
		if (calendarEvent == null)
		{
			calendarEvent = new ArrayList<CalendarEvent>();
		}
		return this.calendarEvent;
	}
}
