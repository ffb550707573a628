package com.aspose.email;

import com.aspose.email.system.TimeSpan;

public final class ExchangeUserWorkingHours
{
	private int dayOfWeek;
	private TimeSpan startTime = new TimeSpan();
	private TimeSpan endTime = new TimeSpan();

	public ExchangeUserWorkingHours()
	{
	}

	ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTime, TimeSpan endTime)
	{
		this.dayOfWeek = dayOfWeek;
		startTime.CloneTo(this.startTime);
		endTime.CloneTo(this.endTime);
	}

	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	TimeSpan getStartSpan()
	{
		return startTime;
	}

	/**
	 * Get start time in milliseconds.
	 * @return Start time in milliseconds
	 */
	public double getStartTime()
	{
		return TimeSpan.toMilliseconds(getStartSpan());
	}

	TimeSpan getEndSpan()
	{
		return endTime;
	}

	/**
	 * Get end time in milliseconds.
	 * @return End time in milliseconds
	 */
	public double getEndTime()
	{
		return TimeSpan.toMilliseconds(getEndSpan());
	}
}
