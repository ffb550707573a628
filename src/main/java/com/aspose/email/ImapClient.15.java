package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.List;

public final class ImapClient extends CredentialsByHostClient {
	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, boolean commitDeletions) {
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(IConnection connection, final Iterable<Integer> sequenceSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (sequenceSet == null) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[] {}));
		}

		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getConnectionPool().getSession(connection) };
		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapFetchCommand command = new ImapFetchCommand(sessions[0], sequenceSet, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			// Copy the messages, then delete the originals
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(ImapAsyncOperation thisOperation) {
					thisOperation.setResult(copyMessagesBySequenceSet(sessions[0], sequenceSet, folderName));
					deleteMessagesBySequenceSet(sessions[0], sequenceSet);
					if (commitDeletions) {
						ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
						cmd.execute();
					}
				}
			};
			ImapAsyncOperation copyOperation = new ImapAsyncOperation(EncodedStrings.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(null, uidSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, boolean commitDeletions) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(IConnection connection, final Iterable<String> uidSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (uidSet == null) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getConnectionPool().getSession(connection) };
		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapQuotedResultCommand command = new ImapQuotedResultCommand(sessions[0], uidSet, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(ImapAsyncOperation thisOperation) {
					thisOperation.setResult(copyMessagesByUidSet(sessions[0], uidSet, folderName));

					// Delete the copied source messages
					if ((sessions[0].getSettings()).getUidPlusSupported() != null && (sessions[0].getSettings()).getUidPlusSupported()) {
						deleteMessagesByUidSet(sessions[0], uidSet, true);
					} else {
						deleteMessagesByUidSet(sessions[0], uidSet, false);
						if (commitDeletions) {
							ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
							cmd.execute();
						}
					}
				}
			};
			ImapAsyncOperation copyOperation = new ImapAsyncOperation(EncodedStrings.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions,
			AsyncCallback callback) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions,
			AsyncCallback callback, Object state) {
		return beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, callback, state);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, AsyncCallback callback) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessages(connection, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, null, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			AsyncCallback callback) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			AsyncCallback callback, Object state) {
		return beginMoveMessages(null, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			String folderName, boolean commitDeletions) {
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	@SuppressWarnings("unchecked")
	public IAsyncResult beginMoveMessages(IConnection connection, final Iterable<ImapMessageInfo> messageInfoSet,
			final String folderName, final boolean commitDeletions, AsyncCallback callback, Object state) {
		if (messageInfoSet == null) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
		final List list = new ArrayList();
		for (ImapMessageInfo info : messageInfoSet) {
			list.add(info.getUniqueId());
		}

		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(folderName)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}

		final ImapSession[] sessions = new ImapSession[] { (ImapSession) getConnectionPool().getSession(connection) };

		if ((sessions[0].getSettings()).getMoveSupported() != null && (sessions[0].getSettings()).getMoveSupported()) {
			ImapQuotedResultCommand command = new ImapQuotedResultCommand(sessions[0], list, folderName);
			return command.beginExecuteWithState(callback, state);
		} else {
			ItemHandler h = new ItemHandler() {
				@Override
				public void handle(ImapAsyncOperation thisOperation) {
					thisOperation.setResult(copyMessagesByUidSet(sessions[0], list, folderName));

					// Delete the copied source messages
					if ((sessions[0].getSettings()).getUidPlusSupported() != null && (sessions[0].getSettings()).getUidPlusSupported()) {
						deleteMessagesByUidSet(sessions[0], list, true);
					} else {
						deleteMessagesByUidSet(sessions[0], list, false);
						if (commitDeletions) {
							ImapDelayedCommand cmd = new ImapDelayedCommand(sessions[0], 0);
							cmd.execute();
						}
					}
				}
			};
			ImapAsyncOperation copyOperation = new ImapAsyncOperation(EncodedStrings.decode(new byte[] {}), sessions[0], h);
			return copyOperation.beginExecuteWithState(callback, state);
		}
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
	}

	public String endMoveMessages(IAsyncResult asyncResult) {
		Object rc = null;
		if (com.aspose.email.internal.types.TypeConverter.isInstanceOf(asyncResult, ImapQuotedResultCommand.class)) {
			ImapQuotedResultCommand command = (ImapQuotedResultCommand) asyncResult;
			command.waitForResult();
			rc = command.getResultText();
		} else if (com.aspose.email.internal.types.TypeConverter.isInstanceOf(asyncResult, ImapFetchCommand.class)) {
			ImapFetchCommand command = (ImapFetchCommand) asyncResult;
			command.waitForResult();
			rc = command.getResultText();
		} else if (com.aspose.email.internal.types.TypeConverter.isInstanceOf(asyncResult, ImapAsyncOperation.class)) {
			ImapAsyncOperation operation = (ImapAsyncOperation) asyncResult;
			operation.waitForResult();
			rc = (String) operation.getResult();
		} else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}

		return (String) rc;
	}

	public void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, startSequence, endSequence, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, startSequence, endSequence, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, startSequence, endSequence, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(int startSequence, int endSequence, String folderName) {
		IAsyncResult result = beginMoveMessages(null, startSequence, endSequence, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, String startUid, String endUid, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(String startUid, String endUid, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, startUid, endUid, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, String startUid, String endUid, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, startUid, endUid, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(String startUid, String endUid, String folderName) {
		IAsyncResult result = beginMoveMessages(null, startUid, endUid, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesBySequences(null, sequenceSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName) {
		IAsyncResult result = beginMoveMessagesBySequences(connection, sequenceSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName) {
		IAsyncResult result = beginMoveMessagesBySequences(null, sequenceSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessagesByUids(null, uidSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName) {
		IAsyncResult result = beginMoveMessagesByUids(connection, uidSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessagesByUids(Iterable<String> uidSet, String folderName) {
		IAsyncResult result = beginMoveMessagesByUids(null, uidSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
			boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions) {
		IAsyncResult result = beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		IAsyncResult result = beginMoveMessages(connection, messageInfoSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName) {
		IAsyncResult result = beginMoveMessages(null, messageInfoSet, folderName, false, null, null);
		endMoveMessages(result);
	}

	public IAsyncResult beginNoop(IConnection connection) {
		return beginNoop(connection, null, null);
	}

	public IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
		return beginNoop(connection, callback, null);
	}

	public IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getConnectionPool().getSession(connection);
		ImapBaseSessionCommand command = new ImapBaseSessionCommand(session);
		return command.beginExecuteWithState(callback, state);

	}

	public IAsyncResult beginNoop() {
		return beginNoop((IConnection) null, null);
	}

	public IAsyncResult beginNoop(AsyncCallback callback) {
		return beginNoop(callback, null);
	}

	public IAsyncResult beginNoop(AsyncCallback callback, Object state) {
		ImapSession session = (ImapSession) getConnectionPool().getDefaultSession();
		ImapBaseSessionCommand command = new ImapBaseSessionCommand(session);
		return command.beginExecuteWithState(callback, state);
	}

	public void endNoop(IAsyncResult asyncResult) {
		ImapBaseSessionCommand operation = (ImapBaseSessionCommand) asyncResult;
		operation.waitForResult();
	}

	public void noop(IConnection connection) {
		IAsyncResult result = beginNoop(connection, null, null);
		endNoop(result);
	}

	@Override
	public void noop() {
		IAsyncResult result = beginNoop((IConnection) null, null);
		endNoop(result);
	}

	@Override
	void sendNoop(SmtpSessionBase session) {
		ImapBaseSessionCommand command = new ImapBaseSessionCommand((ImapSession) session);
		command.execute();
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
	}

	@SuppressWarnings("unchecked")
	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo info : messageInfoSet) {
			uids.addItem(info.getUniqueId());
		}

		ImapSession session = (ImapSession) getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUids(session, uids, flags, 1, modificationSequence, callback, state);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, null);
	}

	public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, state);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
	}

	public IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
	}

}
