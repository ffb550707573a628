package com.aspose.email;

/**
 * Type of recurrence frequency.
 */
public final class Frequency extends com.aspose.email.system.Enum

{
	/**
	 * Rule is not repeat this event.
	 */
	public static final int None = 0;

	public static final int Secondly = 1;

	public static final int Minutely = 2;

	public static final int Hourly = 3;

	public static final int Daily = 4;

	public static final int Weekly = 5;

	public static final int Monthly = 6;

	public static final int Yearly = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class) {{
			addConstant(bcx.a(new byte[]{}), None);
			addConstant(bcx.a(new byte[]{}), Secondly);
			addConstant(bcx.a(new byte[]{}), Minutely);
			addConstant(bcx.a(new byte[]{}), Hourly);
			addConstant(bcx.a(new byte[]{}), Daily);
			addConstant(bcx.a(new byte[]{}), Weekly);
			addConstant(bcx.a(new byte[]{}), Monthly);
			addConstant(bcx.a(new byte[]{}), Yearly);
		}});
	}
}
