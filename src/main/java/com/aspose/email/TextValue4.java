/*
 * Header field stored under KEY_TEXT_VALUE4 whose MailboxUrl value is parsed from an unquoted
 * string and written back through its toString.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;

class TextValue4 extends HeaderField
{
	private MailboxUrl value;

	public TextValue4(String value)
	{
		this(new MailboxUrl(StringUtil.unquote(value), 0));
	}
	
	public TextValue4(MailboxUrl value)
	{
		super(KEY_TEXT_VALUE4);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value.toString();
	}	
}
