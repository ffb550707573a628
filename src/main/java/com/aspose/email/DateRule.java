/*
 * Turns a rule of month, week ordinal, weekday name, time text and optional year text into a
 * DateTime for a requested year. A set year text must match that year, and the week is then used
 * directly as the day of the month. Otherwise the result is the week-th named weekday of the
 * month, pulled back a week if it runs past the month.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntExtensions;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DateRule {

    private int year;
    private String time;
    private short week;
    private short month;
    private String dayOfWeek;
    private String yearText;

    public DateRule(int year, String time, short week, short month, String dayOfWeek, String yearText) {

        this.year = year;
        this.time = time;
        this.week = week;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
        this.yearText = yearText;
    }

    public int getYear() {
        return this.year;
    }

    public String getTime() {
        return this.time;
    }

    public short getWeek() {
        return this.week;
    }

    public short getMonth() {
        return this.month;
    }

    public String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public String getYearText() {
        return this.yearText;
    }

    public DateTime toDateTime(int year) {

        // Week and month become a day and a month below, so zero in either throws.
        if ((this.getWeek() == 0) || (this.getMonth() == 0)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        TimeSpan timeSpan = new TimeSpan();
        {
            // The one-element array acts as an out parameter for tryParse, and only the hours,
            // minutes and seconds of the parsed span are used.
            TimeSpan[] result = {timeSpan};
            TimeSpan.tryParse(this.getTime(), result);
            result[0].CloneTo(timeSpan);
        }

        if (!StringExtensions.isNullOrEmpty(this.getYearText())) {
            int[] temp = {0};
            // Fails when the text is not an integer or differs from the year argument, so a rule
            // pinned to one year gives no date for other years.
            boolean isFail = !(IntExtensions.tryParse(this.getYearText(), temp) && temp[0] == year);
            int convertedYear = temp[0];

            if (isFail) {
                throw new InvalidOperationException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getYearText()}));
            }

            // convert year when text has been set
            if (convertedYear > 0) {
                return new DateTime(convertedYear, this.getMonth(), this.getWeek(), timeSpan.getHours(), timeSpan.getMinutes(), timeSpan.getSeconds());
            }
        }

        // Starts from day 1 of the month at the parsed time, and this date is returned unchanged
        // if dayOfWeek names no defined DayOfWeek.
        DateTime date = new DateTime(year, this.getMonth(), 1, timeSpan.getHours(), timeSpan.getMinutes(), timeSpan.getSeconds());

        if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(DayOfWeek.class), this.getDayOfWeek())) {
            // calc day of week difference
            int difY = (int) com.aspose.email.system.Enum.parse(TypeConverter.toType(DayOfWeek.class), this.getDayOfWeek()) - date.getDayOfWeek();
            // Wraps the difference into 0..6. For example, target weekday 0 against a first-day
            // weekday of 3 gives -3, then 4; with week 2 the step is 4 + 7 = 11, landing on day
            // 12.
            if (difY < 0) {
                difY += 7;
            }

            // normalize week day and set valid date
            date.addDays(difY + ((this.getWeek() - 1) * 7)).CloneTo(date);

            // step back a week when the result ran into the next month
            if(date.getMonth() > this.getMonth()) {
                date.addDays(-7.0).CloneTo(date);
            }
        }

        return date;
    }
}
