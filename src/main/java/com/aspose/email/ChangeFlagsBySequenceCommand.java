package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * <p>{@link ImapCommand}. Implements command to modify flags of message(s) with
 * specified sequence number(s).</p>
 * 
 */
class ChangeFlagsBySequenceCommand extends ImapCommand {
	private final long modSeq;
	/**
	 * 
	 *
	 *constructor
	 * @param context <p>ImapSession context(ImapSession)</p>
	 * @param messageSet <p>Iterable{@literal <}Integer{@literal >}  messageSet(Iterable{@literal <}Integer{@literal >} )</p>
	 * @param action <p>int action(int)</p>
	 * @param flags <p>ImapMessageFlags flags()</p>
	 * @param modSeq <p>long modSeq(long)</p>
	 */
	public ChangeFlagsBySequenceCommand(ImapSession context, Iterable<Integer> messageSet, int action,
			ImapMessageFlags flags, long modSeq) {
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.messageSet = messageSet;
		this.flags = flags;
		this.flagMode = action;
		this.modSeq = modSeq;
	}

	/**
	 * 
	 *
	 *constructor
	 * @param context <p>ImapSession context(ImapSession)</p>
	 * @param rangeStart <p>int rangeStart(int)</p>
	 * @param rangeEnd <p>int rangeEnd(int)</p>
	 * @param action <p>int action(int)</p>
	 * @param flags <p>ImapMessageFlags flags()</p>
	 * @param modSeq <p>long modSeq(long)</p>
	 */
	public ChangeFlagsBySequenceCommand(ImapSession context, int rangeStart, int rangeEnd, int action,
			ImapMessageFlags flags, long modSeq) {
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.flags = flags;
		this.flagMode = action;
		this.modSeq = modSeq;
	}

	/**
	 * 
	 *
	 *constructor
	 * @param context <p>ImapSession context(ImapSession)</p>
	 * @param seq <p>int seq(int)</p>
	 * @param action <p>int action(int)</p>
	 * @param flags <p>ImapMessageFlags flags()</p>
	 * @param modSeq <p>long modSeq(long)</p>
	 */
	public ChangeFlagsBySequenceCommand(ImapSession context, int seq, int action, ImapMessageFlags flags, long modSeq) {
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.rangeStart = seq;
		this.flags = flags;
		this.flagMode = action;
		this.modSeq = modSeq;
	}

	public int getMode() {
		return flagMode;
	}

	public ImapMessageFlags getFlags() {
		return flags;
	}

	@Override
	public String getArgument() {
		StringAccumulator builder = new StringAccumulator();
		StringAccumulator arguments = new StringAccumulator();
		int count = 0;

		if (messageSet != null) {
			for (int messageIndex : messageSet) {
				builder.append((count++) > 0 ? StringDecoder.decodeString(new byte[] {}) : StringDecoder.decodeString(new byte[0])).appendInt(messageIndex);
			}
		} else {
			/**
			 * single number or range
			 */
			if (rangeStart > 0 && rangeEnd <= 0) {
				builder.appendInt(rangeStart);
			} else {
				builder.append(StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
						new Object[] { TypeConverter.box(rangeStart), TypeConverter.box(rangeEnd) }));
			}
		}

		builder.append(StringDecoder.decodeString(new byte[] {}));

		/**
		 * append modseq
		 */
		if (((getSession().getSettings().getCondStoreSupported() != null) && getSession().getSettings().getCondStoreSupported()) && (modSeq > 0)) {
			arguments.append(StringDecoder.decodeString(new byte[] {})).appendLong(modSeq);
		}

		if (arguments.length() > 0) {
			builder.append(StringDecoder.decodeString(new byte[] {})).append(arguments.toString()).append(StringDecoder.decodeString(new byte[] {}));
		}

		switch (flagMode) {
		case 0:
			builder.append(StringDecoder.decodeString(new byte[] {}));
			break;

		case 1:
			builder.append(StringDecoder.decodeString(new byte[] {}));
			break;

		case 2:
			builder.append(StringDecoder.decodeString(new byte[] {}));
			break;

		default:
			throw new ImapException("Unexpected value is discovered: {0}", TypeConverter.box(flagMode)); // $NON-NLS-1$
		}

		builder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { flags.toImapString() });
		return builder.toString();
	}

	@Override
	public void onFinish() {

		for (ImapBodyPart part : getResults()) {
			switch (part.getIndex()) {
			case 2:
				if (part.getLength() == 2) {
					throw new ImapException(part.getLength(), part.getFormattedText());
				}
				break;

			default:
				// do nothing
				break;
			}
		}
	}

	
	private volatile Iterable<Integer> messageSet;

	
	private volatile int rangeStart;

	
	private volatile int rangeEnd;

	
	private volatile ImapMessageFlags flags;

	
	private volatile int flagMode;
}
