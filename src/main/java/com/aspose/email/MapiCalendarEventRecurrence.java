package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/** 
 Holds Recurrence information for a MapiMessage.
*/
public final class MapiCalendarEventRecurrence
{
	private boolean exception;
	private DateTime clipStart = new DateTime();

	DateTime getClipStartDateTime()
	{
		return clipStart;
	}

	/** 
	 Gets the start of the clip range.
	*/
	public Date getClipStart()
	{
		return DateTime.toJava(getClipStartDateTime());
	}

	void setClipStartDateTime(DateTime value)
	{
		value.CloneTo(clipStart);
	}
/**
 Sets the start of the clip range.
*/
	public void setClipStart(Date value)
	{
		setClipStartDateTime(DateTime.fromJava(value));
	}

	private DateTime clipEnd = new DateTime();

	DateTime getClipEndDateTime()
	{
		return clipEnd;
	}

	/** 
	 Gets the end of the clip range.
	*/
	public Date getClipEnd()
	{
		return DateTime.toJava(getClipEndDateTime());
	}

	void setClipEndDateTime(DateTime value)
	{
		value.CloneTo(clipEnd);
	}
/**
 Sets the end of the clip range.
*/
	public void setClipEnd(Date value)
	{
		setClipEndDateTime(DateTime.fromJava(value));
	}

	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private MapiCalendarRecurrencePattern recurrencePattern;

	/** 
	 Gets the recurrence pattern of this event (an internal MAPI definition).
	*/
	public MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	/** 
	 Sets the recurrence pattern of this event (an internal MAPI definition).
	*/
	public void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		notifyChanged();
	}

	/** 
	 Gets the information of MapiCalendarTimeZone for the appointment.
	*/
	public MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}

	/** 
	 Sets the information of MapiCalendarTimeZone for the appointment.
	*/
	public void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		appointmentTimeZoneDefinitionRecur = value;
	}

	/** 
	 Gets the information of MapiCalendarTimeZone of the event.
	*/
	public MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}

	/** 
	 Sets the information of MapiCalendarTimeZone of the event.
	*/
	public void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}

	/** 
	 Gets whether this MapiMessage is an exception in a recurring series.
	*/
	public boolean isException()
	{
		return exception;
	}

	/** 
	 Sets whether this MapiMessage is an exception in a recurring series.
	*/
	public void setException(boolean value)
	{
		exception = value;
	}

	/** 
	 Initializes a new instance of the MapiCalendarEventRecurrence class.
	*/
	public MapiCalendarEventRecurrence()
	{
	}

	// Reads the recurrence data of a message
	MapiCalendarEventRecurrence(MapiMessage msg)
	{
		// Parse IsException
		Boolean isException = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x000A));
		exception = isException == null ? false : isException;

		// Parse ClipStart and ClipEnd
		long attributeClipStart = msg.getNamedPropertyTag(0x8235);
		DateTime[] clipStartTemp = new DateTime[]{clipStart};
		msg.fillDateTimeProperty(attributeClipStart, clipStartTemp);
		clipStartTemp[0].CloneTo(clipStart);
		long attributeClipEnd = msg.getNamedPropertyTag(0x8236);
		DateTime[] clipEndTemp = new DateTime[]{clipEnd};
		msg.fillDateTimeProperty(attributeClipEnd, clipEndTemp);
		clipEndTemp[0].CloneTo(clipEnd);

		// Parse timezone blob
		byte[] timezoneBlob = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x8233));

		if (timezoneBlob != null && timezoneBlob.length > 47)
		{
			timeZoneStruct = MapiCalendarTimeZone.parseTimeZoneStruct(timezoneBlob);

			// Get the timezone KeyName
			long attribute = msg.getNamedPropertyTag(0x8234);
			timeZoneStruct.setKeyName(msg.tryGetPropertyString(attribute));
		}

		// Parse timezone definition
		byte[] timeZoneStructBuffer = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x8260));

		if (timeZoneStructBuffer != null)
		{
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.parseTimeZoneDefinition(timeZoneStructBuffer);
		}

		// Parse recurrence pattern
		byte[] recurrencePatternBlob = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x8216));

		if (recurrencePatternBlob != null)
		{
			recurrencePattern = MapiCalendarRecurrencePatternFactory.decodeBlob(recurrencePatternBlob);
		}

		int messageIndex = 0;

		// Embedded exception messages are matched to the pattern's exceptions in order
		for (MapiAttachment attachment : msg.getAttachments())
		{
			if (attachment.getObjectData() != null 
				&& attachment.getObjectData().isOutlookMessage() 
				&& attachment.getProperties().containsKey(0x7FFE000BL) 
				&& attachment.getPropertyBoolean(0x7FFE000BL))
			{
				MemoryStream exStream = new MemoryStream();
				try
				{
					attachment.writeContent(exStream);
					MapiMessage exMessage = MapiMessage.loadFromPlainStream(exStream);

					if (StringDecoder.decode(new byte[]{}).equals(exMessage.getMessageClass()))
					{
						exMessage.setProperty(exMessage.isStoreUnicodeOk() ? new MapiProperty(0x001A001FL, TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))) : new MapiProperty(0x001A001EL, TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{}))));

						MapiCalendar item = (MapiCalendar) exMessage.toMapiMessageItem();

						if (getRecurrencePattern() != null && getRecurrencePattern().getExceptions().size() > messageIndex)
						{
							getRecurrencePattern().getExceptions().get_Item(messageIndex).parseExceptionEmbeddedMessage(item);
							messageIndex++;
						}
					}
				}
				finally
				{
					if (exStream != null)
						exStream.dispose();
				}
			}
		}
	}

        EventHandler changeHandler;

	// Creating the event installs the handler through which it is raised
	final Event<EventHandler> changed = new Event<EventHandler>()
	{
		{
			MapiCalendarEventRecurrence.this.changeHandler = new ChangedEventInvoker(this);
		}
	};

	private void notifyChanged()
	{
		if (changeHandler != null)
			changeHandler.invoke(this, null);
	}

	void writeTo(CalendarParser parser)
	{
		if (recurrencePattern != null)
		{
			if (timeZoneStruct != null)
			{
				timeZoneStruct.writeTo(parser);
			}

			ContentIdHeader metaHeader = TypeConverter.tryCast(parser.findComponent(ContainerElement.EVENT), ContentIdHeader.class);

			if (metaHeader == null)
			{
				metaHeader = new ContentIdHeader();
				parser.getComponents().add(metaHeader);
			}

			HeaderList headerList = metaHeader.getProperties();

			RecurrenceRecord recurrence = recurrencePattern.toRecurrenceRecord();

			if (recurrencePattern.getEndType() == 0x2021)
			{
				recurrence.setEndDate(new RecurrenceEndDate(clipEnd.Clone()));
			}

			headerList.addHeader(new MapiRecurrenceProperty(recurrence) );
		}
	}
}
