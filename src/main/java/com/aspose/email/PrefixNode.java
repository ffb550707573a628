package com.aspose.email;

/**
 * Time zone identifier property of a time zone component (RFC 5545 3.8.3.1), a text value.
 */
class PrefixNode extends Header
{
	private String text;

	public PrefixNode(String value)
	{
		super(Header.PREFIX_NODE_NAME);
		this.setValue(value);
	}

	public PrefixNode(Context context, String value)
	{
		super(Header.PREFIX_NODE_NAME, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		// Both constructors store through this override, so getText() and getValue() read the same
		// field.
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	public String getText()
	{
		return text;
	}
}
