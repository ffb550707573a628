package com.aspose.email;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * Represents an IMAP client.
 * Provides ability for simultaneous access to IMAP sessions by Async methods.
 */
public final class ImapClient extends CredentialsByHostClient {
    /**
     * Initiates an asynchronous request to get mailbox messages that match a certain IMAP query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Fully qualified mailbox name.
     * @param query The query to filter fetched messages.
     * @param pageInfo The information about the page to retrieve.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessagesByPage(final IConnection connection, final String folderName, final MailQuery query, final PageInfo pageInfo, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        ItemHandler handler = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation imapAsyncOperation) {
                imapAsyncOperation.setResult(listMessagesByPage(connection, folderName, query, pageInfo));
            }
        };
        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session, handler);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Handles the end of matching asynchronous operation and gets the result.
     * 
     * @param asyncResult The IAsyncResult returned by call to BeginListMessages().
     * @return ImapPageInfo.
     */
    public ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
        ImapAsyncOperation operation = (ImapAsyncOperation) asyncResult;
        ImapPageInfo pageInfo = (ImapPageInfo) operation.waitForResult();
        return pageInfo;
    }

    /**
     * List Messages from a currently selected folder by page.
     * 
     * @param itemsPerPage Number of messages in a page.
     * @param pageOffset Page index.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
        return listMessagesByPage(null, itemsPerPage, pageOffset);
    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param connection The connection.
     * @param itemsPerPage Number of messages in a page.
     * @param pageOffset Page index.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        ImapFolderInfo folderInfo = session.getSelectedFolder();
        int startIndex = (pageOffset * itemsPerPage) + 1;
        int endIndex = (startIndex + itemsPerPage) - 1;
        if (endIndex > folderInfo.getTotalMessageCount())
            endIndex = folderInfo.getTotalMessageCount();
        ImapMessageInfoCollection itemInfoList = this.listMessageRange(session, startIndex, endIndex);
        return new ImapPageInfo(itemInfoList, session.getSelectedFolder().getTotalMessageCount(), pageOffset, session.getSelectedFolder().getTotalMessageCount() <= endIndex, itemsPerPage);

    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param connection The connection.
     * @param itemsPerPage Number of messages in a page.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
        return listMessagesByPage(connection, itemsPerPage, 0);
    }

    /**
     * List Messages in a currently selected folder by page.
     * 
     * @param itemsPerPage Number of messages in a page.
     * @return List messages by page information.
     */
    public ImapPageInfo listMessagesByPage(int itemsPerPage) {
        return listMessagesByPage(null, itemsPerPage, 0);
    }

    public ImapPageInfo listMessagesByPage(PageInfo pageInfo) {
        return listMessagesByPage(null, pageInfo);
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, PageInfo pageInfo) {
        int pageOffset = pageInfo.getPageOffset();
        int itemsPerPage = pageInfo.getItemsPerPage();
        return listMessagesByPage(connection, itemsPerPage, pageOffset);
    }

    public ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return listMessagesByPage(null, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false));
    }

    public ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return listMessagesByPage(null, folderName, query, pageInfo);
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {

        return listMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false));
    }

    public ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();
        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else
                selectWritableFolder(session, folderName);
        }
        ContentHolder[] searchTerms = buildSearchTerms(query);
        ImapSearchCommand cmd = new ImapSearchCommand(session, searchTerms);
        cmd.execute();
        List imapMessageInfoList = cmd.getSearchResults();
        int pageOffset = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
        int endIndex = pageOffset + pageInfo.getItemsPerPage();
        ImapPageInfo imapPageInfo = new ImapPageInfo(imapMessageInfoList.size(), pageInfo.getPageOffset(), endIndex >= imapMessageInfoList.size(),
                pageInfo.getItemsPerPage());
        ImapFetchCommand2 fetchCommand;
        for (int i = pageOffset; i < endIndex; i++) {
            if (i >= 0 && i < imapMessageInfoList.size()) {
                int uniqueid = (Integer) imapMessageInfoList.get_Item(i);
                fetchCommand = new ImapFetchCommand2(session, uniqueid);
                fetchCommand.execute();
                ImapMessageInfo msgInfo = fetchCommand.getMessageInfos().get_Item(0);
                if (matchesQuery(msgInfo, query))
                    imapPageInfo.getItems().add(msgInfo);
                else {
                    endIndex++;
                    pageInfo.setAbsoluteOffset(pageInfo.getAbsoluteOffset() + 1);
                }
            }
        }
        return imapPageInfo;
    }

    /**
     * Handles the end of an asynchronous folder move.
     * 
     * @param asyncResult The IAsyncResult returned by the matching begin call.
     */
    public void endMoveFolder(IAsyncResult asyncResult) {
        if (!TypeConverter.isInstance(asyncResult, ImapAsyncOperation.class))
           throw new AsposeArgumentException("Parameter is not compatible");
        ((ImapAsyncOperation) asyncResult).waitForResult();
    }

    /**
     * Moves a folder with given source name into the folder denoted with a destination name.
     * 
     * @param dstFolderName The full path to the destination folder.
     * @param srcFolderName The full path to the source folder.
     */
    public void moveFolder(String dstFolderName, String srcFolderName) {
        moveFolder(null, dstFolderName, srcFolderName);
    }

    /**
     * Moves a folder with given source name into the folder denoted with a destination name.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param dstFolderName The full path to the destination folder.
     * @param srcFolderName The full path to the source folder.
     */
    public void moveFolder(IConnection connection, String dstFolderName, String srcFolderName) {
        Iterable<ImapFolderInfo> subFolders = listFolders(connection, srcFolderName);
        String pathDelimiter = ((ImapClientConfig) TypeConverter.castTo(getSessionManager(), ImapClientConfig.class))
                .getFolderName();
        String[] folders = StringFormatter.split(srcFolderName, new String[] { pathDelimiter }, 1);
        String currentFolderName = folders[folders.length - 1];
        String newFolderName = StringFormatter.isNullOrEmpty(dstFolderName) ? currentFolderName : StringFormatter.join(new String[] {
                dstFolderName, pathDelimiter, currentFolderName });
        try {
            selectFolder(connection, newFolderName);
        } catch (RuntimeException e) {
            createFolder(connection, newFolderName);
        }
        if (subFolders != null) {
            for (ImapFolderInfo subFolder : subFolders) {
                moveFolder(connection, newFolderName, subFolder.getName());
            }
        }
        selectFolder(srcFolderName);
        ImapMessageInfoCollection msgList = listMessages(connection, srcFolderName);
        if (msgList.size() > 0) {
            moveMessages(connection, msgList, newFolderName);
        }
        deleteFolder(connection, srcFolderName);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages(null, modificationSequence, null, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages(null, modificationSequence, callback, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(null, modificationSequence, callback, state);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, long modificationSequence) {
        return beginListMessages(connection, modificationSequence, null, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback) {
        return beginListMessages(connection, modificationSequence, callback, null);
    }

    /**
     * Lists messages from the currently selected folder asynchronously.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(IConnection connection, final long modificationSequence,
                                          AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesModifiedSince(session[0], modificationSequence);
                imapAsyncOperation.setResult(result);
            }
        };
        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folder, MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(folder, query, 0, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, int maxCountOfMessages, AsyncCallback callback,
                                          Object state) {
        return beginListMessages(null, query, maxCountOfMessages, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(null, query, 0, callback, state);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, 0, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(MailQuery query, int maxCountOfMessages) {
        return beginListMessages(null, query, maxCountOfMessages, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query, int maxCountOfMessages) {
        return beginListMessages(folderName, query, maxCountOfMessages, null, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName, MailQuery query, int maxCountOfMessages,
                                          AsyncCallback callback) {
        return beginListMessages(folderName, query, maxCountOfMessages, callback, null);
    }

    /**
     * Initiates an asynchronous request to retrieve mailbox messages matching optional query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query to filter fetched messages.
     * @param maxCountOfMessages Maximum number of messages.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, final MailQuery query, final int maxCountOfMessages,
                                          AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionManager().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation imapAsyncOperation) {
                ImapMessageInfoCollection result = loadMessages(session[0], folderName, query, maxCountOfMessages);
                imapAsyncOperation.setResult(result);
            }
        };
        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages() {
        return beginListMessages((String) null, null, null);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages((String) null, callback,
                null);
    }

    /**
     * Lists last messages from selected folder (asynchronous).
     * 
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback,
                                          Object state) {
        return beginListMessages((String) null, callback, state);
    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(
                folderName, null, null);
    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @param callback Asynchronous callback.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, AsyncCallback callback) {
        final ImapSession[] session = {(ImapSession) getSessionManager().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesRecursive(session[0], folderName, false, null);
                imapAsyncOperation.setResult(result);
            }
        };
        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, null);

    }

    /**
     * List messages in folder without fetching sub-folders.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @param callback Asynchronous callback.
     * @param state State.
     * @return IAsyncResult that will return list messages as result when operation is completed.
     */
    public IAsyncResult beginListMessages(final String folderName, AsyncCallback callback, Object state) {
        final ImapSession[] session = {(ImapSession) getSessionManager().getDefaultSession()};
        ItemHandler hnd = new ItemHandler() {

            @Override
            public void handle(ImapAsyncOperation imapAsyncOperation) {
                ImapMessageInfoCollection result = listMessagesRecursive(session[0], folderName, false, null);
                imapAsyncOperation.setResult(result);
            }
        };
        ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), session[0], hnd);
        return operation.beginExecuteWithState(callback, state);
    }

    /**
     * Handles the end of matching asynchronous operation and gets the result.
     * 
     * @param asyncResult The IAsyncResult returned by call to BeginListMessages().
     * @return ImapMessageInfoCollection.
     */
    public ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        ImapAsyncOperation operation = (ImapAsyncOperation) asyncResult;
        return (ImapMessageInfoCollection) operation.waitForResult();
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection) {
        return listMessages(connection, null, false);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively) {
        return listMessages(connection, null, retrieveRecursively);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of folder to fetch messages from.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, String folderName) {
        return listMessages(connection, folderName, false);
    }

    /**
     * Lists messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of folder to fetch messages from.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return List of messages in selected folder or empty list if the parameter specifies non-existing folder name.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, String folderName, boolean retrieveRecursively) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        return listMessagesRecursive(session, folderName, retrieveRecursively, null);
    }

    /**
     * Lists last messages from selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List of messages from the selected folder(non-recursive) or empty list if there is no such folder.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        return listLastMessages(session, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param query The query filter of type MailQuery.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
        return listMessages(connection, query, 0);
    }

    /**
     * Lists messages from the specified folder matching the query.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param folderName Name of mailbox.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, final String folderName, MailQuery query,
                                                  int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        return loadMessages(session, folderName, query, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query. Returns first maxCountOfMessages found messages.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        return loadMessages(session, null, query, maxCountOfMessages);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages() {
        return listMessages((String) null, false);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param messageExtraFields Optional arguments for fetch messages.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, false, messageExtraFields);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages((String) null, retrieveRecursively);
    }

    /**
     * Lists all messages in selected folder.
     * 
     * @param folderName Name of folder to fetch messages from.
     * @return All messages in the selected folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages(folderName, false);
    }

    /**
     * Lists all messages in specified folder.
     * 
     * @param folderName Name of mailbox.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the specified folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return listMessagesRecursive(session, folderName, retrieveRecursively, null);
    }

    /**
     * Lists all messages in specified folder.
     * 
     * @param folderName Name of mailbox.
     * @param retrieveRecursively Whether the list should contain messages from all sub-folders of this folder.
     *            Retrieving sub-folder messages makes sense for Gmail account having folder structure.
     * @return All messages in the specified folder.
     */
    public ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively,
                                                  Iterable<String> messageExtraFields) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return listMessagesRecursive(session, folderName, retrieveRecursively, messageExtraFields);
    }

    /**
     * Lists last maxCountOfMessages messages from selected folder.
     * 
     * @param maxCountOfMessages Maximum number of messages.
     * @return List of messages from the selected folder(non-recursive) or empty list if there is no such folder.
     */
    public ImapMessageInfoCollection listMessages(int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return listLastMessages(session, maxCountOfMessages);
    }

    /**
     * Lists messages from the currently selected folder.
     * 
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    public ImapMessageInfoCollection listMessages(long modificationSequence) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return listMessagesModifiedSince(session, modificationSequence);
    }

    /**
     * Lists messages from the currently selected folder.
     * 
     * @param connection IConnection established by particular instance used with Async methods. null corresponds to generic sessionId.
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    public ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence) {
        ImapSession session = (ImapSession) getSessionManager().getSession(connection);
        return listMessagesModifiedSince(session, modificationSequence);
    }

    /**
     * Lists messages from selected folder matching the query.
     * 
     * @param query The query filter of type MailQuery.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(MailQuery query) {
        return listMessages(query, 0);
    }

    /**
     * Lists messages from the specified folder matching the query.
     * 
     * @param folderName Name of mailbox.
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(final String folderName, MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return loadMessages(session, folderName, query, maxCountOfMessages);
    }

    /**
     * Lists messages from selected folder matching the query. Returns first maxCountOfMessages found messages.
     * 
     * @param query The query filter of type MailQuery.
     * @param maxCountOfMessages Maximum number of messages.
     * @return List messages identified by the provided query that mathes the criteria.
     */
    public ImapMessageInfoCollection listMessages(MailQuery query, int maxCountOfMessages) {
        ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
        return loadMessages(session, null, query, maxCountOfMessages);
    }

    private ImapMessageInfoCollection loadMessages(ImapSession session, String folderName, MailQuery query,
                                                   int maxCountOfMessages) {
        return loadMessagesSince(session, folderName, query, maxCountOfMessages, 0);
    }

    private ImapMessageInfoCollection loadMessagesSince(ImapSession session, String folderName, MailQuery query,
                                                        int maxCountOfMessages, long modSeq) {
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();

        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else {
                selectWritableFolder(session, folderName);
            }
        }

        ContentHolder[] searchTerms = buildSearchTerms(query);
        ImapSearchCommand cmd = new ImapSearchCommand(session, searchTerms);
        cmd.execute();
        List uniqueIdList = cmd.getSearchResults();
        ImapMessageInfoCollection imapMessageInfoList = new ImapMessageInfoCollection();
        int i = 0;
        // A count below 1 means no limit.
        while (maxCountOfMessages < 1 || (imapMessageInfoList.size() < maxCountOfMessages)) {
            if ((maxCountOfMessages < 1 || (imapMessageInfoList.size() < maxCountOfMessages)) && i < uniqueIdList.size()) {

                int uniqueId = (Integer) uniqueIdList.get_Item(i);
                i++;
                ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(session, uniqueId, modSeq);
                fetchCommand.execute();
                ImapMessageInfo msgInfo = fetchCommand.getMessageInfos().get_Item(0);
                if (matchesQuery(msgInfo, query))
                    imapMessageInfoList.add(msgInfo);
            } else
                return imapMessageInfoList;
        }

        return imapMessageInfoList;
    }

    /**
     * Lists all messages from currently selected folder.
     */
    private ImapMessageInfoCollection listAllMessages(ImapSession session) {
        return fetchMessageRange(session, 1, -1, 0, null);
    }

    /**
     * Lists all messages from the currently selected folder, fetching the given extra fields.
     */
    private ImapMessageInfoCollection listMessagesWithFields(ImapSession session, Iterable<String> messageExtraFields) {
        return fetchMessageRange(session, 1, -1, 0, messageExtraFields);
    }

    /**
     * Lists all messages from the currently selected folder using the given mod sequence.
     * 
     * @param modificationSequence The mod sequence.
     * @return Messages of the selected folder fetched with the given mod sequence.
     */
    private ImapMessageInfoCollection listMessagesModifiedSince(ImapSession session, long modificationSequence) {
        return fetchMessageRange(session, 1, -1, modificationSequence, null);
    }

    /**
     * Lists the messages in number range within selected folder. Used for paged messages listing.
     * 
     * @param startIndex First message number(1-based)
     * @param endIndex Last message number(inclusive!)
     * @return ImapMessageInfoCollection.
     */
    private ImapMessageInfoCollection listMessageRange(ImapSession session, int startIndex, int endIndex) {
        return fetchMessageRange(session, startIndex, endIndex, 0, null);
    }

    private ImapMessageInfoCollection fetchMessageRange(ImapSession session, int startIndex, int endIndex,
                                                        long modificationSequence, Iterable<String> messageExtraFields) {
        ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(session, startIndex, endIndex,
                modificationSequence, messageExtraFields);
        fetchCommand.execute();
        ImapMessageInfoCollection msgList = fetchCommand.getMessageInfos();
        return msgList;
    }

    private ImapMessageInfoCollection listMessagesRecursive(ImapSession session, String folderName,
                                                            boolean retrieveRecursively, Iterable<String> messageExtraFields) {
        String selectedFolder = session.getSelectedFolder() == null ? null
                : session.getSelectedFolder().getName();
        if (selectedFolder == null) {
            if (folderName == null)
                folderName = StringDecoder.decodeString(new byte[]{});
            selectWritableFolder(session, folderName);
        } else if (!StringFormatter.areEqual(folderName, selectedFolder)) {
            if (folderName == null) {
                folderName = selectedFolder;
            } else {
                selectWritableFolder(session, folderName);
            }
        }

        ImapMessageInfoCollection msgList = listMessagesWithFields(session, messageExtraFields);

        if (retrieveRecursively) {
            Iterable<ImapFolderInfo> subFolderList = fetchFolders(session, folderName, false);
            for (ImapFolderInfo subFolder : subFolderList) {
                Iterable<ImapMessageInfo> subFolderMsgs = listMessagesRecursive(session, subFolder.getName(),
                        retrieveRecursively, messageExtraFields);
                for (ImapMessageInfo msgInfo : subFolderMsgs) {
                    msgList.add(msgInfo);
                }
            }
            selectWritableFolder(session, folderName);
        }
        return msgList;
    }

    private ImapMessageInfoCollection listLastMessages(ImapSession session, int maxCountOfMessages) {
        if (maxCountOfMessages < 1)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        ExistFolderAsyncResult getTotalMessageCount = new ExistFolderAsyncResult(session, session.getSelectedFolder()
                .getName());
        getTotalMessageCount.execute();
        int folderMessagesCount = getTotalMessageCount.getFolderInfo().getTotalMessageCount();
        if (maxCountOfMessages >= folderMessagesCount) {
            // the requested count covers the whole folder: return all messages.
            return listAllMessages(session);
        }

        ImapMessageInfoCollection ret = listMessageRange(session, folderMessagesCount - maxCountOfMessages + 1,
                folderMessagesCount);
        int left = maxCountOfMessages - ret.size();
        while (left > 0) {
            // Keep fetching until the list reaches the requested size.
            ExistFolderAsyncResult getTotalMessageCount2 = new ExistFolderAsyncResult(session, session
                    .getSelectedFolder().getName());
            getTotalMessageCount2.execute();
            if (maxCountOfMessages >= getTotalMessageCount2.getFolderInfo().getTotalMessageCount())
                // the requested count covers the whole folder: return all messages.
                return listAllMessages(session);

            int start = folderMessagesCount + 1;
            folderMessagesCount += left;
            ImapMessageInfoCollection nextBatch = listMessageRange(session, start, folderMessagesCount);
            for (int j = 0; j < nextBatch.size(); j++)
                ret.add((ImapMessageInfo) nextBatch.get_Item(j));
            left -= nextBatch.size();
        }
        return ret;
    }

    ContentHolder[] buildSearchTerms(MailQuery query) {
        String sectionPath = StringFormatter.format(
                StringDecoder.decodeString(new byte[]{}), new Object[]{ImapKeywords.SEARCH, ImapKeywords.FLAGS});
        XmlDocument doc = new XmlDocument();

        MemoryStream mStream = new MemoryStream();
        try {
            QueryWriter queryWriter = QueryWriter.create(mStream);
            queryWriter.writeKey(ImapKeywords.SEARCH);
            query.applyParameters(queryWriter);
            queryWriter.finish();
            queryWriter.flush();
            mStream.seek(0L, 0);
            doc.load(mStream);
            queryWriter.close();
        } finally {
            if (mStream != null)
                mStream.dispose();
        }
        List<ContentHolder> criteria = new List<ContentHolder>();

        TextEncoding encoding = null;

        for (XmlNode node : (Iterable<XmlNode>) doc.getRoot().getChildNodes()) {
            int index = protocolTokens.indexOf(StringFormatter.normalize(node.getName()));
            switch (index) {
                case 0:
                    encoding = EncodingLookup.getEncodingByName(node.getValue());
                    break;
                default:
                    break;
            }
        }

        parseSearchResponse(doc.selectNodes(sectionPath), criteria, encoding);
        StringAccumulator stringAccumulator = criteria.get_Item(criteria.size() - 1).getBuffer();
        while (stringAccumulator.length() != 0
                && stringAccumulator.charAt(stringAccumulator.length() - 1) == ' ')
            stringAccumulator.remove(stringAccumulator.length() - 1, 1);
        return criteria.toArray(new ContentHolder[0]);
    }

    /**
     * Recursive part of the search terms builder: adds the terms of the given node and its child nodes to the criteria.
     * @param query The parsed query node.
     * @param criteria The search terms built so far.
     * @param encoding The text encoding of the query, if any.
     */
    private void parseSearchResponse(FilterNode query, List<ContentHolder> criteria, TextEncoding encoding) {
        if (query == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (query.getChild() != null) {
            if (query.getChild().getAttribute(ImapKeywords.WITHENUM) != null) {
                ContentHolder message = null;
                if (criteria.size() == 0) {
                    criteria.addItem(new ContentHolder());
                }

                ContentHolder text = criteria.get_Item(criteria.size() - 1);
                String term = query.getChild().getAttribute(ImapKeywords.WITHENUM).getValue();
                text.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                if (ImapKeywords.OR.equals(term)) {
                    Iterator nodes = query.getChildren().iterator();
                    while (nodes.hasNext()) {
                        parseSearchResponse((FilterNode) nodes.next(), criteria, encoding);
                    }
                }
                text = criteria.get_Item(criteria.size() - 1);
                if (ImapKeywords.NOT.equals(term)) {
                    text.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                    Iterator nodes = query.getChildren().iterator();
                    while (nodes.hasNext())
                        parseSearchResponse((FilterNode) nodes.next(), criteria, encoding);
                }

                StringAccumulator stringAccumulator = criteria.get_Item(criteria.size() - 1).getBuffer();
                while (stringAccumulator.length() != 0
                        && stringAccumulator.charAt(stringAccumulator.length() - 1) == ' ')
                    stringAccumulator.remove(stringAccumulator.length() - 1, 1);
                stringAccumulator.setText(StringDecoder.decodeString(new byte[]{}));
            } else if (query.getChild().getAttribute(ImapKeywords.VALUE) != null) {
                appendSearchCriterion(query, criteria, encoding);
                ContentHolder message = null;
                if (criteria.size() > 0) {
                    message = criteria.get_Item(criteria.size() - 1);
                    message.getBuffer().setText(StringDecoder.decodeString(new byte[]{}));
                }
            }
        }
    }

}
