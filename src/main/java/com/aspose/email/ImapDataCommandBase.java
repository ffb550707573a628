package com.aspose.email;

/**
 * Base class for the data imap command.
 */
abstract class ImapDataCommandBase extends ImapTaggedCommand {
	/**
	 * Creates new instance of the command.
	 * 
	 * @param session
	 *            The IMAP session.
	 */
	public ImapDataCommandBase(ImapSession session) {
		super(session, 1);
	}
}
