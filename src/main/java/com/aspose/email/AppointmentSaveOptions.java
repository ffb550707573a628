package com.aspose.email;

/**
 * Base of the options for writing an appointment: the format it is written in (0 = iCalendar).
 */
public abstract class AppointmentSaveOptions
{
	private final int saveFormat;

	protected AppointmentSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	/**
	 * Gets the format the appointment is written in.
	 */
	public int getSaveFormat()
	{
		return saveFormat;
	}
}
