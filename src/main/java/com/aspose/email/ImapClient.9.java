package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Provides methods to retrieve and manage emails through the IMAP protocol.
 */
public final class ImapClient extends CredentialsByHostClient {
    /// <summary>
    /// Begins asynchronous deletion of messages with the given sequence numbers using the given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    /// <returns>The IAsyncResult that references the asynchronous request.</returns>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)    {
        return this.beginChangeMessageFlagsForSequences((ImapSession) getConnectionManager().getSession(connection), sequenceSet, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence) {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessagesByUids(uidSet, modificationSequence, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids(null, uidSet, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence) {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers).
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessagesBySequences(null, sequenceSet, modificationSequence, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet) {
        return beginDeleteMessagesByUids(connection, uidSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback) {
        return beginDeleteMessagesByUids(connection, uidSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages with the given message numbers (sequence numbers) using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    /// <param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback, Object state) {
        return beginDeleteMessagesBySequences(connection, sequenceSet, 0L, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    ///<param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback, Object state)    {
    	return beginDeleteMessagesByUids((IConnection)null, uidSet, callback, state);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, null, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, callback, null);
    }
    /// <summary>
    /// Begins asynchronous deletion of messages based on collection of message sequence numbers.
    /// </summary>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="callback">The callback method to execute after operation completes.</param>
    ///<param name="state">An object that contains information to associate this asynchronous request.</param>
    public IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)    {
      return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, callback, state);
    }

///<summary>
    /// Part of deletion operation with given set of messages' unique identifiers.
    /// When commitNow is set, the messages are marked as deleted and the deletion is committed at once.
    /// </summary>
	private IAsyncResult deleteMessagesByUidsInternal(final ImapSession session, final Iterable<String> uidSet, final long modificationSequence, final boolean commitNow, AsyncCallback callback, Object state)   
	{
		if (commitNow) 
		{
			final ItemHandler t = new ItemHandler() 
			{
				@Override
				public void handle(WorkItem item) 
				{
					runChangeMessageFlagsForUids(session, uidSet, ImapMessageFlags.getDeleted(), 0, modificationSequence);
					runCommitDeletesForUids(session, uidSet);
				}
			};
			return new WorkItem(StringDecoder.decodeString(new byte[]{}), session, t).start(callback, state);
		}
		else 
	{
			return beginChangeMessageFlagsForUids(session, uidSet, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
		}
	}

///<summary>
    /// Part of deletion operation with given range of messages' unique identifiers.
    /// When commitNow is set, the messages are marked as deleted and the deletion is committed at once.
    /// </summary>
	private IAsyncResult deleteMessagesByUidRangeInternal(final ImapSession session, final String startUid, final String endUid, final long modificationSequence, final boolean commitNow, AsyncCallback callback, Object state)    {
		if (commitNow) {
			final ItemHandler t = new ItemHandler() 
			{
				@Override
				public void handle(WorkItem request) 
				{
					runChangeMessageFlagsForUidRange(session, startUid, endUid, ImapMessageFlags.getDeleted(), 0, modificationSequence);
					runCommitDeletesForUidRange(session, startUid, endUid);
				}
			};
			return (new WorkItem(StringDecoder.decodeString(new byte[]{}), session, t)).start(callback, state);
		}
		else {
			return beginChangeMessageFlagsForUidRange(session, startUid, endUid, ImapMessageFlags.getDeleted(), 0, modificationSequence, callback, state);
		}
	}

///<summary>Ends an asynchronous delete operation.</summary>
	public void endDeleteMessages(IAsyncResult asyncResult)    {
		if (com.aspose.email.internal.types.TypeCheck.isInstanceOf(asyncResult, ImapStoreCommand.class)
				|| com.aspose.email.internal.types.TypeCheck.isInstanceOf(asyncResult, ChangeFlagsBySequenceCommand.class)) 
		{
			endChangeMessageFlags(asyncResult);

		}
		else if (com.aspose.email.internal.types.TypeCheck.isInstanceOf(asyncResult, WorkItem.class)) 
		{
			((WorkItem)asyncResult).waitForCompletion();
		}
		else {
			throw new AsposeArgumentException("Parameter is not compatible");
		}
	}

///<summary>Marks messages in the given range of sequence numbers as deleted.</summary>
 	private void deleteMessagesBySequenceRange(ImapSession session, int startSequence, int endSequence)    {
		endChangeMessageFlags(beginChangeMessageFlagsForSequenceRange(session, startSequence, endSequence, ImapMessageFlags.getDeleted(), 0, 0L, null, null));
	}

///<summary>Internal method for deletion of messages given by range of Unique Identifiers.</summary>
 	private void deleteMessagesByUidRange(ImapSession session, String startUid, String endUid, boolean commitNow)    {
		endDeleteMessage(deleteMessagesByUidRangeInternal(session, startUid, endUid, 0L, commitNow, null, null));
	}

///<summary>Internal method for deletion of messages by given collection of Unique Identifiers.</summary>
	private void deleteMessagesByUidSet(ImapSession session, Iterable<String> uidSet, boolean commitNow)    {
		endDeleteMessage(deleteMessagesByUidsInternal(session, uidSet, 0L, commitNow, null, null));
	}
	
/// <summary>
    /// Deletes messages with the given sequence numbers using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet) 
	{
        this.endDeleteMessages(this.beginDeleteMessagesBySequences(connection, sequenceSet));
    }

/// <summary>
    /// Deletes messages with the given unique identifiers using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet));    
    }	

/// <summary>
    /// Deletes messages with the given sequence numbers.
    /// </summary>    
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    public void deleteMessagesBySequences(Iterable<Integer> sequenceSet)
	{    
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet));
    }

/// <summary>
    /// Deletes messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet)                                
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet));    
    }								 	

