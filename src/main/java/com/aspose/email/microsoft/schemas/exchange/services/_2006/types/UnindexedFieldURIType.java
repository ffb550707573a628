/*
 * Lists the unindexed property paths that EWS requests can name, as a JAXB enum. Each constant's
 * @XmlEnumValue string is what goes into and comes out of the XML, and value() returns that same
 * string. The text before the colon groups the paths by item kind: calendar, contacts, folder,
 * item, message and task.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UnindexedFieldURIType")
@XmlEnum
public enum UnindexedFieldURIType
{
	/**
	 * The first calendar run covers core appointment fields. Later calendar paths follow the task
	 * group, so the declaration order is not alphabetical across the whole enum.
	 */
	@XmlEnumValue("calendar:End")
	CALENDAR_END("calendar:End"),

	@XmlEnumValue("calendar:EndTimeZoneId")
	CALENDAR_END_TIME_ZONE_ID("calendar:EndTimeZoneId"),

	@XmlEnumValue("calendar:IsAllDayEvent")
	CALENDAR_IS_ALL_DAY_EVENT("calendar:IsAllDayEvent"),

	@XmlEnumValue("calendar:IsCancelled")
	CALENDAR_IS_CANCELLED("calendar:IsCancelled"),

	@XmlEnumValue("calendar:IsMeeting")
	CALENDAR_IS_MEETING("calendar:IsMeeting"),

	@XmlEnumValue("calendar:IsOrganizer")
	CALENDAR_IS_ORGANIZER("calendar:IsOrganizer"),

	@XmlEnumValue("calendar:IsRecurring")
	CALENDAR_IS_RECURRING("calendar:IsRecurring"),

	@XmlEnumValue("calendar:Location")
	CALENDAR_LOCATION("calendar:Location"),

	@XmlEnumValue("calendar:OriginalStart")
	CALENDAR_ORIGINAL_START("calendar:OriginalStart"),

	@XmlEnumValue("calendar:Recurrence")
	CALENDAR_RECURRENCE("calendar:Recurrence"),

	@XmlEnumValue("calendar:Start")
	CALENDAR_START("calendar:Start"),

	@XmlEnumValue("calendar:StartTimeZoneId")
	CALENDAR_START_TIME_ZONE_ID("calendar:StartTimeZoneId"),

	@XmlEnumValue("calendar:UID")
	CALENDAR_UID("calendar:UID"),

	/**
	 * Contact paths. Each string pairs the contacts prefix with the exact case-sensitive element
	 * name, and JAXB compares these strings literally when it unmarshals.
	 */
	@XmlEnumValue("contacts:AssistantName")
	CONTACTS_ASSISTANT_NAME("contacts:AssistantName"),

	@XmlEnumValue("contacts:Birthday")
	CONTACTS_BIRTHDAY("contacts:Birthday"),

	@XmlEnumValue("contacts:BusinessHomePage")
	CONTACTS_BUSINESS_HOME_PAGE("contacts:BusinessHomePage"),

	@XmlEnumValue("contacts:CompanyName")
	CONTACTS_COMPANY_NAME("contacts:CompanyName"),

	@XmlEnumValue("contacts:Department")
	CONTACTS_DEPARTMENT("contacts:Department"),

	@XmlEnumValue("contacts:DisplayName")
	CONTACTS_DISPLAY_NAME("contacts:DisplayName"),

	@XmlEnumValue("contacts:FileAs")
	CONTACTS_FILE_AS("contacts:FileAs"),

	@XmlEnumValue("contacts:FileAsMapping")
	CONTACTS_FILE_AS_MAPPING("contacts:FileAsMapping"),

	@XmlEnumValue("contacts:Generation")
	CONTACTS_GENERATION("contacts:Generation"),

	@XmlEnumValue("contacts:GivenName")
	CONTACTS_GIVEN_NAME("contacts:GivenName"),

	@XmlEnumValue("contacts:Initials")
	CONTACTS_INITIALS("contacts:Initials"),

	@XmlEnumValue("contacts:JobTitle")
	CONTACTS_JOB_TITLE("contacts:JobTitle"),

	@XmlEnumValue("contacts:Manager")
	CONTACTS_MANAGER("contacts:Manager"),

	@XmlEnumValue("contacts:MiddleName")
	CONTACTS_MIDDLE_NAME("contacts:MiddleName"),

	@XmlEnumValue("contacts:Nickname")
	CONTACTS_NICKNAME("contacts:Nickname"),

	@XmlEnumValue("contacts:OfficeLocation")
	CONTACTS_OFFICE_LOCATION("contacts:OfficeLocation"),

	@XmlEnumValue("contacts:PostalAddressIndex")
	CONTACTS_POSTAL_ADDRESS_INDEX("contacts:PostalAddressIndex"),

	@XmlEnumValue("contacts:Profession")
	CONTACTS_PROFESSION("contacts:Profession"),

	@XmlEnumValue("contacts:SpouseName")
	CONTACTS_SPOUSE_NAME("contacts:SpouseName"),

	@XmlEnumValue("contacts:Surname")
	CONTACTS_SURNAME("contacts:Surname"),

	@XmlEnumValue("contacts:WeddingAnniversary")
	CONTACTS_WEDDING_ANNIVERSARY("contacts:WeddingAnniversary"),

	/**
	 * folder:DisplayName is the only folder-level path here, and it is distinct from
	 * contacts:DisplayName and calendar entries despite the shared local name.
	 */
	@XmlEnumValue("folder:DisplayName")
	FOLDER_DISPLAY_NAME("folder:DisplayName"),

	/**
	 * Generic item paths, such as body, attachments, dates, size and subject, apply to any item
	 * type rather than to one kind such as messages.
	 */
	@XmlEnumValue("item:Attachments")
	ITEM_ATTACHMENTS("item:Attachments"),

	@XmlEnumValue("item:Body")
	ITEM_BODY("item:Body"),

	@XmlEnumValue("item:DateTimeCreated")
	ITEM_DATE_TIME_CREATED("item:DateTimeCreated"),

	@XmlEnumValue("item:DateTimeReceived")
	ITEM_DATE_TIME_RECEIVED("item:DateTimeReceived"),

	@XmlEnumValue("item:DateTimeSent")
	ITEM_DATE_TIME_SENT("item:DateTimeSent"),

	@XmlEnumValue("item:DisplayCc")
	ITEM_DISPLAY_CC("item:DisplayCc"),

	@XmlEnumValue("item:DisplayTo")
	ITEM_DISPLAY_TO("item:DisplayTo"),

	@XmlEnumValue("item:HasAttachments")
	ITEM_HAS_ATTACHMENTS("item:HasAttachments"),

	@XmlEnumValue("item:Importance")
	ITEM_IMPORTANCE("item:Importance"),

	@XmlEnumValue("item:InternetMessageHeaders")
	ITEM_INTERNET_MESSAGE_HEADERS("item:InternetMessageHeaders"),

	@XmlEnumValue("item:IsDraft")
	ITEM_IS_DRAFT("item:IsDraft"),

	@XmlEnumValue("item:IsFromMe")
	ITEM_IS_FROM_ME("item:IsFromMe"),

	@XmlEnumValue("item:IsResend")
	ITEM_IS_RESEND("item:IsResend"),

	@XmlEnumValue("item:IsSubmitted")
	ITEM_IS_SUBMITTED("item:IsSubmitted"),

	@XmlEnumValue("item:IsUnmodified")
	ITEM_IS_UNMODIFIED("item:IsUnmodified"),

	@XmlEnumValue("item:ItemClass")
	ITEM_ITEM_CLASS("item:ItemClass"),

	@XmlEnumValue("item:LastModifiedTime")
	ITEM_LAST_MODIFIED_TIME("item:LastModifiedTime"),

	@XmlEnumValue("item:ReminderDueBy")
	ITEM_REMINDER_DUE_BY("item:ReminderDueBy"),

	@XmlEnumValue("item:ReminderIsSet")
	ITEM_REMINDER_IS_SET("item:ReminderIsSet"),

	@XmlEnumValue("item:Size")
	ITEM_SIZE("item:Size"),

	@XmlEnumValue("item:Subject")
	ITEM_SUBJECT("item:Subject"),

	/**
	 * Message paths cover the recipient lists, sender and read state, under the message prefix.
	 */
	@XmlEnumValue("message:BccRecipients")
	MESSAGE_BCC_RECIPIENTS("message:BccRecipients"),

	@XmlEnumValue("message:CcRecipients")
	MESSAGE_CC_RECIPIENTS("message:CcRecipients"),

	@XmlEnumValue("message:From")
	MESSAGE_FROM("message:From"),

	@XmlEnumValue("message:InternetMessageId")
	MESSAGE_INTERNET_MESSAGE_ID("message:InternetMessageId"),

	@XmlEnumValue("message:IsRead")
	MESSAGE_IS_READ("message:IsRead"),

	@XmlEnumValue("message:Sender")
	MESSAGE_SENDER("message:Sender"),

	@XmlEnumValue("message:ToRecipients")
	MESSAGE_TO_RECIPIENTS("message:ToRecipients"),

	/**
	 * Task paths, from work and billing figures through dates, recurrence and status.
	 */
	@XmlEnumValue("task:ActualWork")
	TASK_ACTUAL_WORK("task:ActualWork"),

	@XmlEnumValue("task:BillingInformation")
	TASK_BILLING_INFORMATION("task:BillingInformation"),

	@XmlEnumValue("task:Companies")
	TASK_COMPANIES("task:Companies"),

	@XmlEnumValue("task:CompleteDate")
	TASK_COMPLETE_DATE("task:CompleteDate"),

	@XmlEnumValue("task:DueDate")
	TASK_DUE_DATE("task:DueDate"),

	@XmlEnumValue("task:Mileage")
	TASK_MILEAGE("task:Mileage"),

	@XmlEnumValue("task:PercentComplete")
	TASK_PERCENT_COMPLETE("task:PercentComplete"),

	@XmlEnumValue("task:Recurrence")
	TASK_RECURRENCE("task:Recurrence"),

	@XmlEnumValue("task:StartDate")
	TASK_START_DATE("task:StartDate"),

	@XmlEnumValue("task:Status")
	TASK_STATUS("task:Status"),

	@XmlEnumValue("task:TotalWork")
	TASK_TOTAL_WORK("task:TotalWork"),

	/**
	 * A second run of calendar paths begins here after the task group. Moving constants changes
	 * ordinal() and the order of values(), but not the XML text.
	 */
	@XmlEnumValue("calendar:AdjacentMeetingCount")
	CALENDAR_ADJACENT_MEETING_COUNT("calendar:AdjacentMeetingCount"),

	@XmlEnumValue("calendar:AdjacentMeetings")
	CALENDAR_ADJACENT_MEETINGS("calendar:AdjacentMeetings"),

	@XmlEnumValue("calendar:AllowNewTimeProposal")
	CALENDAR_ALLOW_NEW_TIME_PROPOSAL("calendar:AllowNewTimeProposal"),

	@XmlEnumValue("calendar:AppointmentReplyTime")
	CALENDAR_APPOINTMENT_REPLY_TIME("calendar:AppointmentReplyTime"),

	@XmlEnumValue("calendar:AppointmentSequenceNumber")
	CALENDAR_APPOINTMENT_SEQUENCE_NUMBER("calendar:AppointmentSequenceNumber"),

	@XmlEnumValue("calendar:AppointmentState")
	CALENDAR_APPOINTMENT_STATE("calendar:AppointmentState"),

	@XmlEnumValue("calendar:CalendarItemType")
	CALENDAR_CALENDAR_ITEM_TYPE("calendar:CalendarItemType"),

	@XmlEnumValue("calendar:ConferenceType")
	CALENDAR_CONFERENCE_TYPE("calendar:ConferenceType"),

	@XmlEnumValue("calendar:ConflictingMeetingCount")
	CALENDAR_CONFLICTING_MEETING_COUNT("calendar:ConflictingMeetingCount"),

	@XmlEnumValue("calendar:ConflictingMeetings")
	CALENDAR_CONFLICTING_MEETINGS("calendar:ConflictingMeetings"),

	@XmlEnumValue("calendar:DateTimeStamp")
	CALENDAR_DATE_TIME_STAMP("calendar:DateTimeStamp"),

	@XmlEnumValue("calendar:DeletedOccurrences")
	CALENDAR_DELETED_OCCURRENCES("calendar:DeletedOccurrences"),

	@XmlEnumValue("calendar:Duration")
	CALENDAR_DURATION("calendar:Duration"),

	@XmlEnumValue("calendar:EndTimeZone")
	CALENDAR_END_TIME_ZONE("calendar:EndTimeZone"),

	@XmlEnumValue("calendar:EndWallClock")
	CALENDAR_END_WALL_CLOCK("calendar:EndWallClock"),

	@XmlEnumValue("calendar:EnhancedLocation")
	CALENDAR_ENHANCED_LOCATION("calendar:EnhancedLocation"),

	@XmlEnumValue("calendar:FirstOccurrence")
	CALENDAR_FIRST_OCCURRENCE("calendar:FirstOccurrence"),

	@XmlEnumValue("calendar:IsOnlineMeeting")
	CALENDAR_IS_ONLINE_MEETING("calendar:IsOnlineMeeting"),

	@XmlEnumValue("calendar:IsResponseRequested")
	CALENDAR_IS_RESPONSE_REQUESTED("calendar:IsResponseRequested"),

	@XmlEnumValue("calendar:JoinOnlineMeetingUrl")
	CALENDAR_JOIN_ONLINE_MEETING_URL("calendar:JoinOnlineMeetingUrl"),

	@XmlEnumValue("calendar:LastOccurrence")
	CALENDAR_LAST_OCCURRENCE("calendar:LastOccurrence"),

	@XmlEnumValue("calendar:LegacyFreeBusyStatus")
	CALENDAR_LEGACY_FREE_BUSY_STATUS("calendar:LegacyFreeBusyStatus"),

	@XmlEnumValue("calendar:MeetingRequestWasSent")
	CALENDAR_MEETING_REQUEST_WAS_SENT("calendar:MeetingRequestWasSent"),

	@XmlEnumValue("calendar:MeetingTimeZone")
	CALENDAR_MEETING_TIME_ZONE("calendar:MeetingTimeZone"),

	@XmlEnumValue("calendar:MeetingWorkspaceUrl")
	CALENDAR_MEETING_WORKSPACE_URL("calendar:MeetingWorkspaceUrl"),

	@XmlEnumValue("calendar:ModifiedOccurrences")
	CALENDAR_MODIFIED_OCCURRENCES("calendar:ModifiedOccurrences"),

	@XmlEnumValue("calendar:MyResponseType")
	CALENDAR_MY_RESPONSE_TYPE("calendar:MyResponseType"),

	@XmlEnumValue("calendar:NetShowUrl")
	CALENDAR_NET_SHOW_URL("calendar:NetShowUrl"),

	@XmlEnumValue("calendar:OnlineMeetingSettings")
	CALENDAR_ONLINE_MEETING_SETTINGS("calendar:OnlineMeetingSettings"),

	@XmlEnumValue("calendar:OptionalAttendees")
	CALENDAR_OPTIONAL_ATTENDEES("calendar:OptionalAttendees"),

	@XmlEnumValue("calendar:Organizer")
	CALENDAR_ORGANIZER("calendar:Organizer"),

	@XmlEnumValue("calendar:RecurrenceId")
	CALENDAR_RECURRENCE_ID("calendar:RecurrenceId"),

	@XmlEnumValue("calendar:RequiredAttendees")
	CALENDAR_REQUIRED_ATTENDEES("calendar:RequiredAttendees"),

	@XmlEnumValue("calendar:Resources")
	CALENDAR_RESOURCES("calendar:Resources"),

	@XmlEnumValue("calendar:StartTimeZone")
	CALENDAR_START_TIME_ZONE("calendar:StartTimeZone"),

	@XmlEnumValue("calendar:StartWallClock")
	CALENDAR_START_WALL_CLOCK("calendar:StartWallClock"),

	@XmlEnumValue("calendar:TimeZone")
	CALENDAR_TIME_ZONE("calendar:TimeZone"),

	@XmlEnumValue("calendar:When")
	CALENDAR_WHEN("calendar:When");

	/**
	 * Holds the wire string for this constant. It is final and set once by the constructor.
	 */
	private final String value;

	UnindexedFieldURIType(String v)
	{
		value = v;
	}

	/**
	 * Returns the prefixed path text, for example "item:Subject" for ITEM_SUBJECT.
	 */
	public String value()
	{
		return value;
	}
}
