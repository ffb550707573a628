/*
 * Holds one page of Exchange message infos along with the paging counters from PageInfo;
 * getNextPage lazily builds the following page's descriptor once and caches it.
 */
package com.aspose.email;

/**
 *  Used for storing Exchange paging info. 
 * 
 * 
 */
public class ExchangeMessagePageInfo extends PageInfo {

    private ExchangeMessageInfoCollection items = new ExchangeMessageInfoCollection();

    ExchangeMessagePageInfo() {
        super(0, 0, 0, true);
    }

    ExchangeMessagePageInfo(int itemsPerPage) {
        super(0, itemsPerPage, 0, true);
    }

    ExchangeMessagePageInfo(int itemsPerPage, int offset) {
        super(itemsPerPage, offset);
    }

    ExchangeMessagePageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage) {
        super(totalCount, itemsPerPage, offset, lastPage);
    }

    /**
     * Information About all ExchangeMessageInfo to be retrieved.
     * Contains collection of ExchangeMessageInfo.
     */
    public ExchangeMessageInfoCollection getItems() {
        return items;
    }

    /**
     * Provides information to the next ExchangeMessagePageInfo.
     */
    @Override
    public PageInfo getNextPage() {
        if (!getLastPage() && next == null) {
            // With total 25 and 10 per page on offset 0, (0+2)*10=20 < 25, so page 1 is not last;
            // from offset 1, 30 >= 25 marks page 2 last.
            boolean lastPage = getTotalCount() <= ((getPageOffset() + 2) * getItemsPerPage());
            next = new ExchangeMessagePageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, lastPage);
        }
        return next;
    }
}
