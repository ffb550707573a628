/*
 * A Header of kind TEXT_PROPERTY that keeps a string through the setValue and getValue overrides
 * and records the last boolean passed to onResult, which starts as true.
 */
package com.aspose.email;

// this class represents a string property
class TextPropertyItem extends Header implements ResultCallback
{
	public TextPropertyItem()
	{
		super(Header.TEXT_PROPERTY);
	}

	public TextPropertyItem(Context ctx,
			String str)
	{
		super(Header.TEXT_PROPERTY, ctx);
		setValue(str);
	}

	@Override
	protected void setValue(String val)
	{
		this.stringValue = val;
	}

	@Override
	protected String getValue()
	{
		return this.stringValue;
	}

	private String stringValue;

	private boolean booleanValue = true;

	@Override
	public void onResult(boolean res)
	{
		this.booleanValue = res;
	}
}
