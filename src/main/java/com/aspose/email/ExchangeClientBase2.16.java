package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.lang.TypeInfo;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();
abstract static class PropertyIndexResolver
{
	abstract int resolve(String mapUri);
}
protected static final String encodedDefault = StringDecoder.decodeString(new byte[]{});
private ExchangeMessageInfoCollection fetchMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> requiredProperties)
{
	if (items == null)
	{
		return new ExchangeMessageInfoCollection();
	}
	com.aspose.email.system.collections.generic.List<TypeInfo> ids = new com.aspose.email.system.collections.generic.List<TypeInfo>();
	com.aspose.email.system.collections.generic.List<String> itemId = new com.aspose.email.system.collections.generic.List<String>();
	com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<String>> pagedIds = new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<String>>();
	pagedIds.addItem(itemId);

	// item ids are requested in batches of at most 1000
	int limit = 0;
	for (ItemType current : items)
	{
		TypeInfo itemType = ObjectHelper.getType(current);
		if (ids.indexOf(itemType) == -1)
		{
			ids.addItem(itemType);
		}

		if (limit >= 1000)
		{
			limit = 0;
			itemId = new com.aspose.email.system.collections.generic.List<String>();
			pagedIds.addItem(itemId);
		}

		limit++;
		itemId.addItem(current.getItemId().getId());
	}

	if (ids.size() == 0)
	{
		return new ExchangeMessageInfoCollection();
	}

	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalMessageProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	if (requiredProperties != null)
	{
		for (PropertyDescriptor requiredProperty : requiredProperties)
			additionalMessageProperties.add(requiredProperty);
	}

	PathToUnindexedFieldType messageIsRead = new PathToUnindexedFieldType();
	messageIsRead.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
	PathToUnindexedFieldType isDraft = new PathToUnindexedFieldType();
	isDraft.setFieldURI(UnindexedFieldURIType.ITEM_IS_DRAFT);
	PathToUnindexedFieldType isFromMe = new PathToUnindexedFieldType();
	isFromMe.setFieldURI(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	PathToUnindexedFieldType dateCreated = new PathToUnindexedFieldType();
	dateCreated.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	PathToUnindexedFieldType dateReceived = new PathToUnindexedFieldType();
	dateReceived.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	PathToUnindexedFieldType dateSent = new PathToUnindexedFieldType();
	dateSent.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	PathToUnindexedFieldType hasAttachments = new PathToUnindexedFieldType();
	hasAttachments.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	PathToUnindexedFieldType isUnmodified = new PathToUnindexedFieldType();
	isUnmodified.setFieldURI(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	PathToUnindexedFieldType itemClass = new PathToUnindexedFieldType();
	itemClass.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	PathToUnindexedFieldType isSubmitted = new PathToUnindexedFieldType();
	isSubmitted.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	PathToUnindexedFieldType isResend = new PathToUnindexedFieldType();
	isResend.setFieldURI(UnindexedFieldURIType.ITEM_IS_RESEND);
	PathToUnindexedFieldType internetMessageId = new PathToUnindexedFieldType();
	internetMessageId.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	PathToUnindexedFieldType displayCc = new PathToUnindexedFieldType();
	displayCc.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	PathToUnindexedFieldType displayCc1 = new PathToUnindexedFieldType();
	displayCc1.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	PathToUnindexedFieldType toRecipients = new PathToUnindexedFieldType();
	toRecipients.setFieldURI(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	PathToUnindexedFieldType displayTo = new PathToUnindexedFieldType();
	displayTo.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	PathToUnindexedFieldType bccRecipients = new PathToUnindexedFieldType();
	bccRecipients.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	PathToUnindexedFieldType from = new PathToUnindexedFieldType();
	from.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
	PathToUnindexedFieldType lastModifiedTime = new PathToUnindexedFieldType();
	lastModifiedTime.setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	PathToUnindexedFieldType size = new PathToUnindexedFieldType();
	size.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
	PathToUnindexedFieldType subject = new PathToUnindexedFieldType();
	subject.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
	PathToUnindexedFieldType headers = new PathToUnindexedFieldType();
	headers.setFieldURI(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	PathToUnindexedFieldType sender = new PathToUnindexedFieldType();
	sender.setFieldURI(UnindexedFieldURIType.MESSAGE_SENDER);
	PathToUnindexedFieldType attachments = new PathToUnindexedFieldType();
	attachments.setFieldURI(UnindexedFieldURIType.ITEM_ATTACHMENTS);
	com.aspose.email.system.collections.generic.List<BasePathToElementType> jointPropertySet = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
	jointPropertySet.addItem(attachments);

	if (ids.size() == 1 && ids.get_Item(0) == TypeConverter.typeOf(MessageType.class))
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers, messageIsRead, internetMessageId, sender, displayCc, toRecipients, bccRecipients, from}));
	}
	else if (ids.size() == 1 && ids.get_Item(0) == TypeConverter.typeOf(PostItemType.class))
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers, messageIsRead, internetMessageId, from}));
	}
	else
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers}));
	}

	com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
	for (com.aspose.email.system.collections.generic.List<String> itemIds : pagedIds)
	{
		// items that failed with a transient server error stay in the batch and are requested again
		while (itemIds.size() > 0)
		{
			GetItemType getItem = new GetItemType();
			getItem.setItemIds(new BaseItemIdType[itemIds.size()]);
			for (String item : itemIds)
			{
				ItemIdType itemId1 = new ItemIdType();
				itemId1.setId(item);
				getItem.getItemIds().add(itemId1);
			}

			getItem.setItemShape(new ItemResponseShapeType());
			getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			getItem.getItemShape().setAdditionalProperties(buildPathElements(additionalMessageProperties, toPathElementArray(getItem.getItemShape().getAdditionalProperties()), jointPropertySet));
			for (ItemInfoResponseMessageType currentResponse : (List<ItemInfoResponseMessageType>) (List) buildRequestContext().getItem(getItem).getResponseMessages().getItems())
			{
				if (currentResponse.getResponseClass() == ResponseClassType.SUCCESS)
				{
					ItemType itemProperty = currentResponse.getItems().getItems()[0];
					result.addItem(itemProperty);
					itemIds.removeItem(itemProperty.getItemId().getId());
				}
				else
				{
					if (currentResponse.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(currentResponse.getResponseCode()), currentResponse.getMessageText()}));
					}

				}

			}

		}

	}

	ExchangeMessageInfoCollection list = new ExchangeMessageInfoCollection();
	for (ItemType item : result)
	{
		list.addItem(toItemInfo(item, requiredProperties));
	}

	return list;
}
public ExchangeFolderInfoCollection listPublicFolders()
{
	FindFolderType findFolder = new FindFolderType();
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	DistinguishedFolderIdType folderType = new DistinguishedFolderIdType();
	folderType.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{folderType});
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	FindFolderResponseType responseType = buildRequestContext().findFolder(findFolder);
	FindFolderResponseMessageType messageType = TypeConverter.asType(responseType.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
	if (messageType != null && messageType.getResponseClass() == ResponseClassType.SUCCESS)
	{
		ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
		for (BaseFolderType baseFolder : messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
		{
			result.addItem(toExchangeFolderInfo(baseFolder));
		}

		return result;
	}

	return new ExchangeFolderInfoCollection();
}
public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
{
	return listSubFoldersByPath(parentFolderUri, null);
}
private ExchangeFolderInfoCollection listSubFoldersByPath(String parentFolderUri, String pathRest)
{
	if (StringFormatter.isNullOrEmpty(parentFolderUri))
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	BaseFolderIdType parentFolderId = toBaseFolderId(parentFolderUri);
	return findSubFolders(parentFolderId, pathRest);
}
private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType parentFolderId, String pathRest)
{
	if (parentFolderId == null)
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	FindFolderType findFolder = new FindFolderType();
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	String displayName = null;
	String nextPathRest = null;
	// with slash separators the path is split into the first folder name and the rest
	int index = pathRest == null ? -1 : StringFormatter.indexOf(pathRest, encodedDefault);
	displayName = getUseSlashAsFolderSeparator() && index > -1 ? StringFormatter.substring(pathRest, 0, index) : pathRest;
	nextPathRest = getUseSlashAsFolderSeparator() && index > -1 ? StringFormatter.substring(pathRest, index + 1) : null;
	if (!StringFormatter.isNullOrEmpty(displayName))
	{
		IsEqualToType searchDescriptor = new IsEqualToType();
		PathToUnindexedFieldType fieldURI = new PathToUnindexedFieldType();
		fieldURI.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
		searchDescriptor.setItem(fieldURI);
		searchDescriptor.setFieldURIOrConstant(new FieldURIOrConstantType());
		ConstantValueType value = new ConstantValueType();
		value.setValue(displayName);
		searchDescriptor.getFieldURIOrConstant().setItem(value);
		findFolder.setRestriction(new RestrictionType());
		findFolder.getRestriction().setItem(searchDescriptor);
	}

	FindFolderResponseMessageType messageType = (FindFolderResponseMessageType)buildRequestContext().findFolder(findFolder).getResponseMessages().getItems().get(0);
	ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
	if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
	{
		return result;
	}

	for (BaseFolderType baseFolder : messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
	{
		ExchangeFolderInfo folderInfo = toExchangeFolderInfo(baseFolder);
		result.addItem(folderInfo);
		if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(nextPathRest) && StringFormatter.equals(StringFormatter.toLower(folderInfo.getDisplayName()), StringFormatter.toLower(displayName)))
		{
			return listSubFoldersByPath(folderInfo.getUri(), nextPathRest);
		}

	}

	return result;
}
public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
{
	if (StringFormatter.isNullOrEmpty(parentFolderUri))
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	ExchangeFolderPageInfo folderPageInfo = (ExchangeFolderPageInfo)page;
	BaseFolderIdType parentFolderId = toBaseFolderId(parentFolderUri);
	IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
	indexedPageViewType.setMaxEntriesReturned(folderPageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : folderPageInfo.getItemsPerPage());
	indexedPageViewType.setOffset(folderPageInfo.getItemsPerPage() * folderPageInfo.getPageOffset());
	indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);
	FindFolderType findFolder = new FindFolderType();
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	if (folderPageInfo.getItemsPerPage() > 0)
	{
		findFolder.setItem(indexedPageViewType);
	}

	FindFolderResponseType responseType = buildRequestContext().findFolder(findFolder);
	if (responseType.getResponseMessages().getItems() == null || responseType.getResponseMessages().getItems().size() < 1)
	{
		return folderPageInfo;
	}

	FindFolderResponseMessageType messageType = (FindFolderResponseMessageType)responseType.getResponseMessages().getItems().get(0);
	if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
	{
		throw new InvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(messageType.getResponseCode()), messageType.getMessageText()}));
	}

	Iterable<BaseFolderType> folders = messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
	if (messageType.getRootFolder().getTotalItemsInViewSpecified())
	{
		folderPageInfo.setTotalCount(messageType.getRootFolder().getTotalItemsInView());
	}

	if (messageType.getRootFolder().getIncludesLastItemInRangeSpecified())
	{
		folderPageInfo.setLastPage(messageType.getRootFolder().isIncludesLastItemInRange().booleanValue());
	}

	for (BaseFolderType baseFolder : folders)
	{
		folderPageInfo.getItems().addItem(toExchangeFolderInfo(baseFolder));
	}

	return folderPageInfo;
}
public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
{
	return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
}
public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
{
	return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
}
protected Object lock = new Object();
}
