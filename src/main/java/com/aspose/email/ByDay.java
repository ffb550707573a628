package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Represents weekday representation in "BYDAY" RRULE parameter.
/// </summary>
public class ByDay
{
    private int nthOccurrence;
    private int dayOfWeek;

    /// <summary>
    /// Initializes a new instance of the <see cref="ByDay"/> class.
    /// </summary>
    /// <param name="byDay">See <see cref="CalendarDay"/> enum for possible values.</param>
    public ByDay(int byDay)
    {
        this.setNthOccurrence(0);
        this.setDayOfWeek(byDay);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ByDay"/> class.
    /// </summary>
    /// <param name="byDay">See <see cref="CalendarDay"/> enum for possible values.</param>
    /// <param name="nthOccurrence">The occurrence of a day. Positive value means that the event should start at the beginning of
    /// the month/year; negative value means the event shall start from the end of the month; and if the modifier is omitted, the event shall be repeated on each day.</param>
    public ByDay(int nthOccurrence, int byDay)
    {
        this.setNthOccurrence(nthOccurrence);
        this.setDayOfWeek(byDay);
    }

    /// <summary>
    /// Indicates the occurrence of a day in a month/year. 
    /// Positive <see cref="NthOccurrence"/> means that the event should start at the beginning of the month/year; 
    /// negative <see cref="NthOccurrence"/> means the event shall start from the end of the month; and 
    /// if the modifier is omitted, the event shall be repeated on each day (or the specified day).
    /// </summary>
    public int getNthOccurrence()
    {
        return this.nthOccurrence;
    }
    public void setNthOccurrence(int value)
    {
        if (value >= -53 && value <= 53)
        {
            this.nthOccurrence = value;
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
    }

    /// <summary>
    /// Gets/sets the day of week for this <see cref="ByDay"/> object.
    /// See <see cref="CalendarDay"/> enum for possible values.
    /// </summary>
    public int getDayOfWeek()
    {
        return this.dayOfWeek;
    }

    public void setDayOfWeek(int value)
    {
        this.dayOfWeek = value;
    }

    /// <summary>
    /// Gets a value that indicates whether this reocurrence contains all occurrences of a day (ex.: BYDAY=MO - all mondays).
    /// </summary>
    public boolean isAllOccurrences()
    {
        return this.getNthOccurrence() == 0;
    }

    protected boolean equals(ByDay obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        return (obj.nthOccurrence == this.nthOccurrence) &&
            (ObjectHelper.areEqual(Integer.valueOf(obj.dayOfWeek), Integer.valueOf(this.dayOfWeek)));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }
        return equals((ByDay)obj);
    }

    @Override
    public int hashCode()
    {
        int hash = 1;

        return hash;
    }
}
