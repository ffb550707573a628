package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Monthly recurrence pattern. Can be generated every nth month(s) on a specified day. Or nth month(s) from the start
 * date and during a specified period. Or in the first, second, third, fourth, or last weeks of nth month(s) from the
 * start date. Or in the specified day of the specified week of nth month(s) from the start date.
 */
public class MonthlyRecurrencePattern extends RecurrencePattern {
    /**
     * Inititializes instance of MonthlyRecurrencePattern class
     */
    public MonthlyRecurrencePattern() {
        startDay = -1;
        startOffset = 0;
    }

    /**
     * Inititializes instance of MonthlyRecurrencePattern class
     */
    public MonthlyRecurrencePattern(int startOffset, int interval) {
        this();

        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.startOffset = startOffset;
        this.interval = interval;
    }

    /**
     * Inititializes instance of MonthlyRecurrencePattern class
     */
    public MonthlyRecurrencePattern(int startPosition, int startDay, int interval) {
        this();

        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.startPosition = startPosition;
        this.startDay = startDay;
        this.interval = interval;
    }

    private int startDay;

    int startDayValue() {
        return this.startDay;
    }

    /**
     * Gets the day of month for the recurrence pattern.
     */
    public int getStartDay() {
        return startDay;
    }

    /**
     * Sets the day of month for the recurrence pattern.
     */
    public void setStartDay(int value) {
        startDay = value;
    }

    private int startOffset;

    /**
     * gets the value that represents how appointment occurs in MonthlyRecurrencePattern
     */
    public int getStartOffset() {
        return startOffset;
    }

    /**
     * Sets the value for calculation mode of the MonthlyRecurrencePattern. The possible values are any integer from 1 to
     * 31
     */
    public void setStartOffset(int value) {
        if (value > 31 || value < 1)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        startOffset = value;
    }

    private int startPosition = -1;

    /**
     * Gets a sub-type of the recurrence for MonthlyRecurrence.
     */
    public int getStartPosition() {
        return this.startPosition;
    }

    /**
     * Sets a sub-type of the recurrence for MonthlyRecurrence.
     */
    public void setStartPosition(int value) {
        startPosition = value;
    }
}
