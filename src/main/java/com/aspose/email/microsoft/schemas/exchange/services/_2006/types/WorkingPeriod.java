/*
 * Binds one JAXB working period: a list of weekdays plus start and end times counted in minutes.
 * The days are written as a single space-separated element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingPeriod", propOrder = {
	"dayOfWeek",
	"startTimeInMinutes",
	"endTimeInMinutes"
})
public class WorkingPeriod
{
	@XmlElement(name = "DayOfWeek")
	@XmlList
	protected List<DayOfWeekType> dayOfWeek;

	@XmlElement(name = "StartTimeInMinutes")
	protected Integer startTimeInMinutes;

	@XmlElement(name = "EndTimeInMinutes")
	protected Integer endTimeInMinutes;

	// Lazily creates an empty list and returns it live; there is no setter, so days are added
	// through this list.
	public List<DayOfWeekType> getDayOfWeek()
	{
		if (dayOfWeek == null)
		{
			dayOfWeek = new ArrayList<DayOfWeekType>();
		}
		return this.dayOfWeek;
	}

	// Returns 0 when the field is unset, so an absent StartTimeInMinutes cannot be told apart from
	// a start of 0 (midnight) through this getter.
	public int getStartTimeInMinutes()
	{
		if (startTimeInMinutes == null)
		{
			return 0;
		}
		return startTimeInMinutes;
	}

	public void setStartTimeInMinutes(Integer value)
	{
		this.startTimeInMinutes = value;
	}

	// Returns 0 when unset, just as the start getter does. A period with both fields null
	// therefore reads as running from 0 to 0.
	public int getEndTimeInMinutes()
	{
		if (endTimeInMinutes == null)
		{
			return 0;
		}
		return endTimeInMinutes;
	}

	public void setEndTimeInMinutes(Integer value)
	{
		this.endTimeInMinutes = value;
	}
}
