package com.aspose.email;

/** 
 <p>Daily Recurrence Pattern. Use this class to create daily repetitive tasks.</p>
*/
public class DailyRecurrencePattern extends RecurrencePattern
{
	/** 
	 Recurrence pattern interval.
	*/
	private int interval2 = 1;

	/** 
	 Creates daily recurrence pattern with specified end date.
	 
	 @param endDate end date
	*/
	DailyRecurrencePattern(com.aspose.email.system.DateTime endDate)
	{
		super(

			endDate.Clone());
	}
	public DailyRecurrencePattern(java.util.Date endDate)
	{
		this(com.aspose.email.system.DateTime.fromJava(
				endDate));
	}

	/** 
	 Creates daily recurrence pattern with specified occurrences.
	 
	 @param occurs Number of occurrences
	*/
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/** 
	 Creates daily recurrence pattern with specified end date and interval.
	 
	 @param endDate end date
	 
	 @param interval Recurrence interval
	*/
	DailyRecurrencePattern(com.aspose.email.system.DateTime endDate, int interval)
	{
		super(

			endDate.Clone(), interval);
		if (interval < 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
	public DailyRecurrencePattern(java.util.Date endDate, int interval)
	{
		this(com.aspose.email.system.DateTime.fromJava(
				endDate), interval);
	}

	/** 
	 Creates daily recurrence pattern with specified occurrences and interval.
	 
	 @param occurs Number of occurrences
	 
	 @param interval Recurrence interval
	*/
	public DailyRecurrencePattern(int occurs, int interval)
	{
		super(occurs, interval);
		if (interval < 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	DailyRecurrencePattern()
	{
	}
}
