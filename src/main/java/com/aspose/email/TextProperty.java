/*
 * Header under the text-property name that keeps its value as a plain string, read and written
 * through the overridden accessors, and records a flag from the result callback.
 */
package com.aspose.email;

class TextProperty extends Header implements ResultCallback
{
	private String text;

	public TextProperty()
	{
		super(Header.TEXT_PROPERTY_HEADER_NAME);
	}

	public TextProperty(Context ctx, String text)
	{
		super(Header.TEXT_PROPERTY_HEADER_NAME, ctx);
		this.setValue(text);
	}

	@Override
	protected void setValue(String newValue)
	{
		text = newValue;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	/**
	 * Starts true; each onResult call overwrites it with the reported value.
	 */
	private boolean enabled = true;

	@Override
	public void onResult(boolean val)
	{
		this.enabled = val;
	}
}
