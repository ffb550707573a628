package com.aspose.email;

/**
 * A to-do component of a calendar (RFC 5545 3.6.2, VTODO) and its properties.
 */
class CalendarItemContainer extends ContainerElement
{
	public CalendarItemContainer()
	{
		super(ContainerElement.TASK);
	}

	public CalendarItemContainer(HeaderList properties)
	{
		super(ContainerElement.TASK, properties);
	}

	/**
	 * Creates the component with its properties and its sub-components (alarms, RFC 5545 3.6.6).
	 */
	public CalendarItemContainer(HeaderList properties, EventList components)
	{
		super(ContainerElement.TASK, properties);
		// Field initializers run before this body, so a null argument leaves the empty list in
		// place.
		if (components != null)
			this.components = components;
	}

	private EventList components = new EventList();

	/**
	 * Gets the sub-components (alarms) of the to-do.
	 */
	public EventList getComponents()
	{
		return components;
	}

	/** PERCENT-COMPLETE (RFC 5545 3.8.1.8). */
	public IntegerValue getPercentComplete()
	{
		// Each getter casts to the class of its property; a property held as another class throws
		// ClassCastException.
		return (IntegerValue) getProperty(Header.INTEGER_VALUE_NAME);
	}

	/** DTSTART (RFC 5545 3.8.2.4). */
	public MailDateField getStartDate()
	{
		return (MailDateField) getProperty(Header.MAIL_DATE_FIELD_NAME);
	}

	/** DUE (RFC 5545 3.8.2.3). */
	public FlagField getDue()
	{
		return (FlagField) getProperty(Header.FLAG_FIELD_NAME);
	}

	/** DURATION (RFC 5545 3.8.2.5). */
	public DurationProperty getDuration()
	{
		// RFC 5545 allows DUE or DURATION on a to-do, never both.
		return (DurationProperty) getProperty(Header.DURATION);
	}

	/** COMPLETED (RFC 5545 3.8.2.1). */
	public DateTimeField getCompleted()
	{
		return (DateTimeField) getProperty(Header.DATE_TIME_FIELD_NAME);
	}

	/** DTSTAMP (RFC 5545 3.8.7.2). */
	public DateTextField getDateStamp()
	{
		return (DateTextField) getProperty(Header.DATE_TEXT_FIELD_NAME);
	}

	/** ORGANIZER (RFC 5545 3.8.4.3). */
	public OrganizerProperty getOrganizer()
	{
		return (OrganizerProperty) getProperty(Header.ORGANIZER);
	}

	/** STATUS (RFC 5545 3.8.1.11). */
	public TaskStatusField getStatus()
	{
		return (TaskStatusField) getProperty(Header.STATUS);
	}

	/** SUMMARY (RFC 5545 3.8.1.12). */
	public TextSetting getSummary()
	{
		return (TextSetting) getProperty(Header.SUMMARY);
	}

	/** DESCRIPTION (RFC 5545 3.8.1.5). */
	public TextField getDescription()
	{
		return (TextField) getProperty(Header.TEXT_FIELD_NAME);
	}
}
