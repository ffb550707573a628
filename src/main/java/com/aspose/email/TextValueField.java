package com.aspose.email;

/**
 * A text-valued calendar property (RFC 5545 3.3.11), kept as the text it was read from.
 */
class TextValueField extends Header
{
	private String text;

	/**
	 * Kept as read. No escaping or unescaping happens here.
	 */
	public TextValueField(Context context, String value)
	{
		super(Header.TEXT_VALUE_FIELD_NAME, context);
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
