/*
 * Holds one DeletionType value as an int. Each static factory returns a new instance, the
 * no-argument constructor picks Default, and the int constructor and setType store any value
 * without checking it.
 */
package com.aspose.email;

public class DeletionOptions
{
	public static DeletionOptions getDefault()
	{
		return new DeletionOptions();
	}

	public static DeletionOptions getDeletePermanently()
	{
		return new DeletionOptions(DeletionType.Permanently);
	}

	public static DeletionOptions getMoveToDeletedItems()
	{
		return new DeletionOptions(DeletionType.MoveToDeletedItems);
	}

	private int type;

	public DeletionOptions()
	{
		type = DeletionType.Default;
	}

	public DeletionOptions(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
