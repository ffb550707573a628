/*
 * A Header of kind TEXT_VALUE_KIND holding one string, set by the constructor or setValue.
 */
package com.aspose.email;

class TextValue3 extends Header
{
	private String value;

	public TextValue3()
	{
		super(TEXT_VALUE_KIND);
	}

	public TextValue3(String value)
	{
		super(TEXT_VALUE_KIND);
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