/// <summary>
    /// Deletes messages with the given sequence numbers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence));                 
    }

/// <summary>
    /// Deletes messages with the given unique identifiers using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence));                   
    }

/// <summary>
    /// Deletes messages with the given sequence numbers.
    /// </summary>    
    /// <param name="sequenceSet">IMAP message numbers (sequence numbers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence)
	{  
        endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet, modificationSequence));                 
    }

/// <summary>
    /// Deletes messages with the given unique identifiers.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence)
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence));                    
    }
	
/// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{    
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, commitNow));
    }							 				 

/// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, commitNow));
    }
    /// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{   
        endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence, commitNow));   
    }
    /// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="uidSet">IMAP message numbers (unique identifiers) to delete message.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{ 
        this.endDeleteMessages(this.beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow));
    }
		
/// <summary>
    /// Deletes specified messages. Parameters are start sequence number and end sequence number.
    /// </summary>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    public void deleteMessages(int startSequence, int endSequence) 
	{
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are start sequence number and end sequence number.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    public void deleteMessages(IConnection connection, int startSequence, int endSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
    }

/// <summary>
    /// Deletes specified messages. Parameters are start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    public void deleteMessages(String startUid, String endUid)
	{    
        endDeleteMessages(beginDeleteMessages(startUid, endUid));              
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are start unique id and end unique id.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid)
	{    
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid));
    }

/// <summary>
    /// Deletes messages defined by start sequence number and end sequence number.
    /// </summary>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
   public void deleteMessages(int startSequence, int endSequence, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence, modificationSequence));
    }

/// <summary>
    /// Deletes messages defined by start sequence number and end sequence number using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startSequence">The first message sequence number of the range.</param>
    /// <param name="endSequence">The last message sequence number of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence, modificationSequence));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(String startUid, String endUid, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence));
    }

/// <summary>
    /// Delete messages.
    /// </summary>
  /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
  public void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence)
  {
      this.endDeleteMessages(this.beginDeleteMessages(connection, startUid, endUid, modificationSequence));
  }
  
/// <summary>
    /// Deletes specified messages. Parameters are UniqueIds.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(String startUid, String endUid, boolean commitNow)
	{
     this.endDeleteMessages(this.beginDeleteMessages(startUid, endUid, commitNow));
    }

