/*
 * Carries a free/busy answer: the queried time window plus per-group and per-calendar results
 * keyed by string identifier. Constructors copy the bounds into DateTime fields the object owns
 * and copy each pair of the given dictionaries into dictionaries created at field initialization.
 * Both getters return those dictionary fields themselves, so changes made through them alter this
 * response.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

public class FreebusyResponse
{
	/**
	 * Public constant whose text is produced by StringDecoder; nothing in this class reads it.
	 */
	public static final String KIND = StringDecoder.decode(new byte[]{});

	public FreebusyResponse()
	{
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax)
	{
		this(timeMin.Clone(), timeMax.Clone(), (Dictionary<String, FreebusyGroupInfo>)null, (Dictionary<String, FreebusyCalendarInfo>)null);
	}

	public FreebusyResponse(Date timeMin, Date timeMax)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax, Dictionary<String, FreebusyGroupInfo> groups,
		Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		// Here a null bound is skipped and the field keeps the value of its default new
		// DateTime().
		if (timeMin != null)
		{
			timeMin.CloneTo(this.timeMin);
		}
		if (timeMax != null)
		{
			timeMax.CloneTo(this.timeMax);
		}

		// Pairs are added one at a time with addItem, in the source dictionary's iteration order;
		// the calendars dictionary below is filled the same way.
		if (groups != null)
		{
			for (KeyValuePair<String, FreebusyGroupInfo> item : groups)
			{
				this.groups.addItem(item.getKey(), item.getValue());
			}
		}

		if (calendars != null)
		{
			for (KeyValuePair<String, FreebusyCalendarInfo> item : calendars)
			{
				this.calendars.addItem(item.getKey(), item.getValue());
			}
		}
	}

	public FreebusyResponse(Date timeMin, Date timeMax, Dictionary<String, FreebusyGroupInfo> groups,
		Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
	}

	/**
	 * Setters copy into this field through CloneTo instead of replacing it, so a reference from
	 * getTimeMinValue follows later updates.
	 */
	private DateTime timeMin = new DateTime();

	DateTime getTimeMinValue() { return timeMin; }
	
	public Date getTimeMin()
	{
		return DateTime.toJava(getTimeMinValue());
	}
	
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

	private final Dictionary<String, FreebusyGroupInfo> groups = new Dictionary<String, FreebusyGroupInfo>();

	public Dictionary<String, FreebusyGroupInfo> getGroups()
	{
		return this.groups;
	}

	private final Dictionary<String, FreebusyCalendarInfo> calendars = new Dictionary<String, FreebusyCalendarInfo>();

	public Dictionary<String, FreebusyCalendarInfo> getCalendars()
	{
		return this.calendars;
	}
}
