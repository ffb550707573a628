package com.aspose.email;

/**
 * The standard folders of a message store, as PersonalStorage.getPredefinedFolder and
 * createPredefinedFolder take them.
 */
public final class StandardIpmFolder extends com.aspose.email.system.Enum
{
	/**
	 * Holds only constants and is never instantiated.
	 */
	private StandardIpmFolder()
	{
	}

	/**
	 * The folder that receives messages.
	 */
	public static final int Inbox = 0;

	/**
	 * The deleted items folder (PR_IPM_WASTEBASKET_ENTRYID).
	 */
	public static final int DeletedItems = 1;

	/**
	 * The outbox (PR_IPM_OUTBOX_ENTRYID).
	 */
	public static final int Outbox = 2;

	/**
	 * The sent items folder (PR_IPM_SENTMAIL_ENTRYID).
	 */
	public static final int SentItems = 3;

	/**
	 * The calendar folder (PR_IPM_APPOINTMENT_ENTRYID).
	 */
	public static final int Appointments = 4;

	/**
	 * The contacts folder (PR_IPM_CONTACT_ENTRYID).
	 */
	public static final int Contacts = 5;

	/**
	 * The drafts folder (PR_IPM_DRAFTS_ENTRYID).
	 */
	public static final int Drafts = 6;

	/**
	 * The journal folder (PR_IPM_JOURNAL_ENTRYID).
	 */
	public static final int Journal = 7;

	/**
	 * The notes folder (PR_IPM_NOTE_ENTRYID).
	 */
	public static final int Notes = 8;

	/**
	 * The tasks folder (PR_IPM_TASK_ENTRYID).
	 */
	public static final int Tasks = 9;

	/**
	 * No standard folder.
	 */
	public static final int Unspecified = 10;

	/**
	 * Each registered value must equal the int constant of the same name, because callers pass the
	 * int and the registry maps it back to the name.
	 */
	static
	{
		register(new SimpleEnum(StandardIpmFolder.class, Long.class)
		{
			{
				addConstant("Inbox", 0L);
				addConstant("DeletedItems", 1L);
				addConstant("Outbox", 2L);
				addConstant("SentItems", 3L);
				addConstant("Appointments", 4L);
				addConstant("Contacts", 5L);
				addConstant("Drafts", 6L);
				addConstant("Journal", 7L);
				addConstant("Notes", 8L);
				addConstant("Tasks", 9L);
				addConstant("Unspecified", 10L);
			}
		});
	}
}
