/*
 * Builds one command line ending in CRLF, writes it to the connection, then marks the command
 * finished. The value given at construction picks the form: name, value and argument separated by
 * spaces, or the argument alone.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class FormattedCommand extends AsyncSmtpCommand
{
	public FormattedCommand(MailSession session, String name)
	{
		super(StringDecoder.decode(new byte[] { }), session, name);
	}
	
	/**
	 * Null when the two-argument constructor is used, which selects the argument-only form.
	 */
	private volatile String value;

	public FormattedCommand(MailSession session, String value, String name)
	{
		super(StringDecoder.decode(new byte[] { }), session, name);
		this.value = value;
	}

	// With a value, the command name and the value precede the argument; otherwise only the argument is sent.
	@Override
	public void sendCommand()
	{
		BufferWriter builder = new BufferWriter();
		// A null or empty value takes the argument-only branch, which writes through writeText
		// rather than writeAll.
		if (!StringFormatter.isNullOrEmpty(this.value))
		{
			builder.appendString(getName2());
			builder.appendChar(' ');
			builder.appendString(this.value);
			builder.appendChar(' ');
			builder.appendString(getArgument());
			builder.appendBytes(CRLF);
			getConnection().writeAll(builder.toByteArray());
		}
		else
		{
			builder.appendString(getArgument());
			builder.appendBytes(CRLF);
			getConnection().writeText(builder.toByteArray(), StringFormatter.concat(new String[]
				{
					com.aspose.email.internal.core.StringFormatter.EMPTY, StringDecoder.decode(new byte[] { })
				}));
		}
		// Reached only after the write returns; if a write throws, the command is not marked
		// finished.
		this.setFinished(true);
	}
}
