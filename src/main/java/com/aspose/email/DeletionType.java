package com.aspose.email;

/** 
 The deletion type values.
*/
public final class DeletionType extends com.aspose.email.system.Enum
{
	/** 
	 Default deletion as it set in account settings.
	*/
	public static final int Default = 0;
	/** 
	 Moves message to deleted items. Used for Exchange.
	*/
	public static final int MoveToDeletedItems = 1;
	/** 
	 Marks message as deleted and expunges it.
	*/
	public static final int Permanently = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DeletionType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), Default);
				addConstant(StringDecoder.decode(new byte[]{}), MoveToDeletedItems);
				addConstant(StringDecoder.decode(new byte[]{}), Permanently);
			}
		});
	}

	private DeletionType()
	{
	}
}
