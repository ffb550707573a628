package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

/*<summary>
 Defines special base for header fields that contain single date/time item
 </summary>
*/

abstract class DateValueField extends Header
{
    /// <summary>
    /// Value of mail date
    /// </summary>
    private RecurrenceEndDate value;

    public RecurrenceEndDate getDateValue()
    {
        return value;
    }
    public void setDateValue(RecurrenceEndDate value)
    {
        this.value = value;
        if (value instanceof DateValue)
        {
            if (getParameter(HeaderField.VALUE_TYPE) != null)
            {
                getParameters().add(NamedToken.DATE_TIME);
            }

            applyEncoding(((DateValue)value).getTimeZone());
        }
        else
        {
            if (value != null)
            {
                getParameters().add(NamedToken.DATE);
            }

            applyEncoding((MailSettings)null);
        }
    }

    protected MailSettings encoding;

    public MailSettings getEncoding()
    {
        // If encoding is set explicitely by user return it and ignore explicitely set content parameters
        if (this.encoding != null)
        {
            return this.encoding;
        }

        // Get field content parameter specifying eventual header encoding
        HeaderField param = getParameter(HeaderField.CHARSET);
        if (param != null)
        {
            TimeZoneInfo codePage = EncodingLookup.lookup(param.getValue());
            if (codePage == null)
            {
                codePage = EncodingLookup.lookupFallback(param.getValue());
            }
            return codePage != null ? new MailSettings(codePage) : null;
        }
        return null;
    }

    // The value under the names the calendar readers and writers use
    public RecurrenceEndDate getDate()
    {
        return getDateValue();
    }

    public void setDate(RecurrenceEndDate value)
    {
        setDateValue(value);
    }

    /// <summary>
    /// Tells whether the value is a UTC date-time (RFC 5545 3.3.5, form #2, with the "Z" suffix).
    /// </summary>
    public boolean isUtc()
    {
        RecurrenceEndDate value = getDateValue();
        return value instanceof DateValue && ((DateValue) value).isUtc();
    }

    /// <summary>
    /// Gets the time zone identifier parameter (TZID) of the field, or null when it has none.
    /// </summary>
    public EncodingBytes getTimeZoneParameter()
    {
        HeaderField param = getParameter(HeaderField.KEY_ENCODING_BYTES);
        return param instanceof EncodingBytes ? (EncodingBytes) param : null;
    }

    public void setEncoding(MailSettings value)
    {
        this.getParameters().replaceField(new EncodingBytes(value.getName()));
        applyEncoding(value);
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="DateValueField"/> is all day.
    /// </summary>
    /// <value><c>true</c> if all day; otherwise, <c>false</c>.</value>
    public boolean isAllDay()
    {
        if (getDateValue() instanceof DateValue)
        {
            return ((DateValue)getDateValue()).isAllDay();
        }

        return false;
    }

    /// <summary>
    /// Initializes new instance of the <see cref="DateValueField"/> class.
    /// </summary>
    /// <param name="hname">Header name.</param>
    /// <param name= "context">The context.</param>
    public DateValueField(String hname, Context context)
	{
        super(hname, context);
    }

    /// <summary>
    /// Initializes new instance of the <see cref="DateValueField"/> class.
    /// </summary>
    /// <param name="hname">Header name.</param>
    public DateValueField(String hname)
	{
        super(hname);
    }

    /// <summary>
    /// Initializes new instance of the <see cref="DateValueField"/> class.
    /// </summary>
    /// <param name="hname">Header name.</param>
    /// <param name="encoding">Custom encoding.</param>
    public DateValueField(String hname, MailSettings encoding)
	{
        super(hname);

        // Explicitely set date encoding
        applyEncoding(encoding);
    }

    /// <summary>
    /// Assigns the specified value to this value field.
    /// </summary>
    /// <param name= "value">The value to assign to this value field.</param>
    /// <param name= "allDay">A value indicating whether this value represents event which takes all day or not.</param>
    public void setDateTime(DateTime value, boolean allDay)
	{
        this.value = new DateValue(value.Clone(), allDay);
    }

    /// <summary>
    /// Assigns the specified value to this value field.
    /// </summary>
    /// <param name= "value">The value to assign to this value field.</param>
    public void setDateTime(DateTime value)
	{
        // If date is set without explicit encoding and kind set to UTC - set "allDay" flag true
        if (value.getKind() == 1L && encoding == null)
        {
            this.value = new DateValue(value.Clone(), true);
        }
        else
        {
            this.value = new DateValue(value.Clone(), this.encoding);
        }
    }

    /*<summary>
     Sets the header field value.
     Implementation shall set header field parameters and encoding accordingly.
     </summary>*/
    @Override protected void setValue(String value)
    {
        if (NamedToken.DATE.matches(getParameter(HeaderField.VALUE_TYPE)))
        {
            applyEncoding((MailSettings)null);
            this.value = new RecurrenceEndDate(DateValue.parseDateTime(value).Clone());
        }
        else
        {
            this.value = new DateValue(value, this.encoding);
        }
    }

    /*<summary>
     Returns header value.
     </summary>
     <returns>Header value in MIME format.</returns>*/
    @Override protected String getValue()
    {
        return StringUtil.toText(getDateValue());
    }

    /// <summary>
    /// Apply the specified encoding.
    /// A non-null encoding is only supported for <see cref="DateValue"/> values.
    /// </summary>
    private void applyEncoding(MailSettings encoding)
    {
        this.encoding = encoding;

        if (encoding != null)
        {
            if (getDateValue() != null)
            {
                {
                    if (!(getDateValue() instanceof DateValue))
                    {
                        throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
                    }
                }

                ((DateValue)getDateValue()).setTimeZone(encoding);
            }

            getParameters().add(getParameter(HeaderField.CHARSET));
        }
        else
        {
            getParameters().removeField(getParameter(HeaderField.CHARSET));
        }
    }
}
