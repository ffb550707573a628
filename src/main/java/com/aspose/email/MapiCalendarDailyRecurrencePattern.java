package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;

/** 
 Daily recurrence pattern for a MAPI calendar item.
*/
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	// period in minutes
	private long period;
	private int dayOfWeek;

	/** Initializes a new instance of the MapiCalendarDailyRecurrencePattern class. */
	public MapiCalendarDailyRecurrencePattern()
	{
		this.setFrequency(0x200A);
	}

	@Override
	int getIntervalMinutes()
	{
		return TypeConverter.castToInt32(Long.valueOf(period), 10);
	}

	/** 
	 Gets the period of time between two actual recurrence instances.
	*/
	@Override
	public long getPeriod()
	{
		return (period & 0xFFFFFFFFL) / 1440L;
	}

	/** 
	 Sets the period of time between two actual recurrence instances.
	*/
	@Override
	public void setPeriod(long value)
	{
		period = (value & 0xFFFFFFFFL) * 1440L;
	}

	/** 
	 Gets the week day(s) on which daily recurrence occurs in a MAPI calendar item.
	*/
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/** 
	 Sets the week day(s) on which daily recurrence occurs in a MAPI calendar item.
	*/
	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	@Override
	void readPatternTypeSpecific(BinaryReader reader)
	{
		if (this.getPatternType() == 1)
		{
			dayOfWeek = TypeConverter.castToInt32(Byte.valueOf(reader.readByte()), 6);
			reader.skip(3);
		}
	}

	@Override
	RecurrenceRecord toRecurrenceRecord()
	{
		String recurrenceType = this.getPatternType() == 1 ? RecurrenceRecord.WEEKLY : RecurrenceRecord.DAILY;

		RecurrenceRecord recurRecord = new RecurrenceRecord(
			recurrenceType, 
			(int)(this.getOccurrenceCount() & 0xFFFFFFFFL));
		recurRecord.setInterval((int)(this.getPeriod() & 0xFFFFFFFFL));

		// pattern type 1 recurs on the selected week days
		if (this.getPatternType() == 1)
		{
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Sunday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.SUNDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Monday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.MONDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Tuesday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.TUESDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Wednesday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.WEDNESDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Thursday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.THURSDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Friday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.FRIDAY);
			}
			if ((this.dayOfWeek & MapiCalendarDayOfWeek.Saturday) > 0)
			{
				recurRecord.getByDayList().add(ByDayEntry.SATURDAY);
			}
		}

		return recurRecord;
	}
}
