package com.aspose.email;

/** 
 Specifies the supported formats for date-time.
*/
public final class DateComparisonType extends com.aspose.email.system.Enum
{
	/** 
	 Time isn't included in comparison.
	*/
	public static final int ByDate = 0;
	/** 
	 Full date-time comparison.
	*/
	public static final int ByDateTime = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DateComparisonType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), ByDate);
				addConstant(StringDecoder.decode(new byte[]{}), ByDateTime);
			}
		});
	}

	private DateComparisonType()
	{
	}
}
