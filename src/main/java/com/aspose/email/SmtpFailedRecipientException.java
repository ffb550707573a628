package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * The exception thrown when the SMTP server refuses a recipient of a message.
 */
public class SmtpFailedRecipientException extends SmtpException
{
	/** Set when every recipient of the message was refused. */
	public boolean allRecipientsFailed;

	SmtpFailedRecipientException(int statusCode, String failedRecipient, String response)
	{
		// The message puts the recipient first: "recipient: response".
		super(statusCode, StringFormatter.format("{0}: {1}", new Object[] { failedRecipient, response }));
	}

	SmtpFailedRecipientException(String message)
	{
		super(message);
	}

	private static final long serialVersionUID = 1L;
}
