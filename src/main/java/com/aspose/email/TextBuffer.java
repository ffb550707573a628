package com.aspose.email;

/**
 * Header whose value is kept in a text buffer.
 */
class TextBuffer extends Header
{
	private StringList2 buffer;

	/**
	 * Initializes a new instance of the <see cref="TextBuffer"/> class.
	 */
	public TextBuffer()
	{
		super(BUFFER_TYPE);
		this.buffer = new StringList2();
	}

	/**
	 * Initializes a new instance of the <see cref="TextBuffer"/> class with the given context.
	 *
	 * @param context Header context.
	 * @param value   Header value.
	 */
	public TextBuffer(Context context, String value)
	{
		super(BUFFER_TYPE, context);
		this.setValue(value);
	}

	public StringList2 getBuffer()
	{
		return this.buffer;
	}

	@Override
	protected void setValue(String value)
	{
		this.buffer = new StringList2(value);
	}

	@Override
	protected String getValue()
	{
		return this.getBuffer().toString();
	}
}
