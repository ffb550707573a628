package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;

class TextValue4 extends TypedValue
{
	private MailboxUrl value;

	public TextValue4(String value)
	{
		this(new MailboxUrl(StringUtil.unquote(value), 0));
	}
	
	public TextValue4(MailboxUrl value)
	{
		super(URL_VALUE_TYPE);
		this.value = value;
	}

	@Override
	protected String getText()
	{
		return this.value.toString();
	}	
}
