package com.aspose.email;

/**
 * A message that takes over the header and body data of another message; used to hand back a
 * signed copy of a message.
 */
class MailMessageCopy extends MailMessage
{
	MailMessageCopy()
	{
		super();
	}

	/**
	 * Takes over the header and body data of another message.
	 */
	void setContent(MessageData content)
	{
		// The whole message data of the source goes to setHeaders; nothing else is taken over
		// here.
		setHeaders(content);
	}
}
