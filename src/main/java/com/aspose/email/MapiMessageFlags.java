package com.aspose.email;

/**
 * The flags of a message (PidTagMessageFlags, [MS-OXCMSG] 2.2.1.6).
 */
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
	/**
	 * Holds constants only and is never instantiated.
	 */
	private MapiMessageFlags()
	{
	}

	/**
	 * The message has been read.
	 */
	public static final long MSGFLAG_READ = 0x0001L;

	/**
	 * The message has not been modified since it was delivered.
	 */
	public static final long MSGFLAG_UNMODIFIED = 0x0002L;

	/**
	 * The message is marked for sending.
	 */
	public static final long MSGFLAG_SUBMIT = 0x0004L;

	/**
	 * The message is still being composed.
	 */
	public static final long MSGFLAG_UNSENT = 0x0008L;

	/**
	 * The message has attachments.
	 */
	public static final long MSGFLAG_HASATTACH = 0x0010L;

	/**
	 * The sending mailbox owner is the same as the receiving one.
	 */
	public static final long MSGFLAG_FROMME = 0x0020L;

	/**
	 * The message is a folder associated information message.
	 */
	public static final long MSGFLAG_ASSOCIATED = 0x0040L;

	/**
	 * The message includes a request for a resend operation.
	 */
	public static final long MSGFLAG_RESEND = 0x0080L;

	/**
	 * A read report is to be sent when the message is read.
	 */
	public static final long MSGFLAG_NOTIFYREAD = 0x0100L;

	/**
	 * A non-read report is to be sent when the message is deleted unread.
	 */
	public static final long MSGFLAG_NOTIFYUNREAD = 0x0200L;

	/**
	 * The message has been read at least once.
	 */
	public static final long MSGFLAG_EVERREAD = 0x0400L;

	/**
	 * Each constant is a distinct single bit, so values combine by OR. Read with attachments is
	 * 0x0011. A new flag needs both a field and an addConstant line, or it has no name in the
	 * enum.
	 */
	static
	{
		register(new FlaggedEnum(MapiMessageFlags.class, Long.class)
		{
			{
				addConstant("MSGFLAG_READ", MSGFLAG_READ);
				addConstant("MSGFLAG_UNMODIFIED", MSGFLAG_UNMODIFIED);
				addConstant("MSGFLAG_SUBMIT", MSGFLAG_SUBMIT);
				addConstant("MSGFLAG_UNSENT", MSGFLAG_UNSENT);
				addConstant("MSGFLAG_HASATTACH", MSGFLAG_HASATTACH);
				addConstant("MSGFLAG_FROMME", MSGFLAG_FROMME);
				addConstant("MSGFLAG_ASSOCIATED", MSGFLAG_ASSOCIATED);
				addConstant("MSGFLAG_RESEND", MSGFLAG_RESEND);
				addConstant("MSGFLAG_NOTIFYREAD", MSGFLAG_NOTIFYREAD);
				addConstant("MSGFLAG_NOTIFYUNREAD", MSGFLAG_NOTIFYUNREAD);
				addConstant("MSGFLAG_EVERREAD", MSGFLAG_EVERREAD);
			}
		});
	}
}
