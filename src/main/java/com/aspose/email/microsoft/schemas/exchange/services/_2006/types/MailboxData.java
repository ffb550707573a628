/*
 * Holds one mailbox entry for XML: an address, its attendee role and an optional conflict flag,
 * written as Email, AttendeeType and ExcludeConflicts in that order by propOrder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxData", propOrder = {
	"email",
	"attendeeType",
	"excludeConflicts"
})
public class MailboxData
{
	// Email and AttendeeType are marked required in the mapping, but the setters accept null
	// without any check.
	@XmlElement(name = "Email", required = true)
	protected EmailAddress email;

	@XmlElement(name = "AttendeeType", required = true)
	protected MeetingAttendeeType attendeeType;

	@XmlElement(name = "ExcludeConflicts")
	protected Boolean excludeConflicts;

	public EmailAddress getEmail()
	{
		return email;
	}

	public void setEmail(EmailAddress value)
	{
		this.email = value;
	}

	public MeetingAttendeeType getAttendeeType()
	{
		return attendeeType;
	}

	public void setAttendeeType(MeetingAttendeeType value)
	{
		this.attendeeType = value;
	}

	// Returns the boxed flag, which is null when never set; unboxing it directly then throws
	// NullPointerException.
	public Boolean isExcludeConflicts()
	{
		return excludeConflicts;
	}

	public void setExcludeConflicts(Boolean value)
	{
		this.excludeConflicts = value;
	}
}
