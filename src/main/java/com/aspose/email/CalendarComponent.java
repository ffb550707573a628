/*
 * Models a calendar container element that fetches its sub-properties by key, casts them to typed
 * fields, and also owns a list of events. toString writes a block: a BEGIN line with the element
 * name, the text of the property list, the text of the event list, then an END line. The
 * no-argument constructor seeds one DateTextField property, and the header constructors do not.
 */
package com.aspose.email;

class CalendarComponent extends ContainerElement {
    static final String COMPONENT_NAME = StringDecoder.decode(new byte[]{});
    // toString writes the same lines as ContainerElement.toString, which opens and closes with these
    static final String BEGIN = openingTag;
    static final String END = closingTag;
    /**
     * Starts as an empty list. Only the three-argument constructor replaces it, with the caller's
     * list as given.
     */
    private EventList eventList = new EventList();

    public EventList getEventList() {
        return eventList;
    }

    /**
     * Each getter looks up one property key and casts the result, so a property of another class
     * stored under that key fails with a ClassCastException.
     */
    public DefaultItem getDefaultItem() {
        return (DefaultItem) getProperty(PropertyKeys.DEFAULT_ITEM);
    }

    public TextField getTextField() {
        return (TextField) getProperty(PropertyKeys.TEXT_FIELD);
    }

    public MailDateField getMailDateField() {
        return (MailDateField) getProperty(PropertyKeys.MAIL_DATE_FIELD);
    }

    public AlertDescriptor getAlertDescriptor() {
        return (AlertDescriptor) getProperty(PropertyKeys.ALERT_DESCRIPTOR);
    }

    public CustomField getCustomField() {
        return (CustomField) getProperty(PropertyKeys.CUSTOM_FIELD);
    }

    public IntegerValue getIntegerValue() {
        return (IntegerValue) getProperty(PropertyKeys.INTEGER_VALUE);
    }

    public CategoryField getCategoryField() {
        return (CategoryField) getProperty(PropertyKeys.CATEGORY_FIELD);
    }

    public TextSetting getTextSetting() {
        return (TextSetting) getProperty(PropertyKeys.TEXT_SETTING);
    }

    public TextEntry getTextEntry() {
        return (TextEntry) getProperty(PropertyKeys.TEXT_ENTRY);
    }

    public FlagField getFlagField() {
        return (FlagField) getProperty(PropertyKeys.FLAG_FIELD);
    }

    public CalendarComponent() {
        super(COMPONENT_NAME);
        getProperties().add(new DateTextField());
    }

    public CalendarComponent(HeaderList headers) {
        super(COMPONENT_NAME, headers);
    }

    public CalendarComponent(HeaderList headers, EventList eventList) {
        super(COMPONENT_NAME, headers);
        this.eventList = eventList;
    }

    @Override
    public String toString() {
        com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
        // getName supplies the element name for both the BEGIN and END lines, so the block opens
        // and closes on the same name.
        sb.append(BEGIN).append(':').append(getName()).append(StringUtil.LINE_BREAK);
        sb.append(getProperties());
        sb.append(getEventList());
        sb.append(END).append(':').append(getName()).append(StringUtil.LINE_BREAK);
        return sb.toString();
    }
}
