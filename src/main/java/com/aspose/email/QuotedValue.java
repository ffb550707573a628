/*
 * Header field under KEY_QUOTED holding its constructor value after StringUtil.unquote, returned
 * as stored.
 */
package com.aspose.email;

class QuotedValue extends HeaderField
{
	private String value;

	public QuotedValue(String value)
	{
		super(KEY_QUOTED);
		this.value = StringUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
