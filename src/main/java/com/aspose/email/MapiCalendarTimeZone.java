package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.nio.charset.StandardCharsets;

/**
 * A time zone of a calendar item, as stored in the time zone definition properties
 * (MS-OXOCAL 2.2.1.41, TZDEFINITION): the key name of the zone in the Windows registry and its
 * rules (TZRULE), one per period in which the zone's biases or transition dates hold.
 */
public class MapiCalendarTimeZone
{
	/**
	 * Indexed by the SYSTEMTIME day of week, 0 being Sunday, to give the RFC 5545 BYDAY codes.
	 */
	private static final String[] DAY_CODES = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

	private String keyName;
	private final List<MapiCalendarTimeZoneInfo> timeZoneRules = new List<MapiCalendarTimeZoneInfo>();

	public MapiCalendarTimeZone()
	{
	}

	public String getKeyName()
	{
		return keyName;
	}

	public void setKeyName(String value)
	{
		keyName = value;
	}

	public List<MapiCalendarTimeZoneInfo> getTimeZoneRules()
	{
		return timeZoneRules;
	}

	/**
	 * Reads a time zone definition (TZDEFINITION).
	 */
	static MapiCalendarTimeZone fromBytes(byte[] data)
	{
		return parseTimeZoneDefinition(data);
	}

