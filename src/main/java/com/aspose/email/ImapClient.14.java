package com.aspose.email;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Represents an IMAP client.
 */
public final class ImapClient extends CredentialsByHostClient {
    /**
     * Compares two dates with the given operator.
     *
     * @param d1          Base date
     * @param op          Operation
     * @param d2          Date to compare with.
     * @param compareMode 0 to compare the date parts only; otherwise dates and times truncated to the minute.
     * @return {@code true} if comparison matches; otherwise {@code false}.
     */
    private boolean compareDateTimes(DateTime d1, String op, DateTime d2, int compareMode) {
        if (compareMode == 0) {
            d1.getDate().CloneTo(d1);
            d2.getDate().CloneTo(d2);
        } else {
            d1 = new DateTime(d1.getYear(), d1.getMonth(), d1.getDay(), d1.getHour(), d1.getMinute(), 0);
            d2 = new DateTime(d2.getYear(), d2.getMonth(), d2.getDay(), d2.getHour(), d2.getMinute(), 0);
        }

        if (StringFormatter.isNullOrEmpty(op)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        switch (protocolTokens.indexOf(op)) {
            case 24:
                return DateTime.op_Equality(d1, d2);
            case 25:
                return DateTime.op_Inequality(d1, d2);
            case 26:
                return DateTime.op_LessThan(d1, d2);
            case 27:
                return DateTime.op_LessThanOrEqual(d1, d2);
            case 28:
                return DateTime.op_GreaterThanOrEqual(d1, d2);
            case 29:
                return DateTime.op_GreaterThan(d1, d2);
            default:
                throw new NotSupportedException(
                        StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                                new Object[]{op}));
        }
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, AsyncCallback callback) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection The {@link IConnection}  object.
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @param state       State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, AsyncCallback callback) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param messageUid  Identifier of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback    AsyncCallback.
     * @param state       State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove, AsyncCallback callback, Object state) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove, AsyncCallback callback,
                                         Object state) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, false, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         String folderToMove, boolean commitOnAutoSelectFolder) {
        return beginMoveMessage(iconnection, messageUid, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage(iconnection, messageUid, folderName, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param messageUid     Identifier of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       Callback delegate.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, String messageUid,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        if (StringFormatter.isNullOrEmpty(messageUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionProvider().getSession(iconnection)};
        if (imapSession[0].getCapabilities().isMoveSupported() != null && imapSession[0].getCapabilities().isMoveSupported()) {
            ImapQuotedResultCommand command = new ImapQuotedResultCommand(imapSession[0], messageUid, folderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation asyncOperation) {
                asyncOperation.setResult(ImapClient.this.copyMessageByUid(imapSession[0], messageUid, folderName));
                if (imapSession[0].getCapabilities().isUidPlusSupported() != null && imapSession[0].getCapabilities().isUidPlusSupported()) {
                    ImapClient.this.deleteMessageByUid(imapSession[0], messageUid, true);
                } else {
                    ImapClient.this.deleteMessageByUid(imapSession[0], messageUid, false);
                    if (commitOnAutoSelectFolder)
                        new ImapDelayedCommand(imapSession[0], 0).execute();
                }
            }
        };

        return new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         String folderToMove, boolean commitOnAutoSelectFolder) {
        return beginMoveMessage(iconnection, sequenceNumber, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage(iconnection, sequenceNumber, folderName, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param iconnection    The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       Callback delegate.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(IConnection iconnection, int sequenceNumber,
                                         final String folderName,
                                         final boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionProvider().getSession(iconnection)};
        if (imapSession[0].getCapabilities().isMoveSupported() != null && imapSession[0].getCapabilities().isMoveSupported()) {
            ImapFetchCommand command = new ImapFetchCommand(imapSession[0], sequenceNumber, folderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation asyncOperation) {
                asyncOperation.setResult(ImapClient.this.copyMessageBySequenceNumber(imapSession[0], sequenceNumber, folderName));
                ImapClient.this.deleteMessageBySequence(imapSession[0], sequenceNumber);
                if (commitOnAutoSelectFolder)
                    new ImapDelayedCommand(imapSession[0], 0).execute();
            }
        };

        return new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param messageUid     Identifier of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(String messageUid, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback, Object state) {
        return beginMoveMessage((IConnection) null, messageUid, folderToMove, commitOnAutoSelectFolder, callback, state);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, null, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, callback, null);
    }

    /**
     * Moves a mail message from one folder to another asynchronously. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderToMove    Name of the destination folder to which the mail message must be moved.
     * @param commitOnAutoSelectFolder Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessage(int sequenceNumber, String folderToMove,
                                         boolean commitOnAutoSelectFolder, AsyncCallback callback,
                                         Object state) {
        return beginMoveMessage((IConnection) null, sequenceNumber, folderToMove, commitOnAutoSelectFolder, callback, state);
    }

    /**
     * Finishes asynchronous operation to move a mail message from one folder to another.
     *
     * @param ar The result of the asynchronous operation.
     * @return The result of the move operation.
     */
    public String endMoveMessage(IAsyncResult ar) {
        if (TypeConverter.isInstanceOf(ar, ImapQuotedResultCommand.class)) {
            ImapQuotedResultCommand command = (ImapQuotedResultCommand) ar;
            command.waitForResult();
            return command.getResult();
        }

        if (TypeConverter.isInstanceOf(ar, ImapFetchCommand.class)) {
            ImapFetchCommand command = (ImapFetchCommand) ar;
            command.waitForResult();
            return command.getResult();
        }

        if (TypeConverter.isInstanceOf(ar, ImapAsyncOperation.class)) {
            ImapAsyncOperation operation = (ImapAsyncOperation) ar;
            operation.waitForResult();
            return (String) operation.getResult();
        }

        throw new AsposeArgumentException("Parameter is not compatible");
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, int sequenceNumber, String folderName,
                              boolean commitChanges) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param messageUid     UID of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, String messageUid, String folderName,
                              boolean commitChanges) {
        return endMoveMessage(beginMoveMessage(connection, messageUid, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(int sequenceNumber, String folderName, boolean commitChanges) {
        return endMoveMessage(beginMoveMessage((IConnection) null, sequenceNumber, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder. Optionally commits the delete operation.
     *
     * @param messageUid  UID of the message to move.
     * @param folderName  Name of the folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The result of the move operation.
     */
    public String moveMessage(String messageUid, String folderName, boolean commitChanges) {
        return endMoveMessage(beginMoveMessage((IConnection) null, messageUid, folderName, commitChanges, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, int sequenceNumber, String folderName) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param messageUid     UID of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(IConnection connection, String messageUid, String folderName) {
        return endMoveMessage(beginMoveMessage(connection, messageUid, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param sequenceNumber Sequence number of the message to move.
     * @param folderName     Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(int sequenceNumber, String folderName) {
        return endMoveMessage(beginMoveMessage((IConnection) null, sequenceNumber, folderName, false, null, null));
    }

    /**
     * Copies one message to another folder then deletes it from the current folder.
     *
     * @param messageUid  UID of the message to move.
     * @param folderName  Name of the folder to which the mail message must be moved.
     * @return The result of the move operation.
     */
    public String moveMessage(String messageUid, String folderName) {
        return endMoveMessage(beginMoveMessage((IConnection) null, messageUid, folderName, false, null, null));
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages(connection, startIndex, endIndex, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, int startIndex,
                                          int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (endIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(destFolderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionProvider().getSession(connection)};
        if (imapSession[0].getCapabilities().isMoveSupported() != null && imapSession[0].getCapabilities().isMoveSupported()) {
            ImapFetchCommand command = new ImapFetchCommand(imapSession[0], startIndex, endIndex, destFolderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation asyncOperation) {
                asyncOperation.setResult(ImapClient.this.copyMessagesByRange(imapSession[0], startIndex, endIndex, destFolderName));
                ImapClient.this.deleteMessagesBySequenceRange(imapSession[0], startIndex, endIndex);
                if (commitChanges)
                    new ImapDelayedCommand(imapSession[0], 0).execute();
            }
        };

        return new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startIndex     Start index of the message to move.
     * @param endIndex       End index of the message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(int startIndex, int endIndex,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startIndex, endIndex, destFolderName, commitChanges, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, false, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages(connection, startUid, endUid, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param connection    The {@link IConnection}  object.
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(IConnection connection, String startUid,
                                          String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        if (StringFormatter.isNullOrEmpty(startUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(endUid))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(destFolderName))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        final ImapSession imapSession[] = {(ImapSession) getSessionProvider().getSession(connection)};
        if (imapSession[0].getCapabilities().isMoveSupported() != null && imapSession[0].getCapabilities().isMoveSupported()) {
            ImapQuotedResultCommand command = new ImapQuotedResultCommand(imapSession[0], startUid, endUid, destFolderName);
            return command.begin(callback, state);
        }

        ItemHandler itemHandler = new ItemHandler() {
            @Override
            public void handle(ImapAsyncOperation asyncOperation) {
                asyncOperation.setResult(ImapClient.this.copyMessagesByUid(imapSession[0], startUid, endUid, destFolderName));
                if (imapSession[0].getCapabilities().isUidPlusSupported() != null && imapSession[0].getCapabilities().isUidPlusSupported()) {
                    ImapClient.this.deleteMessagesByUidRange(imapSession[0], startUid, endUid, true);
                } else {
                    ImapClient.this.deleteMessagesByUidRange(imapSession[0], startUid, endUid, false);
                    if (commitChanges)
                        new ImapDelayedCommand(imapSession[0], 0).execute();
                }
            }
        };

        return new ImapAsyncOperation(StringDecoder.decodeString(new byte[]{}), imapSession[0], itemHandler).begin(callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder. Optionally commits the delete operation.
     *
     * @param startUid       UID of the first message to move.
     * @param endUid         UID of the last message to move.
     * @param destFolderName Name of the destination folder to which the mail message must be moved.
     * @param commitChanges  Whether to commit the delete operation.
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessages(String startUid, String endUid,
                                          String destFolderName,
                                          boolean commitChanges, AsyncCallback callback,
                                          Object state) {
        return beginMoveMessages((IConnection) null, startUid, endUid, destFolderName, commitChanges, callback, state);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, null, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @param callback       AsyncCallback.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName,
                                                     AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, callback, null);
    }

    /**
     * Copies one messages to another folder then deletes them from the current folder.
     *
     * @param connection     The {@link IConnection}  object.
     * @param sequenceSet    Sequence numbers of the messages to move.
     * @param destFolderName Name of the destination folder to which the mail messages must be moved
     * @param callback       AsyncCallback.
     * @param state          State of asynchronous operation.
     * @return The {@link IAsyncResult} of the asynchronous operation.
     */
    public IAsyncResult beginMoveMessagesBySequences(IConnection connection,
                                                     Iterable<Integer> sequenceSet,
                                                     String destFolderName,
                                                     AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destFolderName, false, callback, state);
    }

}
