package com.aspose.email;

final class ByteConstantEnum extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum( ByteConstantEnum.class, Byte.class)
		{
			{
				addConstant(Base.decode(new byte[]{}), 3L);
				addConstant(Base.decode(new byte[]{}), 1L);
				addConstant(Base.decode(new byte[]{}), 0L);
				addConstant(Base.decode(new byte[]{}), 2L);
			}
		});
	}

	private ByteConstantEnum()
	{
	}
}
