/*
 * Calendar item that extends ItemType with scheduling data: identity and timing, meeting flags and
 * responses, organizer and attendee lists, conflict and adjacency info, recurrence with its first,
 * last, modified and deleted occurrences, several time-zone forms, and online-meeting fields. JAXB
 * binds the fields directly and writes them in propOrder sequence after what ItemType binds.
 * Attendee lists can be set either as a prepared wrapper or as a plain array that gets repacked.
 * The two occurrence lists are created lazily inside wrapper elements, and beforeMarshal nulls
 * them when empty so no empty wrappers are written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarItemType", propOrder = {
	"uid",
	"recurrenceId",
	"dateTimeStamp",
	"start",
	"end",
	"originalStart",
	"isAllDayEvent",
	"legacyFreeBusyStatus",
	"location",
	"when",
	"isMeeting",
	"isCancelled",
	"isRecurring",
	"meetingRequestWasSent",
	"isResponseRequested",
	"isOrganizer",
	"calendarItemType",
	"myResponseType",
	"organizer",
	"requiredAttendees",
	"optionalAttendees",
	"resources",
	"conflictingMeetingCount",
	"adjacentMeetingCount",
	"conflictingMeetings",
	"adjacentMeetings",
	"duration",
	"timeZone",
	"appointmentReplyTime",
	"appointmentSequenceNumber",
	"appointmentState",
	"recurrence",
	"firstOccurrence",
	"lastOccurrence",
	"modifiedOccurrences",
	"deletedOccurrences",
	"meetingTimeZone",
	"startTimeZone",
	"endTimeZone",
	"conferenceType",
	"allowNewTimeProposal",
	"isOnlineMeeting",
	"meetingWorkspaceUrl",
	"netShowUrl",
	"enhancedLocation",
	"startWallClock",
	"endWallClock",
	"startTimeZoneId",
	"endTimeZoneId",
	"joinOnlineMeetingUrl",
	"onlineMeetingSettings"
})
public class CalendarItemType extends ItemType
{
	// Every field here is an object type, so null marks an absent element and JAXB leaves it out
	// when writing.
	@XmlElement(name = "UID")
	protected String uid;

	@XmlElement(name = "RecurrenceId")
	protected XMLGregorianCalendar recurrenceId;

	@XmlElement(name = "DateTimeStamp")
	protected XMLGregorianCalendar dateTimeStamp;

	@XmlElement(name = "Start")
	protected XMLGregorianCalendar start;

	@XmlElement(name = "End")
	protected XMLGregorianCalendar end;

	@XmlElement(name = "OriginalStart")
	protected XMLGregorianCalendar originalStart;

	// Boxed so that absent differs from false; isIsAllDayEvent collapses the two cases, while
	// isAllDayEventSpecified keeps them apart.
	@XmlElement(name = "IsAllDayEvent")
	protected Boolean isAllDayEvent;

	@XmlElement(name = "LegacyFreeBusyStatus")
	protected LegacyFreeBusyType legacyFreeBusyStatus;

	@XmlElement(name = "Location")
	protected String location;

	@XmlElement(name = "When")
	protected String when;

	@XmlElement(name = "IsMeeting")
	protected Boolean isMeeting;

	@XmlElement(name = "IsCancelled")
	protected Boolean isCancelled;

	@XmlElement(name = "IsRecurring")
	protected Boolean isRecurring;

	@XmlElement(name = "MeetingRequestWasSent")
	protected Boolean meetingRequestWasSent;

	@XmlElement(name = "IsResponseRequested")
	protected Boolean isResponseRequested;

	@XmlElement(name = "IsOrganizer")
	protected Boolean isOrganizer;

	// Holds a CalendarItemTypeType enum value, bound to the element named CalendarItemType.
	@XmlElement(name = "CalendarItemType")
	protected CalendarItemTypeType calendarItemType;

	@XmlElement(name = "MyResponseType")
	protected ResponseTypeType myResponseType;

	@XmlElement(name = "Organizer")
	protected SingleRecipientType organizer;

	// Required attendees, optional attendees and resources share ArrayOfAttendeesType and follow
	// the same pair of setters below.
	@XmlElement(name = "RequiredAttendees")
	protected ArrayOfAttendeesType requiredAttendees;

	@XmlElement(name = "OptionalAttendees")
	protected ArrayOfAttendeesType optionalAttendees;

	@XmlElement(name = "Resources")
	protected ArrayOfAttendeesType resources;

	// The two counts are stored separately from the ConflictingMeetings and AdjacentMeetings
	// lists; nothing here keeps a count equal to its list's size.
	@XmlElement(name = "ConflictingMeetingCount")
	protected Integer conflictingMeetingCount;

	@XmlElement(name = "AdjacentMeetingCount")
	protected Integer adjacentMeetingCount;

	@XmlElement(name = "ConflictingMeetings")
	protected NonEmptyArrayOfAllItemsType conflictingMeetings;

	@XmlElement(name = "AdjacentMeetings")
	protected NonEmptyArrayOfAllItemsType adjacentMeetings;

	// Kept as a plain string; nothing in this class parses it.
	@XmlElement(name = "Duration")
	protected String duration;

	// Time-zone data appears in four independent forms: this string, MeetingTimeZone, the
	// StartTimeZone/EndTimeZone definitions, and the StartTimeZoneId/EndTimeZoneId strings.
	// Setting one form does not update the others.
	@XmlElement(name = "TimeZone")
	protected String timeZone;

	@XmlElement(name = "AppointmentReplyTime")
	protected XMLGregorianCalendar appointmentReplyTime;

	// Sequence number and state are raw Integers whose values are not interpreted in this class.
	@XmlElement(name = "AppointmentSequenceNumber")
	protected Integer appointmentSequenceNumber;

	@XmlElement(name = "AppointmentState")
	protected Integer appointmentState;

	@XmlElement(name = "Recurrence")
	protected RecurrenceType recurrence;

	@XmlElement(name = "FirstOccurrence")
	protected OccurrenceInfoType firstOccurrence;

	@XmlElement(name = "LastOccurrence")
	protected OccurrenceInfoType lastOccurrence;

	// Written as Occurrence children inside a ModifiedOccurrences wrapper. A null list omits the
	// wrapper, whereas an empty list would write an empty one, which is why beforeMarshal nulls
	// empty lists.
	@XmlElementWrapper(name = "ModifiedOccurrences")
	@XmlElement(name = "Occurrence")
	protected List<OccurrenceInfoType> modifiedOccurrences;

	// Written as DeletedOccurrence children inside a DeletedOccurrences wrapper, with the same
	// null and empty handling as modifiedOccurrences.
	@XmlElementWrapper(name = "DeletedOccurrences")
	@XmlElement(name = "DeletedOccurrence")
	protected List<DeletedOccurrenceInfoType> deletedOccurrences;

	@XmlElement(name = "MeetingTimeZone")
	protected TimeZoneType meetingTimeZone;

	@XmlElement(name = "StartTimeZone")
	protected TimeZoneDefinitionType startTimeZone;

	@XmlElement(name = "EndTimeZone")
	protected TimeZoneDefinitionType endTimeZone;

	// Raw Integer; its values are not interpreted here.
	@XmlElement(name = "ConferenceType")
	protected Integer conferenceType;

	@XmlElement(name = "AllowNewTimeProposal")
	protected Boolean allowNewTimeProposal;

	@XmlElement(name = "IsOnlineMeeting")
	protected Boolean isOnlineMeeting;

	@XmlElement(name = "MeetingWorkspaceUrl")
	protected String meetingWorkspaceUrl;

	@XmlElement(name = "NetShowUrl")
	protected String netShowUrl;

	@XmlElement(name = "EnhancedLocation")
	protected EnhancedLocationType enhancedLocation;

	// The wall-clock start and end are stored alongside Start and End, with no conversion between
	// them.
	@XmlElement(name = "StartWallClock")
	protected XMLGregorianCalendar startWallClock;

	@XmlElement(name = "EndWallClock")
	protected XMLGregorianCalendar endWallClock;

	@XmlElement(name = "StartTimeZoneId")
	protected String startTimeZoneId;

	@XmlElement(name = "EndTimeZoneId")
	protected String endTimeZoneId;

	@XmlElement(name = "JoinOnlineMeetingUrl")
	protected String joinOnlineMeetingUrl;

	@XmlElement(name = "OnlineMeetingSettings")
	protected OnlineMeetingSettingsType onlineMeetingSettings;

	public String getUID()
	{
		return uid;
	}

	public void setUID(String value)
	{
		this.uid = value;
	}

	public XMLGregorianCalendar getRecurrenceId()
	{
		return recurrenceId;
	}

	public void setRecurrenceId(XMLGregorianCalendar value)
	{
		this.recurrenceId = value;
	}

	public XMLGregorianCalendar getDateTimeStamp()
	{
		return dateTimeStamp;
	}

	public void setDateTimeStamp(XMLGregorianCalendar value)
	{
		this.dateTimeStamp = value;
	}

	public XMLGregorianCalendar getStart()
	{
		return start;
	}

	public void setStart(XMLGregorianCalendar value)
	{
		this.start = value;
	}

	// True for any non-null start, whatever its value.
	public boolean getStartSpecified()
	{
		return start != null;
	}

	public XMLGregorianCalendar getEnd()
	{
		return end;
	}

	public void setEnd(XMLGregorianCalendar value)
	{
		this.end = value;
	}

	public boolean getEndSpecified()
	{
		return end != null;
	}

	public XMLGregorianCalendar getOriginalStart()
	{
		return originalStart;
	}

	public void setOriginalStart(XMLGregorianCalendar value)
	{
		this.originalStart = value;
	}

	// Reads null as false, so an item whose IsAllDayEvent element was missing reports not all-day;
	// isAllDayEventSpecified tells that case apart from an explicit false.
	public boolean isIsAllDayEvent()
	{
		if (isAllDayEvent == null)
		{
			return false;
		}
		return isAllDayEvent;
	}

	public void setIsAllDayEvent(Boolean value)
	{
		this.isAllDayEvent = value;
	}

	// This is the presence check; the value reader is isIsAllDayEvent.
	public boolean isAllDayEventSpecified()
	{
		return isAllDayEvent != null;
	}

	public LegacyFreeBusyType getLegacyFreeBusyStatus()
	{
		return legacyFreeBusyStatus;
	}

	public void setLegacyFreeBusyStatus(LegacyFreeBusyType value)
	{
		this.legacyFreeBusyStatus = value;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String value)
	{
		this.location = value;
	}

	public String getWhen()
	{
		return when;
	}

	public void setWhen(String value)
	{
		this.when = value;
	}

	// Unlike isIsAllDayEvent, this reader and the flag readers that follow return the boxed value,
	// so callers must handle null.
	public Boolean isIsMeeting()
	{
		return isMeeting;
	}

	public void setIsMeeting(Boolean value)
	{
		this.isMeeting = value;
	}

	public Boolean isIsCancelled()
	{
		return isCancelled;
	}

	public void setIsCancelled(Boolean value)
	{
		this.isCancelled = value;
	}

	public Boolean isIsRecurring()
	{
		return isRecurring;
	}

	public void setIsRecurring(Boolean value)
	{
		this.isRecurring = value;
	}

	public Boolean isMeetingRequestWasSent()
	{
		return meetingRequestWasSent;
	}

	public void setMeetingRequestWasSent(Boolean value)
	{
		this.meetingRequestWasSent = value;
	}

	public Boolean isIsResponseRequested()
	{
		return isResponseRequested;
	}

	public void setIsResponseRequested(Boolean value)
	{
		this.isResponseRequested = value;
	}

	public Boolean isIsOrganizer()
	{
		return isOrganizer;
	}

	public void setIsOrganizer(Boolean value)
	{
		this.isOrganizer = value;
	}

	public CalendarItemTypeType getCalendarItemType()
	{
		return calendarItemType;
	}

	public void setCalendarItemType(CalendarItemTypeType value)
	{
		this.calendarItemType = value;
	}

	// Uses the same ResponseTypeType as each attendee's ResponseType.
	public ResponseTypeType getMyResponseType()
	{
		return myResponseType;
	}

	public void setMyResponseType(ResponseTypeType value)
	{
		this.myResponseType = value;
	}

	public SingleRecipientType getOrganizer()
	{
		return organizer;
	}

	public void setOrganizer(SingleRecipientType value)
	{
		this.organizer = value;
	}

	public ArrayOfAttendeesType getRequiredAttendees()
	{
		return requiredAttendees;
	}

	// Stores the given wrapper as is; passing null removes the RequiredAttendees element from the
	// output.
	public void setRequiredAttendees(ArrayOfAttendeesType value)
	{
		this.requiredAttendees = value;
	}

	// Builds a fresh ArrayOfAttendeesType, adds each non-null attendee in order to the list
	// returned by getAttendee, and replaces any previous wrapper. A null or all-null array still
	// stores an empty wrapper rather than null. For example, {a, null, b} yields a wrapper holding
	// a and then b.
	public void setRequiredAttendees(AttendeeType[] value)
	{
		ArrayOfAttendeesType wrapper = new ArrayOfAttendeesType();
		if (value != null)
		{
			for (AttendeeType v : value)
			{
				if (v != null)
				{
					wrapper.getAttendee().add(v);
				}
			}
		}
		this.requiredAttendees = wrapper;
	}

	public ArrayOfAttendeesType getOptionalAttendees()
	{
		return optionalAttendees;
	}

	public void setOptionalAttendees(ArrayOfAttendeesType value)
	{
		this.optionalAttendees = value;
	}

	// Repacks the array the same way as setRequiredAttendees, storing the result in
	// optionalAttendees.
	public void setOptionalAttendees(AttendeeType[] value)
	{
		ArrayOfAttendeesType wrapper = new ArrayOfAttendeesType();
		if (value != null)
		{
			for (AttendeeType v : value)
			{
				if (v != null)
				{
					wrapper.getAttendee().add(v);
				}
			}
		}
		this.optionalAttendees = wrapper;
	}

	public ArrayOfAttendeesType getResources()
	{
		return resources;
	}

	public void setResources(ArrayOfAttendeesType value)
	{
		this.resources = value;
	}

	// Repacks the array the same way as setRequiredAttendees, storing the result in resources.
	public void setResources(AttendeeType[] value)
	{
		ArrayOfAttendeesType wrapper = new ArrayOfAttendeesType();
		if (value != null)
		{
			for (AttendeeType v : value)
			{
				if (v != null)
				{
					wrapper.getAttendee().add(v);
				}
			}
		}
		this.resources = wrapper;
	}

	public Integer getConflictingMeetingCount()
	{
		return conflictingMeetingCount;
	}

	public void setConflictingMeetingCount(Integer value)
	{
		this.conflictingMeetingCount = value;
	}

	public Integer getAdjacentMeetingCount()
	{
		return adjacentMeetingCount;
	}

	public void setAdjacentMeetingCount(Integer value)
	{
		this.adjacentMeetingCount = value;
	}

	// ConflictingMeetings and AdjacentMeetings take only a prepared wrapper; there is no array
	// overload that repacks them.
	public NonEmptyArrayOfAllItemsType getConflictingMeetings()
	{
		return conflictingMeetings;
	}

	public void setConflictingMeetings(NonEmptyArrayOfAllItemsType value)
	{
		this.conflictingMeetings = value;
	}

	public NonEmptyArrayOfAllItemsType getAdjacentMeetings()
	{
		return adjacentMeetings;
	}

	public void setAdjacentMeetings(NonEmptyArrayOfAllItemsType value)
	{
		this.adjacentMeetings = value;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String value)
	{
		this.duration = value;
	}

	public String getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(String value)
	{
		this.timeZone = value;
	}

	public XMLGregorianCalendar getAppointmentReplyTime()
	{
		return appointmentReplyTime;
	}

	public void setAppointmentReplyTime(XMLGregorianCalendar value)
	{
		this.appointmentReplyTime = value;
	}

	public Integer getAppointmentSequenceNumber()
	{
		return appointmentSequenceNumber;
	}

	public void setAppointmentSequenceNumber(Integer value)
	{
		this.appointmentSequenceNumber = value;
	}

	public Integer getAppointmentState()
	{
		return appointmentState;
	}

	public void setAppointmentState(Integer value)
	{
		this.appointmentState = value;
	}

	public RecurrenceType getRecurrence()
	{
		return recurrence;
	}

	public void setRecurrence(RecurrenceType value)
	{
		this.recurrence = value;
	}

	// First and last occurrence are stored independently of Recurrence; nothing recomputes them
	// when Recurrence changes.
	public OccurrenceInfoType getFirstOccurrence()
	{
		return firstOccurrence;
	}

	public void setFirstOccurrence(OccurrenceInfoType value)
	{
		this.firstOccurrence = value;
	}

	public OccurrenceInfoType getLastOccurrence()
	{
		return lastOccurrence;
	}

	public void setLastOccurrence(OccurrenceInfoType value)
	{
		this.lastOccurrence = value;
	}

	// Creates the list on first call and returns the live list; adding to it is the way
	// occurrences reach the XML.
	public List<OccurrenceInfoType> getModifiedOccurrences()
	{
		if (modifiedOccurrences == null)
		{
			modifiedOccurrences = new ArrayList<OccurrenceInfoType>();
		}
		return this.modifiedOccurrences;
	}

	// Returns a snapshot array. The call also creates an empty backing list when none existed, and
	// beforeMarshal later turns that list back into null.
	public OccurrenceInfoType[] getModifiedOccurrencesArray()
	{
		return getModifiedOccurrences().toArray(new OccurrenceInfoType[0]);
	}

	// Clears the existing list in place and appends each non-null entry, so {o1, null, o2} leaves
	// [o1, o2] and null just empties the list. A reference obtained earlier from
	// getModifiedOccurrences sees the new contents.
	public void setModifiedOccurrences(OccurrenceInfoType[] value)
	{
		getModifiedOccurrences().clear();
		if (value != null)
		{
			for (OccurrenceInfoType v : value)
			{
				if (v != null)
				{
					getModifiedOccurrences().add(v);
				}
			}
		}
	}

	// Lazily created live list, handled the same way as getModifiedOccurrences.
	public List<DeletedOccurrenceInfoType> getDeletedOccurrences()
	{
		if (deletedOccurrences == null)
		{
			deletedOccurrences = new ArrayList<DeletedOccurrenceInfoType>();
		}
		return this.deletedOccurrences;
	}

	public DeletedOccurrenceInfoType[] getDeletedOccurrencesArray()
	{
		return getDeletedOccurrences().toArray(new DeletedOccurrenceInfoType[0]);
	}

	// Clears the list in place and appends the non-null entries, following the same rules as
	// setModifiedOccurrences.
	public void setDeletedOccurrences(DeletedOccurrenceInfoType[] value)
	{
		getDeletedOccurrences().clear();
		if (value != null)
		{
			for (DeletedOccurrenceInfoType v : value)
			{
				if (v != null)
				{
					getDeletedOccurrences().add(v);
				}
			}
		}
	}

	public TimeZoneType getMeetingTimeZone()
	{
		return meetingTimeZone;
	}

	public void setMeetingTimeZone(TimeZoneType value)
	{
		this.meetingTimeZone = value;
	}

	public TimeZoneDefinitionType getStartTimeZone()
	{
		return startTimeZone;
	}

	public void setStartTimeZone(TimeZoneDefinitionType value)
	{
		this.startTimeZone = value;
	}

	public TimeZoneDefinitionType getEndTimeZone()
	{
		return endTimeZone;
	}

	public void setEndTimeZone(TimeZoneDefinitionType value)
	{
		this.endTimeZone = value;
	}

	public Integer getConferenceType()
	{
		return conferenceType;
	}

	public void setConferenceType(Integer value)
	{
		this.conferenceType = value;
	}

	public Boolean isAllowNewTimeProposal()
	{
		return allowNewTimeProposal;
	}

	public void setAllowNewTimeProposal(Boolean value)
	{
		this.allowNewTimeProposal = value;
	}

	public Boolean isIsOnlineMeeting()
	{
		return isOnlineMeeting;
	}

	public void setIsOnlineMeeting(Boolean value)
	{
		this.isOnlineMeeting = value;
	}

	// The meeting URLs are kept as plain strings, and nothing in this class checks their form.
	public String getMeetingWorkspaceUrl()
	{
		return meetingWorkspaceUrl;
	}

	public void setMeetingWorkspaceUrl(String value)
	{
		this.meetingWorkspaceUrl = value;
	}

	public String getNetShowUrl()
	{
		return netShowUrl;
	}

	public void setNetShowUrl(String value)
	{
		this.netShowUrl = value;
	}

	public EnhancedLocationType getEnhancedLocation()
	{
		return enhancedLocation;
	}

	public void setEnhancedLocation(EnhancedLocationType value)
	{
		this.enhancedLocation = value;
	}

	public XMLGregorianCalendar getStartWallClock()
	{
		return startWallClock;
	}

	public void setStartWallClock(XMLGregorianCalendar value)
	{
		this.startWallClock = value;
	}

	public XMLGregorianCalendar getEndWallClock()
	{
		return endWallClock;
	}

	public void setEndWallClock(XMLGregorianCalendar value)
	{
		this.endWallClock = value;
	}

	public String getStartTimeZoneId()
	{
		return startTimeZoneId;
	}

	public void setStartTimeZoneId(String value)
	{
		this.startTimeZoneId = value;
	}

	public String getEndTimeZoneId()
	{
		return endTimeZoneId;
	}

	public void setEndTimeZoneId(String value)
	{
		this.endTimeZoneId = value;
	}

	public String getJoinOnlineMeetingUrl()
	{
		return joinOnlineMeetingUrl;
	}

	public void setJoinOnlineMeetingUrl(String value)
	{
		this.joinOnlineMeetingUrl = value;
	}

	public OnlineMeetingSettingsType getOnlineMeetingSettings()
	{
		return onlineMeetingSettings;
	}

	public void setOnlineMeetingSettings(OnlineMeetingSettingsType value)
	{
		this.onlineMeetingSettings = value;
	}

	// JAXB calls this before writing the item. ItemType's hook runs first. Then each empty
	// occurrence list is set to null, because a wrapper over an empty list writes an empty element
	// while null omits it. For example, calling getModifiedOccurrences() without adding anything
	// leaves an empty list, and ModifiedOccurrences is left out of the output. After this runs, a
	// list reference taken earlier is detached from the item, and the getters create new lists on
	// their next call.
	void beforeMarshal(Marshaller marshaller)
	{
		super.beforeMarshal(marshaller);
		if (modifiedOccurrences != null && modifiedOccurrences.isEmpty())
		{
			modifiedOccurrences = null;
		}
		if (deletedOccurrences != null && deletedOccurrences.isEmpty())
		{
			deletedOccurrences = null;
		}
	}
}
