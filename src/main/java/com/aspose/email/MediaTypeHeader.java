/*
 * Header bound to TNEF_PROP_LAST_ACCESS_TIME whose value is held as a RecurrenceRecord. setValue
 * parses the text into a new record, and getValue renders the record with toString.
 */
package com.aspose.email;

class MediaTypeHeader extends Header
{
    private RecurrenceRecord mediaType;

    public RecurrenceRecord getMediaType()
    {
        return mediaType;
    }

    public MediaTypeHeader()
    {
        super(TNEF_PROP_LAST_ACCESS_TIME);
        // The default record uses RecurrenceRecord.DEFAULT_FREQUENCY with 1 as its second
        // argument.
        mediaType = new RecurrenceRecord(RecurrenceRecord.DEFAULT_FREQUENCY, 1);
    }

    public MediaTypeHeader(Context context, String value)
    {
        super(TNEF_PROP_LAST_ACCESS_TIME, context);
        // Goes through setValue, so mediaType is parsed from the given string rather than
        // defaulted.
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        mediaType = new RecurrenceRecord(value);
    }

    @Override
    protected String getValue()
    {
        return getMediaType().toString();
    }

}
