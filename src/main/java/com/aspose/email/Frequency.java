/*
 * Integer constants for a recurrence frequency, running from None at 0 through Secondly at 1 to
 * Yearly at 7, with the unit growing as the value rises. The static block registers each value
 * under a name produced by StringDecoder in the shared Enum registry, so the framework can map
 * between names and values.
 */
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

	/**
	 * Registration runs once, when the class is first initialized; each of the eight constants
	 * gets one addConstant call.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), None);
			addConstant(StringDecoder.decode(new byte[]{}), Secondly);
			addConstant(StringDecoder.decode(new byte[]{}), Minutely);
			addConstant(StringDecoder.decode(new byte[]{}), Hourly);
			addConstant(StringDecoder.decode(new byte[]{}), Daily);
			addConstant(StringDecoder.decode(new byte[]{}), Weekly);
			addConstant(StringDecoder.decode(new byte[]{}), Monthly);
			addConstant(StringDecoder.decode(new byte[]{}), Yearly);
		}});
	}
}
