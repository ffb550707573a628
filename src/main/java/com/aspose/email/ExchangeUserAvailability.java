/*
 * Holds one user's free/busy data: a name, calendar appointments, per-weekday working hours and
 * time-zone data set by package code. getWorkingRange picks the working-hours entry for a date's
 * weekday and builds that day's start and end. When both DateRules are set, it shifts both ends by
 * offsetMinutes and then by an amount chosen by the rules. It then converts the ends to local
 * time. The public getWorkingHours(Date) is a thin wrapper over it.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public final class ExchangeUserAvailability {
    private String user;
    private ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();
    /**
     * Searched in list order by getWorkingRange; the first entry matching the weekday wins, so
     * later duplicates for that day are ignored.
     */
    private ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
    private DateRule daylightRule;
    private DateRule standardRule;
    /**
     * Used only when both daylightRule and standardRule are non-null; otherwise it does not affect
     * the range.
     */
    private int offsetMinutes;

	void setDaylightRule(DateRule value) {
		this.daylightRule = value;
	}

	void setStandardRule(DateRule value) {
		this.standardRule = value;
	}

	void setOffsetMinutes(int value) {
		this.offsetMinutes = value;
	}

	public String getUser() {
		return user;
	}

	void setUser(String value) {
		this.user = value;
	}

    public ExchangeCalendarEventCollection getCalendarAppointments()
    {
        return calendarAppointments;
    }

    public ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        return workingHours;
    }

    DateRange getWorkingRange(DateTime date)
    {
        ExchangeUserWorkingHours uwh = null;
        for (int i = 0; i < workingHours.size(); i++)
        {
            if (workingHours.get_Item(i).getDayOfWeek() == date.getDayOfWeek())
            {
                uwh = workingHours.get_Item(i);
                break;
            }
        }

        if (uwh == null)
        {
            // A weekday with no entry, such as Sunday when only Monday to Friday are listed,
            // returns an empty range that skips the local-time conversion.
            return new DateRange();
        }
        DateRange range = new DateRange();
        range.setStartDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), uwh.getStartSpan().getHours(),
                uwh.getStartSpan().getMinutes(), uwh.getStartSpan().getSeconds(), 1L));
        range.setEndDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), uwh.getEndSpan().getHours(),
                uwh.getEndSpan().getMinutes(), uwh.getEndSpan().getSeconds(), 1L));

        if (standardRule != null && daylightRule != null)
        {
            range.setStartDateTime(range.getStartDateTime().addMinutes(offsetMinutes).Clone());
            range.setEndDateTime(range.getEndDateTime().addMinutes(offsetMinutes).Clone());
            try
            {
                // The two transition moments for the date's year decide which rule supplies the
                // minutes added to each end.
                DateTime daylightTimeRule = daylightRule.toDateTime(date.getYear()).Clone();
                DateTime standardTimeRule = standardRule.toDateTime(date.getYear()).Clone();


                // Example with the daylight moment in March and the standard moment in November: a
                // July start is after daylight but not after standard, so the daylight rule's
                // amount is added. A December start is after both, so it gets the standard rule's
                // amount. A January start takes the else branch below and also gets the standard
                // rule's amount.
                if (DateTime.op_GreaterThan(range.getStartDateTime(), daylightTimeRule)) // after the daylight transition
                {
                    if (DateTime.op_GreaterThan(standardTimeRule, daylightTimeRule) //northern hemisphere
                            && DateTime.op_GreaterThan(range.getStartDateTime(), standardTimeRule))
                    {
                        range.setStartDateTime(range.getStartDateTime().addMinutes(standardRule.getYear()).Clone());
                    }
                    else // southern hemisphere
                    {
                        range.setStartDateTime(range.getStartDateTime().addMinutes(daylightRule.getYear()).Clone());
                    }
                }
                else // before the daylight transition
                {
                    if (DateTime.op_LessThan(standardTimeRule, daylightTimeRule) // in southern hemisphere
                            && DateTime.op_LessThan(range.getStartDateTime(), standardTimeRule))
                    {
                        range.setStartDateTime(range.getStartDateTime().addMinutes(daylightRule.getYear()).Clone());
                    }
                    else // in northern hemisphere
                    {
                        range.setStartDateTime(range.getStartDateTime().addMinutes(standardRule.getYear()).Clone());
                    }
                }


                // The end is tested on its own, so a range straddling a transition can get
                // different amounts at its two ends.
                if (DateTime.op_GreaterThan(range.getEndDateTime(), daylightTimeRule)) // after the daylight transition
                {
                    if (DateTime.op_GreaterThan(standardTimeRule, daylightTimeRule) //northern hemisphere
                            && DateTime.op_GreaterThan(range.getEndDateTime(), standardTimeRule))
                    {
                        range.setEndDateTime(range.getEndDateTime().addMinutes(standardRule.getYear()).Clone());
                    }
                    else // southern hemisphere
                    {
                        range.setEndDateTime(range.getEndDateTime().addMinutes(daylightRule.getYear()).Clone());
                    }
                }
                else // before the daylight transition
                {
                    if (DateTime.op_LessThan(standardTimeRule, daylightTimeRule) // in southern hemisphere
                            && DateTime.op_LessThan(range.getEndDateTime(), standardTimeRule))
                    {
                        range.setEndDateTime(range.getEndDateTime().addMinutes(daylightRule.getYear()).Clone());
                    }
                    else // in northern hemisphere
                    {
                        range.setEndDateTime(range.getEndDateTime().addMinutes(standardRule.getYear()).Clone());
                    }
                }
            }
            catch (InvalidOperationException ex)
            {

            }
        }
        // Runs for every non-empty range, whether or not the rule adjustments ran.
        range.setStartDateTime(range.getStartDateTime().toLocalTime().Clone());
        range.setEndDateTime(range.getEndDateTime().toLocalTime().Clone());
        return range;
    }

    /**
     * Converts the java.util.Date with DateTime.fromJava and delegates to getWorkingRange.
     */
    public DateRange getWorkingHours(java.util.Date date)
    {
        return getWorkingRange(DateTime.fromJava(date));
    }

}
