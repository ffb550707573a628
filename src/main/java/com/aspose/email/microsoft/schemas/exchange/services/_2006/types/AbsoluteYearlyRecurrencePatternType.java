/*
 * Adds DayOfMonth and Month elements to RecurrencePatternBaseType, written in that order per
 * propOrder. Both fields are optional and stay null when absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbsoluteYearlyRecurrencePatternType", propOrder = {
	"dayOfMonth",
	"month"
})
public class AbsoluteYearlyRecurrencePatternType extends RecurrencePatternBaseType
{
	@XmlElement(name = "DayOfMonth")
	protected Integer dayOfMonth;

	@XmlElement(name = "Month")
	protected MonthNamesType month;

	// An unset day comes back as 0, while setDayOfMonth still accepts null to clear it.
	public int getDayOfMonth()
	{
		if (dayOfMonth == null)
		{
			return 0;
		}
		return dayOfMonth;
	}

	public void setDayOfMonth(Integer value)
	{
		this.dayOfMonth = value;
	}

	public MonthNamesType getMonth()
	{
		return month;
	}

	public void setMonth(MonthNamesType value)
	{
		this.month = value;
	}
}
