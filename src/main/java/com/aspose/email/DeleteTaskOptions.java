package com.aspose.email;

/** 
 Specifies the options for removing task items.
*/
@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum
{
	/** 
	 The default document removing options.
	*/
	public static final int None = 0;
	/** 
	 Deletes task permanently.
	*/
	public static final int DeletePermanently = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeleteTaskOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), DeletePermanently);
			}
		});
	}

	private DeleteTaskOptions()
	{
	}
}
