package com.aspose.email;

/**
 * The reminder settings of a calendar event as the calendar service sends them: whether the
 * calendar's default reminders apply.
 */
class Reminders
{
	private boolean useDefault;

	Reminders()
	{
	}

	/**
	 * Tells whether the default reminders of the calendar apply to the event.
	 */
	public boolean getUseDefault()
	{
		return useDefault;
	}

	public void setUseDefault(boolean value)
	{
		useDefault = value;
	}
}
