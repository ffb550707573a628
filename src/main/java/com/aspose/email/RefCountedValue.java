package com.aspose.email;

/**
 * The state shared by a group of asynchronous writes: the object they work for, how many of them
 * are still outstanding, and the error that ended them, if any. The group is complete once every
 * write has been released or one has failed.
 */
class RefCountedValue
{
	private final Object value;
	private int outstanding;
	private RuntimeException error;

	RefCountedValue(Object value, int outstanding)
	{
		this.value = value;
		this.outstanding = outstanding;
	}

	Object getValue()
	{
		return value;
	}

	/**
	 * Marks one write as finished.
	 */
	synchronized void release()
	{
		// Never goes below zero, so releases after completion or failure do nothing.
		if (outstanding > 0)
		{
			outstanding--;
		}
	}

	/**
	 * Marks the group as ended by the error.
	 */
	synchronized void replaceValue(RuntimeException ex)
	{
		error = ex;
		// Zeroing the count completes the group at once, whatever writes are still running.
		outstanding = 0;
	}
}
