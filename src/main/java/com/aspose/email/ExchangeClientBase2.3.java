package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

/**
 * Represents base class for Exchange client.
 */
abstract class ExchangeClientBase2 extends EWSClient {
    
      //~--- fields -----------------------------------------------------------

// Index resolvers keyed by property descriptor.
static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<>();

//~--- methods ------------------------------------------------------------

private String formatVersion(ServerVersionInfo info) {
    String version = StringFormatter.Empty;

    if (info.getMajorVersionSpecified()) {
        if (info.getMinorVersionSpecified() == false) {
            version = IntConverter.format(info.getMajorVersion().intValue(), CultureInfo.getDefault());
        } else {
            if (info.getMajorBuildNumberSpecified() == false) {
                Object[] args = new Object[] {
                    TypeConverter.toObject(info.getMajorVersion()),
                    TypeConverter.toObject(info.getMinorVersion())
                };

                version = StringFormatter.format(EncodedStrings.decode(new byte[]{}), args);
            } else {
                if (info.getMinorBuildNumberSpecified() == false) {
                    Object[] args = new Object[] {
                        TypeConverter.toObject(info.getMajorVersion()),
                        TypeConverter.toObject(info.getMinorVersion()),
                        TypeConverter.toObject(info.getMajorBuildNumber())
                    };

                    version = StringFormatter.format(EncodedStrings.decode(new byte[]{}), args);
                } else {
                    Object[] args = new Object[] {
                        TypeConverter.toObject(info.getMajorVersion()),
                        TypeConverter.toObject(info.getMinorVersion()),
                        TypeConverter.toObject(info.getMajorBuildNumber()),
                        TypeConverter.toObject(info.getMinorBuildNumber())
                    };

                    version = StringFormatter.format(EncodedStrings.decode(new byte[]{}), args);
                }
            }
        }
    }

    return version;
}

public void saveMessage(final String messageUri, OutputStream stream) {
    StreamCallbackHelper.invoke(new StreamCallback(stream) {
        @Override
        public void write(Stream stream) {
            ExchangeClientBase2.this.saveMessageInternal(messageUri, stream);
        }
    });
}

public void saveMessageInternal(String messageUri, Stream stream) {
    if (StringFormatter.isNullOrEmpty(messageUri)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    if (stream == null) {
        throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
    }

    MailMessage message = fetchMessage(messageUri);

    if (message != null) {
        message.writeDefaultEml(stream);
    }
}

public void saveMessage(String messageUri, String fileName) {
    if (StringFormatter.isNullOrEmpty(messageUri)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    if (StringFormatter.isNullOrEmpty(fileName)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
    }

    FileStream stream = new FileStream(fileName, 2, 2);

    try {
        saveMessageInternal(messageUri, stream);
    } finally {
        if (stream != null) {
            stream.dispose();
        }
    }
}

private ItemType[] loadItemsIdOnly(Iterable<ItemIdType> items) {
    return loadItems(items, DefaultShapeNamesType.ID_ONLY);
}

private ItemType[] loadItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shapeType) {
    if (ids == null) {
        return new ItemType[0];
    }

    com.aspose.email.system.collections.generic.List idsList = new com.aspose.email.system.collections.generic.List<>();

    for (ItemIdType id : ids) {
        id.setChangeKey(null);
        idsList.addItem(id);
    }

    if (idsList.size() == 0) {
        return new ItemType[0];
    }

    GetItemType request = new GetItemType();

    request.setItemIds((BaseItemIdType[]) idsList.toArray(new BaseItemIdType[0]));
    request.setItemShape(new ItemResponseShapeType());
    request.getItemShape().setBaseShape(shapeType);

    GetItemResponseType response = buildRequestContext().execute(request);
    com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List<>();
    TextBuilder errors = new TextBuilder();

    for (ItemInfoResponseMessageType i : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
        if (i.getResponseClass() == ResponseClassType.ERROR) {
            if (errors.getLength() > 0) {
                errors.appendLine();
            }

            Object[] args = new Object[2];

            args[0] = TypeConverter.toObject(i.getResponseCode());
            args[1] = i.getMessageText();
            errors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", args);
        } else {
            items.addItem(i.getItems().getItems()[0]);
        }
    }

    if (errors.getLength() > 0) {
        throw new ExchangeException(errors.toString());
    }

    return (ItemType[]) items.toArray(new ItemType[0]);
}

public void setReadFlag(String id) {
    setReadFlag(id, true);
}

public void setReadFlag(String id, boolean isRead) {
    if (StringFormatter.isNullOrEmpty(id)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    }

    ItemIdType paramId = parseItemId(id);

    ItemType[] itemToUpdate = loadItemsIdOnly(Array.toGenericList(new ItemIdType[] {paramId}));
    ItemIdType itemId = itemToUpdate[0].getItemId();
    SetItemFieldType item = new SetItemFieldType();
    PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
    MessageType message = new MessageType();
    message.setRead(isRead);
    item.setItem1(message);
    fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
    item.setItem(fieldPath);

    
    ItemChangeType[] changes = new ItemChangeType[1]; 
    changes[0] = new ItemChangeType();
    changes[0].setUpdates(new ItemChangeDescriptionType[1]);
    changes[0].getUpdates().add(item);
    changes[0].setItem(new ItemIdType());
    changes[0].getItem().setId(itemId.getId());
    changes[0].getItem().setChangeKey(itemId.getChangeKey());

    UpdateItemType updateRequest = new UpdateItemType();

    updateRequest.setItemChanges(changes);
    updateRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
    updateRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

    UpdateItemResponseType response = buildRequestContext().execute(updateRequest);

    if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
        Object[] args = new Object[2];

        args[0] = TypeConverter.toObject(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode());
        args[1] = ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText();
        throw new ExchangeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}), args));
    }
}

