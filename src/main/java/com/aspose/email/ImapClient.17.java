package com.aspose.email;
import com.aspose.email.internal.common.StringExtensions;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class ImapClient extends CredentialsByHostClient {

	/// <summary>
	/// Removes IMAP message flags of the message with the specified sequence number in
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceNumber">The sequence number of the message which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(sequenceNumber, flags, modificationSequence));
	}

	/// <summary>
	/// Removes IMAP message flags of the message with the specified unique id
	/// in the selected folder related to default connection.
	/// </summary>
	/// <param name="uniqueId">The unique id of the message which flags needs to
	/// be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(uniqueId, flags, modificationSequence));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to default connection.
	/// </summary>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)

	{
		endRemoveMessageFlags(beginRemoveMessageFlags(startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unigue identifiers
	/// of the selected folder related to default connection.
	/// </summary>
	/// <param name="startUid">The start uid of the messages which flags needs to
	/// be removed.</param>
	/// <param name="endUid">The end uid of the messages which flags needs to be
	/// removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)

	{
		endRemoveMessageFlags(
				beginRemoveMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
			long modificationSequence)

	{
		endRemoveMessageFlags(
				beginRemoveMessageFlags(startSequence, endSequence, flags, modificationSequence, null,
						null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of unique id of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startUid">The start unique id of the messages which flags
	/// needs to be removed.</param>
	/// <param name="endUid">The end unique id of the messages which flags needs
	/// to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, flags,
				modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags in the specified range of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="startSequence">The start sequence number of the messages
	/// which flags needs to be removed.</param>
	/// <param name="endSequence">The end sequence number of the messages which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startSequence, endSequence, flags,
				modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unigue identifiers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(uidSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unique identifiers of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet,
			ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unigue identifiers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence numbers of
	/// the selected folder related to default connection.
	/// </summary>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of unique identifiers of the
	/// selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="uidSet">Unique id's of messages for which the flags
	/// needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified set of sequence number of
	/// the selected folder related to specified connection.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="sequenceSet">Sequence numbers of messages for which
	/// the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet,
			ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	public void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Removes IMAP message flags for the specified ImapMessageInfo set.
	/// </summary>
	/// <param name="connection">The connection related to which the message flags needs to be removed.</param>
	/// <param name="messageInfoSet">The message info for messages for
	/// which the flags needs to be removed.</param>
	/// <param name="flags">The flags to be removed.</param>
	/// <param name="modificationSequence">The modification sequence.</param>
	public void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(
				beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName) {
		return beginRenameFolder(connection, folderName, newFolderName, null, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback) {
		return beginRenameFolder(connection, folderName, newFolderName, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	/// <param name="state">The user-provided state object; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(folderName)) {
			throw new ArgumentNullException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(newFolderName)) {
			throw new ArgumentNullException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionManager().getSession(connection);
		IAsyncResult res = new CommandWithArgs(session, folderName, newFolderName).beginExecute();
		return res;
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName) {
		return beginRenameFolder(folderName, newFolderName, null, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback) {
		return beginRenameFolder(folderName, newFolderName, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous rename folder request to the server.
	/// </summary>
	/// <param name="folderName">The old folder name.</param>
	/// <param name="newFolderName">The new folder name.</param>
	/// <param name="callback">The asynchronous callback; not used by this operation.</param>
	/// <param name="state">The user-provided state object; not used by this operation.</param>
	public IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback,
			Object state) {
		if (StringExtensions.isNullOrEmpty(folderName)) {
			throw new ArgumentNullException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(newFolderName)) {
			throw new ArgumentNullException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionManager().getDefaultSession();
		IAsyncResult result = new CommandWithArgs(session, folderName, newFolderName).beginExecute();
		return result;
	}

	/// <summary>
	/// Ends an asynchronous rename folder to the server operation.
	/// </summary>
	/// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
	public void endRenameFolder(IAsyncResult asyncResult) {
		CommandWithArgs command = (CommandWithArgs) asyncResult;
		command.endExecute();
	}

	/// <summary>
	/// Renames the specified folder to server.
	/// </summary>
	/// <param name="connection">The connection related to which the rename folder request needs to be sent.</param>
	/// <param name="folderName">Old folder name.</param>
	/// <param name="newFolderName">New folder name.</param>
	public void renameFolder(IConnection connection, String folderName, String newFolderName) {
		endRenameFolder(beginRenameFolder(connection, folderName, newFolderName, null, null));
	}

	/// <summary>
	/// Renames the specified folder to server.
	/// </summary>
	/// <param name="folderName">Old folder name.</param>
	/// <param name="newFolderName">New folder name.</param>
	public void renameFolder(String folderName, String newFolderName) {
		endRenameFolder(beginRenameFolder(folderName, newFolderName, null, null));
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection) {
		return beginRequestCheckpoint(connection, null, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback) {
		return beginRequestCheckpoint(connection, callback, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
	public IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionManager().getSession(connection);
		return new StorageException(session).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	public IAsyncResult beginRequestCheckpoint() {
		return beginRequestCheckpoint((IConnection) null, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	public IAsyncResult beginRequestCheckpoint(AsyncCallback callback) {
		return beginRequestCheckpoint(callback, null);
	}

	/// <summary>
	/// Starts the asynchronous checkpoint request to the server.
	/// </summary>
	/// <param name="callback">An optional asynchronous callback, to be called when the operation is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
	public IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getSessionManager().getDefaultSession();

		return new StorageException(session).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Ends an asynchronous request to the server.
	/// </summary>
	/// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this
	/// asynchronous operation.</param>
	public void endRequestCheckpoint(IAsyncResult asyncResult) {
		StorageException command = (StorageException) asyncResult;
		command.endExecute();
	}

	/// <summary>
	/// Requests a checkpoint command to the server.
	/// </summary>
	/// <param name="connection">The connection related to which the checkpoint request needs to be sent.</param>
	public void requestCheckpoint(IConnection connection) {
		endRequestCheckpoint(beginRequestCheckpoint(connection, null, null));
	}

	/// <summary>
	/// Requests a checkpoint command to the server.
	/// </summary>
	public void requestCheckpoint() {
		endRequestCheckpoint(beginRequestCheckpoint((IConnection) null, null));
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, int options) {
		return beginRestore(connection, fileName, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback) {
		return beginRestore(connection, fileName, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final String fileName, final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(bcx.a(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};

		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreAllFolders(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options) {
		return restoreFromStream(connection, stream, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options) {
		return beginRestoreFromStream(connection, Stream.fromJava(stream), options);
	}

	IAsyncResult beginRestoreFromStreamWithCallback(IConnection connection, Stream stream, int options, AsyncCallback callback) {
		return restoreFromStream(connection, stream, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback) {
		return beginRestoreFromStreamWithCallback(connection, Stream.fromJava(stream), options, callback);
	}

	IAsyncResult restoreFromStream(IConnection connection, Stream stream, final int options, AsyncCallback callback,
			Object state) {
		if (stream == null) {
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		if (stream.canRead() != true) {
			throw new NotSupportedException(bcx.a(new byte[]{}));
		}
		final Stream _stream = stream;

		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};

		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.open(_stream, false);
				try {

					restoreAllFolders(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback, Object state) {
		return restoreFromStream(connection, Stream.fromJava(stream), options, callback, state);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options) {
		return beginRestore(connection, pst, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options,
			AsyncCallback callback) {
		return beginRestore(connection, pst, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">Personal Storage object.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final PersonalStorage pst, final int options,
			AsyncCallback callback, Object state) {
		if (pst == null) {
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};
		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				restoreAllFolders(session[0], pst, options);
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options) {
		return beginRestore(connection, fileName, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestore(connection, fileName, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified pst file to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final String fileName, final ImapFolderInfoCollection folders,
			final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(bcx.a(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};
		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreFolders(session[0], pst, folders, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreFromStreamWithFolders(IConnection connection, Stream stream, ImapFolderInfoCollection folders,
			int options) {
		return restoreFromStreamWithFolders(connection, stream, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options) {
		return beginRestoreFromStreamWithFolders(connection, Stream.fromJava(stream), folders, options);
	}

	IAsyncResult beginRestoreFromStreamWithFoldersAndCallback(IConnection connection, Stream stream,
			ImapFolderInfoCollection folders, int options, AsyncCallback callback) {
		return restoreFromStreamWithFolders(connection, stream, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestoreFromStreamWithFoldersAndCallback(connection, Stream.fromJava(stream), folders, options, callback);
	}

	IAsyncResult restoreFromStreamWithFolders(IConnection connection, Stream stream,
			final ImapFolderInfoCollection folders, final int options, AsyncCallback callback, Object state) {
		if (stream == null) {
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		if (stream.canRead() != true) {
			throw new NotSupportedException(bcx.a(new byte[]{}));
		}
		final Stream _stream = stream;

		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};

		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.open(_stream, false);
				try {
					restoreFolders(session[0], pst, folders, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restore emails from specified pst stream to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback, Object state) {
		return restoreFromStreamWithFolders(connection, Stream.fromJava(stream), folders, options, callback, state);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders,
			int options) {
		return beginRestore(connection, pst, folders, options, null, null);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestore(connection, pst, folders, options, callback, null);
	}

	/// <summary>
	/// Restore emails from specified PersonalStorage object to the mail server.
	/// </summary>
	/// <param name="connection">The connection to use.</param>
	/// <param name="pst">The PersonalStorage object.</param>
	/// <param name="folders">The list of folders which will be restored.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(IConnection connection, final PersonalStorage pst, final ImapFolderInfoCollection folders,
			final int options, AsyncCallback callback, Object state) {
		if (pst == null) {
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		if (folders == null) {
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionManager().getSession(connection)};

		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				if (folders.size() == 0) {
					return; // No folders to restore. Silent return.
				}
				restoreFolders(session[0], pst, folders, options);
			}
		}).beginExecuteWithState(callback, state);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores State information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(String fileName, int options) {
		return beginRestore(fileName, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(String fileName, int options, AsyncCallback callback) {
		return beginRestore(fileName, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="fileName">The pst file name.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <param name="state">A user-provided object that distinguishes this particular asynchronous read request from other requests.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(final String fileName, final int options, AsyncCallback callback, Object state) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException(bcx.a(new byte[]{}));
		}
		final ImapSession[] session = {(ImapSession) getSessionManager().getDefaultSession()};
		return new WorkItem(bcx.a(new byte[]{}), session[0], new ItemHandler() {
			@Override
			public void handle(WorkItem workItem) {
				PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
				try {
					restoreAllFolders(session[0], pst, options);
				} finally {
					if (pst != null) {
						pst.dispose();
					}
				}
			}
		}).beginExecuteWithState(callback, state);
	}

	IAsyncResult beginRestoreStream(Stream stream, int options) {
		return restoreStream(stream, options, null, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(InputStream stream, int options) {
		return beginRestoreStream(Stream.fromJava(stream), options);
	}

	IAsyncResult beginRestoreStreamWithCallback(Stream stream, int options, AsyncCallback callback) {
		return restoreStream(stream, options, callback, null);
	}

	/// <summary>
	/// Restores emails from the specified pst file to the mail server.
	/// </summary>
	/// <param name="stream">The pst file's stream.</param>
	/// <param name="options">The processing options for the messages while restoring.</param>
	/// <param name="callback">An optional asynchronous callback, to be called when the Restore is complete.</param>
	/// <returns>IAsyncResult which stores state information and any user defined data for this asynchronous operation.</returns>
	public IAsyncResult beginRestore(InputStream stream, int options, AsyncCallback callback) {
		return beginRestoreStreamWithCallback(Stream.fromJava(stream), options, callback);
	}
}
