/*
 * Holds one string as a header of TEXT_TYPE kind; the constructors set it, with or without a
 * context, and setValue and getValue read and write that same field.
 */
package com.aspose.email;

class TextProperty3 extends Header
{
	public static final TextProperty3 DEFAULT = new TextProperty3(StringDecoder.decode(new byte[] {}));
	private String text;

	public TextProperty3()
	{
		super(TEXT_TYPE);
	}

	public TextProperty3(String text)
	{
		super(TEXT_TYPE);
		this.text = text;
	}

	public TextProperty3(Context context, String text)
	{
		super(TEXT_TYPE, context);
		this.text = text;
	}

	@Override
	protected void setValue(String text)
	{

		this.text = text;
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
