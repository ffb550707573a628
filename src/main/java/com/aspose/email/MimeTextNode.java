package com.aspose.email;

/**
 * The node that has any text value. Can be use for
 * creating a nodes with custom values.
 */
class MimeTextNode extends Header implements ResultCallback
{
	static final String TEXT_NODE_TYPE = MIME_TEXT_NODE_NAME;
	private String text;

	/**
	 * Creates the document tag.
	 */
	public MimeTextNode()
	{
		super(TEXT_NODE_TYPE);
	}

	/**
	 * Creates the document tag with the specified text.
	 * 
	 * @param text The text of the tag.
	 */
	public MimeTextNode(String text)
	{
		super(TEXT_NODE_TYPE);
		setValue(text);
	}

	/**
	 * Creates the document tag with the specified text.
	 * 
	 * @param context  Context, that is used to generate some values.
	 * @param text The text of the tag.
	 */
	public MimeTextNode(Context context, String text)
	{
		super(TEXT_NODE_TYPE, context);
		setValue(text);
	}

	/**
	 * Sets the text of the tag.
	 * 
	 * @param value The text of the tag.
	 */
	@Override
	protected void setValue(String value)
	{
		this.text = value;
	}

	/**
	 * Get the text of the tag.
	 * 
	 * @return The text of the tag.
	 */
	@Override
	protected String getValue()
	{
		return this.text;
	}

	private boolean val = true;

	/**
	 * Stores the supplied callback result.
	 * 
	 * @param result
	 *            The result to store.
	 */
	@Override
	public void onResult(boolean result)
	{
		val = result;
	}

	/// Gets the text of the property (the name the calendar readers use).
	public String getText()
	{
		return text;
	}
}
