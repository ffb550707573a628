package com.aspose.email;

/**
 * The SUMMARY property of a calendar component: a text value.
 */
class TextSetting extends Header
{
	private String value;

	/**
	 * Each instance gets a Context of its own.
	 */
	TextSetting()
	{
		super(SUMMARY, new Context());
	}

	TextSetting(String value)
	{
		this();
		setValue(value);
	}

	TextSetting(Context context, String value)
	{
		super(SUMMARY, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	/**
	 * The summary text.
	 */
	String getText()
	{
		// Returns the same value as getValue, for package code.
		return value;
	}
}
