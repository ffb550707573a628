package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.internal.types.TypeConverter;

public final class ImapClient extends CredentialsByHostClient
{
    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference)
    {
        return beginListFolders(connection, reference, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, AsyncCallback callback)
    {
        return beginListFolders(connection, reference, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference,
                                         AsyncCallback callback, Object asynState)
    {
        return beginListFolders(connection, reference, false, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo)
    {
        return beginListFolders(connection, reference, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo,
                                         AsyncCallback callback)
    {
        return beginListFolders(connection, reference, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(IConnection connection, String reference, boolean loadFullInfo,
                                         AsyncCallback callback, Object asynState)
    {
        ImapSession session = (ImapSession) this.getSessionPool().getSession(connection);
        return startListFolders(session, reference, loadFullInfo,callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders()
    {
        return beginListFolders((String)null, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(AsyncCallback callback)
    {
        return beginListFolders((String)null, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(AsyncCallback callback, Object state)
    {
        return beginListFolders((String)null, false, callback, state);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <returns>A IMAP asynchronous object.</returns>
    public IAsyncResult beginListFolders(boolean loadFullInfo)
    {
        return beginListFolders((String)null, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback)
    {
        return beginListFolders((String)null, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(boolean loadFullInfo, AsyncCallback callback, Object asynState)
    {
        return beginListFolders((String)null, loadFullInfo, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    public IAsyncResult beginListFolders(String reference)
    {
        return beginListFolders(reference, false, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(String reference, AsyncCallback callback)
    {
        return beginListFolders(reference, false, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(String reference, AsyncCallback callback, Object asynState)
    {
        return beginListFolders(reference, false, callback, asynState);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo)
    {
        return beginListFolders(reference, loadFullInfo, null, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo, AsyncCallback callback)
    {
        return beginListFolders(reference, loadFullInfo, callback, null);
    }

    /// <summary>
    /// Begins to list folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="asynState">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListFolders(String reference, boolean loadFullInfo, AsyncCallback callback,
                                         Object asynState)
    {
        ImapSession session = (ImapSession) this.getSessionPool().getDefaultSession();
        return startListFolders(session, reference, loadFullInfo, callback, asynState);
    }

    private IAsyncResult startListFolders(ImapSession session, String reference, boolean loadFullInfo, AsyncCallback callback,
                                          Object asynState)
    {
        return startListFoldersWithOptions(session, reference, loadFullInfo, 0, 0, callback, asynState);
    }

    // With full info requested the listing runs as a generic operation that also loads each folder's details.
    private IAsyncResult startListFoldersWithOptions(ImapSession session, String reference, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object asynState)
    {
        if (loadFullInfo) {

            ItemHandler handler = new ItemHandler()
            {
                @Override
                public void handle(ImapAsyncOperation operation)
                {
                    operation.setResult(loadFolders(session, null, reference, loadFullInfo,options,returnOptions));
                }
            };
            return new ImapAsyncOperation(StringDecoder.decodeString(new byte[] {}), session, handler)
                    .start(callback, asynState);
        }
        else
        {
            return new ImapFolderListReader(session, reference, StringDecoder.decodeString(new byte[] {}))
                    .start(callback, asynState);
        }
    }

    /// <summary>
    /// Ends a pending asynchronous read request.
    /// </summary>
    /// <param name="asyncResult">An System.IAsyncResult that represents the asynchronous call</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult)
    {
        if(TypeConverter.isInstanceOf(asyncResult, ImapFolderListReader.class))
        {
            ImapFolderListReader reader = (ImapFolderListReader) asyncResult;
            reader.getResult();
            return reader.getFolders();
        }
        else if(TypeConverter.isInstanceOf(asyncResult, ImapAsyncOperation.class))
        {
            return (ImapFolderInfoCollection) ((ImapAsyncOperation)asyncResult).getResult();
        }
        else
        {
        	throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(IConnection connection)
    {
        return listFolders(connection, null, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference)
    {
        return listFolders(connection, reference, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, boolean loadFullInfo)
    {
        return listFolders(connection, null, loadFullInfo);
    }

    /// <summary>
    /// List folders
    /// </summary>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders()
    {
        return listFolders((String)null, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <returns>A collection of folder info.</returns>
    public ImapFolderInfoCollection listFolders(String reference)
    {
        return listFolders(reference, false);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(boolean loadFullInfo)
    {
        return listFolders((String)null, loadFullInfo);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(String reference, boolean loadFullInfo)
    {
        return listFolders((IConnection)null, reference, loadFullInfo);
    }

    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference, boolean loadFullInfo)
    {
        return listFolders(connection, reference, loadFullInfo, 0, 0);
    }
    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="options">Specifies options of which subsets are to be selected from the entire mailbox name hierarchy.</param>
    /// <param name="returnOptions">Specifies that the server should include certain optional return data in the command.</param>
    public ImapFolderInfoCollection listFolders(String reference, boolean loadFullInfo,int options,int returnOptions)
    {
        return listFolders(null, reference, loadFullInfo,options, returnOptions);
    }
    /// <summary>
    /// Lists folders.
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="reference">The reference name — that describes where a parse should start — and mailbox name with possible wildcards for the mailbox to list</param>
    /// <param name="loadFullInfo">Loading full info or not.</param>
    /// <param name="options">Specifies subsets of folder hierarchy if supported</param>
    /// <param name="returnOptions">Return data options if supported</param>
    public ImapFolderInfoCollection listFolders(IConnection connection, String reference, boolean loadFullInfo, int options, int returnOptions)
    {
        ImapSession session = (ImapSession) this.getSessionPool().getSession(connection);
        return loadFolders(session, null, reference, loadFullInfo, options,returnOptions);
    }

    private ImapFolderInfoCollection fetchFolders(ImapSession session, String user, boolean loadFullInfo)
    {
        return loadFolders(session, user, null, loadFullInfo,0,0);
    }

    private ImapFolderInfoCollection loadFolders(ImapSession session, String user, String reference, boolean loadFullInfo,int options,int returnOptions)
    {
        String mailbox = reference;
        if (mailbox == null)
        {
            mailbox = StringDecoder.decodeString(new byte[] {});
        }
        if (StringDecoder.decodeString(new byte[] {}).equals(StringFormatter.trim(mailbox)))
        {
            reference = StringDecoder.decodeString(new byte[] {});
        }
        ImapFolderListReader reader = new ImapFolderListReader(session, user, reference, options, returnOptions);
        reader.execute();
        if (!loadFullInfo)
        {
            return reader.getFolders();
        }
        ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
        Dictionary<IAsyncResult, ImapFolderInfo> dic = new Dictionary<IAsyncResult, ImapFolderInfo>();

        for (ImapFolderInfo folder : reader.getFolders())
        {
            dic.addItem(this.beginGetFolderInfo(folder.getName()), folder);
        }
        // Folders whose full info cannot be loaded keep the info from the listing.
        for (KeyValuePair<IAsyncResult, ImapFolderInfo> item : dic)
        {
            try
            {
                folders.add(this.endGetFolderInfo(item.getKey()));
            }
            catch (ImapException ex)
            {
                folders.add(item.getValue());
            }
        }
        return folders;
    }

    @SuppressWarnings("unused")
	private ImapFolderInfo fetchFirstFolder(ImapSession session, String user, String folderPath)
    {
        ImapFolderListReader reader = new ImapFolderListReader(session, user, folderPath);
        reader.execute();
        return reader.getFolders().size() > 0 ? reader.getFolders().get_Item(0) : null;
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public IAsyncResult beginListMessage(int sequenceNumber)
    {
        return beginListMessage(null, sequenceNumber, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback)
    {
        return beginListMessage(null, sequenceNumber, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, sequenceNumber, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber)
    {
        return beginListMessage(connection, sequenceNumber, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
    {
        return beginListMessage(connection, sequenceNumber, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber, AsyncCallback callback,
                                         Object state)
    {
        return beginListMessage(connection, sequenceNumber, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields)
    {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, int sequenceNumber,
                                         Iterable<String> messageExtraFields, AsyncCallback callback,
                                         Object state)
    {
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
        ImapSession session = (ImapSession) this.getSessionPool().getSession(connection);
        return new ImapFetchHeaderCommand(session, sequenceNumber, messageExtraFields).start(callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    public IAsyncResult beginListMessage(String uniqueId)
    {
        return beginListMessage(null, uniqueId, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback)
    {
        return beginListMessage(null, uniqueId, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, uniqueId, null, callback, state);
    }
    
    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId)
    {
        return beginListMessage(connection, uniqueId, null, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback)
    {
        return beginListMessage(connection, uniqueId, null, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
    {
        return beginListMessage(connection, uniqueId, null, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, state);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields)
    {
        return beginListMessage(connection, uniqueId, messageExtraFields, null, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields, AsyncCallback callback)
    {
        return beginListMessage(connection, uniqueId, messageExtraFields, callback, null);
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessage(IConnection connection, String uniqueId,
                                         Iterable<String> messageExtraFields, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(uniqueId))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ImapSession session = (ImapSession) this.getSessionPool().getSession(connection);
        return new ImapMultiArgCommand(session, uniqueId, messageExtraFields).start(callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous read request.
    /// </summary>
    /// <param name="asyncResult">An System.IAsyncResult that represents the asynchronous call</param>
    /// <returns>The message info.</returns>
    public ImapMessageInfo endListMessage(IAsyncResult asyncResult)
    {
        if(TypeConverter.isInstanceOf(asyncResult, ImapMessageInfoOperation.class))
        {
            return (ImapMessageInfo) ((ImapMessageInfoOperation)asyncResult).getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public ImapMessageInfo listMessage(IConnection connection, int sequenceNumber)
    {
        return endListMessage(beginListMessage(connection, sequenceNumber, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    public ImapMessageInfo listMessage(IConnection connection, String uniqueId)
    {
        return endListMessage(beginListMessage(connection, uniqueId, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    public ImapMessageInfo listMessage(int sequenceNumber)
    {
        return endListMessage(beginListMessage(sequenceNumber, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    public ImapMessageInfo listMessage(String uniqueId)
    {
        return endListMessage(beginListMessage(uniqueId, (Iterable<String>) null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(IConnection connection, int sequenceNumber,
                                       Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(connection, sequenceNumber, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(IConnection connection, String uniqueId,
                                       Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(connection, uniqueId, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(int sequenceNumber, Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(sequenceNumber, messageExtraFields, null, null));
    }

    /// <summary>
    /// List the message information in the specified folder
    /// </summary>
    /// <param name="uniqueId">The unique id of the message</param>
    /// <param name="messageExtraFields">Fields in message header</param>
    public ImapMessageInfo listMessage(String uniqueId, Iterable<String> messageExtraFields)
    {
        return endListMessage(beginListMessage(uniqueId, messageExtraFields, null, null));
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="pageInfo">Page info include offset and page size</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo pageInfo, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback,
                                                Object state)
    {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback,
                                                Object state)
    {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="pageOffset">The page offset</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(final IConnection connection, final int itemsPerPage,
                                                final int pageOffset, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) this.getSessionPool().getSession(connection);
        ItemHandler handler = new ItemHandler()
        {
            @Override
            public void handle(ImapAsyncOperation operation)
            {
                operation.setResult(listMessagesByPage(connection, itemsPerPage, pageOffset));
            }
        };
        return new ImapAsyncOperation(StringDecoder.decodeString(new byte[] {}), session, handler)
                .start(callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, PageInfo pageInfo,
                                                AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, folderPath, query, pageInfo, callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage,
                                                AsyncCallback callback)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(String folderPath, MailQuery query, int itemsPerPage,
                                                AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(null, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false), null,
                                       null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false),
                                       callback, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="itemsPerPage">The size of the page</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    /// <param name="state">A user-defined object that contains information about the operation.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                int itemsPerPage, AsyncCallback callback, Object state)
    {
        return beginListMessagesByPage(connection, folderPath, query, new PageInfo(0, itemsPerPage, 0, false),
                                       callback, state);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                PageInfo pageInfo)
    {
        return beginListMessagesByPage(connection, folderPath, query, pageInfo, null, null);
    }

    /// <summary>
    /// Lists the message information in the specified folder by page
    /// </summary>
    /// <param name="connection">A transparent, adaptive IMAP connection.</param>
    /// <param name="folderPath">The full folder path of the folder which the message would be listed</param>
    /// <param name="query">The query object, using to set sort definition and filter condition</param>
    /// <param name="pageInfo">The page info to use</param>
    /// <param name="callback">The method to call when the operation completes.</param>
    public IAsyncResult beginListMessagesByPage(IConnection connection, String folderPath, MailQuery query,
                                                PageInfo pageInfo, AsyncCallback callback)
    {
        return beginListMessagesByPage(connection, folderPath, query, pageInfo, callback, null);
    }

}
