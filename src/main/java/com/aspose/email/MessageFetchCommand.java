package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Retrieves a message from the POP3 server (RETR) and parses it with the client's parse options.
 */
class MessageFetchCommand
{
	private final Pop3Session session;

	public MessageFetchCommand(Pop3Session session)
	{
		this.session = session;
	}

	/**
	 * Retrieves the message with the given sequence number and loads it.
	 *
	 * @param sequenceNumber The one-based sequence number of the message (a boxed int).
	 * @param options The options the message is parsed with.
	 * @return The parsed message.
	 */
	public MailMessage fetch(Object sequenceNumber, LoadOptions options)
	{
		// The sequence number must be a boxed Integer; anything else fails the cast.
		StreamCommand retrieve = new StreamCommand(session, ((Integer) sequenceNumber).intValue(), null);
		retrieve.execute();
		Stream stream = retrieve.getStream();
		try
		{
			// Null options mean the default load.
			return options == null ? MailMessage.loadFromStream(stream) : MailMessage.loadFromStream(stream, options);
		}
		finally
		{
			// The response stream is disposed even when parsing throws.
			stream.dispose();
		}
	}
}
