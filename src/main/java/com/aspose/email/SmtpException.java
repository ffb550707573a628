package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * The exception thrown when an SMTP server replies with an error or breaks the protocol.
 */
public class SmtpException extends AsposeException
{
	private int statusCode;

	SmtpException()
	{
		super("Failure sending mail.");
	}

	public SmtpException(String message)
	{
		super(message);
	}

	public SmtpException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

	SmtpException(String message, String response)
	{
		super(StringFormatter.format("{0} The server response: {1}", new Object[] { message, response }));
	}

	SmtpException(int statusCode, String response)
	{
		super(response);
		// Only the constructors that take a status code set it; the others leave it 0.
		this.statusCode = statusCode;
	}

	/**
	 * A reply of the server: the message is the reply as the server sent it, its code first
	 * when the reply is a failure (4xx, 5xx).
	 */
	SmtpException(int statusCode, String response, boolean failureReply)
	{
		// Code 550 with "Mailbox unavailable" gives "550 Mailbox unavailable".
		super(failureReply ? StringFormatter.format("{0} {1}", new Object[] { Integer.valueOf(statusCode), response }) : response);
		this.statusCode = statusCode;
	}

	int getStatusCode()
	{
		return statusCode;
	}

	private static final long serialVersionUID = 1L;
}
