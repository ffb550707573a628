/*
 * A header that keeps its value as a MailboxUrl parsed with option 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.system.exceptions.UriFormatException;

class UriValue extends Header
{
	public UriValue()
	{
		super(HEADER_NAME);
	}
	public UriValue(Context ctx, String value)
	{
		super(HEADER_NAME, ctx);
		setValue(value);
	}
	@Override
	protected void setValue(String value)
	{
		try
		{
			this.uri = new MailboxUrl(value, 0);
		}
		catch (UriFormatException e)
		{

			// A value that MailboxUrl rejects raises no error here, and the header is left holding
			// no URL.
			this.uri = null;
		}
	}

	@Override
	protected String getValue()
	{
		return this.uri.toString();
	}

	private MailboxUrl uri;
}
