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
		if (super.getResponseLines() == null || super.getResponseLines().length == 0)
		{
			throw new Pop3Exception("The server returned an invalid response to the TOP command.");
		}

		if (super.getResponseLines().length > 1 && super.getResponseLines()[0].getStatus() == 1)
		{
			try
			{
				StringAccumulator builder = new StringAccumulator();
				for (int i = 1; i < super.getResponseLines().length; i++)
				{
					builder.append(super.getResponseLines()[i].getText());
				}
				message = MailMessage.load(new MailMessageReader(builder));
			}
			catch (RuntimeException ex)
			{
				throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
			}
		}
		else
		{
			throw new Pop3Exception(StringFormatter.concat(new String[] { "The server returned an invalid response to the TOP command.",
					super.getResponseLines()[0].toString() }));
		}
	}

	@Override
	public void execute()
	{
		try
		{
			BufferWriter writer = new BufferWriter();
			writer.append(getCommandName());
			writer.appendChar('\u0020');
			writer.append(getArguments());
			writer.append(terminator);
			getConnection().send(writer.toByteArray());
		}
		finally
		{
			setExecuted(true);
		}
	}
}
