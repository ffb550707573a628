package com.aspose.email;

/**
 * The priority of a mail message; its value is the priority as a task or a MAPI item holds it
 * (-1 low, 0 normal, 1 high).
 */
public enum MailPriority
{
	/**
	 * Declaration order differs from value order, so use getValue, not ordinal.
	 */
	Normal(0),
	Low(-1),
	High(1);

	private final int value;

	MailPriority(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
