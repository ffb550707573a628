/*
 * RRULE day constants registered with a SimpleEnum. 0 means none, 1 through 7 are Monday through
 * Sunday, and 8 to 10 are the Day, WeekDay and WeekendDay groups.
 */
package com.aspose.email;

/**
 * Contains possible day values for RRULE day modifiers
*/
public final class CalendarDay extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Monday = 1;
	public static final int Tuesday = 2;
	public static final int Wednesday = 3;
	public static final int Thursday = 4;
	public static final int Friday = 5;
	public static final int Saturday = 6;
	public static final int Sunday = 7;
	public static final int Day = 8;
	public static final int WeekDay = 9;
	public static final int WeekendDay = 10;

	private CalendarDay()	{}

	static
	{
		// Each constant is registered with a name in declaration order. The block sees the final
		// values because the fields are compile-time constants, even though they are declared
		// above it.
		register(new SimpleEnum(CalendarDay.class, Integer.class) {
		{
				addConstant(StringDecoder.decode(new byte[] {  }), None);
				addConstant(StringDecoder.decode(new byte[] {  }), Monday);
				addConstant(StringDecoder.decode(new byte[] {  }), Tuesday);
				addConstant(StringDecoder.decode(new byte[] {  }), Wednesday);
				addConstant(StringDecoder.decode(new byte[] {  }), Thursday);
				addConstant(StringDecoder.decode(new byte[] {  }), Friday);
				addConstant(StringDecoder.decode(new byte[] {  }), Saturday);
				addConstant(StringDecoder.decode(new byte[] {  }), Sunday);
				addConstant(StringDecoder.decode(new byte[] {  }), Day);
				addConstant(StringDecoder.decode(new byte[] {  }), WeekDay);
				addConstant(StringDecoder.decode(new byte[] {  }), WeekendDay);
			};});
	};
	
}
