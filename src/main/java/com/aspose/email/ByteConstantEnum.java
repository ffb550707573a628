/*
 * Registers a byte-backed enumeration with the shared Enum registry in a static initializer,
 * mapping four decoded names to the values 0 through 3. The private constructor keeps the class
 * from being instantiated.
 */
package com.aspose.email;

final class ByteConstantEnum extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum( ByteConstantEnum.class, Byte.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private ByteConstantEnum()
	{
	}
}