/// <summary>
    /// Deletes specified messages using given connection. Parameters are UniqueIds.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, commitNow));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id.
    /// </summary>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence, commitNow));
    }

/// <summary>
    /// Deletes messages defined by start unique id and end unique id using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="startUid">The first message unique id of the range.</param>
    /// <param name="endUid">The last message unique id of the range.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow));
    }

/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
	public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet)
    {    
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet));     
    }

/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
	{
        endDeleteMessages(beginDeleteMessages(messageInfoSet));    
    }					  	

/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence));           
    }
	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
	public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence));          
    }
	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
 	public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)    
 	{   
        endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));         
    }
	
/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>    
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
 	public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, commitNow));             
    }
				 	
/// <summary>
    /// Deletes specified messages.
    /// </summary>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
    {     
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence, commitNow));                 
    }
	
/// <summary>
    /// Deletes specified messages using given connection.
    /// </summary>
    /// <param name="connection">Instance of <see cref="IConnection"/> class.</param>
    /// <param name="messageInfoSet">Collection of ImapMessageInfo to delete.</param>
    /// <param name="modificationSequence">This value is used to eliminate conflicts
    /// in case of simultaneous modification of the mailbox.</param>
    /// <param name="commitNow">If true, the deletion is committed at once;
    /// if false, messages are only marked as deleted.</param>
    public void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{    
        endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow));        
    }
	
	private IAsyncResult beginExistFolder(IConnection connection, String folderName)    {
		ImapSession s = (ImapSession) getConnectionManager().getSession(connection);
		return beginExistFolderRequest(s, folderName, null, null);
	}

	private IAsyncResult beginExistFolderRequest(ImapSession session, String folderName, final AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(folderName)) 
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);
		return result.start(callback, state);
	}

