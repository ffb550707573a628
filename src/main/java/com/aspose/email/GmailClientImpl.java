package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailClientImpl extends GmailClient implements IGmailClient
{
	
	public GmailClientImpl(String applicationName, String password) {
		super(applicationName, password);
	}

	public GmailClientImpl(String applicationName, WebProxy proxy, String password) {
		super(applicationName, proxy, password);
	}

	public GmailClientImpl(String applicationName, String clientId, String clientSecret, String refreshToken) {
		super(applicationName, clientId, clientSecret, refreshToken);
	}

	public GmailClientImpl(String applicationName, String clientId, String clientSecret, WebProxy proxy, String refreshToken)
	{
		super(applicationName, clientId, clientSecret, proxy, refreshToken);
	}

	/**
	 * Lists all google calendars.
	 * 
	 * @return All google calendars.
	 */
	@Override
	public ExtendedCalendar[] listCalendars()
	{
		return listCalendars(0,false);
	}
	
	/**
	 * Lists google calendars.
	 * 
	 * @param minAccessRole The minimal access role of the listed calendars.
	 * @param showHidden Whether hidden calendars are listed.
	 * 
	 * @return The found google calendars.
	 */
	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden)
	{
		ListCalendarsTask task = new ListCalendarsTask(this);
			
		task.setAccessRole(minAccessRole);
		task.setIncludeAll(showHidden);		
		task.execute(); 
		
		return task.getCalendars();
	}
	
	/**
	 * Inserts an existing calendar into the user's list of calendars.
	 * 
	 * @param calendar The calendar to be inserted.
	 * @param useColorRgbFormat Whether colors are sent in RGB format.
	 * 
	 * @return An inserted calendar.
	 */
	public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat)
	{
		InsertExtendedCalendarTask task = new InsertExtendedCalendarTask(this, calendar, useColorRgbFormat);
		task.execute();
		return task.getCurrentCalendar();
	}
	
	/**
	 * Inserts a calendar.
	 * 
	 * @param calendar The calendar to be inserted.
	 * 
	 * @return An inserted calendar.
	 */
	public Calendar insertCalendar(Calendar calendar)
	{
		InsertCalendarTask task = new InsertCalendarTask(this, calendar);
		task.execute();
		return task.getCurrentCalendar();
	}
	
	/**
	 * Creates a new calendar specified by the body param to user's list of calendars.
	 * 
	 * @param calendar The calendar to be inserted
	 * 
	 * @return The id of the created calendar.
	 */
	@Override
	public String createCalendar(Calendar calendar)
	{
		return createCalendar(calendar,false);
	}
	
	/**
	 * Creates a new calendar specified by the body param to user's list of calendars.
	 * 
	 * @param calendar The calendar to be inserted
	 * @param useColorRgbFormat Whether colors are sent in RGB format.
	 * 
	 * @return The id of the created calendar.
	 */
	@Override
	public String createCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		if (calendar == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		Calendar cal = insertCalendar(calendar);
		calendar.setId(cal.getId());
		
		if (TypeConverter.isInstanceOf(calendar, ExtendedCalendar.class))
		{
			insertExtendedCalendar((ExtendedCalendar)calendar, useColorRgbFormat);
		}
		return cal.getId();
	}
	
	/**
	 * Updates the calendar.
	 * 
	 * @param calendar Calendar to be updated.
	 */
	@Override
	public void updateCalendar(Calendar calendar)
	{
		updateCalendar(calendar, false);
	}
	
	/**
	 * Updates the calendar; extended properties are updated only if default reminders are set.
	 * 
	 * @param calendar Calendar to be updated.
	 * @param useColorRgbFormat Whether colors are sent in RGB format.
	 */
	@Override
	public void updateCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		if (calendar == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		updateBasicCalendar(calendar);
		
		if (TypeConverter.isInstanceOf(calendar, ExtendedCalendar.class))
		{
			ExtendedCalendar eCal = (ExtendedCalendar) calendar;
			if (eCal.getDefaultReminders() != null && eCal.getDefaultReminders().length != 0)
			{
				updateExtendedCalendar(eCal, useColorRgbFormat);
			}
		}
	}
	
	/**
	 * Updates calendar's basic properties.
	 * 
	 * @param calendar Calendar to be updated.
	 * 
	 * @return Updated calendar.
	 */
	public Calendar updateBasicCalendar(Calendar calendar)
	{
		UpdateCalendarTask updateCalendarTask = new UpdateCalendarTask(this, calendar);
		updateCalendarTask.execute();
		return updateCalendarTask.getCurrentCalendar();
	}
	
	/**
	 * Updates calendar's extended properties.
	 * 
	 * @param calendar Calendar to be updated.
	 * @param useColorRgbFormat Whether colors are sent in RGB format.
	 * 
	 * @return Updated calendar.
	 */
	public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat)
	{
		UpdateExtendedCalendarTask updateExtendedCalendarTask = new UpdateExtendedCalendarTask(this, calendar, useColorRgbFormat);
		updateExtendedCalendarTask.execute();
		return updateExtendedCalendarTask.getCurrentCalendar();
	}

	/**
	 * Fetches calendar information by calendar id.
	 * 
	 * @param calendarId Calendar id.
	 * 
	 * @return A ExtendedCalendar.
	 */
	@Override
	public ExtendedCalendar fetchCalendar(String calendarId)
	{
		return fetchCalendarById(calendarId);
	}
	
	/**
	 * Fetches calendar information by calendar id.
	 * 
	 * @param calendarId Calendar id.
	 * 
	 * @return A ExtendedCalendar.
	 */
	public ExtendedCalendar fetchCalendarById(String calendarId)
	{
		FetchCalendarTask fetchCalendarTask = new FetchCalendarTask(this, calendarId);
		fetchCalendarTask.execute();
		return fetchCalendarTask.getCalendar();
	}

	/**
	 * Removes a calendar from the user's calendar list.
	 * 
	 * @param calendarId The id of the calendar to unsubscribe.
	 */
	public void unsubscribeCalendar(String calendarId)
	{
		new GmailListRequest(this, calendarId).execute();
	}
	
	/**
	 * Deletes an existing calendar entry.
	 * 
	 * @param calendarId The id of the calendar to delete.
	 */
	public void deleteCalendarEntry(String calendarId)
	{
		new GmailDefaultRequest(this, calendarId).execute();
	}
	
	/**
	 * Unsubscribes the calendar and then deletes its entry.
	 * 
	 * @param calendarId The id of the calendar to delete.
	 */
	@Override
	public void deleteCalendar(String calendarId)
	{
		unsubscribeCalendar(calendarId);
		deleteCalendarEntry(calendarId);
	}

	/**
	 * Clears the calendar of all data.
	 * 
	 * @param calendarId the ID of the calendar to clear.
	 */
	@Override
	public void clearCalendar(String calendarId)
	{
		new GmailRequest(this, calendarId).execute();
	}

	/**
	 * Lists all appointments
	 * 
	 * @param calendarId the id of the calendar to list appointments.
	 * 
	 * @return A Appointment array.
	 */
	@Override
	public Appointment[] listAppointments(String calendarId)
	{
		ListAppointmentsTask task = new ListAppointmentsTask(this, calendarId);
		task.execute();
		return task.getAppointments();
	}
	/**
	 * List all instances of recurrent appointment
	 * 
	 * @param calendarId the id of the calendar to list appointments.
	 * @param appointmentId the id of the recurrent appointment to list.
	 * 
	 * @return A Appointment array.
	 */
	@Override
	public Appointment[] listAppointmentInstances(String calendarId, String appointmentId)
	{
		ListAppointmentInstancesTask task = new ListAppointmentInstancesTask(this, calendarId, appointmentId);
		task.execute();
		return task.getAppointments();
	}

	/**
	 * Creates an Appointment in the calendar.
	 * 
	 * @param calendarId The id of the calendar to create appointment.
	 * @param appointment A created appointment that should be inserted to the calendar.
	 * 
	 * @return Created appointment.
	 */
	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment)
	{
		CreateAppointmentTask task = new CreateAppointmentTask(this, calendarId, appointment);		
		task.execute();
		return task.getAppointment();
	}

	/**
	 * Imports the specified appointment into the calendar.
	 * 
	 * @param calendarId The id of the calendar to import appointment.
	 * @param appointment An appointment to be imported to the specified calendar.
	 * 
	 * @return an appointment which was imported to the calendar.
	 */
	@Override
	public Appointment importAppointment(String calendarId, Appointment appointment)
	{
		AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.getAppointment();
	}

	/**
	 * Gets an existing event from the calendar
	 * 
	 * @param calendarId the id of calendar which contains appointment.
	 * @param appointmentId the id of appointment to fetch.
	 * 
	 * @return Fetched appointment.
	 */
	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId)
	{
		FetchAppointmentTask task = new FetchAppointmentTask(this, calendarId, appointmentId);
		task.execute();
		return task.getAppointment();
	}
	
	/**
     * Moves the specified event to another calendar.
     * 
     * @param sourceCalendarId the id of a calendar from which an event should be moved.
     * @param destinationCalendarId the id of a calendar in which an event should be placed.
     * @param appointmentId an id of an event to be moved.
     * 
     * @return a moved appointment.
     */
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId)
	{
		AppointmentCommand appointmentCommand = new AppointmentCommand(this, sourceCalendarId,
			destinationCalendarId, appointmentId, null);

		appointmentCommand.execute();
		return appointmentCommand.getAppointment();
	}
	
	/**
     * Moves the specified event to another calendar.
     * 
     * @param sourceCalendarId the id of a calendar from which an event should be moved.
     * @param destinationCalendarId the id of a calendar in which an event should be placed.
     * @param appointmentId an id of an event to be moved.
     * @param sendNotifications whether to send notifications about the change.
     * 
     * @return a moved appointment.
     */
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId,
			boolean sendNotifications)
	{
		AppointmentCommand appointmentCommand = new AppointmentCommand(this, sourceCalendarId,
			destinationCalendarId, appointmentId, sendNotifications);

		appointmentCommand.execute();
		return appointmentCommand.getAppointment();
	}

	/**
	 * Update an existing appointment.
	 * 
	 * @param calendarId The id of the calendar which contains appointment.
	 * @param appointment An appointment that needs to be updated in the calendar.
	 * 
	 * @return An appointment with updated information from server.
	 */
	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment)
	{
		UpdateAppointmentTask task = new UpdateAppointmentTask(this, calendarId, appointment);
		task.execute();
		return task.getAppointment();
	}

	/**
	 * Delete an existing appointment entry from the calendar
	 * 
	 * @param calendarId The id of the calendar which contains appointment.
	 * @param appointmentId The id of the appointment to be deleted.
	 */
	@Override
	public void deleteAppointment(String calendarId, String appointmentId)
	{
		new GmailAddressRequest(this, calendarId,appointmentId).execute();
	}

	/**
	 * Creates a new access control rule
	 * 
	 * @param calendarId The id of the calendar to create access rule.
	 * @param role An access control rule to create.
	 * 
	 * @return A created access control rule.
	 */
	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role)
	{
		CreateAccessRuleTask task = new CreateAccessRuleTask(this, calendarId, role);
		task.execute();
		return task.getCurrentRule();
	}
	
	/**
	 * Updates an access control rule
	 * 
	 * @param calendarId The id of the calendar which contains access rule.
	 * @param role An access control rule to update.
	 * 
	 * @return An updated access control rule.
	 */
	@Override
	public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role)
	{
		UpdateAccessRuleTask task = new UpdateAccessRuleTask(this, calendarId, role);
		task.execute();
		return task.getCurrentRule();
	}

	/**
	 * Gets an existing access control rule
	 * 
	 * @param calendarId The id of calendar which contains access control rule.
	 * @param roleId The id of the rule of interest.
	 * 
	 * @return A requested access control rule.
	 */
	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId)
	{
		AccessRuleRequest request = new AccessRuleRequest(this, calendarId, roleId);
		request.execute();
		return request.getRule();
	}

	/**
	 * Delete an existing rule
	 * 
	 * @param calendarId The ID of the accessed calendar.
	 * @param roleId The ID of the rule of interest.
	 */
	@Override
	public void deleteAccessRule(String calendarId, String roleId)
	{
		new GmailTemplateRequest(this, calendarId, roleId).execute();
	}

	/**
	 * Lists all access control rules
	 * 
	 * @param calendarId The id of the calendar which contains access rule.
	 * 
	 * @return List of access control rules.
	 */
	@Override
	public AccessControlRule[] listAccessRules(String calendarId)
	{
		AccessRuleListRequest request = new AccessRuleListRequest(this, calendarId);
		request.execute();
		return request.getItems();
	}

	/**
	 * Gets user settings
	 * 
	 * @return Settings dictionary.
	 */
	@Override
	public Dictionary<String, String> getSettings()
	{
		GetSettingsTask task = new GetSettingsTask(this);
		task.execute();
		return task.getValues();
	}
	
	/**
	 * Gets a single user setting.
	 * 
	 * @param setting The name of the setting.
	 * 
	 * @return The setting value.
	 */
	@Override
	public String getSetting(String setting)
	{
		GetSettingTask task = new GetSettingTask(this, setting);
		task.execute();
		return task.getValue();
	}

	/**
	 * Retrieve the free/busy information for a time period for specified calendars.
	 * 
	 * @param query The query information to sent to the server.
	 * 
	 * @return Freebusy information.
	 */
	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query)
	{
		GetFreebusyTask task = new GetFreebusyTask(this, query);
		task.execute();
		return task.getFreebusyResponse();
	}	

	/**
	 * Get all available calendar colors.
	 * 
	 * @return Colors information.
	 */
	@Override
	public ColorsInfo getColors() 
	{
		GetColorsTask task = new GetColorsTask(this);
		task.execute();
		return task.getColorsInfo();
	}
	
	/**
	 * Gets all groups stored in contact list.
	 * 
	 * @return A collection of found groups.
	 */
	@Override
	public ContactGroupCollection getAllGroups()
	{
		ContactGroupsRequest groupsRequest = new ContactGroupsRequest(this);
		groupsRequest.execute();
		return groupsRequest.getGroups();
	}
	    
	/**
	 * Gets the contact with all its properties defined by a default request. If contact has a
	 * photo associated with it will get the photo as well by executing ContactPhotoRequest.
	 * 
	 * @param contact A contact whose Id.GoogleID property identifies it.
	 * 
	 * @return A full contact.
	 */
	@Override
	public Contact getContact(Contact contact)
	{
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		return getContact(contact.getId().getGoogleId());
	}
	
	/**
	 * Gets the contact with all its properties defined by a default request. If contact has a
	 * photo associated with it will get the photo as well by executing ContactPhotoRequest.
	 * 
	 * @param contactId An ID that is in contact's Id.GoogleID property.
	 * 
	 * @return A full contact.
	 */
	@Override
	public Contact getContact(String contactId)
	{
		if (StringFormatter.isNullOrEmpty(contactId)) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		SingleContactRequest request = new SingleContactRequest(this, contactId);
		request.execute();
		
		Contact contact = request.getContact();
		if (contact.getPhoto() != null) {
			contact.setPhoto(getPhoto(contact.getPhoto()));
		}
		
		return request.getContact();
	}
	
	/**
	 * Gets the contacts photo.
	 * 
	 * @param photo Photo with a link on the image. The passed photo will
	 * have the photo image and format set.
	 * 
	 * @return Returns the photo and format information.
	 */
	@Override
	public ContactPhoto getPhoto(ContactPhoto photo)
	{
		if (photo == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		ContactPhoto contactPhoto = getPhoto(photo.getId().getGoogleId());
		if (contactPhoto != null) {
			photo.updateData(contactPhoto.getData());
			photo.updatePhotoImageFormat(contactPhoto.getPhotoImageFormat());
		}
		return contactPhoto;
	}
	
	/**
	 * Gets the contacts photo.
	 * 
	 * @param url Contact photo url.
	 * 
	 * @return Returns the photo and format information.
	 */
	@Override
	public ContactPhoto getPhoto(String url)
	{
		if (StringFormatter.isNullOrEmpty(url))
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		ContactPhotoRequest request = new ContactPhotoRequest(this, url);
		request.execute();
		
		return request.getPhoto();
	}
	
	/**
	 * Gets all contacts from group.
	 * 
	 * @param groupId The group id.
	 * 
	 * @return List of all contacts from group.
	 */
	@Override
	public Contact[] getContactsFromGroup(String groupId)
	{
		if (StringFormatter.isNullOrEmpty(groupId)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		
		ContactSearchRequest request = new ContactSearchRequest(this, groupId);
		request.execute();
		
		return request.getContacts();
	}
	
	/**
	 * Gets only contacts for the default account used.
	 * 
	 * @return Array of all contacts.
	 */
	@Override
	public Contact[] getAllContacts()
	{
		ContactsRequest request = new ContactsRequest(this);
		request.execute();
		
		return request.getContacts();
	}
	
	/**
	 * Creates a new contact using DefaultEmail.
	 * 
	 * @param contact Contact to be created.
	 * 
	 * @return The URI of the created contact.
	 */
	@Override
	public String createContact(Contact contact)
	{
		if (StringFormatter.isNullOrEmpty(getDefaultEmail()))
		{
			throw (getDefaultEmail() != null) ? 
				new AsposeArgumentException("Default email address is empty") : 
				new AsposeArgumentNullException("Default email address is empty");
		}
		CreateContactTask task = new CreateContactTask(this, contact, getDefaultEmail());
		task.execute();

		// Obtain the GoogleID of the created contact.
		String uri = task.getContact().getId().getGoogleId();
		contact.getId().setGoogleId(uri);
		return uri;
	}
	
	/**
	 * Creates a new contact using the given email address. If the contact has photo data,
	 * the photo is uploaded as well.
	 * 
	 * @param contact Contact to be created.
	 * @param emailAddress Email address used to create the contact.
	 * 
	 * @return The URI of the created contact.
	 */
	@Override
	public String createContact(Contact contact, String emailAddress)
	{
		if (StringFormatter.isNullOrEmpty(emailAddress))
		{
			throw (emailAddress != null) ? 
				new AsposeArgumentException("Email address is empty") : 
				new AsposeArgumentNullException("Email address is empty");			
		}
		
		CreateContactTask task = new CreateContactTask(this, contact, emailAddress);
		task.execute();

		// Obtain the GoogleID of the created contact.
		String uri = task.getContact().getId().getGoogleId();
		contact.getId().setGoogleId(uri);

		// If contact also has a photo set, then we need to upload it to the created contact
		if (contact.getPhoto() != null) {
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length != 0) {
				ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
				contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
			}
		}
		 
		return uri;
	}
	
	/**
	 * Deletes the contact by the given ID.
	 * 
	 * @param contactUri The URI of the contact to delete.
	 */
	@Override
	public void deleteContact(String contactUri)
	{
		if (StringFormatter.isNullOrEmpty(contactUri)) {
			throw (contactUri != null) ? 
				new AsposeArgumentException("Parameter can not be null") : 
				new AsposeArgumentNullException("Parameter can not be null");
		}
		new GmailQueryRequest(this,contactUri).execute();
	}
	
	/**
	 * Updates the contact and, if it has photo data, its photo.
	 * 
	 * @param contact The contact to be updated
	 */
	@Override
	public void updateContact(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		UpdateContactTask task = new UpdateContactTask(this, contact);
		task.execute();

		if (contact.getPhoto() != null) {
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length != 0) {
				updateContactPhoto(contact.getPhoto());
			}
		}
	}
	
	/**
     * Deletes the contact photo.
     * 
     * @param contactPhoto A photo to be deleted.
     */	
	@Override
	public void deleteContactPhoto(ContactPhoto contactPhoto)
	{
		String photoUrl = contactPhoto.getId().getGoogleId();
		new GmailNamedRequest(this, photoUrl).execute();
	}
	
	/**
     * Create a new photo for a contact.
     * 
     * @param contact A contact to which the new photo will be added.
     * 
     * @param imageData The image data to be uploaded.
     * 
     * @return A newly created contact photo. If you need to make changes to the contact
     * photo then use this photo.
     */
	@Override
	public ContactPhoto createContactPhoto(Contact contact, byte[] imageData)
	{
		String contactIdStr = contact.getId().getGoogleId();

		String gderived = null;
		String projection = null;

		if (!StringFormatter.isNullOrEmpty(contactIdStr))
		{
			String[] tokens = StringFormatter.split(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(contactIdStr,
					StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
					StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{})),
					StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), new String[]{}, 0);
			gderived = tokens[0];
			projection = tokens[1];
		}
		ContactPhoto contactPhoto = new ContactPhoto();
		contactPhoto.updateData(imageData);
		contactPhoto.updatePhotoImageFormat(-1);
		
		contactPhoto.getId().setGoogleId(
			StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{gderived, projection }));
		SaveContactPhotoTask task = new SaveContactPhotoTask(this, contactPhoto);
		task.execute();
		
		return contactPhoto;
	}
	
	/**
     * Uploads the given contact photo.
     * 
     * @param contactPhoto A photo to be uploaded.
     */
	@Override
	public void updateContactPhoto(ContactPhoto contactPhoto)
	{
		SaveContactPhotoTask task = new SaveContactPhotoTask(this, contactPhoto);
		task.execute();
		
	}
}
