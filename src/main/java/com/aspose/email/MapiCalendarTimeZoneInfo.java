package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * One rule of a time zone (MS-OXOCAL 2.2.1.41.1, TZRULE): the biases in minutes (UTC = local +
 * bias) and the dates on which standard and daylight time begin. Stored inside a time zone
 * definition as a 66-byte TZRULE, and alone as the 48-byte time zone structure
 * (PidLidTimeZoneStruct, MS-OXOCAL 2.2.1.39).
 */
public class MapiCalendarTimeZoneInfo
{
	/** TZRULE_FLAG_RECUR_CURRENT_TZREG: the rule the recurrence uses. */
	static final int RECUR_CURRENT_FLAG = 0x0001;
	/** TZRULE_FLAG_EFFECTIVE_TZREG: the rule in effect now. */
	static final int EFFECTIVE_FLAG = 0x0002;

	/**
	 * 66 = 4 (versions, Reserved) + 2 flags + 2 year + 14 reserved + 3 × 4 biases + 2 × 16 dates;
	 * the last date ends at offset 66.
	 */
	static final int RULE_SIZE = 66;
	/**
	 * 48 = 3 × 4 biases + 2 year + 16 standard date + 2 year + 16 daylight date.
	 */
	static final int STRUCT_SIZE = 48;

	private int timeZoneFlags;
	private int year;
	private int bias;
	private int standardBias;
	private int daylightBias;
	/**
	 * The dates are never null: the setters put an empty date (month 0, no transition) in place of
	 * null.
	 */
	private MapiCalendarTimeZoneRule standardDate = new MapiCalendarTimeZoneRule();
	private MapiCalendarTimeZoneRule daylightDate = new MapiCalendarTimeZoneRule();

	public MapiCalendarTimeZoneInfo()
	{
	}

	public int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}

	public void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		year = value;
	}

	public int getBias()
	{
		return bias;
	}

	public void setBias(int value)
	{
		bias = value;
	}

	public int getStandardBias()
	{
		return standardBias;
	}

	public void setStandardBias(int value)
	{
		standardBias = value;
	}

	public int getDaylightBias()
	{
		return daylightBias;
	}

	public void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	public MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value == null ? new MapiCalendarTimeZoneRule() : value;
	}

	public MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value == null ? new MapiCalendarTimeZoneRule() : value;
	}

	/**
	 * Gets the rule as the 48-byte time zone structure (PidLidTimeZoneStruct).
	 */
	public byte[] getRuleData()
	{
		// The year is written twice, as both wStandardYear and wDaylightYear, so the two always
		// match.
		byte[] data = new byte[STRUCT_SIZE];
		MapiCalendarTimeZoneRule.writeInt32(data, 0, bias);
		MapiCalendarTimeZoneRule.writeInt32(data, 4, standardBias);
		MapiCalendarTimeZoneRule.writeInt32(data, 8, daylightBias);
		MapiCalendarTimeZoneRule.writeUInt16(data, 12, year);
		standardDate.write(data, 14);
		MapiCalendarTimeZoneRule.writeUInt16(data, 30, year);
		daylightDate.write(data, 32);
		return data;
	}

	/**
	 * Gets the rule as the 48-byte time zone structure (PidLidTimeZoneStruct).
	 */
	public byte[] toByteArray()
	{
		return getRuleData();
	}

	/**
	 * Tells whether the zone observes daylight saving time.
	 */
	boolean hasDaylightTime()
	{
		// Month 0 on either date means no transition, so both must be set for daylight time to
		// count.
		return standardDate.getMonth() != 0 && daylightDate.getMonth() != 0;
	}

	/**
	 * Gets the offset from UTC in minutes (local = UTC + offset) that applies at the given UTC moment.
	 */
	int getUtcOffsetMinutes(DateTime utc)
	{
		// For example, bias 300, standard bias 0 and daylight bias -60 give -300 (UTC-5) and -240
		// (UTC-4).
		int standardOffset = -(bias + standardBias);
		if (!hasDaylightTime())
			return standardOffset;

		int daylightOffset = -(bias + daylightBias);
		int targetYear = utc.getYear();
		// transitions are given in the local time in force before each one
		DateTime daylightStartUtc = daylightDate.getTransitionDate(targetYear).addMinutes(-standardOffset);
		DateTime standardStartUtc = standardDate.getTransitionDate(targetYear).addMinutes(-daylightOffset);

		boolean daylight;
		// The two UTC transition moments are compared to tell the hemispheres apart.
		if (DateTime.op_LessThan(daylightStartUtc, standardStartUtc))
		{
			// northern hemisphere: daylight time inside the year
			daylight = DateTime.op_GreaterThanOrEqual(utc, daylightStartUtc) && DateTime.op_LessThan(utc, standardStartUtc);
		}
		else
		{
			// southern hemisphere: daylight time across the turn of the year
			daylight = DateTime.op_GreaterThanOrEqual(utc, daylightStartUtc) || DateTime.op_LessThan(utc, standardStartUtc);
		}
		return daylight ? daylightOffset : standardOffset;
	}

	static MapiCalendarTimeZoneInfo readStruct(byte[] data, int offset)
	{
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		info.bias = MapiCalendarTimeZoneRule.readInt32(data, offset);
		info.standardBias = MapiCalendarTimeZoneRule.readInt32(data, offset + 4);
		info.daylightBias = MapiCalendarTimeZoneRule.readInt32(data, offset + 8);
		int standardYear = MapiCalendarTimeZoneRule.readUInt16(data, offset + 12);
		info.standardDate = MapiCalendarTimeZoneRule.read(data, offset + 14);
		// wDaylightYear (offset + 30) repeats the year the rule takes effect in
		info.daylightDate = MapiCalendarTimeZoneRule.read(data, offset + 32);
		// The rule's year is taken from wStandardYear alone.
		info.year = standardYear;
		return info;
	}

	static MapiCalendarTimeZoneInfo readRule(byte[] data, int offset)
	{
		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		// MajorVersion, MinorVersion (1 byte each), Reserved (2 bytes)
		info.timeZoneFlags = MapiCalendarTimeZoneRule.readUInt16(data, offset + 4);
		info.year = MapiCalendarTimeZoneRule.readUInt16(data, offset + 6);
		// X: 14 reserved bytes
		info.bias = MapiCalendarTimeZoneRule.readInt32(data, offset + 22);
		info.standardBias = MapiCalendarTimeZoneRule.readInt32(data, offset + 26);
		info.daylightBias = MapiCalendarTimeZoneRule.readInt32(data, offset + 30);
		info.standardDate = MapiCalendarTimeZoneRule.read(data, offset + 34);
		info.daylightDate = MapiCalendarTimeZoneRule.read(data, offset + 50);
		return info;
	}

	void writeRule(byte[] data, int offset)
	{
		data[offset] = 0x02;
		data[offset + 1] = 0x01;
		MapiCalendarTimeZoneRule.writeUInt16(data, offset + 2, 0x003E);
		MapiCalendarTimeZoneRule.writeUInt16(data, offset + 4, timeZoneFlags);
		MapiCalendarTimeZoneRule.writeUInt16(data, offset + 6, year);
		// Bytes 8 to 21 are not written, so the target array must already hold zeros there.
		MapiCalendarTimeZoneRule.writeInt32(data, offset + 22, bias);
		MapiCalendarTimeZoneRule.writeInt32(data, offset + 26, standardBias);
		MapiCalendarTimeZoneRule.writeInt32(data, offset + 30, daylightBias);
		standardDate.write(data, offset + 34);
		daylightDate.write(data, offset + 50);
	}
}
