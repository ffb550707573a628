package com.aspose.email;

/*<summary>
 Header field holding a single date value.
 </summary>
*/

class FlagField extends DateValueField
{
    /// <summary>
    /// Initializes new instance of the <see cref="FlagField"/> class.
    /// </summary>
    public FlagField()
    {
        super(FLAG_HEADER_NAME);
        this.setDateValue(new DateValue(true));
    }

    public FlagField(MailSettings encoding)
    {
        // Create new header with custom encoding
        super(FLAG_HEADER_NAME, encoding);
    }

    public FlagField(Context context, String value)
    {
        super(FLAG_HEADER_NAME, context);

        // Set field value
        this.setValue(value);
    }
}
