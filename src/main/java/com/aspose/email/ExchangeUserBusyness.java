package com.aspose.email;

public final class ExchangeUserBusyness extends com.aspose.email.system.Enum 
{
	/** The user is busy. */
	public static final int Busy = 0;

	/** The user is free. */
	public static final int Free = 1;

	/** No available information. */
	public static final int NoData = 2;

	/** The user is out of office. */
	public static final int OOF = 3;

	/** The user is tentatively available. */
	public static final int Tentative = 4;

	public static final int WorkingElsewhere = 5;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
			};
		});
	}

	private ExchangeUserBusyness()
	{
	}
}
