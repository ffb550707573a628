package com.aspose.email;

/** 
 Specifies the assignment mode of a task.

*/
public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {{
				addConstant(bcx.a(new byte[]{}), NotAssigned);
				addConstant(bcx.a(new byte[]{}), RequestEmbedded);
				addConstant(bcx.a(new byte[]{}), Accepted);
				addConstant(bcx.a(new byte[]{}), Rejected);
				addConstant(bcx.a(new byte[]{}), UpdateEmbedded);
				addConstant(bcx.a(new byte[]{}), Assigned);
		}});
	}
		public static final int NotAssigned = 0;
		public static final int RequestEmbedded = 1;
		public static final int Accepted = 2;
		public static final int Rejected = 3;
		public static final int UpdateEmbedded = 4;
		public static final int Assigned = 5;
}
