/*
 * Binds the JAXB WorkingHours type, which pairs a time zone with an array of working periods. The
 * two are written in that order, and either may be null and then omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingHours", propOrder = {
	"timeZone",
	"workingPeriodArray"
})
public class WorkingHours
{
	@XmlElement(name = "TimeZone")
	protected SerializableTimeZone timeZone;

	// Holds the working periods whose start and end minutes are read against timeZone.
	@XmlElement(name = "WorkingPeriodArray")
	protected ArrayOfWorkingPeriod workingPeriodArray;

	public SerializableTimeZone getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(SerializableTimeZone value)
	{
		this.timeZone = value;
	}

	public ArrayOfWorkingPeriod getWorkingPeriodArray()
	{
		return workingPeriodArray;
	}

	public void setWorkingPeriodArray(ArrayOfWorkingPeriod value)
	{
		this.workingPeriodArray = value;
	}
}