/** Finishes an asynchronous check whether a folder exists.
     *
     * @param asyncResult IAsyncResult to wait for operation.
     *
     * @return Returns true if the folder exists.
     */
	public boolean endExistFolder(IAsyncResult asyncResult)    {
		return endExistFolder(asyncResult, new ImapFolderInfo[]{null});
	}

	/** Finishes an asynchronous check whether a folder exists.
     * 
     * 	 @param asyncResult IAsyncResult to wait for operation.
     *   
     * 	 @param folderInfo Receives the folder info, or null when the folder is not found.
     *  
     * 	 @return Returns true if the folder exists.
     */
	public boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfo)    {
		if (asyncResult == null) 
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		ExistFolderAsyncResult existFolderResult = (ExistFolderAsyncResult)asyncResult;
		try 
		{
			existFolderResult.waitForCompletion();
			folderInfo[0] = existFolderResult.getFolderInfo();
			if (existFolderResult.getFolderInfo() == null) 
			{
				ImapBodyPart reply = existFolderResult.getReplies() != null && existFolderResult.getReplies().length > 0 ? existFolderResult.getReplies()[existFolderResult.getReplies().length - 1] : null;
				throw reply == null ? new ImapException("Invalid reply") : new ImapException(reply.getLength(), reply .getFormattedText());
			}

			return existFolderResult.getFolderInfo() != null;
		}
		catch(AsposeException ignored)
		{
			folderInfo[0] = null;
			return false;
		}
	}
	/**
	 * Checks whether folder with specified name exists on mailbox.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox.
	 */
	public boolean existFolder(String folderName)    {
		return existFolder(null, folderName);
	}
	 
	/**
	 * Checks whether folder with specified name exists on mailbox.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox. 
	 */
	public boolean existFolder(String folderName, ImapFolderInfo[] folderInfo)    {
		return existFolder(null, folderName, folderInfo);
	}

	/**
	 * Checks whether folder with specified name exists on mailbox using specified connection.
	 * 
	 * @param connection Instance of <see cref="IConnection"/> class.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox. 
	 */
	public boolean existFolder(IConnection connection, String folderName)    {
		return existFolder(connection, folderName, new ImapFolderInfo[]{null});
	}

	/**
	 * Checks whether folder with specified name exists on mailbox using specified connection.
	 * 
	 * @param connection Instance of <see cref="IConnection"/> class.
	 * 
	 * @param folderName Folder name to look for.
	 * 
	 * @return Returns true if folder with specified name exists on mailbox.
	 */
	public boolean existFolder(IConnection connection, String folderName, ImapFolderInfo[] folderInfo)    {
		return endExistFolder(beginExistFolder(connection, folderName), folderInfo);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)    {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback)    {
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, callback, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(attachmentName)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
		AttachmentRequest request = new AttachmentRequest(session, sequenceNumber, attachmentName);

		return request.start(callback, state);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName)    {
		return beginFetchAttachment(sequenceNumber, attachmentName, null, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback)    {
		return beginFetchAttachment(sequenceNumber, attachmentName, callback, null);
	}

	/** Asynchronous version of <see cref="FetchAttachment"/> method.
	 *  Starts fetching attachment from server
	 */
	public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(attachmentName)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
		AttachmentRequest request = new AttachmentRequest(session, sequenceNumber, attachmentName);

		return request.start(callback, state);
	}

	/** <summary>
	 * Asynchronous version of <see cref="FetchAttachment"/> method.
	 * Finishes fetching attachment from server
	 * </summary>
	 * <param name="asyncResult">The IAsyncResult returned during start of fetching attachment operation.</param>
	 * <returns>The <see cref="Attachment"/> instance.</returns>
	 */
	public Attachment endFetchAttachment(IAsyncResult asyncResult)    {
		AttachmentRequest request = (AttachmentRequest)asyncResult;
		request.waitForCompletion();
		return request.getAttachment();
	}

	/**
	 * Loads the <see cref="Attachment"/> object by specified name from server
	 * using specified connection.
	 * <param name="connection">Specified connection to server with opened mailbox.</param>
	 * <param name="sequenceNumber">Index of the message in opened mailbox.</param>
	 * <param name="attachmentName">Name of the <see cref="Attachment"/> to be loaded.</param>
	 * <returns>The loaded <see cref="Attachment"/>.</returns>
	 */
	public Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)    {
		return endFetchAttachment(beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null));
	}

	/**
	 * Loads the <see cref="Attachment"/> object by specified name from server.
	 * <param name="sequenceNumber">Index of the message in opened mailbox.</param>
	 * <param name="attachmentName">Name of the <see cref="Attachment"/> to be loaded.</param>
	 * <returns>The loaded <see cref="Attachment"/>.</returns>
	 */
	public Attachment fetchAttachment(int sequenceNumber, String attachmentName)    {
		return endFetchAttachment(beginFetchAttachment(sequenceNumber, attachmentName, null, null));
	}
		

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId)    {
		return beginFetchMessage(connection, uniqueId, null, null);
	}

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback)    {
		return beginFetchMessage(connection, uniqueId, callback, null);
	}

	/**
	 * Begins asynchronous request of email message specified by message unique identifier.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(uniqueId)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
		ImapFetchDataCommand request = new ImapFetchDataCommand(session, uniqueId);
		return request.start(callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber)    {
		return beginFetchMessage(connection, sequenceNumber, false, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)    {
		return beginFetchMessage(connection, sequenceNumber, false, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)    {
		return beginFetchMessage(connection, sequenceNumber, false, callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)    {
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)    {
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by index.
	 * Uses specified connection to server.
	 * 
	 */
	public IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)    {
		if (sequenceNumber < 0) 
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getConnectionManager().getSession(connection);
		return (ignoreAttachment ? new MailMessageRequest(session, sequenceNumber) 
		: new StreamResponse(session, sequenceNumber)).start(callback, state);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId)    {
		return beginFetchMessage(uniqueId, null, null);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)    {
		return beginFetchMessage(uniqueId, callback, null);
	}

	/**
	 * Starts asynchronous request of email message specified by message unique identifier.
	 * 
	 */
	public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)    {
		if (com.aspose.email.internal.text.StringFormatter.isNullOrEmpty(uniqueId)) 
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession) getConnectionManager().getDefaultSession();
		ImapFetchDataCommand request = new ImapFetchDataCommand(session, uniqueId);
		return request.start(callback, state);
	}
}
