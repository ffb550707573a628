package com.aspose.email;
import com.aspose.email.internal.paths.FolderPath;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.internal.types.TypeChecker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public final class ImapClient extends CredentialsByHostClient {

    // -------------------- PST Restore --------------------

    private void restoreAll(ImapSession session, PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapFolderInfo[] targetFolder = new ImapFolderInfo[1];
        targetFolder[0] = session.getSelectedFolder();
        try {
            for (FolderInfo folderInfo : pst.getRootFolder().getSubFolders()) {
                if (!StringFormatter.equalsWith(folderInfo.getDisplayName(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                    restoreFolder(session, pst, folderInfo, null, options);
                }
            }
        } finally {
            // Reselect the folder that was selected before the restore
            if (targetFolder[0] != null) {
                selectFolderInternal(session, targetFolder[0].getName());
            }
        }
    }

    IAsyncResult beginRestoreFromStream(Stream pstStream, int options, AsyncCallback callback, Object state) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionManager().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation r) {
                PersonalStorage pst = PersonalStorage.open(pstStream, false);
                try {
                    restoreAll(session[0], pst, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, int options, AsyncCallback callback, Object state) {
        return beginRestoreFromStream(Stream.fromJava(pstStream), options, callback, state);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options) {
        return this.beginRestore(pst, options, null, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options, AsyncCallback callback) {
        return this.beginRestore(pst, options, callback, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, int options,
                                     AsyncCallback callback, Object state) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionManager().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation r) {
                restoreAll(session[0], pst, options);
            }
        };

        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(fileName, folders, options, null, null);
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options,
                                     AsyncCallback callback) {
        return this.beginRestore(fileName, folders, options, callback, null);
    }

    /**
     * Begins restoring the given folders from a specified container stored on the local disk.
     *
     */
    public IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int options,
                                     AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionManager().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation r) {
                PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
                try {
                    restoreFolders(session[0], pst, folders, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStream(Stream pstStream, ImapFolderInfoCollection folders, int options) {
        return this.beginRestoreFoldersFromStreamWithState(pstStream, folders, options, null, null);
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = this.beginRestoreFoldersFromStream(tempStream, folders, options);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStreamWithCallback(Stream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {

        return this.beginRestoreFoldersFromStreamWithState(pstStream, folders, options, callback, null);
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = beginRestoreFoldersFromStreamWithCallback(tempStream, folders, options, callback);
        return result;
    }

    IAsyncResult beginRestoreFoldersFromStreamWithState(Stream pstStream, ImapFolderInfoCollection folders, int options,
                   AsyncCallback callback, Object state) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionManager().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation r) {
                PersonalStorage pst = PersonalStorage.open(pstStream, false);
                try {
                    restoreFolders(session[0], pst, folders, options);
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                }
            }
        };

        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    public IAsyncResult beginRestore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options, AsyncCallback callback, Object state) {

        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        IAsyncResult result = beginRestoreFoldersFromStreamWithState(tempStream, folders, options, callback, state);
        return result;
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        return this.beginRestore(pst, folders, options, null, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
        return this.beginRestore(pst, folders, options, callback, null);
    }

    public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders,
                                     int options, AsyncCallback callback, Object state) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        final ImapSession[] session = new ImapSession[1];
        session[0] = ((ImapSession) (getSessionManager().getDefaultSession()));

        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation r) {
                if (folders.size() == 0) {
                    return;
                }

                restoreFolders(session[0], pst, folders, options);
            }
        };

        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], handler);
        IAsyncResult result = operation.begin(callback, state);
        return result;
    }

    /**
     * Ends a pending asynchronous operation.
     *
     */
    public void endRestore(IAsyncResult asyncResult) {
        if (TypeChecker.isInstanceOf(asyncResult, ImapAsyncOperation.class)) {
            ((ImapAsyncOperation) asyncResult).end();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    // -------------------- PST Restore --------------------
    /**
     * Restores the contents of a specified container stored on the local disk.
     *
     */
    public void restore(IConnection connection, String fileName, int options) {

        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFromStreamOnConnection(IConnection connection, Stream pstStream, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the contents of a container read from the stream.
     *
     */
    public void restore(IConnection connection, java.io.InputStream pstStream, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFromStreamOnConnection(connection, tempStream, options);
    }

    /**
     * Restores the contents of the given container.
     *
     */
    public void restore(IConnection connection, PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        restoreAll(session, pst, options);
    }

    /**
     * Restores the given folders from a specified container stored on the local disk.
     *
     */
    public void restore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFoldersFromStreamOnConnection(IConnection connection, Stream pstStream, ImapFolderInfoCollection folders, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the given folders from a container read from the stream.
     *
     */
    public void restore(IConnection connection, java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFoldersFromStreamOnConnection(connection, tempStream, folders, options);
    }

    /**
     * Restores the given folders from the given container.
     *
     */
    public void restore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }

        ImapSession session = ((ImapSession) (getSessionManager().getSession(connection)));
        this.restoreFolders(session, pst, folders, options);
    }

    /**
     * Restores the contents of a specified container stored on the local disk.
     *
     */
    public void restore(String fileName, int options) {

        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFromStream(Stream pstStream, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreAll(session, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores the contents of a container read from the stream.
     *
     */
    public void restore(java.io.InputStream pstStream, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFromStream(tempStream, options);
    }

    /**
     * Restores the contents of the given container.
     *
     */
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        this.restoreAll(session, pst, options);
    }

    /**
     * Restores the given folders from a specified container stored on the local disk.
     *
     */
    public void restore(String fileName, ImapFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    void restoreFoldersFromStream(Stream pstStream, ImapFolderInfoCollection folders, int options) {
        if (pstStream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!pstStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restoreFolders(session, pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    public void restore(java.io.InputStream pstStream, ImapFolderInfoCollection folders, int options) {
        Stream tempStream = null;
        tempStream = Stream.fromJava(pstStream);
        restoreFoldersFromStream(tempStream, folders, options);
    }

    /**
     * Restores the given folders from the given container.
     *
     */
    public void restore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        ImapSession session = ((ImapSession) (getSessionManager().getDefaultSession()));
        this.restoreFolders(session, pst, folders, options);
    }

    private void restoreFolders(ImapSession session, PersonalStorage pst,
                   ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (session == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }

        final ImapFolderInfo[] targetFolder = new ImapFolderInfo[1];
        targetFolder[0] = session.getSelectedFolder();
        try {
            for (ImapFolderInfo folderInfo : folders) {
                restoreMatchingFolder(session, pst, folderInfo, options);
            }
        } finally {
            if (targetFolder[0] != null) {
                selectFolderInternal(session, targetFolder[0].getName());
            }
        }
    }

    private void restoreFolder(ImapSession session, PersonalStorage pst,
                   FolderInfo sourceFolder, ImapFolderInfo targetFolder,
                   int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (sourceFolder == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String targetName = null;
        if (targetFolder == null) {
            targetName = StringFormatter.EMPTY;
        } else {
            targetName = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{targetFolder.getName(), targetFolder.getPath()});
        }

        ImapFolderInfo targetFolderDest = fetchFirstFolder(session, targetName, sourceFolder.getDisplayName());

        if (targetFolderDest == null) {
            String folderNameToCreate = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{targetName, sourceFolder.getDisplayName()});
            createFolderInternal(session, folderNameToCreate);
            targetFolderDest = fetchFirstFolder(session, targetName, sourceFolder.getDisplayName());
        }

        this.restoreFolderContents(session, pst, sourceFolder, targetFolderDest, options, true);
    }

    private void restoreFolderContents(ImapSession session, PersonalStorage pst,
                   FolderInfo sourceFolder, ImapFolderInfo targetFolder,
                   int options, boolean restoreSubfolders) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (sourceFolder == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        //Get Sub Folders.
        FolderInfoCollection subFolders = sourceFolder.getSubFolders();

        // Option flag 2: reconcile the server subfolders with the source subfolders
        if ((options & 2) == 2) {
            ImapFolderInfoCollection dstFolders = fetchFolders(session, targetFolder.getName(), false);
            deleteUnmatchedFolders(session, subFolders, dstFolders, targetFolder.getName());
        }

        // Restore subfolders when the caller asks for it or option flag 1 is set
        if (restoreSubfolders
                || ((options & 1) == 1)) {
            for (FolderInfo subFolder : subFolders) {
                restoreFolder(session, pst, subFolder, targetFolder, options);
            }
        }

        Iterable<MessageInfo> enumerable = sourceFolder.getContents();

        // Select mailbox
        selectFolderInternal(session, (targetFolder.getName()));

        // Get IMAP message list
        Iterable<ImapMessageInfo> messages = listMessagesRecursive(session, null, false, null);

        // Iterate through each MessageInfo object
        boolean unchanged;
        com.aspose.email.system.collections.generic.List<IAsyncResult> pendingAppends =
                new com.aspose.email.system.collections.generic.List<IAsyncResult>();
        for (MessageInfo message : enumerable) {
            unchanged = false;

            MapiMessage msg = pst.extractMessage(message);

            // check if message already exists on Imap Server or not
            for (ImapMessageInfo imapMsg : messages) {
                if (StringFormatter.areEqual(imapMsg.getSubject(), msg.getSubject())
                        && (DateTime.op_Equality(imapMsg.getInternalDate().toUniversalTime(), msg.getMessageDate().toUniversalTime())
                        || DateTime.op_Equality(imapMsg.getInternalDate(), DateTime.MinValue))) {
                    // MessageInfo already exists on Server with the same Creation Date
                    unchanged = true;
                    break;
                }
            }

            // Append MessageInfo only if it is not found on Imap Server
            if (!unchanged) {
                MessageConverter converter = MessageConverter.getInstance();
                ElementConverter elemConverter = converter.findProvider(msg.getMessageClass());
                MailMessage mailMsg = elemConverter.convert(msg);
                // Append message to IMAP folder
                IAsyncResult result = startAppendMessage(session, targetFolder.getName(), mailMsg, null, null);
                pendingAppends.addItem(result);
            }
        }

        for (IAsyncResult result : pendingAppends) {
            endAppendMessage(result);
        }

        // Option flag 4: delete server messages that are missing from the source
        if ((options & 4) == 4) {
            // Delete messages
            com.aspose.email.system.collections.generic.List<IAsyncResult> delResults =
                    new com.aspose.email.system.collections.generic.List<IAsyncResult>();
            for (ImapMessageInfo imapMsg : messages) {
                unchanged = false;

                for (MessageInfo message : enumerable) {
                    MapiMessage msg = pst.extractMessage(message);
                    // check if message already exists on Imap Server or not
                    if (StringFormatter.areEqual(imapMsg.getSubject(), msg.getSubject())
                            && (DateTime.op_Equality(imapMsg.getInternalDate().toUniversalTime(), msg.getMessageDate().toUniversalTime())
                            || DateTime.op_Equality(imapMsg.getInternalDate(), DateTime.MinValue))) {
                        // MessageInfo already exists on Server with the same Creation Date
                        unchanged = true;
                        break;
                    }
                }

                if (!unchanged) {
                    delResults.addItem(markMessageDeleted(session, imapMsg.getUniqueId()));
                }
            }
            for (IAsyncResult asyncResult : delResults) {
                endDeleteMessage(asyncResult);
            }
        }
    }

    private void restoreMatchingFolder(ImapSession session, PersonalStorage pst, ImapFolderInfo targetFolder, int options) {
        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        String sourceName = null;
        if (StringFormatter.isNullOrEmpty(targetFolder.getPath())) {
            sourceName = StringDecoder.decodeString(new byte[]{});
        } else {
            sourceName = targetFolder.getPath();
        }

        String[] paths = FolderPath.split(targetFolder.getName(), sourceName);
        FolderInfo targetFolderInfo = pst.getRootFolder();
        //Navigate through the source PST folders by using destination file hierarchy so we can skip folders that don't exist in PST
        for (String displayName : paths) {
            targetFolderInfo = targetFolderInfo.getSubFolder(displayName);
            if (targetFolderInfo == null) {
                return;
            }
        }
        restoreFolderContents(session, pst, targetFolderInfo, targetFolder, options, false);
    }
}
