package com.aspose.email;

/**
 * How a calendar reminder reaches the user: by e-mail, by text message, or as a pop-up.
 * The names are the values the calendar service reads and writes.
 */
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	/** Reminders are sent by e-mail. */
	public static final int Email = 0;
	/** Reminders are sent by text message. */
	public static final int Sms = 1;
	/** Reminders pop up in the calendar user interface. */
	public static final int Popup = 2;

	static
	{
		// Registering ties each lowercase name to its int, so parsing and formatting use exactly
		// these strings.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
		{{
				addConstant("email", Email);
				addConstant("sms", Sms);
				addConstant("popup", Popup);
		}});
	}

	/**
	 * Private so the class serves only for its constants.
	 */
	private ReminderMethods()
	{
	}
}
