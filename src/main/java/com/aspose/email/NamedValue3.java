/*
 * Header that keeps its value in its own string field and stores the flag it receives through
 * ResultCallback.onResult.
 */
package com.aspose.email;

class NamedValue3 extends Header implements ResultCallback
{
	public NamedValue3(String name)
	{
		super(name);
	}
	public NamedValue3(String name, Context charset, String value)
	{
		super(name, charset);
		this.setValue(value);
	}

	private String text;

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

	private boolean enabled = true;

	@Override
	public void onResult(boolean result)
	{
		enabled = result;
	}
}
