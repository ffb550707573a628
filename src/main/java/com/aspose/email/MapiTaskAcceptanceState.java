/*
 * Integer codes for a task's acceptance state, registered by name with the enum support.
 */
package com.aspose.email;

public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
		public static final int NotAssigned = 0;
		public static final int Unknown = 1;
		public static final int Accepted = 2;
		public static final int Rejected = 3;

	/**
	 * The constants are compile-time values, so registering them after their declarations sees the
	 * same numbers as registering them before.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), NotAssigned);
				addConstant(StringDecoder.decode(new byte[]{}), Unknown);
				addConstant(StringDecoder.decode(new byte[]{}), Accepted);
				addConstant(StringDecoder.decode(new byte[]{}), Rejected);
		}});
	}
}
