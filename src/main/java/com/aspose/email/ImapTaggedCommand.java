/*
 * Base for tagged IMAP commands: sendCommand writes one line made of getFolderName(), getName2(),
 * the registered name of the command type and getArgument(), separated by spaces and ended by
 * CRLF, then marks the command finished.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;

abstract class ImapTaggedCommand extends ImapCommand {
	/**
	 * The type of this command.
	 */
	private final int commandType;

	public ImapTaggedCommand(ImapSession session, int commandType) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.commandType = commandType;
	}

	/**
	 * Returns Imap Command Type
	 * 
	 * @return int
	 */
	public int getCommandType() {
		return this.commandType;
	}

	/**
	 * Sends the Imap command.
	 */
	@Override
	public void sendCommand() {
		BufferWriter stream = new BufferWriter();
		stream.appendString(getFolderName());
		stream.appendChar(' ');
		stream.appendString(getName2());
		stream.appendChar(' ');
		// Looks up the ImapCommandType name for the stored number, such as 2 as passed by
		// ImapStoreCommand, and normalizes it.
		stream.appendString(
				com.aspose.email.internal.core.StringFormatter.normalize(
						EnumExtensions.toString(com.aspose.email.ImapCommandType.class, this.getCommandType())));
		stream.appendChar(' ');
		stream.appendString(this.getArgument());
		stream.appendBytes(CRLF);

		getConnection().write(stream.toByteArray());
		setFinished(true);
	}

	/**
	 * Retrieves the last response of the command.
	 * 
	 * @return ImapBodyPart
	 */
	public ImapBodyPart getLastResponse() {
		// Null when nothing was read; otherwise the last result entry.
		if (this.getResults() != null && this.getResults().length > 0) {
			return this.getResults()[this.getResults().length - 1];
		}
		return null;
	}
}
