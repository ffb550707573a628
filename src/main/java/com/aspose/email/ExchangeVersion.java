/*
 * Defines the Exchange server versions as int constants numbered 0 through 7 in declaration order,
 * and registers them with the library's Enum registry so each number has a registered name.
 */
package com.aspose.email;

/**
 * Exchange server version.
 */
public final class ExchangeVersion extends com.aspose.email.system.Enum 
{
	public static final int Exchange2007 = 0;

	public static final int Exchange2007_SP1 = 1;

	public static final int Exchange2010 = 2;

	public static final int Exchange2010_SP1 = 3;

	public static final int Exchange2010_SP2 = 4;

	public static final int Exchange2013 = 5;

	public static final int Exchange2013_SP1 = 6;

	public static final int Exchange2016 = 7;

	static 
	{
		// Registers one named constant per value, 0 through 7, matching the fields above; adding a
		// version needs both a field and an addConstant entry with the same number.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
			};
		});
	}

	private ExchangeVersion()
	{
	}
}
