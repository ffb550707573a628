package com.aspose.email;

/*<summary>
 Plain-text header field.
 </summary>
*/

class PlainTextField extends PropertyBase
{
    /// <summary>
    /// Initializes new instance of the <see cref="PlainTextField"/> class.
    /// </summary>
    public PlainTextField()
    {
        super(PLAIN_TEXT_HEADER_NAME);
    }

    public PlainTextField(Context context, String value)
    {
        super(PLAIN_TEXT_HEADER_NAME, context);
        setValue(value);
    }
}
