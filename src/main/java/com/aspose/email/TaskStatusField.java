package com.aspose.email;

/**
 * Status of a task (RFC 5545 3.8.1.11): NEEDS-ACTION, COMPLETED, IN-PROCESS or CANCELLED.
 */
class TaskStatusField extends Header
{
	/** A task that needs action: the status written for new tasks. */
	public static final TaskStatusField DEFAULT = new TaskStatusField("NEEDS-ACTION");

	private String status;

	/**
	 * The text is stored as given and is not checked against the four statuses.
	 */
	public TaskStatusField(String value)
	{
		// Uses the same name as StatusValue, so only the class tells a task status from an event
		// status.
		super(Header.STATUS);
		this.setValue(value);
	}

	public TaskStatusField(Context context, String value)
	{
		super(Header.STATUS, context);
		this.setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		status = value;
	}

	@Override
	protected String getValue()
	{
		return status;
	}
}
