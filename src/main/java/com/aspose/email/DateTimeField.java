package com.aspose.email;

import com.aspose.email.system.DateTime;

/*<summary>
 Header field holding a single <see cref="DateTime"/> value.
 </summary>
*/

class DateTimeField extends DateValueField
{
    /// <summary>
    /// Initializes new instance of the <see cref="DateTimeField"/> class.
    /// </summary>
    public DateTimeField()
    {
        super(DATE_TIME_HEADER_NAME);
    }

    ///<param name="value">Field value</param>
    public DateTimeField(DateTime value)
    {
        super(DATE_TIME_HEADER_NAME);

        // Set field value
        this.setDateTime(value.Clone());
    }

    public DateTimeField(Context context, String value)
    {
        super(DATE_TIME_HEADER_NAME, context);

        // Set field value
        this.setValue(value);
    }

    ///<param name="value">Field value</param>
    public DateTimeField(RecurrenceEndDate value)
    {
        super(DATE_TIME_HEADER_NAME);

        // Set field value
        this.setDateValue(value);
    }
}
