/*
 * Holds a calendar permission set as a single optional CalendarPermissions element. Because JAXB
 * uses field access, the annotated field is what gets marshalled, and the getter and setter only
 * read or replace it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionSetType", propOrder = {
	"calendarPermissions"
})
public class CalendarPermissionSetType
{
	// A null value leaves this element out of the XML; the setter accepts null and keeps no copy.
	@XmlElement(name = "CalendarPermissions")
	protected ArrayOfCalendarPermissionsType calendarPermissions;

	public ArrayOfCalendarPermissionsType getCalendarPermissions()
	{
		return calendarPermissions;
	}

	public void setCalendarPermissions(ArrayOfCalendarPermissionsType value)
	{
		this.calendarPermissions = value;
	}
}
