package com.aspose.email;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public final class ImapClient extends CredentialsByHostClient
{

    private void deleteUnmatchedFolders(ImapSession session, FolderInfoCollection foldersOptions,
            ImapFolderInfoCollection existingRootFolder, String path)
    {
        com.aspose.email.system.collections.generic.List<IAsyncResult> results =
                new com.aspose.email.system.collections.generic.List<IAsyncResult>();

        for (int i = 0; i < existingRootFolder.size(); i++)
        {
            boolean found = false;
            // compare the existing folder with the full path of each expected folder
            ImapFolderInfo existingFolder = existingRootFolder.get_Item(i);
            for (FolderInfo folderOptions : foldersOptions)
            {
                String folderRecursivePath = StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{path, existingFolder.getPath(), folderOptions.getDisplayName()});
                if (StringFormatter.areEqual(existingFolder.getName(), folderRecursivePath))
                {
                    found = true;
                    break;
                }
            }
            if (!found) // delete the not matched folder
                results.addItem(startDeleteFolder(session, existingFolder.getName(), null, null));
        }

        // wait for all folders to be deleted
        for (IAsyncResult ar : results)
            endDeleteFolder(ar);
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination)
    {
        return startSaveMessage(connection, uniqueId, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        // the helper wraps the output stream and hands the wrapper to the callback
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination,
            AsyncCallback callback)
    {
        return startSaveMessage(connection, uniqueId, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination, AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream destination,
            AsyncCallback callback, Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(destination);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, uniqueId, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination)
    {
        return startSaveMessage(connection, sequenceNumber, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination,
            AsyncCallback callback)
    {
        return startSaveMessage(connection, sequenceNumber, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream destination,
            AsyncCallback callback, Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(destination);
        return response.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(connection, sequenceNumber, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile)
    {
        return beginSaveMessage(connection, uniqueId, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile, AsyncCallback callback)
    {
        return beginSaveMessage(connection, uniqueId, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId,
            String destinationFile, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(FileHelper.create(destinationFile));
        command.setDisposeStream(true);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile)
    {
        return beginSaveMessage(connection, sequenceNumber, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile, AsyncCallback callback)
    {
        return beginSaveMessage(connection, sequenceNumber, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber,
            String destinationFile, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(FileHelper.create(destinationFile));
        response.setCloseStream(true);
        return response.beginExecuteWithState(callback, state);
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination)
    {
        return startSaveMessage(uniqueId, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination, AsyncCallback callback)
    {
        return startSaveMessage(uniqueId, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination,
            AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(String uniqueId, Stream destination, AsyncCallback callback,
            Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(destination);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final String uniqueId, java.io.OutputStream destination,
            AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(uniqueId, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination)
    {
        return startSaveMessage(sequenceNumber, destination, null, null);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber, java.io.OutputStream destination)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination, AsyncCallback callback)
    {
        return startSaveMessage(sequenceNumber, destination, callback, null);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber, java.io.OutputStream destination,
            AsyncCallback callback)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream, f_callback);
            }
        });
        return ar[0];
    }

    IAsyncResult startSaveMessage(int sequenceNumber, Stream destination, AsyncCallback callback,
            Object state)
    {
        if (destination == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(destination);
        return response.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(final int sequenceNumber,
            java.io.OutputStream destination, AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] ar = new IAsyncResult[1];
        final AsyncCallback f_callback = callback;
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                ar[0] = startSaveMessage(sequenceNumber, stream, f_callback, state);
            }
        });
        return ar[0];
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile)
    {
        return beginSaveMessage(uniqueId, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile,
            AsyncCallback callback)
    {
        return beginSaveMessage(uniqueId, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(String uniqueId, String destinationFile,
            AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
        ImapFetchDataCommand command = new ImapFetchDataCommand(session, uniqueId);
        command.setStream(FileHelper.create(destinationFile));
        command.setDisposeStream(true);
        return command.beginExecuteWithState(callback, state);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile)
    {
        return beginSaveMessage(sequenceNumber, destinationFile, null, null);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile,
            AsyncCallback callback)
    {
        return beginSaveMessage(sequenceNumber, destinationFile, callback, null);
    }

    public IAsyncResult beginSaveMessage(int sequenceNumber, String destinationFile,
            AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(destinationFile))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
        StreamResponse response = new StreamResponse(session, sequenceNumber);
        response.setStream(FileHelper.create(destinationFile));
        response.setCloseStream(true);
        return response.beginExecuteWithState(callback, state);
    }

    public void endSaveMessage(IAsyncResult asyncResult)
    {
        if (TypeConverter.isInstanceOf(asyncResult, StreamResponse.class))
        {
            StreamResponse response = (StreamResponse) asyncResult;
            response.waitForResult();
            if (response.isCloseStream())
                response.getStream().dispose();
        }
        else if (TypeConverter.isInstanceOf(asyncResult, ImapFetchDataCommand.class))
        {
            ImapFetchDataCommand command = (ImapFetchDataCommand) asyncResult;
            command.waitForResult();
            if (command.getDisposeStream())
                command.getStream().dispose();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    void saveMessageSync(IConnection connection, int sequenceNumber, Stream destination)
    {
        endSaveMessage(startSaveMessage(connection, sequenceNumber, destination, null, null));
    }

    public void saveMessage(final IConnection connection, final int sequenceNumber,
            java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(connection, sequenceNumber, stream);
            }
        });

    }

    void saveMessageSync(IConnection connection, String uniqueId, Stream destination)
    {
        endSaveMessage(startSaveMessage(connection, uniqueId, destination, null, null));
    }

    public void saveMessage(final IConnection connection, final String uniqueId,
            java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(connection, uniqueId, stream);
            }
        });

    }

    public void saveMessage(IConnection connection, String uniqueId, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(connection, uniqueId, destinationFile, null, null));
    }

    public void saveMessage(IConnection connection, int sequenceNumber, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(connection, sequenceNumber, destinationFile, null, null));
    }

    void saveMessageSync(int sequenceNumber, Stream destination)
    {
        endSaveMessage(startSaveMessage(sequenceNumber, destination, null, null));
    }

    public void saveMessage(final int sequenceNumber, java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(sequenceNumber, stream);
            }
        });

    }

    void saveMessageSync(String uniqueId, Stream destination)
    {
        endSaveMessage(startSaveMessage(uniqueId, destination, null, null));
    }

    public void saveMessage(final String uniqueId, java.io.OutputStream destination)
    {
        StreamCallbackHelper.run(new StreamCallback(destination)
        {
            @Override
            public void invoke(Stream stream)
            {
                saveMessageSync(uniqueId, stream);
            }
        });
    }

    public void saveMessage(String uniqueId, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(uniqueId, destinationFile, null, null));
    }

    public void saveMessage(int sequenceNumber, String destinationFile)
    {
        endSaveMessage(beginSaveMessage(sequenceNumber, destinationFile, null, null));
    }

    public IAsyncResult beginSelectFolder(String folderName)
    {
        return beginSelectFolder(null, folderName, false, null, null);
    }

    public IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback)
    {
        return beginSelectFolder(null, folderName, false, callback, null);
    }

    public IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginSelectFolder(null, folderName, false, callback, state);
    }

    public IAsyncResult beginSelectFolder(String folderName, boolean onlyReadAccess,
            AsyncCallback callback, Object state)
    {
        return beginSelectFolder(null, folderName, onlyReadAccess, callback, state);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName)
    {
        return beginSelectFolder(connection, folderName, false, null, null);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName,
            AsyncCallback callback)
    {
        return beginSelectFolder(connection, folderName, false, callback, null);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, String folderName,
            AsyncCallback callback, Object state)
    {
        return beginSelectFolder(connection, folderName, false, callback, state);
    }

    public IAsyncResult beginSelectFolder(IConnection connection, final String folderName,
            final boolean onlyReadAccess, AsyncCallback callback, Object state)
    {
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        final ImapSession[] sessions = { (ImapSession) getConnectionManager().getSession(connection) };
        ItemHandler action = new ItemHandler()
        {
            @Override
            public void handle(WorkItem sender)
            {
                openFolder(sessions[0], folderName, onlyReadAccess);
            }
        };

        WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], action);
        return workItem.beginExecuteWithState(callback, state);
    }

    public ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
    {
        WorkItem workItem = (WorkItem) asyncResult;
        workItem.waitForResult();
        return ((ImapSession) workItem.getConnection()).getSelectedFolder();
    }

    private void openFolder(ImapSession session, String folderName, boolean onlyReadAccess)
    {
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // If AutoCommit is true, unselect any previously selected folder first;
        // a failure here is ignored.
        if (this.getAutoCommit() && session.isAuthenticated())
        {
            ImapSelectCommand2 unselectCommand = new ImapSelectCommand2(
                    session);
            try
            {
                unselectCommand.execute();
            }
            catch (ImapException e)
            {
            }

        }
        // select folder in ReadOnly or ReadWrite mode
        if (onlyReadAccess)
            new ImapExamineCommand(session, folderName).execute();
        else
            new ImapSelectCommand(session, folderName).execute();

        // populate the number of new messages
        ImapSearchCommand newMessages = new ImapSearchCommand(session,
                new ContentHolder[] { new ContentHolder(StringDecoder.decode(new byte[]{})) });
        newMessages.execute();
        session.getSelectedFolder().setNewMessageCount(newMessages.getSearchResults().size());
    }

    void selectWritableFolder(ImapSession session, String folderName)
    {
        openFolder(session, folderName, false);
    }

    public void selectFolder(IConnection connection, String folderName)
    {
        selectFolder(connection, folderName, false);
    }

    public void selectFolder(IConnection connection, String folderName, boolean onlyReadAccess)
    {
        openFolder((ImapSession) getConnectionManager().getSession(connection), folderName, onlyReadAccess);
    }

    public void selectFolder(String folderName)
    {
        selectFolder((IConnection) null, folderName, false);
    }

    public void selectFolder(String folderName, boolean onlyReadAccess)
    {
        selectFolder((IConnection) null, folderName, onlyReadAccess);
    }

}
