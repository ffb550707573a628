package com.aspose.email;

/**
 * A non-standard calendar property (RFC 5545 3.8.8.2, X- names), kept as the text it was read from.
 */
class CustomField extends Header
{
	private String text;

	public CustomField(String name, Context context, String value)
	{
		super(name, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		// Kept as given; no unescaping or checking happens here.
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
