package com.aspose.email;

/**
 * A page of appointments and the paging information to get the next one.
 */
public class AppointmentPageInfo extends PageInfo
{
	private final AppointmentCollection items;

	AppointmentPageInfo(AppointmentCollection items, int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		super(totalCount, itemsPerPage, offset, lastPage);
		this.items = items;
	}

	/**
	 * Gets the appointments of this page.
	 */
	public AppointmentCollection getItems()
	{
		return items;
	}
}
