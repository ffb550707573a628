package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Monthly and yearly recurrence pattern of a MAPI calendar item or task (MS-OXOCAL 2.2.1.44.1,
 * RecurFrequency 0x200C monthly, 0x200D yearly). The period counts months (12 for a yearly
 * pattern). By pattern type: 2 (Month) on a day of the month, 3 (MonthNth) on the n-th given
 * day of the week (5 = the last), 4 (MonthEnd) on the last day of the month.
 */
public final class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// period in months
	private long period;
	private long day;
	private int dayOfWeek;
	private int position;
	private int patternMonth;

	public MapiCalendarYearlyAndMonthlyRecurrencePattern()
	{
		this.setFrequency(0x200C);
		this.setPatternType(2);
	}

	/**
	 * For example, a period of 3 gives 3 × 28 × 1440 = 120960 minutes.
	 */
	@Override
	int getIntervalMinutes()
	{
		// a month has no fixed length: the shortest one
		return (int) (28L * 1440L * (period & 0xFFFFFFFFL));
	}

	/**
	 * Gets the number of months between two occurrences.
	 */
	@Override
	public long getPeriod()
	{
		return period & 0xFFFFFFFFL;
	}

	/**
	 * Sets the number of months between two occurrences; a whole number of years makes the
	 * pattern yearly.
	 */
	@Override
	public void setPeriod(long value)
	{
		period = value & 0xFFFFFFFFL;
		// For example, 24 makes the pattern yearly, while 18 and 0 make it monthly.
		this.setFrequency(period > 0 && period % 12 == 0 ? 0x200D : 0x200C);
	}

	/**
	 * Gets the day of the month the item recurs on (pattern type 2).
	 */
	public long getDay()
	{
		return day;
	}

	public void setDay(long value)
	{
		day = value & 0xFFFFFFFFL;
	}

	/**
	 * Gets the days of the week the item recurs on (pattern type 3), as a mask of
	 * {@link MapiCalendarDayOfWeek} flags.
	 */
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * Gets the week of the month the item recurs in (pattern type 3): 1 to 4, 5 for the last.
	 */
	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		position = value;
	}

	/**
	 * Gets the month a yearly pattern recurs in (1 to 12).
	 */
	public int getMonthIndex()
	{
		return patternMonth;
	}

	public void setPatternMonth(int value)
	{
		patternMonth = value;
	}

	@Override
	void readPatternTypeSpecific(BinaryReader reader)
	{
		switch (this.getPatternType())
		{
			// Types 0xA, 0xB and 0xC carry the same fields as 2, 3 and 4.
			case 0x2:
			case 0x4:
			case 0xA:
			case 0xC:
				day = reader.readUInt32() & 0xFFFFFFFFL;
				break;
			case 0x3:
			case 0xB:
				dayOfWeek = (int) (reader.readUInt32() & 0x7F);
				// The position follows the day mask, each taking 4 bytes.
				position = (int) (reader.readUInt32() & 0xFFFFFFFFL);
				break;
			default:
				break;
		}
	}

	@Override
	RecurrenceRecord toRecurrenceRecord()
	{
		boolean yearly = this.getFrequency() == 0x200D;
		RecurrenceRecord recurRecord = new RecurrenceRecord(yearly ? RecurrenceRecord.YEARLY : RecurrenceRecord.MONTHLY,
				(int) (this.getOccurrenceCount() & 0xFFFFFFFFL));
		// Yearly patterns count years; for example, period 24 gives interval 2, and an interval of
		// 0 is written as 1.
		long interval = yearly ? this.getPeriod() / 12 : this.getPeriod();
		recurRecord.setInterval((int) (interval == 0 ? 1 : interval));

		// BYMONTH is added only for yearly patterns that have a month set.
		if (yearly && patternMonth > 0)
			recurRecord.getByMonth().add(patternMonth);

		switch (this.getPatternType())
		{
			case 0x2:
			case 0xA:
				if (day > 0)
					recurRecord.getByMonthDay().add((int) day);
				break;
			case 0x4:
			case 0xC:
				// -1 in BYMONTHDAY is the last day of the month.
				recurRecord.getByMonthDay().add(-1);
				break;
			case 0x3:
			case 0xB:
				MapiCalendarWeeklyRecurrencePattern.addDays(recurRecord, dayOfWeek, 0);
				// BYSETPOS picks the n-th matching day; position 5 becomes -1, the last one.
				recurRecord.getBySetPos().add(position == 5 ? -1 : position);
				break;
			default:
				break;
		}
		return recurRecord;
	}
}
