package com.aspose.email;

import com.aspose.email.system.DateTime;

///<summary>
///Defines field for values presented as full date
///</summary>
class MailDateField extends DateValueField
{
    /// <summary>
    /// Initializes new instance of the <see cref="MailDateField"/> class.
    /// </summary>
    public MailDateField()
    {
        super(MAIL_DATE_HEADER_NAME);
    }

    public MailDateField(MailSettings encoding)
    {
        // Create new header with custom encoding
        super(MAIL_DATE_HEADER_NAME, encoding);
    }

    ///<param name="value">Field value</param>
    public MailDateField(DateTime value)
    {
        super(MAIL_DATE_HEADER_NAME);

        // Set field value
        this.setDateTime(value.Clone());
    }

    public MailDateField(String value)
    {
        super(MAIL_DATE_HEADER_NAME);
        this.setValue(value);
    }

    public MailDateField(Context context, String value)
    {
        super(MAIL_DATE_HEADER_NAME, context);

        // Set field value
        this.setValue(value);
    }

    ///<param name="value">Field value</param>
    public MailDateField(RecurrenceEndDate value)
    {
        super(MAIL_DATE_HEADER_NAME);

        // Set field value
        this.setDateValue(value);
    }
}
