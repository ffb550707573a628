/*
 * Extends the base permission with two calendar-specific elements, written in the order ReadItems,
 * then CalendarPermissionLevel. JAXB reads and writes the fields directly. Only the level is
 * required by the schema, and the read access may be absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionType", propOrder = {
	"readItems",
	"calendarPermissionLevel"
})
public class CalendarPermissionType extends BasePermissionType
{
	@XmlElement(name = "ReadItems")
	protected CalendarPermissionReadAccessType readItems;

	// Marked required in the schema, but the setter still accepts null, so callers have to assign
	// a level before marshalling.
	@XmlElement(name = "CalendarPermissionLevel", required = true)
	protected CalendarPermissionLevelType calendarPermissionLevel;

	public CalendarPermissionReadAccessType getReadItems()
	{
		return readItems;
	}

	public void setReadItems(CalendarPermissionReadAccessType value)
	{
		this.readItems = value;
	}

	// Derived only from readItems being non-null, with no separate flag, so setReadItems(null)
	// also makes this return false.
	public boolean getReadItemsSpecified()
	{
		return readItems != null;
	}

	public CalendarPermissionLevelType getCalendarPermissionLevel()
	{
		return calendarPermissionLevel;
	}

	public void setCalendarPermissionLevel(CalendarPermissionLevelType value)
	{
		this.calendarPermissionLevel = value;
	}
}
