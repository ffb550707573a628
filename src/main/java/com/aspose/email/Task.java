package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A task (RFC 5545 3.6.2, VTODO): what is to be done, by whom, when it starts and is due, and
 * how far it has come.
 */
public class Task
{
	private String subject;
	private String body;
	/**
	 * These objects are never replaced: the setters write into them with CloneTo.
	 */
	private DateTime startDateTime = new DateTime();
	private DateTime dueDateTime = new DateTime();
	private float percentComplete;
	private int priority;
	private MailAddress organizer;
	/**
	 * Starts empty, not null. The setters accept any value as given.
	 */
	private MailAddressCollection attendees = new MailAddressCollection();
	private AttachmentCollection attachments = new AttachmentCollection();
	private String uniqueId;
	private String relatedTo;
	private int sequenceId;
	private int method;
	/**
	 * Final, so extended properties are added to this map in place.
	 */
	private final Dictionary<PropertyDescriptor, Object> propertyMap = new Dictionary<PropertyDescriptor, Object>();

	public Task()
	{
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		subject = value;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String value)
	{
		body = value;
	}

	DateTime getStartDateTime()
	{
		return startDateTime;
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDateTime);
	}

	DateTime getDueDateTime()
	{
		return dueDateTime;
	}

	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDateTime);
	}

	/**
	 * Gets how much of the task is done, in percent.
	 */
	public float getPercentComplete()
	{
		return percentComplete;
	}

	public void setPercentComplete(float value)
	{
		// The bounds are inclusive: 0 and 100 pass, 100.5 throws.
		if (value < 0 || value > 100)
			throw new AsposeArgumentOutOfRangeException("Percent complete must be in the range 0 to 100");

		percentComplete = value;
	}

	/**
	 * Gets the priority (RFC 5545 3.8.1.9): 0 undefined, 1 highest to 9 lowest.
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * Not checked against 0 to 9.
	 */
	public void setPriority(int value)
	{
		priority = value;
	}

	public MailAddress getOrganizer()
	{
		return organizer;
	}

	public void setOrganizer(MailAddress value)
	{
		organizer = value;
	}

	public MailAddressCollection getAttendees()
	{
		return attendees;
	}

	public void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}

	public AttachmentCollection getAttachments()
	{
		return attachments;
	}

	public void setAttachments(AttachmentCollection value)
	{
		attachments = value;
	}

	/**
	 * Gets the unique identifier of the task (RFC 5545 3.8.4.7, UID).
	 */
	public String getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(String value)
	{
		uniqueId = value;
	}

	/**
	 * Gets the unique identifier of the item the task relates to (RFC 5545 3.8.4.5, RELATED-TO).
	 */
	public String getRelatedTo()
	{
		return relatedTo;
	}

	public void setRelatedTo(String value)
	{
		relatedTo = value;
	}

	/**
	 * Gets the revision number of the task (RFC 5545 3.8.7.4, SEQUENCE).
	 */
	public int getSequenceId()
	{
		return sequenceId;
	}

	public void setSequenceId(int value)
	{
		sequenceId = value;
	}

	/**
	 * Gets the method of the calendar the task is sent in (see {@link AppointmentAction}).
	 */
	public int getMethod()
	{
		return method;
	}

	/**
	 * Not checked against the AppointmentAction values.
	 */
	public void setMethod(int value)
	{
		method = value;
	}

	/**
	 * Gets the extended properties of the task.
	 */
	Dictionary<PropertyDescriptor, Object> getPropertyMap()
	{
		return propertyMap;
	}
}
