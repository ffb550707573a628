/*
 * Models a calendar component that holds a property list, managed by ContainerElement, plus a
 * nested EventList. Typed getters look a property up by a Header id and cast it to the expected
 * class. Calendar-named getters such as getSummary or getStart just return what those typed
 * getters return. toString writes the begin marker and name, then the properties and the nested
 * list, then the end marker and name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

class ContentIdHeader extends ContainerElement
{
    // The event component (ComponentFactory makes this class for ContainerElement.EVENT)
    static final String ELEMENT_TYPE = ContainerElement.EVENT;
    static final String beginMarker = ContainerElement.openingTag;
    static final String endMarker = ContainerElement.closingTag;

    /**
     * Nested components; every constructor sets this field, and toString emits it after the
     * properties.
     */
    private EventList headers;

    public EventList getHeaders()
    {
        return headers;
    }

    public TextField getDateValue()
    {
        // Each typed getter casts whatever getProperty returns for its id, so a property of
        // another class stored under that id raises ClassCastException.
        return (TextField) getProperty(Header.TEXT_FIELD_ID);
    }

    public MailDateField getSizeValue()
    {
        return (MailDateField) getProperty(Header.MAIL_DATE_FIELD_ID);
    }

    public DateTimeField getTypeValue()
    {
        return (DateTimeField) getProperty(Header.DATE_TIME_FIELD_ID);
    }

    public StringOptionDefault getAddressValue()
    {
        return (StringOptionDefault) getProperty(Header.ADDRESS_PROPERTY_ID);
    }

    public NameProperty getNameValue()
    {
        return (NameProperty) getProperty(Header.NAME_PROPERTY_ID);
    }

    public TextSetting getIdValue()
    {
        return (TextSetting) getProperty(Header.TEXT_SETTING_ID);
    }

    public FlagProperty getFlagValue()
    {
        return (FlagProperty) getProperty(Header.FLAG_PROPERTY_ID);
    }

    public MimeTextNode getKeyValue()
    {
        return (MimeTextNode) getProperty(Header.KEY_PROPERTY_ID);
    }

    /** UID. */
    public MimeTextNode getUid()
    {
        // getUid and getUidProperty both delegate to getKeyValue, so they return the same object.
        return getKeyValue();
    }

    /** UID. */
    public MimeTextNode getUidProperty()
    {
        return getKeyValue();
    }

    /** RECURRENCE-ID. */
    public FlagProperty getRecurrenceId()
    {
        return getFlagValue();
    }

    /** ORGANIZER. */
    public OrganizerProperty getOrganizer()
    {
        return (OrganizerProperty) getProperty(Header.ORGANIZER);
    }

    /** LOCATION. */
    public StringOptionDefault getLocation()
    {
        return getAddressValue();
    }

    // The event properties under the names the calendar readers use (RFC 5545 3.6.1)

    /** SUMMARY. */
    public TextSetting getSummary()
    {
        return getIdValue();
    }

    /** DESCRIPTION. */
    public TextField getDescription()
    {
        return getDateValue();
    }

    /** DTSTART. */
    public MailDateField getStart()
    {
        return getSizeValue();
    }

    /** DTEND. */
    public DateTimeField getEndDate()
    {
        return getTypeValue();
    }

    /** The alarm components (VALARM) of the event. */
    public EventList getAlarms()
    {
        return getHeaders();
    }

    public ContentIdHeader()
    {
        // Starts with an empty nested list and one DateTextField in the property list; neither of
        // the other constructors adds a property.
        super(ELEMENT_TYPE);
        headers = new EventList();
        getProperties().add(new DateTextField());
    }

    public ContentIdHeader(HeaderList headerList)
    {
        super(ELEMENT_TYPE, headerList);
        headers = new EventList();
    }

    public ContentIdHeader(HeaderList headerList, EventList headers)
    {
        super(ELEMENT_TYPE, headerList);
        // Keeps the given EventList reference, so later changes to that list show up in getHeaders
        // and toString.
        this.headers = headers;
    }

    public String toString()
    {
        // For a component named N, the result is the begin marker, a colon, N and a new line, then
        // the appended properties and nested list, then the end marker, a colon, N and a new line.
        StringAccumulator accumulator = new StringAccumulator();
        accumulator.append(beginMarker);
        accumulator.append(':');
        accumulator.append(getName());
        accumulator.append(StringUtil.NEW_LINE);
        accumulator.append(getProperties());
        accumulator.append(getHeaders());
        accumulator.append(endMarker);
        accumulator.append(':');
        accumulator.append(getName());
        accumulator.append(StringUtil.NEW_LINE);
        return accumulator.toString();
    }

}