	/**
	 * Reads a time zone definition (TZDEFINITION): MajorVersion, MinorVersion, cbHeader, Reserved,
	 * cchKeyName, KeyName (UTF-16LE), cRules, then cRules TZRULEs of 66 bytes.
	 */
	static MapiCalendarTimeZone parseTimeZoneDefinition(byte[] data)
	{
		// Ten bytes cover the fields read before the key plus cRules when the key is empty.
		if (data == null || data.length < 10)
			throw new AsposeArgumentException("Time zone definition is too short");

		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		int headerSize = MapiCalendarTimeZoneRule.readUInt16(data, 2);
		int keyLength = MapiCalendarTimeZoneRule.readUInt16(data, 6);
		// The key and the 2-byte cRules must both fit; for example, a key of 5 characters needs 8
		// + 10 + 2 = 20 bytes.
		if (8 + keyLength * 2 + 2 > data.length)
			throw new AsposeArgumentException("Time zone definition is damaged");

		timeZone.keyName = new String(data, 8, keyLength * 2, StandardCharsets.UTF_16LE);
		int ruleCount = MapiCalendarTimeZoneRule.readUInt16(data, 8 + keyLength * 2);
		// Rules start after the 4 bytes of version and cbHeader plus cbHeader bytes, not after
		// cRules as read.
		int offset = 4 + headerSize;
		// If the data holds fewer rules than cRules says, reading stops at the last whole rule and
		// no exception is thrown.
		for (int i = 0; i < ruleCount && offset + MapiCalendarTimeZoneInfo.RULE_SIZE <= data.length; i++)
		{
			timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.readRule(data, offset));
			offset += MapiCalendarTimeZoneInfo.RULE_SIZE;
		}
		return timeZone;
	}

	/**
	 * Reads a time zone structure (PidLidTimeZoneStruct, 48 bytes) as a zone with one rule.
	 */
	static MapiCalendarTimeZone parseTimeZoneStruct(byte[] data)
	{
		if (data == null || data.length < MapiCalendarTimeZoneInfo.STRUCT_SIZE)
			throw new AsposeArgumentException("Time zone structure is too short");

		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		MapiCalendarTimeZoneInfo rule = MapiCalendarTimeZoneInfo.readStruct(data, 0);
		// The structure carries no flags, so its one rule is marked both recurring and effective,
		// and getRule finds it as the effective rule.
		rule.setTimeZoneFlags(MapiCalendarTimeZoneInfo.RECUR_CURRENT_FLAG | MapiCalendarTimeZoneInfo.EFFECTIVE_FLAG);
		timeZone.timeZoneRules.addItem(rule);
		return timeZone;
	}

	/**
	 * Writes the zone as a time zone definition (TZDEFINITION).
	 */
	public byte[] toBytes()
	{
		String key = keyName == null ? "" : keyName;
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_16LE);
		// The header counts Reserved, cchKeyName and cRules (2 bytes each) plus the key; for
		// example, a 10-character key gives 26, and rules start at 30.
		int headerSize = 6 + keyBytes.length;
		byte[] data = new byte[4 + headerSize + timeZoneRules.size() * MapiCalendarTimeZoneInfo.RULE_SIZE];
		data[0] = 0x02;
		data[1] = 0x01;
		MapiCalendarTimeZoneRule.writeUInt16(data, 2, headerSize);
		MapiCalendarTimeZoneRule.writeUInt16(data, 4, 0x0002);
		// cchKeyName counts UTF-16 code units, which is keyBytes.length / 2.
		MapiCalendarTimeZoneRule.writeUInt16(data, 6, key.length());
		System.arraycopy(keyBytes, 0, data, 8, keyBytes.length);
		MapiCalendarTimeZoneRule.writeUInt16(data, 8 + keyBytes.length, timeZoneRules.size());
		// Reserved bytes inside each rule stay zero because the array is new.
		int offset = 4 + headerSize;
		for (int i = 0; i < timeZoneRules.size(); i++)
		{
			timeZoneRules.get_Item(i).writeRule(data, offset);
			offset += MapiCalendarTimeZoneInfo.RULE_SIZE;
		}
		return data;
	}

	/**
	 * Writes the zone as a time zone definition (TZDEFINITION).
	 */
	public byte[] toByteArray()
	{
		return toBytes();
	}

	/**
	 * Converts a UTC moment into the local time of the zone.
	 */
	DateTime toLocalTime(DateTime utc)
	{
		MapiCalendarTimeZoneInfo rule = getRule(utc.getYear());
		if (rule == null)
			return utc.Clone();
		return DateTime.specifyKind(utc.addMinutes(rule.getUtcOffsetMinutes(utc)), 0);
	}

	/**
	 * Gets the rule in effect for the year: the latest rule that starts in or before it, or the
	 * rule marked effective when no rule names a year.
	 */
	MapiCalendarTimeZoneInfo getRule(int year)
	{
		MapiCalendarTimeZoneInfo result = null;
		MapiCalendarTimeZoneInfo effective = null;
		for (int i = 0; i < timeZoneRules.size(); i++)
		{
			MapiCalendarTimeZoneInfo rule = timeZoneRules.get_Item(i);
			if ((rule.getTimeZoneFlags() & MapiCalendarTimeZoneInfo.EFFECTIVE_FLAG) != 0)
				effective = rule;
			// Because of >=, a later rule with the same year replaces an earlier one, so the last
			// one in the list wins.
			if (rule.getYear() <= year && (result == null || rule.getYear() >= result.getYear()))
				result = rule;
		}
		// Fallback order: the latest rule not after the year, then the effective rule, then the
		// first rule.
		if (result == null)
			result = effective;
		if (result == null && timeZoneRules.size() > 0)
			result = timeZoneRules.get_Item(0);
		return result;
	}

	/**
	 * Adds the zone to the calendar as a time zone component (RFC 5545 3.6.5), unless the calendar
	 * already holds one with the same identifier.
	 */
	void writeTo(CalendarParser parser)
	{
		// The rule is chosen by the current year, not by the dates of the item.
		MapiCalendarTimeZoneInfo rule = getRule(DateTime.getNow().getYear());
		if (rule == null)
			return;

		String id = keyName == null ? "" : keyName;
		EventList components = parser.getComponents();
		// A component with the same identifier is kept and nothing is added, so writing twice adds
		// the zone once.
		for (int i = 0; i < components.size(); i++)
		{
			Object component = components.get_Item(i);
			if (component instanceof DiagnosticEntry)
			{
				PrefixNode existing = ((DiagnosticEntry) component).getIdProperty();
				if (existing != null && id.equals(existing.getValue()))
					return;
			}
		}

		// Bias gives UTC = local + bias, so the offset is its negation; for example, bias -60 and
		// standard bias 0 give +0100.
		String standardOffset = formatOffset(-(rule.getBias() + rule.getStandardBias()));
		DiagnosticEntry entry;
		if (!rule.hasDaylightTime())
		{
			// Without daylight time there is one component whose offset is the same before and
			// after.
			entry = EntryFactory.createTerm(id, formatStart(rule.getStandardDate()), null,
					standardOffset, standardOffset, id);
		}
		else
		{
			String daylightOffset = formatOffset(-(rule.getBias() + rule.getDaylightBias()));
			// Each transition goes from the other period's offset to its own: the standard one
			// from daylight, the daylight one from standard.
			entry = EntryFactory.createDualTerm(id,
					formatStart(rule.getStandardDate()), formatRule(rule.getStandardDate()),
					daylightOffset, standardOffset, id,
					formatStart(rule.getDaylightDate()), formatRule(rule.getDaylightDate()),
					standardOffset, daylightOffset, id);
		}
		components.addEvent(entry);
	}

	private static String formatOffset(int minutes)
	{
		int value = Math.abs(minutes);
		// For example, -330 gives "-0530" and 60 gives "+0100".
		return String.format("%c%02d%02d", minutes < 0 ? '-' : '+', value / 60, value % 60);
	}

	private static String formatStart(MapiCalendarTimeZoneRule date)
	{
		// The date is fixed, so only the time of day comes from the rule.
		return String.format("16010101T%02d%02d%02d", date.getHour(), date.getMinute(), date.getSeconds());
	}

	private static String formatRule(MapiCalendarTimeZoneRule date)
	{
		// Position 5, the last week, becomes -1; for example, the last Sunday of October gives
		// FREQ=YEARLY;BYDAY=-1SU;BYMONTH=10.
		int week = date.getPosition() >= 5 ? -1 : date.getPosition();
		// % 7 keeps the index inside DAY_CODES for day values above 6.
		return "FREQ=YEARLY;BYDAY=" + week + DAY_CODES[date.getDayOfWeek() % 7] + ";BYMONTH=" + date.getMonth();
	}
}
