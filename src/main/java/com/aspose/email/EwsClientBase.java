package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import javax.xml.bind.JAXBElement;

/// <summary>
/// Implements base client for EWS protocol.
/// </summary>
class EwsClientBase extends ExchangeClientBase3 implements IEWSClient {
    /**
     * Initializes new instance of the <see cref="EwsClientBase"/> class.
     *
     * @param url                       Service URL.
     * @param credentials               Credentials used for connection.
     * @param webProxy                  Proxy credentials.
     * @param useSlashAsFolderSeparator Specifies what to use as folder separator.
     * @param defaultMailbox            Default mailbox.
     * @param serverVersionInfo         Server version info.
     */
    public EwsClientBase(String url, ICredentials credentials, WebProxy webProxy,
                         boolean useSlashAsFolderSeparator, String defaultMailbox,
                         ServerVersionInfo serverVersionInfo, EwsContext ewsContext) {
        super(url, credentials, webProxy, useSlashAsFolderSeparator, defaultMailbox, serverVersionInfo, ewsContext);
    }

    /// <summary>
    /// Marks the given messages as junk or not junk.
    /// </summary>
    /// <param name="isJunk">If the message should be marked as Junk or not.</param>
    /// <param name="messageUriEn">List of message uri to mark.</param>
    /// <returns>List of messages that were moved.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    /// <summary>
    /// Marks the given messages as junk or not junk.
    /// </summary>
    /// <param name="isJunk">If the message should be marked as Junk or not.</param>
    /// <param name="moveItem">Move item or not.</param>
    /// <param name="messageUriEn">List of message uri to mark.</param>
    /// <returns>List of messages that were moved.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    /// <summary>
    /// Marks the given messages as junk or not junk.
    /// </summary>
    /// <param name="isJunk">If the message should be marked as Junk or not.</param>
    /// <param name="messageUriEn">List of message uri to mark.</param>
    /// <returns>List of messages that were moved.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    /// <summary>
    /// Marks the given messages as junk or not junk.
    /// </summary>
    /// <param name="isJunk">If the message should be marked as Junk or not.</param>
    /// <param name="moveItem">Move item or not.</param>
    /// <param name="messageUriEn">List of message uri to mark.</param>
    /// <returns>List of messages that were moved.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem,
                               Iterable<String> messageUriEn) {
        String[][] movedMessageIds = {null};
        String[][] failedMessageIds = {null};
        String[][] errorMessages = {null};
        markAsJunk(isJunk, moveItem, messageUriEn, movedMessageIds, failedMessageIds, errorMessages);
        String[] movedMessageIds_ = movedMessageIds[0];
        String[] errorMessages_ = errorMessages[0];
        if (errorMessages_.length != 0) {
            com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator();
            sb.append(StringDecoder.decode(new byte[]{}));
            for (String error : errorMessages_) {
                sb.append(error);
            }

            throw new ExchangeException(sb.toString());
        }

        return movedMessageIds_;
    }

    /// <summary>
    /// Marks the given messages as junk or not junk.
    /// </summary>
    /// <param name="isJunk">If the message should be marked as Junk or not.</param>
    /// <param name="moveItem">Move item or not.</param>
    /// <param name="messageUriEn">List of message uri to mark.</param>
    /// <param name="movedMessageIds">List of messages that were moved.</param>
    /// <param name="failedMessageIds">List of messages for which move action failed.</param>
    /// <param name="errorMessages">List of error messages.</param>
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][]
            movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        if (messageUriEn == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        List<String> msgIds=new List<String>();
        for(String j:messageUriEn)
        {
            msgIds.add(j);
        }
        if (msgIds.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Construct the request
        MarkAsJunkType request = new MarkAsJunkType();
        request.setIsJunk(isJunk);
        request.setMoveItem(moveItem);

        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        for (String messageUri : msgIds) {
            ItemIdType itemIdType = new ItemIdType();
            itemIdType.setId(messageUri);
            request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemIdType);
        }

        // Make the request
        MarkAsJunkResponseType response = getService().markAsJunk(request);

        // Process the response. 
        List<String> movedIds = new List<String>();
        List<String> failedIds = new List<String>();
        List<String> errorMessagesBuf = new List<String>();
        int index = 0;

        for (JAXBElement element : response.getResponseMessages().
                getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType responseMessage =
                    (MarkAsJunkResponseMessageType) element.getValue();
            // the response messages come in the order of the request's items
            String id = msgIds.get_Item(index++);

            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                // Handle the failure. 
                failedIds.addItem(id);
                errorMessagesBuf.addItem(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{id, com.aspose.email.internal.conversion.TypeConverter.convert(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                continue;
            }

            // Handle the success. 
            if (responseMessage.getMovedItemId() != null) {
                movedIds.addItem(responseMessage.getMovedItemId().getId());
            }
        }

        movedMessageIds[0] = new String[movedIds.size()];
        movedIds.copyTo(movedMessageIds[0]);

        failedMessageIds[0] = new String[failedIds.size()];
        failedIds.copyTo(failedMessageIds[0]);

        errorMessages[0] = new String[errorMessagesBuf.size()];
        errorMessagesBuf.copyTo(errorMessages[0]);
    }

    /// <summary>
    /// Marks all items in inbox as read.
    /// </summary>
    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /// <summary>
    /// Marks all items in inbox as unread.
    /// </summary>
    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /// <summary>
    /// Marks all items in given folder(s) as read.
    /// </summary>
    /// <param name="folderIds">Folder Ids.</param>
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in given folder(s) as unread.
    /// </summary>
    /// <param name="folderIds">Folder Ids.</param>
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in given folder(s) as read.
    /// </summary>
    /// <param name="folderIds">Folder Ids.</param>
    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    /// <summary>
    /// Marks all items in given folder(s) as unread.
    /// </summary>
    /// <param name="folderIds">Folder Ids.</param>
    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    /// <summary>
    /// Marks all items in given folder as read or unread
    /// </summary>
    /// <param name="read">Mark all items as read or unread.</param>
    /// <param name="folderIds">Folder Uris.</param>
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in given folder as read or unread
    /// </summary>
    /// <param name="read">Mark all items as read or unread.</param>
    /// <param name="suppressReadReceipts">if set to <c>true</c> [suppress read receipts].</param>
    /// <param name="folderIds">Folder Uris.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in given folder as read or unread
    /// </summary>
    /// <param name="read">Mark all items as read or unread.</param>
    /// <param name="suppressReadReceipts">if set to <c>true</c> [suppress read receipts].</param>
    /// <param name="folderIds">Folder Uris.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts,
                             Iterable<String> folderIds) {
        if (folderIds == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        List<String> ids=new List<String>();
        for(String j:folderIds)
        {
            ids.add(j);
        }
        if (ids.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Construct the request
        MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();
        request.setSuppressReadReceipts(suppressReadReceipts);
        request.setReadFlag(read);
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (String folderId : ids) {
            request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderId));
        }

        // Make the request
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().markAllItemsAsRead(request)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                .get(0)).getValue();

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeConverter.convert(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
    }

    /**
     * Creates a new folder.
     *
     * @param parentFolderId Parent folder Id.
     * @param displayName    Name of the folder to create.
     * @param permissions    Permission set for created folder.
     * @param folderClass    Folder class.
     * @return Info about newly created folder.
     */
    @Override
    ExchangeFolderInfo createFolderInParent(BaseFolderIdType parentFolderId, String displayName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(displayName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        TargetFolderIdType targetFolder = new TargetFolderIdType();
        targetFolder.setFolderId((FolderIdType) parentFolderId);

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));

        boolean createFolderPath = false;
        String[] folderPaths = com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.replace(displayName,
                StringDecoder.decode(new byte[]{}), encodedDefault), new String[]{encodedDefault}, 1);
        if (getUseSlashAsFolderSeparator()) {
            if (folderPaths.length != 1) {
                createFolderPath = true;
            }
        }

        if (!createFolderPath) {
            FolderType createFolder = new FolderType();

            if (extendedProperties.size() > 0) {
                createFolder.getExtendedProperty().addAll(extendedProperties);
            }

            createFolder.setDisplayName(displayName);

            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderClass)) {
                createFolder.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0) {
                createFolder.setPermissionSet(new PermissionSetType());
                createFolder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    createFolder.getPermissionSet().getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }

            // Construct the request
            CreateFolderType request = new CreateFolderType();
            request.setFolders(new NonEmptyArrayOfFoldersType());
            request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(createFolder);
            request.setParentFolderId(targetFolder);

            // Make the request
            FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType) ((JAXBElement) getService().createFolder(request)
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                    .get(0)).getValue();
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
            }

            if (responseMessage.getFolders() != null && responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0) {
                return toFolderInfo(responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
            }

            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            // Construct the request 
            CreateFolderPathType request = new CreateFolderPathType();
            request.setParentFolderId(targetFolder);
            request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            PermissionSetType permissionSet = null;
            if (permissions != null && permissions.size() > 0) {
                permissionSet = new PermissionSetType();
                permissionSet.setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    permissionSet.getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }

            int folderIndex = 0;
            for (String folderPath : folderPaths) {
                FolderType createFolder = new FolderType();
                createFolder.setDisplayName(folderPath);
                createFolder.setPermissionSet(permissionSet);

                if (extendedProperties.size() > 0) {
                    createFolder.getExtendedProperty().addAll(extendedProperties);
                }

                request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(createFolder);
            }

            // Make the request 
            CreateFolderPathResponseType response = getService().createFolderPath(request);


            ExchangeFolderInfo folderInfo = null;
            for (JAXBElement element : response.getResponseMessages().
                    getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {

                // Check the response messages for success. 
                FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType) element.getValue();
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
                }

                // Iterate through the folders and return the folderInfo.
                if (responseMessage.getFolders() == null ||
                        responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null ||
                        responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() <= 0) {
                    continue;
                }

                folderInfo = toFolderInfo(responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
            }

            return folderInfo;
        }
    }

}
