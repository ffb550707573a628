/*
 * Registers an enumeration with the shared enum registry: six named constants with the values 0,
 * 1, 2, 4, 8 and 128. These are the same bit values that MailSession.applyNames ORs into
 * authFlags. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

final class AuthType extends com.aspose.email.system.Enum
{
	private AuthType()
	{
	}

	static
	{
		{
			com.aspose.email.system.Enum.register(new SimpleEnum(AuthType.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                    addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                    addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
                    addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
                    addConstant(StringDecoder.decodeString(new byte[] {}), 8L);
                    addConstant(StringDecoder.decodeString(new byte[] {}), 128L);
                }
            });
		}
	}
}
