/*
 * Holds six optional elements, Bias, Time, DayOrder, Month, DayOfWeek and Year, written in that
 * order; three getters replace an unset value with 0.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZoneTime", propOrder = {
	"bias",
	"time",
	"dayOrder",
	"month",
	"dayOfWeek",
	"year"
})
public class SerializableTimeZoneTime
{
	@XmlElement(name = "Bias")
	protected Integer bias;

	// Time and Year are kept as raw strings, and nothing here parses or checks their format.
	@XmlElement(name = "Time")
	protected String time;

	@XmlElement(name = "DayOrder")
	protected Short dayOrder;

	@XmlElement(name = "Month")
	protected Short month;

	@XmlElement(name = "DayOfWeek")
	protected DayOfWeekType dayOfWeek;

	@XmlElement(name = "Year")
	protected String year;

	// Returns a primitive int, so an unset Bias reads as 0.
	public int getBias()
	{
		if (bias == null)
		{
			return 0;
		}
		return bias;
	}

	public void setBias(Integer value)
	{
		this.bias = value;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String value)
	{
		this.time = value;
	}

	// Declared to return Short, yet an unset field still comes back as 0, because the constant 0
	// is narrowed and autoboxed to a Short. Callers never see null here.
	public Short getDayOrder()
	{
		if (dayOrder == null)
		{
			return 0;
		}
		return dayOrder;
	}

	public void setDayOrder(Short value)
	{
		this.dayOrder = value;
	}

	// Works the same as getDayOrder: an unset Month reads as 0, which cannot be told apart from a
	// stored 0.
	public Short getMonth()
	{
		if (month == null)
		{
			return 0;
		}
		return month;
	}

	public void setMonth(Short value)
	{
		this.month = value;
	}

	public DayOfWeekType getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(DayOfWeekType value)
	{
		this.dayOfWeek = value;
	}

	public String getYear()
	{
		return year;
	}

	public void setYear(String value)
	{
		this.year = value;
	}
}
