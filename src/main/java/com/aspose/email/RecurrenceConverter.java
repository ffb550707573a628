/*
 * Converts an element node describing a repeating pattern into a CalendarRecurrence that holds one
 * RecurrenceRule. convert stores the node and a new rule in fields, buildRecurrence reads the
 * start date and the child date lists, applyEnd sets how the rule stops, and applyFrequency picks
 * a pattern handler from the lower-cased element name. Each handler sets a frequency and an
 * interval and then adds month, day-of-month, weekday or set-position parts. Every name is looked
 * up by its position in the shared names map, so the case numbers in each switch depend on that
 * map's order. Because rule and item are fields, one instance must not run two conversions at
 * once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.xml.ElementNode;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.system.DateTime;

class RecurrenceConverter
{
	/**
	 * The rule being filled by the current convert call; each call replaces it.
	 */
	private RecurrenceRule rule;
	private ElementNode item;

	CalendarRecurrence convert(ElementNode source)
	{
		// New rule and source on each call, so nothing carries over from an earlier conversion.
		this.rule = new RecurrenceRule();
		this.item = source;

		CalendarRecurrence result = buildRecurrence();

		// End settings go in before the pattern handler runs, and the rule is added only after
		// both steps have filled it.
		applyEnd();
		applyFrequency();
		result.getRRules().add(this.rule);

		return result;
	}

	private void applyFrequency()
	{
		// The lower-cased element name selects slots 0 to 7 for the pattern handlers; slot 8 and
		// any other result throw.
		switch (names.indexOf(StringFormatter.toLower(item.getName())))
		{
			case 0:
			{
				applyDaily();
				break;
			}
			case 1:
			{
				applyWeekly();
				break;
			}
			case 2:
			{
				applyMonthlyByMonthDay();
				break;
			}
			case 3:
			{
				applyMonthlyByDay();
				break;
			}
			case 4:
			{
				applyMonthlyByWeekdays();
				break;
			}
			case 5:
			{
				applyYearlyByMonth();
				break;
			}
			case 6:
			{
				applyYearlyByDay();
				break;
			}
			case 7:
			{
				applyYearlyByWeekdays();
				break;
			}
			case 8:
			{
				// Slot 8 is a recognized name that is rejected with an exception.
				throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
			}
			default:
			{

				// Any element name outside the first nine slots is reported in the exception
				// message.
				throw new com.aspose.email.system.exceptions.Exception(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{this.item.getName()}));
			}
		}
	}

	private CalendarRecurrence buildRecurrence()
	{
		CalendarRecurrence result = new CalendarRecurrence();
		// The start date comes from an attribute of the item; parseDate uses only its first 10
		// characters.
		result.setStartDateTime(parseDate(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		// Each child of this first kind adds one excluded date.
		for (FilterNode f : (Iterable<FilterNode>) this.item.getChildren(StringDecoder.decode(new byte[]{})))
		{
			result.getExDates().addItem(parseDate(f.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}
		// Each child of this second kind adds its date to both the excluded dates and the
		// recurrence dates.
		for (FilterNode f : (Iterable<FilterNode>) this.item.getChildren(StringDecoder.decode(new byte[]{})))
		{
			result.getExDates().addItem(parseDate(f.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
			result.getRDates().addItem(parseDate(f.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}
		return result;
	}

	private void applyByMonth()
	{
		// Adds one month number, parsed as an integer from an attribute.
		this.rule.getByMonth().add(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void applyByMonthDay()
	{
		this.rule.getByMonthDay().add(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void applyByDay()
	{
		// Stays 0 when the attribute matches none of slots 9 to 13, giving a weekday entry with no
		// ordinal.
		int position = 0;
		// Slots 9 to 12 give ordinals 1 to 4 and slot 13 gives -1; unlike the other lookups, this
		// value is not lower-cased first.
		switch (names.indexOf(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			case 9:
			{
				position = 1;
				break;
			}
			case 10:
			{
				position = 2;
				break;
			}
			case 11:
			{
				position = 3;
				break;
			}
			case 12:
			{
				position = 4;
				break;
			}
			case 13:
			{
				position = -1;
				break;
			}
			default:
			{
				break;
			}
		}

		// The weekday comes from a separate attribute, which parseWeekday lower-cases.
		this.rule.getByDay().add(new ByDay(position, parseWeekday(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())));
	}

	private void applyWeekDays()
	{
		// Four independent checks follow, each adding its own parts, so more than one can apply to
		// the same item.
		if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			// Adds the weekday numbers 1 to 5 with no ordinal; together with the 6 and 0 added
			// below they cover all seven values parseWeekday returns.
			this.rule.getByDay().add(new ByDay(0, 1));
			this.rule.getByDay().add(new ByDay(0, 2));
			this.rule.getByDay().add(new ByDay(0, 3));
			this.rule.getByDay().add(new ByDay(0, 4));
			this.rule.getByDay().add(new ByDay(0, 5));
		}


		if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))

		{
			this.rule.getByDay().add(new ByDay(0, 6));
			this.rule.getByDay().add(new ByDay(0, 0));
		}

		if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			// Adds set position 1; the next check adds -1 instead.
			this.rule.getBySetPos().add(1);
		}

		if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			this.rule.getBySetPos().add(-1);
		}
	}

	private void applyDaily()
	{
		// Frequency codes used across the handlers: 4 here, 5 for weekly, 6 for the monthly
		// handlers and the yearly-by-day handler, 7 for the other yearly handlers.
		this.rule.setFrequency(4);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void applyWeekly()
	{
		this.rule.setFrequency(5);
		// Week start 0 is the value parseWeekday returns for slot 23.
		this.rule.setWeekStart(0);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		// Each matching child adds its weekday with ordinal 0, so a weekly item with two such
		// children yields two weekday entries.
		applyByDayList();
	}

	private void applyMonthlyByMonthDay()
	{
		this.rule.setFrequency(6);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		applyByMonthDay();
	}

	private void applyMonthlyByDay()
	{
		this.rule.setFrequency(6);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		// Adds one weekday with an ordinal, e.g. ordinal 2 with weekday 3 when the position
		// attribute is in slot 10.
		applyByDay();
	}

	private void applyMonthlyByWeekdays()
	{
		this.rule.setFrequency(6);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		applyWeekDays();
	}

	private void applyYearlyByMonth()
	{
		this.rule.setFrequency(7);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		// A yearly date pattern holds one month and one day of month, e.g. month 3 with day 15.
		applyByMonth();
		applyByMonthDay();
	}

	private void applyYearlyByDay()
	{
		// Unlike the other yearly handlers, this one uses frequency 6.
		this.rule.setFrequency(6);
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		// A yearly pattern is expressed as a monthly rule with the interval in months
		if (this.rule.getInterval() > 1)
		{
		    // With an interval of 2 the rule gets 24; an interval of 1 is left as 1.
		    this.rule.setInterval(this.rule.getInterval() * 12);
		}
		applyByMonth();
		applyByDay();
	}

	private void applyYearlyByWeekdays()
	{
		this.rule.setFrequency(7);
		// Combines one month with the weekday and set-position parts from applyWeekDays.
		this.rule.setInterval(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		applyByMonth();
		applyWeekDays();
	}

	private void applyEnd()
	{
		// parseEndType gives 0, 1 or 2; only 1, which reads an until date, and 2, which reads a
		// count, take a further attribute.
		this.rule.setEndType(parseEndType(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		if (this.rule.getEndType() == 2)
		{
		    this.rule.setCount(com.aspose.email.internal.core.IntParser.parse(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
		}
		if (this.rule.getEndType() == 1)
		{
		    this.rule.setUntilDateTime(parseDate(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}
	}

	private void applyByDayList()
	{
		// Each child of the day kind adds one weekday with ordinal 0.
		for (FilterNode f : (Iterable<FilterNode>) this.item.getChildren(StringDecoder.decode(new byte[]{})))
		{
			this.rule.getByDay().add(new ByDay(0, parseWeekday(f.getInnerText())));
		}
	}

	static DateTime parseDate(String date)
	{
		// Only the first 10 characters are parsed, with the culture's format provider, and
		// anything after them is ignored.
		return DateTime.parse(StringFormatter.substring(date, 0, 10), CultureProvider.getFormatProvider());
	}

	private static int parseEndType(String endType)
	{
		// Slots 14, 15 and 16 map to end codes 0, 1 and 2; any other value throws with the value
		// in the message.
		switch (names.indexOf(StringFormatter.toLower(endType)))
		{
			case 14:
			{
				return 0;
			}
			case 15:
			{
				return 1;
			}
			case 16:
			{
				return 2;
			}
			default:
			{
				throw new com.aspose.email.system.exceptions.Exception(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{endType}));
			}
		}
	}

	private static int parseWeekday(String day)
	{
		// Slots 17 to 22 give 1 to 6 and slot 23 gives 0, after lower-casing the input; any other
		// day throws.
		switch (names.indexOf(StringFormatter.toLower(day)))
		{
			case 17:
			{
				return 1;
			}
			case 18:
			{
				return 2;
			}
			case 19:
			{
				return 3;
			}
			case 20:
			{
				return 4;
			}
			case 21:
			{
				return 5;
			}
			case 22:
			{
				return 6;
			}
			case 23:
			{
				return 0;
			}
			default:
			{
				throw new com.aspose.email.system.exceptions.Exception(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{day}));
			}
		}
	}

	/**
	 * Fixed list of 24 names in slots 0 to 23; each switch above depends on an entry's position,
	 * so inserting or reordering entries shifts every case number.
	 */
	private static final NameIndexMap names = new NameIndexMap(
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));


}
