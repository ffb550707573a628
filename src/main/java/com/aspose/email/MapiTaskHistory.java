package com.aspose.email;

// Summary:
//     Describes the field values that changed in a task as a result of a status
//     response to an update.
public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
		public static final int DueDateChanged = 4;
		public static final int AnotherPropertyChanged = 3;
		public static final int Accepted = 1;
		public static final int Rejected = 2;
		public static final int Assigned = 5;
		public static final int NoChanges = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {{
				addConstant(bcx.a(new byte[]{}), DueDateChanged);
				addConstant(bcx.a(new byte[]{}), AnotherPropertyChanged);
				addConstant(bcx.a(new byte[]{}), Accepted);
				addConstant(bcx.a(new byte[]{}), Rejected);
				addConstant(bcx.a(new byte[]{}), Assigned);
				addConstant(bcx.a(new byte[]{}), NoChanges);
		}});
	}
}
