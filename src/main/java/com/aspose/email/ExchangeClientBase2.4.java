package com.aspose.email;
import com.aspose.email.internal.lang.IntParser;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

abstract class ExchangeClientBase2 extends EWSClient {

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    abstract static class PropertyIndexResolver {
        abstract int resolve(String value);
    }

    private Dictionary<String, Attachment> loadAttachments(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos) {
        if (attachmentIds == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        if (attachmentIds.length < 1) {
            return new Dictionary<String, Attachment>();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();

        for (ResponseMessageType msg : response.getResponseMessages().getItems()) {
            if (msg.getResponseClass() == ResponseClassType.SUCCESS
                    && TypeConverter.isInstanceOf(msg, AttachmentInfoResponseMessageType.class)) {
                for (AttachmentType attachmentItem : ((AttachmentInfoResponseMessageType) msg).getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (attachmentItem != null) {
                        final String[] attachmentIdOut = new String[]{null};
                        Attachment att = createAttachment(attachmentItem, skipContactPhotos, attachmentIdOut);
                        String key = attachmentIdOut[0];

                        if (att != null && !result.containsKey(key)) {
                            result.addItem(key, att);
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment createAttachment(AttachmentType attachment, boolean skipContactPhotos, final String[] attachmentIdOut) {
        if (attachment == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        attachmentIdOut[0] = null;

        MemoryStream contentStream = new MemoryStream();
        ContentType contentType = StringFormatter.isNullOrEmpty(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());

        if (TypeConverter.isInstanceOf(attachment, FileAttachmentType.class)) {
            FileAttachmentType fileAttachment = (FileAttachmentType) attachment;

            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhotos) {
                return null;
            }

            if (fileAttachment.getContent() != null) {
                contentStream = new MemoryStream(fileAttachment.getContent());
            }
        } else if (TypeConverter.isInstanceOf(attachment, ItemAttachmentType.class)) {
            ItemType item = ((ItemAttachmentType) attachment).getItem();

            if (item.getMimeContent() != null) {
                contentStream = new MemoryStream(IntParser.fromBase64(item.getMimeContent().getValue()));
            }

            if (TypeConverter.isInstanceOf(item, MessageType.class)) {
                contentType = new ContentType(bcx.a(new byte[]{}));

                if (item.getMimeContent() != null && !StringFormatter.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringFormatter.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringFormatter.format(bcx.a(new byte[]{}), new Object[]{StringFormatter.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        attachmentIdOut[0] = attachment.getAttachmentId().getId();
        return new Attachment(contentStream, contentType, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
    }

    public void loadContactPhotos(ContactPhoto... photos) {
        if (photos == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        if (photos.length == 0) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto contactPhoto : photos) {
            RequestAttachmentIdType photoAttachment = new RequestAttachmentIdType();
            photoAttachment.setId(contactPhoto.getId().getEWSId());
            ids.addItem(photoAttachment);
        }

        RequestAttachmentIdType[] photoAttachments = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (photoAttachments.length < 1) {
            return;
        }

        Dictionary<String, Attachment> atts = loadAttachments(photoAttachments, false);
        for (KeyValuePair<String, Attachment> att : atts) {
            for (ContactPhoto photo : photos) {
                if (StringFormatter.areEqual(att.getKey(), photo.getId().getEWSId())) {
                    photo.setPhotoData(((MemoryStream) att.getValue().getStream()).toArray());
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri) {
        setPublicFolderEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri) {
        setPublicFolderEnabled(folderUri, false);
    }

    private void setPublicFolderEnabled(String folderUri, boolean enabled) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        PathToExtendedFieldType extendedFieldPath1 = new PathToExtendedFieldType();
        extendedFieldPath1.setPropertyTag(bcx.a(new byte[]{}));
        extendedFieldPath1.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType pathSetter1 = new ExtendedPropertyType();
        pathSetter1.setExtendedFieldURI(extendedFieldPath1);
        pathSetter1.setItem(enabled ? bcx.a(new byte[]{}) : bcx.a(new byte[]{}));
        FolderType valueSetter1 = new FolderType();
        valueSetter1.setExtendedProperty(new ExtendedPropertyType[]{pathSetter1});
        SetFolderFieldType setter1 = new SetFolderFieldType();
        setter1.setItem(extendedFieldPath1);
        setter1.setItem1(valueSetter1);

        PathToExtendedFieldType extendedFieldPath2 = new PathToExtendedFieldType();
        extendedFieldPath2.setPropertyTag(bcx.a(new byte[]{}));
        extendedFieldPath2.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType pathSetter2 = new ExtendedPropertyType();
        pathSetter2.setExtendedFieldURI(extendedFieldPath2);
        pathSetter2.setItem(enabled ? bcx.a(new byte[]{}) : bcx.a(new byte[]{}));
        FolderType valueSetter2 = new FolderType();
        valueSetter2.setExtendedProperty(new ExtendedPropertyType[]{pathSetter2});
        SetFolderFieldType setter2 = new SetFolderFieldType();
        setter2.setItem(extendedFieldPath2);
        setter2.setItem1(valueSetter2);

        FolderChangeType folderChange = new FolderChangeType();
        folderChange.setItem(toBaseFolderId(folderUri));
        folderChange.setUpdates(new FolderChangeDescriptionType[]{setter2, setter1});
        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{folderChange});
        UpdateFolderResponseType response = buildRequestContext().updateFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    public ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        GetFolderType request;
        request = new GetFolderType();
        request.setFolderIds(new BaseFolderIdType[]{toBaseFolderId(folderUri)});
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildRequestContext().getFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        return toExchangeFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    public void impersonateUser(int type, String value) {
        ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());

        switch (type) {
            case 0:
                impersonation.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                impersonation.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                impersonation.getConnectingSID().setSID(value);
                break;
            case 3:
                impersonation.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(bcx.a(new byte[]{}));
        }

        setImpersonation(impersonation);
    }

    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType) null);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegateSmtpAddress The SMTP address of the user being given delegate access.
     * @param permissionLevel The level of permissions that is granted to the user.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringFormatter.isNullOrEmpty(delegateSmtpAddress)) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegateUser The user being given delegate access.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        delegateAccess(users, mailbox);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegates The users being given delegate access.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegates, String mailbox) {
        if (delegates == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailbox)) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        if (delegates.size() == 0) {
            return;
        }

        if (buildRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[0]));
        }

        AddDelegateType request = new AddDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUserType[delegates.size()]);
        for (int i = 0; i < delegates.size(); i++) {
            request.getDelegateUsers().add(toDelegateUserType(delegates.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildRequestContext().addDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     * Lists the delegates.
     *
     * @param mailbox The mailbox whose delegates are listed; must not be empty.
     * @return The delegate list.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (StringFormatter.isNullOrEmpty(mailbox)) {
            throw new ArgumentException(bcx.a(new byte[]{}));
        }

        if (buildRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[0]));
        }

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);

        if (!StringFormatter.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = buildRequestContext().getDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(bcx.a(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection list = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
            for (DelegateUserResponseMessageType responseMessage : response.getResponseMessagesArray()) {
                if (responseMessage.getDelegateUser() != null) {
                    list.addItem(toExchangeDelegateUser(responseMessage.getDelegateUser()));
                }
            }

            return list;
        }

        return list;
    }

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType value) {
        if (value == null) {
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        }

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        if (value.getUserId() != null) {
            user.setUserInfo(toExchangeFolderUserInfo(value.getUserId()));
        }

        if (value.getDelegatePermissions() != null) {
            user.setFolderPermissions(fromDelegatePermissions(value.getDelegatePermissions()));
        }

        if (value.getReceiveCopiesOfMeetingMessagesSpecified() && value.getReceiveCopiesOfMeetingMessages()) {
            user.setOptions(user.getOptions() | 1);
        }

        if (value.getViewPrivateItemsSpecified() && value.getViewPrivateItems()) {
            user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

}
