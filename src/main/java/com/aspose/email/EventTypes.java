package com.aspose.email;

/**
 * The kinds of changes on the server that a folder's notifications report (flags, combinable).
 */
public final class EventTypes extends com.aspose.email.system.Enum
{
	/**
	 * Each constant is a distinct bit so that constants can be OR-ed, e.g. Created | Deleted is 6.
	 * None (0) means no kind.
	 */
	public static final int None = 0;

	/** An item or folder was copied. */
	public static final int Copied = 1;

	/** An item or folder was created. */
	public static final int Created = 1 << 1;

	/** An item or folder was deleted. */
	public static final int Deleted = 1 << 2;

	/** The free/busy information changed. */
	public static final int FreeBusyChanged = 1 << 3;

	/** An item or folder was modified. */
	public static final int Modified = 1 << 4;

	/** An item or folder was moved. */
	public static final int Moved = 1 << 5;

	/** A new mail arrived. */
	public static final int NewMail = 1 << 6;

	static
	{
		// Registers each constant's name with its bit. A new constant must be added here as well,
		// or it is not registered.
		com.aspose.email.system.Enum.register(new FlaggedEnum(EventTypes.class, Integer.class)
		{
			{
				addConstant("None", None);
				addConstant("Copied", Copied);
				addConstant("Created", Created);
				addConstant("Deleted", Deleted);
				addConstant("FreeBusyChanged", FreeBusyChanged);
				addConstant("Modified", Modified);
				addConstant("Moved", Moved);
				addConstant("NewMail", NewMail);
			}
		});
	}

	private EventTypes()
	{
	}
}
