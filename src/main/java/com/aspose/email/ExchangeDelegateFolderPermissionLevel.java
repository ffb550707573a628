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
				addConstant(bcx.a(new byte[]{}), NotSpecified);
				addConstant(bcx.a(new byte[]{}), None);
				addConstant(bcx.a(new byte[]{}), Reviewer);
				addConstant(bcx.a(new byte[]{}), Author);
				addConstant(bcx.a(new byte[]{}), Editor);
				addConstant(bcx.a(new byte[]{}), Custom);
			}
		});
	}

	private ExchangeDelegateFolderPermissionLevel()
	{
	}
}
