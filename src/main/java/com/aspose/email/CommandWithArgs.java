/*
 * IMAP command that carries two string arguments and builds its argument text from them;
 * completion handling comes from NestedException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class CommandWithArgs extends NestedException {
	private volatile String firstArg;
	private volatile String secondArg;

	public CommandWithArgs(ImapSession session, String first, String second) {
		super(StringDecoder.decodeString(new byte[] {  }), session);

		firstArg = first;
		secondArg = second;
	}

	@Override
	public String getArgument() {
		// Both arguments pass through mailbox-name encoding before being formatted into the
		// decoded pattern, so callers supply plain names.
		return StringFormatter.format(StringDecoder.decodeString(new byte[] {  }), new Object[] { MailboxNameEncoder.encodeMailboxName(firstArg), MailboxNameEncoder.encodeMailboxName(secondArg) });
	}
}
