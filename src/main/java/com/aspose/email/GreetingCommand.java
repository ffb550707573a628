/*
 * SMTP command that accepts only a 220 reply. A code below 400 is reported as a protocol
 * violation, and any other code raises an SmtpException carrying the server's code and text.
 */
package com.aspose.email;

class GreetingCommand extends AsyncSmtpCommand
{
	public GreetingCommand(MailSession session)
	{
		super(StringDecoder.decodeString(new byte[] {}), session);
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		switch (getResponseCode())
		{
			case 220:
				return;
			default:
				if (getResponseCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}
				throw new SmtpException(getResponseCode(), getResponseText(), true);
		}
	}
}
