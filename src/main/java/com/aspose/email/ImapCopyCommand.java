/*
 * Single-response command built from a fixed name and the index as decimal text, sent as name,
 * space, argument and CRLF.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;

class ImapCopyCommand extends Pop3SingleResponseCommand {
	public ImapCopyCommand(Pop3Session session, int index) {
		super(StringDecoder.decode(new byte[] {}), session, IntConverter.toString(index));
	}

	@Override
	public void sendCommand() {
		try {
			BufferWriter writer = new BufferWriter();
			writer.appendString(getName2());
			writer.appendChar(' ');
			writer.appendString(getArgument());
			writer.appendBytes(CRLF);
			getConnection().writeAll(writer.toByteArray());
		} finally {
			// The finally block marks the command finished even if building or writing throws.
			setFinished(true);
		}

	}
}