public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public MailTips[] getMailTips(GetMailTipsOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void createUserConfiguration(UserConfiguration configuration) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void updateUserConfiguration(UserConfiguration configuration) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public UserConfiguration getUserConfiguration(UserConfigurationName name) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void deleteUserConfiguration(UserConfigurationName name) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void createInboxRule(InboxRule rule) {
    createInboxRule(rule, null);
}

public void createInboxRule(InboxRule rule, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void updateInboxRule(InboxRule rule) {
    updateInboxRule(rule, null);
}

public void updateInboxRule(InboxRule rule, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

protected EmailAddressType toEmailAddressType(MailAddress address) {
    EmailAddressType emailAddressType = new EmailAddressType();

    if (StringFormatter.isNullOrEmpty(address.getId().getEWSId())) {
        emailAddressType.setEmailAddress(address.getAddress());
        emailAddressType.setName(address.getDisplayName());
    } else {
        emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);

        ItemIdType ItemId = new ItemIdType();

        ItemId.setId(address.getId().getEWSId());
        emailAddressType.setItemId(ItemId);
    }

    return emailAddressType;
}

public void deleteInboxRule(String ruleId) {
    deleteInboxRule(ruleId, null);
}

public void deleteInboxRule(String ruleId, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public InboxRule[] getInboxRules() {
    return getInboxRules(null);
}

public InboxRule[] getInboxRules(String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeStreamedItem[] exportItems(String... ids) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String rootFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeConversation[] findConversations(String parentFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void deleteConversationItems(String conversationId) {
    deleteConversationItems(conversationId, null);
}

public void deleteConversationItems(String conversationId, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void moveConversationItems(String conversationId, String destinationFolderId) {
    moveConversationItems(conversationId, null, destinationFolderId);
}

public void moveConversationItems(String conversationId, String mailboxEmailAddress, String destinationFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void copyConversationItems(String conversationId, String destinationFolderId) {
    copyConversationItems(conversationId, null, destinationFolderId);
}

public void copyConversationItems(String conversationId, String mailboxEmailAddress, String destinationFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void setConversationReadState(String conversationId, boolean newReadState) {
    setConversationReadState(conversationId, null, newReadState);
}

public void setConversationReadState(String conversationId, String mailboxEmailAddress, boolean newReadState) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public String copyItem(String itemUri, String folderUri) {
    if (StringFormatter.isNullOrEmpty(itemUri)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    }

    if (StringFormatter.isNullOrEmpty(folderUri)) {
        throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    }

    ItemIdType itemIdType = new ItemIdType();

    itemIdType.setId(itemUri);

    ItemIdType[] itemIds = new ItemIdType[] {itemIdType};
    CopyItemType copyItem = new CopyItemType();

    copyItem.setItemIds(itemIds);
    copyItem.setToFolderId(new TargetFolderIdType());
    copyItem.getToFolderId().setItem(toBaseFolderId(folderUri));

    RequestContext requestContext = buildRequestContext();
    List copyItemResponse = requestContext.execute(copyItem).getResponseMessages().getItems();
    MessageType copiedMessage = null;

    for (ItemInfoResponseMessageType res2 : (List<ItemInfoResponseMessageType>) copyItemResponse) {
        if ((res2.getResponseClass() != ResponseClassType.ERROR) && (res2.getItems() != null) && (res2.getItems().getItems() != null) && (res2.getItems().getItems().length >= 1)) {
            copiedMessage = TypeConverter.cast(res2.getItems().getItems()[0], MessageType.class);
        } else {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        }
    }

    if (copiedMessage == null) {
        throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
    }

    ItemIdType copiedItemId = copiedMessage.getItemId();

    return copiedItemId.getId();
}

public void emptyFolder(String folderId) {
    emptyFolder(folderId, 0);
}

public void emptyFolder(String folderId, int flags) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public Attachment fetchAttachment(String attachmentUri) {
    AttachmentCollection attachments = fetchAttachments(Array.toGenericList(
        new String[] {attachmentUri}), true);

    return attachments.size() > 0 ? attachments.get_Item(0) : null;
}

public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean loadContent) {
    if (attachmentUris == null) {
        throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
    }

    com.aspose.email.system.collections.generic.List listAttachmentIds = new com.aspose.email.system.collections.generic.List<>();

    for (String uri : attachmentUris) {
        RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();

        attachmentId.setId(uri);
        listAttachmentIds.addItem(attachmentId);
    }

    RequestAttachmentIdType[] requestAttachmentIds = (RequestAttachmentIdType[]) listAttachmentIds.toArray(new RequestAttachmentIdType[0]);

    if (requestAttachmentIds.length < 1) {
        return new AttachmentCollection();
    }

    return fetchAttachmentsByIds(requestAttachmentIds, loadContent);
}

protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] attachmentIds, boolean loadContent) {
    AttachmentCollection attachments = new AttachmentCollection();

    for (KeyValuePair kp : loadAttachments(attachmentIds, loadContent)) {
        attachments.addItem((Attachment) kp.getValue());
    }

    return attachments;
}

abstract static class PropertyIndexResolver {

abstract int resolve(String valueResolver);
}
}
