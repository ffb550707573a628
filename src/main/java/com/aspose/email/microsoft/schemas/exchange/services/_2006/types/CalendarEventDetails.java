/*
 * Details for a busy period: an id, subject and location, plus five optional flags covering
 * meeting, recurring, exception, reminder and private status. All fields are bound directly, and
 * values pass through the getters and setters unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEventDetails", propOrder = {
	"id",
	"subject",
	"location",
	"isMeeting",
	"isRecurring",
	"isException",
	"isReminderSet",
	"isPrivate"
})
public class CalendarEventDetails
{
	// Bound to the upper-case element name ID. The accessors are spelled getID and setId, which
	// makes no difference to JAXB because it reads the field itself.
	@XmlElement(name = "ID")
	protected String id;

	@XmlElement(name = "Subject")
	protected String subject;

	@XmlElement(name = "Location")
	protected String location;

	@XmlElement(name = "IsMeeting")
	protected Boolean isMeeting;

	@XmlElement(name = "IsRecurring")
	protected Boolean isRecurring;

	@XmlElement(name = "IsException")
	protected Boolean isException;

	@XmlElement(name = "IsReminderSet")
	protected Boolean isReminderSet;

	@XmlElement(name = "IsPrivate")
	protected Boolean isPrivate;

	public String getID()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		this.subject = value;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String value)
	{
		this.location = value;
	}

	// This reader and the other flag readers return the boxed Boolean, so null means the element
	// was absent and must be checked before unboxing.
	public Boolean isIsMeeting()
	{
		return isMeeting;
	}

	public void setIsMeeting(Boolean value)
	{
		this.isMeeting = value;
	}

	public Boolean isIsRecurring()
	{
		return isRecurring;
	}

	public void setIsRecurring(Boolean value)
	{
		this.isRecurring = value;
	}

	public Boolean isIsException()
	{
		return isException;
	}

	public void setIsException(Boolean value)
	{
		this.isException = value;
	}

	public Boolean isIsReminderSet()
	{
		return isReminderSet;
	}

	public void setIsReminderSet(Boolean value)
	{
		this.isReminderSet = value;
	}

	public Boolean isIsPrivate()
	{
		return isPrivate;
	}

	public void setIsPrivate(Boolean value)
	{
		this.isPrivate = value;
	}
}
