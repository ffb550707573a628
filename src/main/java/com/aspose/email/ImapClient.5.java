package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class ImapClient extends CredentialsByHostClient {

    private IAsyncResult beginChangeMessageFlagsForUid(ImapSession session, String uniqueId, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uniqueId, mode, flags, modificationSequence);
        // Record on the session that messages were flagged as deleted
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForSequenceRange(ImapSession session, int startSequence, int endSequence, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (startSequence < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (endSequence < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        ChangeFlagsBySequenceCommand changeFlagsBySequenceCommand = new ChangeFlagsBySequenceCommand(session, startSequence, endSequence, mode, flags, modificationSequence);
        if (changeFlagsBySequenceCommand.getMode() == 0 && ImapMessageFlags.op_Equality(changeFlagsBySequenceCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            changeFlagsBySequenceCommand.getSession().setDeletesPending(true);
        }
        return changeFlagsBySequenceCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForUidRange(ImapSession session, String startUid, String endUid, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(startUid) || com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(endUid)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, startUid, endUid, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForSequences(ImapSession session, Iterable<Integer> sequenceSet, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (sequenceSet == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        ChangeFlagsBySequenceCommand changeFlagsBySequenceCommand = new ChangeFlagsBySequenceCommand(session, sequenceSet, mode, flags, modificationSequence);
        if (changeFlagsBySequenceCommand.getMode() == 0 && ImapMessageFlags.op_Equality(changeFlagsBySequenceCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            changeFlagsBySequenceCommand.getSession().setDeletesPending(true);
        }
        return changeFlagsBySequenceCommand.beginExecute(callback, state);
    }

    private IAsyncResult beginChangeMessageFlagsForUids(ImapSession session, Iterable<String> uidSet, ImapMessageFlags flags, int mode, long modificationSequence, AsyncCallback callback, Object state) {
        if (uidSet == null) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uidSet, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        return imapStoreCommand.beginExecute(callback, state);
    }

    public void endChangeMessageFlags(IAsyncResult asyncResult) {
        if (com.aspose.email.internal.types.TypeConverter.isInstance(asyncResult, ImapStoreCommand.class)) {
            ((ImapStoreCommand) asyncResult).endExecute();
        } else if (com.aspose.email.internal.types.TypeConverter.isInstance(asyncResult, ChangeFlagsBySequenceCommand.class)) {
            ((ChangeFlagsBySequenceCommand) asyncResult).endExecute();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    private void runChangeMessageFlagsForUid(ImapSession session, String uniqueId, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uniqueId, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    private void runChangeMessageFlagsForUidRange(ImapSession session, String startUid, String endUid, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(startUid) || com.aspose.email.internal.strings.StringFormatter.isNullOrEmpty(endUid)) {
            throw new AsposeArgumentException("Unique Id should not be null or empty.");
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, startUid, endUid, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    private void runChangeMessageFlagsForUids(ImapSession session, Iterable<String> uidSet, ImapMessageFlags flags, int mode, long modificationSequence) {
        if (uidSet == null) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        ImapStoreCommand imapStoreCommand = new ImapStoreCommand(session, uidSet, mode, flags, modificationSequence);
        if (imapStoreCommand.getMode() == 0 && ImapMessageFlags.op_Equality(imapStoreCommand.getFlags(), ImapMessageFlags.getDeleted())) {
            imapStoreCommand.getSession().setDeletesPending(true);
        }
        imapStoreCommand.execute();
    }

    public void changeMessageFlags(String uniqueId, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, null, null));
    }

    public void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, uniqueId, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, sequenceNumber, flags, null, null));
    }

    public void changeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, uniqueId, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, sequenceNumber, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, null, null));
    }

    public void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startUid, endUid, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, null, null));
    }

    public void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startUid, endUid, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, null, null));
    }

    public void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, null, null));
    }

    public void changeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(iConnection, uidSet, flags, null, null));
    }

    public void changeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, null, null));
    }

    public void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsByUids(IConnection iConnection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsByUids(iConnection, uidSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlagsBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(iConnection, sequenceSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, messageInfoSet, flags, null, null));
    }

    public void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
    }

    public void changeMessageFlags(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        endChangeMessageFlags(beginChangeMessageFlags(iConnection, messageInfoSet, flags, modificationSequence, null, null));
    }

    public IAsyncResult beginClientCapabilities(String... capabilityNames) {
        return beginClientCapabilities(null, capabilityNames, null, null);
    }

    public IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback) {
        return beginClientCapabilities(null, capabilityNames, callback, null);
    }

    public IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback, Object state) {
        return beginClientCapabilities(null, capabilityNames, callback, state);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String... capabilityNames) {
        return beginClientCapabilities(iConnection, capabilityNames, null, null);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String[] capabilityNames, AsyncCallback callback) {
        return beginClientCapabilities(iConnection, capabilityNames, callback, null);
    }

    public IAsyncResult beginClientCapabilities(IConnection iConnection, String[] capabilityNames, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConnectionPool().getSession(iConnection);
        return new ImapCommandJoiner(session, Array.toGenericList(capabilityNames)).beginExecute(callback, state);
    }

    public String[] endClientCapabilities(IAsyncResult asyncResult) {
        ImapCommandJoiner imapCommandJoiner = (ImapCommandJoiner) asyncResult;
        imapCommandJoiner.endExecute();
        return (String[]) imapCommandJoiner.getResult();
    }

    public String[] clientCapabilities(String... capabilityNames) {
        return endClientCapabilities(beginClientCapabilities(null, capabilityNames, null, null));
    }

    public String[] clientCapabilities(IConnection iConnection, String... capabilityNames) {
        return endClientCapabilities(beginClientCapabilities(iConnection, capabilityNames, null, null));
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, int sleep) {
        return beginCommitDeletes(iConnection, sleep, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection) {
        return beginCommitDeletes(iConnection, 0, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, 0, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, AsyncCallback callback, Object state) {
        return beginCommitDeletes(iConnection, 0, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, int sleep, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConnectionPool().getSession(iConnection);
        if (session.getSelectedFolder() == null) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
        return new ImapDelayedCommand(session, sleep).start();
    }

    public IAsyncResult beginCommitDeletes(int sleep) {
        return beginCommitDeletes(null, sleep, null, null);
    }

    public IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, 0, null, null);
    }

    public IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, 0, callback, null);
    }

    public IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, 0, callback, state);
    }

    public IAsyncResult beginCommitDeletes(int sleep, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, sleep, callback, state);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet) {
        return beginCommitDeletes(null, uidSet, null, null);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uidSet, callback, null);
    }

    public IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uidSet, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet) {
        return beginCommitDeletes(iConnection, uidSet, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uidSet, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, Iterable<String> uidSet, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConnectionPool().getSession(iConnection);
        return new ImapPlainCommand(session, uidSet).beginExecute(callback, state);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid) {
        return beginCommitDeletes(null, startUid, endUid, null, null);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(null, startUid, endUid, callback, null);
    }

    public IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, startUid, endUid, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid) {
        return beginCommitDeletes(iConnection, startUid, endUid, null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, startUid, endUid, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String startUid, String endUid, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConnectionPool().getSession(iConnection);
        return new ImapPlainCommand(session, startUid, endUid).beginExecute(callback, state);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId) {
        return beginCommitDeletes(null, uniqueId, (String) null, null);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uniqueId, callback, null);
    }

    public IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uniqueId, callback, state);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId) {
        return beginCommitDeletes(iConnection, uniqueId, (String) null, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId, AsyncCallback callback) {
        return beginCommitDeletes(iConnection, uniqueId, callback, null);
    }

    public IAsyncResult beginCommitDeletes(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state) {
        ImapSession session = (ImapSession) getConnectionPool().getSession(iConnection);
        return new ImapPlainCommand(session, uniqueId).beginExecute(callback, state);
    }

    public void endCommitDeletes(IAsyncResult asyncResult) {
        if (com.aspose.email.internal.types.TypeConverter.isInstance(asyncResult, ImapDelayedCommand.class)) {
            ((ImapDelayedCommand) asyncResult).endExecute();
        } else if (com.aspose.email.internal.types.TypeConverter.isInstance(asyncResult, ImapPlainCommand.class)) {
            ((ImapPlainCommand) asyncResult).endExecute();
        } else {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public void commitDeletes(IConnection iConnection) {
        commitDeletes(iConnection, 0);
    }

    public void commitDeletes(IConnection iConnection, int sleep) {
        endCommitDeletes(beginCommitDeletes(iConnection, sleep));
    }

    public void commitDeletes() {
        commitDeletes(0);
    }

    public void commitDeletes(int sleep) {
        endCommitDeletes(beginCommitDeletes(sleep));
    }

    public void commitDeletes(Iterable<String> uidSet) {
        endCommitDeletes(beginCommitDeletes(uidSet));
    }

    public void commitDeletes(String uniqueId) {
        endCommitDeletes(beginCommitDeletes(uniqueId));
    }

    public void commitDeletes(String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(startUid, endUid));
    }

    public void commitDeletes(IConnection iConnection, Iterable<String> uidSet) {
        endCommitDeletes(beginCommitDeletes(iConnection, uidSet));
    }

    public void commitDeletes(IConnection iConnection, String uniqueId) {
        endCommitDeletes(beginCommitDeletes(iConnection, uniqueId));
    }

    private void runCommitDeletesForUid(ImapSession session, String uniqueId) {
        new ImapPlainCommand(session, uniqueId).execute();
    }

    private void runCommitDeletesForUids(ImapSession session, Iterable<String> uidSet) {
        new ImapPlainCommand(session, uidSet).execute();
    }

    private void runCommitDeletesForUidRange(ImapSession session, String startUid, String endUid) {
        new ImapPlainCommand(session, startUid, endUid).execute();
    }

    public void commitDeletes(IConnection iConnection, String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(iConnection, startUid, endUid));
    }

    public IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName) {
        return beginCopyMessage(iConnection, uniqueId, folderName, null, null);
    }

    public IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName, AsyncCallback callback) {
        return beginCopyMessage(iConnection, uniqueId, folderName, callback, null);
    }
}
