package com.aspose.email;

/**
 * Time zone name property of a time zone observance (RFC 5545 3.8.3.2), a text value.
 */
class SuffixNode extends Header
{
	private String text;

	/**
	 * The text is stored as given. It is neither validated nor escaped here.
	 */
	public SuffixNode(String value)
	{
		super(Header.SUFFIX_NODE_NAME);
		this.setValue(value);
	}

	public SuffixNode(Context context, String value)
	{
		super(Header.SUFFIX_NODE_NAME, context);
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
