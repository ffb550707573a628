package com.aspose.email;

/** 
 <p>Represents the attendees of a MAPI calendar item.</p>
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection attendees;

	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/** 
	 <p>Initializes a new instance of the MapiCalendarAttendees class.</p>
	*/
	public MapiCalendarAttendees()
	{
		attendees = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	// Parses Attendees from attendees list
	MapiCalendarAttendees(MapiMessage item)
	{
		byte[] attendeeBuffer = item.tryGetPropertyData(item.getNamedPropertyTag(0x825D));

		if (attendeeBuffer != null && attendeeBuffer.length > 0)
		{
			attendees = MapiRecipientParser2.parseRecipients(attendeeBuffer);
		}
		else
		{
			attendees = new MapiRecipientCollection();
		}

		// Parse attendee flags
		Boolean notAllowProposeValue = item.getPropertyBoolean(item.getNamedPropertyTag(0x825A));
		notAllowPropose = notAllowProposeValue == null ? false : notAllowProposeValue;

		Boolean responseRequestedValue = item.getPropertyBoolean(0x0063000BL);
		responseRequested = responseRequestedValue == null ? false : responseRequestedValue;

		// Parse other recipients.
		appointmentRecipients = item.getRecipients();
	}

	/** 
	 Gets a value indicating whether the attendees to this appointment are required to provide a response.
	*/
	public boolean getResponseRequested()
	{
		return responseRequested;
	}
	/**
	 Sets a value indicating whether the attendees to this appointment are required to provide a response.
	*/
	public void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	/** 
	 Gets a value indicating whether the attendees to this appointment are not allowed to propose a new time.
	*/
	public boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}
	/**
	 Sets a value indicating whether the attendees to this appointment are not allowed to propose a new time.
	*/
	public void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	/** 
	 <p>Gets recipients of the Appointment.</p>
	*/
	public MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}
	/**
	 Sets recipients of the Appointment.
	*/
	public void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}

	void applyTo(ContentIdHeader contentIdHeader)
	{
		HeaderList headers = contentIdHeader.getProperties();

		if (appointmentRecipients != null && appointmentRecipients.size() > 0)
		{
			for (MapiRecipient attendee : appointmentRecipients)
			{
				if (contentIdHeader.getProperty(Header.ORGANIZER) == null)
				{
					headers.addHeader(attendee.createAddressEntry(true));
				}
				else
				{
					headers.addHeader(attendee.createAddressEntry(false));
				}
			}
		}
	}
}
