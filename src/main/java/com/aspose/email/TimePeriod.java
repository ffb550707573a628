package com.aspose.email;

import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class TimePeriod implements Comparable {
    private DateValue start;
    private DateValue end;
    private IsoDuration duration;

    /**
     Gets the duration of this time period.
    
     @return The duration of this time period.
    */
    public IsoDuration getDuration() {
        if (this.end != null) {
            return new IsoDuration(this.start.getDateTime().Clone(), this.end.getDateTime().Clone());
        } else {
            return this.duration;
        }
    }

    /**
     Gets the end value of this time period.
    
     @return The end value of this time period.
    */
    public DateValue getEnd() {
        if (this.end == null) {
            DateValue value = new DateValue(this.duration.applyTo(this.start.getDateTime().Clone()).Clone());
            value.setUtc(this.start.isUtc());
            return value;
        } else {
            return this.end;
        }
    }

    /**
     Gets the start value of this time period.
    
     @return The start value of this time period.
    */
    public DateValue getStart() {
        return this.start;
    }

    /**
     Initializes a new instance of this class using the specified record.
    
     @param record The record that contains the information necessary to create the instance.
    */
    public TimePeriod(String record) {
        this.start = new DateValue(
                StringFormatter.substring(record, 0, StringFormatter.indexOf(record, '/') - 0));
        try {
            this.end = new DateValue(
                    StringFormatter.substringFrom(record, StringFormatter.indexOf(record, '/') + 1));
        } catch ( FormatException ex) {
            this.duration = new IsoDuration(record);
        }
    }

    /**
     Returns a textual representation of this instance.
    
     @return A textual representation of this instance.
    */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        builder.append(this.start);
        builder.append('/');

        if (this.end != null) {
            builder.append(this.end);
        } else {
            builder.append(this.duration);
        }

        return builder.toString();
    }

    /**
     Compares the current object with another object of the same type.
    
     @param other An object to compare with this object.
    */
    @Override
    public int compareTo(Object other) {
        return this.comparePeriods((TimePeriod) other);
    }

    public int comparePeriods(TimePeriod other) {
        if (other == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        int startCompare = this.getStart().getDateTime().compareTo(other.getStart().getDateTime().Clone());
        if (startCompare != 0) {
            return startCompare;
        }

        if (this.end != null) {
            int endCompare = this.end.getDateTime().compareTo(other.getEnd().getDateTime().Clone());
            if (endCompare != 0) {
                return endCompare;
            }
        }

        return this.getDuration().compareValues(other.getDuration());
    }
}
