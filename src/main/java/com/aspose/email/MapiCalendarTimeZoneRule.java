package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A transition date of a time zone rule, stored as a Windows SYSTEMTIME (16 bytes, MS-OXOCAL
 * 2.2.1.39): year, month, day of week, day (the week of the month, 5 = last), hour, minute,
 * second, milliseconds. A month of 0 means the zone has no transition.
 */
public class MapiCalendarTimeZoneRule
{
	static final int SIZE = 16;

	private int year;
	private int month;
	private int dayOfWeek;
	private int position;
	private int hour;
	private int minute;
	private int seconds;
	private int milliseconds;

	public MapiCalendarTimeZoneRule()
	{
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		year = value;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int value)
	{
		month = value;
	}

	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * The week of the month the transition falls in (1 to 4), 5 for the last week.
	 */
	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		position = value;
	}

	public int getHour()
	{
		return hour;
	}

	public void setHour(int value)
	{
		hour = value;
	}

	public int getMinute()
	{
		return minute;
	}

	public void setMinute(int value)
	{
		minute = value;
	}

	public int getSeconds()
	{
		return seconds;
	}

	public void setSeconds(int value)
	{
		seconds = value;
	}

	public void setMilliseconds(int value)
	{
		milliseconds = value;
	}

	/**
	 * Gets the moment of the transition in the given year, in the local time the rule is read in.
	 */
	DateTime getTransitionDate(int targetYear)
	{
		// Month must be 1 to 12; month 0 (no transition) is kept out because callers check
		// hasDaylightTime first.
		int daysInMonth = DateTime.daysInMonth(targetYear, month);
		int day;
		// A nonzero year marks an absolute date: position is then the day of the month, capped at
		// the month's length.
		if (year != 0)
		{
			// absolute date: the day field holds the day of the month
			day = Math.min(position, daysInMonth);
		}
		else
		{
			DateTime first = new DateTime(targetYear, month, 1);
			int firstDayOfWeek = first.getDayOfWeek();
			// Example: the 1st is a Wednesday (3), the wanted day is Sunday (0) and position is 2,
			// so 1 + 4 + 7 = 12. Position 5 gives 33, which is cut back to 26, the last Sunday of
			// a 31-day month.
			day = 1 + ((dayOfWeek - firstDayOfWeek + 7) % 7) + (position - 1) * 7;
			while (day > daysInMonth)
				day -= 7;
		}
		return new DateTime(targetYear, month, day, hour, minute, seconds);
	}

	static MapiCalendarTimeZoneRule read(byte[] data, int offset)
	{
		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.year = readUInt16(data, offset);
		rule.month = readUInt16(data, offset + 2);
		rule.dayOfWeek = readUInt16(data, offset + 4);
		rule.position = readUInt16(data, offset + 6);
		rule.hour = readUInt16(data, offset + 8);
		rule.minute = readUInt16(data, offset + 10);
		rule.seconds = readUInt16(data, offset + 12);
		rule.milliseconds = readUInt16(data, offset + 14);
		return rule;
	}

	void write(byte[] data, int offset)
	{
		writeUInt16(data, offset, year);
		writeUInt16(data, offset + 2, month);
		writeUInt16(data, offset + 4, dayOfWeek);
		writeUInt16(data, offset + 6, position);
		writeUInt16(data, offset + 8, hour);
		writeUInt16(data, offset + 10, minute);
		writeUInt16(data, offset + 12, seconds);
		writeUInt16(data, offset + 14, milliseconds);
	}

	static int readUInt16(byte[] data, int offset)
	{
		// Little-endian and unsigned, from 0 to 65535.
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
	}

	static int readInt32(byte[] data, int offset)
	{
		// The top byte shifted by 24 brings the sign, so negative biases read back as negative.
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)
				| ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
	}

	static void writeUInt16(byte[] data, int offset, int value)
	{
		// Only the low 16 bits are kept; larger values are cut down without warning.
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}

	static void writeInt32(byte[] data, int offset, int value)
	{
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
		data[offset + 2] = (byte) (value >> 16);
		data[offset + 3] = (byte) (value >> 24);
	}
}
