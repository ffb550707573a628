package com.aspose.email;

/** 
 <p>Information about the current paging.</p>
*/
public class PageInfo
{
	private int itemsPerPage;
	private int totalCount;
	private int pageOffset;
	private int absoluteOffset;
	private boolean lastPage = true;
	/** 
	 Information about the next page.
	*/
	protected PageInfo next;

	PageInfo(int itemsPerPage, int offset)
	{
		this(0, itemsPerPage, offset, true);
	}

	PageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		this.totalCount = totalCount;
		this.itemsPerPage = itemsPerPage;
		this.pageOffset = offset;
		this.lastPage = lastPage;
	}

	PageInfo(int totalCount, int itemsPerPage, int offset, int absoluteOffset, boolean lastPage)
	{
		this.totalCount = totalCount;
		this.itemsPerPage = itemsPerPage;
		this.pageOffset = offset;
		this.lastPage = lastPage;
		this.absoluteOffset = absoluteOffset;
	}

	/** 
	 <p>Gets current page offset.</p>
	*/
	public int getPageOffset()
	{
		return this.pageOffset;
	}
	/** 
	 <p>Gets absolute offset.</p>
	*/
	public int getAbsoluteOffset()
	{
		return this.absoluteOffset;
	}
	/**
			INTERNAL METHOD
	*/
	void setAbsoluteOffset(int value)
	{
		this.absoluteOffset = value;
	}

	/** 
	 <p>Gets is last page.</p>
	*/
	public boolean getLastPage()
	{
		return this.lastPage;
	}
	/**
			INTERNAL METHOD
	*/
	void setLastPage(boolean value)
	{
		this.lastPage = value;
	}

	/** 
	 <p>Gets total item count.</p>
	*/
	public int getTotalCount()
	{
		return totalCount;
	}
	/**
			INTERNAL METHOD
	*/
	void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	/** 
	 <p>Gets count of items per page.</p>
	*/
	public int getItemsPerPage()
	{
		return this.itemsPerPage;
	}

	/** 
	 <p>Gets info about next page.</p>
	 
	 @return Next page information.
	*/
	public PageInfo getNextPage()
	{
		if (!this.getLastPage() && this.next == null)
		{
			boolean hasNextPage = this.getTotalCount() > (this.getPageOffset() + 2) * this.getItemsPerPage();
			this.next = new PageInfo(this.getTotalCount(),this.getItemsPerPage(), this.getPageOffset() + 1, absoluteOffset, !hasNextPage);
		}

		return this.next;
	}
}
