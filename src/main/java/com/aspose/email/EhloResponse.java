/*
 * Reads the server's reply once the SMTP command completes. On code 250, every reply line after
 * the first is copied into values, which getValues returns and which stays null until then. Any
 * other code throws SmtpException.
 */
package com.aspose.email;

class EhloResponse extends AsyncSmtpCommand
{
	private volatile String[] values;

	public EhloResponse(MailSession session, String command)
	{
		super(StringDecoder.decode(new byte[]{}), session, command);
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		switch (getResponseCode())
		{
			case 250:
				values = new String[getLines().length - 1];
				for (int i = 1; i < getLines().length; i++)
				{
					values[i - 1] = getLines()[i].getText();
				}
				break;

			default:
				// A non-250 code below 400, such as 354, is reported as a protocol violation.
				// Codes of 400 and above carry the server's own code and text.
				if (getResponseCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}

				throw new SmtpException(getResponseCode(), getResponseText(), true);
		}
	}

	public String[] getValues()
	{
		return values;
	}
}
