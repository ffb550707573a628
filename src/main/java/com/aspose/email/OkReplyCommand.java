/*
 * SMTP command that throws SmtpException with the reply code and text unless the server answers
 * 250.
 */
package com.aspose.email;

class OkReplyCommand extends AsyncSmtpCommand
{
	public OkReplyCommand(MailSession session)
	{
		super(StringDecoder.decodeString(new byte[] {}), session);
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		if (getResponseCode() != 250)
		{
			throw new SmtpException(getResponseCode(), getResponseText());
		}
	}
}
