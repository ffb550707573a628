package com.aspose.email;

/**
 * The level of folder permission allowed for a delegate.
 */
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum
{
	/**
	 * Permission not specified.
	 */
	public static final int NotSpecified = -1;

	/**
	 * No permission for the folder.
	 */
	public static final int None = 0;

	/**
	 * Permission to read all items in the folder.
	 */
	public static final int Reviewer = 1;

	/**
	 * Permission to create new items in the folder and to have a created items read and modified. Permission to edit and delete their items is also given.
	 */
	public static final int Author = 1 << 1;

	/**
	 * Permission to create new items in the folder and to have a created items read and modified. Permission to edit and delete others' items is also given.
	 */
	public static final int Editor = (1 << 1) + 1;

	/**
	 * Custom permission.
	 */
	public static final int Custom = 1 << 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), NotSpecified);
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), Reviewer);
				addConstant(StringDecoder.decode(new byte[]{}), Author);
				addConstant(StringDecoder.decode(new byte[]{}), Editor);
				addConstant(StringDecoder.decode(new byte[]{}), Custom);
			}
		});
	}

	private ExchangeDelegateFolderPermissionLevel()
	{
	}
}
