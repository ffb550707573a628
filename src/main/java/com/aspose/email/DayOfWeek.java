/*
 * Defines the seven day constants as plain ints, numbered from Sunday at 0 to Saturday at 6, and
 * registers them with the shared Enum support so that each value has a name.
 */
package com.aspose.email;

/** 
 <p>Specifies the day in a week.</p>
*/
public final class DayOfWeek extends com.aspose.email.system.Enum
{
	/** 
	 <p>Indicates Sunday.</p>
	*/
	public static final int Sunday = 0;
	/** 
	 <p>Indicates Monday.</p>
	*/
	public static final int Monday = 1;
	/** 
	 <p>Indicates Tuesday.</p>
	*/
	public static final int Tuesday = 2;
	/** 
	 <p>Indicates Wednesday.</p>
	*/
	public static final int Wednesday = 3;
	/** 
	 <p>Indicates Thursday.</p>
	*/
	public static final int Thursday = 4;
	/** 
	 <p>Indicates Friday.</p>
	*/
	public static final int Friday = 5;
	/** 
	 <p>Indicates Saturday.</p>
	*/
	public static final int Saturday = 6;

	/**
	 * The static block runs once, when the class is first initialized, and adds one name and value
	 * pair per day in numeric order; the private constructor keeps the class from being
	 * instantiated.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayOfWeek.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), Sunday);
				addConstant(StringDecoder.decode(new byte[]{}), Monday);
				addConstant(StringDecoder.decode(new byte[]{}), Tuesday);
				addConstant(StringDecoder.decode(new byte[]{}), Wednesday);
				addConstant(StringDecoder.decode(new byte[]{}), Thursday);
				addConstant(StringDecoder.decode(new byte[]{}), Friday);
				addConstant(StringDecoder.decode(new byte[]{}), Saturday);
			}
		});
	}

	private DayOfWeek()
	{
	}
}
