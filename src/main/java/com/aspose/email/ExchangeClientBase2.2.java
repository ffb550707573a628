package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.internal.common.IntParser;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient
{
    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers =
        new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    abstract static class PropertyIndexResolver
    {
        abstract int resolve(String pathToElement);
    }

    String defaultEncoding;

    protected CancellationTokenSource cancellationToken;

    private ItemType toItemType(MailMessage message, boolean sendRecepients, int itemType)
    {
        ItemType result = null;

        switch (itemType)
        {
            case 0:
                result = new ReplyToItemType();
                break;
            case 1:
                result = new ReplyAllToItemType();
                break;
            case 2:
                result = new MessageType();
                break;
            case 3:
                result = new ForwardItemType();
                break;
        }

        MemoryStream memoryStream = new MemoryStream();

        try
        {
            message.writeDefaultEml(memoryStream);
            result.setMimeContent(new MimeContentType());
            result.getMimeContent().setValue(IntParser.toBase64String(memoryStream.toArray()));
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }

        result.setItemClass(
                (message.attachments.size() == 1 && StringDecoder.decodeString(new byte[] {}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) &&
                        StringDecoder.decodeString(new byte[] {}).equals(message.attachments.get_Item(0).getName()) ? MapiMessage
                        .decodeRecipientList(message.attachments.get_Item(0).getRawContent()) : MapiMessage.fromMailMessage(message))
                        .getMessageClass());

        MessageType messageType = (TypeConverter.tryCast(result, MessageType.class));
        if (messageType != null)
        {
            if (message.getFrom() != null && sendRecepients)
            {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());

                // sender defaults to the From address
                if (messageType.getSender() == null)
                {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }

            if (message.getTo() != null && message.getTo().size() > 0 && sendRecepients)
            {
                messageType.setToRecipients(new EmailAddressType[message.getTo().size()]);

                for (int i = 0; i < message.getTo().size(); i++)
                {
                    messageType.getToRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
                        messageType.getToRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipients(i).setItemId(tempItem);
                    }
                }
            }

            if (message.getCC() != null && message.getCC().size() > 0 && sendRecepients)
            {
                messageType.setCcRecipients(new EmailAddressType[message.getCC().size()]);

                for (int i = 0; i < message.getCC().size(); i++)
                {
                    messageType.getCcRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipients(i).setItemId(tempItem);
                    }
                }
            }

            if (message.getBcc() != null && message.getBcc().size() > 0 && sendRecepients)
            {
                messageType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);

                for (int i = 0; i < message.getBcc().size(); i++)
                {
                    messageType.getBccRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipients(i).setItemId(tempItem);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List < com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType >
                extendedProperties = new com.aspose.email.system.collections.generic.List <
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType > ();

        for (String key : message.getHeaders().getAllKeys())
        {
            Object headerValue = message.getHeaders().getRawValue(key);

            if (TypeConverter.isInstance(headerValue, String.class))
            {
                PathToExtendedFieldType extendedFieldType = new PathToExtendedFieldType();
                extendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extendedFieldType.setPropertyName(key);
                extendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType exType =
                        new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType();
                exType.setExtendedFieldURI(extendedFieldType);
                exType.setItem((String) headerValue);

                extendedProperties.addItem(exType);
            }
        }

        for (Object key : message.getMapiProperties().getKeys())
        {
            if (TypeConverter.isInstance(key, PropertyDescriptor.class))
            {
                PropertyDescriptor pd = (PropertyDescriptor) key;
                extendedProperties.addItem(createExtendedProperty(pd, message.getMapiProperties().get_Item(pd)));
            }
        }

        if (extendedProperties.size() > 0)
            result.setExtendedProperty(extendedProperties.toArray(
                    new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]));

        return result;
    }

    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringFormatter.areEqual(StringFormatter.trim(folderUri), StringFormatter.empty))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folders.size() == 0)
            return;

        deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folders.size() == 0)
            return;

        StringCollection folderUris = new StringCollection();

        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            folderUris.addItem(((ExchangeFolderInfo) iterator.next()).getUri());

        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folderUris.size() == 0)
            return;

        deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}));

        if (folderUris.size() == 0)
            return;

        DeleteFolderType deleteFolder = new DeleteFolderType();
        deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);

        for (int i = 0; i < folderUris.size(); i++)
            deleteFolder.getFolderIds().add(toBaseFolderId(folderUris.get_Item(i)));

        for (ResponseMessageType msg : buildRequestContext().deleteFolder(deleteFolder).getResponseMessages().getItems())
        {
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringFormatter.format(
                        StringDecoder.decodeString(new byte[] {}),
                        new Object[] {TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType folderId)
    {
        return StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] {TypeConverter.box(Integer.valueOf(folderId.getId().length())), folderId.getId(),
                folderId.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSize(String mailbox)
    {
        MailboxFolderInfo[] boxFolderInfoRef = new MailboxFolderInfo[] {null};
        long[] sizeMetaRef = new long[] {0};
        loadFolderInfo(mailbox, boxFolderInfoRef, sizeMetaRef);

        return sizeMetaRef[0];
    }

    public long getMailboxSizeEx(String folderUri)
    {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    public long getFolderSize(String folderUri)
    {
        if (folderUri == null)
        {
            folderUri = getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo node = getFolderInfo(folderUri);
        long total = node.getSize();
        Iterator iterator = listSubFolders(node.getUri()).iterator();
        while (iterator.hasNext())
        {
            total += getFolderSize(((ExchangeFolderInfo) iterator.next()).getUri());
        }
        return total;
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType emailAddress, String nameHint)
    {
        return toMailAddresses(emailAddress != null ? new EmailAddressType[] {emailAddress} : null, nameHint);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddreses, String nameHint)
    {
        MailAddressCollection addresses = new MailAddressCollection();

        if (emailAddreses == null || emailAddreses.length == 0)
        {
            if (nameHint != null)
                addresses.addMailAddress(new MailAddress(StringDecoder.decodeString(new byte[0]), nameHint, true));
            return addresses;
        }

        for (int i = 0; i < emailAddreses.length; i++)
            addresses.addMailAddress(new MailAddress(emailAddreses[i].getEmailAddress(), emailAddreses[i].getName(),
                    true));

        return addresses;
    }

    private MutableMessageInfo toItemInfo(ItemType item, Iterable<PropertyDescriptor> customProperties)
    {
        MutableMessageInfo result = new MutableMessageInfo();

        // internet headers first
        if (item.getInternetMessageHeaders() != null)
        {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
            {
                if (StringFormatter.compareEquals(
                        StringDecoder.decodeString(new byte[] {}),
                        header.getHeaderName(), EncodingUtils.getSupportedVersion()))
                    result.envelope.setSubject(header.getValue());
            }
        }

        if (StringFormatter.isNullOrEmpty(result.envelope.getSubject()))
            result.envelope.setSubject(item.getSubject());

        MessageType message = TypeConverter.tryCast(item, MessageType.class);
        PostItemType post = TypeConverter.tryCast(item, PostItemType.class);

        result.setId(TypeConverter.isInstance(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        result.setChangeKey(item.getItemId().getChangeKey());

        result.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());

        result.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
        result.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime())
                : DateTime.MinValue.Clone());

        if (TypeConverter.isInstance(item, TaskType.class))
            result.setItemType(3);
        else if (TypeConverter.isInstance(item, CalendarItemType.class))
            result.setItemType(2);
        else if (TypeConverter.isInstance(item, MessageType.class))
            result.setItemType(1);
        else if (TypeConverter.isInstance(item, PostItemType.class))
            result.setItemType(4);
        else if (TypeConverter.isInstance(item, ContactItemType.class))
            result.setItemType(5);
        else
            result.setItemType(0);

        // Fill the message-level properties
        if (message != null)
        {
            if (message.getFrom() != null)
                result.envelope.setFrom(
                        new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));

            result.envelope.setCC(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
            result.envelope.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
            result.envelope.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null && message.getSender().getItem() != null)
            {
                result.envelope.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), (String) null)));
            }

            result.envelope.setDate(
                message.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeSent())
                            : DateTime.MinValue.Clone());
            result.setReceivedTime(
                message.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeReceived())
                            : DateTime.MinValue.Clone());
            result.envelope.setMessageId(message.getInternetMessageId());
            result.setRead(message.isRead());
            result.setSubmitted(message.isSubmitted());
            result.setDraft(message.isDraft());
            result.setFromMe(message.isFromMe());
            result.setResend(message.isResend());
            result.setUnmodified(message.isUnmodified());
        }
        else if (post != null)
        {
            if (post.getFrom() != null && post.getFrom().getItem() != null)
                result.envelope.setFrom(
                        new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));

            result.envelope.setCC(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), post.getDisplayCc()));
            result.envelope.setTo(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), post.getDisplayTo()));

            result.envelope.setDate(DateTimeConverter.toDateTime((post.getDateTimeSent())));
            result.envelope.setMessageId(post.getInternetMessageId());

            result.setRead(post.isRead());
            result.setSubmitted(post.isSubmitted());
            result.setDraft(post.isDraft());
            result.setFromMe(post.isFromMe());
            result.setResend(post.isResend());
            result.setUnmodified(post.isUnmodified());
        }

        // Fill custom properties
        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
        {
            for (ExtendedPropertyType exProp : item.getExtendedProperty())
            {
                PropertyDescriptor descriptor = toPropertyDescriptor(exProp.getExtendedFieldURI());
                Object value = parseValue(descriptor, exProp.getItem(), defaultEncoding);
                result.getProperties().addItem(descriptor, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] attRef = new ExchangeAttachmentInfo[] {null};
                boolean hasAttachment = fillAttachmentInfo(attachment, attRef);
                ExchangeAttachmentInfo attMeta = attRef[0];

                if (hasAttachment)
                    result.getAttachments().addItem(attMeta);
            }
        }

        return result;
    }

    private static boolean fillAttachmentInfo(AttachmentType fileAttachment, ExchangeAttachmentInfo[] attachmentInfoRef)
    {
        if (fileAttachment == null)
        {
            attachmentInfoRef[0] = null;
            return false;
        }
        else
        {
            attachmentInfoRef[0] = new ExchangeAttachmentInfo();
            attachmentInfoRef[0].id = fileAttachment.getAttachmentId().getId();
            attachmentInfoRef[0].name = fileAttachment.getName();

            if (fileAttachment.getSizeSpecified())
                attachmentInfoRef[0].size = fileAttachment.getSize();

            return true;
        }
    }

    public int getExchangeType()
    {
        switch (toRequestServerVersion(getServerVersion2()).getVersion())
        {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
        }

        throw new AsposeException(StringDecoder.decodeString(new byte[] {}));
    }

    public int getServerVersion()
    {
        return getExchangeType();
    }

    public String getVersionInfo()
    {
        if (getServerVersion2() == null)
            getMailboxInfo();

        return formatVersion(getServerVersion2());
    }
}
