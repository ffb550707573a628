package com.aspose.email;

class ImapMultiArgCommand extends ImapFetchCommandBase {
	/**
	 * Initializes a new instance of the command.
	 * 
	 * @param session
	 *            The IMAP session, that executes the command.
	 * @param folderName
	 *            The name of a folder.
	 * @param arguments
	 *            An arguments to send the command.
	 */
	public ImapMultiArgCommand(ImapSession session, String folderName, Iterable<String> arguments) {
		super(StringDecoder.decodeString(new byte[] { }), session, folderName, arguments);
	}
}
