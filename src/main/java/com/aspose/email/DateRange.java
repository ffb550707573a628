package com.aspose.email;

/** 
 <p>Represents a date range.</p>
*/
public final class DateRange
{
	/** 
	 <p>Initialize a new instance of the DateRange class.</p>
	*/
	DateRange(com.aspose.email.system.DateTime startDate, com.aspose.email.system.DateTime endDate)
	{
		startDate.CloneTo(this.startTime);
		endDate.CloneTo(this.endTime);
	}

	public DateRange(java.util.Date startDate, java.util.Date endDate)
	{
		this(com.aspose.email.system.DateTime.fromJava(startDate), com.aspose.email.system.DateTime.fromJava(endDate));
	}

	/** 
	 <p>Initialize a new instance of the DateRange class.</p>
	*/
	public DateRange()
	{
	}

	/** 
	 <p>Start time of date range.</p>
	 
	 @return Start time of date range.
	*/
	private com.aspose.email.system.DateTime startTime = new com.aspose.email.system.DateTime();

	com.aspose.email.system.DateTime getStartDateTime()
	{
		return startTime;
	}
	public java.util.Date getStartTime()
	{
		return com.aspose.email.system.DateTime.toJava(
			getStartDateTime());
	}
	void setStartDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(startTime);
	}
	public void setStartTime(java.util.Date value)
	{
		setStartDateTime(
			com.aspose.email.system.DateTime.fromJava(value));
	}

	/** 
	 <p>End time of date range.</p>
	 
	 @return End time of date range.
	*/
	private com.aspose.email.system.DateTime endTime = new com.aspose.email.system.DateTime();

	com.aspose.email.system.DateTime getEndDateTime()
	{
		return endTime;
	}
	public java.util.Date getEndTime()
	{
		return com.aspose.email.system.DateTime.toJava(
			getEndDateTime());
	}
	void setEndDateTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(endTime);
	}
	public void setEndTime(java.util.Date value)
	{
		setEndDateTime(
			com.aspose.email.system.DateTime.fromJava(value));
	}
}
