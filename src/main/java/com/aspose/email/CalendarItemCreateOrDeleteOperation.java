/*
 * Integer constants 0 to 3 for the send behavior of a calendar item create or delete, from not
 * specified through sending to all and saving a copy. They are registered with a SimpleEnum so
 * each value maps to a name.
 */
package com.aspose.email;

/**
 * Describes possible actions for creating or deleting a calendar item.
*/
public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum
{
	public static final int NotSpecified = 0;
	public static final int SendToNone = 1;
	public static final int SendOnlyToAll = 2;
	public static final int SendToAllAndSaveCopy = 3;	
	
	private CalendarItemCreateOrDeleteOperation()	{}
	
	static
	{
		// Registration runs once, when the class is first initialized.
		register(new SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class) {
		{
				addConstant(StringDecoder.decode(new byte[] {  }), NotSpecified);
				addConstant(StringDecoder.decode(new byte[] {  }), SendToNone);
				addConstant(StringDecoder.decode(new byte[] {  }), SendOnlyToAll);
				addConstant(StringDecoder.decode(new byte[] {  }), SendToAllAndSaveCopy);
			};});
	};
}
