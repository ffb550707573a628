package com.aspose.email;

/**
 * A calendar property read by its registered name whose value is kept as the text it was read from.
 */
class ValueField extends Header
{
	private String text;

	public ValueField(Context context, String value)
	{
		super(Header.VALUE_FIELD_NAME, context);
		// The value is kept through setValue as the raw text, without parsing.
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
