package com.aspose.email;

/**
 * Represents calendar deletion options.
 */
public class CalendarDeletionOptions extends DeletionOptions
{
	private int notyficationType = 1;

	/** 
	 Gets the default deletion options.
	 
	*/
	public static CalendarDeletionOptions getDefault()
	{
		return new CalendarDeletionOptions();
	}

	/** 
	 Gets the Delete item permanently options.
	 
	*/
	public static CalendarDeletionOptions getDeletePermanently()
	{
		return new CalendarDeletionOptions(2);
	}

	/** 
	 Gets the Move to Deleted Items folder options.
	 
	*/
	public static CalendarDeletionOptions getMoveToDeletedItems()
	{
		return new CalendarDeletionOptions(1);
	}

	/** 
	 Intitializes a new instance of the <see cref="CalendarDeletionOptions"/> class.
	 
	*/
	public CalendarDeletionOptions()
	{
	}

	/** 
	 Intitializes a new instance of the <see cref="CalendarDeletionOptions"/> class.
	 
	 @param deleteItemOptions The delete item options.
	*/
	public CalendarDeletionOptions(int deleteItemOptions)
	{
		super(deleteItemOptions);
	}

	/** 
	 Intitializes a new instance of the <see cref="CalendarDeletionOptions"/> class.
	 
	 @param deleteItemOptions The delete item options.
	 @param notyficationType The notification type.
	*/
	public CalendarDeletionOptions(int deleteItemOptions, int notyficationType)
	{
		super(deleteItemOptions);
		this.notyficationType = notyficationType;
	}

	/** 
	 Gets the notification type associated with the calendar item deletion.
	 
	*/
	public int getNotyficationType()
	{
		return this.notyficationType;
	}
	public void setNotyficationType(int value)
	{
		this.notyficationType = value;
	}
}
