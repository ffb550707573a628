package com.aspose.email;

/**
 * <p>Weekly recurrence pattern: the days of the week the event falls on, each as a day code
 * (1 = Monday ... 7 = Sunday).</p>
 */
public class WeeklyRecurrencePattern extends RecurrencePattern
{
	private int[] startDays;

	public WeeklyRecurrencePattern()
	{
	}

	/**
	 * Creates a weekly pattern that ends after the given number of occurrences.
	 *
	 * @param occurs number of occurrences
	 */
	public WeeklyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	public int[] getStartDays()
	{
		return startDays;
	}

	/**
	 * Keeps the caller's array as given, without a check. Until it is set, the days are null.
	 */
	public void setStartDays(int[] value)
	{
		startDays = value;
	}
}
