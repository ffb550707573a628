package com.aspose.email;

/**
 * ImportanceChoices is declared to utilize the importance of inbox rules.
 */
public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	private ImportanceChoices()
	{

	}
	
	/**
	 * The inbox rule uses undefined importance.
	 */
	public static final int Undefined = -1;
	/**
	 * The inbox rule uses low importance.
	 */
	public static final int Low = 0;
	/**
	 * The inbox rule uses normal importance.
	 */
	public static final int Normal = 1;
	/**
	 * The inbox rule uses high importance.
	 */
	public static final int High = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
