package com.aspose.email;

/**
 * A calendar property read by its registered name whose value is kept as the text it was read from.
 */
class NamedItem extends Header
{
	private String text;

	public NamedItem(Context context, String value)
	{
		super(Header.NAMED_ITEM_NAME, context);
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
