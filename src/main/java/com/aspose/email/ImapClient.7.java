package com.aspose.email;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;

public final class ImapClient extends CredentialsByHostClient 
{
	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										   AsyncCallback callback)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, false, callback, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  AsyncCallback callback, Object state)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, false, callback, state);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions)
	{
		return this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback)
	{
		return this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback, Object state)
	{
		if (messageInfoSet == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<String> uidList = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo info : messageInfoSet)
		{
			uidList.addItem(info.getUniqueId());
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession)(this.getSessionSource().getSession(iConnection));
		ImapUidCopyCommand command = new ImapUidCopyCommand(session, uidList, folderName);
		return command.begin(callback, state);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, null, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, callback, null);
	}

	public IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
										  boolean commitDeletions, AsyncCallback callback, Object state)
	{
		return this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
	}

	public String endCopyMessages(IAsyncResult asyncResult)
	{
		String uidSet;
		if (TypeConverter.canCast(asyncResult, ImapUidCopyCommand.class))
		{
			ImapUidCopyCommand command = (ImapUidCopyCommand)asyncResult;
			command.end();
			uidSet = command.getResult2();
		}
		else if (TypeConverter.canCast(asyncResult, ImapCopyCommand.class))
		{
			ImapCopyCommand fetchCommand = (ImapCopyCommand)asyncResult;
			fetchCommand.end();
			uidSet = fetchCommand.getResult4();
		}
		else if (TypeConverter.canCast(asyncResult, ImapAsyncOperation.class))
		{
			ImapAsyncOperation operation = (ImapAsyncOperation)asyncResult;
			operation.end();
			uidSet = (String) operation.getResult();
		}
		else
			throw(new AsposeArgumentException("Parameter is not compatible"));
		return uidSet;
	}

	public void copyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startSequence, endSequence, folderName,
				commitDeletions, null, null));
	}

	public void copyMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startSequence, endSequence, folderName, commitDeletions,
				null, null));
	}

	public void copyMessages(IConnection iConnection, int startSequence, int endSequence, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startSequence, endSequence, folderName, false, null,
				null));
	}

	public void copyMessages(int startSequence, int endSequence, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startSequence, endSequence, folderName, false, null, null));
	}

	public void copyMessages(IConnection iConnection, String startUid, String endUid, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startUid, endUid, folderName,
				commitDeletions, null, null));
	}

	public void copyMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startUid, endUid, folderName, commitDeletions, null,
				null));
	}

	public void copyMessages(IConnection iConnection, String startUid, String endUid, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, startUid, endUid, folderName, false, null, null));
	}

	public void copyMessages(String startUid, String endUid, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, startUid, endUid, folderName, false, null, null));
	}

	public void copyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName,
										boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(iConnection, sequenceSet, folderName,
				commitDeletions, null, null));
	}

	public void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
										boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequenceSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, null, null));
	}

	public void copyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequenceSet, folderName, false, null, null));
	}

	public void copyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName,
								   boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(iConnection, uidSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(null, uidSet, folderName, commitDeletions, null,
				null));
	}

	public void copyMessagesByUids(IConnection iConnection, Iterable<String> uidSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(iConnection, uidSet, folderName, false, null, null));
	}

	public void copyMessagesByUids(Iterable<String> uidSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessagesByUids(null, uidSet, folderName, false, null, null));
	}

	public void copyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, messageInfoSet, folderName, commitDeletions,
				null, null));
	}

	public void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
							 boolean commitDeletions)
	{
		this.endCopyMessages(this.beginCopyMessages(null, messageInfoSet, folderName, commitDeletions, null,
				null));
	}

	public void copyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(iConnection, messageInfoSet, folderName, false, null, null));
	}

	public void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
	{
		this.endCopyMessages(this.beginCopyMessages(null, messageInfoSet, folderName, false, null, null));
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName)
	{
		return this.beginCreateFolder(iConnection, folderName, null, null);
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName, AsyncCallback callback)
	{
		return this.beginCreateFolder(iConnection, folderName, callback, null);
	}

	public IAsyncResult beginCreateFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionSource().getSession(iConnection));
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	public IAsyncResult beginCreateFolder(String folderName)
	{
		return this.beginCreateFolder(folderName, null, null);
	}

	public IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback)
	{
		return this.beginCreateFolder(folderName, callback, null);
	}

	public IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionSource().getDefaultSession());
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	private IAsyncResult startCreateFolder(ImapSession session, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		StringKeyRequest request = new StringKeyRequest(session, folderName);
		return request.begin(callback, state);
	}

	public void endCreateFolder(IAsyncResult asyncResult)
	{
		StringKeyRequest command = (StringKeyRequest)asyncResult;
		command.end();
	}

	public void createFolder(IConnection iConnection, String folderName)
	{
		this.endCreateFolder(this.beginCreateFolder(iConnection, folderName, null, null));
	}

	public void createFolder(String folderName)
	{
		this.endCreateFolder(this.beginCreateFolder(folderName, null, null));
	}

	private void createFolderInternal(ImapSession session, String folderName)
	{
		this.endCreateFolder(this.startCreateFolder(session, folderName, (AsyncCallback) null, (Object) null));
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName)
	{
		return this.beginDeleteFolder(iConnection, folderName, null, null);
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName, AsyncCallback callback)
	{
		return this.beginDeleteFolder(iConnection, folderName, callback, null);
	}

	public IAsyncResult beginDeleteFolder(IConnection iConnection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)(this.getSessionSource().getSession(iConnection));
		com.aspose.email.ImapSelectCommand3 command = new com.aspose.email.ImapSelectCommand3(session, folderName);
		return command.begin(callback, state);
	}

	public IAsyncResult beginDeleteFolder(String folderName)
	{
		return this.beginDeleteFolder(folderName, null, null);
	}

	public IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback)
	{
		return this.beginDeleteFolder(folderName, callback, null);
	}

	public IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionSource().getDefaultSession());
		return this.startDeleteFolder(session, folderName, callback, state);
	}

	private IAsyncResult startDeleteFolder(ImapSession session, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.ImapSelectCommand3 command = new com.aspose.email.ImapSelectCommand3(session, folderName);
		return command.begin(callback, state);
	}

	public void endDeleteFolder(IAsyncResult asyncResult)
	{
		com.aspose.email.ImapSelectCommand3 command = (ImapSelectCommand3)asyncResult;
		command.end();
	}

	public void deleteFolder(IConnection iConnection, String folderName)
	{
		this.endDeleteFolder(this.beginDeleteFolder(iConnection, folderName, null, null));
	}

	public void deleteFolder(String folderName)
	{
		this.endDeleteFolder(this.beginDeleteFolder(folderName, null, null));
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, (AsyncCallback) null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, boolean commitNow, AsyncCallback callback,
										   Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, commitNow, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, commitNow, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, boolean commitNow,
										   AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionSource().getSession(iConnection));
		return this.startDeleteMessage(session, uniqueId, modificationSequence, commitNow, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, long modificationSequence, AsyncCallback callback,
										   Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, modificationSequence, false, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, long modificationSequence, AsyncCallback callback,
										   Object state)
	{
		ImapSession session = (ImapSession)(this.getSessionSource().getSession(iConnection));
		return this.beginChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 0,
				modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
	{
		return this.beginDeleteMessage(uniqueId, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(uniqueId, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(null, uniqueId, modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
	{
		return this.beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		return this.beginDeleteMessage(sequenceNumber, modificationSequence, callback, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, String uniqueId, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(iConnection, uniqueId, 0L, callback, state);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, null, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, callback, null);
	}

	public IAsyncResult beginDeleteMessage(IConnection iConnection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage(iConnection, sequenceNumber, 0L, callback, state);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, null, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, callback, null);
	}

	public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, uniqueId, callback, state);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, null, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, callback, null);
	}

	public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginDeleteMessage((IConnection) null, sequenceNumber, callback, state);
	}

	private IAsyncResult markMessageDeleted(ImapSession session, String uniqueId)
	{
		return this.beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 0, 0L,
				null, null);
	}

	private IAsyncResult startDeleteMessage(final ImapSession session, final String uniqueId, final long modificationSequence,
												   boolean commitNow, AsyncCallback callback, Object state)
	{
		if (commitNow)
		{
			// Flags the message as deleted and then commits the deletion in a single operation.
			ItemHandler handler = new ItemHandler()
			{
				@Override
				public void handle(ImapAsyncOperation operation)
				{
					ImapClient.this.runChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(),
							0, modificationSequence);
					ImapClient.this.runCommitDeletesForUid(session, uniqueId);
				}
			};
			ImapAsyncOperation operation = new ImapAsyncOperation(StringDecoder.decode(new byte[]{}), session, handler);
			return operation.begin(callback, state);
		}
		else
		{
			return this.beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 0,
					modificationSequence, callback, state);
		}
	}

}
