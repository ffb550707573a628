/*
 * Holds the free-busy result for one calendar: its identifier, a list of errors and a list of busy
 * time ranges. Both lists are created once and filled only by the constructors or through the
 * package-level accessors. The public getters return them through List.toJava.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides information about calendar.
 * 
 */
public class FreebusyCalendarInfo
{
    
    private final List<ErrorDetails> errors = new List<ErrorDetails>();
    
    List<ErrorDetails> errorList()
    {
        return errors;
    }
    
    /**
     * Gets errors while obtaining free busy information.
     * 
     */
    public java.util.List<ErrorDetails> getErrors()
    {
        return List.toJava(errorList());
    }
    
    private final List<Range> busy = new List<Range>();
    
    List<Range> busyList()
    {
        return busy;
    }
    
    /**
     * Gets free-busy time-slots.
     * 
     */
    public java.util.List<Range> getBusy()
    {
        return List.toJava(busyList());
    }
    
    private String calendarId;
    
    /**
     * Gets the calendar identifier.
     * 
     */
    public String getCalendarId()
    {
        return calendarId;
    }
    
    /**
     * Sets the calendar identifier.
     * 
     */
    public void setCalendarId(String value)
    {
        calendarId = value;
    }
    
    /**
     * Initializes a new instance of the FreebusyCalendarInfo class.
     * 
     */
    public FreebusyCalendarInfo()
    {
    }
    
    /**
     * Each array form passes null for the other list, which the main constructor skips.
     */
    public FreebusyCalendarInfo(String calendarId, ErrorDetails[] errors)
    {
        this(calendarId, Array.toGenericList(errors), null);
    }
    
    public FreebusyCalendarInfo(String calendarId, Range[] busy)
    {
        this(calendarId, null, Array.toGenericList(busy));
    }
    
    /**
     * Adds every item of each non-null iterable to its list in order; a null iterable leaves that
     * list empty.
     */
    public FreebusyCalendarInfo(String calendarId, Iterable<ErrorDetails> errors,
            Iterable<Range> busy)
    {
        this.calendarId = calendarId;
        
        if (errors != null)
        {
            for (ErrorDetails e : errors)
                errorList().add(e);
        }
        
        if (busy != null)
        {
            for (Range s : busy)
                busyList().add(s);
        }
    }
    
}
