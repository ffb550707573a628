/*
 * Holds the text of an event's STATUS property under the Header.STATUS name, and the three shared
 * constants give its standard values.
 */
package com.aspose.email;

/**
 * Status of an event (RFC 5545 3.8.1.11): CONFIRMED, TENTATIVE or CANCELLED.
 */
class StatusValue extends Header
{
	public static final StatusValue VALUE_0 = new StatusValue("CONFIRMED");
	public static final StatusValue VALUE_1 = new StatusValue("TENTATIVE");
	public static final StatusValue VALUE_2 = new StatusValue("CANCELLED");

	private String text;

	public StatusValue(String value)
	{
		super(Header.STATUS);
		this.setValue(value);
	}

	public StatusValue(Context context, String value)
	{
		super(Header.STATUS, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		// The text is stored unchecked, so text other than the three constants, or null, is kept
		// as given.
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
