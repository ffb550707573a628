package com.aspose.email;

/**
 * <p>Regenerating recurrence of a task: the next occurrence is created a given interval after the
 * current one is completed. The regenerating type tells the unit of the interval
 * (0 = days, 1 = weeks, 2 = months, 3 = years).</p>
 */
public class TaskRegeneratingPattern extends RecurrencePattern
{
	private int regeneratingType;

	/**
	 * Creates a regenerating pattern.
	 *
	 * @param regeneratingType unit of the interval (0 = days, 1 = weeks, 2 = months, 3 = years)
	 * @param interval number of units between completion and the next occurrence
	 */
	public TaskRegeneratingPattern(int regeneratingType, int interval)
	{
		// Only 0 to 3 name a unit.
		if (regeneratingType < 0 || regeneratingType > 3)
			throw new AsposeArgumentOutOfRangeException("Unknown regenerating type: {0}", Integer.valueOf(regeneratingType));
		// Zero is allowed. Only negative intervals are rejected.
		if (interval < 0)
			throw new AsposeArgumentOutOfRangeException("Interval can not be negative");

		this.regeneratingType = regeneratingType;
		// interval is the field inherited from RecurrencePattern.
		this.interval = interval;
	}

	public int getRegeneratingType()
	{
		return regeneratingType;
	}
}
