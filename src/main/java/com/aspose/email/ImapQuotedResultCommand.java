package com.aspose.email;

class ImapQuotedResultCommand extends ImapCommand {
	private volatile Iterable<String> arguments;
	private volatile String argument1;
	private volatile String argument2;
	private volatile String folderName;
	private String result3;

	/**
	 * Initializes a new instance of the command.
	 * 
	 * @param session
	 *            The IMAP session, that executes the command.
	 * @param argument1
	 *            An First argument to send the command.
	 * @param folderName
	 *            The name of a folder.
	 */
	public ImapQuotedResultCommand(ImapSession session, String argument1, String folderName) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.argument1 = argument1;
		this.folderName = folderName;
	}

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
	public ImapQuotedResultCommand(ImapSession session, Iterable<String> arguments, String folderName) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.arguments = arguments;
		this.folderName = folderName;
	}

	/**
	 * Initializes a new instance of the command.
	 * 
	 * @param session
	 *            The IMAP session, that executes the command.
	 * @param argument1
	 *            An First argument to send the command.
	 * @param argument2
	 *            An Second argument to send the command.
	 * @param folderName
	 *            The name of a folder.
	 */
	public ImapQuotedResultCommand(ImapSession session, String argument1, String argument2, String folderName) {
		super(StringDecoder.decodeString(new byte[] { }), session);
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.folderName = folderName;
	}

	/**
	 * Generates command argument.
	 * 
	 * @return The argument string.
	 */
	@Override
	public String getArgument() {
		com.aspose.email.internal.text.StringAccumulator builder = new com.aspose.email.internal.text.StringAccumulator();
		if (this.arguments != null) {
			for (String item : this.arguments) {
				builder.append(builder.length() > 0 ? StringDecoder.decodeString(new byte[] { }) : StringDecoder.decodeString(new byte[0])).append(item);
			}
		} else if (this.argument1 != null && this.argument2 == null) {
			builder.append(this.argument1);
		} else {
			builder.append(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
					new Object[] { this.argument1, this.argument2 }));
		}
		builder.appendFormat(StringDecoder.decodeString(new byte[] { }), new Object[] { MailboxNameEncoder.encodeMailboxName(this.folderName) });
		return builder.toString();
	}

	/**
	 * The callback, that is invoked after the command has finished reading the
	 * server response.
	 */
	@Override
	public void onFinish() {
		ImapBodyPart last = this.getResults()[this.getResults().length - 1];
		if (last.getLength() != 0) {
			throw new ImapException("An error has arisen while command is sent.", last.toString());
		}

		com.aspose.email.internal.regex.RegexMatch res = com.aspose.email.internal.regex.StringSplitter.match(
				last.getFormattedText(), StringDecoder.decodeString(new byte[] { }));
		this.result3 = res.isSuccess() ? res.getGroups().getItem(1).getValue() : null;
	}

	/**
	 * Gets the value matched in the last response.
	 * 
	 * @return String
	 */
	public String getResult3() {
		return this.result3;
	}
}
