package com.aspose.email;

/**
 *	ImapSpecialFolderTypes is declared to be used for IMAP folder in utilization as special folder.
 */
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	private ImapSpecialFolderTypes()
	{

	}

	/**
	 *	Regular folder
	 */
	public static final int Regular = 0;
	/**
	 *	The corresponding folder stores all the mail.
	 */
	public static final int All = 1;
	/**
	 *	The corresponding folder stores all archived mail.
	 */
	public static final int Archive = 2;
	/**
	 *	The corresponding folder stores all the drafts.
	 */
	public static final int Drafts = 3;
	/**
	 *	The corresponding folder stores all the flagged mail messages.
	 */
	public static final int Flagged = 4;
	/**
	 *	The corresponding folder stores all the spam emails.
	 */
	public static final int Junk = 5;
	/**
	 *	The corresponding folder stores all the sent mail messages.
	 */
	public static final int Sent = 6;
	/**
	 *	The corresponding folder stores all the deleted messages.
	 */
	public static final int Trash = 7;
	/**
	 *	The corresponding folder stores all the Important messages.
	 */
	public static final int Important = 8;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
			}
		});
	}
}
