/*
 * One page of a paged folder listing. It owns its folder collection and builds the following page
 * only once, caching it in the inherited next field.
 */
package com.aspose.email;

/**
 * Represents a folder page
 */
public class ExchangeFolderPageInfo extends PageInfo
{
	private ExchangeFolderInfoCollection items;

	ExchangeFolderPageInfo()
	{
		super(0, 0, 0, true);
		this.items = new ExchangeFolderInfoCollection();
	}

	ExchangeFolderPageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		super(totalCount, itemsPerPage, offset, lastPage);
		this.items = new ExchangeFolderInfoCollection();
	}

	ExchangeFolderPageInfo(int itemsPerPage, int offset)
	{
		super(0, itemsPerPage, offset, true);
		this.items = new ExchangeFolderInfoCollection();
	}

    /**
     * Gets the items of the current page.
     * @return the items of the current page
     */
    public ExchangeFolderInfoCollection getItems()
    {
    	return this.items;
    }

	@Override
	public PageInfo getNextPage()
	{
        if (!this.getLastPage() && this.next == null)
    	{
    		// With 25 items, 10 per page and offset 0, (0 + 2) * 10 = 20 < 25, so the next page is
    		// not last. From offset 1, 30 >= 25 marks it last.
    		boolean isLast = this.getTotalCount() <= ((this.getPageOffset() + 2) * this.getItemsPerPage());
    		this.next = new ExchangeFolderPageInfo(this.getTotalCount(), this.getItemsPerPage(), this.getPageOffset() + 1, isLast);
    	}
    		
        return this.next;
    }
}
