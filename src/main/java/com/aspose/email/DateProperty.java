package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * UTC offset property of a time zone observance (RFC 5545 3.8.3.3): the offset in use before
 * the observance begins, written as "+HHMM" or "-HHMM" with optional seconds "SS".
 */
class DateProperty extends Header
{
	private TimeSpan offset = new TimeSpan();

	public DateProperty(String value)
	{
		super(Header.DATE_PROPERTY_NAME);
		this.setValue(value);
	}

	public DateProperty(Context context, String value)
	{
		super(Header.DATE_PROPERTY_NAME, context);
		this.setValue(value);
	}

	public TimeSpan getOffset()
	{
		return offset;
	}

	@Override
	protected void setValue(String value)
	{
		// The text is not kept: getValue rebuilds it from the parsed offset, so the written form
		// follows formatOffset rather than the input.
		offset = TimeProperty.parseOffset(value);
	}

	@Override
	protected String getValue()
	{
		return TimeProperty.formatOffset(offset);
	}
}
