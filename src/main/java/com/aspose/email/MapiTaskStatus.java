package com.aspose.email;

/** 
 Indicates the status of an Outlook Task.

*/
public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), NotStarted);
				addConstant(StringDecoder.decode(new byte[]{}), InProgress);
				addConstant(StringDecoder.decode(new byte[]{}), Complete);
				addConstant(StringDecoder.decode(new byte[]{}), Waiting);
				addConstant(StringDecoder.decode(new byte[]{}), Deferred);
		}});
	}
	/** 
	 The task has not started. The % complete is 0%.
	*/
	public static final int NotStarted = 0;
	/** 
	 The task is in-progress.
	*/
	public static final int InProgress = 1;
	/** 
	 The task is complete. The % complete is 100%.
	*/
	public static final int Complete = 2;
	/** 
	 The task is on hold.
	*/
	public static final int Waiting = 3;
	/** 
	 The task has been postponed.
	*/
	public static final int Deferred = 4;
}
