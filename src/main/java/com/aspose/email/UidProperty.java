package com.aspose.email;

/**
 * Unique identifier of a calendar item (RFC 5545 3.8.4.7), a text value.
 */
class UidProperty extends Header
{
	private String text;

	public UidProperty(String value)
	{
		super(Header.UID);
		this.setValue(value);
	}

	public UidProperty(Context context, String value)
	{
		super(Header.UID, context);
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
