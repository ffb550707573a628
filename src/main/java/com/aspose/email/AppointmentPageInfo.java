package com.aspose.email;

/**
 * A page of appointments and the paging information to get the next one.
 */
public class AppointmentPageInfo extends PageInfo
{
	private AppointmentCollection items;

	AppointmentPageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		this(new AppointmentCollection(), totalCount, itemsPerPage, offset, lastPage);
	}

	AppointmentPageInfo(AppointmentCollection items, int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		super(totalCount, itemsPerPage, offset, lastPage);
		this.items = items;
	}

	/**
	 * Gets the appointments of the page.
	 */
	public AppointmentCollection getItems()
	{
		return items;
	}

	@Override
	public PageInfo getNextPage()
	{
		if (!this.getLastPage() && this.next == null)
		{
			boolean isLast = this.getTotalCount() >= ((this.getPageOffset() + 1) * this.getItemsPerPage());
			this.next = new AppointmentPageInfo(this.getTotalCount(), this.getItemsPerPage(), this.getPageOffset() + 1, isLast);
		}
		return this.next;
	}
}
