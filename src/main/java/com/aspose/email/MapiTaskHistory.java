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
				addConstant(StringDecoder.decode(new byte[]{}), DueDateChanged);
				addConstant(StringDecoder.decode(new byte[]{}), AnotherPropertyChanged);
				addConstant(StringDecoder.decode(new byte[]{}), Accepted);
				addConstant(StringDecoder.decode(new byte[]{}), Rejected);
				addConstant(StringDecoder.decode(new byte[]{}), Assigned);
				addConstant(StringDecoder.decode(new byte[]{}), NoChanges);
		}});
	}
}
