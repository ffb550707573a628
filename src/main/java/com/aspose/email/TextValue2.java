/*
 * Header of type TEXT_TYPE that stores a single string, set through a constructor or setValue and
 * returned unchanged by getValue; four shared instances are built from fixed strings.
 */
package com.aspose.email;

class TextValue2 extends Header
{
	public static final TextValue2 DEFAULT_VALUE = new TextValue2(StringDecoder.decode(new byte[]{}));

	public static final TextValue2 ALTERNATE_VALUE = new TextValue2(StringDecoder.decode(new byte[]{}));

	public static final TextValue2 VALUE_0 = new TextValue2(StringDecoder.decode(new byte[]{}));

	public static final TextValue2 VALUE_2 = new TextValue2(StringDecoder.decode(new byte[]{}));
	static final String TEXT_TYPE = TEXT_VALUE2_NAME;
	private String value;

	/**
	 * The value stays null until setValue is called.
	 */
	public TextValue2()
	{
		super(TextValue2.TEXT_TYPE);
	}

	public TextValue2(String value)
	{
		super(TextValue2.TEXT_TYPE);
		this.value = value;
	}

	public TextValue2(Context context, String value)
	{
		super(TextValue2.TEXT_TYPE, context);
		this.value = value;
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
}
