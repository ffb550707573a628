package com.aspose.email;

/** 
 Flags for restore operations.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
	/** 
	 No options.
	*/
	public static final int None = 0;
	/** 
	 Restores recursively.
	*/
	public static final int Recursive = 1;
	/** 
	 Removes folders that no longer exist.
	*/
	public static final int RemoveNonexistentFolders = 2;
	/** 
	 Removes items that no longer exist.
	*/
	public static final int RemoveNonexistentItems = 4;
	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, Integer.class) {
		{
			addConstant(StringDecoder.decode(new byte[] {}), None);
			addConstant(StringDecoder.decode(new byte[] {}), Recursive);
			addConstant(StringDecoder.decode(new byte[] {}), RemoveNonexistentFolders);
			addConstant(StringDecoder.decode(new byte[] {}), RemoveNonexistentItems);
		}
			});
	}
	private RestoreOptions()
	{
	}
}
