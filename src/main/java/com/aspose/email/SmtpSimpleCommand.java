package com.aspose.email;

/// <summary>
/// Represents simple SMTP command without format arguments.
/// </summary>
class SmtpSimpleCommand extends AsyncSmtpCommand
{
	public SmtpSimpleCommand(MailSession session, String argument)
	{
		super(StringDecoder.decodeString(new byte[]{}), session, argument);
	}

	/// <summary>
	/// Initiates send command.
	/// </summary>
	@Override
	public void sendCommand()
	{
		BufferWriter command = new BufferWriter();
		command.appendString(getName2());
		command.appendString(StringDecoder.decodeString(new byte[]{}));
		// append command argument
		command.appendString(getArgument());
		command.appendBytes(CRLF);
		getConnection().writeAll(command.toByteArray());
		this.setFinished(true);
	}

	/// <summary>
	/// Completes command after command data is sent to server and response is received.
	/// </summary>
	@Override
	public void onFinish()
	{
		super.onFinish();
		switch (this.getResponseCode())
		{
			case 250:
				// Command is processed successfully.
				break;

			default:
				if (this.getResponseCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
				}
				throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
		}
	}

}
