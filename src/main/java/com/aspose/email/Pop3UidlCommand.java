package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;

/**
 * POP3 UIDL command.
 */
class Pop3UidlCommand extends Pop3Command {
	protected volatile Pop3MessageInfoCollection messageInfos;

	/**
	 * Creates new POP3 UIDL command.
	 * 
	 * @param session
	 *            The parent session.
	 */
	public Pop3UidlCommand(Pop3Session session) {
		this(StringDecoder.decodeString(new byte[] { }), session, (String) null);
	}

	/**
	 * Creates new POP3 UIDL command.
	 * 
	 * @param session
	 *            The parent session.
	 * @param argument
	 *            Argument for UIDL command.
	 */
	public Pop3UidlCommand(Pop3Session session, String argument) {
		this(StringDecoder.decodeString(new byte[] { }), session, argument);
	}

	/**
	 * Creates new POP3 command.
	 * 
	 * @param name
	 *            Command name.
	 * @param session
	 *            The parent session.
	 * @param argument
	 *            Argument for UIDL command.
	 */
	public Pop3UidlCommand(String name, Pop3Session session, String argument) {
		super(name, false, session, argument);
	}

	public Pop3MessageInfoCollection getMessageInfos() {
		return messageInfos;
	}

	public Pop3MessageInfoCollection getItems() {
		return messageInfos;
	}

	/**
	 * The callback, that is invoked after the command has finished reading the
	 * server response.
	 */
	@Override
	public void onFinish() {
		if (getEntries() == null || getEntries().length < 1) {
			throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
		}

		messageInfos = new Pop3MessageInfoCollection();
		if (getEntries()[0].getType() == 1) {
			int n = isMultiLine() ? 3 : 2;
			for (EncodedText2 entry : getEntries()) {
				String[] fields = new String[3];
				if (n == new QuotedTokenEnumerator(entry.decodeText()).readTokens(fields.length, fields)) {
					try {
						switch (n) {
						case 2: {
							if (!StringDecoder.decodeString(new byte[] { }).equals(fields[0])) {
								messageInfos.addItem(new Pop3MessageInfo(IntConverter.parse(fields[0]), fields[1]));
							}
							break;
						}

						case 3: {
							if (StringDecoder.decodeString(new byte[] { }).equals(fields[0])) {
								messageInfos.addItem(new Pop3MessageInfo(IntConverter.parse(fields[1]), fields[2]));
							}
							break;
						}
						}
					} catch (RuntimeException ex) {
						throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
					}
				}
			}
		}
	}

	@Override
	public boolean isMultiLine() {
		return !com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(getArgument());
	}

	/**
	 * Sends the POP3 command.
	 */
	@Override
	public void sendCommand() {
		try {
			BufferWriter stream = new BufferWriter();
			stream.appendString(getName2());
			if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(getArgument())) {
				stream.appendChar(' ');
				stream.appendString(getArgument());
			}
			stream.appendBytes(CRLF);
			getConnection().write(stream.toByteArray());
		} finally {
			setFinished(true);
		}
	}
}
