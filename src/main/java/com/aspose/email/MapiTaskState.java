package com.aspose.email;

/** 
 Holds the state of a Outlook task if the task is being updated.

*/
public final class MapiTaskState extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class) {{ 
				addConstant(StringDecoder.decode(new byte[]{}), NotAssigned);
				addConstant(StringDecoder.decode(new byte[]{}), AssigneesCopyOfAssignedTask);
				addConstant(StringDecoder.decode(new byte[]{}), AssignersCopyOfAssignedTask);
				addConstant(StringDecoder.decode(new byte[]{}), AssignersCopyOfRejectedTask);
				addConstant(StringDecoder.decode(new byte[]{}), EmbeddedInTaskRejection);
		}});
	}
	/** 
	 Default-not assigned.
	*/
	public static final int NotAssigned = 1;
	/** 
	 The task update (an Outlook task object) is a copy of the assigned task.
	*/
	public static final int AssigneesCopyOfAssignedTask = 2;
	/** 
	 the task update (an Outlook task object) is the assigner's copy of the assigned task.
	*/
	public static final int AssignersCopyOfAssignedTask = 3;
	/** 
	 The task update (an Outlook task object) is the assigner's copy of a rejected task.
	*/
	public static final int AssignersCopyOfRejectedTask = 4;
	/** 
	 The task object is embedded in a task rejection response.
	*/
	public static final int EmbeddedInTaskRejection = 0;
}
