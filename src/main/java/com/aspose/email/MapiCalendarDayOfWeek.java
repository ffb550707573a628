/*
 * Day-of-week bit flags, one bit per day from Sunday = 1 up to Saturday = 64, so several days
 * combine with bitwise OR. For example, Monday | Friday = 2 | 32 = 34.
 */
package com.aspose.email;

/** 
 Flags for the days of the week.
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	/** 
	 Represents Saturday.
	*/
	public static final int Saturday = 64;

	/** 
	 Represents Friday.
	*/
	public static final int Friday = 32;

	/** 
	 Represents Thursday.
	*/
	public static final int Thursday = 16;

	/** 
	 Represents Wednesday.
	*/
	public static final int Wednesday = 8;

	/** 
	 Represents Tuesday.
	*/
	public static final int Tuesday = 4;

	/** 
	 Represents Monday.
	*/
	public static final int Monday = 2;

	/** 
	 Represents Sunday.
	*/
	public static final int Sunday = 1;

	static{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class){{
				// Runs once when the class loads, registering the constants with the base Enum as
				// a flagged enum, highest bit first.
				addConstant(StringDecoder.decode(new byte[]{}), Saturday);
				addConstant(StringDecoder.decode(new byte[]{}), Friday);
				addConstant(StringDecoder.decode(new byte[]{}), Thursday);
				addConstant(StringDecoder.decode(new byte[]{}), Wednesday);
				addConstant(StringDecoder.decode(new byte[]{}), Tuesday);
				addConstant(StringDecoder.decode(new byte[]{}), Monday);
				addConstant(StringDecoder.decode(new byte[]{}), Sunday);
			}});}
	/**
	 * The private constructor means no instances can be made; the class only holds constants.
	 */
	private MapiCalendarDayOfWeek()
	{
	}
}
