/*
 * Passes a date-time, or the current time when none is given, to FormattedDate together with a
 * fixed value-type name.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class RecurrenceEndDate extends FormattedDate
{
	final private static String valueTypeName = StringDecoder.decode(new byte[]{});
	
    public RecurrenceEndDate()
    {
        super(DateTime.getNow().Clone(), valueTypeName);
    }

    public RecurrenceEndDate(DateTime dateTime)
    {
        super(dateTime.Clone(), valueTypeName);
    }
}
