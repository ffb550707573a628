/*
 * Holds a recurrence rule's settings (frequency code, interval, an end by count or until date,
 * week start and nine BY lists) and moves them between text and dates: parse and parseRule read
 * rule text, formatRule writes it back, getFriendlyText describes it, and computeOccurrences
 * expands it into dates. computeOccurrences first stores the base start and the range in the
 * start, rangeStart and rangeEnd fields, which the expand, match and end-check helpers read, so
 * those helpers depend on that call having run. Expansion walks periods at the frequency's step,
 * breaks each period into candidates through nested BY expansions from year level down to seconds,
 * then passes them through applySetPosition and addOccurrenceIfValid, which apply BYSETPOS, the
 * match filters and isEndReached. Results accumulate in a one-element DateCollection array so
 * nested helpers can add to the shared list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.globalization.CultureCalendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.eh.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;
import java.util.Iterator;

/// <summary>
/// Represents the structure of an RRULE string.
/// </summary>
public class RecurrenceRule
{
    /**
     * Day that begins a week, as a 0 to 6 code understood by weekdayCode. 1 is the default:
     * parseWeekStart returns it for a missing value and weekStartText leaves it out of the
     * formatted rule. Weekly end tests, week-number matching and ByDay placement all measure from
     * it.
     */
    private int weekStart = 1;
    /**
     * Frequency code 1 to 7; alignToInterval and the expand methods step by seconds, minutes,
     * hours, days, weeks, months and years for 1 through 7, so the default 4 steps by days.
     * setFrequency accepts any value, but frequencyText throws for codes outside 1 to 7.
     */
    private int frequency = 4;
    /**
     * Starts at DateTime.MaxValue; isEndReached compares against it only when the end type is 1,
     * so this default never ends a recurrence by itself.
     */
    private DateTime until = DateTime.MaxValue.Clone();
    /**
     * Occurrence limit; 0 means unset, which makes computeOccurrences skip its counting pass.
     * setCount only stores values above 0.
     */
    private int count = 0;
    /**
     * Step multiplier for the frequency; setInterval keeps it at 1 or more, so alignToInterval
     * never divides by zero.
     */
    private int interval = 1;
    /**
     * End kind read by isEndReached, countText and untilText: 0 means no end, 1 an until date, 2
     * an occurrence count. The count and until setters each overwrite it, so the one called last
     * decides which end applies.
     */
    private int endType;
    /**
     * The BY lists stay null until their getter first runs; the getters create them with fixed
     * value ranges, so the rest of the class reads them only through the getters and never
     * null-checks these fields.
     */
    private ByNumberCollection bySecond;
    private ByNumberCollection byMinute;
    private ByNumberCollection byHour;
    private ByNumberCollection byMonth;
    private ByNumberCollection bySetPos;
    private ByDayCollection byDay;
    private ByNumberCollection byMonthDay;
    private ByNumberCollection byYearDay;
    private ByNumberCollection byWeekNo;
    /**
     * Base start of the current computation; computeOccurrences writes it before any expansion,
     * and alignToInterval, addOccurrenceIfValid, applySetPosition, the expand loops and
     * expandByWeekNumber read it.
     */
    private DateTime start = new DateTime();
    /**
     * Inclusive range bounds set by computeOccurrences; rangeEnd also stops every expansion loop
     * through isEndReached, and isWithinRange uses both bounds.
     */
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();

    ///<summary>
    /// A human-friendly string providing an explanation of this rule.
    ///</summary>
    public String getFriendlyText()
    {
        // The text is rebuilt from the current settings on every call, so it follows any later
        // setter changes.
        return buildFriendlyText();
    }

    /// <summary>
    /// Gets or sets the first day of the week for use in recurrence computations.
    /// </summary>
    public int getWeekStart()
    {
        return weekStart;
    }

    public void setWeekStart(int value)
    {
        weekStart = value;
    }

    /// <summary>
    /// Gets or sets a number specifying the frequency of recurrence.
    /// </summary>
    public int getFrequency()
    {
        return frequency;
    }

    public void setFrequency(int value)
    {
        frequency = value;
    }

    /// <summary>
    /// Gets or sets the interval for the recurrence frequency.
    /// </summary>
    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int value)
    {
        // Zero and negative intervals are refused with an exception and the old value stays in
        // place.
        if (value > 0)
        {
            interval = value;
        }
        else
        {
            throw new com.aspose.email.system.exceptions.Exception(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{}));
        }
    }

    /// <summary>
    /// Gets or sets the kind of ending for the recurring item.
    /// </summary>
    public int getEndType()
    {
        return endType;
    }

    public void setEndType(int value)
    {
        endType = value;
    }

    /// <summary>
    /// Gets or sets the number of occurrences for the recurrence.
    /// </summary>
    /// <exception cref="Exception"> When the value is not positive.</exception>
    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        // A positive count also switches the end type to 2, so a previously set until date stops
        // being used while its value is kept.
        if (value > 0)
        {
            count = value;
            setEndType(2);
        }
        else
        {
            throw new com.aspose.email.system.exceptions.Exception(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{}));
        }
    }

    /// <summary>
    /// Gets or sets the end date for the recurrence.
    /// </summary>
    DateTime getUntilDateTime()
    {
        return this.until;
    }

    public Date getUntil()
    {
        // When no until date was set, this converts DateTime.MaxValue.
        return DateTime.toJava(this.getUntilDateTime());
    }

    void setUntilDateTime(DateTime value)
    {
        value.CloneTo(this.until);
        // Setting an end date makes the end type 1, so isEndReached and untilText switch from any
        // count to this date.
        setEndType(1);
    }

    public void setUntil(Date value)
    {
        setUntilDateTime(DateTime.fromJava(value));
    }

    /// <summary>
    /// Gets a collection of values representing seconds that are used to expand
    /// the recurrence pattern.
    /// </summary>
    public ByNumberCollection getBySecond()
    {
        if (bySecond == null)
        {
            // Created on first access with the range 0 to 59. Every BY list follows this lazy
            // pattern, so calling a getter, even from equals or hashCode, leaves an empty list
            // behind.
            bySecond = new ByNumberCollection(0, 59, false);
        }
        return bySecond;
    }

    /// <summary>
    /// Gets a collection of values representing minutes that are used to expand
    /// the recurrence pattern.
    /// </summary>
    public ByNumberCollection getByMinute()
    {
        if (byMinute == null)
        {
            byMinute = new ByNumberCollection(0, 59, false);
        }
        return byMinute;
    }

    /// <summary>
    /// Gets a collection of values representing hours that are used to expand
    /// the recurrence pattern.
    /// </summary>
    public ByNumberCollection getByHour()
    {
        if (byHour == null)
        {
            byHour = new ByNumberCollection(0, 23, false);
        }
        return byHour;
    }

    /// <summary>
    /// Gets the collection of months of the year during which the recurrence
    /// occurs.
    /// </summary>
    public ByNumberCollection getByMonth()
    {
        if (byMonth == null)
        {
            byMonth = new ByNumberCollection(1, 12, false);
        }
        return byMonth;
    }

    /// <summary>
    /// Gets the collection of ByDay objects which specify the days of the week during which the recurrence occurs.
    /// </summary>
    public ByDayCollection getByDay()
    {
        if (byDay == null)
        {
            byDay = new ByDayCollection();
        }
        return byDay;
    }

    /// <summary>
    /// Gets a collection of values that are used to limit an occurrence
    /// based on its position within the block of occurrences.
    /// </summary>
    public ByNumberCollection getBySetPos()
    {
        if (bySetPos == null)
        {
            bySetPos = new ByNumberCollection(1, 366, true);
        }
        return bySetPos;
    }

    /// <summary>
    /// Gets a collection of values representing days of the month
    /// that are used to expand the recurrence pattern.
    /// </summary>
    public ByNumberCollection getByMonthDay()
    {
        if (byMonthDay == null)
        {
            // Month days use the range 1 to 31; matchesByMonthDay also accepts a stored value
            // equal to day minus daysInMonth minus 1, so on day 30 of a 30-day month the value -1
            // matches.
            byMonthDay = new ByNumberCollection(1, 31, true);
        }
        return byMonthDay;
    }

    /// <summary>
    /// Gets a collection of values representing days of the year
    /// that are used to expand the recurrence pattern.
    /// </summary>
    public ByNumberCollection getByYearDay()
    {
        if (byYearDay == null)
        {
            byYearDay = new ByNumberCollection(1, 366, true);
        }
        return byYearDay;
    }

    /// <summary>
    /// Gets a collection of values representing weeks of the year
    /// that are used to expand the recurrence pattern.
    /// </summary>
    public ByNumberCollection getByWeekNo()
    {
        if (byWeekNo == null)
        {
            byWeekNo = new ByNumberCollection(1, 53, true);
        }
        return byWeekNo;
    }

    /**
     * Returns the sorted occurrences inside the inclusive range startRange to endRange, measured
     * from startBase. It rejects invalid BY combinations, seeds the list with the first occurrence
     * or first-period dates, runs a counting pass from the true start when a count limit exists,
     * then expands from the range start with the caller's count as the collection limit.
     */
    DateCollection computeOccurrences(DateTime startBase, DateTime startRange,
                                      DateTime endRange, int count)
    {
        // BYWEEKNO may only be used with a yearly frequency
        if (getByWeekNo().size() > 0 && getFrequency() != 7)
        {
            throw new com.aspose.email.system.exceptions.Exception(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{}));
        }
        // BYSETPOS must be accompanied by at least one other BY part
        if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0
                && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0
                && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0)
        {
            throw new com.aspose.email.system.exceptions.Exception(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{}));
        }
        // A ByDay entry whose nth number is not 0 is refused unless the frequency is 6 or 7, the
        // monthly and yearly steps whose expanders resolve nth weekdays.
        if (getFrequency() != 7 && getFrequency() != 6)
        {
            Iterator iterator = getByDay().iterator();
            while (iterator.hasNext())
            {
                if (((ByDay) iterator.next()).getNthOccurrence() != 0)
                {
                    throw new com.aspose.email.system.exceptions.Exception(StringHelper
                            .format(StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{}));
                }
            }
        }

        // These copies must be stored before any helper runs, because isEndReached, isWithinRange,
        // alignToInterval and the add methods read the fields rather than parameters. Each call
        // overwrites them, so two expansions on the same instance at once would disturb each
        // other.
        startBase.CloneTo(this.start);
        startRange.CloneTo(this.rangeStart);
        endRange.CloneTo(this.rangeEnd);

        /*
         * Get base start date
         */
        DateCollection[] itemDates = {new DateCollection()};
        // Consider any previous occurrence-sets
        if (!isEndReached(this.start.Clone(), itemDates[0].size()))
        {
            // Use the date part of the start for determining the base-start date
            startBase.getDate().CloneTo(this.start);
            // While this block runs, start holds only the date part of startBase, so the
            // first-period expansions compare against midnight. The finally block puts the full
            // start back even if an expansion throws, because the later passes depend on its time
            // of day.
            try
            {
                // Only occurrences from the later of the range start and the base start are kept
                DateTime byDate = DateTime.op_GreaterThan(startRange, startBase)
                        ? startRange
                        : startBase.Clone();

                //-----------------------------------------
                // Repeating Monthly or Weekly
                //-----------------------------------------
                if ((getFrequency() == 6
                        || getFrequency() == 5)
                        && getByDay().size() > 0)
                {
                    // For weekly or monthly steps with ByDay, the first period is expanded from
                    // the base start with count 1. The loop test size <= count lets it continue
                    // until at least two dates are held or the end is reached, and only dates on
                    // or after byDate are kept.
                    DateCollection[] itemDatesBis = {new DateCollection()};

                    if (getFrequency() == 5)
                    {
                        expandWeekly(itemDatesBis, startBase.Clone(), 1);
                    }
                    else
                    {
                        expandMonthly(itemDatesBis, startBase.Clone(), 1);
                    }

                    // Dates earlier than byDate are dropped here, so days of the first week or
                    // month that fall before the base start or the range start never become
                    // occurrences.
                    for (DateTime itemDate : itemDatesBis[0])
                    {
                        if (DateTime.op_LessThanOrEqual(byDate, itemDate))
                        {
                            itemDates[0].addItem(itemDate.Clone());
                        }
                    }
                }
                else if (getFrequency() == 7 && getByMonthDay().size() > 0)
                {
                    // Yearly rules with BYMONTHDAY are seeded the same way from the base start's
                    // year.
                    DateCollection[] itemDatesBis = {new DateCollection()};
                    expandYearly(itemDatesBis, startBase.Clone(), 1);

                    for (DateTime itemDate : itemDatesBis[0])
                    {
                        if (DateTime.op_LessThanOrEqual(byDate, itemDate))
                        {
                            itemDates[0].addItem(itemDate.Clone());
                        }
                    }
                }
                else
                {
                    // Without those BY parts the base start itself is the first occurrence; it is
                    // added even if it lies before the range, and the final range filter removes
                    // it in that case.
                    itemDates[0].addItem(startBase.Clone());
                }
            }
            finally
            {
                // Restore the start
                startBase.CloneTo(this.start);
            }
        }

        // Expansion starts at whichever is later, the base start or the range start, so periods
        // wholly before the range are not walked in this pass.
        DateTime expDate = DateTime.op_GreaterThan(this.start, this.rangeStart)
                ? this.start
                : this.rangeStart.Clone();
        // With an interval above 1 the start point is pulled back to a period boundary counted
        // from start. Example, every 3 days, start at 10:00 on day 1, range start at 15:00 on day
        // 8: the gap is 7 days 5 hours, 7 / 3 * 3 = 6, so expansion starts at 10:00 on day 7.
        if (getInterval() > 1)
        {
            // Align to Interval
            alignToInterval(expDate.Clone()).CloneTo(expDate);
        }

        // Ensure time matches the start time
        if (TimeSpan.op_Inequality(this.start.getTimeOfDay(),
                expDate.getTimeOfDay()))
        {
            // Occurrences keep the start's time of day. Example, start at 10:00 and expDate at
            // 15:00: the tick difference is minus five hours, moving expDate to 10:00 of the same
            // day, which may be before the range start; the final filter drops anything outside
            // the range.
            expDate.addTicks(this.start.getTimeOfDay().getTicks()
                    - expDate.getTimeOfDay().getTicks()).CloneTo(expDate);
        }

        /*
         * Verify Count
         */
        if (getCount() != 0)
        {
            // If we count occurrences before our range
            switch (getFrequency())
            {
                // With a count limit, the rule is expanded from the true start up to getCount
                // occurrences, because the count applies from the first occurrence rather than
                // from the range. These dates stay in itemDates for the later pass, where
                // containsItem keeps out repeats.
                case 1:
                    expandSecondly(itemDates, this.start.Clone(), getCount());
                    break;

                case 2:
                    expandMinutely(itemDates, this.start.Clone(), getCount());
                    break;

                case 3:
                    expandHourly(itemDates, this.start.Clone(), getCount());
                    break;

                case 4:
                    expandDaily(itemDates, this.start.Clone(), getCount());
                    break;

                case 5:
                    expandWeekly(itemDates, this.start.Clone(), getCount());
                    break;

                case 6:
                    expandMonthly(itemDates, this.start.Clone(), getCount());
                    break;

                case 7:
                    expandYearly(itemDates, this.start.Clone(), getCount());
                    break;

                default:
                    break;
            }

            if (itemDates[0].size() > 0)
            {
                // The last counted date shows where the count ran out.
                DateTime lastItem = itemDates[0].get_Item(itemDates[0].size() - 1);
                if (DateTime.op_LessThan(lastItem, this.rangeStart))
                {
                    // If even the last counted occurrence is before the range start, the count was
                    // used up earlier and nothing is returned. Example, daily with count 5 from
                    // day 1: the last is day 5, so a range starting on day 10 yields an empty
                    // collection.
                    return new DateCollection();
                }
            }
        }

        /*
         * Expand by frequency type, using count from caller, for adequate
         * range
         */
        switch (getFrequency())
        {
            // This pass uses the caller's count parameter, which hides the count field. Since
            // itemDates already holds the seeded and counted dates, the loops compare this limit
            // against the total held, not only against new dates.
            case 1:
                expandSecondly(itemDates, expDate.Clone(), count);
                break;

            case 2:
                expandMinutely(itemDates, expDate.Clone(), count);
                break;

            case 3:
                expandHourly(itemDates, expDate.Clone(), count);
                break;

            case 4:
                expandDaily(itemDates, expDate.Clone(), count);
                break;

            case 5:
                expandWeekly(itemDates, expDate.Clone(), count);
                break;

            case 6:
                expandMonthly(itemDates, expDate.Clone(), count);
                break;

            case 7:
                expandYearly(itemDates, expDate.Clone(), count);
                break;

            default:
                break;
        }

        /*
         * Filter dates that are not within the valid range
         */
        DateCollection finalDates = new DateCollection();
        for (DateTime itemDate : itemDates[0])
        {
            if (isWithinRange(itemDate.Clone()))
            {
                finalDates.addItem(itemDate.Clone());
            }
        }

        // Seeds, counted dates and range dates were appended in separate passes, so sorting is
        // what puts the result in time order.
        finalDates.sort();

        return finalDates;
    }

    /**
     * Formats this rule as text.
     *
     * @return String that represent patter in text format.
     */
    String formatRule()
    {

        // Fills one template with fourteen pieces in a fixed order. Every piece except the
        // frequency returns an empty string when its setting is at the default or its list is
        // empty, so unset parts leave nothing in the output; frequencyText and weekdayCode throw
        // for out-of-range codes.
        return StringHelper
                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{
                                frequencyText(),
                                weekStartText(),
                                countText(),
                                untilText(),
                                intervalText(),
                                formatNumberList(getByMonth(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getByWeekNo(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getByYearDay(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getByMonthDay(), StringDecoder.decodeString(new byte[]{})),
                                byDayText(),
                                formatNumberList(getByHour(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getByMinute(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getBySecond(), StringDecoder.decodeString(new byte[]{})),
                                formatNumberList(getBySetPos(), StringDecoder.decodeString(new byte[]{}))
                        });
    }

    /**
     * Parses a recurrence rule.
     *
     * @param recurrenceRuleText String that contains recurrence rules.
     * @return Recurrence rule, or null for an empty string.
     */
    static RecurrenceRule parse(String recurrenceRuleText)
    {
        // Any other text gets a new rule filled by parseRule, whose format errors propagate as
        // exceptions, so a caller receives a filled rule, null, or an exception, never a
        // half-parsed rule.
        if (!StringDecoder.decodeString(new byte[0]).equals(recurrenceRuleText))
        {
            RecurrenceRule rule = new RecurrenceRule();
            rule.parseRule(recurrenceRuleText);
            return rule;
        }

        return null;
    }

    /// <returns> String that represents frequence rules.</returns>
    /// <exception cref="Exception">Occurs if the frequency is unknown.</exception>
    private String frequencyText()
    {
        // Maps codes 1 to 7 to the rule keywords; any other code throws, so formatRule fails for a
        // frequency stored through setFrequency outside that range.
        switch (getFrequency())
        {
            case 1:
                return StringDecoder.decodeString(new byte[]{});
            case 2:
                return StringDecoder.decodeString(new byte[]{});
            case 3:
                return StringDecoder.decodeString(new byte[]{});
            case 4:
                return StringDecoder.decodeString(new byte[]{});
            case 5:
                return StringDecoder.decodeString(new byte[]{});
            case 6:
                return StringDecoder.decodeString(new byte[]{});
            case 7:
                return StringDecoder.decodeString(new byte[]{});
            default:
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /// <summary>
    /// Converts week start type to corresponding string representation.
    /// </summary>
    /// <returns>String that represents day of week.</returns>
    private String weekStartText()
    {
        // Week start 1 is omitted, matching the default parseWeekStart returns, so a rule parsed
        // without a week start still has none when formatted again.
        return getWeekStart() == 1
                ? StringDecoder.decodeString(new byte[0])
                : StringHelper
                .concat(new String[]{
                        StringDecoder.decodeString(new byte[]{}), weekdayCode(getWeekStart())});
    }

    /// <returns> String that reflects count as string or empty string.</returns>
    private String countText()
    {
        // Only end type 2 writes the count, and untilText writes only for end type 1, so a
        // formatted rule carries at most one end part.
        return getEndType() == 2
                ? StringHelper
                .format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{StringDecoder.decodeString(new byte[]{}), IntConverter.toString(getCount())})
                : StringDecoder.decodeString(new byte[0]);
    }

    /// <returns> String that represents UNTIL parameter or empty string.</returns>
    private String untilText()
    {
        // The until value is written with a fixed format pattern passed to DateTime.toString.
        return getEndType() == 1
                ? StringHelper
                .format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{
                                StringDecoder.decodeString(new byte[]{}),
                                getUntilDateTime().toString(
                                        StringDecoder.decodeString(new byte[]{}))})
                : StringDecoder.decodeString(new byte[0]);
    }

    /// <returns>String that represents INTERVAL value.</returns>
    private String intervalText()
    {
        // An interval of 1 is omitted, matching the default parseRule uses when no interval part
        // is present.
        return getInterval() != 1
                ? StringHelper
                .format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{StringDecoder.decodeString(new byte[]{}), IntConverter.toString(getInterval())})
                : StringDecoder.decodeString(new byte[0]);
    }

    /// <summary>
    /// Converts all numbers in collection to a delimited string.
    /// </summary>
    /// <param name="numbers">Collection of numbers.</param>
    /// <param name="name">Name that is used as prefix for all numbers.</param>
    /// <returns>String representation of collection.</returns>
    private String formatNumberList(ByNumberCollection numbers, String name)
    {
        // An empty list yields an empty string. Otherwise the name part is formatted first and
        // each number is appended with a separator, the last getting an empty one; three numbers
        // produce two separators and none after the third.
        if (numbers.size() > 0)
        {
            String str = StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{
                            StringDecoder.decodeString(new byte[]{}), name, StringDecoder.decodeString(new byte[]{})});
            for (int i = 0; i < numbers.size(); i++)
            {
                str = StringHelper
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{
                                str, IntConverter.toString(numbers.get_Item(i).intValue()),
                                ((i + 1 == numbers.size()) ? StringDecoder.decodeString(new byte[0]) : StringDecoder.decodeString(new byte[]{}))});
            }

            return str;
        }

        return StringDecoder.decodeString(new byte[0]);
    }

    /// <summary>
    /// Visits all ByDay objects and creates of them string representation.
    /// </summary>
    /// <returns>Collection of ByDay object in string form.</returns>
    private String byDayText()
    {
        // Each entry is written as its nth number (omitted when 0), then its weekday code, then a
        // separator unless it is the last entry; weekdayCode throws for a day outside 0 to 6.
        if (getByDay().size() > 0)
        {
            TextBuilder sb = new TextBuilder(StringDecoder.decodeString(new byte[]{}));
            for (int i = 0; i < getByDay().size(); i++)
            {
                sb.append(StringHelper
                        .concat(new String[]{
                                ((getByDay().get_Item(i).getNthOccurrence() == 0)
                                        ? StringDecoder.decodeString(new byte[0])
                                        : IntConverter.toString(getByDay().get_Item(i).getNthOccurrence())),
                                weekdayCode(getByDay().get_Item(i).getDayOfWeek()),
                                (i + 1 == getByDay().size() ? StringDecoder.decodeString(new byte[0]) : StringDecoder.decodeString(new byte[]{}))
                        }));
            }

            return sb.toString();
        }

        return StringDecoder.decodeString(new byte[0]);
    }

    /// <summary>
    /// Converts integer representation of week day to corresponding string
    /// representation.
    /// </summary>
    /// <param name="code">Integer representation of day.</param>
    /// <returns>String representation of week day.</returns>
    /// <exception cref="Exception">Occurs if week day code is out of range.</exception>
    static String weekdayCode(int code)
    {
        // Accepts 0 to 6 only, the same codes parseWeekStart produces from keyword table positions
        // 7 to 13; weekStartText and byDayText both depend on it.
        switch (code)
        {
            case 0:
                return StringDecoder.decodeString(new byte[]{});
            case 1:
                return StringDecoder.decodeString(new byte[]{});
            case 2:
                return StringDecoder.decodeString(new byte[]{});
            case 3:
                return StringDecoder.decodeString(new byte[]{});
            case 4:
                return StringDecoder.decodeString(new byte[]{});
            case 5:
                return StringDecoder.decodeString(new byte[]{});
            case 6:
                return StringDecoder.decodeString(new byte[]{});
            default:
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Reads the end of the rule: a count, an end date, or none.
     */
    private void parseEndRule(String[] sourceParts)
    {
        // A null from findHeaderValue is treated as an absent key for both the count and the until
        // part.
        String count = DateStrings.findHeaderValue(sourceParts, StringDecoder.decodeString(new byte[]{}));
        String until = DateStrings
                .findHeaderValue(sourceParts, StringDecoder.decodeString(new byte[]{}));
        // A rule that carries both a count and an until date is refused.
        if (until != null && count != null)
        {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
        }
        if (count != null)
        {
            // setCount throws for counts of 0 or less and already sets end type 2.
            setCount(IntParser.parse(count));
            setEndType(2);
        }
        else if (until != null)
        {
            // A fixed substring is removed from the until text before parseDate reads it; the
            // result is stored through setUntilDateTime.
            setUntilDateTime(DateStrings
                    .parseDate(StringHelper
                            .replace(until, StringDecoder.decodeString(new byte[]{}),
                                    StringDecoder.decodeString(new byte[0]))).Clone());
            setEndType(1);
        }
        else
        {
            // With neither part the rule has no end, so isEndReached then stops expansion only at
            // the range end.
            setEndType(0);
        }
    }

    private int parseFrequency(String[] sourceParts)
    {
        String freq = DateStrings.findHeaderValue(sourceParts, StringDecoder.decodeString(new byte[]{}));
        // Keyword table positions 0 to 6 map to frequency codes 1 to 7, one more than the
        // position; an absent or unknown value reaches the default branch and throws, so every
        // parsed rule has a frequency.
        switch (keywordTable.indexOf(freq))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                throw new com.aspose.email.system.exceptions.Exception(StringHelper
                        .format(StringDecoder.decodeString(new byte[]{}),
                                new Object[]{}));
        }
    }

    private int parseWeekStart(String day)
    {
        // A missing or empty value means the default week start 1.
        if (StringHelper.isNullOrEmpty(day))
        {
            return 1;
        }

        // Table positions 7 to 13 map to weekday codes 0 to 6, seven less than the position;
        // anything else throws. parseByPart also uses this method to read the weekday of ByDay
        // entries.
        switch (keywordTable.indexOf(day))
        {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
        }

        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{}));
    }

    /**
     * Parses in a fixed order: split and validate parts, end rule, frequency, interval, week
     * start, then the BY lists. A setter or parser exception stops the sequence with the rule
     * partly filled, but parse never returns that instance.
     */
    private void parseRule(String rule)
    {
        // Split Rule into key-value pairs
        String[] sourceParts = splitRuleParts(rule);

        // Count (or) Until rule type
        parseEndRule(sourceParts);

        // Frequency
        setFrequency(parseFrequency(sourceParts));

        // Interval
        String strDay = DateStrings.findHeaderValue(sourceParts, StringDecoder.decodeString(new byte[]{}));
        // Interval defaults to 1 when absent; a present value must parse as an integer above 0,
        // since setInterval throws otherwise.
        int intDay = (strDay == null) ? 1 : IntParser.parse(strDay);
        setInterval(intDay);

        String day = DateStrings.findHeaderValue(sourceParts, StringDecoder.decodeString(new byte[]{}));
        setWeekStart(parseWeekStart(day));

        // Each call handles one BY key; parseByPart routes the values by the key's keyword table
        // position, 14 to 22, to the matching list.
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
        parseByPart(sourceParts, StringDecoder.decodeString(new byte[]{}));
    }

    /**
     * Splits the rule text into several parts stored in the array
     * @param str rule text
     * @return parts of rule text stored in the array
     */
    private String[] splitRuleParts(String str)
    {
        String[] knownParts = new String[] { };
        String[] result;

        // The text must contain a fixed marker, otherwise the rule is refused with the exception
        // in the else branch.
        if (StringHelper.indexOf(str, StringDecoder.decodeString(new byte[]{})) > -1)
        {
            // Splitting on ':' must give exactly two pieces with a non-blank second piece; that
            // piece is then cut at ';' into the Key=Value parts that findHeaderValue searches.
            String[] recParts = StringHelper.split(str, ':');
            // We must have two parts of recurrence rule
            if (recParts.length != 2 || StringDecoder.decodeString(new byte[0]).equals(StringHelper.trim(recParts[1])))
            {
                throw new com.aspose.email.system.exceptions.Exception(StringHelper
                        .format(StringDecoder.decodeString(new byte[]{}),
                                new Object[]{}));
            }

            result = StringHelper.split(recParts[1], ';');
            // Each rule part must have format of Part=Value and Part
            // value should be known, otherwise we have invalid rule type
            for (int z = 0; z < result.length; z++)
            {
                for (int y = 0; y < knownParts.length; y++)
                {
                    String[] partAndValue = StringHelper.split(result[z], '=');
                    if (partAndValue.length != 2)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}),
                                        new Object[]{}));
                    }

                    if (StringDecoder.decodeString(new byte[0]).equals(partAndValue[1]))
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}),
                                        new Object[]{}));
                    }

                    if (StringHelper.endsWith(partAndValue[0], knownParts[y]))
                    {
                        break;
                    }

                    if (y == knownParts.length - 1)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}),
                                        new Object[]{
                                                StringDecoder.decodeString(new byte[]{}),
                                                StringHelper
                                                        .split(result[z], '=')[0],
                                                StringDecoder.decodeString(new byte[]{})}));
                    }
                }
            }
        }
        else
        {
            throw new com.aspose.email.system.exceptions.Exception(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{}));
        }

        return result;
    }

    /**
     * Parses the BY parts of the recurrence type. These parts are contained in
     * the sourceParts parameter in form of Key=Value.
     * 
     * @param sourceParts collection of rule parts.
     * @param bySample    the BY part to set.
     */
    private void parseByPart(String[] sourceParts, String bySample)
    {
        // An absent key leaves the corresponding list untouched.
        String bodyHeader = DateStrings.findHeaderValue(sourceParts, bySample);
        if (bodyHeader == null)
        {
            return;
        }

        // Values are comma separated; each is parsed and added in order.
        String[] headerDays = StringHelper.split(bodyHeader, ',');
        for (int zCt = 0; zCt < headerDays.length; zCt++)
        {
            String strDay = headerDays[zCt];

            int nTmp;
            try
            {
                // For most keys the whole value is an integer. For one key the value carries two
                // trailing characters that are cut off before the number is parsed; the ByDay case
                // below reads the same last two characters as the weekday.
                if (!StringDecoder.decodeString(new byte[]{}).equals(bySample))
                {
                    nTmp = IntParser.parse(strDay);
                }
                else
                {
                    // Drop the last two characters and parse the rest as the number
                    String ending = StringHelper.remove(strDay, strDay.length() - 2, 2);
                    // When nothing is left after the cut, a fixed replacement text is parsed
                    // instead of the empty remainder.
                    if (StringDecoder.decodeString(new byte[0]).equals(ending))
                    {
                        ending = StringDecoder.decodeString(new byte[]{});
                    }
                    else
                    {
                        ending = StringHelper
                                .remove(strDay, strDay.length() - 2, 2);
                    }
                    nTmp = IntParser.parse(ending);
                }
            }
            catch (FormatException ex)
            {
                // A non-numeric value becomes a generic exception here; the FormatException itself
                // is not attached.
                throw new com.aspose.email.system.exceptions.Exception(StringHelper
                        .format(StringDecoder.decodeString(new byte[]{}),
                                new Object[]{}));
            }

            //Following code ensures that values are within correct range.
            String sTestMsg = StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{});
            // Positions 14 to 22 of the keyword table select the target list; any RuntimeException
            // from add is rethrown with its message combined with sTestMsg in one template.
            switch (keywordTable.indexOf(bySample))
            {
                case 14:
                    try
                    {
                        getBySecond().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 15:
                    try
                    {
                        getByMinute().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 16:
                    try
                    {
                        getByHour().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 17:
                    try
                    {
                        getByMonth().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 18:
                    try
                    {
                        getBySetPos().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 19:
                    try
                    {
                        getByMonthDay().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 20:
                    try
                    {
                        getByYearDay().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 21:
                    try
                    {
                        getByWeekNo().add(nTmp);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                case 22:
                    try
                    {
                        // A ByDay is built from the parsed number and the weekday that
                        // parseWeekStart reads from the last two characters; an unknown weekday
                        // throws inside the try and is rethrown like any other add failure.
                        getByDay().add(
                                new ByDay(nTmp, parseWeekStart(StringHelper
                                        .substring(strDay, strDay.length() - 2))));
                    }
                    catch (RuntimeException ex)
                    {
                        throw new com.aspose.email.system.exceptions.Exception(StringHelper
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{ex.getMessage(), sTestMsg}));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /// <summary>
    /// Verifies if current start date-time occurrence is beyond end rule.
    /// If not, ensures that it matches repeated values before adding it to
    /// current recurrence date collection.
    /// </summary>
    private void addOccurrenceIfValid(DateCollection[] validOccurrences, DateTime occurrence)
    {
        // With BYSETPOS present, candidates are only filtered and de-duplicated here, not checked
        // against start or end, so applySetPosition sees every candidate of the period when
        // counting positions; it applies the start, end and range checks itself after choosing.
        if (getBySetPos().size() > 0)
        {
            if (matchesAllFilters(occurrence.Clone()))
            {
                if (!validOccurrences[0].containsItem(occurrence.Clone()))
                {
                    validOccurrences[0].addItem(occurrence.Clone());
                }
            }
        }
        else
        {
            // Without BYSETPOS an occurrence must not precede start, must not hit the end rule
            // given how many are already collected, must pass every BY filter, and must not
            // already be present.
            if (DateTime.op_GreaterThanOrEqual(occurrence, this.start))
            {
                if (!isEndReached(occurrence.Clone(), validOccurrences[0].size()))
                {
                    if (matchesAllFilters(occurrence.Clone()))
                    {
                        if (!validOccurrences[0].containsItem(occurrence.Clone()))
                        {
                            validOccurrences[0].addItem(occurrence.Clone());
                        }
                    }
                }
            }
        }
    }

    /// <summary>
    /// Adds the occurrence if the end is not reached (or BYSETPOS is used)
    /// and it matches the rules of the current frequency.
    /// </summary>
    private void addMinutelyOccurrence(DateCollection[] validOccurrences, DateTime currentDate)
    {
        // If there is SET_POSITION we have to add all occurances
        if (!isEndReached(currentDate.Clone(), validOccurrences[0].size()) || getBySetPos()
                .size() > 0)
        {
            // Only the BY rules matchesFrequency selects for the current frequency are checked
            // here; with BYSETPOS the end test above is bypassed so all candidates reach
            // applySetPosition.
            if (matchesFrequency(currentDate.Clone()))
            {
                if (!validOccurrences[0].containsItem(currentDate.Clone()))
                {
                    validOccurrences[0].addItem(currentDate.Clone());
                }
            }
        }
    }

    /// <summary>
    /// Checks the BY rules that apply to the current frequency.
    /// </summary>
    private boolean matchesFrequency(DateTime testDate)
    {
        // Picks filters by frequency: 2 checks everything except seconds, 3 also skips minutes, 4
        // also skips hours, 5 also skips ByDay, 6 also skips month days, and 7 checks only the
        // week number; 1 and unknown codes check all eight.
        switch (getFrequency())
        {
            case 1:
                return matchesAllFilters(testDate.Clone());
            case 2:
                return matchesByMonth(testDate.Clone()) && matchesByWeekNo(testDate.Clone())
                        && matchesByYearDay(testDate.Clone())
                        && matchesByMonthDay(testDate.Clone())
                        && matchesByDay(testDate.Clone()) && matchesByHour(testDate.Clone())
                        && matchesByMinute(testDate.Clone());
            case 3:
                return matchesByMonth(testDate.Clone()) && matchesByWeekNo(testDate.Clone())
                        && matchesByYearDay(testDate.Clone())
                        && matchesByMonthDay(testDate.Clone())
                        && matchesByDay(testDate.Clone()) && matchesByHour(testDate.Clone());
            case 4:
                return matchesByMonth(testDate.Clone()) && matchesByWeekNo(testDate.Clone())
                        && matchesByYearDay(testDate.Clone())
                        && matchesByMonthDay(testDate.Clone()) && matchesByDay(testDate.Clone());
            case 5:
                return matchesByMonth(testDate.Clone()) && matchesByWeekNo(testDate.Clone())
                        && matchesByYearDay(testDate.Clone()) && matchesByMonthDay(testDate.Clone());
            case 6:
                return matchesByMonth(testDate.Clone()) && matchesByWeekNo(testDate.Clone())
                        && matchesByYearDay(testDate.Clone());
            case 7:
                return matchesByWeekNo(testDate.Clone());
            default:
                return matchesAllFilters(testDate.Clone());
        }
    }

    /// <summary>
    /// Aligns the start to the repeat interval.
    /// </summary>
    /// <param name="date">Date to align.</param>
    /// <returns>Aligned date.</returns>
    private DateTime alignToInterval(DateTime date)
    {

        // Moves start forward by whole intervals, in the frequency's unit, as far as the distance
        // to date allows, rounding down; a zero result returns the start instance itself rather
        // than a new value.
        int ticks = 0;
        switch (getFrequency())
        {
            case 1:
                // Cases 1 to 4 take getSeconds, getMinutes, getHours or getDays of the span from
                // start to date and round it down to a multiple of the interval.
                ticks = (date
                        .subtract(this.start.Clone())
                        .getSeconds() / getInterval()) * getInterval();
                return ticks == 0 ? this.start : this.start.addSeconds(ticks);
            case 2:
                ticks = (date
                        .subtract(this.start.Clone())
                        .getMinutes() / getInterval()) * getInterval();
                return ticks == 0 ? this.start : this.start.addMinutes(ticks);
            case 3:
                ticks = (date
                        .subtract(this.start.Clone())
                        .getHours() / getInterval()) * getInterval();
                return ticks == 0 ? this.start : this.start.addHours(ticks);
            case 4:
                ticks = (date
                        .subtract(this.start.Clone())
                        .getDays() / getInterval()) * getInterval();
                return ticks == 0 ? this.start : this.start.addDays(ticks);
            case 5:
                CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();
                // Weekly: the span's total days are truncated to an int and divided by 7 for whole
                // weeks, then rounded down to a multiple of the interval. Example, 20 days and
                // interval 2: 20 / 7 = 2 weeks, 2 / 2 * 2 = 2, giving start plus two weeks.
                ticks = (Operators.castToInt32(Double.valueOf(date.subtract(this.start.Clone()).getTotalDays()),
                        14) / 7 / getInterval()) *
                        getInterval();

                return ticks == 0 ? this.start :
                        calendar.addWeeks(this.start.Clone(), ticks);
            case 6:
                // Monthly: the distance is years times 12 plus the month difference, ignoring
                // days. Example, start in month 11 and date in month 2 of the next year: 12 + 2 -
                // 11 = 3; with interval 2 that rounds down to 2 months.
                ticks =
                        (((date.getYear() - this.start.getYear())
                                * 12 + date.getMonth() - this.start.getMonth())
                                / getInterval())
                        * getInterval();

                return ticks == 0 ? this.start : this.start.addMonths(ticks);
            case 7:
                // Yearly: only the year numbers are compared, so any date in a year counts as that
                // whole year.
                ticks =
                        (date.getYear() - this.start.getYear()) / getInterval()
                                * getInterval();

                return ticks == 0 ? this.start : this.start.addYears(ticks);
            default:
                return this.start;
        }
    }

    /// <summary>
    /// RecurrenceType: Secondly
    /// RecurrenceDepth specifier: None
    /// </summary>
    private void expandSecondly(DateCollection[] genDates, DateTime curDate, int count)
    {
        // Each step offers the current second to addOccurrenceIfValid and moves by the interval.
        // The size <= count test lets the collection reach count + 1 entries; with count 3 the
        // loop still runs while 3 are held and can add a fourth.
        while (!isEndReached(curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            addOccurrenceIfValid(genDates, curDate.Clone());

            curDate.addSeconds(getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Minutely
    /// RecurrenceDepth specifier: BySecond
    /// </summary>
    private void expandMinutely(DateCollection[] genDates, DateTime curDate, int count)
    {
        // After the first step the end test looks at the minute with seconds zeroed, so a minute
        // that begins before the end is still expanded; candidates in it past the end are dropped
        // by the per-occurrence checks.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate)
                ? new DateTime(curDate.getYear(), curDate.getMonth(),
                curDate.getDay(), curDate.getHour(),
                curDate.getMinute(), 0)
                : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            // Check for BYSECOND rule
            DateCollection[] validGenDates = {new DateCollection()};
            // Candidates for this minute go to a fresh list so applySetPosition can choose among
            // them by position before they join genDates.
            expandBySecond(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);

            // Increment
            curDate.addMinutes(getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Hourly
    /// RecurrenceDepth specifier: ByMinute
    /// </summary>
    private void expandHourly(DateCollection[] genDates, DateTime curDate, int count)
    {
        // Same pattern one level up: the end test uses the hour with minutes and seconds zeroed,
        // and the hour is expanded through the minute and second lists.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate)
                ? new DateTime(curDate.getYear(), curDate.getMonth(),
                curDate.getDay(), curDate.getHour(), 0, 0)
                : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            // Check for BYMINUTE rule, since it's more detailed
            DateCollection[] validGenDates = {new DateCollection()};
            expandByMinute(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);

            // Increment
            curDate.addHours(getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Daily
    /// RecurrenceDepth specifier: ByHour
    /// </summary>
    private void expandDaily(DateCollection[] genDates, DateTime curDate, int count)
    {
        // After the first step the end test uses midnight of the current day, and each day is
        // expanded through the hour, minute and second lists.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate)
                ? new DateTime(curDate.getYear(), curDate.getMonth(),
                curDate.getDay(), 0, 0, 0)
                : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            // Check for BYHOUR rule, since it's more detailed
            DateCollection[] validGenDates = {new DateCollection()};
            expandByHour(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);
            // Increment
            curDate.addDays(getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Weekly
    /// RecurrenceDepth specifier: ByDay and ByHour
    /// </summary>
    private void expandWeekly(DateCollection[] genDates, DateTime curDate, int count)
    {
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();

        // After the first step the end test uses the first day of curDate's week as weekStart
        // defines it; weeks are advanced through the current culture's calendar.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate)
                ? RecurrenceDates.getWeekStart(curDate.Clone(), getWeekStart())
                : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            // Check for BYDAY rule, since it's more detailed
            DateCollection[] validGenDates = {new DateCollection()};

            expandByDay(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);
            // Increment
            calendar.addWeeks(curDate.Clone(), getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Monthly
    /// RecurrenceDepth specifier: Either ByMonthDay or ByDay.
    /// </summary>
    private void expandMonthly(DateCollection[] genDates, DateTime curDate, int count)
    {
        // After the first step the end test uses the first of curDate's month at midnight.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate)
                ? new DateTime(curDate.getYear(), curDate.getMonth(), 1, 0, 0, 0)
                : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            DateCollection[] validGenDates = {new DateCollection()};

            // Check for BYMONTHDAY and/or  BYDAY rule, which are the most detailed
            expandByMonthDayAndDay(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);

            // Increment
            // Without finer BY rules, skip months that do not have the start's day
            int i = 0;
            // Without any finer BY list, the step grows one month at a time until the landing day
            // equals start's day, skipping months that cannot hold it. Example, start on day 31
            // with interval 1: if one month on gives another day, i becomes 1 and the rule tries
            // two months on.
            while (curDate.addMonths(getInterval() + i).getDay() != this.start
                    .getDay() &&
                    getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 &&
                    getByMinute().size() == 0 && getBySecond().size() == 0)
            {
                ++i;
            }

            curDate.addMonths(getInterval() + i).CloneTo(curDate);
        }
    }

    /// <summary>
    /// RecurrenceType: Yearly
    /// RecurrenceDepth specifier: Either ByMonthDay, ByYearDay or ByDay.
    /// </summary>
    private void expandYearly(DateCollection[] genDates, DateTime curDate, int count)
    {
        // After the first step the end test uses 1 January at midnight of curDate's year; each
        // year is expanded through expandByYearLevel.
        while (!isEndReached(DateTime.op_Inequality(this.start, curDate) ? new DateTime(curDate.getYear(), 1, 1, 0, 0, 0) : curDate.Clone(), genDates[0].size())
                && genDates[0].size() <= count)
        {
            DateCollection[] validGenDates = {new DateCollection()};

            expandByYearLevel(validGenDates, curDate.Clone());
            applySetPosition(genDates, validGenDates);

            // Increment
            curDate.addYears(getInterval()).CloneTo(curDate);
        }
    }

    /// <summary>
    /// Ensures that rule end date or count is not achieved.
    /// </summary>
    /// <param name="occurrence">Date-time to check.</param>
    /// <param name="count">Count of occurrences.</param>
    /// <returns>True if rule count or end is reached, or the date is past the range; otherwise, false.</returns>
    private boolean isEndReached(DateTime occurrence, int count)
    {
        // True once the date is past rangeEnd. Otherwise end type 2 ends when count has reached
        // the limit, end type 1 when the date is after until, end type 0 never; any other end type
        // makes both halves true and ends at once. Example, end type 2, limit 5, 5 collected:
        // true.
        return (getEndType() != 2 || count >= getCount())
                && (getEndType() != 1 || !DateTime.op_LessThanOrEqual(occurrence, getUntilDateTime()))
                && getEndType() != 0
                || DateTime.op_GreaterThan(occurrence, this.rangeEnd);
    }

    /// <summary>
    /// Determines whether a given date is within a specified range.
    /// </summary>
    /// <param name="date">Date-time to check.</param>
    /// <returns>True if date is within range; otherwise, false.</returns>
    private boolean isWithinRange(DateTime date)
    {
        // Both range ends are inclusive, so a date equal to rangeEnd is kept.
        return DateTime.op_GreaterThanOrEqual(date, this.rangeStart) &&
                DateTime.op_LessThanOrEqual(date, this.rangeEnd);
    }

    private boolean matchesByMonth(DateTime testDate)
    {
        // Each matcher returns true when its list is empty, so an unset BY part never filters
        // anything.
        return (getByMonth().size() <= 0 || getByMonth()
                .containsItem(testDate.getMonth()));
    }

    private boolean matchesByWeekNo(DateTime testDate)
    {
        // A week number matches either as counted from the year's start or in negative form, i -
        // weeksInYear - 1. Example, in a year with 52 weeks, week 52 also matches -1.
        int i = RecurrenceDates.countRemainingWeekdays(testDate.Clone(), getWeekStart());
        return (getByWeekNo().size() <= 0
                || getByWeekNo().containsItem(i)
                || getByWeekNo().containsItem(i - RecurrenceDates.getWeeksInYear(testDate.getYear(), getWeekStart()) - 1));
    }

    private boolean matchesByYearDay(DateTime testDate)
    {
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();
        // Day of year matches positively or negatively: day 365 of a 365-day year gives 365 - 365
        // - 1 = -1.
        return (getByYearDay().size() <= 0
                || getByYearDay().containsItem(calendar.getDayOfYear(testDate.Clone()))
                || getByYearDay().containsItem(calendar.getDayOfYear(testDate.Clone()) -
                calendar.getDaysInYear(testDate.getYear()) - 1));
    }

    private boolean matchesByMonthDay(DateTime testDate)
    {
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();
        return (getByMonthDay().size() <= 0
                || getByMonthDay().containsItem(testDate.getDay())
                || getByMonthDay().containsItem(testDate.getDay() - calendar.getDaysInMonth(testDate.getYear(), testDate.getMonth()) - 1));
    }

    private boolean matchesByDay(DateTime testDate)
    {
        int maxOccurrencesPerMonth = 0;
        int maxOccurrencesAtAll = 0;

        // For monthly and yearly frequencies the week count of the month or year and the number of
        // times this weekday occurs in it are passed to containsOccurrence; for other frequencies
        // both stay 0.
        if (getFrequency() == 6)
        {
            maxOccurrencesPerMonth = RecurrenceDates.getWeekCountInMonth(testDate.Clone());
            maxOccurrencesAtAll = RecurrenceDates.countWeekdayInMonth(testDate.Clone(),
                    testDate.getDayOfWeek());
        }

        if (getFrequency() == 7)
        {
            maxOccurrencesPerMonth = RecurrenceDates.getWeekCountInYear(testDate.Clone());
            maxOccurrencesAtAll = RecurrenceDates.countWeekdayInYear(testDate.Clone(),
                    testDate.getDayOfWeek());
        }

        return (getByDay().size() <= 0
                || getByDay().containsOccurrence(new ByDay(maxOccurrencesPerMonth, testDate
                .getDayOfWeek()), maxOccurrencesAtAll));
    }

    private boolean matchesByHour(DateTime testDate)
    {
        return (getByHour().size() <= 0
                || getByHour().containsItem(testDate.getHour()));
    }

    private boolean matchesByMinute(DateTime testDate)
    {
        return (getByMinute().size() <= 0
                || getByMinute().containsItem(testDate.getMinute()));
    }

    private boolean matchesBySecond(DateTime testDate)
    {
        return (getBySecond().size() <= 0
                || getBySecond().containsItem(testDate.getSecond()));
    }

    /// <summary>
    /// Goes through all filters or so called BY rules and returns true if all matched or false otherwise.
    /// </summary>
    /// <param name="testDate"> Date-time to check.</param>
    /// <returns>True if all filters are satisfied; otherwise, false.</returns>
    private boolean matchesAllFilters(DateTime testDate)
    {
        // All eight BY filters must hold; the chain stops at the first that fails.
        return matchesByMonth(testDate.Clone())
                && matchesByWeekNo(testDate.Clone()) && matchesByYearDay(testDate.Clone())
                && matchesByMonthDay(testDate.Clone()) && matchesByDay(testDate.Clone())
                && matchesByHour(testDate.Clone()) && matchesByMinute(testDate.Clone())
                && matchesBySecond(testDate.Clone());
    }

    /// <summary>
    /// Expand according to the BY rules and filters candidates.
    /// </summary>
    /// <param name="outDates">Generated dates until iteration. On output contains valid candidates</param>
    /// <param name="curDate">Current date to process.</param>
    private void expandBySecond(DateCollection[] outDates, DateTime curDate)
    {
        // With BYSECOND each listed second of this minute becomes a candidate checked by
        // addOccurrenceIfValid against all filters; without it the date itself goes to
        // addMinutelyOccurrence, which checks only the frequency's filters.
        if (getBySecond().size() > 0)
        {
            for (int i = 0; i < getBySecond().size(); i++)
            {
                DateTime currentDate = new DateTime(curDate.getYear(),
                        curDate.getMonth(), curDate.getDay(),
                        curDate.getHour(), curDate.getMinute(), getBySecond()
                        .get_Item(i).intValue());
                addOccurrenceIfValid(outDates, currentDate);
            }
        }
        else
        {
            addMinutelyOccurrence(outDates, curDate.Clone());
        }
    }

    private void expandByMinute(DateCollection[] outDates, DateTime curDate)
    {
        // Each listed minute replaces curDate's minute, keeping its second, before seconds are
        // expanded; an empty list passes curDate on unchanged.
        if (getByMinute().size() > 0)
        {
            for (int i = 0; i < getByMinute().size(); i++)
            {
                expandBySecond(outDates,
                        new DateTime(curDate.getYear(), curDate.getMonth(),
                                curDate.getDay(), curDate.getHour(), getByMinute()
                                .get_Item(i).intValue(), curDate.getSecond()));
            }
        }
        else
        {
            expandBySecond(outDates, curDate.Clone());
        }
    }

    private void expandByHour(DateCollection[] outDates, DateTime curDate)
    {
        // Each listed hour replaces curDate's hour before minutes and then seconds are expanded,
        // so up to hours times minutes times seconds candidates are produced.
        if (getByHour().size() > 0)
        {
            for (int i = 0; i < getByHour().size(); i++)
            {
                expandByMinute(outDates, new DateTime(curDate.getYear(),
                        curDate.getMonth(), curDate.getDay(), getByHour().get_Item(i)
                        .intValue(), curDate.getMinute(), curDate.getSecond()));
            }
        }
        else
        {
            expandByMinute(outDates, curDate.Clone());
        }
    }

    private void expandByDay(DateCollection[] outDates, DateTime curDate)
    {
        if (getByDay().size() > 0)
        {
            // Move to each requested day of the current week
            for (int i = 0; i < getByDay().size(); i++)
            {
                // Moves within the current week to the target weekday: the target's offset from
                // weekStart minus curDate's offset. Example, target 4 days after week start and
                // curDate 1 day after: add 3 days; target 0 and curDate 2 gives -2, staying in the
                // same week.
                DateTime currentDate =
                        curDate.addDays(
                                RecurrenceDates.getWeekdayDistance(getByDay().get_Item(i).getDayOfWeek(),
                                        getWeekStart()) -
                                        RecurrenceDates.getWeekdayDistance(curDate.getDayOfWeek(),
                                                getWeekStart()));
                expandByHour(outDates, currentDate.Clone());
            }
        }
        else
        {
            expandByHour(outDates, curDate.Clone());
        }
    }

    private void expandByMonthDayAndDay(DateCollection[] outDates, DateTime curDate)
    {
        // Month-day dates and, except for yearly rules, nth-weekday dates are gathered together;
        // yearly rules resolve ByDay at year level in expandByNthDayOfYear instead.
        DateCollection[] nthDays = {new DateCollection()};
        expandByMonthDay(nthDays, curDate.Clone());

        if (!(getFrequency() == 7))
        {
            expandByNthDay(nthDays, curDate.Clone());
        }

        // Gathered dates are expanded by hour, minute and second into outDates; with none
        // gathered, curDate itself is expanded.
        if (nthDays[0].size() > 0)
        {
            for (int i = 0; i < nthDays[0].size(); i++)
            {
                expandByHour(outDates, nthDays[0].getDateTime(i).Clone());
            }
        }
        else
        {
            expandByHour(outDates, curDate.Clone());
        }
    }

    /// <summary>
    /// Generates set of dates for BYMONTHDAY.
    /// </summary>
    /// <param name="outDates">Stores expanded collection of dates.</param>
    /// <param name="curDate">Current date.</param>
    private void expandByMonthDay(DateCollection[] outDates, DateTime curDate)
    {
        int daysInMonth;
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();

        for (int i = 0; i < getByMonthDay().size(); i++)
        {
            daysInMonth = calendar.getDaysInMonth(curDate.getYear(), curDate.getMonth());
            // normalizeOccurrence resolves the listed value against the month's length, and the
            // result is used only when it fits within the month's days, so a day that does not fit
            // is skipped rather than moved.
            int dayToAdd = RecurrenceDates.normalizeOccurrence(getByMonthDay().get_Item(i).intValue(), daysInMonth);

            if (dayToAdd <= calendar.getDaysInMonth(curDate.getYear(), curDate.getMonth()))
            {
                // curDate is replaced here, but only its year, month and time carry into the next
                // entry.
                curDate = new DateTime(curDate.getYear(), curDate.getMonth(),
                        dayToAdd,
                        curDate.getHour(), curDate.getMinute(), curDate.getSecond());

                expandByHour(outDates, curDate.Clone());
            }
        }
    }

    private void expandByNthDay(DateCollection[] outDates, DateTime curDate)
    {
        // An nth of 0 yields every occurrence of that weekday in the month, from 1 to
        // countWeekdayInMonth; other values resolve one weekday through getNthWeekdayOfMonth. Each
        // result replaces curDate before being expanded by hour.
        for (int i = 0; i < getByDay().size(); i++)
        {
            if (getByDay()
                    .get_Item(i).getNthOccurrence() == 0)
            {
                // If no number, then for all occurrences of that month
                for (int nth = 1; nth
                        <= RecurrenceDates.countWeekdayInMonth(curDate.Clone(),
                        getByDay()
                                .get_Item(i)
                                .getDayOfWeek());
                     nth++)
                {

                    RecurrenceDates.getNthWeekdayOfMonth(curDate.Clone(),
                            new ByDay(nth, getByDay().
                                    get_Item(i).getDayOfWeek()))
                            .CloneTo(curDate);

                    expandByHour(outDates, curDate.Clone());
                }
            }
            else
            {
                RecurrenceDates.getNthWeekdayOfMonth(curDate.Clone(),
                        getByDay().get_Item(i))
                        .CloneTo(curDate);

                expandByHour(outDates, curDate.Clone());
            }
        }
    }

    /// <summary>
    /// Collects candidates from the year-level BY rules and expands each of them.
    /// </summary>
    /// <param name="outDates">Generated dates until iteration. On output contains valid candidates.</param>
    /// <param name="curDate">Current date to process.</param>
    private void expandByYearLevel(DateCollection[] outDates, DateTime curDate)
    {
        // Candidates from BYMONTH, BYWEEKNO, BYYEARDAY and year-level ByDay collect in one list,
        // so these parts add to each other here; addOccurrenceIfValid later checks each final
        // candidate against all filters.
        DateCollection[] yearGenDates = {new DateCollection()};
        expandByMonth(yearGenDates, curDate.Clone());
        expandByWeekNumber(yearGenDates, curDate.Clone());
        expandByYearDay(yearGenDates, curDate.Clone());
        expandByNthDayOfYear(yearGenDates, curDate.Clone());

        if (yearGenDates[0].size() > 0)
        {
            for (int i = 0; i < yearGenDates[0].size(); i++)
            {
                expandByMonthDayAndDay(outDates, yearGenDates[0].getDateTime(i).Clone());
            }
        }
        else
        {
            expandByMonthDayAndDay(outDates, curDate.Clone());
        }
    }

    private void expandByMonth(DateCollection[] outDates, DateTime curDate)
    {
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();

        Iterator iterator = getByMonth().iterator();
        while (iterator.hasNext())
        {
            // Month values are resolved against the year's month count, and the day is clamped to
            // that month's length: day 31 moved into a 30-day month becomes 30.
            int resolvedMonth = RecurrenceDates.normalizeOccurrence(((Integer) iterator.next()).intValue(),
                    calendar.getMonthsInYear(curDate.getYear()));
            int daysInMonth = calendar.getDaysInMonth(curDate.getYear(), resolvedMonth);
            int day = curDate.getDay() > daysInMonth ? daysInMonth : curDate.getDay();
            curDate = new DateTime(curDate.getYear(), resolvedMonth, day,
                    curDate.getHour(), curDate.getMinute(), curDate.getSecond());

            // We can have BYMONTH and BYMONTHDAY at the same time
            if (getByMonthDay().size() > 0)
            {
                // With BYMONTHDAY the month's listed days are added instead of the month date
                // itself.
                expandByMonthDay(outDates, curDate.Clone());
                continue;
            }
            addMinutelyOccurrence(outDates, curDate.Clone());
        }
    }

    private void expandByWeekNumber(DateCollection[] outDates, DateTime curDate)
    {
        for (int i = 0; i < getByWeekNo().size(); i++)
        {
            // Each week number is paired with start's weekday, so the candidate falls on that
            // weekday of the requested week, with curDate's time; this reads the start field that
            // computeOccurrences sets.
            ByDay weekNumber = new ByDay(getByWeekNo()
                    .get_Item(i).intValue(), start.getDayOfWeek());

            DateTime testDate = RecurrenceDates.resolveNthWeekday(curDate.getYear(),
                    weekNumber, getWeekStart()).Clone();
            addMinutelyOccurrence(outDates, new DateTime(testDate.getYear(), testDate.getMonth(),
                    testDate.getDay(), curDate.getHour(),
                    curDate.getMinute(), curDate.getSecond()).Clone());
        }
    }

    private void expandByYearDay(DateCollection[] outDates, DateTime curDate)
    {
        CultureCalendar calendar = CultureInfo.getCurrentCulture().getCalendar();

        for (int i = 0; i < getByYearDay().size(); i++)
        {
            int intCount = RecurrenceDates.normalizeOccurrence(getByYearDay()
                    .get_Item(i).intValue(), calendar.getDaysInYear(curDate.getYear()));

            // The year day is counted from 1 January: day 32 gives 1 January plus 31 days, which
            // is 1 February. Time of day comes from curDate.
            new DateTime(curDate.getYear(), 1, 1,
                    curDate.getHour(), curDate.getMinute(), curDate.getSecond())
                    .addDays(intCount - 1).CloneTo(curDate);

            addMinutelyOccurrence(outDates, curDate.Clone());
        }
    }

    private void expandByNthDayOfYear(DateCollection[] outDates, DateTime curDate)
    {
        for (int i = 0; i < getByDay().size(); i++)
        {
            // Works like expandByNthDay across the whole year: nth 0 takes every occurrence of the
            // weekday in the year, other values one resolved weekday.
            if (getByDay()
                    .get_Item(i).getNthOccurrence() == 0)
            {
                // If no number, then for all occurrences of that year
                for (int nth = 1; nth
                        <= RecurrenceDates.countWeekdayInYear(curDate.Clone(),
                        getByDay()
                                .get_Item(i)
                                .getDayOfWeek());
                     nth++)
                {

                    RecurrenceDates.getNthWeekdayOfYear(curDate.Clone(),
                            new ByDay(nth, getByDay()
                                    .get_Item(i).getDayOfWeek()))
                            .CloneTo(curDate);

                    addMinutelyOccurrence(outDates, curDate.Clone());
                }
            }
            else
            {
                RecurrenceDates.getNthWeekdayOfYear(curDate.Clone(),
                        getByDay().get_Item(i))
                        .CloneTo(curDate);

                addMinutelyOccurrence(outDates, curDate.Clone());
            }
        }
    }

    private String buildFriendlyText()
    {
        // Text is built from the frequency part, with the interval number and an altered frequency
        // name when the interval is above 1, then byRulesText, then an end part chosen by end
        // type, and a fixed closing text. It reads the fields directly rather than the getters.
        TextBuilder fmScan = new TextBuilder();

        // Frequency
        fmScan.append(StringHelper
                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{interval > 1 ? IntConverter.toString(interval)
                        : StringHelper.EMPTY,
                interval > 1 ?
                        StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{frequencyName(), StringDecoder.decodeString(new byte[]{})})
                        : frequencyName()
        }));

        // BY-rules
        fmScan.append(byRulesText());

        // End rules
        if (getEndType() == 1)
        {
            // Until is written with DateTime's default toString, not the fixed pattern untilText
            // uses.
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{until.toString()}));
        }
        else if (getEndType() == 2)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{IntConverter.toString(count)}));
        }

        return StringHelper.concat(new String[]{fmScan.toString(), StringDecoder.decodeString(new byte[]{})});
    }

    private String frequencyName()
    {
        // Unlike frequencyText, an unknown code yields an empty name instead of throwing.
        switch (frequency)
        {
            case 1:
                return StringDecoder.decodeString(new byte[]{});
            case 2:
                return StringDecoder.decodeString(new byte[]{});
            case 3:
                return StringDecoder.decodeString(new byte[]{});
            case 4:
                return StringDecoder.decodeString(new byte[]{});
            case 5:
                return StringDecoder.decodeString(new byte[]{});
            case 6:
                return StringDecoder.decodeString(new byte[]{});
            case 7:
            {
                return StringDecoder.decodeString(new byte[]{});
            }
        }
        return StringHelper.EMPTY;
    }

    private String byRulesText()
    {
        TextBuilder fmScan = new TextBuilder();

        // Lists with entries add one formatted segment each; months go through monthName, other
        // lists through numbers, and trailing commas are trimmed from each segment and from the
        // whole text.
        if (getByMonth().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{formatByNumbers(getByMonth(), true)}));
        }

        if (getByWeekNo().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{
                                    StringHelper.trimEnd(formatByNumbers(getByWeekNo(), false), new char[]{','})}));
        }

        if (getByYearDay().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{StringHelper
                                    .trimEnd(formatByNumbers(getByYearDay(), false),
                                            new char[]{','})}));
        }

        if (getByMonthDay().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{
                                    StringHelper.trimEnd(formatByNumbers(getByMonthDay(), false), new char[]{','})}));
        }

        if (getByDay().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{StringHelper
                                    .trimEnd(formatByDay(getByDay()),
                                            new char[]{','})}));
        }

        if (getByHour().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{StringHelper
                                    .trimEnd(formatByNumbers(getByHour(), false),
                                            new char[]{','})}));
        }

        if (getBySecond().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{StringHelper
                                    .trimEnd(formatByNumbers(getBySecond(), false),
                                            new char[]{','})}));
        }

        if (getBySetPos().size() > 0)
        {
            fmScan.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{StringHelper.trimEnd(formatByNumbers(getBySetPos(), false), new char[]{','})}));
        }

        return StringHelper
                .trimEnd(fmScan.toString(), new char[]{','});
    }

    /**
     * Converts collection of ByDay into text.
     *
     * @param dayCollection - days of week
     * @return String that represents the days of the week.
     */
    private String formatByDay(ByDayCollection dayCollection)
    {
        TextBuilder listbuffer = new TextBuilder();
        for (int i = 0; i < dayCollection.size(); i++)
        {
            String suffix = StringDecoder.decodeString(new byte[]{});
            // The second-to-last entry gets a different delimiter from the others, so the last two
            // entries are joined differently.
            String delimeter = (i == dayCollection.size() - 2)
                    ? StringDecoder.decodeString(new byte[]{})
                    : StringDecoder.decodeString(new byte[]{});

            // Only a specific occurrence gets a number prefix
            if (!dayCollection.get_Item(i).isAllOccurrences())
            {
                // The nth number is written as text, then a suffix is chosen by which of three
                // endings that text has; if none matches, the suffix set above stays.
                listbuffer
                        .append(StringHelper
                                .trimStart(IntConverter.toString(dayCollection
                                        .get_Item(i).getNthOccurrence()), new char[]{}));

                if (StringHelper.endsWith(StringHelper
                        .trimStart(
                                IntConverter.toString(dayCollection
                                        .get_Item(i)
                                        .getNthOccurrence()),
                                new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }
                else if (StringHelper.endsWith(StringHelper
                        .trimStart(
                                IntConverter.toString(dayCollection
                                        .get_Item(i)
                                        .getNthOccurrence()),
                                new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }
                else if (StringHelper.endsWith(StringHelper
                        .trimStart(
                                IntConverter.toString(dayCollection
                                        .get_Item(i)
                                        .getNthOccurrence()),
                                new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }

                // Positive and negative occurrences are written differently
                if (dayCollection.get_Item(i).getNthOccurrence() > 0)
                {
                    listbuffer.append(suffix);
                }
                else
                {
                    // Negative numbers wrap the suffix in a separate template.
                    listbuffer.append(StringHelper
                            .format(StringDecoder.decodeString(new byte[]{}), new Object[]{suffix}));
                }
            }

            // The weekday is written by its DayOfWeek enum name, followed by the delimiter.
            listbuffer.append(StringHelper
                    .format(StringDecoder.decodeString(new byte[]{}), new Object[]{EnumExtensions.toString(DayOfWeek.class, dayCollection.get_Item(i).getDayOfWeek()), delimeter}));
        }
        return listbuffer.toString();
    }

    /**
     * Converts a collection of numbers into text.
     *
     * @param numCollection ByNumber Type collection.
     * @param monthsType    If true, month names are used instead of numbers.
     * @return String representaion of collection.
     */
    private String formatByNumbers(ByNumberCollection numCollection, boolean monthsType)
    {
        TextBuilder fmScan = new TextBuilder();

        for (int iCt = 0; iCt < numCollection.size(); iCt++)
        {
            // As in formatByDay, only the second-to-last number gets the alternate delimiter.
            String delimeter = iCt == numCollection.size() - 2
                    ? StringDecoder.decodeString(new byte[]{})
                    : StringDecoder.decodeString(new byte[]{});

            if (monthsType)
            {
                // Month lists use names; monthName throws outside 1 to 12, the same range the
                // ByMonth getter sets.
                fmScan.append(StringHelper
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{monthName(numCollection.get_Item(iCt).intValue()), delimeter}));
            }
            else
            {
                // Other numbers get the same ending-based suffix choice as formatByDay; positive
                // values and zero or negative values use different templates.
                String suffix = StringDecoder.decodeString(new byte[]{});
                fmScan.append(StringHelper
                        .trimStart(IntConverter.toString(numCollection.get_Item(iCt).intValue()), new char[]{}));

                if (StringHelper.endsWith(StringHelper
                        .trimStart(IntConverter.toString(numCollection.get_Item(iCt).intValue()), new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }
                else if (StringHelper.endsWith(StringHelper
                        .trimStart(IntConverter.toString(numCollection.get_Item(iCt).intValue()), new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }
                else if (StringHelper.endsWith(StringHelper
                        .trimStart(IntConverter.toString(numCollection.get_Item(iCt).intValue()), new char[]{}), StringDecoder.decodeString(new byte[]{})))
                {
                    suffix = StringDecoder.decodeString(new byte[]{});
                }

                if (numCollection.get_Item(iCt).intValue() > 0)
                {
                    fmScan.append(StringHelper
                            .format(StringDecoder.decodeString(new byte[]{}), new Object[]{suffix, delimeter}));
                }
                else
                {
                    fmScan.append(StringHelper
                            .format(StringDecoder.decodeString(new byte[]{}), new Object[]{suffix, delimeter}));
                }
            }
        }

        return fmScan.toString();
    }

    /**
     * value is an integer between 1 and 12.
     *
     * @param value Value to convert.
     * @return Returns the name of the month.
     */
    private String monthName(int value)
    {
        switch (value)
        {
            case 1:
                return StringDecoder.decodeString(new byte[]{});
            case 2:
                return StringDecoder.decodeString(new byte[]{});
            case 3:
                return StringDecoder.decodeString(new byte[]{});
            case 4:
                return StringDecoder.decodeString(new byte[]{});
            case 5:
                return StringDecoder.decodeString(new byte[]{});
            case 6:
                return StringDecoder.decodeString(new byte[]{});
            case 7:
                return StringDecoder.decodeString(new byte[]{});
            case 8:
                return StringDecoder.decodeString(new byte[]{});
            case 9:
                return StringDecoder.decodeString(new byte[]{});
            case 10:
                return StringDecoder.decodeString(new byte[]{});
            case 11:
                return StringDecoder.decodeString(new byte[]{});
            case 12:
                return StringDecoder.decodeString(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Filters out invalid candidates and add valid candidate to result collection of arrays
     *
     * @param validOccurrences Collected occurrences.
     * @param genDates         Generated dates.
     */
    private void applySetPosition(DateCollection[] validOccurrences, DateCollection[] genDates)
    {
        // Candidates are sorted first so BYSETPOS positions count in time order.
        genDates[0].sort();

        // Filter according to BYSETPOS

        ArrayList validIdxAccs = new ArrayList();

        // validGenDates contains all occurrences that match current event except BYSETPOS
        if (genDates[0].size()
                > 0)
        {
            for (int i = 0; i < getBySetPos().size(); i++)
            {
                // Each BYSETPOS value is resolved against the candidate count by
                // normalizeOccurrence and shifted down by one to a zero-based index.
                validIdxAccs.addItem(
                        RecurrenceDates.normalizeOccurrence(getBySetPos().get_Item(i).intValue(), genDates[0].size
                                ()) -
                                1);
            }

            if (validIdxAccs.size() > 0)
            {
                // Indexes are sorted so chosen dates are added in time order.
                validIdxAccs.sort();
                for (int i = 0;
                     i < validIdxAccs.size(); i++)
                {
                    int index = (Integer) validIdxAccs.get_Item(i);
                    // An index is used only if it lies inside the list, the end rule is not yet
                    // reached for the current total, the date is new, not before start and within
                    // the range; failing indexes are skipped without error.
                    if (index < genDates[0].size()
                            && index >= 0
                            && !isEndReached(genDates[0].getDateTime(index).Clone(), validOccurrences[0].size())
                            // Avoid dups
                            && !validOccurrences[0]
                            .containsItem(
                                    genDates[0].getDateTime(index).Clone())
                            // Skip anything before the start
                            && DateTime.op_GreaterThanOrEqual(genDates[0].getDateTime(index),
                                    this.start)
                            // Within the requested range
                            && isWithinRange(genDates[0].getDateTime(index).Clone()))
                    {
                        validOccurrences[0].addItem(
                                genDates[0].getDateTime(index).Clone());
                    }
                }
            }
            else
            {
                // If there is no set positions, just add them all
                for (int i = 0; i < genDates[0].size(); i++)
                {
                    // Without BYSETPOS each candidate goes through addOccurrenceIfValid, which
                    // applies the start, end and filter checks.
                    addOccurrenceIfValid(validOccurrences, genDates[0]
                            .getDateTime(i).Clone());
                }
            }
        }
    }

    public boolean equals(RecurrenceRule recurrenceRule)
    {
        if (ObjectHelper.referenceEquals(null, recurrenceRule))
            return false;
        if (ObjectHelper.referenceEquals(this, recurrenceRule)) return true;

        // All fifteen settings are compared, including the until date and count even when the end
        // type does not use them; calling the BY getters creates empty lists on both rules as a
        // side effect.
        return ObjectHelper.areEqual(recurrenceRule.getWeekStart(), getWeekStart()) &&
                ObjectHelper.areEqual(recurrenceRule.getFrequency(), getFrequency()) &&
                ObjectHelper.areEqual(recurrenceRule.getUntilDateTime().Clone(), getUntilDateTime()
                        .Clone()) &&
                ObjectHelper.areEqual(recurrenceRule.getCount(), getCount()) &&
                ObjectHelper.areEqual(recurrenceRule.getInterval(), getInterval()) &&
                ObjectHelper.areEqual(recurrenceRule.getEndType(), getEndType()) &&
                ObjectHelper.areEqual(recurrenceRule.getBySecond(), getBySecond()) &&
                ObjectHelper.areEqual(recurrenceRule.getByMinute(), getByMinute()) &&
                ObjectHelper.areEqual(recurrenceRule.getByHour(), getByHour()) &&
                ObjectHelper.areEqual(recurrenceRule.getByMonth(), getByMonth()) &&
                ObjectHelper.areEqual(recurrenceRule.getBySetPos(), getBySetPos()) &&
                ObjectHelper.areEqual(recurrenceRule.getByDay(), getByDay()) &&
                ObjectHelper.areEqual(recurrenceRule.getByMonthDay(), getByMonthDay()) &&
                ObjectHelper.areEqual(recurrenceRule.getByYearDay(), getByYearDay()) &&
                ObjectHelper.areEqual(recurrenceRule.getByWeekNo(), getByWeekNo());
    }

    /**
     * Determines whether the specified Object is equal to the current Object.
     *
     * @param obj The Object to compare with the current Object.
     * @return true if the specified Object is equal to the current Object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // Only objects whose runtime class is exactly RecurrenceRule can compare equal; subclasses
        // fail this test.
        if (ObjectHelper.getType(obj).getJavaClass() != Operators.typeOf(RecurrenceRule.class))
            return false;

        return equals((RecurrenceRule) obj);
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return int- A hash code for the current Object.
     */
    @Override
    public int hashCode()
    {
        // Mixes the same fifteen values that equals compares, multiplying by 397 and XOR-ing at
        // each step; the getters create any missing BY list first.
        int hashCode = getByDay().hashCode();
        hashCode = (hashCode * 397) ^ getByHour().hashCode();
        hashCode = (hashCode * 397) ^ getByMinute().hashCode();
        hashCode = (hashCode * 397) ^ getByMonth().hashCode();
        hashCode = (hashCode * 397) ^ getByMonthDay().hashCode();
        hashCode = (hashCode * 397) ^ getBySecond().hashCode();
        hashCode = (hashCode * 397) ^ getBySetPos().hashCode();
        hashCode = (hashCode * 397) ^ getByWeekNo().hashCode();
        hashCode = (hashCode * 397) ^ getByYearDay().hashCode();
        hashCode = (hashCode * 397) ^ getCount();
        hashCode = (hashCode * 397) ^ getEndType();
        hashCode = (hashCode * 397) ^ getFrequency();
        hashCode = (hashCode * 397) ^ getInterval();
        hashCode = (hashCode * 397) ^ getUntilDateTime().hashCode();
        hashCode = (hashCode * 397) ^ getWeekStart();
        return hashCode;
    }

    /**
     * Keywords looked up by index while parsing.
     */
    private static final StringSwitchMap keywordTable =
            new StringSwitchMap(
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
