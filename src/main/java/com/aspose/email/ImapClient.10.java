package com.aspose.email;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{
	Dictionary<String, ImapFetchCommand3> monitors = new Dictionary<String, ImapFetchCommand3>();
	Object monitorLock = new Object(); 

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber)
	{
		return this.beginFetchMessage(sequenceNumber, false, null, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback)
	{
		return this.beginFetchMessage(sequenceNumber, false, callback, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		return this.beginFetchMessage(sequenceNumber, false, callback, state);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return this.beginFetchMessage(sequenceNumber, ignoreAttachment, null, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
	{
		return this.beginFetchMessage(sequenceNumber, ignoreAttachment, callback, null);
	}

	/** 
	 Fetches the message by sequence number. Asynchronous method (use one of the corresponding methods to get the message).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #endFetchMessage(IAsyncResult)
	*/
	public IAsyncResult beginFetchMessage(
		int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, 
		Object state)
	{
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		ImapSession session = (ImapSession)getSessionManager().getDefaultSession();

		return (ignoreAttachment
			? new MailMessageRequest(session, sequenceNumber)
			: new StreamResponse(session, sequenceNumber)).beginExecuteWithState(callback, state);
	}

	private IAsyncResult startFetchMessage(
		ImapSession session, 
		int sequenceNumber, 
		boolean ignoreAttachment, 
		AsyncCallback callback, 
		Object state)
	{
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		return (ignoreAttachment
				? new MailMessageRequest(session, sequenceNumber)
				: new StreamResponse(session, sequenceNumber)).beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the retrieved message (use one of the corresponding methods for fetching).
	 
	 @param asyncResult An asynchronous result object.
	 @see #beginFetchMessage(IConnection, int, boolean, AsyncCallback, Object)
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	 @return Mail message. 
	*/
	public MailMessage endFetchMessage(IAsyncResult asyncResult)
	{
		if (TypeConverter.isInstanceOf(asyncResult, StreamResponse.class))
		{
			StreamResponse resp = (StreamResponse)asyncResult;
			resp.endExecute();

			return resp.getStream() == null 
				? (MailMessage)null 
				: MailMessage.loadFromStream(resp.getStream());
		}

		if (TypeConverter.isInstanceOf(asyncResult, ImapFetchDataCommand.class))
		{
			ImapFetchDataCommand resp = (ImapFetchDataCommand)asyncResult;
			resp.endExecute();

			return resp.getStream() == null
				? (MailMessage)null
				: MailMessage.loadFromStream(resp.getStream());
		}

		if (TypeConverter.isInstanceOf(asyncResult, MailMessageRequest.class))
		{
			MailMessageRequest resp = (MailMessageRequest)asyncResult;
			resp.endExecute();

			return resp.getMessage();
		}

		else
			throw new AsposeArgumentException("Parameter is not compatible");
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param sequenceNumber The sequence number of the message.
	 @see #fetchMessage(IConnection, int, boolean)
	 @return Mail message. 
	*/
	public MailMessage fetchMessage(IConnection connection, int sequenceNumber)
	{
		return this.fetchMessage(connection, sequenceNumber, false);
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param sequenceNumber The sequence number of the message.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message.
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
	{
		return this.endFetchMessage(this.beginFetchMessage(
			connection,
			sequenceNumber,
			ignoreAttachment,
			null,
			null));
	}

	/** 
	 Fetches the message by the unique id. Synchronous method (use one of the corresponding methods).
	 
	 @param connection The connection object that has to be used for obtaining the message.
	 @param uniqueId The unique id of the message.
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	 @return Mail message. 
	*/
	public MailMessage fetchMessage(IConnection connection, String uniqueId)
	{
		return this.endFetchMessage(this.beginFetchMessage(connection, uniqueId, null, null));
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param sequenceNumber The sequence number of the message to fetch.
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(int sequenceNumber)
	{
		return this.fetchMessage(sequenceNumber, false);
	}

	/** 
	 Fetches the message by sequence number. Synchronous method (use one of the corresponding methods).
	 
	 @param sequenceNumber The sequence number of the message.
	 @param ignoreAttachment Specifies whether to ignore the attachment of the message. 
	 @see #fetchMessage(IConnection, int, boolean)
	*/
	public MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return this.endFetchMessage(this.beginFetchMessage(sequenceNumber, ignoreAttachment, null, null));
	}

	/** 
	 Fetches the message by the unique id. Synchronous method (use one of the corresponding methods).
	 
	 @param uniqueId The unique id of the message.
	 @see #beginFetchMessage(IConnection, String, AsyncCallback, Object)
	*/
	public MailMessage fetchMessage(String uniqueId)
	{
		return this.endFetchMessage(this.beginFetchMessage(uniqueId, null, null));
	}

	/** 
	 Gets the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(IConnection connection, String folderName)
	{
		return this.beginGetFolderInfo(connection, folderName, null, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback)
	{
		return this.beginGetFolderInfo(connection, folderName, callback, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(
		IConnection connection, 
		String folderName, 
		AsyncCallback callback, 
		Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);
		
		return result.beginExecuteWithState(callback, state);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName)
	{
		return this.beginGetFolderInfo(folderName, null, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback)
	{
		return this.beginGetFolderInfo(folderName, callback, null);
	}

	/** 
	 Get the folder info. Asynchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		ImapSession session = (ImapSession)getSessionManager().getDefaultSession();
		ExistFolderAsyncResult result = new ExistFolderAsyncResult(session, folderName);

		return result.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the IMAP folder info (use one of the corresponding methods for getting the folder info).
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #beginGetFolderInfo(String, AsyncCallback, Object)
	 @return Folder info. 
	*/
	public ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult)
	{
		ExistFolderAsyncResult result = (ExistFolderAsyncResult)asyncResult;
		result.endExecute();

		if (result.getFolderInfo() == null)
		{
			// the last reply of the server describes the failure
			ImapBodyPart bp = (result.getReplies() == null || result.getReplies().length <= 0) 
				? (ImapBodyPart)null : result.getReplies()[result.getReplies().length - 1];

			if (bp == null)
				throw new ImapException("Invalid reply");
			else
				throw new ImapException(bp.getLength(), bp.getFormattedText());
		}

		return result.getFolderInfo();
	}

	/** 
	 Get the folder info. Synchronous method (use one of the corresponding methods to get the folder info).
	
	@param connection The connection object that has to be used to get the folder info.
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(IConnection, String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	 @return Information about a folder. 
	*/
	public ImapFolderInfo getFolderInfo(IConnection connection, String folderName)
	{
		return this.endGetFolderInfo(this.beginGetFolderInfo(connection, folderName, null, null));
	}

	/** 
	 Get the folder info. Synchronous method (use one of the corresponding methods to get the folder info).
	 
	 @param folderName The fully qualified folder name whose info has to be obtained.
	 @see #beginGetFolderInfo(String, AsyncCallback, Object)
	 @see #endGetFolderInfo(IAsyncResult)
	*/
	public ImapFolderInfo getFolderInfo(String folderName)
	{
		return this.endGetFolderInfo(this.beginGetFolderInfo(folderName, null, null));
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces()
	{
		return this.beginGetNamespaces(null, null, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(AsyncCallback callback)
	{
		return this.beginGetNamespaces(null, callback, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state)
	{
		return this.beginGetNamespaces(null, callback, state);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection)
	{
		return this.beginGetNamespaces(connection, null, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback)
	{
		return this.beginGetNamespaces(connection, callback, null);
	}

	/** 
	 Retrieves the namespaces. Asynchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		ImapNamespaceResponse command = new ImapNamespaceResponse(session);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the namespaces (use one of the corresponding methods for getting the namespaces).
	 
	 @param asyncResult An asynchronous result object.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	*/
	public ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult)
	{
		ImapNamespaceResponse result = (ImapNamespaceResponse)asyncResult;
		return (ImapNamespace[])result.endExecute();
	}

	/** 
	 Get the namespaces. Synchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public ImapNamespace[] getNamespaces()
	{
		return this.getNamespaces(null);
	}

	/** 
	 Get the namespaces. Synchronous method (use one of the corresponding methods to get the namespaces).
	 
	 @param connection The connection object that has to be used for obtaining the namespaces.
	 @see #beginGetNamespaces(IConnection, AsyncCallback, Object)
	 @see #endGetNamespaces(IAsyncResult)
	*/
	public ImapNamespace[] getNamespaces(IConnection connection)
	{
		return this.endGetNamespaces(this.beginGetNamespaces(connection, null, null));
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName)
	{
		return this.beginGetQuota(null, quotaRootName, null, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback)
	{
		return this.beginGetQuota(null, quotaRootName, callback, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state)
	{
		return this.beginGetQuota(null, quotaRootName, callback, state);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.  
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(IConnection connection, String quotaRootName)
	{
		return this.beginGetQuota(connection, quotaRootName, null, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box. 
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback)
	{
		return this.beginGetQuota(connection, quotaRootName, callback, null);
	}

	/** 
	 Gets the quota of the mail box. Asynchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public IAsyncResult beginGetQuota(
		IConnection connection, 
		String quotaRootName, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		ImapQuotaRootListCommand command = new ImapQuotaRootListCommand(session, quotaRootName);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining the quota
	 (use one of the corresponding methods to get the quotas).
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #beginGetQuota(String, AsyncCallback, Object)
	*/
	public ImapQuota[] endGetQuota(IAsyncResult asyncResult)
	{
		ErrorBase result = (ErrorBase)asyncResult;

		result.endExecute();

		return result.getQuotas();
	}

	/** 
	 Gets the quota of the mail box. Synchronous method 
	 (use one of the corresponding methods to get the quotas)
	
	@param connection The connection object that has to be used to retrieve the quota.
	 @param quotaRootName The name of the mail box.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public ImapQuota[] getQuota(IConnection connection, String quotaRootName)
	{
		return this.endGetQuota(this.beginGetQuota(connection, quotaRootName, null, null));
	}

	/** 
	 Gets the quota of the mail box. Synchronous method 
	 (use one of the corresponding methods to get the quotas).
	
	@param quotaRootName The name of the mail box.
	 @see #beginGetQuota(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuota(IAsyncResult)
	*/
	public ImapQuota[] getQuota(String quotaRootName)
	{
		return this.endGetQuota(this.beginGetQuota((IConnection)null, quotaRootName, null, null));
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName)
	{
		return this.beginGetQuotaRoot(null, mailboxName, null, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback)
	{
		return this.beginGetQuotaRoot(null, mailboxName, callback, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state)
	{
		return this.beginGetQuotaRoot(null, mailboxName, callback, state);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName)
	{
		return this.beginGetQuotaRoot(connection, mailboxName, null, null);
	}

	/** 
	 Gets the quota root of the mail box.
	
	@param connection The connection object that has to be used to retrieve the quota root
	 @param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback)
	{
		return this.beginGetQuotaRoot(connection, mailboxName, callback, null);
	}

	/** 
	 Gets the quota root of the mail box.	
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public IAsyncResult beginGetQuotaRoot(
		IConnection connection, 
		String mailboxName, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		ImapQuotaRootListCommand command = new ImapQuotaRootListCommand(session, mailboxName);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for obtaining Quota root.
	
	@param asyncResult An asynchronous result object.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #beginGetQuotaRoot(String, AsyncCallback, Object)
	*/
	public ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult)
	{
		ImapQuotaRootListCommand result = (ImapQuotaRootListCommand)asyncResult;
		result.endExecute();

		return result.getQuotaRoots();
	}

	/** 
	 Gets the quota root of the mailbox. Synchronous method (use one of the
	 corresponding methods to get the quota root).
	
	@param connection The connection object that has to be used to retrieve the quota root.
	 @param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public ImapQuotaRoot[] getQuotaRoot(IConnection connection, String mailboxName)
	{
		return this.endGetQuotaRoot(this.beginGetQuotaRoot(connection, mailboxName, null, null));
	}

	/** 
	 Gets the quota root of the mailbox. Synchronous method (use one of the
	 corresponding methods to get the quota root).
	
	@param mailboxName The name of the mail box.
	 @see #beginGetQuotaRoot(IConnection, String, AsyncCallback, Object)
	 @see #endGetQuotaRoot(IAsyncResult)
	*/
	public ImapQuotaRoot[] getQuotaRoot(String mailboxName)
	{
		return this.endGetQuotaRoot(this.beginGetQuotaRoot(null, mailboxName, null, null));
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient()
	{
		return this.beginIntroduceClient(null, null, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(AsyncCallback callback)
	{
		return this.beginIntroduceClient(null, null, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state)
	{
		return this.beginIntroduceClient(null, null, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection)
	{
		return this.beginIntroduceClient(connection, null, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback)
	{
		return this.beginIntroduceClient(connection, null, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state)
	{
		return this.beginIntroduceClient(connection, null, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback, 
		Object state)
	{
		return this.beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback)
	{
		return this.beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information.
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @param callback The callback delegate to notify the caller when the operation is complete.
	 @param state The state object that will be returned in the result object for the caller's usage. 
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public IAsyncResult beginIntroduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		ImapIdentifyCommand command = new ImapIdentifyCommand(session, clientIdentificationInfo);

		return command.beginExecuteWithState(callback, state);
	}

	/** 
	 Asynchronous method for getting server identification information.
	
	@param asyncResult An asynchronous result object.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object)
	*/
	public ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult)
	{
		ImapIdentifyCommand command = (ImapIdentifyCommand)asyncResult;

		return (ImapIdentificationInfo)command.endExecute();
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient()
	{
		return this.introduceClient(null, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param connection The connection object that has to be used to identify the client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(IConnection connection)
	{
		return this.introduceClient(connection, null);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.introduceClient(null, clientIdentificationInfo);
	}

	/** 
	 Implementation of IMAP ID command. It provides a way for a client to identify itself to the server and
	 to access two sections of server's information. Synchronous method (use one of the corresponding methods 
	 for identification).
	
	@param connection The connection object that has to be used to identify the client.
	 @param clientIdentificationInfo The information about client.
	 @see #beginIntroduceClient(IConnection, ImapIdentificationInfo, AsyncCallback, Object) 
	 @see #endIntroduceClient(IAsyncResult)
	*/
	public ImapIdentificationInfo introduceClient(
		IConnection connection, 
		ImapIdentificationInfo clientIdentificationInfo)
	{
		return this.endIntroduceClient(this.beginIntroduceClient(
			connection,
			clientIdentificationInfo,
			null,
			null));
	}

	/** 
	 Starts monitoring status of the default mailbox.
	
	@see #startMonitoring(String, ImapMonitoringEventHandler) 
	 @see #stopMonitoring()
	 @see #stopMonitoring(String)
	 @param callback The callback delegate to notify the caller when some messages are added or removed from the mailbox being monitored.
	*/
	public void startMonitoring(ImapMonitoringEventHandler callback)
	{
		this.startMonitoring(StringDecoder.decode(new byte[]{}), callback);
	}

	/** 
	 Starts monitoring status of a mailbox specified by name.
	 Asynchronous method.
	
	@see #startMonitoring(ImapMonitoringEventHandler) 
	 @see #stopMonitoring()
	 @see #stopMonitoring(String)
	 @param folderName Full path of the mailbox to be monitored.
	 @param callback The callback delegate to notify the caller when some messages are added or removed from the mailbox being monitored.
	*/
	public void startMonitoring(String folderName, ImapMonitoringEventHandler callback)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		if (callback == null)
			throw new AsposeArgumentNullException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		final String []keys = new String[] { StringFormatter.normalize(folderName) };
		synchronized (monitorLock)
		{
			if (monitors.containsKey(keys[0]))
				throw new ImapException(
					StringDecoder.decode(new byte[]{}));
		}

		// monitoring process will wait for this event
		// to be signaled on each UIDNEXT update
		final ManualResetEvent []signals = 
			new ManualResetEvent[] { new ManualResetEvent(false) };

		final ImapSession session = (ImapSession)getSessionManager().getDefaultSession();

		ItemHandler handler = new ItemHandler()
		{
			@Override
			public void handle(WorkItem item)
			{
				// creating an additional connection 
				// which will be used for all further commands
				IConnection connection = ImapClient.this.createConnection();
				try
				{
					// condition is controlled externally
					// by invocations of stopMonitoring methods
					while (true)
					{
						// waiting for the event defined in the 
						// external variable on each UIDNEXT update
						signals[0].waitOne();
						signals[0].reset();

						// creating session for the connection
						ImapSession s = (ImapSession)ImapClient.this.getSessionManager().getSession(connection);

						ImapFetchCommand3 mon;
						synchronized (monitorLock)
						{
							// checking the condition once again 
							// after entering critical section
							if (!monitors.containsKey(keys[0]))
								break;

							// getting monitor object on each iteration,
							// since the initial one can be replaced elsewhere
							mon = monitors.get_Item(keys[0]);
							if (mon.isStopped())
							{
								// monitoring has been stopped
								break;
							}
						}
						
						// selecting the monitored folder
						new ImapSelectCommand(s, mon.getFolderName()).execute();

						// getting latest info about messages in the folder
						ImapMessageInfoCollection currentMessages = 
							ImapClient.this.listAllMessages(s);
						
						// constructing event data
						ImapMonitoringEventArgs data = ImapClient.this
							.createMonitoringEventArgs(
								mon.getFolderName(),
								mon.getMessages(),
								currentMessages);
						
						// updating message snapshot 
						// for the next compare-and-notify operation
						mon.setMessages(currentMessages);
						
						// notifying listeners 
						// in case of any changes to the messages
						try
						{
							if (data.getDeletedMessages().length > 0
								|| data.getNewMessages().length > 0)
								mon.getHandler().invoke(this, data);
						}
						// ignoring notification errors
						catch (RuntimeException ignored) { }
					}
				}
				finally
				{
					// disposing connection
					if (connection != null)
						connection.dispose();
				}
			}
		};

		// spawn the monitoring process
		// running in another worker thread
		new WorkItem(StringDecoder.decode(new byte[]{}), session, handler).beginExecute();

		// this callback will be registered to get notified
		// when the waiting command is completed
		// and signal the external event for monitoring thread
		AsyncCallback eventSignaler = new AsyncCallback()
		{
			public void invoke(IAsyncResult result)
			{
				if (result != null && result.getAsyncState() != null)
				{
					synchronized (monitorLock)
					{
						// remove faulty monitor
						if (monitors.containsKey(keys[0])
							&& monitors.get_Item(keys[0]).equals(result))
						{
							monitors.removeItemByKey(keys[0]);
						}
					}
				}

				// notifying monitoring process
				// to retrieve folder metadata
				// and compare with the last known snapshot
				signals[0].set();
			}
		};

		// starting another work item 
		// which waits for changes in the folder
		handler = new ItemHandler()
		{
			@Override
			public void handle(WorkItem item)
			{
				// creating an additional connection 
				// which will be used for all further commands
				IConnection conn = ImapClient.this.createConnection();
				try
				{
					// creating new session for the connection
					ImapSession s = (ImapSession)ImapClient.this.getSessionManager().getSession(conn);

					// select the folder
					new ImapSelectCommand(s, folderName).execute();

					// getting the last known UIDNEXT value
					ImapFolderInfo folderInfo = new ImapStateAsyncResult(s, folderName + " (UIDNEXT)").execute();

					ImapFetchCommand3 monitor = null;

					// condition is controlled externally
					// by invocations of stopMonitoring methods
					while (true)
					{
						ImapIdleStateCommand command;
						synchronized (monitorLock)
						{
							// the previous record has been removed
							// when monitoring was stopped
							if (monitor != null && !monitors.containsKey(keys[0]))
								break;

							// creating new monitoring record 
							// for the state inspector command
							monitor = new ImapFetchCommand3(
								s,
								keys[0],
								callback,
								eventSignaler,
								new Object());

							// registering the record
							monitors.set_Item(keys[0], monitor);

							command = new ImapIdleStateCommand(
								s,
								monitor,
								folderInfo.getUidNext().toString(),
								20);

							// asynchronous call
							command.beginExecuteWithState(null, null);
						}

						// waiting for it to complete
						command.waitForState();

						// getting the updated UIDNEXT value
						ImapFolderInfo currentInfo = command.getFolderInfo();

						// a changed UIDNEXT means that a new message has arrived
						if (currentInfo != null && !currentInfo.getUidNext().equals(folderInfo.getUidNext()))
						{
							folderInfo = currentInfo;
							
							// signalling the monitoring process
							signals[0].set();
						}
					}
				}
				finally
				{
					// disposing connection
					if (conn != null)
						conn.dispose();
				}
			}
		};

		new WorkItem(StringDecoder.decode(new byte[]{}), session, handler).beginExecute();
	}

	private ImapMonitoringEventArgs createMonitoringEventArgs(
		String folderName,
		ImapMessageInfoCollection oldMessages,
		ImapMessageInfoCollection currentMessages)
	{
		Dictionary<String, ImapMessageInfo> oldMap = 
			new Dictionary<String, ImapMessageInfo>();
		Dictionary<String, ImapMessageInfo> currentMap = 
			new Dictionary<String, ImapMessageInfo>();
		
		List<ImapMessageInfo> addList = 
			new List<ImapMessageInfo>();
		List<ImapMessageInfo> deleteList = 
			new List<ImapMessageInfo>();

		for (ImapMessageInfo msg : oldMessages)
			oldMap.addItem(msg.getUniqueId(), msg);
		for (ImapMessageInfo msg : currentMessages)
			currentMap.addItem(msg.getUniqueId(), msg);

		for (ImapMessageInfo msg : oldMessages)
			if (!currentMap.containsKey(msg.getUniqueId()))
				deleteList.addItem(msg);
		
		for (ImapMessageInfo msg : currentMessages)
			if (!oldMap.containsKey(msg.getUniqueId()))
				addList.addItem(msg);

		return new ImapMonitoringEventArgs(
			folderName,
			(ImapMessageInfo[])addList.toArray(new ImapMessageInfo[0]),
			(ImapMessageInfo[])deleteList.toArray(new ImapMessageInfo[0]));
	}

	/** 
	 Stops monitoring actions on the specified mailbox.
	
	@see #stopMonitoring()
	 @see #startMonitoring(String, ImapMonitoringEventHandler)
	 @see #startMonitoring(ImapMonitoringEventHandler)
	 @param folderName Full path of the mailbox which is currently being monitored.
	*/
	public void stopMonitoring(String folderName)
	{
		if (StringFormatter.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		// terminating monitoring on the specific mailbox
		synchronized (monitorLock)
		{
			String key = StringFormatter.normalize(folderName);

			if (monitors.containsKey(key))
			{
				// removing the item from the collection
				// ensures that the monitoring thread will not run 
				// again on the next iteration
				ImapFetchCommand3 mon = monitors.get_Item(key);
				monitors.removeItemByKey(key);
				mon.stop();
			}
		}
	}

	/** 
	 Stops any monitoring actions in the current mail box for the entire session.
	
	@see #startMonitoring(String, ImapMonitoringEventHandler)
	 @see #startMonitoring(ImapMonitoringEventHandler)
	 @see #stopMonitoring(String)
	*/
	public void stopMonitoring()
	{
		// terminating all monitoring actions
		synchronized (monitorLock)
		{
			ImapFetchCommand3 []items = new ImapFetchCommand3[monitors.size()];
			
			monitors.getValues().copyToTArray(items, 0);
			
			// clearing the collection ensures
			// that the monitoring threads stop
			monitors.clear();

			for (ImapFetchCommand3 mon : items)
				mon.stop();
		}
	}

	/** 
	 Starts listing folders. This is an Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder for which the list is being retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved. 
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options, 
		int returnOptions)
	{
		return this.beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

	/** 
	 Begins listing folders with the specified filtering options. Use corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions, 
		AsyncCallback callback)
	{
		return this.beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}

	/** 
	 Begins listing folders with the specified filtering options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param state The state object that will be returned in the asynchronous result object for the caller to use. 
	*/
	public IAsyncResult beginListFolders(
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions, 
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getDefaultSession();

		return this.startListFoldersWithOptions(
			session,
			parentFolder, 
			loadFullInfo,
			options,
			returnOptions,
			callback,
			state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder, 
		boolean loadFullInfo, 
		int options,
		int returnOptions)
	{
		return this.beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

	/** 
	 Begins listing folders with additional specific filtering options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved. 
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder,
		boolean loadFullInfo,
		int options,
		int returnOptions,
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}

	/** 
	 Begins listing folders by applying additional filter options. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param parentFolder The name of or path to the parent folder whose subfolders should be retrieved. 
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param options Specifies the options for filtering the retrieved folder collection.
	 @param returnOptions Specifies extended information to return together with the list of folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use.  
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		String parentFolder,
		boolean loadFullInfo,
		int options,
		int returnOptions,
		AsyncCallback callback, 
		Object state)
	{
		ImapSession session = (ImapSession)getSessionManager().getSession(connection);
		return this.startListFoldersWithOptions(
			session, 
			parentFolder, 
			loadFullInfo,
			options,
			returnOptions,
			callback,
			state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection)
	{
		return this.beginListFolders(connection, null, false, null, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, null, false, callback, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use. 
	*/
	public IAsyncResult beginListFolders(
		IConnection connection, 
		AsyncCallback callback, 
		Object state)
	{
		return this.beginListFolders(connection, null, false, callback, state);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo)
	{
		return this.beginListFolders(connection, null, loadFullInfo, null,null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo,
		AsyncCallback callback)
	{
		return this.beginListFolders(connection, null, loadFullInfo, callback, null);
	}

	/** 
	 Begins listing folders. Asynchronous method. Use the corresponding methods to get the folder collection.
	
	@param connection The connection object that has to be used to list folders.
	 @param loadFullInfo Indicates whether additional information about the folder should be retrieved.
	 @param callback A callback delegate to notify the caller after the operation is completed.
	 @param state The state object that will be returned in the asynchronous result object for the caller's use. 
	*/
	public IAsyncResult beginListFolders(
		IConnection connection,
		boolean loadFullInfo,
		AsyncCallback callback, 
		Object state)
	{
		return this.beginListFolders(connection, null, loadFullInfo, callback, state);
	}
}
