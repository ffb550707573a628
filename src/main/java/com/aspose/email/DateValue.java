/*
 * Pairs the date-time kept by RecurrenceEndDate with a DateHeader that holds the same moment, a
 * UTC flag and a MailSettings zone. The UTC and zone accessors read and write that DateHeader, and
 * toString joins the base text and the DateHeader text with 'T'. Text input goes through
 * parseDateTime, which picks a parse method and a format from where '-', 'T' and 'Z' occur.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;

class DateValue extends RecurrenceEndDate
{
    public boolean isUtc()
    {
    	return this.timeValue.getFlag();
    }
    
    public void setUtc (boolean value)
    {
    	this.timeValue.setFlag (value);
    }
    
    public MailSettings getTimeZone()
    {
    	return this.timeValue.getZone();
    }
    
    public void setTimeZone (MailSettings value)
    {
    	this.timeValue.setZone (value);
    }
    
    private static final String dateTimeFormat = StringDecoder.decode(new byte[]{});
    private static final String utcDateTimeFormat = StringDecoder.decode(new byte[]{});
    private static final String dateFormat = StringDecoder.decode(new byte[]{});
    
    /**
     * Parses a date text: the dashed form directly, otherwise one of the
     * compact formats chosen by the positions of 'T' and 'Z'.
     */
    public static DateTime parseDateTime(String text)
    {        
        int style = 0;
        // Style flags are added when a 'Z' appears after the first character, and they apply on
        // both parse paths.
        if (StringFormatter.indexOf(text, 'Z') > 0)
            style |= 80;

        // A '-' after the first character sends the text to the general parser, with no format.
        if (StringFormatter.indexOf(text, '-') > 0)
            return DateTime.parse(text, null, style);
        
        String format = dateFormat;
        // A 'T' at index 8 picks the date-time format, and a 'Z' also at index 15 picks the UTC
        // format, as in eight date digits, 'T', six time digits, 'Z'. Otherwise the date-only
        // format is used.
        if (StringFormatter.indexOf (text, 'T') == 8)
        {
            format = dateTimeFormat;
            if (StringFormatter.indexOf (text, 'Z') == 15)
                format = utcDateTimeFormat;
        }
        // Text matching this fixed pattern gives DateTime.MinValue instead of being parsed with
        // the chosen format.
        if (StringFormatter.matchesText (text, StringDecoder.decode(new byte[]{})))
            return DateTime.MinValue.Clone();
        return DateTime.parseExact(text, format, null, style);
    }
    
    /**
     * Both parts take the current time; the base part gets it through RecurrenceEndDate's
     * no-argument constructor.
     */
    public DateValue()
    {
        this.timeValue = new DateHeader(DateTime.getNow().Clone(), MailSettings.getDefault());
    }
    
    public DateValue(DateTime localDateTime)
    {
        super(localDateTime.Clone());
        this.timeValue = new DateHeader(localDateTime.Clone(), MailSettings.getDefault());
    }

    public DateValue(DateTime localDateTime, boolean isUtc)
    {
        super(localDateTime.Clone());
        this.timeValue = new DateHeader(localDateTime.Clone(), MailSettings.getDefault(), isUtc);
    }

    public DateValue(String text)
    {
    	this (text, null);
    }
    
    public DateValue(DateTime localDateTime, MailSettings tz)
    {
        super(localDateTime.Clone());
        this.timeValue = new DateHeader(localDateTime.Clone(), tz);
    }
    
    public DateValue (String text, MailSettings tz)
    {
        super(parseDateTime(text).Clone());
        try
        {
	        // The text is parsed a second time for the DateHeader, whose UTC flag is set when the
	        // text contains a fixed substring.
	        this.timeValue = new DateHeader(parseDateTime(text).Clone(), tz, StringFormatter.containsText (text, StringDecoder.decode(new byte[]{})));              
        }
        catch (RuntimeException e)
        {
        	throw e;
        }
    }

    public DateValue (boolean forcesUtc)
    {
        this.timeValue = new DateHeader(DateTime.getNow().Clone(), MailSettings.getDefault(), forcesUtc);
    }
    
    /**
     * Whether the date-time stands for a whole day: its time of day is midnight.
     */
    public boolean isAllDay()
    {
        // This is true only at exactly midnight, meaning zero ticks into the day.
        return getDateTime().getTimeOfDay().getTicks() == 0;
    }

    @Override
    public String toString()
    {
    	StringAccumulator sb = new StringAccumulator(super.toString());
    	sb.append('T');
    	sb.append(this.timeValue.toString());
    	return sb.toString();
    }
    
    private DateHeader timeValue;
}
