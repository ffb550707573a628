package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfoHolder;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Provides connectivity to a POP3 server for message retrieval operations.
 *
 */
public final class Pop3Client extends CredentialsByHostClient {
    private final Object syncLock = new Object();
    private boolean messageParsingEnabled = true;
    private static final NameIndexMap searchOperators = new NameIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the {@link Pop3Client} class.
     *
     */
    public Pop3Client() {
        this.initialize();
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address.
     *
     * @param host Server address.
     */
    public Pop3Client(String host) {
        super(host, 110 /* DefaultPort */);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address
     * and security options.
     *
     * @param host Server address.
     * @param securityOptions The security protocol options to authenticate with the server.
     */
    public Pop3Client(String host, short securityOptions) {
        super(host, 110 /* DefaultPort */, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address and port.
     *
     * @param host Server address.
     * @param port Server port.
     */
    public Pop3Client(String host, int port) {
        super(host, port);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * port and security options.
     *
     * @param host Server address.
     * @param port Server port.
     * @param securityOptions The security protocol options to authenticate with the server.
     */
    public Pop3Client(String host, int port, int securityOptions) {
        super(host, port, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * username, and password.
     *
     * @param host Server address.
     * @param username User name.
     * @param password Password.
     */
    public Pop3Client(String host, String username, String password) {
        super(host, 110 /* DefaultPort */, username, password);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * username, password and security options.
     *
     * @param host Server address.
     * @param username User name.
     * @param password Password.
     * @param securityOptions The security protocol options to authenticate with the server.
     */
    public Pop3Client(String host, String username, String password, int securityOptions) {
        super(host, 110 /* DefaultPort */, username, password, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * port, username, and password.
     *
     * @param host Server address.
     * @param port Server port.
     * @param username User name.
     * @param password Password.
     */
    public Pop3Client(String host, int port, String username, String password) {
        super(host, port, username, password);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * port, username, password and security options.
     *
     * @param host Server address.
     * @param port Server port.
     * @param username User name.
     * @param password Password.
     * @param securityOptions The security protocol options to authenticate with the server.
     */
    public Pop3Client(String host, int port, String username, String password, int securityOptions) {
        super(host, port, username, password, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * port, username, password and certificate validation callback handler.
     *
     * @param host Server address.
     * @param port Server port.
     * @param username User name.
     * @param password Password.
     * @param userCertificateValidationCallback The certificate validation callback.
     */
    public Pop3Client(String host, int port, String username, String password, CertificateValidationCallback userCertificateValidationCallback) {
        super(host, port, username, password);
        getSessionFactory().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /**
     * Initializes a new instance of the {@link Pop3Client} class with the specified server address,
     * port, username, password, certificate validation callback handler and security options.
     *
     * @param host Server address.
     * @param port Server port.
     * @param username User name.
     * @param password Password.
     * @param userCertificateValidationCallback The certificate validation callback.
     * @param securityOptions The security protocol options to authenticate with the server.
     */
    public Pop3Client(String host, int port, String username, String password, CertificateValidationCallback userCertificateValidationCallback, int securityOptions) {
        super(host, port, username, password, securityOptions);
        getSessionFactory().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /**
     * Gets the default port number for POP3 servers.
     *
     */
    @Override
    public int getDefaultPort() {
        return 110 /* DefaultPort */;
    }

    /**
     * Initializes the instance.
     *
     */
    @Override
    void initialize() {
        setSessionFactory(new Pop3SessionFactory(this));
        super.initialize();
    }

    /**
     * Resolves the sequence number for the specified message ID.
     *
     * @param session The POP3 session.
     * @param uniqueId The message unique ID.
     * @exception AsposeArgumentException The message unique ID is not found on the server.
     */
    private int resolveSequenceNumber(Pop3Session session, String uniqueId) {
        int sequenceNumber = session.findSequenceNumber(uniqueId);
        if (sequenceNumber < 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return sequenceNumber;
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginCommitDeletes(IConnection connection) {
        return beginCommitDeletes(connection, null, null);
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
        return beginCommitDeletes(connection, callback, null);
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        Pop3ClientClosure handler = new Pop3ClientClosure(this, sessions);
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     */
    public IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, null, null);
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, callback, null);
    }

    /**
     * Begins the commit of messages deleted from each session.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, callback, state);
    }

    /**
     * Ends the commit of messages deleted from the default mailbox.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endCommitDeletes(IAsyncResult asyncResult) {
        ((WorkItem) asyncResult).end();
    }

    /**
     * After calling the {@link #deleteMessage(int) deleteMessage} method, use this method to remove messages marked for
     * deletion from the server.
     *
     * @param sleep The time to wait after committing.
     */
    public void commitDeletes(int sleep) {
        commitDeletes((IConnection)null);
        if (sleep > 0)
            ThreadLocalId.waitFor(sleep);
    }

    /**
     * Commits messages deleted from the specified mailbox.
     *
     * @param connection Optional connection for the operation.
     */
    public void commitDeletes(IConnection connection) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        sessions[0].getExecutor().execute(new Pop3ClientCallback(this, sessions));
    }

    /**
     * Commits messages deleted from the default mailbox.
     *
     */
    public void commitDeletes() {
        commitDeletes((IConnection)null);
    }

    /**
     * Refreshes the mailbox state to reset the message infos.
     *
     * @param session The POP3 session.
     */
    void refreshMailboxState(Pop3Session session) {
        new DefaultNamedItem(session).runSync();
        session.resetMessageInfos();
        session.connect(getSessionFactory().getHost(), getSessionFactory().getPort());
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The one-based sequence number of the message to delete.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber) {
        return beginDeleteMessage(connection, sequenceNumber, null, null);
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The one-based sequence number of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage(connection, sequenceNumber, callback, null);
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The one-based sequence number of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, final AsyncCallback callback, final Object state) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        final ImapCopyCommand[] commands = new ImapCopyCommand[]{new ImapCopyCommand(session, sequenceNumber)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = commands[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to delete.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId) {
        return beginDeleteMessage(connection, uniqueId, null, null);
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessage(IConnection connection, final String uniqueId, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                deleteByUniqueId(sessions[0], uniqueId);
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param sequenceNumber The one-based sequence number of the message to delete.
     */
    public IAsyncResult beginDeleteMessage(int sequenceNumber) {
        return beginDeleteMessage(null, sequenceNumber, null, null);
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param sequenceNumber The one-based sequence number of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage(null, sequenceNumber, callback, null);
    }

    /**
     * Begins to mark the message with the specified sequence number for deletion.
     *
     * @param sequenceNumber The one-based sequence number of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, sequenceNumber, callback, state);
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param uniqueId The unique ID of the message to delete.
     */
    public IAsyncResult beginDeleteMessage(String uniqueId) {
        return beginDeleteMessage(null, uniqueId, null, null);
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param uniqueId The unique ID of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueId, callback, null);
    }

    /**
     * Begins to mark the message with the specified unique ID for deletion.
     *
     * @param uniqueId The unique ID of the message to delete.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueId, callback, state);
    }

    /**
     * Ends marking the message for deletion.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endDeleteMessage(IAsyncResult asyncResult) {
        if (TypeConverter.isInstance(asyncResult, ImapCopyCommand.class))
            ((ImapCopyCommand) asyncResult).end();
        else if (TypeConverter.isInstance(asyncResult, WorkItem.class))
            ((WorkItem) asyncResult).end();
        else
            throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Marks the message with the specified sequence number for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The one-based sequence number of the message to delete.
     */
    public void deleteMessage(IConnection connection, int sequenceNumber) {
        endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, null, null));
    }

    /**
     * Marks the message with the specified unique ID for deletion.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to delete.
     */
    public void deleteMessage(IConnection connection, final String uniqueId) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                deleteByUniqueId(sessions[0], uniqueId);
            }
        });
    }

    /**
     * Marks the message with the specified sequence number for deletion.
     *
     * @param sequenceNumber The one-based sequence number of the message to delete.
     */
    public void deleteMessage(int sequenceNumber) {
        deleteMessage(null, sequenceNumber);
    }

    /**
     * Marks the message with the specified unique ID for deletion.
     *
     * @param uniqueId The unique ID of the message to delete.
     */
    public void deleteMessage(String uniqueId) {
        deleteMessage((IConnection)null, uniqueId);
    }

    /**
     * Marks the message with the specified unique ID for deletion.
     *
     * @param session The POP3 session.
     * @param uniqueId Unique ID of the message to delete.
     */
    private void deleteByUniqueId(Pop3Session session, String uniqueId) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        int sequenceNumber = resolveSequenceNumber(session, uniqueId);
        if (sequenceNumber == -1)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        new ImapCopyCommand(session, sequenceNumber).runSync();
    }

    /**
     * Begins to mark all messages for deletion from the specified mailbox.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginDeleteMessages(IConnection connection) {
        return beginDeleteMessages(connection, null, null);
    }

    /**
     * Begins to mark all messages for deletion from the specified mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginDeleteMessages(connection, callback, null);
    }

    /**
     * Begins to mark all messages for deletion from the specified mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                deleteAllMessages(sessions[0]);
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to mark all messages for deletion from the default mailbox.
     *
     */
    public IAsyncResult beginDeleteMessages() {
        return beginDeleteMessages(null, null, null);
    }

    /**
     * Begins to mark all messages for deletion from the default mailbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginDeleteMessages(AsyncCallback callback) {
        return beginDeleteMessages(null, callback, null);
    }

    /**
     * Begins to mark all messages for deletion from the default mailbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginDeleteMessages(AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, callback, state);
    }

    /**
     * Ends marking all messages for deletion.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endDeleteMessages(IAsyncResult asyncResult) {
        ((WorkItem) asyncResult).end();
    }

    /**
     * Marks all messages for deletion from the specified mailbox.
     *
     * @param connection Optional connection for the operation.
     */
    public void deleteMessages(IConnection connection) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                deleteAllMessages(sessions[0]);
            }
        });
    }

    /**
     * Marks all messages for deletion from the default mailbox.
     *
     */
    public void deleteMessages() {
        deleteMessages((IConnection)null);
    }

    /**
     * Marks all messages for deletion.
     *
     * @param session The POP3 session.
     */
    private void deleteAllMessages(Pop3Session session) {
        int count = getMessageCountInternal(session, false) + 1;
        List<ImapCopyCommand> commands = new List<ImapCopyCommand>();
        for (int i = 1; i < count; i++) {
            ImapCopyCommand command = new ImapCopyCommand(session, i);
            command.start(null, null);
            commands.addItem(command);
        }
        Iterator iterator = commands.iterator();
        while (iterator.hasNext())
            ((ImapCopyCommand) iterator.next()).end();
    }

    /**
     * Begins to fetch a message by specified sequence number.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message to be fetched.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(connection, sequenceNumber, new MemoryStream(), null, null);
    }

    /**
     * Begins to fetch a message by specified sequence number.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message to be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(connection, sequenceNumber, new MemoryStream(), callback, null);
    }

    /**
     * Begins to fetch a message by specified sequense number.
     * This is useful when retrieving a selected subset of messages.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message to be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(connection, sequenceNumber, new MemoryStream(), callback, state);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to fetch.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(connection, uniqueId, new MemoryStream(), null, null);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to fetch.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(connection, uniqueId, new MemoryStream(), callback, null);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to fetch.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(connection, uniqueId, new MemoryStream(), callback, state);
    }

    /**
     * Begins to fetch a message by specified sequence number.
     *
     * @param sequenceNumber The sequence number of the message to be fetched.
     */
    public IAsyncResult beginFetchMessage(int sequenceNumber) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(sequenceNumber, new MemoryStream(), null, null);
    }

    /**
     * Begins to fetch a message by specified sequence number.
     *
     * @param sequenceNumber The sequence number of the message to be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(sequenceNumber, new MemoryStream(), callback, null);
    }

    /**
     * Begins to fetch a message by specified sequense number.
     * This is useful when retrieving a selected subset of messages.
     *
     * @param sequenceNumber The sequence number of the message to be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        return startSaveBySequence(sequenceNumber, new MemoryStream(), callback, state);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param uniqueId The unique ID of the message to fetch.
     */
    public IAsyncResult beginFetchMessage(String uniqueId) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(uniqueId, new MemoryStream(), null, null);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param uniqueId The unique ID of the message to fetch.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(uniqueId, new MemoryStream(), callback, null);
    }

    /**
     * Begins to fetch a message by its unique ID.
     *
     * @param uniqueId The unique ID of the message to fetch.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        return startSaveByUniqueId(uniqueId, new MemoryStream(), callback, state);
    }

    /**
     * Ends fetching the message.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public MailMessage endFetchMessage(IAsyncResult asyncResult) {
        Stream stream;
        if (TypeConverter.isInstance(asyncResult, StreamCommand.class)) {
            StreamCommand saveCommand = (StreamCommand) asyncResult;
            saveCommand.end();
            stream = saveCommand.getStream();
        } else if (TypeConverter.isInstance(asyncResult, WorkItem.class)) {
            stream = (Stream) ((WorkItem) asyncResult).end();
        } else
            throw new AsposeArgumentException("Parameter is not compatible");
        return MailMessage.loadFromStream(stream);
    }

    /**
     * Fetches a message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message to fetch.
     */
    public MailMessage fetchMessage(IConnection connection, String uniqueId) {
        MemoryStream stream = new MemoryStream();
        saveMessageInternal(connection, uniqueId, stream);
        return MailMessage.loadFromStream(stream);
    }

    /**
     * Fetches a message by specified sequense number.
     * This is useful when retrieving a selected subset of messages.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The one-based sequence number of message to be loaded into MailMessage object.
     */
    public MailMessage fetchMessage(IConnection connection, int sequenceNumber) {
        MemoryStream stream = new MemoryStream();
        saveMessageBySequenceInternal(connection, sequenceNumber, stream);
        return MailMessage.loadFromStream(stream);
    }

    /**
     * Gets whether parsing logic enabled or not.
     *
     */
    boolean isMessageParsingEnabled() {
        synchronized (syncLock) {
            return messageParsingEnabled;
        }
    }

    /**
     * Fetches a message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     */
    public MailMessage fetchMessage(String uniqueId) {
        if (isMessageParsingEnabled()) {
            if (StringFormatter.isNullOrEmpty(uniqueId))
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            Pop3Session session = (Pop3Session)getSessionFactory().getDefaultSession();
            MessageFetchCommand fetchCommand = new MessageFetchCommand(session);
            int sequenceNumber = resolveSequenceNumber(session, uniqueId);
            if (sequenceNumber < 1)
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            return fetchCommand.fetch(IntConverter.box(sequenceNumber), getSessionFactory().getParseOptions());
        }
        return fetchMessage(null, uniqueId);
    }

    /**
     * Fetches a message by specified sequense number.
     * This is useful when retrieving a selected subset of messages.
     *
     * @param sequenceNumber The one-based sequence number of the message to be loaded into a MailMessage object.
     */
    public MailMessage fetchMessage(int sequenceNumber) {
        if (isMessageParsingEnabled()) {
            if (sequenceNumber < 1)
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            Pop3Session session = (Pop3Session)getSessionFactory().getDefaultSession();
            return new MessageFetchCommand(session).fetch(IntConverter.box(sequenceNumber), getSessionFactory().getParseOptions());
        }
        return fetchMessage(null, sequenceNumber);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginGetMailboxInfo(IConnection connection) {
        return beginGetMailboxInfo(connection, null, null);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxInfo(connection, callback, null);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        return startMailboxInfoRequest(session, callback, state);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     */
    public IAsyncResult beginGetMailboxInfo() {
        return beginGetMailboxInfo((IConnection)null, null, null);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMailboxInfo(AsyncCallback callback) {
        return beginGetMailboxInfo((IConnection)null, callback, null);
    }

    /**
     * Begins to return mailbox attributes using the STAT command.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMailboxInfo(AsyncCallback callback, Object state) {
        return beginGetMailboxInfo((IConnection)null, callback, state);
    }

    /**
     * Starts to return mailbox attributes using the STAT command.
     *
     * @param session The POP3 session.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    private IAsyncResult startMailboxInfoRequest(Pop3Session session, final AsyncCallback callback, final Object state) {
        final Pop3StatCommand2[] commands = new Pop3StatCommand2[]{new Pop3StatCommand2(session)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = commands[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Ends the return of mailbox attributes using the STAT command.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public Pop3MailboxInfo endGetMailboxInfo(IAsyncResult asyncResult) {
        Pop3StatCommand2 command = (Pop3StatCommand2) asyncResult;
        command.end();
        return new Pop3MailboxInfo(TypeConverter.convertToInt(Long.valueOf(command.getMessageCount()), 11), command.getTotalBytes());
    }

    /**
     * Returns mailbox attributes using the STAT command.
     *
     * @param connection Optional connection for the operation.
     */
    public Pop3MailboxInfo getMailboxInfo(IConnection connection) {
        return endGetMailboxInfo(beginGetMailboxInfo(connection, null, null));
    }

    /**
     * Returns mailbox attributes using the STAT command.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     * @param connection Optional connection for the operation.
     */
    public Pop3MailboxInfo getMailboxInfo(IConnection connection, boolean closeTransaction) {
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        if (closeTransaction)
            refreshMailboxState(session);
        IAsyncResult result = startMailboxInfoRequest(session, (AsyncCallback)null, (Object)null);
        return endGetMailboxInfo(result);
    }

    /**
     * Returns mailbox attributes using the STAT command.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public Pop3MailboxInfo getMailboxInfo(boolean closeTransaction) {
        return getMailboxInfo(null, closeTransaction);
    }

    /**
     * Returns mailbox attributes using the STAT command.
     *
     */
    public Pop3MailboxInfo getMailboxInfo() {
        return endGetMailboxInfo(beginGetMailboxInfo((IConnection)null, null, null));
    }

    /**
     * Begins to return mailbox size.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginGetMailboxSize(IConnection connection) {
        return beginGetMailboxSize(connection, null, null);
    }

    /**
     * Begins to return mailbox size.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMailboxSize(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxSize(connection, callback, null);
    }

    /**
     * Begins to return mailbox size.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMailboxSize(IConnection connection, final AsyncCallback callback, final Object state) {
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        final Pop3StatCommand2[] commands = new Pop3StatCommand2[]{new Pop3StatCommand2(session)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = commands[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to return mailbox size.
     *
     */
    public IAsyncResult beginGetMailboxSize() {
        return beginGetMailboxSize(null, null, null);
    }

    /**
     * Begins to return mailbox size.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMailboxSize(AsyncCallback callback) {
        return beginGetMailboxSize(null, callback, null);
    }

    /**
     * Begins to return mailbox size.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMailboxSize(AsyncCallback callback, Object state) {
        return beginGetMailboxSize(null, callback, state);
    }

    /**
     * Ends the return of mailbox size.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public long endGetMailboxSize(IAsyncResult asyncResult) {
        Pop3StatCommand2 command = (Pop3StatCommand2) asyncResult;
        command.end();
        return command.getTotalBytes();
    }

    /**
     * Returns mailbox size.
     *
     * @param connection Optional connection for the operation.
     */
    public long getMailboxSize(IConnection connection) {
        return endGetMailboxSize(beginGetMailboxSize(connection, null, null));
    }

    /**
     * Returns mailbox size.
     *
     */
    public long getMailboxSize() {
        return endGetMailboxSize(beginGetMailboxSize((IConnection)null, null));
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection) {
        return beginGetMessageCount(connection, null, null);
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection, AsyncCallback callback) {
        return beginGetMessageCount(connection, callback, null);
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection, final AsyncCallback callback, final Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = startMessageCountRequest(sessions[0], callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection, boolean closeTransaction) {
        return beginGetMessageCount(connection, closeTransaction, null, null);
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param closeTransaction Pass true to close the transaction started before.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection, boolean closeTransaction, AsyncCallback callback) {
        return beginGetMessageCount(connection, closeTransaction, callback, null);
    }

    /**
     * Begins to return a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param closeTransaction Pass true to close the transaction started before.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageCount(IConnection connection, final boolean closeTransaction, AsyncCallback callback, Object state) {
        IAsyncResult result = null;
        if (closeTransaction) {
            final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
            ItemHandler handler = new ItemHandler() {
                @Override
                public void handle(WorkItem item) {
                    item.setResult(TypeConverter.toObject(Integer.valueOf(getMessageCountInternal(sessions[0], closeTransaction))));
                }
            };
            result = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler).start(callback, state);
        } else
            result = beginGetMessageCount(connection, callback, state);
        return result;
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     */
    public IAsyncResult beginGetMessageCount() {
        return beginGetMessageCount((IConnection)null, null, null);
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageCount(AsyncCallback callback) {
        return beginGetMessageCount((IConnection)null, callback, null);
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageCount(AsyncCallback callback, Object state) {
        return beginGetMessageCount((IConnection)null, callback, state);
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public IAsyncResult beginGetMessageCount(boolean closeTransaction) {
        return beginGetMessageCount(null, closeTransaction, null, null);
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageCount(boolean closeTransaction, AsyncCallback callback) {
        return beginGetMessageCount(null, closeTransaction, callback, null);
    }

    /**
     * Begins to return a number of messages in the default mailbox.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageCount(boolean closeTransaction, AsyncCallback callback, Object state) {
        return beginGetMessageCount(null, closeTransaction, callback, state);
    }

    /**
     * Ends the return of a number of messages in the mailbox.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public int endGetMessageCount(IAsyncResult asyncResult) {
        if (TypeConverter.isInstance(asyncResult, Pop3StatCommand2.class)) {
            Pop3StatCommand2 command = (Pop3StatCommand2) asyncResult;
            command.end();
            return TypeConverter.convertToInt(Long.valueOf(command.getMessageCount()), 11);
        } else if (TypeConverter.isInstance(asyncResult, WorkItem.class)) {
            WorkItem item = (WorkItem) asyncResult;
            item.end();
            return TypeConverter.unboxTo(item.getResult(), int.class).intValue();
        } else
            throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Returns a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     */
    public int getMessageCount(IConnection connection) {
        return getMessageCount(connection, false);
    }

    /**
     * Returns a number of messages in the mailbox.
     *
     * @param connection Optional connection for the operation.
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public int getMessageCount(IConnection connection, final boolean closeTransaction) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final int[] results = new int[]{0};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageCountInternal(sessions[0], closeTransaction);
            }
        });
        return results[0];
    }

    /**
     * Returns a number of messages in the default mailbox.
     *
     */
    public int getMessageCount() {
        return getMessageCount((IConnection)null, false);
    }

    /**
     * Returns a number of messages in the default mailbox.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public int getMessageCount(boolean closeTransaction) {
        return getMessageCount((IConnection)null, closeTransaction);
    }

    /**
     * Returns a number of messages in the mailbox.
     *
     * @param session The POP3 session.
     * @param closeTransaction Pass true to close the transaction started before.
     */
    private int getMessageCountInternal(Pop3Session session, boolean closeTransaction) {
        if (closeTransaction)
            refreshMailboxState(session);
        IAsyncResult result = startMessageCountRequest(session, null, null);
        return endGetMessageCount(result);
    }

    /**
     * Starts the return of a number of messages in the mailbox.
     *
     * @param session The POP3 session.
     */
    private IAsyncResult startMessageCountRequest(Pop3Session session, AsyncCallback callback, Object state) {
        return new Pop3StatCommand2(session).start(callback, state);
    }

    /**
     * Begins to read the message header.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, int sequenceNumber) {
        return beginGetMessageHeaders(connection, sequenceNumber, null, null);
    }

    /**
     * Begins to read the message header.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, sequenceNumber, callback, null);
    }

    /**
     * Begins to read the message header.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, final int sequenceNumber, final AsyncCallback callback, final Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = startHeaderRequest(sessions[0], sequenceNumber, 1, callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to read the message header.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageHeaders(int sequenceNumber) {
        return beginGetMessageHeaders(null, sequenceNumber, null, null);
    }

    /**
     * Begins to read the message header.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageHeaders(int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(null, sequenceNumber, callback, null);
    }

    /**
     * Begins to read the message header.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageHeaders(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, sequenceNumber, callback, state);
    }

    /**
     * Returns the HeaderCollection of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public HeaderCollection getMessageHeaders(IConnection connection, int sequenceNumber) {
        IAsyncResult result = beginGetMessageHeaders(connection, sequenceNumber, null, null);
        return endGetMessageHeaders(result);
    }

    /**
     * Returns the headers of a message.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public HeaderCollection getMessageHeaders(int sequenceNumber) {
        IAsyncResult result = beginGetMessageHeaders(null, sequenceNumber, null, null);
        return endGetMessageHeaders(result);
    }

    /**
     * Starts to read the message header.
     *
     * @param session The POP3 session.
     * @param msgSequence The sequence number of the message.
     * @param headersFrom An integer value passed to the command.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    private IAsyncResult startHeaderRequest(Pop3Session session, int msgSequence, int headersFrom, AsyncCallback callback, Object state) {
        if (msgSequence <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        TopCommand command = new TopCommand(session, StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.toObject(Integer.valueOf(msgSequence)), TypeConverter.toObject(Integer.valueOf(headersFrom))}));
        command.start(callback, state);
        return command;
    }

    /**
     * Fetches the message with the specified sequence number.
     *
     * @param session The POP3 session.
     * @param msgSequence One-based sequence number.
     * @param headersFrom An integer value passed to the command.
     */
    private MailMessage fetchHeaderMessage(Pop3Session session, int msgSequence, int headersFrom) {
        return getHeaderMessage(startHeaderRequest(session, msgSequence, headersFrom, null, null));
    }

    /**
     * Begins to get the message headers with the specified unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, String uniqueId) {
        return beginGetMessageHeaders(connection, uniqueId, null, null);
    }

    /**
     * Begins to get the message headers with the specified unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, uniqueId, callback, null);
    }

    /**
     * Begins to get the message headers by the specified unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message Unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageHeaders(IConnection connection, final String uniqueId, final AsyncCallback callback, final Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = startHeaderRequestByUniqueId(sessions[0], uniqueId, 1, callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to get the message headers by the specified unique ID.
     *
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageHeaders(String uniqueId) {
        return beginGetMessageHeaders(null, uniqueId, null, null);
    }

    /**
     * Begins to get the message headers by the specified unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback) {
        return beginGetMessageHeaders(null, uniqueId, callback, null);
    }

    /**
     * Begins to get the message headers by the specified unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, uniqueId, callback, state);
    }

    /**
     * Returns the HeaderCollection of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public HeaderCollection getMessageHeaders(IConnection connection, String uniqueId) {
        IAsyncResult result = beginGetMessageHeaders(connection, uniqueId, null, null);
        return endGetMessageHeaders(result);
    }

    /**
     * Returns the headers of a message.
     *
     * @param uniqueId Message unique ID.
     */
    public HeaderCollection getMessageHeaders(String uniqueId) {
        IAsyncResult result = beginGetMessageHeaders(null, uniqueId, null, null);
        return endGetMessageHeaders(result);
    }

    /**
     * Starts the asynchronous request to get message headers by the specified unique ID.
     *
     * @param session The POP3 session.
     * @param uniqueId Message unique ID.
     * @param headersFrom An integer value passed to the command.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    private IAsyncResult startHeaderRequestByUniqueId(Pop3Session session, String uniqueId, int headersFrom, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        int msgSequence = session.findSequenceNumber(uniqueId);
        TopCommand command = new TopCommand(session, StringFormatter.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.toObject(Integer.valueOf(msgSequence)), TypeConverter.toObject(Integer.valueOf(headersFrom))}));
        command.start(callback, state);
        return command;
    }

    /**
     * Ends returning the message headers.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public HeaderCollection endGetMessageHeaders(IAsyncResult asyncResult) {
        return getHeaderMessage(asyncResult).getHeaders();
    }

    /**
     * Ends the header request and returns the message it read.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    private MailMessage getHeaderMessage(IAsyncResult asyncResult) {
        TopCommand command = (TopCommand) asyncResult;
        command.end();
        return command.getMessage();
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, int sequenceNumber) {
        return beginGetMessageSize(connection, sequenceNumber, null, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageSize(connection, sequenceNumber, callback, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, final int sequenceNumber, final AsyncCallback callback, final Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = startInfoBySequenceRequest(sessions[0], sequenceNumber, callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to get the message size.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageSize(int sequenceNumber) {
        return beginGetMessageSize(null, sequenceNumber, null, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageSize(int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageSize(null, sequenceNumber, callback, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageSize(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, sequenceNumber, callback, state);
    }

    /**
     * Returns the message size in bytes.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public long getMessageSize(IConnection connection, int sequenceNumber) {
        IAsyncResult result = beginGetMessageSize(connection, sequenceNumber, null, null);
        return endGetMessageSize(result);
    }

    /**
     * Returns the messages size.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public long getMessageSize(int sequenceNumber) {
        IAsyncResult result = beginGetMessageSize(null, sequenceNumber, null, null);
        return endGetMessageSize(result);
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, String uniqueId) {
        return beginGetMessageSize(connection, uniqueId, null, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageSize(connection, uniqueId, callback, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageSize(IConnection connection, final String uniqueId, final AsyncCallback callback, final Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = startInfoByUniqueIdRequest(sessions[0], uniqueId, callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to get the message size.
     *
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageSize(String uniqueId) {
        return beginGetMessageSize(null, uniqueId, null, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback) {
        return beginGetMessageSize(null, uniqueId, callback, null);
    }

    /**
     * Begins to get the message size.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, uniqueId, callback, state);
    }

    /**
     * Returns the message size in bytes.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public long getMessageSize(IConnection connection, String uniqueId) {
        IAsyncResult result = beginGetMessageSize(connection, uniqueId, null, null);
        return endGetMessageSize(result);
    }

    /**
     * Returns the messages size.
     *
     * @param uniqueId Message unique ID.
     */
    public long getMessageSize(String uniqueId) {
        IAsyncResult result = beginGetMessageSize(null, uniqueId, null, null);
        return endGetMessageSize(result);
    }

    /**
     * Ends returning the message size.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public long endGetMessageSize(IAsyncResult asyncResult) {
        return endInfoRequest(asyncResult).getSize();
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageUniqueId(IConnection connection, int sequenceNumber) {
        return beginGetMessageUniqueId(connection, sequenceNumber, null, null);
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageUniqueId(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageUniqueId(connection, sequenceNumber, callback, null);
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageUniqueId(IConnection connection, int sequenceNumber, final AsyncCallback callback, final Object state) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        final Pop3UidlCommand[] commands = new Pop3UidlCommand[]{new Pop3UidlCommand(session, IntConverter.toString(sequenceNumber))};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = commands[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public IAsyncResult beginGetMessageUniqueId(int sequenceNumber) {
        return beginGetMessageUniqueId(null, sequenceNumber, null, null);
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageUniqueId(int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageUniqueId(null, sequenceNumber, callback, null);
    }

    /**
     * Begins to read the unique ID of a message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageUniqueId(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginGetMessageUniqueId(null, sequenceNumber, callback, state);
    }

    /**
     * Ends returning the message unique ID.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public String endGetMessageUniqueId(IAsyncResult asyncResult) {
        Pop3UidlCommand command = (Pop3UidlCommand) asyncResult;
        command.end();
        return ((command.getItems().size() > 0) ? command.getItems().get_Item(0) : new Pop3MessageInfo()).getUniqueId();
    }

    /**
     * Returns the message unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     */
    public String getMessageUniqueId(IConnection connection, int sequenceNumber) {
        IAsyncResult result = beginGetMessageUniqueId(connection, sequenceNumber, null, null);
        return endGetMessageUniqueId(result);
    }

    /**
     * Returns the message unique ID.
     *
     * @param sequenceNumber The sequence number of the message.
     */
    public String getMessageUniqueId(int sequenceNumber) {
        IAsyncResult result = beginGetMessageUniqueId(null, sequenceNumber, null, null);
        return endGetMessageUniqueId(result);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, int sequenceNumber, int fields) {
        return beginGetMessageInfo(connection, sequenceNumber, fields, null, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, int sequenceNumber, int fields, AsyncCallback callback) {
        return beginGetMessageInfo(connection, sequenceNumber, fields, callback, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, final int sequenceNumber, final int fields, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                item.setResult(fetchMessageInfoWithFields(sessions[0], sequenceNumber, fields));
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The message sequence number.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, int sequenceNumber) {
        return beginGetMessageInfo(connection, sequenceNumber, null, null);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The message sequence number.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageInfo(connection, sequenceNumber, callback, null);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The message sequence number.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, final int sequenceNumber, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                item.setResult(getMessageInfoBySequence(sessions[0], sequenceNumber));
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber, int fields) {
        return beginGetMessageInfo(null, sequenceNumber, fields, null, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber, int fields, AsyncCallback callback) {
        return beginGetMessageInfo(null, sequenceNumber, fields, callback, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber, int fields, AsyncCallback callback, Object state) {
        return beginGetMessageInfo((IConnection)null, sequenceNumber, fields, callback, state);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param sequenceNumber The message sequence number.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber) {
        return beginGetMessageInfo((IConnection)null, sequenceNumber, null, null);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param sequenceNumber The message sequence number.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber, AsyncCallback callback) {
        return beginGetMessageInfo((IConnection)null, sequenceNumber, callback, null);
    }

    /**
     * Begins to get the message info of a POP3 message.
     *
     * @param sequenceNumber The message sequence number.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginGetMessageInfo((IConnection)null, sequenceNumber, callback, state);
    }

    /**
     * Returns message info of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The message sequence number.
     */
    public Pop3MessageInfo getMessageInfo(IConnection connection, final int sequenceNumber) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getSession(connection)};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoBySequence(sessions[0], sequenceNumber);
            }
        });
        return results[0];
    }

    /**
     * Returns the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     */
    public Pop3MessageInfo getMessageInfo(IConnection connection, final int sequenceNumber, final int fields) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getSession(connection)};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = fetchMessageInfoWithFields(sessions[0], sequenceNumber, fields);
            }
        });
        return results[0];
    }

    /**
     * Returns message info of a POP3 message.
     *
     * @param sequenceNumber The message sequence number.
     */
    public Pop3MessageInfo getMessageInfo(final int sequenceNumber) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoBySequence(sessions[0], sequenceNumber);
            }
        });
        return results[0];
    }

    /**
     * Returns the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param fields The fields that should be fetched.
     */
    public Pop3MessageInfo getMessageInfo(final int sequenceNumber, final int fields) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = fetchMessageInfoWithFields(sessions[0], sequenceNumber, fields);
            }
        });
        return results[0];
    }

    /**
     * Returns info of a POP3 message by its sequence numbr.
     *
     * @param session The POP3 session.
     * @param msgSequence The message sequence number.
     */
    private Pop3MessageInfo getMessageInfoBySequence(Pop3Session session, int msgSequence) {
        return fetchMessageInfoWithFields(session, msgSequence, 15);
    }

    /**
     * Returns the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param session The POP3 session.
     * @param msgSequence The sequence number of the message.
     * @param fieldsToFetch The fields that should be fetched.
     */
    private Pop3MessageInfo fetchMessageInfoWithFields(Pop3Session session, int msgSequence, int fieldsToFetch) {
        Pop3MessageInfo msgInfo = fetchMessageInfo(session, msgSequence);
        if ((fieldsToFetch & 1) != 0) {
            Pop3UidlCommand command = new Pop3UidlCommand(session, IntConverter.toString(msgSequence));
            command.runSync();
            Pop3MessageInfo info = (command.getItems().size() > 0) ? command.getItems().get_Item(0) : new Pop3MessageInfo();
            if (info != null && info.getUniqueId() != null)
                msgInfo.setUniqueId(info.getUniqueId());
        }
        if ((fieldsToFetch & 8) != 0) {
            MailMessage message = fetchHeaderMessage(session, msgSequence, 1);
            msgInfo.setMessage(message);
        }
        return msgInfo;
    }

    /**
     * Returns info of a POP3 message.
     *
     * @param session The POP3 session.
     * @param msgSequence The message sequence number.
     */
    private Pop3MessageInfo fetchMessageInfo(Pop3Session session, int msgSequence) {
        IAsyncResult result = startInfoBySequenceRequest(session, msgSequence, null, null);
        return endInfoRequest(result);
    }

    /**
     * Starts to get Pop3MessageInfo by sequnce number.
     *
     * @param session The POP3 session.
     * @param msgSequence The message sequence number.
     */
    private IAsyncResult startInfoBySequenceRequest(Pop3Session session, int msgSequence, AsyncCallback callback, Object state) {
        return new Pop3ListCommand(session, msgSequence).start(callback, state);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, int fields) {
        return beginGetMessageInfo(connection, uniqueId, fields, null, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, int fields, AsyncCallback callback) {
        return beginGetMessageInfo(connection, uniqueId, fields, callback, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, final String uniqueId, final int fields, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                item.setResult(getMessageInfoByUniqueIdWithFields(sessions[0], uniqueId, fields));
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId) {
        return beginGetMessageInfo(connection, uniqueId, null, null);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageInfo(connection, uniqueId, callback, null);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(IConnection connection, final String uniqueId, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                item.setResult(getMessageInfoByUniqueId(sessions[0], uniqueId));
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId, int fields) {
        return beginGetMessageInfo(null, uniqueId, fields, null, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId, int fields, AsyncCallback callback) {
        return beginGetMessageInfo(null, uniqueId, fields, callback, null);
    }

    /**
     * Begins to get the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId, int fields, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, uniqueId, fields, callback, state);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId) {
        return beginGetMessageInfo(null, uniqueId, null, null);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback) {
        return beginGetMessageInfo(null, uniqueId, callback, null);
    }

    /**
     * Begins to get the message info of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, uniqueId, callback, state);
    }

    /**
     * Returns message info of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     */
    public Pop3MessageInfo getMessageInfo(IConnection connection, final String uniqueId) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getSession(connection)};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoByUniqueId(sessions[0], uniqueId);
            }
        });
        return results[0];
    }

    /**
     * Returns the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     */
    public Pop3MessageInfo getMessageInfo(IConnection connection, final String uniqueId, final int fields) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getSession(connection)};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoByUniqueIdWithFields(sessions[0], uniqueId, fields);
            }
        });
        return results[0];
    }

    /**
     * Returns message info of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     */
    public Pop3MessageInfo getMessageInfo(final String uniqueId) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoByUniqueId(sessions[0], uniqueId);
            }
        });
        return results[0];
    }

    /**
     * Returns the specified message info fields (size, unique ID and sequence number) of a POP3 message by its unique ID.
     *
     * @param uniqueId Message unique ID.
     * @param fields The fields that should be fetched.
     */
    public Pop3MessageInfo getMessageInfo(final String uniqueId, final int fields) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfo[] results = new Pop3MessageInfo[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageInfoByUniqueIdWithFields(sessions[0], uniqueId, fields);
            }
        });
        return results[0];
    }

    /**
     * Returns message info of a POP3 message by its unique ID.
     *
     * @param session The POP3 session.
     * @param uniqueId Message unique ID.
     */
    private Pop3MessageInfo getMessageInfoByUniqueId(Pop3Session session, String uniqueId) {
        return getMessageInfoByUniqueIdWithFields(session, uniqueId, 15);
    }

    /**
     * Returns the specified message info fields of a POP3 message by its unique ID.
     *
     * @param session The POP3 session.
     * @param uniqueId Message unique ID.
     * @param fieldsToFetch The fields that should be fetched.
     */
    private Pop3MessageInfo getMessageInfoByUniqueIdWithFields(Pop3Session session, String uniqueId, int fieldsToFetch) {
        int msgSequence = session.findSequenceNumber(uniqueId);
        Pop3MessageInfo msgInfo = fetchMessageInfo(session, msgSequence);
        if ((fieldsToFetch & 1) != 0)
            msgInfo.setUniqueId(uniqueId);
        if ((fieldsToFetch & 8) != 0) {
            MailMessage message = fetchHeaderMessage(session, msgSequence, 1);
            msgInfo.setMessage(message);
        }
        return msgInfo;
    }

    /**
     * Starts to get Pop3MessageInfo by its unique ID.
     *
     * @param session The POP3 session.
     * @param uniqueId Message unique ID.
     */
    private IAsyncResult startInfoByUniqueIdRequest(Pop3Session session, String uniqueId, AsyncCallback callback, Object state) {
        int msgSequence = session.findSequenceNumber(uniqueId);
        return new Pop3ListCommand(session, msgSequence).start(callback, state);
    }

    /**
     * Ends returning the specified message info fields (size, unique ID and sequence number) of a POP3 message.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public Pop3MessageInfo endGetMessageInfo(IAsyncResult asyncResult) {
        return (Pop3MessageInfo)((WorkItem)asyncResult).end();
    }

    /**
     * Ends returning message info of a POP3 message.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    private Pop3MessageInfo endInfoRequest(IAsyncResult asyncResult) {
        Pop3ListCommand command = (Pop3ListCommand) asyncResult;
        command.end();
        return (command.getItems().size() > 0) ? command.getItems().get_Item(0) : new Pop3MessageInfo();
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginListMessages(IConnection connection) {
        return beginListMessages(connection, null, null, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback) {
        return beginListMessages(connection, null, callback, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback, Object state) {
        return beginListMessages(connection, null, callback, state);
    }

    /**
     * Begins to return an array of Pop3MessageInfo that match the given query.
     *
     * @param connection Optional connection for the operation.
     * @param query Mailbox search query.
     */
    public IAsyncResult beginListMessages(IConnection connection, MailQuery query) {
        return beginListMessages(connection, query, null, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo that match the given query.
     *
     * @param connection Optional connection for the operation.
     * @param query Mailbox search query.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginListMessages(IConnection connection, MailQuery query, AsyncCallback callback) {
        return beginListMessages(connection, query, callback, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param connection Optional connection session to be used.
     * @param query Mailbox search query.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginListMessages(IConnection connection, final MailQuery query, AsyncCallback callback, Object state) {
        final Pop3Session[] sessions = new Pop3Session[]{(connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection)};
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                item.setResult((query == null) ? getMessageList(sessions[0]) : filterMessageList(sessions[0], query));
            }
        };
        WorkItem item = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], handler);
        return item.start(callback, state);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     */
    public IAsyncResult beginListMessages() {
        return beginListMessages(null, (MailQuery)null, null, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, (MailQuery)null, callback, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, (MailQuery)null, callback, state);
    }

    /**
     * Begins to return an array of Pop3MessageInfo that match the given query.
     *
     * @param query Mailbox search query.
     */
    public IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, null, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo that match the given query.
     *
     * @param query Mailbox search query.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback) {
        return beginListMessages(null, query, callback, null);
    }

    /**
     * Begins to return an array of Pop3MessageInfo that match the given query.
     *
     * @param query Mailbox search query.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(null, query, callback, state);
    }

    /**
     * Ends returning an array of Pop3MessageInfo.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public Pop3MessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (Pop3MessageInfoCollection)((WorkItem)asyncResult).end();
    }

    /**
     * Returns an array of Pop3MessageInfo.
     *
     */
    public Pop3MessageInfoCollection listMessages() {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfoCollection[] results = new Pop3MessageInfoCollection[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = getMessageList(sessions[0]);
            }
        });
        return results[0];
    }

    /**
     * Returns an array of Pop3MessageInfos.
     *
     * @param closeTransaction Pass true to close the transaction started before.
     */
    public Pop3MessageInfoCollection listMessages(final boolean closeTransaction) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfoCollection[] results = new Pop3MessageInfoCollection[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                if (closeTransaction)
                    refreshMailboxState(sessions[0]);
                results[0] = getMessageList(sessions[0]);
            }
        });
        return results[0];
    }

    /**
     * Returns an array of Pop3MessageInfo that match the given query.
     *
     * @param query Mailbox search query.
     */
    public Pop3MessageInfoCollection listMessages(final MailQuery query) {
        if (query == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfoCollection[] results = new Pop3MessageInfoCollection[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = filterMessageList(sessions[0], query);
            }
        });
        return results[0];
    }

    /**
     * Returns an array of Pop3MessageInfo.
     *
     * @param fields The fields to be retrieved.
     */
    public Pop3MessageInfoCollection listMessages(final int fields) {
        final Pop3Session[] sessions = new Pop3Session[]{(Pop3Session)getSessionFactory().getDefaultSession()};
        final Pop3MessageInfoCollection[] results = new Pop3MessageInfoCollection[]{null};
        sessions[0].getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = buildMessageList(sessions[0], fields);
            }
        });
        return results[0];
    }

    /**
     * Returns a filtered list of Pop3MessageInfo.
     *
     * @param session The POP3 session.
     * @param query Mailbox search query.
     */
    private Pop3MessageInfoCollection filterMessageList(Pop3Session session, MailQuery query) {
        if (query == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        Pop3MessageInfoCollection infoList = getMessageList(session);
        Pop3MessageInfoCollection filteredList = new Pop3MessageInfoCollection();
        if (infoList != null)
            for (Pop3MessageInfo messageInfo : (Iterable<Pop3MessageInfo>) infoList)
                if (matchesQuery(messageInfo, query))
                    filteredList.addItem(messageInfo);
        return filteredList;
    }

    /**
     * Returns an array of Pop3MessageInfos.
     *
     * @param session The POP3 session.
     */
    private Pop3MessageInfoCollection getMessageList(Pop3Session session) {
        return buildMessageList(session, 15);
    }

    /**
     * Returns the lists of info of the available POP3 messages.
     *
     * @param session The POP3 session.
     * @param fieldsToFetch The fields to be retrieved.
     */
    private Pop3MessageInfoCollection buildMessageList(Pop3Session session, int fieldsToFetch) {
        Pop3MessageInfoCollection uidList = new Pop3MessageInfoCollection();
        if ((fieldsToFetch & 1) != 0) {
            Pop3UidlCommand command = new Pop3UidlCommand(session);
            command.runSync();
            uidList = command.getItems();
        }
        Pop3ListCommand listCommand = new Pop3ListCommand(session);
        listCommand.runSync();
        Pop3MessageInfoCollection msgsList = listCommand.getItems();
        if (msgsList == null)
            msgsList = new Pop3MessageInfoCollection();
        Pop3MessageInfoCollection refList = uidList;
        Pop3MessageInfoCollection messagesToFillInList = msgsList;
        // the longer list receives the details of the shorter one
        if (msgsList.size() > uidList.size()) {
            messagesToFillInList = uidList;
            refList = msgsList;
        }
        for (int i = 0; i < messagesToFillInList.size(); i++) {
            if (messagesToFillInList.get_Item(i).getUniqueId() != null)
                refList.get_Item(i).setUniqueId(messagesToFillInList.get_Item(i).getUniqueId());
            if (messagesToFillInList.get_Item(i).getSize() > 0L)
                refList.get_Item(i).setSize(messagesToFillInList.get_Item(i).getSize());
            if (messagesToFillInList.get_Item(i).getSequenceNumber() > 0)
                refList.get_Item(i).setSequenceNumber(messagesToFillInList.get_Item(i).getSequenceNumber());
        }
        if ((fieldsToFetch & 8) != 0) {
            Dictionary<Integer, IAsyncResult> requests = new Dictionary<Integer, IAsyncResult>();
            for (int i = 0; i < refList.size(); i++) {
                IAsyncResult result = startHeaderRequest(session, refList.get_Item(i).getSequenceNumber(), 1, null, null);
                requests.addItem(Integer.valueOf(i), result);
            }
            for (KeyValuePair<Integer, IAsyncResult> item : (Iterable<KeyValuePair<Integer, IAsyncResult>>) requests) {
                MailMessage message = getHeaderMessage(item.getValue());
                refList.get_Item(item.getKey()).setMessage(message);
            }
        }
        return refList;
    }

    /**
     * Returns true if info matches the query and false otherwise.
     *
     * @param info Pop3 message instance.
     * @param query Mail query instance.
     */
    boolean matchesQuery(Pop3MessageInfo info, MailQuery query) {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        String XPATH_CONDITION_TEMPLATE = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{ImapKeywords.rootElement, ImapKeywords.conditionElement});
        XmlDocument doc = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try {
            QueryWriter writer = QueryWriter.create(stream);
            writer.writeKeyword(ImapKeywords.rootElement);
            query.applyParameters(writer);
            writer.flush();
            writer.finish();
            stream.seek(0L, 0);
            doc.load(stream);
            writer.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }
        FilterNode root = doc.select(XPATH_CONDITION_TEMPLATE);
        return matchesFilterNode(info, root);
    }

    /**
     * Returns true if info matches the node and false otherwise.
     *
     * @param info Pop3 message instance.
     * @param node Filter node instance.
     */
    private boolean matchesFilterNode(Pop3MessageInfo info, FilterNode node) {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (node == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        boolean match = false;
        if (node.getAttributes() != null) {
            if (node.getAttributes().get(ImapKeywords.operatorAttribute) != null) {
                String operatorS = node.getAttributes().get(ImapKeywords.operatorAttribute).getValue();
                switch (searchOperators.getIndex(operatorS)) {
                case 0: {
                    Iterator iterator = node.getChildren().iterator();
                    while (iterator.hasNext()) {
                        match = matchesFilterNode(info, (FilterNode) iterator.next());
                        if (!match)
                            break;
                    }
                    break;
                }
                case 1: {
                    Iterator iterator = node.getChildren().iterator();
                    while (iterator.hasNext()) {
                        match = matchesFilterNode(info, (FilterNode) iterator.next());
                        if (match)
                            break;
                    }
                    break;
                }
                default:
                    break;
                }
            } else if (node.getAttributes().get(ImapKeywords.fieldAttribute) != null)
                match = matchesFilterLeaf(info, node);
        }
        return match;
    }

    /**
     * Returns true if info matches the query and false otherwise.
     *
     * @param info Pop3 message instance.
     * @param node Filter node instance.
     */
    private boolean matchesFilterLeaf(Pop3MessageInfo info, FilterNode node) {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (node == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        boolean match = false;
        if (node.getAttributes() != null) {
            boolean ignoreCase = true;
            if (node.getAttributes().get(ImapKeywords.ignoreCaseAttribute) != null) {
                boolean[] parsed = new boolean[]{ignoreCase};
                BooleanParser.parse(node.getAttributes().get(ImapKeywords.ignoreCaseAttribute).getValue(), parsed);
                ignoreCase = parsed[0];
            }
            if (node.getAttributes().get(ImapKeywords.fieldAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            String fieldName = node.getAttributes().get(ImapKeywords.fieldAttribute).getValue();
            if (node.getAttributes().get(ImapKeywords.conditionAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            String condition = node.getAttributes().get(ImapKeywords.conditionAttribute).getValue();
            if (node.getAttributes().get(ImapKeywords.valueAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            String operandS = node.getAttributes().get(ImapKeywords.valueAttribute).getValue();
            if (!StringFormatter.isNullOrEmpty(fieldName) && !StringFormatter.isNullOrEmpty(condition)) {
                switch (searchOperators.getIndex(fieldName)) {
                case 2:
                    match = matchesStringCondition(info.getTo().toString(), condition, operandS, ignoreCase);
                    break;
                case 3:
                    match = matchesStringCondition(info.getCC().toString(), condition, operandS, ignoreCase);
                    break;
                case 4:
                    match = matchesStringCondition(info.getFrom().toString(), condition, operandS, ignoreCase);
                    break;
                case 5:
                    match = matchesStringCondition(info.getSubject(), condition, operandS, ignoreCase);
                    break;
                case 6: {
                    // a short operand holds only a date, so only the date part is compared
                    boolean shortDate = operandS.length() < 12;
                    match = matchesDateCondition((shortDate ? info.getDateTime().getDate() : info.getDateTime().Clone()), condition, DateTime.parse(operandS, CultureInfoHolder.getInvariantCulture(), 16).Clone(), shortDate);
                    break;
                }
                default:
                    throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
                }
            }
        }
        return match;
    }

    /**
     * Tests a string value against the given condition.
     *
     * @param testValue Value to be tested.
     * @param operatorS Operator.
     * @param criteria Condition value.
     * @param ignoreCase Ignore case flag.
     */
    private boolean matchesStringCondition(String testValue, String operatorS, String criteria, boolean ignoreCase) {
        boolean match = false;
        switch (searchOperators.getIndex(operatorS)) {
        case 7:
            match = StringFormatter.isNullOrEmpty(testValue);
            break;
        case 8:
            match = !StringFormatter.isNullOrEmpty(testValue);
            break;
        case 9:
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            match = ignoreCase ? (StringFormatter.indexOfIgnoreCase(testValue, criteria, EncodingUtils.getSupportedVersion()) != -1) : (StringFormatter.indexOf(testValue, criteria) != -1);
            break;
        case 10:
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            match = ignoreCase ? (StringFormatter.indexOfIgnoreCase(testValue, criteria, EncodingUtils.getSupportedVersion()) == -1) : (StringFormatter.indexOf(testValue, criteria) == -1);
            break;
        case 11:
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            match = ignoreCase ? StringFormatter.startsWithIgnoreCase(testValue, criteria, EncodingUtils.getSupportedVersion()) : StringFormatter.startsWith(testValue, criteria);
            break;
        case 12:
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            testValue = testValue == null ? StringDecoder.decode(new byte[0]) : testValue;
            match = ignoreCase ? !StringFormatter.startsWithIgnoreCase(testValue, criteria, EncodingUtils.getSupportedVersion()) : !StringFormatter.startsWith(testValue, criteria);
            break;
        default:
            throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{operatorS}));
        }
        return match;
    }

    /**
     * Tests a date value against the given condition.
     *
     * @param testValue Value to be tested.
     * @param operatorS Operator.
     * @param criteria Condition value.
     * @param shortDate Whether only the date part is compared.
     */
    private boolean matchesDateCondition(DateTime testValue, String operatorS, DateTime criteria, boolean shortDate) {
        boolean match = false;
        if (StringFormatter.isNullOrEmpty(operatorS))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        switch (searchOperators.getIndex(operatorS)) {
        case 11:
            match = DateTime.op_Equality(testValue, criteria);
            break;
        case 12:
            match = DateTime.op_Inequality(testValue, criteria);
            break;
        case 13:
            match = DateTime.op_LessThan(testValue, criteria);
            break;
        case 14:
            match = DateTime.op_GreaterThanOrEqual(testValue, criteria);
            break;
        case 15:
            match = DateTime.op_GreaterThan(testValue, criteria);
            break;
        case 16:
            match = DateTime.op_LessThanOrEqual(testValue, criteria);
            break;
        default:
            throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{operatorS}));
        }
        return match;
    }

    /**
     * Begins no operation.
     *
     * @param connection The connection object.
     */
    public IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }

    /**
     * Begins no operation.
     *
     * @param connection The connection object.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }

    /**
     * Begins no operation.
     *
     * @param connection The connection object.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginNoop(IConnection connection, final AsyncCallback callback, final Object state) {
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        final AuthFrame[] frames = new AuthFrame[]{new AuthFrame(session)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = frames[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins no operation.
     *
     */
    public IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }

    /**
     * Begins no operation.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    /**
     * Begins no operation.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Ends no operation.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endNoop(IAsyncResult asyncResult) {
        ((AuthFrame) asyncResult).end();
    }

    /**
     * No operation.
     *
     * @param connection The connection object.
     */
    public void noop(IConnection connection) {
        endNoop(beginNoop(connection, null, null));
    }

    /**
     * No operation.
     *
     */
    @Override
    public void noop() {
        endNoop(beginNoop(null, null, null));
    }

    /**
     * Pings the server.
     *
     * @param session The POP3 session.
     */
    @Override
    void sendNoop(SmtpSessionBase session) {
        Pop3Session pop3Session = (Pop3Session)session;
        new AuthFrame(pop3Session).runSync();
    }

    IAsyncResult startSaveBySequence(IConnection connection, int msgSequence, Stream stream) {
        return startSaveBySequence(connection, msgSequence, stream, null, null);
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber, OutputStream outputStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(connection, sequenceNumber, stream);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with sequence number to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param msgSequence The sequence number of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    IAsyncResult startSaveBySequence(IConnection connection, int msgSequence, Stream stream, AsyncCallback callback) {
        return startSaveBySequence(connection, msgSequence, stream, callback, null);
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber, OutputStream outputStream, final AsyncCallback callback) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(connection, sequenceNumber, stream, callback);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with sequence number to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param msgSequence The sequence number of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    IAsyncResult startSaveBySequence(IConnection connection, int msgSequence, Stream stream, final AsyncCallback callback, final Object state) {
        if (msgSequence <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
        final StreamCommand[] commands = new StreamCommand[]{new StreamCommand(session, msgSequence, stream)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = commands[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param connection Optional connection for the operation.
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final int sequenceNumber, OutputStream outputStream, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(connection, sequenceNumber, stream, callback, state);
            }
        });
        return results[0];
    }

    IAsyncResult startSaveByUniqueId(IConnection connection, String uniqueId, Stream stream) {
        return startSaveByUniqueId(connection, uniqueId, stream, null, null);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId, OutputStream outputStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(connection, uniqueId, stream);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    IAsyncResult startSaveByUniqueId(IConnection connection, String uniqueId, Stream stream, AsyncCallback callback) {
        return startSaveByUniqueId(connection, uniqueId, stream, callback, null);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId, OutputStream outputStream, final AsyncCallback callback) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(connection, uniqueId, stream, callback);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    IAsyncResult startSaveByUniqueId(IConnection connection, final String uniqueId, final Stream stream, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        final Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
        ItemHandler handler = new ItemHandler() {
            @Override
            public void handle(WorkItem item) {
                saveMessageFromStream(session, uniqueId, stream);
                item.setResult(stream);
            }
        };
        return new WorkItem(StringDecoder.decode(new byte[]{}), session, handler).start(callback, state);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginSaveMessage(final IConnection connection, final String uniqueId, OutputStream outputStream, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(connection, uniqueId, stream, callback, state);
            }
        });
        return results[0];
    }

    IAsyncResult startSaveBySequence(int msgSequence, Stream stream) {
        return startSaveBySequence(null, msgSequence, stream, null, null);
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     */
    public IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream outputStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(sequenceNumber, stream);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with sequence number to the stream.
     *
     * @param msgSequence The sequence number of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    IAsyncResult startSaveBySequence(int msgSequence, Stream stream, AsyncCallback callback) {
        return startSaveBySequence(null, msgSequence, stream, callback, null);
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream outputStream, final AsyncCallback callback) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(sequenceNumber, stream, callback);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with sequence number to the stream.
     *
     * @param msgSequence The sequence number of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    IAsyncResult startSaveBySequence(int msgSequence, Stream stream, AsyncCallback callback, Object state) {
        return startSaveBySequence(null, msgSequence, stream, callback, state);
    }

    /**
     * Begins to save a message by specified sequence number to a stream.
     *
     * @param sequenceNumber The sequence number of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream outputStream, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveBySequence(sequenceNumber, stream, callback, state);
            }
        });
        return results[0];
    }

    IAsyncResult startSaveByUniqueId(String uniqueId, Stream stream) {
        return startSaveByUniqueId(null, uniqueId, stream, null, null);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     */
    public IAsyncResult beginSaveMessage(final String uniqueId, OutputStream outputStream) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(uniqueId, stream);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    IAsyncResult startSaveByUniqueId(String uniqueId, Stream stream, AsyncCallback callback) {
        return startSaveByUniqueId(null, uniqueId, stream, callback, null);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginSaveMessage(final String uniqueId, OutputStream outputStream, final AsyncCallback callback) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(uniqueId, stream, callback);
            }
        });
        return results[0];
    }

    /**
     * Starts the asynchronous request for saving message with unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    IAsyncResult startSaveByUniqueId(String uniqueId, Stream stream, AsyncCallback callback, Object state) {
        return startSaveByUniqueId(null, uniqueId, stream, callback, state);
    }

    /**
     * Begins to save a message by its unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginSaveMessage(final String uniqueId, OutputStream outputStream, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] results = new IAsyncResult[1];
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                results[0] = startSaveByUniqueId(uniqueId, stream, callback, state);
            }
        });
        return results[0];
    }

    /**
     * Ends saving the message to a stream.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endSaveMessage(IAsyncResult asyncResult) {
        if (TypeConverter.isInstance(asyncResult, StreamCommand.class)) {
            ((StreamCommand) asyncResult).end();
            return;
        }
        throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Saves a message by its unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     */
    void saveMessageInternal(IConnection connection, final String uniqueId, final Stream stream) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        final Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                saveMessageFromStream(session, uniqueId, stream);
            }
        });
    }

    /**
     * Saves a message by its unique ID to the stream.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     */
    public void saveMessage(final IConnection connection, final String uniqueId, OutputStream outputStream) {
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                saveMessageInternal(connection, uniqueId, stream);
            }
        });
    }

    /**
     * Saves a message by its unique ID to file.
     *
     * @param connection Optional connection for the operation.
     * @param uniqueId The unique ID of the message.
     * @param fileName The name of the file to save mail message to.
     */
    public void saveMessage(IConnection connection, final String uniqueId, String fileName) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        final Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
        final Stream[] streams = new Stream[]{FileStreamFactory.open(fileName)};
        try {
            session.getExecutor().execute(new Callback() {
                @Override
                public void invoke() {
                    saveMessageFromStream(session, uniqueId, streams[0]);
                }
            });
        } finally {
            if (streams[0] != null)
                streams[0].dispose();
        }
    }

    /**
     * Saves a message by its sequence number to the stream.
     *
     * @param connection Optional connection for the operation. Pass null to use the current connection.
     * @param msgSequence The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param stream The output stream.
     */
    void saveMessageBySequenceInternal(IConnection connection, int msgSequence, Stream stream) {
        if (msgSequence <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
        final StreamCommand[] commands = new StreamCommand[]{new StreamCommand(session, msgSequence, stream)};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                commands[0].runSync();
            }
        });
    }

    /**
     * Saves a message by its sequence number to the stream.
     *
     * @param connection Optional connection for the operation. Pass null to use the current connection.
     * @param sequenceNumber The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param outputStream The output stream.
     */
    public void saveMessage(final IConnection connection, final int sequenceNumber, OutputStream outputStream) {
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                saveMessageBySequenceInternal(connection, sequenceNumber, stream);
            }
        });
    }

    /**
     * Saves a message by its sequence number to file.
     *
     * @param connection Optional connection for the operation. Pass null to use the current connection.
     * @param sequenceNumber The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param fileName The name of the file to save mail message to.
     */
    public void saveMessage(IConnection connection, int sequenceNumber, String fileName) {
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        FileStream stream = FileStreamFactory.open(fileName);
        try {
            Pop3Session session = (Pop3Session)getSessionFactory().getSession(connection);
            final StreamCommand[] commands = new StreamCommand[]{new StreamCommand(session, sequenceNumber, stream)};
            session.getExecutor().execute(new Callback() {
                @Override
                public void invoke() {
                    commands[0].runSync();
                }
            });
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Saves a message by its unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param stream The output stream.
     */
    void saveMessageByUniqueIdInternal(String uniqueId, Stream stream) {
        saveMessageInternal(null, uniqueId, stream);
    }

    /**
     * Saves a message by its unique ID to the stream.
     *
     * @param uniqueId The unique ID of the message.
     * @param outputStream The output stream.
     */
    public void saveMessage(final String uniqueId, OutputStream outputStream) {
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                saveMessageByUniqueIdInternal(uniqueId, stream);
            }
        });
    }

    /**
     * Saves a message by its unique ID to file.
     *
     * @param uniqueId The unique ID of the message.
     * @param fileName The name of the file to save mail message to.
     */
    public void saveMessage(String uniqueId, String fileName) {
        saveMessage(null, uniqueId, fileName);
    }

    /**
     * Saves the message with the specified sequence number.
     *
     * @param msgSequence The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param stream The output stream.
     */
    void saveMessageBySequenceInternal(int msgSequence, Stream stream) {
        saveMessageBySequenceInternal(null, msgSequence, stream);
    }

    /**
     * Saves the message with the specified sequence number.
     *
     * @param sequenceNumber The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param outputStream The output stream.
     */
    public void saveMessage(final int sequenceNumber, OutputStream outputStream) {
        StreamCallbackHelper.execute(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                saveMessageBySequenceInternal(sequenceNumber, stream);
            }
        });
    }

    /**
     * Saves the message with the specified sequence number.
     *
     * @param sequenceNumber The sequence number of message to be saved, in range (1..messageCount). Use the {@link #getMessageCount() getMessageCount} method to determine this number.
     * @param fileName The name of the file to save mail message to.
     */
    public void saveMessage(int sequenceNumber, String fileName) {
        saveMessage(null, sequenceNumber, fileName);
    }

    /**
     * Saves a message by its unique identifier to the stream.
     *
     * @param session The POP3 session.
     * @param uniqueId Message unique ID.
     * @param stream The output stream.
     */
    private void saveMessageFromStream(Pop3Session session, String uniqueId, Stream stream) {
        if (StringFormatter.isNullOrEmpty(uniqueId))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        int msgSequence = resolveSequenceNumber(session, uniqueId);
        if (msgSequence == -1)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        new StreamCommand(session, msgSequence, stream).runSync();
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     * @param connection Optional connection for the operation.
     */
    public IAsyncResult beginUndeleteMessages(IConnection connection) {
        return beginUndeleteMessages(connection, null, null);
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginUndeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginUndeleteMessages(connection, callback, null);
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     * @param connection Optional connection for the operation.
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginUndeleteMessages(IConnection connection, final AsyncCallback callback, final Object state) {
        Pop3Session session = (connection == null) ? (Pop3Session)getSessionFactory().getDefaultSession() : (Pop3Session)getSessionFactory().getSession(connection);
        final ContentSource[] sources = new ContentSource[]{new ContentSource(session)};
        final IAsyncResult[] results = new IAsyncResult[]{null};
        session.getExecutor().execute(new Callback() {
            @Override
            public void invoke() {
                results[0] = sources[0].start(callback, state);
            }
        });
        return results[0];
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     */
    public IAsyncResult beginUndeleteMessages() {
        return beginUndeleteMessages(null, null, null);
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     */
    public IAsyncResult beginUndeleteMessages(AsyncCallback callback) {
        return beginUndeleteMessages(null, callback, null);
    }

    /**
     * Begins to move all the messages marked for deletion back to the inbox.
     *
     * @param callback An AsyncCallback delegate that references the method to invoke when the operation is complete.
     * @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     */
    public IAsyncResult beginUndeleteMessages(AsyncCallback callback, Object state) {
        return beginUndeleteMessages(null, callback, state);
    }

    /**
     * Ends moving all the messages marked for deletion back to the inbox.
     *
     * @param asyncResult The reference to the pending asynchronous request to finish.
     */
    public void endUndeleteMessages(IAsyncResult asyncResult) {
        ((ContentSource) asyncResult).end();
    }

    /**
     * Moves all the messages marked for deletion back to the inbox.
     *
     * @param connection Optional connection for the operation.
     */
    public void undeleteMessages(IConnection connection) {
        endUndeleteMessages(beginUndeleteMessages(connection, null, null));
    }

    /**
     * Moves all the messages marked for deletion back to the inbox.
     *
     */
    public void undeleteMessages() {
        endUndeleteMessages(beginUndeleteMessages((IConnection)null, null));
    }

    static void access$000(Pop3Client client, Pop3Session session) {
        client.refreshMailboxState(session);
    }
}
