package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{

    abstract static class PropertyIndexResolver
    {
        abstract int resolve(String propertyName);
    }

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    protected CancellationTokenSource cancellationToken;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    public void markAllItems(boolean read, String... folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    private void sendReferencedMessage(SmartResponseType response, MailMessage message, ExchangeMessageInfo referenceToExistingMessage, String exceptionMessage)
    {
        message.isDraft(false);
        ExchangeSoapClient client = buildRequestContext();

        MutableMessageInfo messageInfo = TypeConverter.tryCast(referenceToExistingMessage, MutableMessageInfo.class);
        response.setReferenceItemId(new ItemIdType());
        response.getReferenceItemId().setId(messageInfo.getUniqueUri());
        response.getReferenceItemId().setChangeKey(messageInfo.getTitle());
        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());
        // a "Success" notification (1) requests both a delivery and a read receipt
        if (message.getDeliveryNotificationOptions() == 1)
        {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }

        // process custom headers
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String name : message.getHeaders().getAllKeys())
        {
            Object value = message.getHeaders().getHeaderValue(name);
            // only headers with string values are passed on
            if (TypeConverter.isInstanceOf(value, String.class))
            {
                PathToExtendedFieldType extPath = new PathToExtendedFieldType();
                extPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extPath.setPropertyName(name);
                extPath.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType ext = new ExtendedPropertyType();
                ext.setExtendedFieldURI(extPath);
                ext.setValue((String) value);

                extendedProps.addItem(ext);
            }
        }

        if (extendedProps.size() > 0)
        {
            // headers are not set on replies and forwards
            if (!TypeConverter.isInstanceOf(response, ForwardItemType.class)
                && !TypeConverter.isInstanceOf(response, ReplyToItemType.class)
                && !TypeConverter.isInstanceOf(response, ReplyAllToItemType.class))
            {
                response.setExtendedProperty(extendedProps.toArray(new ExtendedPropertyType[0]));
            }
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[] { response });

        CreateItemResponseType cr = client.createItem(createItem);
        ItemInfoResponseMessageType r = (ItemInfoResponseMessageType) cr.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        ItemIdType itemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
            ArrayList attachments = new ArrayList();
            for (Attachment att : message.getAttachments())
            {
                FileAttachmentType at = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try
                {
                    att.writeContentTo(stream);
                    at.setContent(stream.toArray());
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
                at.setName(att.getName());
                at.setContentType(att.getContentType().getMediaType());
                attachments.addItem(at);
            }

            CreateAttachmentType createAtt = new CreateAttachmentType();
            createAtt.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAtt.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAtt.setParentItemId(r.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType attResp = client.createAttachment(createAtt);
            for (Object ta : attResp.getResponseMessages().getItems())
            {
                AttachmentInfoResponseMessageType tmp = (AttachmentInfoResponseMessageType) ta;
                if (tmp.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(tmp.getResponseCode()), tmp.getMessageText() }));
                }
            }
            // the last created attachment carries the updated id of the parent item
            List responseItems = attResp.getResponseMessages().getItems();
            List createdAttachments = ((AttachmentInfoResponseMessageType) responseItems.get(responseItems.size() - 1))
                .getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType at = (AttachmentType) createdAttachments.get(createdAttachments.size() - 1);
            itemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
            itemId.setId(at.getAttachmentId().getRootItemId());
        }
        else
        {
            itemId = r.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType savedItemsFolder = new DistinguishedFolderIdType();
        savedItemsFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType send = new SendItemType();
        send.setSavedItemFolderId(new TargetFolderIdType());
        send.getSavedItemFolderId().setItem(savedItemsFolder);
        send.setSaveItemToFolder(true);
        send.setItemIds(new BaseItemIdType[1]);
        send.getItemIds().add(itemId);

        SendItemResponseType sud = client.sendItem(send);
        ResponseMessageType sudr = (ResponseMessageType) sud.getResponseMessages().getItems().get(0);
        if (sudr.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(sudr.getResponseCode()), sudr.getMessageText() }));
        }
    }

    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        sendReferencedMessage(new ReplyToItemType(), message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        sendReferencedMessage(new ReplyAllToItemType(), message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ForwardItemType forward = new ForwardItemType();
        forward.setSubject(message.getSubject());
        forward.setToRecipients(new EmailAddressType[message.getTo().size()]);
        int i = 0;
        for (MailAddress address : message.getTo())
        {
            forward.getToRecipients().add(toEmailAddressType(address));
        }
        forward.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        i = 0;
        for (MailAddress address : message.getCC())
        {
            forward.getCcRecipients().add(toEmailAddressType(address));
        }
        forward.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        i = 0;
        for (MailAddress address : message.getBcc())
        {
            forward.getBccRecipients().add(toEmailAddressType(address));
        }
        forward.setFrom(new SingleRecipientType());
        forward.getFrom().setItem(toEmailAddressType(message.getFrom()));

        sendReferencedMessage(forward, message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
    {
        synchronized (customHeaders)
        {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> headers = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            for (KeyValuePair<String, String> de : customHeaders)
            {
                headers.addItem(de.Clone());
            }
            return headers;
        }
    }

    public void addHeader(String name, String value)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
            {
                customHeaders.removeItemByKey(name);
            }
            customHeaders.addItem(name, value);
        }
    }

    public void removeHeader(String name)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
            {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder builder = new MapiMessageBuilder();

        // convert the logical calendar folder uri into the physical folder id
        FolderIdType folder = (FolderIdType) toBaseFolderId(getMailboxInfo().getCalendarUri());
        // get information about the sharing user
        EmailAddressType sharer = resolveCurrentUser();

        builder.setSenderName(recipient);
        builder.setAddress(new MailAddress(sharer.getEmailAddress(), sharer.getName(), true));
        builder.setFolderPath(getInboxBinaryProperty());
        builder.setMailboxName(convertId(folder.getId(), sharer.getEmailAddress()));
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser()
    {
        ResolveNamesType resolve = new ResolveNamesType();
        resolve.setReturnFullContactData(true);
        resolve.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        ExchangeSoapClient client = this.buildRequestContext();
        ResolveNamesResponseType result = client.resolveNames(resolve);
        ResolveNamesResponseMessageType r = (ResolveNamesResponseMessageType) result.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        if (r.getResolutionSet() == null || r.getResolutionSet().getResolution() == null
            || r.getResolutionSet().getResolution().size() < 1)
        {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }
        for (ResolutionType res : r.getResolutionSet().getResolution())
        {
            if (res.getMailbox() != null && res.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
            {
                return res.getMailbox();
            }
        }
        throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
    }

    private String getInboxBinaryProperty()
    {
        GetFolderType getFolder = new GetFolderType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolder.setFolderIds(new BaseFolderIdType[] { folderId });
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        // fetch a binary extended property of the inbox folder
        PathToExtendedFieldType property = new PathToExtendedFieldType();
        property.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        property.setPropertyType(MapiPropertyTypeType.BINARY);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { property });

        GetFolderResponseType folderResponse = buildRequestContext().getFolder(getFolder);
        FolderInfoResponseMessageType r = (FolderInfoResponseMessageType) folderResponse.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        ExtendedPropertyType extProp = (ExtendedPropertyType) r.getFolders().get(0).getExtendedProperty().get(0);
        return StringFormatter.replace(
            BitConverter.toString(IntParser.parseBytes(extProp.getItem().toString())),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[0]));
    }

}
