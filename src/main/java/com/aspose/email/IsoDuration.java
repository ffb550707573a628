package com.aspose.email;

import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Defines a duration expressed according to the ISO format.
*/
class IsoDuration implements Comparable {
    private boolean negative;
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;


    /**
     Returns the days of this duration.
    
     @return the days of this duration.
    */
    public int getDays() {
        return days;
    }

    /**
     Returns the hours of this duration.
    
     @return the hours of this duration.
    */
    public int getHours() {
        return hours;
    }

    /**
     Returns the minutes of this duration.
    
     @return the minutes of this duration.
    */
    public int getMinutes() {
        return minutes;
    }

    /**
     Returns whether this duration is positive or negative.
    
     @return a value indicating whether the duration is negative.
    */
    public boolean isNegative() {
        return negative;
    }

    /**
     Returns the seconds of this duration.
    
     @return the seconds of this duration.
    */
    public int getSeconds() {
        return seconds;
    }

    /**
     Returns the weeks of this duration.
    
     @return the weeks of this duration.
    */
    public int getWeeks() {
        return weeks;
    }

    /**
     Initializes a new instance of this class using the specified string as source.
    
     @param source The string that specifies the duration of the new instance.
    */
    public IsoDuration(String source) {
        this.negative = false;
        this.weeks = 0;
        this.days = 0;
        this.hours = 0;
        this.minutes = 0;
        this.seconds = 0;

        String s = null;
        Tokenizer tokenizer = new Tokenizer(source, StringDecoder.decodeString(new byte[]{}), true);

        while (tokenizer.canRead()) {
            String previous = s;
            s = tokenizer.readToken();

            if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                this.negative = false;
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                this.negative = true;
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                // Ignore
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                if (previous != null) {
                    this.weeks = IntConverter.parse(previous);
                }
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                if (previous != null) {
                    this.days = IntConverter.parse(previous);
                }
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                // Ignore
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                if (previous != null) {
                    this.hours = IntConverter.parse(previous);
                }
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                if (previous != null) {
                    this.minutes = IntConverter.parse(previous);
                }
            } else if (StringFormatter.areEqual(StringDecoder.decodeString(new byte[]{}), s)) {
                if (previous != null) {
                    this.seconds = IntConverter.parse(previous);
                }
            }
        }
    }

    /**
     Initializes a new instance of this class using the specified days, hours, minutes, and seconds.
    
     @param days The number of days.
     @param hours The number of hours.
     @param minutes The number of minutes.
     @param seconds The number of seconds.
    */
    public IsoDuration(int days, int hours, int minutes, int seconds) {
        if ((days < 0 || hours < 0 || minutes < 0 || seconds < 0)
                && (days > 0 || hours > 0 || minutes > 0 || seconds > 0)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        this.weeks = 0;
        this.days = MathHelper.abs(days);
        this.hours = MathHelper.abs(hours);
        this.minutes = MathHelper.abs(minutes);
        this.seconds = MathHelper.abs(seconds);
        this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
    }


    /**
     Initializes a new instance of this class using the specified start and end date/time values.
    
     @param start The start date/time.
     @param end The end date/time.
    */
    public IsoDuration(DateTime start, DateTime end) {
        this.negative = (start.compareTo(end.Clone()) > 0);
        if (this.negative) {
            DateTime s = start.Clone();
            end.CloneTo(start);
            s.CloneTo(end);
        }
        TimeSpan subtraction = DateTime.op_Subtraction(end, start).Clone();

        this.days = subtraction.getDays();
        this.hours = subtraction.getHours();
        this.minutes = subtraction.getMinutes();
        this.seconds = subtraction.getSeconds();
        this.weeks = 0;
    }


    DateTime applyTo(DateTime dateTime) {
        TimeSpan timeSpan = new TimeSpan(this.weeks * 7 + this.days, this.hours, this.minutes, this.seconds);

        if (isNegative()) {
            return DateTime.op_Subtraction(dateTime, timeSpan);
        } else {
            return DateTime.op_Addition(dateTime, timeSpan);
        }
    }

    /**
     Returns a string that represents the current object.
    
     @return A string that represents the current object.
    */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();

        if (this.negative) {
            builder.append('-');
        }

        builder.append('P');

        if (this.weeks > 0) {
            builder.appendInt(this.weeks);
            builder.append('W');
        } else {
            if (this.days > 0) {
                builder.appendInt(this.days);
                builder.append('D');
            }

            if (this.hours > 0 || this.minutes > 0 || this.seconds > 0) {
                builder.append('T');

                if (this.hours > 0) {
                    builder.appendInt(this.hours);
                    builder.append('H');
                }

                if (this.minutes > 0) {
                    builder.appendInt(this.minutes);
                    builder.append('M');
                }

                if (this.seconds > 0) {
                    builder.appendInt(this.seconds);
                    builder.append('S');
                }
            }

            if ((this.hours + this.minutes + this.seconds + this.days + this.weeks) == 0) {
                builder.append(StringDecoder.decodeString(new byte[]{}));
            }
        }

        return builder.toString();
    }

    /**
     Compares the current object with another object of the same type.
    
     @param other An object to compare with this object.
    */
    @Override
    public int compareTo(Object other) {
        return this.compareValues((IsoDuration) other);
    }

    /**
     Determines whether the specified duration has the same values as this instance.
    
     @return true if the specified duration is equal to the current object; otherwise, false.
    */
    protected boolean equalsPeriod(IsoDuration other) {
        return (this.negative == other.negative)
                && this.days == other.days
                && this.weeks == other.weeks
                && this.hours == other.hours
                && this.minutes == other.minutes
                && this.seconds == other.seconds;
    }

    public int compareValues(IsoDuration other) {
        if (this.isNegative() != other.isNegative()) {
            if (this.isNegative()) {
                return Integer.MAX_VALUE;
            } else {
                return Integer.MIN_VALUE;
            }
        }
        if (this.getWeeks() != other.getWeeks()) {
            return this.getWeeks() - other.getWeeks();
        }
        if (this.getDays() != other.getDays()) {
            return this.getDays() - other.getDays();
        }
        if (this.getHours() != other.getHours()) {
            return this.getHours() - other.getHours();
        }
        if (this.getMinutes() != other.getMinutes()) {
            return this.getMinutes() - other.getMinutes();
        }

        return this.getSeconds() - other.getSeconds();
    }

    /**
     (Overrides Object.Equals(Object).)
    
     @return true if the specified object is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return this.equalsPeriod((IsoDuration) obj);
    }

    /**
     (Overrides Object.GetHashCode().)
    
     @return The hash code generated for the current object.
    */
    @Override
    public int hashCode() {
        return ((((this.days * 397) ^ this.hours) * 397) ^ this.minutes) * 397 ^ this.seconds;
    }
}
