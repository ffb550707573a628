package com.aspose.email;

/**
 * Unique identifier of the calendar item this one relates to (RFC 5545 3.8.4.5), a text value.
 */
class RelatedToProperty extends Header
{
	/**
	 * Decoded once when the class loads; both constructors pass it to Header.
	 */
	static final String NAME = StringDecoder.decode(new byte[] {});

	private String text;

	public RelatedToProperty(String value)
	{
		super(NAME);
		this.setValue(value);
	}

	public RelatedToProperty(Context context, String value)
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
