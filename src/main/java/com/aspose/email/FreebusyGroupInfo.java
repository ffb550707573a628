/*
 * Holds the result for one group in a free/busy answer: a group identifier plus error details or
 * the calendar identifiers the group maps to. The two array constructors wrap their array with
 * Array.toGenericList and delegate to the three-argument constructor, which fills lists created at
 * field initialization; the public getters pass those lists through List.toJava.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

public class FreebusyGroupInfo
{
	public FreebusyGroupInfo()
	{
	}

	public FreebusyGroupInfo(String groupId, ErrorDetails[] errors)
	{
		this(groupId, Array.toGenericList(errors), null);
	}
	public FreebusyGroupInfo(String groupId, String[] calendars)
	{
		this(groupId, null, Array.toGenericList(calendars));
	}

	/**
	 * Either iterable may be null, and its list then stays empty; elements are appended in
	 * iteration order and duplicates are kept.
	 */
	public FreebusyGroupInfo(String groupId, Iterable<ErrorDetails> errors, Iterable<String> calendars)
	{
		this.groupId = groupId;

		if (errors != null)
		{
			for (ErrorDetails error : errors)
			{
			    this.errors.add(error);
			}
		}
		if (calendars != null)
		{
			for (String calendar : calendars)
			{
			    this.calendars.add(calendar);
			}
		}
	}

	private String groupId;
	
	public String getGroupId()
	{
		return groupId;
	}
	public void setGroupId(String value)
	{
		groupId = value;
	}

	private List<ErrorDetails> errors = new List<ErrorDetails>();

	List<ErrorDetails> errorList() { return errors; }
	
	public java.util.List<ErrorDetails> getErrors()
	{
		return List.<ErrorDetails>toJava(errorList());
	}
	
	private List<String> calendars = new List<String>();

	List<String> calendarList() { return calendars; }
	
	public java.util.List<String> getCalendars()
	{
		return List.<String>toJava(calendarList());
	}
}
