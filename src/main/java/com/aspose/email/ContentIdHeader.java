package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

class ContentIdHeader extends ContainerElement
{
    private EventList headers;

    public EventList getHeaders()
    {
        return headers;
    }

    public TextField getDateValue()
    {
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

    public AddressProperty getAddressValue()
    {
        return (AddressProperty) getProperty(Header.ADDRESS_PROPERTY_ID);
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

    public KeyProperty getKeyValue()
    {
        return (KeyProperty) getProperty(Header.KEY_PROPERTY_ID);
    }

    public ContentIdHeader()
    {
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
        this.headers = headers;
    }

    public String toString()
    {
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
