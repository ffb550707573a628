package com.aspose.email;

class ImapQuotedStringCommand extends NestedException
{
	/**
	 * Initializes a new instance of the ImapQuotedStringCommand class.
	 * 
	 * @param session
	 *            The IMAP session.
	 * @param argument
	 *            The argument.
	 */
	public ImapQuotedStringCommand(ImapSession session, String argument)
	{
		super(StringDecoder.decodeString(new byte[] { }), session,
				com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
						new Object[] { MailboxNameEncoder.encodeMailboxName(argument) }));
	}
}
