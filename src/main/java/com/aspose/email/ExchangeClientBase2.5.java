package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    static abstract class PropertyIndexResolver {
        abstract int resolve(String string);
    }

    private ExchangeDelegatePermissions fromDelegatePermissions(DelegatePermissionsType delegatePermissions) {
        if (delegatePermissions == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {
            permissions.setCalendarFolderPermissionLevel(toPermissionLevel(delegatePermissions.getCalendarFolderPermissionLevel()));
        }
        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {
            permissions.setContactsFolderPermissionLevel(toPermissionLevel(delegatePermissions.getContactsFolderPermissionLevel()));
        }
        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {
            permissions.setInboxFolderPermissionLevel(toPermissionLevel(delegatePermissions.getInboxFolderPermissionLevel()));
        }
        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {
            permissions.setJournalFolderPermissionLevel(toPermissionLevel(delegatePermissions.getJournalFolderPermissionLevel()));
        }
        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {
            permissions.setNotesFolderPermissionLevel(toPermissionLevel(delegatePermissions.getNotesFolderPermissionLevel()));
        }
        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {
            permissions.setTasksFolderPermissionLevel(toPermissionLevel(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }

    private int toPermissionLevel(DelegateFolderPermissionLevelType type) {
        switch (type) {
            case NONE:
                return 0;
            case AUTHOR:
                return 2;
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeConverter.asString(type)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUserCollection = new ExchangeDelegateUserCollection();
        delegateUserCollection.addItem(delegateUser);

        updateDelegates(delegateUserCollection, mailboxAddress);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUserCollection, String mailboxAddress) {
        if (delegateUserCollection == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailboxAddress)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (delegateUserCollection.size() == 0) {
            return;
        }


        if (buildRequestContext().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}), new Object[0]));
        }

        UpdateDelegateType updateDelegate = new UpdateDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailboxAddress)) {
            updateDelegate.setMailbox(new EmailAddressType());
            updateDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }
        updateDelegate.setDelegateUsers(new DelegateUserType[delegateUserCollection.size()]);
        for (int i = 0; i < delegateUserCollection.size(); i++) {
            updateDelegate.getDelegateUsers().add(toDelegateUser(delegateUserCollection.get_Item(i)));
        }

        //send the request to the server
        UpdateDelegateResponseMessageType response = buildRequestContext().updateDelegate(updateDelegate);

        //check if an exception occurred
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), updateDelegate.getDelegateUsersArray());
    }

    /**
     * Builds an error message in case of updating one or more delegates failed.
     *
     * @param delegateResponses List of exchange responses
     * @param requests List of delegates that were sent to the server
     */
    private void checkDelegateResponses(DelegateUserResponseMessageType[] delegateResponses,
                                        DelegateUserType[] requests) {
        StringAccumulator message = new StringAccumulator();
        if (delegateResponses != null && delegateResponses.length > 0) {
            for (int i = 0; i < delegateResponses.length; i++) {
                DelegateUserResponseMessageType response = delegateResponses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType delegate = response.getDelegateUser();
                    if (delegate == null) {
                        // No delegate in the response: take it from the list of requests.
                        delegate = requests[i];
                    }

                    // Building the identifier of the delegate (depending on what data is included in the request)
                    String userIdentifier;
                    if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getPrimarySmtpAddress())) {
                        userIdentifier = delegate.getUserId().getPrimarySmtpAddress();
                    }
                    else if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getDisplayName())) {
                        userIdentifier = delegate.getUserId().getDisplayName();
                    }
                    else if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getSID())) {
                        userIdentifier = delegate.getUserId().getSID();
                    }
                    else if (delegate.getUserId().getDistinguishedUserSpecified()) {
                        userIdentifier = delegate.getUserId().getDistinguishedUser().value();
                    }
                    else {
                        userIdentifier = StringFormatter.EMPTY;
                    }

                    message.appendLineFormat(EncodedStrings.decode(new byte[]{}),
                            new Object[]{userIdentifier, TypeConverter.asString(Integer.valueOf(i))});
                    message.appendLineFormat(EncodedStrings.decode(new byte[]{}),
                            new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        if (message.getLength() > 0) {
            throw new ExchangeException(message.toString());
        }
    }

    /**
     * Converts the instance of the {@see ExchangeDelegateUser} class to the instance of the {@see DelegateUserType} to send to the Exchange.
     * @param user An instance of the delegate to convert.
     * @return An instance of the {@see DelegateUserType} which corresponds to the given instance of the {@see ExchangeDelegateUser} class.
     */
    private DelegateUserType toDelegateUser(ExchangeDelegateUser user) {
        DelegateUserType delegateUser = new DelegateUserType();

        delegateUser.setUserId(user.getUserInfo() == null ? null : toUserIdType(user.getUserInfo()));
        delegateUser.setDelegatePermissions(user.getFolderPermissions() == null ? null :
                toDelegatePermissions(user.getFolderPermissions()));
        delegateUser.setReceiveCopiesOfMeetingMessages((user.getOptions() & 0x1) == 0x1);
        delegateUser.setViewPrivateItems((user.getOptions() & 0x2) == 0x2);

        return delegateUser;
    }

    /**
     * Converts an instance of the {@see ExchangeDelegatePermissions} class to a corresponding instance of the {@see DelegatePermissionsType} class.
     * @param permissions An instance of the {@see ExchangeDelegatePermissions} class which is to be converted.
     * @return The {@see DelegatePermissionsType} which corresponds to the specified {@see ExchangeDelegatePermissions} instance.
     */
    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions) {
        if ((permissions.getCalendarFolderPermissionLevel() == -1) &&
                (permissions.getContactsFolderPermissionLevel() == -1) &&
                (permissions.getInboxFolderPermissionLevel() == -1) &&
                (permissions.getJournalFolderPermissionLevel() == -1) &&
                (permissions.getNotesFolderPermissionLevel() == -1) &&
                (permissions.getTasksFolderPermissionLevel() == -1)) {
            return null;
        }
        DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();

        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            delegatePermissions.setCalendarFolderPermissionLevel(
                    toPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1) {
            delegatePermissions.setContactsFolderPermissionLevel(
                    toPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1) {
            delegatePermissions.setInboxFolderPermissionLevel(
                    toPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1) {
            delegatePermissions.setJournalFolderPermissionLevel(
                    toPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1) {
            delegatePermissions.setNotesFolderPermissionLevel(
                    toPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1) {
            delegatePermissions.setTasksFolderPermissionLevel(
                    toPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }
        return delegatePermissions;
    }

    /**
     * Converts an integer value which specifies the level of delegate permissions to the {@see DelegateFolderPermissionLevelType}.
     * @param level The permission level
     * @return The {@see DelegateFolderPermissionLevelType} value which corresponds to the specified integer value.
     */
    private DelegateFolderPermissionLevelType toPermissionLevelType(int level) {
        switch (level) {
            case -1: // Nothing specified. Defaulting to 0.
            case 0:
                return DelegateFolderPermissionLevelType.NONE;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            default:
                throw new AsposeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeConverter.asString(Integer.valueOf(level))}));
        }
    }

    public void closeAccess(String delegateMailboxAddress, String mailboxAddress) {
        if (StringFormatter.isNullOrEmpty(delegateMailboxAddress)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateMailboxAddress);

        this.closeAccess(userInfo, mailboxAddress);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailboxAddress) {
        if (userInfo == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);

        this.closeAccess(delegateUser, mailboxAddress);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUserCollection = new ExchangeDelegateUserCollection();
        delegateUserCollection.addItem(delegateUser);

        this.closeAccess(delegateUserCollection, mailboxAddress);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUserCollection, String mailboxAddress) {
        if (delegateUserCollection == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailboxAddress)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (delegateUserCollection.size() == 0) {
            return;
        }


        if (buildRequestContext().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}), new Object[0]));
        }

        RemoveDelegateType removeDelegate = new RemoveDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailboxAddress)) {
            removeDelegate.setMailbox(new EmailAddressType());
            removeDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }

        removeDelegate.setUserIds(new UserIdType[delegateUserCollection.size()]);
        for (int i = 0; i < delegateUserCollection.size(); i++) {
            removeDelegate.getUserIds().add(toUserIdType(delegateUserCollection.get_Item(i).getUserInfo()));
        }

        //send the request to the server
        RemoveDelegateResponseMessageType response = buildRequestContext().removeDelegate(removeDelegate);

        //check if an exception occurred
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()}));
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, String filePath, int backupOptions) {
        if (StringFormatter.isNullOrEmpty(filePath)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        //create a .pst file
        PersonalStorage pst = PersonalStorage.create(filePath, 0);

        try {
            backupFolders(folders, pst, backupOptions);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int backupOptions) {
        if (folders == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (folders.size() == 0) {
            return;
        }

        //copy each of the folders
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), pst, null, backupOptions);
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, OutputStream file, int backupOptions) {
        StreamCallbackHelper.invoke(new StreamCallback(file) {
            @Override
            public void process(Stream stream) {
                ExchangeClientBase2.this.backupFoldersToStream(folders, stream, backupOptions);
            }
        });
    }

    public void backupFoldersToStream(ExchangeFolderInfoCollection folders, Stream file, int backupOptions) {
        if (folders == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (file == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (!file.canWrite()) {
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        //create a .pst file
        PersonalStorage pst = PersonalStorage.createWithVersion(file, 0);

        try {
            backupFolders(folders, pst, backupOptions);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage pst, FolderInfo pstFolder, int backupOptions) {
        if (folderInfo == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        //create folders
        StringCollection paths4Create = new StringCollection();
        FolderInfo folder;
        if(pstFolder == null) {
            //find folder path
            paths4Create.addItem(folderInfo.getDisplayName());
            ExchangeFolderInfo parentFolder = folderInfo;
            String mbxRootUri = getMailboxInfo().getRootUri();
            while (!StringFormatter.isNullOrEmpty(parentFolder.getParentUri())) {
                String parentUri = parentFolder.getParentUri();
                parentFolder = getFolderInfo(parentFolder.getParentUri());
                if (StringFormatter.areEqual(mbxRootUri, parentFolder.getUri())) {
                    break;
                }
                if (StringFormatter.areEqual(parentFolder.getUri(), parentFolder.getParentUri())) {
                    break;
                }
                if (StringFormatter.areEqual(parentUri, parentFolder.getParentUri())) {
                    break;
                }

                paths4Create.addItem(parentFolder.getDisplayName());
            }

            //create folder path
            folder = pst.getRootFolder();
            for (int i = paths4Create.size() - 1; i >= 0; i--) {
                FolderInfo tmp = folder.getSubFolder(paths4Create.get_Item(i));
                if (tmp == null) {
                    tmp = folder.addSubFolder(paths4Create.get_Item(i));
                }
                folder = tmp;
            }
        }
        else {
            folder = pstFolder.getSubFolder(folderInfo.getDisplayName());
            if (folder == null) {
                folder = pstFolder.addSubFolder(folderInfo.getDisplayName());
            }
        }

        //copy messages
        int pageSize = 100;
        ExchangeMessagePageInfo exchangeMessageInfoPage = this.listMessagesByPage(folderInfo.getUri(), pageSize);
        while (true)
        {
            //copy messages
            if (exchangeMessageInfoPage.getItems() != null && exchangeMessageInfoPage.getItems().size() > 0)
            {
                Iterator messages = fetchMessagesByInfo(exchangeMessageInfoPage.getItems()).iterator();
                while (messages.hasNext()) {
                    folder.addMessage(MapiMessage.fromMailMessage((MailMessage) messages.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }

            //check next page
            if (exchangeMessageInfoPage.getLastPage())
            {
                break;
            }

            //get next page
            int nextPageOffset = exchangeMessageInfoPage.getPageOffset() + 1;
            exchangeMessageInfoPage = this.listMessagesByPage(folderInfo.getUri(), pageSize, nextPageOffset);

        }
        //copy sub folders
        if ((backupOptions & 0x1) == 0x1) {

            Iterator subFolders = listSubFolders(folderInfo.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), pst, folder, backupOptions);

            }
        }
    }
}
