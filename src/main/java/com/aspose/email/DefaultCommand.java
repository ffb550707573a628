/*
 * IMAP command created from a session and one fixed decoded string.
 */
package com.aspose.email;

class DefaultCommand extends ImapCommand
{
	public DefaultCommand(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}

}
