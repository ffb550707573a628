package com.aspose.email;

class ImapStoreCommand extends ImapTaggedCommand {
	private volatile Iterable<String> arguments;
	private volatile String argument1;
	private volatile String argument2;
	private volatile ImapMessageFlags flags;
	private volatile int mode;
	private final long byteCount;

	/**
	 * Creates new IMAP command that changes message flags.
	 * 
	 * @param session
	 *            The parent session.
	 * @param arguments
	 *            List of arguments for the command.
	 * @param mode
	 *            The flag operation mode.
	 * @param flags
	 *            Imap Message Flags for argument.
	 * @param byteCount
	 *            byte Count will be used for argument only when it is
	 *            greater than zero.
	 */
	public ImapStoreCommand(ImapSession session, Iterable<String> arguments, int mode, ImapMessageFlags flags,
			long byteCount) {
		super(session, 2);
		this.arguments = arguments;
		this.flags = flags;
		this.mode = mode;
		this.byteCount = byteCount;
	}

	/**
	 * Creates new IMAP command that changes message flags.
	 * 
	 * @param session
	 *            The parent session.
	 * @param argument1
	 *            The first argument.
	 * @param mode
	 *            The flag operation mode.
	 * @param flags
	 *            Imap Message Flags.
	 * @param byteCount
	 *            byte Count will be used for argument only when it is
	 *            greater than zero.
	 */
	public ImapStoreCommand(ImapSession session, String argument1, int mode, ImapMessageFlags flags, long byteCount) {
		super(session, 2);
		this.argument1 = argument1;
		this.flags = flags;
		this.mode = mode;
		this.byteCount = byteCount;
	}

	/**
	 * Creates new IMAP command that changes message flags.
	 * 
	 * @param session
	 *            The parent session.
	 * @param argument1
	 *            The first argument.
	 * @param argument2
	 *            The second argument.
	 * @param mode
	 *            The flag operation mode.
	 * @param flags
	 *            Imap Message Flags for argument.
	 * @param byteCount
	 *            byte Count will be used for argument only when it is
	 *            greater than zero.
	 */
	public ImapStoreCommand(ImapSession session, String argument1, String argument2, int mode, ImapMessageFlags flags,
			long byteCount) {
		super(session, 2);
		this.argument1 = argument1;
		this.argument2 = argument2;
		this.flags = flags;
		this.mode = mode;
		this.byteCount = byteCount;
	}

	/**
	 * Gets the flag operation mode.
	 * 
	 * @return Gets the flag operation mode.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Gets the message flags to target.
	 * 
	 * @return Gets the message flags to target.
	 */
	public ImapMessageFlags getFlags() {
		return flags;
	}

	/**
	 * Generates the IMAP command argument.
	 * 
	 * @return Generates the IMAP command argument.
	 */
	@Override
	public String getArgument() {
		com.aspose.email.internal.text.StringAccumulator builder = new com.aspose.email.internal.text.StringAccumulator();
		com.aspose.email.internal.text.StringAccumulator modifiers = new com.aspose.email.internal.text.StringAccumulator();

		if (this.arguments != null) {
			String s = StringDecoder.decodeString(new byte[0]);
			for (String item : this.arguments) {
				if (s.length() > 0) {
					s += StringDecoder.decodeString(new byte[] { });
				}
				s += item;
			}
			builder.append(s);
		} else if (this.argument1 != null && this.argument2 == null) {
			builder.append(this.argument1);
		} else {
			builder.append(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
					new Object[] { this.argument1, this.argument2 }));
		}

		builder.append(StringDecoder.decodeString(new byte[] { }));
		if (getSession().getSettings().getCondStoreSupported() != null && getSession().getSettings().getCondStoreSupported()) {
			if (byteCount > 0) {
				modifiers.append(StringDecoder.decodeString(new byte[] { })).append(this.byteCount);
			}
		}
		if (modifiers.length() > 0) {
			builder.append(StringDecoder.decodeString(new byte[] { })).append(modifiers.toString()).append(StringDecoder.decodeString(new byte[] { }));
		}
		switch (this.mode) {
		case 0:
			builder.append(StringDecoder.decodeString(new byte[] { }));
			break;
		case 1:
			builder.append(StringDecoder.decodeString(new byte[] { }));
			break;
		case 2:
			builder.append(StringDecoder.decodeString(new byte[] { }));
			break;
		default:
			throw new ImapException(com.aspose.email.internal.core.StringFormatter.format("Unexpected value is discovered: {0}",
					new Object[] { com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(this.mode)) }));
		}

		builder.appendFormat(StringDecoder.decodeString(new byte[] { }), new Object[] { this.flags.toImapString() });
		return builder.toString();
	}

	/**
	 * The callback, that is invoked after the command has finished reading the
	 * server response.
	 */
	@Override
	public void onFinish() {
		for (ImapBodyPart resp : this.getResults()) {
			int responseIndex = resp.getIndex();

			// case : 2
			if (responseIndex == 2) {
				if (resp.getLength() == 2) {
					throw new ImapException(resp.getLength(), resp.getFormattedText());
				}
			}
		}
	}
}
