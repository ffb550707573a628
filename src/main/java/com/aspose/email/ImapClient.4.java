package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Public entry points for changing IMAP message flags asynchronously. Every overload here fills in
 * defaults and forwards, ending at one of six methods that look up a session and pass mode 2 to a
 * per-target helper (UID set, sequence set, UID range, sequence range, single UID or single
 * sequence number).
 */
public final class ImapClient extends CredentialsByHostClient
{
    /**
     * Overloads without a connection argument pass null as the connection, and the session manager
     * decides which session that gives. Callback and state are passed through unchanged to the
     * returned IAsyncResult.
     */
    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, modificationSequence, callback, state);
    }

    /**
     * Overloads without a modification sequence pass 0 for it. This holds for every target kind
     * below.
     */
    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, messageInfoSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags, 0L, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        // The cast requires the session manager to return an ImapSession for this connection; any
        // other session type fails here with a ClassCastException before a command is created.
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        // Mode 2 is what every by-UID, by-sequence, range and single-message entry point in this
        // class passes. The Deleted-state step in startChangeMessageFlags applies only in mode 0.
        return beginChangeMessageFlagsForUids(session, uidSet, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        return beginChangeMessageFlagsForSequences(session, sequenceSet, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags , long modificationSequence)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        // The long cast has no effect because modificationSequence is already a long.
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)modificationSequence , callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(iConnection, uidSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        // The int literal 0 widens to the long modificationSequence parameter, so this matches the
        // explicit (long)0 used by the sibling overloads.
        return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsByUids(null, uidSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        // The UID bounds are passed through as strings without checks in this method; any range
        // check happens in the helper.
        return beginChangeMessageFlagsForUidRange(session, startUid, endUid, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        // The sequence bounds are not checked in this method. Unlike the single-number path below,
        // no negative check is made before the helper is called.
        return beginChangeMessageFlagsForSequenceRange(session, startSequence, endSequence, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        // The literal 0 selects the long modificationSequence overload through int-to-long
        // widening; the argument count of seven already rules out the other overloads.
        return beginChangeMessageFlags(iConnection, startUid, endUid, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, startSequence, endSequence, flags, (long)0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        // A single UID goes to its own helper instead of being treated as a one-element UID set.
        return beginChangeMessageFlagsForUid(session, uniqueId, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        ImapSession session = (ImapSession) getSessionManager().getSession(iConnection);
        // Single sequence numbers are the only target handled by startChangeMessageFlags, which
        // checks for negative values before building the command.
        return startChangeMessageFlags(session, sequenceNumber, flags, 2, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        // The (IConnection) cast is required. A bare null would match both this overload and the
        // (String startUid, String endUid, flags, long, callback, state) overload, and the call
        // would not compile.
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        // No cast is needed because the int second argument rules out every overload whose first
        // parameter could also take null.
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, uniqueId, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(iConnection, sequenceNumber, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        // The cast is required for the same reason as above. With a bare null, the 0 literal
        // widens to long and the call matches the (String, String, flags, long, callback, state)
        // overload equally well.
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags((IConnection) null, uniqueId, flags, 0, callback, state);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, null, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, callback, null);
    }

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, sequenceNumber, flags, 0, callback, state);
    }

    /**
     * Builds and starts the flag change for one message sequence number. The command is created
     * only after the range check passes, so a negative number never reaches the session.
     */
    private IAsyncResult startChangeMessageFlags(ImapSession session, int sequenceNumber, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state)
    {
        // Only negative values are rejected here; zero passes this check and goes on to the
        // command.
        if (sequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {-87, 44, 56, 52, 58, -69, 119, -118, -100, -122, -17, 28, 96, -12}));
        }

        // The mode and modification sequence are passed to the command as received. The decision
        // that follows reads them back from the command rather than from the parameters.
        ChangeFlagsBySequenceCommand command = new ChangeFlagsBySequenceCommand(session, sequenceNumber, mode, flags, modificationSequence);
        // In mode 0 a change to the Deleted flag alone is recorded on the command's state
        if (command.getMode() == 0 && ImapMessageFlags.op_Equality(command.getFlags(), ImapMessageFlags.getDeleted()))
        {
            // The check is an equality test on the whole flag set, so a set that holds Deleted
            // together with another flag does not reach this line.
            command.getState().setDeleted(true);
        }
        // The IAsyncResult from the command is returned directly, with the caller's callback and
        // state passed through unchanged.
        return command.beginExecute(callback, state);
    }
}
