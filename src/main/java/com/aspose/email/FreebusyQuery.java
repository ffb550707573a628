/*
 * Describes a free/busy request: a time window, an optional time zone name, optional group and
 * calendar expansion limits, and the identifiers of the items to query. Public overloads take
 * java.util.Date and convert it with DateTime.fromJava, while package-private overloads take
 * DateTime. Every path ends in the six-argument DateTime constructor, which copies both bounds
 * into fields the query owns and appends the items. The limits are boxed Integers, so the shorter
 * overloads pass null for them.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

public class FreebusyQuery
{
	public FreebusyQuery()
	{
	}
	
	FreebusyQuery(DateTime timeMin, DateTime timeMax, Iterable<String> items)
	{
		// Bounds are cloned here and then copied again by CloneTo in the target constructor, so
		// the query keeps its own DateTime fields rather than the caller's objects.
		this(timeMin.Clone(), timeMax.Clone(), (String)null, (Integer)null, (Integer)null, items);
	}

	public FreebusyQuery(Date timeMin, Date timeMax, Iterable<String> items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), items);
	}

	FreebusyQuery(DateTime timeMin, DateTime timeMax, String timeZone, Iterable<String> items)
	{
		this(timeMin.Clone(), timeMax.Clone(), timeZone, (Integer)null, (Integer)null, items);
	}

	public FreebusyQuery(Date timeMin, Date timeMax, String timeZone, Iterable<String> items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), timeZone, items);
	}

	/**
	 * Both bounds must be non-null, because CloneTo is called on them directly; null items leave
	 * the list empty, and otherwise items are appended in order with duplicates kept.
	 */
	FreebusyQuery(DateTime timeMin, DateTime timeMax, String timeZone, Integer groupExpansionMax,
		Integer calendarExpansionMax, Iterable<String> items)
	{
		timeMin.CloneTo(this.timeMin);
		timeMax.CloneTo(this.timeMax);
		this.timeZone = timeZone;
		this.groupExpansionMax = groupExpansionMax;
		this.calendarExpansionMax = calendarExpansionMax;
			
		if (items != null)
		{
			for (String item : items)
			{
				this.items.add(item);
			}
		}
	}

	public FreebusyQuery(Date timeMin, Date timeMax, String timeZone, Integer groupExpansionMax,
		Integer calendarExpansionMax, Iterable<String> items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), timeZone, groupExpansionMax, calendarExpansionMax, items);
	}

	/**
	 * Varargs overloads convert the array with Array.toGenericList before delegating, so a call
	 * with no items reaches the main constructor with an empty array's list.
	 */
	FreebusyQuery(DateTime timeMin, DateTime timeMax, String ...items)
	{
		this(timeMin.Clone(), timeMax.Clone(), (String)null, (Integer)null, (Integer)null, Array.<String>toGenericList(items));
	}

	public FreebusyQuery(Date timeMin, Date timeMax, String ...items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), items);
	}

	FreebusyQuery(DateTime timeMin, DateTime timeMax, String timeZone, String ...items)
	{
		this(timeMin.Clone(), timeMax.Clone(), timeZone, (Integer)null, (Integer)null, Array.<String>toGenericList(items));
	}

	public FreebusyQuery(Date timeMin, Date timeMax, String timeZone, String ...items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), timeZone, items);
	}

	FreebusyQuery(DateTime timeMin, DateTime timeMax, String timeZone, Integer groupExpansionMax, Integer calendarExpansionMax,
		String ...items)
	{
		this(timeMin.Clone(), timeMax.Clone(), timeZone, groupExpansionMax, calendarExpansionMax, Array.<String>toGenericList(items));
	}

	public FreebusyQuery(Date timeMin, Date timeMax, String timeZone, Integer groupExpansionMax, Integer calendarExpansionMax,
		String ...items)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), timeZone, groupExpansionMax, calendarExpansionMax, items);
	}

	/**
	 * This field is never reassigned, because setters write into it through CloneTo, so a
	 * reference obtained from getTimeMinValue reflects later calls to setTimeMin.
	 */
	private DateTime timeMin = new DateTime();
		
	DateTime getTimeMinValue() { return timeMin; }

	public Date getTimeMin()
	{
		return DateTime.toJava(getTimeMinValue());
	}
	
	/**
	 * Value must be non-null, since CloneTo is invoked on it.
	 */
	void setTimeMinValue(DateTime value) { value.CloneTo(timeMin); }

	public void setTimeMin(Date value)
	{
		setTimeMinValue(DateTime.fromJava(value));
	}

	private DateTime timeMax = new DateTime();

	DateTime getTimeMaxValue() { return timeMax; }
	
	public Date getTimeMax()
	{
		return DateTime.toJava(getTimeMaxValue());
	}
	void setTimeMaxValue(DateTime value) { value.CloneTo(timeMax); }
	
	public void setTimeMax(Date value)
	{
		setTimeMaxValue(DateTime.fromJava(value));
	}

	private String timeZone;

	public String getTimeZone()
	{
		return timeZone;
	}
	
	public void setTimeZone(String value)
	{
		timeZone = value;
	}

	private Integer groupExpansionMax;

	public Integer getGroupExpansionMax()
	{
		return groupExpansionMax;
	}
	
	public void setGroupExpansionMax(Integer value)
	{
		groupExpansionMax = value;
	}

	private Integer calendarExpansionMax;

	public Integer getCalendarExpansionMax()
	{
		return calendarExpansionMax;
	}

	public void setCalendarExpansionMax(Integer value)
	{
		calendarExpansionMax = value;
	}

	/**
	 * The reference is final, but package code can still add to the backing list through
	 * itemList(), and getItems exposes it via List.toJava.
	 */
	private final List<String> items = new List<String>();

	List<String> itemList() { return items; }
	
	public java.util.List<String> getItems()
	{
		return List.<String>toJava(itemList());
	}
}
