package com.aspose.email;

/** 
 <p>Specifies the position of a day in a month.</p>
*/
public final class DayPosition extends com.aspose.email.system.Enum
{
	/** 
	 <p>Indicates none specified period.</p>
	*/
	public static final int None = 0;
	/** 
	 <p>Indicates first period.</p>
	*/
	public static final int First = 1;
	/** 
	 <p>Indicates second period.</p>
	*/
	public static final int Second = 2;
	/** 
	 <p>Indicates third period.</p>
	*/
	public static final int Third = 3;
	/** 
	 <p>Indicates fourth period.</p>
	*/
	public static final int Fourth = 4;
	/** 
	 <p>Indicates last period.</p>
	*/
	public static final int Last = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayPosition.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), First);
				addConstant(StringDecoder.decode(new byte[]{}), Second);
				addConstant(StringDecoder.decode(new byte[]{}), Third);
				addConstant(StringDecoder.decode(new byte[]{}), Fourth);
				addConstant(StringDecoder.decode(new byte[]{}), Last);
			}
		});
	}

	private DayPosition()
	{
	}
}
