/*
 * Defines the eight phone call states as int constants 0 through 7 on an Enum subclass that cannot
 * be instantiated. The static block registers a SimpleEnum keyed by PhoneCallState with Integer
 * values. It adds one named constant for each of the eight values, so all of them are known to the
 * Enum registry.
 */
package com.aspose.email;

public final class PhoneCallState extends com.aspose.email.system.Enum
{
	public static final int Idle = 0;
	public static final int Connecting = 1;
	public static final int Alerted = 2;
	public static final int Connected = 3;
	public static final int Disconnected = 4;
	public static final int Incoming = 5;
	public static final int Transferring = 6;
	public static final int Forwarding = 7;
	
	private PhoneCallState()
	{
	}

	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 5L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 6L);
				addConstant(StringDecoder.decodeString(new byte[] {}), 7L);
			}	
		});
	}
}
