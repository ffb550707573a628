/*
 * Wraps repeated Attendee elements in a list that getAttendee creates on first call and returns
 * live. With no setter, callers add entries to that list, and a list that is never touched stays
 * null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAttendeesType", propOrder = {
	"attendee"
})
public class ArrayOfAttendeesType
{
	@XmlElement(name = "Attendee")
	protected List<AttendeeType> attendee;

	public List<AttendeeType> getAttendee()
	{
		if (attendee == null)
		{
			attendee = new ArrayList<AttendeeType>();
		}
		return this.attendee;
	}
}
