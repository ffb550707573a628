/*
 * Holds repeated CalendarPermission elements in a list that stays null until getCalendarPermission
 * first runs. That getter returns the live list, which is where callers add entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarPermissionsType", propOrder = {
	"calendarPermission"
})
public class ArrayOfCalendarPermissionsType
{
	@XmlElement(name = "CalendarPermission")
	protected List<CalendarPermissionType> calendarPermission;

	public List<CalendarPermissionType> getCalendarPermission()
	{
		if (calendarPermission == null)
		{
			calendarPermission = new ArrayList<CalendarPermissionType>();
		}
		return this.calendarPermission;
	}
}
