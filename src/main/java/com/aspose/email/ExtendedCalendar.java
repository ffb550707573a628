package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents a calendar with extended settings.
 * 
 * @see Calendar
 */
public class ExtendedCalendar extends Calendar {

    /**
     * Identifies calendar resource.
     */
    public static final String EXTENDED_CALENDAR_KIND = StringDecoder.decode(new byte[]{});

    /**
     * Identifies calendars list resource.
     */
    public static final String LIST_KIND = StringDecoder.decode(new byte[]{});

    private String summaryOverride;
    /**
     * Color identifier. 
     */
    private String colorId;

    private String backgroundColor;

    private String foregroundColor;

    private boolean hidden;

    private boolean selected;

    private int accessRole;

    private KeyValuePair<Integer, Integer>[] defaultReminders = new KeyValuePair[0];

    private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];

    private boolean primary;

    /**
     * Default constructor. 
     */
    public ExtendedCalendar()
    {
        this((String) null, (String) null, (String)null, (String) null, (String) null, (String) null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
    }

    /**
     * @param summary Calendar summary.
     */
    public ExtendedCalendar(String summary)
    {
        this((String) null, (String) null, summary, (String) null, (String) null,(String) null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
    }

    /**
     * @param id Calendar identifier.
     * @param summary Calendar summary.
     */
    public ExtendedCalendar(String id, String summary)
    {
        this(id, (String)null, summary, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
    }

    /**
     * @param summary Calendar summary.
     * @param description Calendar description.
     * @param location Calendar location.
     * @param timeZone The time zone of the calendar.
     */
    public ExtendedCalendar(String summary, String description, String location, String timeZone)
    {
        this((String)null, (String)null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
    }

    /**
     * @param id Calendar identifier.
     * @param summary Calendar summary.
     * @param description Calendar description.
     * @param location Calendar location.
     * @param timeZone The time zone of the calendar.
     */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone)
    {
        this(id, (String) null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
    }

    /**
     * @param id Calendar identifier.
     * @param summary Calendar summary.
     * @param description Calendar description.
     * @param location Calendar location.
     * @param timeZone The time zone of the calendar.
     * @param summaryOverride The summary that the authenticated user has set for this calendar.
     * @param colorId The color of the calendar.
     * @param backgroundColor The main color of the calendar in the hexadecimal format "#0088aa".
     * @param foregroundColor The foreground color of the calendar in the hexadecimal format "#ffffff".
     * @param hidden Whether the calendar is hidden.
     * @param selected Whether the calendar content shows up in the calendar UI.
     * @param accessRole The effective access role that the authenticated user has on the calendar.
     * @param defaultReminders The default reminders that the authenticated user has for this calendar.
     * @param primary Whether the calendar is the primary calendar of the authenticated user.
     */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        this(id, (String)null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }

    /**
     * @param id Calendar identifier.
     * @param eTag ETag of the resource.
     * @param summary Calendar summary.
     * @param description Calendar description.
     * @param location Calendar location.
     * @param timeZone The time zone of the calendar.
     * @param summaryOverride The summary that the authenticated user has set for this calendar.
     * @param colorId The color of the calendar.
     * @param backgroundColor The main color of the calendar in the hexadecimal format "#0088aa".
     * @param foregroundColor The foreground color of the calendar in the hexadecimal format "#ffffff".
     * @param hidden Whether the calendar is hidden.
     * @param selected Whether the calendar content shows up in the calendar UI.
     * @param accessRole The effective access role that the authenticated user has on the calendar.
     * @param defaultReminders The default reminders that the authenticated user has for this calendar.
     * @param primary Whether the calendar is the primary calendar of the authenticated user.
     */
    public ExtendedCalendar(String id, String eTag, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        super(id, eTag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);

        this.summaryOverride = summaryOverride;
        this.colorId = colorId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.hidden = hidden;
        this.selected = selected;
        this.accessRole = accessRole;
        this.defaultReminders = defaultReminders;
        this.primary = primary;
    }
    /**
     * Get the summary that the authenticated user has set for this calendar. 
     */
    public String getSummaryOverride() {
        return summaryOverride;
    }
    /**
     * Set the summary that the authenticated user has set for this calendar.
     * @param value Value to set.  
     */
    public void setSummaryOverride(String value)
    {
        summaryOverride = value;
    }


    /**
     * Get the color of the calendar. This is an ID referring to an entry in the "calendar" section of the colors definition (See the "colors" endpoint). This property is optional. 
     */
    public String getColorId() {
        return colorId;
    }
    /**
     * Set the color of the calendar. This is an ID referring to an entry in the "calendar" section of the colors definition (See the "colors" endpoint). This property is optional. 
     * @param value Value to set.
     */
    public void setColorId(String value)
    {
        colorId = value;
    }


    /**
     * Get the main color of the calendar in the hexadecimal format "#0088aa". This property supersedes the index-based colorId property.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }
    /**
     * Set the main color of the calendar in the hexadecimal format "#0088aa". This property supersedes the index-based colorId property.
     * @param value Value to set. 
     */
    public void setBackgroundColor(String value)
    {
        backgroundColor = value;
    }


    /**
     * Get the foreground color of the calendar in the hexadecimal format "#ffffff". This property supersedes the index-based colorId property.
     */
    public String getForegroundColor() {
        return foregroundColor;
    }
    /**
     * Set the foreground color of the calendar in the hexadecimal format "#ffffff". This property supersedes the index-based colorId property.
     * @param value Value to set. 
     */
    public void setForegroundColor(String value)
    {
        foregroundColor = value;
    }


    /**
     * Get a value indicating whether the calendar is hidden.
     */
    public boolean getHidden() {
        return hidden;
    }

    /**
     * Set a value indicating whether the calendar is hidden.
     * @param value Value to set. 
     */ 
    public void setHidden(boolean value)
    {
        hidden = value;
    }

    /**
     * Get a value indicating whether the calendar content shows up in the calendar UI.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Set a value indicating whether the calendar content shows up in the calendar UI.
     * @param value Value to set.
     */ 
    public void setSelected(boolean value)
    {
        selected = value;
    }


    /**
     * Get the effective access role that the authenticated user has on the calendar.
     */
    public int getAccessRole() {
        return accessRole;
    }

    /**
     * Set the effective access role that the authenticated user has on the calendar.
     * @param accessRole Value to set.
     */ 
    void setAccessRole(int accessRole)
    {
        this.accessRole = accessRole;
    }

    /**
     * Get the default reminders that the authenticated user for this calendar.
     */
    public KeyValuePair<Integer, Integer>[] getDefaultReminders() {
        return defaultReminders;
    }

    /**
     * Set the default reminders that the authenticated user for this calendar.
     * @param defaultReminders Value to set.
     */ 
    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] defaultReminders)
    {
        this.defaultReminders = defaultReminders;
    }

    /**
     * Get the notifications that the authenticated user is for this calendar.
     */
    public KeyValuePair<Integer, Integer>[] getNotificationSettings() {
        return notificationSettings;
    }

    /**
     * Set the notifications that the authenticated user is for this calendar.
     * @param notificationSettings Value to set.
     */
    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] notificationSettings)
    {
        this.notificationSettings = notificationSettings;
    }

    /**
     * Get a value indicating whether the calendar is the primary calendar of the authenticated user. 
     * In a collection list collection there can only be a single primary calendar in each collection.
     */
    public boolean getPrimary() {
        return primary;
    }

    /**
     * Set a value indicating whether the calendar is the primary calendar of the authenticated user. 
     * In a collection list collection there can only be a single primary calendar in each collection. 
     * @param value Value to set.
     */
    public void setPrimary(boolean value)
    {
        primary = value;
    }

    /**
     * Converts this instance to a string. 
     * @return String representation of this calendar.
     */ 
    @Override
    public String toString()
    {
        return new CalendarSerializer().serialize(this);
    }

}
