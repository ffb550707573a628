package com.aspose.email;

/** 
 Specifies the level of status this appointment takes within the owner's calendar.
*/
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	/** 
	 Free busy status.
	*/
	public static final int Free = 0;

	/** 
	 Tentative busy status.
	*/
	public static final int Tentative = 1;

	/** 
	 Busy busy status.
	*/
	public static final int Busy = 2;

	/** 
	 Out of office busy status.
	*/
	public static final int OutOfOffice = 3;

	static{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class){{
				addConstant(StringDecoder.decode(new byte[]{}), Free);
				addConstant(StringDecoder.decode(new byte[]{}), Tentative);
				addConstant(StringDecoder.decode(new byte[]{}), Busy);
				addConstant(StringDecoder.decode(new byte[]{}), OutOfOffice);
			}});}
	private MapiCalendarBusyStatus()
	{
	}
}
