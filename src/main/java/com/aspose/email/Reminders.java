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

	public void setUseDefault(boolean value)
	{
		useDefault = value;
	}
}
