/*
 * Holds a profile date as six int fields with value semantics. copy, Clone and CloneTo make
 * field-by-field copies, equals compares all six fields, and toDateTime turns the record into the
 * library's DateTime.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

/**
 * The dateTimeNumber of ICC.1 (4.2): six 16-bit fields.
 */
public class DateTimeRecord extends Struct<DateTimeRecord>
{
	public int year;
	public int month;
	public int day;
	public int hours;
	public int minutes;
	public int seconds;

	public DateTime toDateTime()
	{
		// The fields are passed on as stored, with no range check on month, day or time in this
		// class.
		return new DateTime(year, month, day, hours, minutes, seconds);
	}

	public void copyTo(DateTimeRecord instance)
	{
		instance.year = year;
		instance.month = month;
		instance.day = day;
		instance.hours = hours;
		instance.minutes = minutes;
		instance.seconds = seconds;
	}

	public DateTimeRecord copy()
	{
		DateTimeRecord value = new DateTimeRecord();
		copyTo(value);
		return value;
	}

	public DateTimeRecord Clone()
	{
		return copy();
	}

	public void CloneTo(DateTimeRecord target)
	{
		copyTo(target);
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof DateTimeRecord))
		{
			return false;
		}
		DateTimeRecord o = (DateTimeRecord)other;
		// A record never equals an object of any other type, including null, because the
		// instanceof test fails first.
		return o.year == year && o.month == month && o.day == day
			&& o.hours == hours && o.minutes == minutes && o.seconds == seconds;
	}

	public int hashCode()
	{
		// Treats the fields as digits of a mixed-radix number (13 months, 32 days, 24 hours, 60
		// minutes, 60 seconds), so equal records give equal hashes.
		return ((((year * 13 + month) * 32 + day) * 24 + hours) * 60 + minutes) * 60 + seconds;
	}
}
