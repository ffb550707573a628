/*
 * Holds one page of IMAP message info: the paging values go to PageInfo, and the messages are kept
 * in a collection that is never null.
 */
package com.aspose.email;

public class ImapPageInfo extends PageInfo {
    ImapPageInfo(int totalCount, int offset, boolean isLast, int perPage) {
        // PageInfo takes perPage before offset, so the arguments are reordered here; keep this
        // order when adding parameters.
        super(totalCount, perPage, offset, isLast);
        this.items = new ImapMessageInfoCollection();
    }

    ImapPageInfo(ImapMessageInfoCollection col, int totalCount, int offset, boolean isLast, int perPage) {
        super(totalCount, perPage, offset, isLast);
        // A null collection is replaced by an empty one, so getItems never returns null.
        this.items = (col == null) ? new ImapMessageInfoCollection() : col;
    }

    /// <summary>
    /// Collection of message infos that corresponds to the page data.
    /// </summary>
    public ImapMessageInfoCollection getItems() {
        return items;
    }

    private ImapMessageInfoCollection items;
}
