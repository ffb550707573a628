package com.aspose.email;

/** 
 Specifies the flags of an Outlook Task.

*/
public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class) {{ 
				addConstant(StringDecoder.decode(new byte[]{}), Complete);
				addConstant(StringDecoder.decode(new byte[]{}), Accepted);
				addConstant(StringDecoder.decode(new byte[]{}), Updates);
				addConstant(StringDecoder.decode(new byte[]{}), Recurring);
				addConstant(StringDecoder.decode(new byte[]{}), StatusOnComplete);
				addConstant(StringDecoder.decode(new byte[]{}), DeadOccurrence);
				addConstant(StringDecoder.decode(new byte[]{}), ResetReminder);
		}});
	}
	/** 
	 Task is marked as complete.
	*/
	public static final int Complete = 0x0001;

	/** 
	 Task request was accepted and not declined.
	*/
	public static final int Accepted = 0x0002;
	/** 
	 Task request needs update.
	*/
	public static final int Updates = 0x0004;
	/** 
	 Task is reoccurring.
	*/
	public static final int Recurring = 0x0008;
	/** 
	 Send Recipient status update with the next response.
	*/
	public static final int StatusOnComplete = 0x0010;
	/** 
	 The task occurrence is a deleted occurrence for a recurring task.
	*/
	public static final int DeadOccurrence = 0x0020;
	/** 
	 Reset reminder.
	*/
	public static final int ResetReminder = 0x0040;
}
