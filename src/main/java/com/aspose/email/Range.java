package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents range. 
*/
public class Range
{
    private DateTime start = new DateTime();
    private DateTime end = new DateTime();

    public Range()
    {
    }

    Range(DateTime start, DateTime end)
    {
        start.CloneTo(this.start);
        end.CloneTo(this.end);
    }

    public Range(Date start, Date end)
    {
        this(DateTime.fromJava(start), DateTime.fromJava(end));
    }

    /** 
     The date of range start.
    */
    DateTime getStartTime()
    {
        return start;
    }
    
    public Date getStart()
    {
        return DateTime.toJava(getStartTime());        
    }

    void setStartTime(DateTime value)
    {
        value.CloneTo(start);
    }
    
    /** 
     The date of range start.
    */
    public void setStart(Date value)
    {
        setStartTime(DateTime.fromJava(value));
    }

    /** 
     The date of range end.
    */
    DateTime getEndTime()
    {
        return end;
    }
    
    public Date getEnd()
    {
        return DateTime.toJava(getEndTime());        
    }

    void setEndTime(DateTime value)
    {
        value.CloneTo(end);
    }

    /** 
     The date of range end.
    */
    public void setEnd(Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }

    /** 
     Returns a string that represents the current object.
    
     @return The range as a string.
    */
    @Override
    public String toString()
    {
        return StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(start), TypeConverter.box(end)});
    }
}
