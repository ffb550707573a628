/*
 * Keeps a calendar item's duration as a parsed IsoDuration; setValue parses the text, and getValue
 * writes it back out with IsoDuration's toString.
 */
package com.aspose.email;

/**
 * Duration of a calendar item (RFC 5545 3.8.2.5, DURATION): a dur-value such as "PT1H30M" or "-P1W".
 */
class DurationProperty extends Header
{
	private IsoDuration durationValue;

	public DurationProperty()
	{
		super(Header.DURATION);
	}

	public DurationProperty(IsoDuration value)
	{
		super(Header.DURATION);
		// Stores the given IsoDuration as it is, with no parsing.
		this.durationValue = value;
	}

	public DurationProperty(Context context, String value)
	{
		super(Header.DURATION, context);
		this.setValue(value);
	}

	public IsoDuration getDurationValue()
	{
		return durationValue;
	}

	@Override
	protected void setValue(String value)
	{
		// Null text gives a null duration instead of being parsed, so getValue then returns null
		// too.
		durationValue = value == null ? null : new IsoDuration(value);
	}

	@Override
	protected String getValue()
	{
		return durationValue == null ? null : durationValue.toString();
	}
}
