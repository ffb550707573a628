package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;

class ImapCopyCommand extends Pop3SingleResponseCommand {
	public ImapCopyCommand(Pop3Session session, int index) {
		super(StringDecoder.decode(new byte[] {}), session, IntConverter.toString(index));
	}

	@Override
	public void execute() {
		try {
			BufferWriter writer = new BufferWriter();
			writer.append(getCommandName());
			writer.append(' ');
			writer.append(getArguments());
			writer.append(lineEnd);
			getTransport().send(writer.toByteArray());
		} finally {
			setCompleted(true);
		}

	}
}
