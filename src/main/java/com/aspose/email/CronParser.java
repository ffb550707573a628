package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.b.NumberConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.core.Int32Helper;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class CronParser
{

	static final String[] MONTH_NAMES;
	static final String[] YEAR_TOKENS;
	static final String[] DAY_TOKENS;
	static final String[] WEEKDAY_NAMES;
	static final String[] ORDINAL_NAMES;

	static final int[] WEEKDAY_VALUES;
	static final int[] FIELD_MAX_VALUES;

	static
	{
            MONTH_NAMES = new String[] {};
            YEAR_TOKENS = new String[] {};
            DAY_TOKENS = new String[] {};
            WEEKDAY_NAMES = new String[] {};
            ORDINAL_NAMES = new String[] {};

            WEEKDAY_VALUES = new int[] { 0, 1, 2, 3, 4, 5, 6 };
            FIELD_MAX_VALUES = new int[] {};
	}

	/**
	 * Splits a line into whitespace-separated fields. Quoted parts are kept
	 * together and a comment sign ends the line.
	 * 
	 * @param str
	 * The line to split.
	 * 
	 * @param additionalWhitespace
	 * If positive, the number of fields; the last field takes the rest of the line.
	 * 
	 * @return The fields found, or null if {@code str} is null or empty.
	 */

	public static List<String> splitFields(String str, int additionalWhitespace)
	{
		final char QUOTE_CHAR = '"';
		final char COMMENT_MARK = '#';
		if (StringFormatter.isNullOrEmpty(str))
		{
			return null;
		}
		int i = 0;
		int startIndex;
		List<String> list = new List<String>();
		String field;
		while (true)
		{
			// First, skip any white space
			while (i < str.length() && CharHelper.isWhiteSpace(str.charAt(i)))
			{
				i++;
			}

			// If we are at the end of the string, return whatever we found so far.
			// Otherwise, if the next character is a comment sign, we have reached
			// the end anyway.
			if (i >= str.length() || str.charAt(i) == COMMENT_MARK)
			{
				return list;
			}

			// The last allowed field takes the rest of the line.
			if (additionalWhitespace > 0 && list.size() + 1 == additionalWhitespace)
			{
				break;
			}

			startIndex = i;
			do
			{
				if (str.charAt(i++) == QUOTE_CHAR)
				{
					do
					{
						if (i >= str.length())
						{
							throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[] {}));
						}
					} while (str.charAt(i++) != QUOTE_CHAR);
				}
			} while (i < str.length() && !CharHelper.isWhiteSpace(str.charAt(i)) && str.charAt(i) != COMMENT_MARK);

			// If we did not get an empty field, add it to the array.
			if (i != startIndex)
			{
				field = StringFormatter.substring(str, startIndex, i - startIndex);
				list.addItem(field);
			}
		}// end outer while

		field = StringFormatter.substringFrom(str, i);
		list.addItem(field);
		return list;
	}

	/**
	 * Parses a <see cref="TimeSpan"/> object from a time span string.
	 * 
	 * @param value
	 * The string representation of the <see cref="TimeSpan"/> object.
	 * 
	 * @return A <see cref="TimeSpan"/> object that is represented by
	 * {@code value}.
	 */
	public static TimeSpan parseTimeSpan(String value)
	{
		if (StringFormatter.isNullOrEmpty(value))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (StringDecoder.decode(new byte[] {}).equals(value))
		{
			return TimeSpan.Zero.Clone();
		}

		String[] parts = StringFormatter.split(value, ':');
		int hours = Int32Helper.parse(parts[0]) * 3600;

		int minutes = 0;
		int seconds = 0;

		// The sign of the hours applies to the minutes and seconds as well, also when the hour part is -0.
		int minute = StringFormatter.startsWith(StringFormatter.trim(parts[0]), "-") ? -1 : MathHelper.sign(hours);

		if (parts.length > 1)
		{
			minutes = Int32Helper.parse(parts[1]) * (minute == 0 ? 1 : minute) * 60;
		}
		if (parts.length > 2)
		{
			seconds = Int32Helper.parse(parts[2]) * (minute == 0 ? 1 : minute);
		}

		return new TimeSpan(0, 0, hours + minutes + seconds);
	}

	/**
	 * Parses a month name.
	 * 
	 * @param value
	 * The name of the month to parse.
	 * 
	 * @return The ordinal index of the month.
	 */
	static int parseMonth(String value)
	{
		int i;
		if (StringFormatter.isNullOrEmpty(value))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		List<Integer> matches = new List<Integer>();
		i = 0;
		while (i < MONTH_NAMES.length)
		{
			String name = MONTH_NAMES[i];

			if (matchesName(StringFormatter.normalize(value), name))
			{
				matches.addItem(i + 1);
			}
			i++;
		}
		if (matches.size() == 1)
		{
			return matches.get_Item(0);
		}
		else if (matches.size() > 1)
		{
			// Too many matches.
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), value);
		}
		else
		{
			// No matching month name found.
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), value);
		}
	}

	/**
	 * Determines whether the given value in the given interval matches a given interval
	 * specification.
	 * 
	 * @param value
	 * The ordinal value of the interval.
	 * 
	 * @param intervalSpec
	 * The specification of the interval of the values that are accepted.
	 * 
	 * @return A boolean value indicating whether the given value matches the given interval
	 * specification.
	 */

	public static boolean matchesInterval(int value, int intervalSpec)
	{
		switch (intervalSpec)
		{
		case EACH:
			return true;
		case AT_EVEN_INTERVAL:
			return (value % 2) == 0;
		case AT_ODD_INTERVAL:
			return (value % 2) == 1;
		case AT_EACH_TWO_INTERVALS:
		case AT_EACH_THREE_INTERVALS:
			return (value % 4) != 0;
		case AT_EACH_FOUR_INTERVALS:
			return (value % 4) == 0;
		default:
			return false;
		}
	}


	private static boolean matchesName(String currentName, String name)
	{
		if (StringFormatter.isNullOrEmpty(currentName) || StringFormatter.isNullOrEmpty(name))
		{
			return false;
		}

		int startIndex;
		String normalizedCurrent = StringFormatter.normalize(currentName);
		String normalizedName = StringFormatter.normalize(name);

		if (StringFormatter.areEqual(normalizedCurrent, normalizedName))
		{
			return true;
		}

		if (normalizedCurrent.charAt(0) != normalizedName.charAt(0))
		{
			return false;
		}

		// Every character of the current name must appear in the name in the same order.
		startIndex = 1;
		for (int idx = 1; idx < normalizedCurrent.length(); idx++)
		{
			do
			{
				if (startIndex >= name.length())
				{
					return false;
				}
			} while (normalizedName.charAt(startIndex++) != normalizedCurrent.charAt(idx));
		}

		return true;

	}



	/**
	 * Parses a report entry from a time zone description file.
	 * 
	 * @param entry
	 * The list containing the fields of the entry.
	 * 
	 * @return A report entry object.
	 */
	public static ReportInfo parseExpression(List<String> entry)
	{

		ReportInfo report = new ReportInfo();

		Assertions.check(entry.size() == 10);
		Assertions.check(StringDecoder.decode(new byte[] {}).equals(entry.get_Item(0)));
		report.setName(entry.get_Item(1));
		report.setElapsed(parseTimeSpan(entry.get_Item(8)).Clone());
		report.setMessage(entry.get_Item(9));

		String currentName = entry.get_Item(2);
		String value = entry.get_Item(3);
		String schedule = entry.get_Item(4);
		List<String> matches = new List<String>();
		for (String i : YEAR_TOKENS)
		{
			if (matchesName(currentName, i))
			{
				matches.addItem(i);
			}
		}

		if (matches.size() == 0)
		{
			report.setAttempts(NumberConverter.toInt32(currentName));
		}
		else if (matches.size() == 1)
		{
			if (StringFormatter.areEqual(matches.get_Item(0), YEAR_TOKENS[0]))
			{
				report.setAttempts(DateTime.MinValue.Clone().getYear());
			}
			else
			{
				report.setAttempts(DateTime.MaxValue.Clone().getYear());
			}
		}
		else
		{
			// Too many matching tokens
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), currentName);
		}

		matches.clear();
		for (String i : DAY_TOKENS)
		{
			if (matchesName(value, i))
			{
				matches.addItem(i);
			}
		}
		if (matches.size() == 0)
		{
			report.setCount(NumberConverter.toInt32(value));
		}
		else if (matches.size() == 1)
		{
			if (StringFormatter.areEqual(matches.get_Item(0), DAY_TOKENS[0]))
			{
				report.setCount(DateTime.MinValue.Clone().getYear());
			}
			else if (StringFormatter.areEqual(matches.get_Item(0), DAY_TOKENS[1]))
			{
				report.setCount(DateTime.MaxValue.Clone().getYear());
			}
			else
			{
				report.setCount(report.getAttempts());
			}
		}
		else
		{
			// Too many matching tokens
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), value);
		}

		if (report.getAttempts() > report.getCount())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		switch (PERIOD_NAMES.getIndex(schedule))
		{
		case 0:
		case 1:
			report.setTotal(0);
			break;
		case 2:
			report.setTotal(1);
			break;
		case 3:
			report.setTotal(2);
			break;
		case 4:
			report.setTotal(5);
			break;
		case 5:
			report.setTotal(3);
			break;
		case 6:
			report.setTotal(4);
			break;
		default:
		{
			throw new ArgumentException(StringFormatter.concat(new String[] {}));
		}

		}
		parseRecurrence(report, entry.get_Item(5), entry.get_Item(6), entry.get_Item(7));
		return report;
	}

	private static void parseRecurrence(RecurrencePattern2 crontabEntry, String month, String day, String time)
	{
		// Determine the month
		crontabEntry.setMonth(parseMonth(month));
		crontabEntry.setOccurrences(OCCURRENCE_FIRST);
		if (StringFormatter.endsWith(time, StringDecoder.decode(new byte[] {})))
		{
			crontabEntry.setOccurrences(OCCURRENCE_SECOND);
			crontabEntry.setOffset(parseTimeSpan(StringFormatter.substring(time, 0, time.length() - 1)).Clone());
		}
		else if (StringFormatter.endsWith(time, StringDecoder.decode(new byte[] {})))
		{
			crontabEntry.setOccurrences(OCCURRENCE_FIRST);
			crontabEntry.setOffset(parseTimeSpan(StringFormatter.substring(time, 0, time.length() - 1)).Clone());
		}
		else if (StringFormatter.endsWith(time, StringDecoder.decode(new byte[] {})) || StringFormatter.endsWith(time, StringDecoder.decode(new byte[] {})) || StringFormatter.endsWith(time, StringDecoder.decode(new byte[] {})))
		{
			crontabEntry.setOccurrences(OCCURRENCE_THIRD);
			crontabEntry.setOffset(parseTimeSpan(StringFormatter.substring(time, 0, time.length() - 1)).Clone());
		}
		else
		{
			crontabEntry.setOffset(parseTimeSpan(time).Clone());
		}
		// Now, determine the day spec
		List<Integer> matches = new List<Integer>();
		for (int i = 0; i < WEEKDAY_NAMES.length; i++)
		{
			if (matchesName(day, WEEKDAY_NAMES[i]))
			{
				matches.addItem(WEEKDAY_VALUES[i]);
			}
		}
		if (matches.size() == 1)
		{
			crontabEntry.copyPatternTo(new Duration2(DURATION_SPECIFIC_WEEKDAY, matches.get_Item(0), -1));
		}
		else
		{
			int startDate = 0;
			int durationType = 0;
			int ordinal = 0;
			int weekday = 0;
			if ((startDate = StringFormatter.indexOf(day, StringDecoder.decode(new byte[] {}))) != -1)
			{
				durationType = DURATION_SPECIFIC_WEEKDAY;
			}
			else if ((startDate = StringFormatter.indexOf(day, StringDecoder.decode(new byte[] {}))) != -1)
			{
				durationType = DURATION_GENERIC_WEEKDAY;
			}
			else
			{
				startDate = 0;
				durationType = 0;
			}
			if (durationType != 0)
			{
				// The marker is followed by '=' and preceded by the weekday name.
				startDate++;
				if (day.charAt(startDate++) != '=')
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}), day);
				}
				matches.clear();
				for (int i = 0; i < ORDINAL_NAMES.length; i++)
				{
					String name = ORDINAL_NAMES[i];
					if (matchesName(StringFormatter.substring(day, 0, startDate - 2), name))
					{
						matches.addItem(WEEKDAY_VALUES[i]);
					}
				}
				if (matches.size() != 1)
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}), day);
				}
				weekday = matches.get_Item(0);
			}
			ordinal = NumberConverter.toInt32(StringFormatter.substringFrom(day, startDate));
			crontabEntry.copyPatternTo(new Duration2(durationType, weekday, ordinal));
			if (crontabEntry.getPattern().getMinor() <= 0 || crontabEntry.getPattern().getMinor() > FIELD_MAX_VALUES[crontabEntry.getMonth() - 1])
			{
				throw new ArgumentException(StringDecoder.decode(new byte[] {}), day);
			}
		}
	}

	/**
	 * Adds an entry built from the given fields to the first element of {@code zone}.
	 * 
	 * @param fields
	 * The fields of the entry.
	 * 
	 * @param zone
	 * The array whose first element receives the entry.
	 * 
	 * @param isReport
	 * A boolean value indicating whether the fields come without the two leading fields.
	 * 
	 * @return A boolean value indicating whether the entry has the optional trailing fields.
	 */

	public static boolean addEntry(List<String> fields, CodePage[] zone, boolean isReport)
	{
		int offsetIndex;
		int referenceIndex;
		int labelIndex;
		int yearIndex;
		int monthIndex;
		int dayIndex;
		int timeIndex;

		if (!isReport && (fields.size() < 5 || fields.size() > 9))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (isReport && (fields.size() < 3 || fields.size() > 7))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		CodePage target = zone[0];
		if (isReport)
		{
			offsetIndex = 0;
			referenceIndex = 1;
			labelIndex = 2;
			yearIndex = 3;
			monthIndex = 4;
			dayIndex = 5;
			timeIndex = 6;
		}
		else
		{
			offsetIndex = 2;
			referenceIndex = 3;
			labelIndex = 4;
			yearIndex = 5;
			monthIndex = 6;
			dayIndex = 7;
			timeIndex = 8;

			target.setName(fields.get_Item(1));
		}

		ScheduleEntry entry = new ScheduleEntry();
		entry.setOffset(parseTimeSpan(fields.get_Item(offsetIndex)).Clone());
		entry.setLabel(fields.get_Item(labelIndex));
		entry.setReference(fields.get_Item(referenceIndex));
		boolean hasTime = fields.size() > yearIndex;

		if (hasTime)
		{
			entry.setTime(new ScheduleTime());
			entry.getTime().setYear(Int32Helper.parse(fields.get_Item(yearIndex)));
			parseRecurrence(entry.getTime(),
					fields.size() > monthIndex ? fields.get_Item(monthIndex) : StringDecoder.decode(new byte[] {}),
					fields.size() > dayIndex ? fields.get_Item(dayIndex) : StringDecoder.decode(new byte[] {}), fields.size() > timeIndex ? fields.get_Item(timeIndex) : StringDecoder.decode(new byte[] {}));
		}
		target.getEntries().addItem(entry);
		return hasTime;
	}

	public static DateTime resolveForward(RecurrencePattern2 rule, int year, TimeSpan dst, TimeSpan offset)
	{
		DateTime date = rule.getDateForYear(year).Clone();
		switch (rule.getOccurrences())
		{
		case 1:
			date = date.add(offset.Clone()).Clone();
			break;
		case 2:
			date = date.add(TimeSpan.op_Addition(dst, offset).Clone()).Clone();
			break;
		default:
			break;
		}
		return DateTime.specifyKind(date.Clone(), 2L);
	}

	public static DateTime resolveBackward(RecurrencePattern2 rule, int year, TimeSpan dst, TimeSpan offset)
	{
		DateTime date = rule.getDateForYear(year).Clone();
		switch (rule.getOccurrences())
		{
		case 0:
			date = date.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(offset, dst)).Clone()).Clone();
			break;
		case 1:
			date = date.add(TimeSpan.op_UnaryNegation(dst).Clone()).Clone();
			break;
		default:
			break;
		}
		return DateTime.specifyKind(date.Clone(), 1L);
	}

	public static DateTime resolveDate(RecurrencePattern2 rule, int year, TimeSpan dst, TimeSpan offset, long kind)
	{
		if (kind == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (kind == 2L)
		{
			return resolveForward(rule, year, dst.Clone(), offset.Clone());
		}
		else
		{
			return resolveBackward(rule, year, dst.Clone(), offset.Clone());
		}
	}

	public static DateTime convertKind(DateTime date, TimeSpan dst, TimeSpan offset, long kind)
	{
		if (kind == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (date.getKind() == 0L)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (date.getKind() == kind)
		{
			return date;
		}
		DateTime converted = DateTime.specifyKind(date.Clone(), kind).Clone();
		if (date.getKind() == 1L)
		{
			converted = converted.add(TimeSpan.op_Addition(dst, offset).Clone()).Clone();
		}
		else
		{
			converted = converted.subtract(TimeSpan.op_Addition(dst, offset).Clone()).Clone();
		}
		return converted;

	}

	private static final NameIndexMap PERIOD_NAMES = new NameIndexMap(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		private static final int OCCURRENCE_FIRST = 0;
		private static final int OCCURRENCE_SECOND = 1;
		private static final int OCCURRENCE_THIRD = 2;

		private static final int EACH = 0;
		private static final int AT_EVEN_INTERVAL = 1;
		private static final int AT_ODD_INTERVAL = 2;
		private static final int AT_EACH_TWO_INTERVALS = 3;
		private static final int AT_EACH_THREE_INTERVALS = 4;
		private static final int AT_EACH_FOUR_INTERVALS = 5;

		private static final int DURATION_GENERIC_WEEKDAY = 2;
		private static final int DURATION_SPECIFIC_WEEKDAY = 3;

}
