/*
 * Declares the Gmail account operations on top of the base client's token, proxy and timeout:
 * calendars and their appointments, calendar access rules, settings, free/busy queries, colors,
 * and contacts with their groups and photos. Calendars, appointments, access rules and contacts
 * are passed either by string id or as objects. Several operations come in overload pairs, where
 * the longer form takes one or two extra arguments.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The Gmail client that {@link GmailClient#getInstance} returns: calendars, appointments, access
 * rules, settings and contacts of the account.
 */
public interface IGmailClient extends IBaseGmailClient
{
	ExtendedCalendar[] listCalendars();

	/**
	 * The longer overload adds a minimum access role, passed as an int, and a showHidden flag.
	 */
	ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden);

	String createCalendar(Calendar calendar);

	/**
	 * The longer overload of createCalendar and updateCalendar adds a useColorRgbFormat flag.
	 */
	String createCalendar(Calendar calendar, boolean useColorRgbFormat);

	void updateCalendar(Calendar calendar);

	void updateCalendar(Calendar calendar, boolean useColorRgbFormat);

	ExtendedCalendar fetchCalendar(String calendarId);

	void deleteCalendar(String calendarId);

	void clearCalendar(String calendarId);

	Appointment[] listAppointments(String calendarId);

	Appointment[] listAppointmentInstances(String calendarId, String appointmentId);

	Appointment createAppointment(String calendarId, Appointment appointment);

	Appointment importAppointment(String calendarId, Appointment appointment);

	Appointment fetchAppointment(String calendarId, String appointmentId);

	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId);

	/**
	 * Same as the overload above, with an added sendNotifications flag.
	 */
	Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications);

	Appointment updateAppointment(String calendarId, Appointment appointment);

	void deleteAppointment(String calendarId, String appointmentId);

	AccessControlRule createAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule updateAccessRule(String calendarId, AccessControlRule role);

	AccessControlRule fetchAccessRule(String calendarId, String roleId);

	void deleteAccessRule(String calendarId, String roleId);

	AccessControlRule[] listAccessRules(String calendarId);

	Dictionary<String, String> getSettings();

	String getSetting(String setting);

	FreebusyResponse getFreebusyInfo(FreebusyQuery query);

	ColorsInfo getColors();

	ContactGroupCollection getAllGroups();

	Contact getContact(Contact contact);

	/**
	 * Contacts and photos can be fetched either by string (id or url) or from an existing object.
	 */
	Contact getContact(String contactId);

	ContactPhoto getPhoto(ContactPhoto photo);

	ContactPhoto getPhoto(String url);

	Contact[] getContactsFromGroup(String groupId);

	Contact[] getAllContacts();

	String createContact(Contact contact);

	String createContact(Contact contact, String emailAddress);

	void deleteContact(String contactUri);

	void updateContact(Contact contact);

	void deleteContactPhoto(ContactPhoto contactPhoto);

	ContactPhoto createContactPhoto(Contact contact, byte[] imageData);

	void updateContactPhoto(ContactPhoto contactPhoto);
}
