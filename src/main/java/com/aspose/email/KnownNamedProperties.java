/*
 * Declares each named MAPI property as a descriptor built from its canonical name, its identifier
 * within a property set, its value type and that set, and gathers all of them in NAMED_PROPERTIES.
 * Most use PidLidPropertyDescriptor with a numeric long id. The last three use
 * PidNamePropertyDescriptor with a string name in the public strings set. As interface fields they
 * are implicitly public static final and are built once, when the interface is first initialized.
 * The constants are grouped by property set: address, common, appointment, meeting, task, note,
 * then public strings.
 */
package com.aspose.email;

/**
 * The known named MAPI properties (property set + long id or name), as constants of {@link KnownPropertyList}.
 * They stand in an interface of their own so that the property sets are read only when a named property is used:
 * looking up the tagged properties does not need them.
 */
interface KnownNamedProperties
{
	/**
	 * A named property is identified by the pair of property set and long id, and the same long id
	 * in another set names a different property, so both values must be kept exactly as declared.
	 */
	PidLidPropertyDescriptor FILE_UNDER = new PidLidPropertyDescriptor("PidLidFileUnder", 0x8005L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	/**
	 * File under id is the numeric companion of file under, typed PT_LONG, at the next long id.
	 */
	PidLidPropertyDescriptor FILE_UNDER_ID = new PidLidPropertyDescriptor("PidLidFileUnderId", 0x8006L, MapiPropertyType.PT_LONG, KnownPropertySets.ADDRESS);
	/**
	 * Postal address id is a PT_LONG code, unlike the address strings that follow it.
	 */
	PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor("PidLidPostalAddressId", 0x8022L, MapiPropertyType.PT_LONG, KnownPropertySets.ADDRESS);
	/**
	 * Home, work and other addresses take consecutive ids 0x801A, 0x801B and 0x801C, all as
	 * strings.
	 */
	PidLidPropertyDescriptor HOME_ADDRESS = new PidLidPropertyDescriptor("PidLidHomeAddress", 0x801AL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS = new PidLidPropertyDescriptor("PidLidWorkAddress", 0x801BL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor OTHER_ADDRESS = new PidLidPropertyDescriptor("PidLidOtherAddress", 0x801CL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	/**
	 * The parts of the work address run from 0x8045 to 0x804A in this order: street, city, state,
	 * postal code, country, post office box.
	 */
	PidLidPropertyDescriptor WORK_ADDRESS_STREET = new PidLidPropertyDescriptor("PidLidWorkAddressStreet", 0x8045L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_CITY = new PidLidPropertyDescriptor("PidLidWorkAddressCity", 0x8046L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_STATE = new PidLidPropertyDescriptor("PidLidWorkAddressState", 0x8047L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_POSTAL_CODE = new PidLidPropertyDescriptor("PidLidWorkAddressPostalCode", 0x8048L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY = new PidLidPropertyDescriptor("PidLidWorkAddressCountry", 0x8049L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = new PidLidPropertyDescriptor("PidLidWorkAddressPostOfficeBox", 0x804AL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor INSTANT_MESSAGING_ADDRESS = new PidLidPropertyDescriptor("PidLidInstantMessagingAddress", 0x8062L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	/**
	 * Email 1 slot: display name at 0x8080, then address type, address, original display name and
	 * original entry id at 0x8082 to 0x8085; the entry id is PT_BINARY and the rest are
	 * PT_UNICODE.
	 */
	PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail1DisplayName", 0x8080L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail1AddressType", 0x8082L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail1EmailAddress", 0x8083L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail1OriginalDisplayName", 0x8084L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail1OriginalEntryId", 0x8085L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	/**
	 * Email 2 repeats the Email 1 layout 0x10 higher, so 0x8080 + 0x10 = 0x8090 for its display
	 * name and 0x8082 + 0x10 = 0x8092 for its address type.
	 */
	PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail2DisplayName", 0x8090L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail2AddressType", 0x8092L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail2EmailAddress", 0x8093L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail2OriginalDisplayName", 0x8094L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail2OriginalEntryId", 0x8095L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	/**
	 * Email 3 is another 0x10 higher, starting at 0x80A0 and ending with its binary entry id at
	 * 0x80A5.
	 */
	PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail3DisplayName", 0x80A0L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail3AddressType", 0x80A2L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail3EmailAddress", 0x80A3L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail3OriginalDisplayName", 0x80A4L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail3OriginalEntryId", 0x80A5L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	/**
	 * Fax slots use the same layout from address type through original entry id, at 0x80B2, 0x80C2
	 * and 0x80D2, again 0x10 apart.
	 */
	PidLidPropertyDescriptor FAX_1_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax1AddressType", 0x80B2L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax1EmailAddress", 0x80B3L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax1OriginalDisplayName", 0x80B4L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax1OriginalEntryId", 0x80B5L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_2_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax2AddressType", 0x80C2L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax2EmailAddress", 0x80C3L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax2OriginalDisplayName", 0x80C4L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax2OriginalEntryId", 0x80C5L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_3_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax3AddressType", 0x80D2L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax3EmailAddress", 0x80D3L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax3OriginalDisplayName", 0x80D4L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor FAX_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax3OriginalEntryId", 0x80D5L, MapiPropertyType.PT_BINARY, KnownPropertySets.ADDRESS);
	/**
	 * Free/busy location still belongs to the address set and sits between the fax slots and the
	 * country codes.
	 */
	PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor("PidLidFreeBusyLocation", 0x80D8L, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	/**
	 * Country codes for home, work and other addresses take 0x80DA to 0x80DC, in the same order as
	 * the address strings at 0x801A to 0x801C.
	 */
	PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidHomeAddressCountryCode", 0x80DAL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidWorkAddressCountryCode", 0x80DBL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidOtherAddressCountryCode", 0x80DCL, MapiPropertyType.PT_UNICODE, KnownPropertySets.ADDRESS);
	/**
	 * From here on the descriptors use the common set; reminder time is PT_SYSTIME and reminder
	 * set is PT_BOOLEAN.
	 */
	PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor("PidLidReminderTime", 0x8502L, MapiPropertyType.PT_SYSTIME, KnownPropertySets.COMMON);
	PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor("PidLidReminderSet", 0x8503L, MapiPropertyType.PT_BOOLEAN, KnownPropertySets.COMMON);
	/**
	 * Verb stream carries raw bytes (PT_BINARY), not text.
	 */
	PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor("PidLidVerbStream", 0x8520L, MapiPropertyType.PT_BINARY, KnownPropertySets.COMMON);
	/**
	 * Flag request, mileage and billing are plain strings in the common set, at 0x8530, 0x8534 and
	 * 0x8535.
	 */
	PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor("PidLidFlagRequest", 0x8530L, MapiPropertyType.PT_UNICODE, KnownPropertySets.COMMON);
	PidLidPropertyDescriptor MILEAGE = new PidLidPropertyDescriptor("PidLidMileage", 0x8534L, MapiPropertyType.PT_UNICODE, KnownPropertySets.COMMON);
	PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor("PidLidBilling", 0x8535L, MapiPropertyType.PT_UNICODE, KnownPropertySets.COMMON);
	/**
	 * Companies is multi-valued (PT_MV_UNICODE), so its value is a list of strings rather than a
	 * single one.
	 */
	PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor("PidLidCompanies", 0x8539L, MapiPropertyType.PT_MV_UNICODE, KnownPropertySets.COMMON);
	PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor("PidLidFlagString", 0x85C0L, MapiPropertyType.PT_LONG, KnownPropertySets.COMMON);
	/**
	 * Appointment set: busy status and intended busy status are PT_LONG codes, location is a
	 * string and the subtype is a boolean.
	 */
	PidLidPropertyDescriptor BUSY_STATUS = new PidLidPropertyDescriptor("PidLidBusyStatus", 0x8205L, MapiPropertyType.PT_LONG, KnownPropertySets.APPOINTMENT);
	PidLidPropertyDescriptor LOCATION = new PidLidPropertyDescriptor("PidLidLocation", 0x8208L, MapiPropertyType.PT_UNICODE, KnownPropertySets.APPOINTMENT);
	PidLidPropertyDescriptor APPOINTMENT_SUB_TYPE = new PidLidPropertyDescriptor("PidLidAppointmentSubType", 0x8215L, MapiPropertyType.PT_BOOLEAN, KnownPropertySets.APPOINTMENT);
	PidLidPropertyDescriptor RESPONSE_STATUS = new PidLidPropertyDescriptor("PidLidResponseStatus", 0x8218L, MapiPropertyType.PT_LONG, KnownPropertySets.APPOINTMENT);
	PidLidPropertyDescriptor INTENDED_BUSY_STATUS = new PidLidPropertyDescriptor("PidLidIntendedBusyStatus", 0x8224L, MapiPropertyType.PT_LONG, KnownPropertySets.APPOINTMENT);
	/**
	 * Recurrence pattern is declared as a string property, unlike the binary properties elsewhere
	 * in this list.
	 */
	PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor("PidLidRecurrencePattern", 0x8232L, MapiPropertyType.PT_UNICODE, KnownPropertySets.APPOINTMENT);
	/**
	 * Meeting set ids are small, 0x0003 and 0x0023, instead of falling in the 0x8000 range used by
	 * the other sets; both object ids are PT_BINARY.
	 */
	PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor("PidLidGlobalObjectId", 0x0003L, MapiPropertyType.PT_BINARY, KnownPropertySets.MEETING);
	PidLidPropertyDescriptor CLEAN_GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor("PidLidCleanGlobalObjectId", 0x0023L, MapiPropertyType.PT_BINARY, KnownPropertySets.MEETING);
	/**
	 * Task set: status and the two effort values are PT_LONG, percent complete is PT_DOUBLE, and
	 * the start, due and completed dates are PT_SYSTIME.
	 */
	PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor("PidLidTaskStatus", 0x8101L, MapiPropertyType.PT_LONG, KnownPropertySets.TASK);
	PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor("PidLidPercentComplete", 0x8102L, MapiPropertyType.PT_DOUBLE, KnownPropertySets.TASK);
	PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor("PidLidTaskStartDate", 0x8104L, MapiPropertyType.PT_SYSTIME, KnownPropertySets.TASK);
	PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor("PidLidTaskDueDate", 0x8105L, MapiPropertyType.PT_SYSTIME, KnownPropertySets.TASK);
	/**
	 * The completed date at 0x810F sits just below the effort values at 0x8110 and 0x8111.
	 */
	PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor("PidLidTaskDateCompleted", 0x810FL, MapiPropertyType.PT_SYSTIME, KnownPropertySets.TASK);
	PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor("PidLidTaskActualEffort", 0x8110L, MapiPropertyType.PT_LONG, KnownPropertySets.TASK);
	PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor("PidLidTaskEstimatedEffort", 0x8111L, MapiPropertyType.PT_LONG, KnownPropertySets.TASK);
	/**
	 * Note set: color, width, height and the X and Y position are all PT_LONG, at 0x8B00 and at
	 * 0x8B02 to 0x8B05.
	 */
	PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor("PidLidNoteColor", 0x8B00L, MapiPropertyType.PT_LONG, KnownPropertySets.NOTE);
	PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor("PidLidNoteWidth", 0x8B02L, MapiPropertyType.PT_LONG, KnownPropertySets.NOTE);
	PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor("PidLidNoteHeight", 0x8B03L, MapiPropertyType.PT_LONG, KnownPropertySets.NOTE);
	PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor("PidLidNoteX", 0x8B04L, MapiPropertyType.PT_LONG, KnownPropertySets.NOTE);
	PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor("PidLidNoteY", 0x8B05L, MapiPropertyType.PT_LONG, KnownPropertySets.NOTE);
	/**
	 * Public strings entries are identified by a string name instead of a long id, so they use
	 * PidNamePropertyDescriptor; the first argument is the canonical name and the second is the
	 * property's name within the set.
	 */
	PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor("PidNameCalendarUid", "urn:schemas:calendar:uid", MapiPropertyType.PT_UNICODE, KnownPropertySets.PUBLIC_STRINGS);
	/**
	 * Geo latitude is stored as a PT_DOUBLE.
	 */
	PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = new PidNamePropertyDescriptor("PidNameCalendarGeoLatitude", "urn:schemas:calendar:geolatitude", MapiPropertyType.PT_DOUBLE, KnownPropertySets.PUBLIC_STRINGS);
	/**
	 * Keywords is multi-valued like companies. Every descriptor declared here is also listed in
	 * NAMED_PROPERTIES, in declaration order, so a new descriptor must be added to both places to
	 * be counted among the named properties.
	 */
	PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor("PidNameKeywords", "Keywords", MapiPropertyType.PT_MV_UNICODE, KnownPropertySets.PUBLIC_STRINGS);

	/** All the named properties above. */
	PropertyDescriptor[] NAMED_PROPERTIES = new PropertyDescriptor[] {
		FILE_UNDER,
		FILE_UNDER_ID,
		POSTAL_ADDRESS_ID,
		HOME_ADDRESS,
		WORK_ADDRESS,
		OTHER_ADDRESS,
		WORK_ADDRESS_STREET,
		WORK_ADDRESS_CITY,
		WORK_ADDRESS_STATE,
		WORK_ADDRESS_POSTAL_CODE,
		WORK_ADDRESS_COUNTRY,
		WORK_ADDRESS_POST_OFFICE_BOX,
		INSTANT_MESSAGING_ADDRESS,
		EMAIL_1_DISPLAY_NAME,
		EMAIL_1_ADDRESS_TYPE,
		EMAIL_1_EMAIL_ADDRESS,
		EMAIL_1_ORIGINAL_DISPLAY_NAME,
		EMAIL_1_ORIGINAL_ENTRY_ID,
		EMAIL_2_DISPLAY_NAME,
		EMAIL_2_ADDRESS_TYPE,
		EMAIL_2_EMAIL_ADDRESS,
		EMAIL_2_ORIGINAL_DISPLAY_NAME,
		EMAIL_2_ORIGINAL_ENTRY_ID,
		EMAIL_3_DISPLAY_NAME,
		EMAIL_3_ADDRESS_TYPE,
		EMAIL_3_EMAIL_ADDRESS,
		EMAIL_3_ORIGINAL_DISPLAY_NAME,
		EMAIL_3_ORIGINAL_ENTRY_ID,
		FAX_1_ADDRESS_TYPE,
		FAX_1_EMAIL_ADDRESS,
		FAX_1_ORIGINAL_DISPLAY_NAME,
		FAX_1_ORIGINAL_ENTRY_ID,
		FAX_2_ADDRESS_TYPE,
		FAX_2_EMAIL_ADDRESS,
		FAX_2_ORIGINAL_DISPLAY_NAME,
		FAX_2_ORIGINAL_ENTRY_ID,
		FAX_3_ADDRESS_TYPE,
		FAX_3_EMAIL_ADDRESS,
		FAX_3_ORIGINAL_DISPLAY_NAME,
		FAX_3_ORIGINAL_ENTRY_ID,
		FREE_BUSY_LOCATION,
		HOME_ADDRESS_COUNTRY_CODE,
		WORK_ADDRESS_COUNTRY_CODE,
		OTHER_ADDRESS_COUNTRY_CODE,
		REMINDER_TIME,
		REMINDER_SET,
		VERB_STREAM,
		FLAG_REQUEST,
		MILEAGE,
		BILLING,
		COMPANIES,
		FLAG_STRING,
		BUSY_STATUS,
		LOCATION,
		APPOINTMENT_SUB_TYPE,
		RESPONSE_STATUS,
		INTENDED_BUSY_STATUS,
		RECURRENCE_PATTERN,
		GLOBAL_OBJECT_ID,
		CLEAN_GLOBAL_OBJECT_ID,
		TASK_STATUS,
		PERCENT_COMPLETE,
		TASK_START_DATE,
		TASK_DUE_DATE,
		TASK_DATE_COMPLETED,
		TASK_ACTUAL_EFFORT,
		TASK_ESTIMATED_EFFORT,
		NOTE_COLOR,
		NOTE_WIDTH,
		NOTE_HEIGHT,
		NOTE_X,
		NOTE_Y,
		CALENDAR_UID,
		CALENDAR_GEO_LATITUDE,
		KEYWORDS
	};
}
