/*
 * Sends a POP3 request line built from the command name and argument. On completion, it parses the
 * response lines after the status line into a MailMessage. A bad status, a missing body or a parse
 * failure all raise Pop3Exception.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

class TopCommand extends Pop3Command
{
	private volatile MailMessage message;

	public TopCommand(Pop3Session aPop3Session, String value)
	{
		super(StringDecoder.decode(new byte[] {}), false, aPop3Session, value);
	}

	public MailMessage getMessage()
	{
		return message;
	}

	@Override
	public void onFinish()
	{
		if (super.getEntries() == null || super.getEntries().length == 0)
		{
			throw new Pop3Exception("The server returned an invalid response to the TOP command.");
		}

		// Needs a status entry of type 1 and at least one further line; the status line itself is
		// never part of the message.
		if (super.getEntries().length > 1 && super.getEntries()[0].getType() == 1)
		{
			try
			{
				StringAccumulator builder = new StringAccumulator();
				for (int i = 1; i < super.getEntries().length; i++)
				{
					builder.append(super.getEntries()[i].decodeText());
					// Each line gets CRLF back, so the parser sees standard line endings.
					builder.append("\r\n");
				}
				message = MailMessage.loadFromStream(new MailMessageReader(builder));
			}
			catch (RuntimeException ex)
			{
				throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
			}
		}
		else
		{
			throw new Pop3Exception(StringFormatter.concat(new String[] { "The server returned an invalid response to the TOP command.",
					super.getEntries()[0].toString() }));
		}
	}

	@Override
	public void sendCommand()
	{
		try
		{
			BufferWriter writer = new BufferWriter();
			writer.appendString(getName2());
			writer.appendChar('\u0020');
			writer.appendString(getArgument());
			writer.appendBytes(CRLF);
			getConnection().send(writer.toByteArray());
		}
		finally
		{
			// Marks the command finished even when sending throws, so it is not left pending.
			setFinished(true);
		}
	}
}
