package com.aspose.email;

/**
 * A display name property of a calendar (e.g. X-WR-CALNAME), a text value.
 */
class DisplayNameElement extends Header
{
	private String text;

	public DisplayNameElement(Context context, String value)
	{
		super(Header.DISPLAY_NAME_ELEMENT_NAME, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		// Stored as given, with no parsing; null stays null.
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
