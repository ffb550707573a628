package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * The data of an event about a message, such as the SMTP client's message-sent event.
 */
public class MailMessageEventArgs extends EventArgs
{
	/**
	 * Set once at construction; handlers get this same message object, not a copy.
	 */
	private final MailMessage message;

	public MailMessageEventArgs(MailMessage message)
	{
		this.message = message;
	}

	/** The message the event is about. */
	public MailMessage getMessage()
	{
		return message;
	}
}
