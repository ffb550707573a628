package com.aspose.email;

/**
 * The people a task concerns (MS-OXOTASK 2.2.2.2): its owner, the user who assigned it and the
 * users it is assigned to (the recipients of the task message).
 */
public class MapiTaskUsers
{
	/** PidLidTaskOwner. */
	private static final int TASK_OWNER = 0x811F;
	/** PidLidTaskAssigner. */
	private static final int TASK_ASSIGNER = 0x8121;

	private String owner;
	/**
	 * Starts non-null, so callers can use getAssigner without a null check.
	 */
	private MapiContactElectronicAddress assigner = new MapiContactElectronicAddress();
	private MapiRecipientCollection attendees = new MapiRecipientCollection();

	public MapiTaskUsers()
	{
	}

	/**
	 * Reads the users of the task from its message.
	 */
	MapiTaskUsers(MapiMessage msg)
	{
		// A missing owner property leaves the owner null.
		owner = msg.tryGetPropertyString(msg.getNamedPropertyTag(TASK_OWNER));
		String assignerName = msg.tryGetPropertyString(msg.getNamedPropertyTag(TASK_ASSIGNER));
		// The address is read only together with the name. Without a name the assigner stays
		// empty.
		if (assignerName != null)
		{
			assigner.setDisplayName(assignerName);
			// the assigner sends the task request: the sender the message represents
			assigner.setEmailAddress(msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 0x0065001FL : 0x0065001EL));
		}
		if (msg.getRecipients() != null)
			attendees = msg.getRecipients();
	}

	/**
	 * Gets the name of the owner of the task.
	 */
	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String value)
	{
		owner = value;
	}

	/**
	 * Gets the user who assigned the task.
	 */
	public MapiContactElectronicAddress getAssigner()
	{
		return assigner;
	}

	/**
	 * Gets the users the task is assigned to.
	 */
	public MapiRecipientCollection getAttendees()
	{
		return attendees;
	}

	/**
	 * Writes the users into the message that stores the task.
	 */
	void applyTo(MapiMessage msg)
	{
		com.aspose.email.internal.core.GuidGenerator guid = KnownPropertySets.TASK.copy();
		// Type 31 (0x1F) is a Unicode string and 30 (0x1E) an 8-bit string. The bytes come from
		// the message's string encoding.
		int stringType = msg.isStoreUnicodeOk() ? 31 : 30;
		if (owner != null)
			msg.setLidProperty(stringType, msg.getStringEncoding().getBytes(owner), TASK_OWNER, guid);
		if (assigner != null && assigner.getDisplayName() != null)
			msg.setLidProperty(stringType, msg.getStringEncoding().getBytes(assigner.getDisplayName()), TASK_ASSIGNER, guid);

		// Skipped when the attendees are already the message's recipients, so they are not added
		// to themselves. Only address, name and type are copied, and each call adds them again.
		if (attendees != null && attendees != msg.getRecipients())
		{
			for (MapiRecipient attendee : attendees)
				msg.getRecipients().add(attendee.getEmailAddress(), attendee.getDisplayName(), attendee.getRecipientType());
		}
	}
}
