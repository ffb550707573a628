/*
 * Parses date-time text into a DateTime and a separate zone offset. Both are returned through
 * one-element arrays and filled via CloneTo. tryParse tries two regex patterns and then
 * DateTime.parse, and reports failure by returning false with MinValue. parse tries its own
 * pattern, falls back to tryParse and throws FormatException on failure. When a pattern matches,
 * numbered capture groups supply the fields. parseMonth and parseOffset turn month and zone text
 * into numbers, and the result is the local time minus the offset.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateParser
{
	/**
	 * The position in this array decides the month number: parseMonth returns index + 1, so entry
	 * 0 is month 1.
	 */
	private static final String[] monthNames =
	{
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
	};

	/**
	 * Tries to parse the input string and create a new <see cref="DateTime"/> object.
	 *
	 * @param text  Input string.
	 * @param date  Gets parsed time.
	 * @param offset Parsed time offset.
	 * @return True if parsed successfully, otherwise false.
	 */
	public static boolean tryParse(String text, DateTime[] date, TimeSpan[] offset)
	{
		//Initialise outgoing value
		TimeSpan.Zero.CloneTo(offset[0]);

		//Create regex
		String pattern = com.aspose.email.internal.core.StringFormatter.concat(new String[] {});

		//Try to match
		RegexMatch match = StringSplitter.match(text, pattern);

		//First pattern not matched, try the second one
		if (!match.isSuccess())
		{
			// The group numbers read below apply to whichever pattern matched, so both patterns
			// must keep the same group layout.
			match = StringSplitter.match(text, StringDecoder.decode(new byte[] {}));
		}

		if (!match.isSuccess())
		{
			//Try to parse string format
			if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(text))
			{
				try
				{
					// On this fallback path the offset stays zero.
					DateTime.parse(text).CloneTo(date[0]);
					return true;
				}
				catch (FormatException dex)
				{
					//Suppress exception
				}
			}

			DateTime.MinValue.CloneTo(date[0]);
			return false;
		}

		try
		{
			int year = IntConverter.parse(match.getGroups().get(14).getValue());

			// Short years are widened. For example, 49 becomes 2049 and 99 becomes 1999.
			if (year < 1000)
			{
				if (year < 50) //(0<=y<50) as 20yy (50<=y<1000) as 19yy
				{
					year += 2000;
				}
				else
				{
					year += 1900;
				}
			}

			int month = 1;

			if (match.getGroups().get(10).isSuccess())
			{
				month = parseMonth(match.getGroups().get(10).getValue());
			}

			// If both the month-name group and the numeric-month group matched, the number wins
			// because it is assigned last.
			if (match.getGroups().get(9).isSuccess())
			{
				month = IntConverter.parse(match.getGroups().get(9).getValue());
			}

			int day = 1;

			if (match.getGroups().get(4).isSuccess())
			{
				day = IntConverter.parse(match.getGroups().get(4).getValue());
			}

			int hour = 0;

			if (match.getGroups().get(16).isSuccess())
			{
				hour = IntConverter.parse(match.getGroups().get(16).getValue());
			}

			int minute = 0;

			if (match.getGroups().get(17).isSuccess())
			{
				minute = IntConverter.parse(match.getGroups().get(17).getValue());
			}

			int second = 0;

			if (match.getGroups().get(19).isSuccess())
			{
				second = IntConverter.parse(match.getGroups().get(19).getValue());
			}

			if (match.getGroups().get(23).isSuccess())
			{
				parseOffset(match.getGroups().get(23).getValue()).CloneTo(offset[0]);
			}

			// Subtracting the offset moves the local time to offset zero. For example, 10:00 with
			// an offset of +02:00 gives 08:00.
			DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, 0, 1L), offset[0]).CloneTo(date[0]);
			return true;
		}
		catch (RuntimeException ex)    // invalid time
		{
			DateTime.MinValue.CloneTo(date[0]);
			return false;
		}
	}

	public static DateTime parse(String text, TimeSpan[] offset)
	{
		TimeSpan.Zero.CloneTo(offset[0]);

		// Unlike tryParse, empty input throws here instead of returning false.
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(text))
		{
			throw new FormatException(StringDecoder.decode(new byte[] {}));
		}

		String patternTemplate = com.aspose.email.internal.core.StringFormatter.concat(new String[] {});

		StringSplitter rn = new StringSplitter(patternTemplate);
		RegexMatch match = rn.match(text);

		// tryParse resets offset and uses its own patterns, so its success also counts as success
		// here.
		if (!match.isSuccess())
		{
			DateTime[] result = {new DateTime()};

			boolean boolResult = tryParse(text, result, offset);
			result[0].CloneTo(result[0]);

			if (boolResult)
			{
				return result[0];
			}

			throw new FormatException(StringDecoder.decode(new byte[] {}));
		}

		try
		{
			int year = IntConverter.parse(match.getGroups().get(12).getValue());

			if (year < 1000)
			{
				if (year < 50) //(0<=y<50) as 20yy (50<=y<1000) as 19yy
				{
					year += 2000;
				}
				else
				{
					year += 1900;
				}
			}

			// Here the month must be a name. An unknown name throws in parseMonth and is rewrapped
			// below.
			int month = parseMonth(match.getGroups().get(8).getValue());

			int day = 1;

			if (match.getGroups().get(4).isSuccess())
			{
				day = IntConverter.parse(match.getGroups().get(4).getValue());
			}

			int hour = 0;

			if (match.getGroups().get(14).isSuccess())
			{
				hour = IntConverter.parse(match.getGroups().get(14).getValue());
			}

			int minutes = 0;

			if (match.getGroups().get(15).isSuccess())
			{
				minutes = IntConverter.parse(match.getGroups().get(15).getValue());
			}

			int seconds = 0;

			if (match.getGroups().get(17).isSuccess())
			{
				seconds = IntConverter.parse(match.getGroups().get(17).getValue());
			}

			// Milliseconds are never read from the text and always stay 0.
			int milliseconds = 0;

			if (match.getGroups().get(18).isSuccess())
			{
				parseOffset(match.getGroups().get(18).getValue()).CloneTo(offset[0]);
			}

			return DateTime.op_Subtraction(new DateTime(year, month, day, hour, minutes, seconds, milliseconds, 1L), offset[0]);
		}
		catch (RuntimeException dtex)    // invalid time
		{
			// Any field or date-construction failure is rethrown as FormatException, keeping the
			// original as its cause.
			throw new FormatException(StringDecoder.decode(new byte[] {}), dtex);
		}
	}

	/**
	 * Substitutes literal month name to it's numeric value.
	 *
	 * @param monthName Month name.
	 * @return Corresponding month index.
	 */
	private static int parseMonth(String monthName)
	{
		// The comparison is a plain areEqual, and the first match returns.
		for (int i = 0; i < 12; i++)
		{
			if (com.aspose.email.internal.core.StringFormatter.areEqual(monthName, monthNames[i]))
			{
				return i + 1;
			}
		}

		throw new FormatException(StringDecoder.decode(new byte[] {}));
	}

	private static TimeSpan parseOffset(String offsetString)
	{
		// An empty zone string means no offset.
		if (com.aspose.email.internal.core.StringFormatter.areEqual(offsetString, com.aspose.email.internal.core.StringFormatter.EMPTY))
		{
			return TimeSpan.Zero.Clone();
		}

		int shift = 0;

		// The case labels are positions in timeZoneLookup, so reordering that list changes which
		// names map to which hour shift.
		switch (timeZoneLookup.indexOf(offsetString))
		{
			case 8:
			case 9:
				shift = -7;
				break;
			case 3:
				shift = -4;
				break;
			case 6:
			case 7:
				shift = -6;
				break;
			case 10:
				shift = -8;
				break;
			case 11:
				shift = +9;
				break;
			case 0:
			case 1:
			case 2:
				break;
			case 5:
			case 4:
				shift = -5;
				break;
			default:
				// Text that is not one of the listed names is treated as a numeric offset. The
				// string is not empty here because the empty case has already returned.
				if (offsetString.charAt(0) == '+')
				{
					return TimeSpan.parse(com.aspose.email.internal.core.StringFormatter.concat(new String[] {com.aspose.email.internal.core.StringFormatter.substring(offsetString, 1, 2), StringDecoder.decode(new byte[] {}), com.aspose.email.internal.core.StringFormatter.substring(offsetString, 3, 2)}));
				}

				// A separator is inserted before the last two characters. For example, "-0500"
				// becomes "-05" + separator + "00" before TimeSpan.parse.
				return TimeSpan.parse(com.aspose.email.internal.core.StringFormatter.insert(offsetString, offsetString.length() - 2, StringDecoder.decode(new byte[] {})));
		}

		// Named zones give whole-hour offsets. For example, shift -5 makes 12:00 local come out as
		// 17:00 after the subtraction in the callers.
		return TimeSpan.fromHours(shift);
	}

	private static final NameIndexMap timeZoneLookup = new NameIndexMap(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
