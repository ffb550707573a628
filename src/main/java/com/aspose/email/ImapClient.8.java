package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Represents a class for the high-level retrieval of the messages in a mailbox accessible via the Internet Message
 * Access Protocol (IMAP). To use this class, first instantiation this class.
 */
public final class ImapClient extends CredentialsByHostClient {
	/**
	 * Ends an asynchronous operation to delete a message.
	 * @param asyncResult An {@link IAsyncResult} object that stores the state information and any user defined data
	 * for this asynchronous operation.
	 */
	public void endDeleteMessage(IAsyncResult asyncResult)
	{
		// Flag-change results are tested before the generic ImapAsyncOperation case. This means an
		// ImapStoreCommand or ChangeFlagsBySequenceCommand is always ended through
		// endChangeMessageFlags, even if it is also an ImapAsyncOperation. Reordering these
		// branches would send such results to the plain end() call instead.
		if ((asyncResult instanceof ImapStoreCommand) || (asyncResult instanceof ChangeFlagsBySequenceCommand))
		{
			endChangeMessageFlags(asyncResult);
		}
		else if (asyncResult instanceof ImapAsyncOperation)
		{
			((ImapAsyncOperation)((asyncResult instanceof ImapAsyncOperation) ? asyncResult : null)).end();
		}
		else
		{
			// Any result not created by these begin methods is rejected here, including null.
			// Every synchronous deleteMessage overload passes its begin result straight in, so a
			// begin path that returns some other IAsyncResult type would make the synchronous call
			// throw.
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}
	/**
	 * This helper takes an already chosen session instead of a connection, so no pool lookup
	 * happens on this path.
	 */
	private void deleteMessageByUid(ImapSession session, String uid, boolean commitNow)
	{
		// The helper passes 0L as the modification sequence, the same value the public overloads
		// use when none is given. Null callback and state are passed, and the result is ended at
		// once, so the call returns only after endDeleteMessage returns.
		endDeleteMessage(startDeleteMessage(session, uid, 0L, commitNow, null, null));
	}
	private void deleteMessageBySequence(ImapSession session, int sequenceNumber)
	{
		// Deleting by sequence number is done as a flag change that sets the Deleted flag, with 0L
		// as the modification sequence. This helper has no commitNow argument, so it only ever
		// sets the flag.
		endDeleteMessage(startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}
	private void deleteMessagesBySequences(ImapSession session, Iterable<Integer> sequenceSet)
	{
		// Same as the single-sequence helper, but for a whole set in one flag-change operation.
		// There is no commitNow argument here either.
		endDeleteMessage(beginChangeMessageFlagsForSequences(session, sequenceSet, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}

	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param sequenceNumber The sequence number to be deleted.
	 */
	public void deleteMessage(IConnection connection, int sequenceNumber)
	{
		// Begins and ends the operation in one call. Any failure of the delete surfaces from
		// endDeleteMessage, not from the begin call.
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId)
	{
		// Begins and ends in one call. Errors surface from endDeleteMessage.
		endDeleteMessage(beginDeleteMessage(connection, uniqueId));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param sequenceNumber The sequence number to be deleted.
	 */
	public void deleteMessage(int sequenceNumber)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 */
	public void deleteMessage(java.lang.String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param sequenceNumber The sequence number to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its sequence number in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param sequenceNumber The sequence number to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(int sequenceNumber, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(sequenceNumber, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 */
	public void deleteMessage(java.lang.String uniqueId, long modificationSequence)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(java.lang.String uniqueId, boolean commitNow)
	{
		// commitNow decides between purging and only marking; that choice is made in the begin
		// overload, not here.
		endDeleteMessage(beginDeleteMessage(uniqueId, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(java.lang.String uniqueId, long modificationSequence, boolean commitNow)
	{
		endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence, commitNow));
	}
	/**
	 * Deletes the specified message based on its unique identifier in the selected mailbox of the specified connection
	 * and specifies whether this message should be finally deleted from the mailbox or marked as "Deleted".
	 * @param connection The connection to an IMAP server.
	 * @param uniqueId The unique identifier of the message to be deleted.
	 * @param modificationSequence Mailbox modification sequence to validate the cached state of the messages before
	 * processing the delete command.
	 * @param commitNow &lt;b&gt;True&lt;/b&gt; to immediately purge the message; &lt;b&gt;false&lt;/b&gt; to mark the
	 * message as "Deleted"
	 */
	public void deleteMessage(IConnection connection, java.lang.String uniqueId, long modificationSequence, boolean commitNow)
	{
		// This is the fullest synchronous form. The other synchronous overloads differ only in
		// which of these arguments they leave to their begin overload.
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow));
	}

	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow)
	{
		// The cast fixes the IConnection overload for the null connection. The modification
		// sequence defaults to 0L, and callback and state default to null.
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// All UID-range overloads that take commitNow end here. The connection, null included, is
		// passed unchanged to getSessionPool().getSession, and the result is cast to ImapSession.
		return deleteMessagesByUidRangeInternal((ImapSession) getSessionPool().getSession(connection), startUid, endUid, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		// UID-range overloads without a commitNow parameter pass false, so these messages are
		// marked as "Deleted" rather than purged.
		return beginDeleteMessages(connection, startUid, endUid, modificationSequence, false, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Every sequence-range deletion ends here as a Deleted-flag change. No overload taking
		// start and end sequence numbers has a commitNow parameter, so a range given by sequence
		// numbers is only marked.
		return beginChangeMessageFlagsForSequenceRange((ImapSession) getSessionPool().getSession(connection), startSequence, endSequence, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startUid, endUid, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, AsyncCallback callback, Object state)
	{
		// This untyped null compiles only because exactly one six-argument overload accepts this
		// argument shape. Adding another overload that also fits would make the call ambiguous.
		return beginDeleteMessages(null, startUid, endUid, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(startSequence, endSequence, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence, AsyncCallback callback, Object state)
	{
		// The untyped null resolves to the IConnection sequence-range overload, which is the only
		// one of this shape. A new overload that also fits would break this call.
		return beginDeleteMessages(null, startSequence, endSequence, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid)
	{
		return beginDeleteMessages(connection, startUid, endUid, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startUid, endUid, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid, AsyncCallback callback, Object state)
	{
		// When no modification sequence is given, 0L is passed, matching the default used by the
		// other overloads.
		return beginDeleteMessages(connection, startUid, endUid, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		// When no modification sequence is given, 0L is passed. The call then reaches the
		// sequence-range path, which only marks messages.
		return beginDeleteMessages(connection, startSequence, endSequence, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid)
	{
		// The cast fixes the IConnection overload. This UID-range call carries no commitNow, so it
		// ends up marking only.
		return beginDeleteMessages((IConnection) null, startUid, endUid, null, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, callback, null);
	}
	public IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startUid, endUid, callback, state);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence)
	{
		// The cast fixes the IConnection overload. Sequence ranges are only marked, never purged.
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, startSequence, endSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(messageInfoSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// The untyped null resolves to the IConnection message-info overload that has no commitNow
		// parameter, so commitNow defaults to false further down.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages((IConnection) null, messageInfoSet, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
	{
		return beginDeleteMessages(connection, messageInfoSet, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		// The untyped null resolves to the full IConnection overload. The modification sequence
		// defaults to 0L and commitNow is kept as given.
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// collect the unique identifiers of the given messages and delete them by UID
		com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<>();
		// A null messageInfoSet throws NullPointerException from the for-each loop. An empty set
		// gives an empty UID list, which is passed on unchanged. Duplicates and null unique
		// identifiers are added as they come, in iteration order.
		for (ImapMessageInfo info : messageInfoSet)
		{
			list.addItem(info.getUniqueId());
		}
		// The session is taken from the pool only after the whole set has been read. A null set,
		// or a failure while iterating, therefore throws before any session is obtained.
		return deleteMessagesByUidsInternal((ImapSession) getSessionPool().getSession(connection), list, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Message-info overloads without a commitNow parameter pass false, so these messages are
		// marked rather than purged.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, callback, state);
	}

	/**
	 * The null connection is passed through to the session pool. The modification sequence
	 * defaults to 0L, and callback and state default to null.
	 */
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// All UID-set overloads end here. The set is handed on as given, whereas the
		// ImapMessageInfo overload first builds a list of UIDs from its items.
		return deleteMessagesByUidsInternal((ImapSession) getSessionPool().getSession(connection), uidSet, modificationSequence, commitNow, callback, state);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, callback, null);
	}
	public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// UID-set overloads without a commitNow parameter pass false, so these messages are marked
		// rather than purged.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, false, callback, state);
	}

	/**
	 * Callback and state default to null. The connection and the modification sequence are passed
	 * on unchanged.
	 */
	public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, null, null);
	}
	public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, callback, null);
	}
}
