package com.aspose.email;

/**
 * Options for reading an appointment from an iCalendar document.
 */
public class AppointmentLoadOptions
{
	private boolean applyLocalTZ;
	private boolean detectEncoding = true;
	private int eventIndex;
	private boolean ignoreSmtpAddressCheck;

	public AppointmentLoadOptions()
	{
	}

	/**
	 * Tells whether dates without a time zone are read in the local time zone.
	 */
	public boolean getApplyLocalTZ()
	{
		return applyLocalTZ;
	}

	public void setApplyLocalTZ(boolean value)
	{
		applyLocalTZ = value;
	}

	/**
	 * Tells whether the character set of the document is detected instead of assumed UTF-8.
	 */
	public boolean getDetectEncoding()
	{
		return detectEncoding;
	}

	/**
	 * Gets the index of the event to read when the document holds several.
	 */
	public int getEventIndex()
	{
		return eventIndex;
	}

	/**
	 * Tells whether addresses that are not valid SMTP addresses are kept as they are.
	 */
	public boolean getIgnoreSmtpAddressCheck()
	{
		return ignoreSmtpAddressCheck;
	}

	public void setIgnoreSmtpAddressCheck(boolean value)
	{
		ignoreSmtpAddressCheck = value;
	}
}
