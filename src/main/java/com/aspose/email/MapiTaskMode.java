/*
 * Integer codes for a task's assignment mode, from 0 for not assigned to 5 for assigned,
 * registered by name with the enum support.
 */
package com.aspose.email;

/** 
 Specifies the assignment mode of a task.

*/
public final class MapiTaskMode extends com.aspose.email.system.Enum
{
	static
	{
		// Registration appears before the declarations yet reads the right values, because static
		// final int constants are compile-time constants inlined at each use.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), NotAssigned);
				addConstant(StringDecoder.decode(new byte[]{}), RequestEmbedded);
				addConstant(StringDecoder.decode(new byte[]{}), Accepted);
				addConstant(StringDecoder.decode(new byte[]{}), Rejected);
				addConstant(StringDecoder.decode(new byte[]{}), UpdateEmbedded);
				addConstant(StringDecoder.decode(new byte[]{}), Assigned);
		}});
	}
		public static final int NotAssigned = 0;
		public static final int RequestEmbedded = 1;
		public static final int Accepted = 2;
		public static final int Rejected = 3;
		public static final int UpdateEmbedded = 4;
		public static final int Assigned = 5;
}
