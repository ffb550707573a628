package com.aspose.email;

/**
 * Location of an event (RFC 5545 3.8.1.7), a text value.
 */
class LocationField extends Header
{

	static final String NAME = "LOCATION";

	private String text;

	public LocationField(String value)
	{
		super(NAME);
		this.setValue(value);
	}

	public LocationField(Context context, String value)
	{
		super(NAME, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
