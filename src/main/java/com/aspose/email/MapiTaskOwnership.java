package com.aspose.email;

/** 
 Whether the task is owned by the recipient.

*/
public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), NotAssigned);
				addConstant(StringDecoder.decode(new byte[]{}), AssignersCopy);
				addConstant(StringDecoder.decode(new byte[]{}), AssigneesCopy);
		}});
	}
	/** 
	 The task is not assigned.
	*/
	public static final int NotAssigned = 0;
	/** 
	 The assigner's copy of the task.
	*/
	public static final int AssignersCopy = 1;
	/** 
	 The assignee's copy of the task.
	*/
	public static final int AssigneesCopy = 2;

}
