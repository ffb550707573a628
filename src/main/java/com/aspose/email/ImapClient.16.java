package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * In this part of the class, every begin overload forwards until it reaches one of five terminal
 * methods. Each terminal method turns the connection into an ImapSession and calls a shared
 * change-flags method with mode 1. Arguments that are left out become a null connection, a
 * modification sequence of 0L, and a null callback and state.
 */
public final class ImapClient extends CredentialsByHostClient {
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        // The modification sequence is fixed at 0L. The call goes to the six-argument message-info
        // form, which is also where the null-connection message-info overloads below end up.
        return this.beginRemoveMessageFlags(connection  , messages, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags)
    {
        // This passes a null connection, a modification sequence of 0L, and no callback or state.
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messages, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, messages, flags, 0L, callback, state);
    }

    /**
     * The modificationSequence is forwarded unchanged. The overloads without that parameter pass
     * 0L instead.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, modificationSequence, callback, null);
    }

    /**
     * This is where the IConnection becomes an ImapSession, and only the terminal forms do this
     * conversion. The shorter overloads pass null through unchanged, so the session that toSession
     * returns for null is the one the command runs on.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUids((ImapSession) this.getSession().toSession(connection  ), uniqueIdSet, flags, 1, modificationSequence, callback, state);
    }

    /**
     * The modificationSequence is forwarded unchanged to the terminal sequence-set method.
     * Overloads that omit it pass 0L.
     */
    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * This method does no validation or conversion of the sequence numbers. The Iterable is handed
     * on as is.
     */
    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForSequences((ImapSession) this.getSession().toSession(connection  ), sequenceSet, flags, 1, modificationSequence, callback, state);
    }

    /**
     * Without a connection, null is passed as the IConnection. The cast is not strictly needed for
     * this particular call, but it keeps the form consistent with the single-id forwarders, where
     * a cast is required.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is enough here, because the only six-parameter BySequences overload has
        // IConnection as its first parameter.
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    /**
     * This overload has no modification sequence, so it passes 0L. That makes it equivalent to
     * calling the four-argument form at the top of the uid-set group with 0L.
     */
    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection  , Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids(connection  , uniqueIdSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection  , Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(connection  , sequenceSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uniqueIdSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsByUids((IConnection) null, uniqueIdSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // The wording above says "updates", but this chain always removes the given flags. It ends
        // in the mode 1 call that takes a unique-id range.
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, modificationSequence, callback, null);
    }

    /**
     * The start and end unique ids are passed on as strings. This method does not parse them,
     * compare them or check them for null.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUidRange((ImapSession) this.getSession().toSession(connection  ), startUniqueId, endUniqueId, flags, 1, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // The flags given are removed, not set, because this chain ends in the mode 1 call that
        // takes a sequence range.
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, null);
    }

    /**
     * The start and end sequence numbers are passed on unchanged. This method does not check that
     * they are positive or that start is no greater than end.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForSequenceRange((ImapSession) this.getSession().toSession(connection  ), startSequenceNumber, endSequenceNumber, flags, 1, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is unambiguous here. Of the seven-parameter overloads, only the
        // (IConnection, String, String, ...) form accepts a String as its second argument.
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // A bare null is unambiguous here too. The int arguments exclude every seven-parameter
        // overload except the sequence-range one.
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags)
    {
        // Here 0L takes the place of the missing modification sequence. Callback and state are
        // null.
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags for the messages in the range of unique identifiers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startUniqueId">Unique id of the first message.</param>
    /// <param name="endUniqueId">Unique id of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , startUniqueId, endUniqueId, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
    {
        // The missing modification sequence becomes 0L. Apart from that, the range bounds pass
        // through unchanged.
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the messages in the specified range of message sequence numbers.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="startSequenceNumber">Sequence number of the first message.</param>
    /// <param name="endSequenceNumber">Sequence number of the last message.</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , startSequenceNumber, endSequenceNumber, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags)
    {
        // There is no connection, so null is used. The seven-argument call cannot be confused with
        // any single-id overload.
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startUniqueId, endUniqueId, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags)
    {
        // This is the shortest sequence-range form. It passes a null connection, 0L, and a null
        // callback and state.
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int startSequenceNumber, int endSequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, startSequenceNumber, endSequenceNumber, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // The modificationSequence is forwarded as given. Callback and state default to null.
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence, callback, null);
    }

    /**
     * A single sequence number goes to startChangeMessageFlags. A single unique id goes to
     * beginChangeMessageFlagsForUid instead. Both receive the same mode, modification sequence,
     * callback and state.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.startChangeMessageFlags((ImapSession) this.getSession().toSession(connection  ), sequenceNumber, flags, 1, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence, callback, null);
    }

    /**
     * The unique id is passed on as given. The flags are removed, not replaced, because the call
     * uses mode 1.
     */
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        // mode 1: remove the given flags
        return this.beginChangeMessageFlagsForUid((ImapSession) this.getSession().toSession(connection  ), uniqueId, flags, 1, modificationSequence, callback, state);
    }

    /**
     * Because an int cannot be null, overload selection cannot be ambiguous here. An int literal
     * passed as the last argument widens to long and still lands on this form.
     */
    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // This cast is required for the call to compile. An uncast null would fit both the
        // (IConnection, String, ...) single-id overload and the (String startUniqueId, String
        // endUniqueId, ...) range overload, because flags, a long and two nulls are valid
        // arguments for either. Removing the cast makes the call ambiguous.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback )
    {
        // The cast keeps the call off the (String, String, ImapMessageFlags, long, AsyncCallback,
        // Object) range overload. A non-null callback does not remove that ambiguity.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags)
    {
        // This overload passes 0L as the modification sequence. With no callback, completion is
        // only observable through the returned IAsyncResult.
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, 0L, callback, state);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags)
    {
        // This overload passes 0L as the modification sequence, and neither a callback nor state
        // is supplied.
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, null, null);
    }

    /// <summary>
    /// Updates flags of the message on the specified unique identifier.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique id</param>
    /// <param name="flags">Flags to be updated.</param>
    /// <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is complete.</param>
    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(connection  , uniqueId, flags, 0L, callback, state);
    }

    /**
     * This is the shortest single-sequence form. Every omitted argument takes its default: null
     * connection, 0L, null callback and null state.
     */
    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags(null, sequenceNumber, flags, 0L, callback, state);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // The cast is needed for the same reason as in the other single-unique-id forwarders. A
        // bare null would also match the six-parameter range overload that takes two unique-id
        // strings.
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, null, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, callback, null);
    }

    public IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback , Object state )
    {
        return this.beginRemoveMessageFlags((IConnection) null, uniqueId, flags, 0L, callback, state);
    }

    /**
     * There is one end method for every remove overload, whether it targets a sequence number, a
     * unique id, a range or a set. All of them return the IAsyncResult of a shared change-flags
     * method, and this method passes it straight to endChangeMessageFlags.
     */
    public void endRemoveMessageFlags(IAsyncResult asyncResult)
    {
        this.endChangeMessageFlags(asyncResult);
    }

    /// <summary>
    /// Removes the specified message flags from the message with the given message sequence number.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags)
    {
        // This is the synchronous form. It starts the operation with no callback or state and
        // gives the result directly to endRemoveMessageFlags, so it returns only after that end
        // call returns. The modification sequence is 0L because it is not given here.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , sequenceNumber, flags));
    }

    /// <summary>
    /// Removes the specified message flags from the message with the given unique ID.
    /// </summary>
    /// <param name="connection">IMAP store connection</param>
    /// <param name="uniqueId">Unique Id</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags)
    {
        // This is synchronous. It begins with a modification sequence of 0L and no callback, then
        // ends on the same IAsyncResult.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , uniqueId, flags));
    }

    /// <summary>
    /// Removes flags from message with the specified message sequence number.
    /// </summary>
    /// <param name="sequenceNumber">Message sequence number</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        // There is no connection, so the begin chain passes null to toSession. The caller gets
        // whatever session that returns for null.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(sequenceNumber, flags));
    }

    /// <summary>
    /// Removes flags from message with the specified unique Id.
    /// </summary>
    /// <param name="uniqueId">Unique Id</param>
    /// <param name="flags">Flags to be removed.</param>
    public void removeMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // This resolves to the single-unique-id begin overload, which applies the cast that keeps
        // the call off the range overload.
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(uniqueId, flags));
    }

    /**
     * Unlike the four synchronous overloads above it, this one passes the caller's
     * modificationSequence down the begin chain instead of 0L.
     */
    public void removeMessageFlags(IConnection connection  , int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , sequenceNumber, flags, modificationSequence));
    }

    /**
     * This overload passes the caller's modificationSequence through. With a non-null IConnection,
     * the call resolves to the single-unique-id begin overload and cannot reach the range
     * overload.
     */
    public void removeMessageFlags(IConnection connection  , String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        this.endRemoveMessageFlags(this.beginRemoveMessageFlags(connection  , uniqueId, flags, modificationSequence));
    }

}
