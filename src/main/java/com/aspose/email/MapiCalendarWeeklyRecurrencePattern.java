package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Weekly recurrence pattern of a MAPI calendar item or task (MS-OXOCAL 2.2.1.44.1, RecurFrequency
 * 0x200B): every given number of weeks, on the days of the week set in a mask
 * (see {@link MapiCalendarDayOfWeek}).
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// period in weeks
	private long period;
	private int dayOfWeek;

	public MapiCalendarWeeklyRecurrencePattern()
	{
		this.setFrequency(0x200B);
		this.setPatternType(1);
	}

	@Override
	int getIntervalMinutes()
	{
		// Weeks to minutes; for example, a period of 2 gives 2 × 7 × 1440 = 20160.
		return (int) (7L * 1440L * (period & 0xFFFFFFFFL));
	}

	/**
	 * Gets the number of weeks between two occurrences.
	 */
	@Override
	public long getPeriod()
	{
		return period & 0xFFFFFFFFL;
	}

	/**
	 * Sets the number of weeks between two occurrences.
	 */
	@Override
	public void setPeriod(long value)
	{
		// Kept as an unsigned 32-bit value; for example, -1 becomes 4294967295.
		period = value & 0xFFFFFFFFL;
	}

	/**
	 * Gets the days of the week the item recurs on, as a mask of {@link MapiCalendarDayOfWeek} flags.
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
	 * Only the seven low bits are day flags; higher bits are dropped.
	 */
	@Override
	void readPatternTypeSpecific(BinaryReader reader)
	{
		// PatternTypeSpecific of a weekly pattern: the day mask in 4 bytes
		dayOfWeek = (int) (reader.readUInt32() & 0x7F);
	}

	@Override
	RecurrenceRecord toRecurrenceRecord()
	{
		RecurrenceRecord recurRecord = new RecurrenceRecord(RecurrenceRecord.WEEKLY,
				(int) (this.getOccurrenceCount() & 0xFFFFFFFFL));
		// The period is narrowed to int for the interval.
		recurRecord.setInterval((int) this.getPeriod());
		addDays(recurRecord, this.dayOfWeek, 0);
		return recurRecord;
	}

	/**
	 * Adds a BYDAY entry (RFC 5545 3.3.10) for each day set in the mask, with the given week
	 * number (0 for none).
	 */
	static void addDays(RecurrenceRecord recurRecord, int mask, int week)
	{
		// Entries go from Sunday to Saturday whatever the order of the flags; week 0 gives a plain
		// day with no ordinal.
		if ((mask & MapiCalendarDayOfWeek.Sunday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.SUNDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Monday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.MONDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Tuesday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.TUESDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Wednesday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.WEDNESDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Thursday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.THURSDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Friday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.FRIDAY, week));
		if ((mask & MapiCalendarDayOfWeek.Saturday) > 0)
			recurRecord.getByDay().add(new ByDayEntry(ByDayEntry.SATURDAY, week));
	}
}
