package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();
    
    protected List<ItemType> listItems(String folderUri, int maxEntries, MailQuery query, boolean includeSubfolders) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, null, folderUri, maxEntries, query, includeSubfolders);
        return items;
    }
    
    
    protected List<ItemType> listItemsPaged(PageInfo pageInfo, MailQuery query, String folderUri) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }
    
    
    protected List<ItemType> listItemsPagedInFolder(PageInfo pageInfo, String folderUri, MailQuery query) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }
    
    
    protected void collectItems(List<ItemType> items, PageInfo pageInfo, String folderUri, int maxEntries, MailQuery query, boolean includeSubfolders) {
        if (pageInfo != null && includeSubfolders) {
            throw new AsposeException(StringExtensions.concat(new String[]{"Inadmissible combination of parameters. ", StringDecoder.decodeString(new byte[]{})}));
        }

        items.addRange(Array.toGenericList(fetchItems(pageInfo, folderUri, maxEntries, query)));

        if (pageInfo == null && (maxEntries <= 0 || items.size() < maxEntries) && includeSubfolders) {
            for (ExchangeFolderInfo subFolder : listSubFolders(folderUri)) {
                collectItems(items, pageInfo, subFolder.getUri(), maxEntries - items.size(), query, includeSubfolders);
                if (maxEntries > 0 && items.size() >= maxEntries) {
                    return;
                }
            }
        }
    }
    
    
    protected ItemType[] fetchItems(PageInfo pageInfo, String folderUri, int maxEntries, MailQuery query) {
        ExchangeSoapClient soapClient = buildRequestContext();
        
        if (pageInfo != null) {
            // get page of items
            
            IndexedPageViewType indexPaging = new IndexedPageViewType();
            indexPaging.setMaxEntriesReturned(pageInfo.getItemsPerPage());
            indexPaging.setOffset(pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
            indexPaging.setBasePoint(IndexBasePointType.BEGINNING);
            
            FindItemType f = new FindItemType();
            f.setTraversal(ItemQueryTraversalType.SHALLOW);
            f.setItemShape(new ItemResponseShapeType());
            f.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
            f.setParentFolderIds(new BaseFolderIdType[1]);
            f.getParentFolderIds().add(toBaseFolderId(folderUri));
            f.setItem(indexPaging);

            if (query != null) {
                f.setRestriction(buildRestriction(query));
            }
            
            FindItemResponseType response = soapClient.findItem(f);
            if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
                return new ItemType[0];
            }
            
            FindItemResponseMessageType rm = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rm.getRootFolder() == null || rm.getRootFolder().getItems() == null) {
                return new ItemType[0];
            }
            
            FindItemParentType folder = rm.getRootFolder();
            ItemType[] items = folder.getItems().getItems();
            if (items == null) {
                items = new ItemType[0];
            }

            if (folder.getIncludesLastItemInRangeSpecified()) {
                pageInfo.setLastPage(folder.isIncludesLastItemInRange());
            }

            if (folder.getTotalItemsInViewSpecified()) {
                int itemsLeft = folder.getTotalItemsInView();
                pageInfo.setTotalCount(itemsLeft);

                if (indexPaging.getOffset() + items.length >= pageInfo.getTotalCount()) {
                    pageInfo.setLastPage(true);
                }
            }

            return items;
        }
        
        // get range of items using paging
        int pageSize = maxEntries <= 0 ? Integer.MAX_VALUE : maxEntries;
        int pageOffset = 0;

        List<ItemType> items = new List<ItemType>();
        
        // page size counter
        int count = pageSize;
        
        do {
            IndexedPageViewType indexPaging = new IndexedPageViewType();
            indexPaging.setMaxEntriesReturned(count);
            indexPaging.setOffset(pageOffset);
            indexPaging.setBasePoint(IndexBasePointType.BEGINNING);
            
            FindItemType f = new FindItemType();
            f.setTraversal(ItemQueryTraversalType.SHALLOW);
            f.setItemShape(new ItemResponseShapeType());
            f.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
            f.setParentFolderIds(new BaseFolderIdType[] { toBaseFolderId(folderUri) });
            f.setItem(indexPaging);

            if (query != null) {
                f.setRestriction(buildRestriction(query));
            }
            
            FindItemResponseType response = soapClient.findItem(f);
            if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
                return new ItemType[0];
            }
            
            FindItemResponseMessageType rm = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rm.getRootFolder() == null || rm.getRootFolder().getItems() == null) {
                return new ItemType[0];
            }
            
            FindItemParentType folder = rm.getRootFolder();
            ItemType[] xmls = folder.getItems().getItems();
            if (xmls == null) {
                xmls = new ItemType[0];
            }

            for (ItemType xml : xmls) {
                if (items.size() < pageSize) {
                    items.addItem(xml);
                }
            }

            if (items.size() == pageSize) {
                break;
            }
            if (folder.getTotalItemsInViewSpecified() && items.size() == folder.getTotalItemsInView()) {
                break;
            }
            if (folder.getIncludesLastItemInRangeSpecified() && folder.isIncludesLastItemInRange()) {
                break;
            }

            // enumerating returned pages
            pageOffset = folder.getIndexedPagingOffset();
            count = xmls.length;
        } while (true);

        return (ItemType[]) items.toArray(new ItemType[0]);
    }

    @Deprecated
    public ExchangeMessageInfoCollection findMessages(String criteria) {
        if (StringExtensions.isNullOrEmpty(criteria)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return listMessagesInFolder(criteria, 0, null, false, null);
    }
    
    
    @Deprecated
    public ExchangeMessageInfoCollection listMessages(String folderUri, int listOptions, Iterable<String> extendedProperties) {
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        if (extendedProperties != null) {
            for (String ep : extendedProperties) {
                properties.addItem(PropertyDescriptor.parse(ep));
            }
        }
        
        return listMessagesInFolder(folderUri, 0, null, false, properties);
    }
    
    public ExchangeMessageInfoCollection listMessages()
    {
        ExchangeMailboxInfo info = getMailboxInfo();        
        return listMessagesInFolder(info.getInboxUri(), 0, null, false, null);
    }
    
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int listOptions, Iterable<PropertyDescriptor> extendedProperties) {
        return listMessagesWithOptions(folderUri, 0, null, listOptions, extendedProperties);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(Iterable<String> ids) {        
        if (ids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        List<ItemType> items = new List<ItemType>();
        for (String id : ids) {
            ItemType xml = new ItemType();
            xml.setItemId(new ItemIdType());
            xml.getItemId().setId(id);
            items.addItem(xml);
        }

        return fetchMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0]));
    }
    
    
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderPath) {
        return listMessagesInFolder(publicFolderPath, 0, null, false, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folderInfo) {
        return listMessagesInFolder(folderInfo.getUri(), 0, null, false, null);
    }
        
    public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int listOptions) {
        return listMessagesWithOptions(folderUri, 0, null, listOptions, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxMessagesInList, int listOptions) {
        return listMessagesWithOptions(folderUri, maxMessagesInList, null, listOptions, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursively) {
        return listMessagesInFolder(folderUri, 0, null, recursively, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query) {
        return listMessagesInFolder(folderUri, 0, query, false, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursively) {
        return listMessagesInFolder(folderUri, 0, query, recursively, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxMessagesInList, MailQuery query) {
        return listMessagesInFolder(folderUri, maxMessagesInList, query, false, null);
    }
    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxMessagesInList, MailQuery query, boolean recursively) {
        return listMessagesInFolder(folderUri, maxMessagesInList, query, recursively, null);
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int maxMessagesInPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage);
        addPagedMessagesByQuery(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage, int pageIndex) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int maxMessagesInPage, int pageIndex) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessagesByQuery(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage, int pageIndex, int listOptions) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo) {
        return listMessagesByPage(folderUri, pageInfo, 0);
    }
    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo, int listOptions) {
        ExchangeMessagePageInfo messagePageInfo = TypeConverter.convert(pageInfo, ExchangeMessagePageInfo.class);
        addPagedMessages(messagePageInfo.getItems(), messagePageInfo, folderUri);
        return messagePageInfo;
    }
    
    
    private ExchangeMessageInfoCollection listMessagesInFolder(String folderUri, int maxMessagesInList, MailQuery query, boolean recursively, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return fetchMessageInfos(listItems(folderUri, maxMessagesInList, query, recursively), extendedProperties);
    }
    
    
    private ExchangeMessageInfoCollection listMessagesWithOptions(String folderUri, int maxMessagesInList, MailQuery query, int listOptions, Iterable<PropertyDescriptor> extendedProperties) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        
        // option bit 1 requests recursive listing of subfolders
        boolean recursive = (listOptions & 1) == 1;
        return fetchMessageInfos(listItems(folderUri, maxMessagesInList, query, recursive), extendedProperties);
    }
    
    
    private void addPagedMessages(ExchangeMessageInfoCollection collection, PageInfo pageInfo, String folderUri) {
        addPagedMessagesByQuery(collection, null, pageInfo, folderUri);
    }
    
    
    private void addPagedMessagesByQuery(ExchangeMessageInfoCollection collection, MailQuery query, PageInfo pageInfo, String folderUri) {
        ExchangeMessageInfoCollection list = fetchMessageInfos(listItemsPaged(pageInfo, query, folderUri), Array.toGenericList(new PropertyDescriptor[0]));
        for (ExchangeMessageInfo info : list) {
            collection.addItem(info);
        }
    }
    
    
    /**
     * Maps a string value to an integer index.
     */
    static abstract class PropertyIndexResolver {
        abstract int resolve(String name);
    }
}
