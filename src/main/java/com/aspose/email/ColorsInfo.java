package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 * The colors info class stores calendar and event color information.
 *
 */
public class ColorsInfo {
    /**
     * The kind identifier.
     */
    public static final String KIND = StringDecoder.decode(new byte[] {});

    private DateTime updated = new DateTime();
    private Dictionary<String, Colors> calendar = new Dictionary<String, Colors>();
    private Dictionary<String, Colors> event = new Dictionary<String, Colors>();

    /**
     * Initialize a new instance of the {@link ColorsInfo} class.
     */
    public ColorsInfo() {
    }

    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        updated.CloneTo(this.updated);
        if (calendar != null) {
            for (KeyValuePair<String, Colors> item : calendar) {
                this.calendar.addItem(item.getKey(), item.getValue());
            }
        }

        if (event != null) {
            for (KeyValuePair<String, Colors> item : event) {
                this.event.addItem(item.getKey(), item.getValue());
            }
        }
    }

    /**
     * Initialize a new instance of the {@link ColorsInfo} class with specific values.
     * 
     * @param updated
     *            - the time of most recent change to an associated color.
     * @param calendar
     *            - {@link Dictionary} with color information.
     * @param event
     *            - {@link Dictionary} with event-specific color information.
     */
    public ColorsInfo(Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        this(DateTime.fromJava(updated), calendar, event);
    }

    DateTime getUpdatedDateTime() {
        return updated;
    }

    /**
     * Gets the time of most recent change to an associated color.
     * 
     * @return the time of most recent change.
     */
    public Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    void setUpdatedDateTime(DateTime value) {
        value.CloneTo(updated);
    }

    /**
     * Sets the time of most recent change to an associated color.
     * 
     * @param value
     *            the time of most recent change.
     */
    public void setUpdated(Date value) {
        setUpdatedDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns {@link Dictionary} with color information.
     * 
     * @return {@link Dictionary} with color information.
     */
    public Dictionary<String, Colors> getCalendar() {
        return calendar;
    }

    /**
     * Returns {@link Dictionary} with event-specific color information.
     * 
     * @return {@link Dictionary} with event-specific color information.
     */
    public Dictionary<String, Colors> getEvent() {
        return event;
    }
}
