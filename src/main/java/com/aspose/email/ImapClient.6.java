package com.aspose.email;

import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, String uniqueId, String folderName, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, uniqueId, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName)
	{
		return beginCopyMessage(iConnection, sequenceNumber, folderName, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage(iConnection, sequenceNumber, folderName, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(IConnection iConnection, int sequenceNumber, String folderName, AsyncCallback callback, Object state)
	{
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, sequenceNumber, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, null, null);
	}

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, callback, null);
	}

	/**
	 Starts copy Message asynchronously.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentException if uniqueId is empty.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, uniqueId, folderName, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessage asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceNumber is less than 0.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessage((IConnection)null, sequenceNumber, folderName, callback, state);
	}

	/**
	 Ends an asynchronous task that was started by the beginCopyMessage method.
	 
	 @param asyncResult The generic interface instance, which is acquired when beginCopyMessage_* method was invoked.
	 @return New message UID
	 @throws AsposeArgumentException if asyncResult is not compatible.
	*/
	public final String endCopyMessage(IAsyncResult asyncResult)
	{
		if (TypeConverter.isInstanceOf(asyncResult, ImapFetchCommand4.class))
		{
			ImapFetchCommand4 command = (ImapFetchCommand4)asyncResult;
			command.waitForResult();
			return command.getResult4();
		}
		else
		{
			if (TypeConverter.isInstanceOf(asyncResult, ImapQuotedArgCommand.class))
			{
				ImapQuotedArgCommand command1 = (ImapQuotedArgCommand)asyncResult;
				command1.waitForResult();
				return command1.getResult2();
			}
		}

		throw new AsposeArgumentException("Parameter is not compatible");
	}

	// Synchronous copy of one message identified by its UID.
	private String executeCopyByUid(ImapSession imapSession, String str, String str2)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, str, str2);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	// Synchronous copy of one message identified by its sequence number.
	private String executeCopyBySequence(ImapSession imapSession, int i, String str)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, i, str);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a range of sequence numbers.
	private String executeCopyBySequenceRange(ImapSession imapSession, int i, int i2, String str)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, i, i2, str);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a set of sequence numbers.
	private String executeCopyBySequenceSet(ImapSession imapSession, Iterable<Integer> iterable, String str)
	{
		ImapFetchCommand4 imapFetchCommand4 = new ImapFetchCommand4(imapSession, iterable, str);
		imapFetchCommand4.execute();
		return imapFetchCommand4.getResult4();
	}

	// Synchronous copy of a range of UIDs.
	private String executeCopyByUidRange(ImapSession imapSession, String str, String str2, String str3)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, str, str2, str3);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	// Synchronous copy of a set of UIDs.
	private String executeCopyByUidSet(ImapSession imapSession, Iterable<String> iterable, String str)
	{
		ImapQuotedArgCommand imapQuotedArgCommand = new ImapQuotedArgCommand(imapSession, iterable, str);
		imapQuotedArgCommand.execute();
		return imapQuotedArgCommand.getResult2();
	}

	/**
	 Copies Message with specified sequence number to folder specified.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(IConnection iConnection, int sequenceNumber, String folderName)
	{
		IAsyncResult ar = beginCopyMessage(iConnection, sequenceNumber, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies message with specified unique identifier to folder specified.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(IConnection iConnection, String uniqueId, String folderName)
	{
		IAsyncResult ar = beginCopyMessage(iConnection, uniqueId, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies Message with specified sequence number to folder specified.
	 
	 @param sequenceNumber Identifier number of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(int sequenceNumber, String folderName)
	{
		IAsyncResult ar = beginCopyMessage((IConnection)null, sequenceNumber, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Copies message with specified unique identifier to folder specified.
	 
	 @param uniqueId Unique identifier of message.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return New message UID
	*/
	public final String copyMessage(String uniqueId, String folderName)
	{
		IAsyncResult ar = beginCopyMessage((IConnection)null, uniqueId, folderName, null, null);
		return endCopyMessage(ar);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (startSequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (endSequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(destinationFolder))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, startSequenceNumber, endSequenceNumber, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startSequenceNumber Start message sequential number. The numbering starts from 0.
	 @param endSequenceNumber End message sequential number. The numbering starts from 0.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentOutOfRangeException if startSequenceNumber is less than 0.
	 @throws ArgumentOutOfRangeException if endSequenceNumber is less than 0.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(int startSequenceNumber, int endSequenceNumber, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startSequenceNumber, endSequenceNumber, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (StringFormatter.isNullOrEmpty(startUniqueId))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}
		else
		{
			if (StringFormatter.isNullOrEmpty(endUniqueId))
			{
				throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
			}
			else
			{
				if (StringFormatter.isNullOrEmpty(destinationFolder))
				{
					throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
				}
			}
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, startUniqueId, endUniqueId, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param startUniqueId Start message unique identifier.
	 @param endUniqueId End message unique identifier.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	 @throws ArgumentException if startUniqueId is empty.
	 @throws ArgumentException if endUniqueId is empty.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessages(String startUniqueId, String endUniqueId, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessages((IConnection)null, startUniqueId, endUniqueId, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences(iConnection, sequenceSet, folderName, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(IConnection iConnection, Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (sequenceSet == null)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapFetchCommand4 command = new ImapFetchCommand4(session, sequenceSet, folderName);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param sequenceSet List of sequential numbers that identifies requested messages. The numbering starts from 0.
	 @param folderName Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesBySequences asynchronous methods.
	 @throws ArgumentOutOfRangeException if sequenceSet is null.
	 @throws ArgumentException if folderName is empty.
	*/
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesBySequences((IConnection)null, sequenceSet, folderName, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUIDs asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesByUids(iConnection, uniqueIdSet, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(IConnection iConnection, Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		if (uniqueIdSet == null)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(destinationFolder))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ImapSession session = (ImapSession)getSessionManager().getSession(iConnection);
		ImapQuotedArgCommand command = new ImapQuotedArgCommand(session, uniqueIdSet, destinationFolder);
		return command.beginExecuteWithState(callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param uniqueIdSet List of unique identifiers of messages.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessagesByUids asynchronous methods.
	 @throws ArgumentException if uniqueIdSet is null.
	 @throws ArgumentException if destinationFolder is empty.
	*/
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uniqueIdSet, String destinationFolder, boolean deleteMessages, AsyncCallback callback, Object state)
	{
		return beginCopyMessagesByUids((IConnection)null, uniqueIdSet, destinationFolder, deleteMessages, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, null, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, callback, null);
	}

	/**
	 Starts message copying asynchronously.
	 
	 @param iConnection Connection to IMAP server. It can be null.
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @param callback The optional asynchronous callback, to be called when copying of identified messages is complete.
	 @param state The optional state object, to be passed to the callback method upon completion.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(IConnection iConnection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder, AsyncCallback callback, Object state)
	{
		return beginCopyMessages(iConnection, messageInfoSet, destinationFolder, false, callback, state);
	}

	/**
	 Starts message copying.
	 
	 @param messageInfoSet List of ImapMessageInfo containing UID or sequence number.
	 @param destinationFolder Name of the folder to which the message needs to be copied.
	 @return Generic interface, which is used by CopyMessages asynchronous methods.
	*/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder)
	{
		return beginCopyMessages((IConnection)null, messageInfoSet, destinationFolder, false, null, null);
	}

}
