package com.aspose.email;

import com.aspose.email.system.DateTime;

///<summary>
///Defines field for values presented as full date
///</summary>
class DateTextField extends PropertyBase
{
    /// <summary>
    /// Initializes new instance of the <see cref="DateTextField"/> class.
    /// </summary>
    public DateTextField()
    {
        super(DATE_TEXT_HEADER_NAME);
    }

    public DateTextField(String value)
    {
        super(DATE_TEXT_HEADER_NAME);
        setValue(value);
    }

    public DateTextField(DateTime value)
    {
        super(DATE_TEXT_HEADER_NAME);
        setDateTime(value.Clone(), true);
    }

    public DateTextField(Context context, String value)
    {
        super(DATE_TEXT_HEADER_NAME, context);

        // Set field value
        this.setValue(value);
    }
}
