package com.aspose.email;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.folders.FolderPathHelper;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.strings.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
*  Provides access to the message store using an IMAP server. 
*/
public final class ImapClient extends CredentialsByHostClient {
	
	private IAsyncResult startAppendStreamAt(ImapSession session, Stream messageStream,
			String folderName, ImapMessageFlags flags, DateTime messageDateTime,
			AsyncCallback callback, Object state) {
		String checkedName = folderName;
		if (checkedName == null) {
			checkedName = StringDecoder.decode(new byte[0]);
		}

		// a blank folder name means the currently selected folder
		if (StringHelper.isNullOrEmpty(StringHelper.trim(checkedName))) {
			folderName = session.getSelectedFolder() == null ? StringDecoder.decode(new byte[]{})
					: session.getSelectedFolder().getName();
		}
		ImapAppendCommand command = new ImapAppendCommand(session, folderName, flags, messageDateTime, messageStream);
		return command.begin(callback, state);

	}
	private IAsyncResult startAppendMessage(ImapSession session, String folderName,
			MailMessage mailMessage, AsyncCallback callback, Object state) {

		if (mailMessage == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MemoryStream memoryStream = new MemoryStream();

		mailMessage.writeDefaultEml(memoryStream);
		memoryStream.seek(0L, 0);

		return startAppendStreamAt(session, memoryStream, folderName, ImapMessageFlags.isRead(), mailMessage.getDateTime(), callback, state);

	}

	private IAsyncResult startAppendStream(ImapSession session, Stream messageStream,
			String folderName, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return startAppendStreamAt(session, messageStream, folderName, flags,
				DateTime.MinValue.Clone(), callback, state);
		
	}

	/**
	*  Begin operation to append message from file to mail box.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.   
	*  @param fileName Full file name of the mail file.
	*  @param callback Async Callback .
	*  @param state Async State .
	*  @see #appendMessage(String, String)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName, String fileName,
			AsyncCallback callback, Object state) {

		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionPool().getDefaultSession();
		byte[] buffer = new byte[1024];
		MemoryStream s = new MemoryStream();
		FileStream fs = FileHelper.openRead(fileName);
		try {
			int readedBytes;
			while ((readedBytes = fs.read(buffer, 0, buffer.length)) > 0) {
				s.write(buffer, 0, readedBytes);
			}
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
		s.seek(0L, 0);
		return startAppendStream(session, s, folderName,
				ImapMessageFlags.isRead(), callback, state);

	}

	/**
	*  Begin operation to append message from MailMessage object to mailbox(Current selected folder).
	*  @param message MailMessage object to append.
	*  @see #appendMessage(MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(MailMessage message) {
		return beginAppendMessage(null, message, null, null);
	}

	/**
	* Begin operation to append given MailMessage object to specified folder.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @see #appendMessage(String, MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message) {
		return beginAppendMessage(folderName, message, null, null);
	}

	/**
	* Begin operation to append given MailMessage object to specified folder.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @param callback Async Callback .
	*  @see #appendMessage(String, MailMessage)
	* @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message, AsyncCallback callback) {
		return beginAppendMessage(folderName, message, callback, null);
	}

	/**
	* Begin operation to append given MailMessage to specified folder.
	* 
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @param callback Async Callback .
	*  @param state Async State .
	*  @see #appendMessage(String, MailMessage)
	*  @return The async result.
	*/
	public IAsyncResult beginAppendMessage(String folderName,
			MailMessage message, AsyncCallback callback, Object state) {

		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionPool().getDefaultSession();

		return startAppendMessage(session, folderName, message, callback, state);
	}

	/**
	* End AsyncCallBack.
	* @param asyncResult The async result.
	* @return Appended message UniqueId.
	*/
	public String endAppendMessage(IAsyncResult asyncResult) {
		ImapAppendCommand _cmd = (ImapAppendCommand) asyncResult;
		_cmd.end();

		ImapResult result = _cmd.getResult();
		if (result.getStatus() != 0) {
			throw new ImapException(result.getStatus(), result.getStatusText());
		}
		return result.getValue();
	}

	/**
	*  Append given mailMessage object to current selected folder in mail server. 
	* Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, MailMessage message) {
		return endAppendMessage(beginAppendMessage(iConnection, message));
	}

	/**  
	*  Append a mail message to the given folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param message MailMessage.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, String folderName,
			MailMessage message) {
		return endAppendMessage(beginAppendMessage(iConnection, folderName,
				message, null, null));
	}

	/**
	*  Append message from specified file to current selected folder in mail server.
	* Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.  
	*/
	public String appendMessage(IConnection iConnection, String fileName) {
		return endAppendMessage(beginAppendMessage(iConnection, fileName));
	}

	/**
	*  Append message from specified file to the specified folder in mail server.
	*  Returns appended message UniqueId.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(IConnection iConnection, String folderName,
			String fileName) {
		return endAppendMessage(beginAppendMessage(iConnection, folderName,
				fileName, null, null));
	}

	/**
	*  Append given mailMessage object to specified folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param folderName Name of the folder in which message is to be appended. Pass Null to use current selected folder.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String folderName, MailMessage message) {
		return endAppendMessage(beginAppendMessage(folderName, message, null, null));
	}

	/**
	*  Append given mailMessage object to current selected folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param message MailMessage object to append.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(MailMessage message) {
		return endAppendMessage(beginAppendMessage(message));
	}

	/**
	*  Append message from specified file to current selected folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String fileName) {
		return endAppendMessage(beginAppendMessage(fileName));
	}

	/**
	*  Append message from specified file to the specified folder in the mail server.
	*  Returns appended message UniqueId.
	*  @param folderName Name of the folder, Pass Null to use current selected folder.
	*  @param fileName Full file name of the mail file.
	*  @return Appended Message UniqueId.
	*/
	public String appendMessage(String folderName, String fileName) {
		return endAppendMessage(beginAppendMessage(folderName, fileName,
				null, null));
	}

	/**
	*  Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders Folders on mail server to back up.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* 	
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName,
			final int options) {
		return beginBackup(iConnection, folders, fileName,options, null, null);
	}

	/**
	*  Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders Folders on mail server to back up.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback Async Callback.
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName,
			final int options,
			AsyncCallback callback) {
		return beginBackup(iConnection, folders, fileName,options, callback, null);
	}

	/**
	 * Begin operation to backup the specified folders into a storage file.
	 * 
	 * @param iConnection
	 *            The connection to use
	 * @param folders
	 *            List of specified folders from IMAP for backup
	 * @param fileName
	 *            The file Name for to save at
	 * @param options
	 *            FolderChildrenOptions
	 * @param callback
	 *            A callback method to call on completion
	 * @param state
	 *            Any state data needed for this backup.
	 * @return An IAsyncResult instance which represents the backup
	 */

	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final String fileName ,
			final int options,
			AsyncCallback callback, Object state)			 {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] sessions = new ImapSession[1];
		sessions[0] = (ImapSession) getSessionPool()
				.getSession(iConnection);

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.create(
						fileName, 0);
				try {
					backupFolders(sessions[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}

			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), sessions[0], action);
		return workItem.begin(callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStream(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final Stream stream,
			int options) {
	return startBackupToStreamWithState(iConnection, folders, stream, options, null, null);
	}

	public IAsyncResult beginBackup(IConnection iConnection,
			ImapFolderInfoCollection folders, InputStream stream, int options) {
		return startBackupToStream(iConnection, folders, Stream.fromJava(stream), options);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStreamWithCallback(IConnection iConnection,
			ImapFolderInfoCollection folders,
			Stream stream,
			int options,
			AsyncCallback callback) {
	return startBackupToStreamWithState(iConnection, folders, stream, options, callback, null);
	}

	public IAsyncResult beginBackup(IConnection iConnection, ImapFolderInfoCollection folders, InputStream stream, int options,
			AsyncCallback callback) {
		return startBackupToStreamWithCallback(iConnection, folders, Stream.fromJava(stream), options, callback);
	}
	/**
	* Begin operation to backup all specific folders with the specified contents and passed state object using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	*  @param state  The user state
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupToStreamWithState(IConnection iConnection,
			ImapFolderInfoCollection folders,
			final Stream stream,
			final int options,
			AsyncCallback callback, Object state) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionPool().getSession(iConnection);

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {

				PersonalStorage storageInfo = PersonalStorage.createWithVersion(
						stream, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}

			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}


	public IAsyncResult beginBackup(IConnection iConnection, final ImapFolderInfoCollection folders,
			final InputStream stream, final int options,
			final AsyncCallback callback, final Object state) {
		return startBackupToStreamWithState(iConnection, folders,
				Stream.fromJava(stream), options, callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			final String fileName,
			final int options) {
		return beginBackup(folders, fileName, options, null, null);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders.
	*  @param options FolderChildrenOptions. 
    * Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			final String fileName,
			final int options,
			AsyncCallback callback) {
		return beginBackup(folders, fileName, options, callback, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
	 		final  String fileName,
	 		final  int options,
	 		final AsyncCallback callback, final Object state) 		 {

		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionPool().getDefaultSession();

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.create(
						fileName, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}
			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnection(ImapFolderInfoCollection folders,
			Stream stream,
			int options) {
	return startBackupWithoutConnectionAndState(folders, stream, options, null, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options) {
		return startBackupWithoutConnection(folders, Stream.fromJava(stream), options);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnectionAndCallback(
			ImapFolderInfoCollection folders,
			Stream stream,
			int options,
			AsyncCallback callback) {
	return startBackupWithoutConnectionAndState(folders, stream, options, callback, null);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options, AsyncCallback callback) {
		return startBackupWithoutConnectionAndCallback(folders, Stream.fromJava(stream), options, callback);
	}

	/**
	* Begin operation to backup all specific folders with the specified contents and passed state object using an AsyncCallback delegate.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*  @param callback  A call back delegate passed to the new request asynchronously
	*  @param state  The user state
	* @return IAsyncResult data object.
	*/
	IAsyncResult startBackupWithoutConnectionAndState(ImapFolderInfoCollection folders,
			final Stream stream,
			final int options,
			AsyncCallback callback, Object state) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		final ImapSession[] session = new ImapSession[1];
		session[0] = (ImapSession) getSessionPool().getDefaultSession();

		ItemHandler action = new ItemHandler() {
			@Override
			public void handle(WorkItem item) {
				PersonalStorage storageInfo = PersonalStorage.createWithVersion(
						stream, 0);
				try {
					backupFolders(session[0], folders, storageInfo, options);
				} finally {
					if (storageInfo != null) {
						storageInfo.dispose();
					}
				}
			}
		};
		WorkItem workItem = new WorkItem(StringDecoder.decode(new byte[]{}), session[0], action);
		return workItem.begin(callback, state);
	}

	public IAsyncResult beginBackup(ImapFolderInfoCollection folders,
			InputStream stream, int options, AsyncCallback callback,
			Object state) {
		return startBackupWithoutConnectionAndState(folders,
				Stream.fromJava(stream), options, callback, state);
	}


	/**
	*  Waits for the backup operation to complete.
	*  @param asyncResult A result object.
	*/
	public void endBackup(IAsyncResult asyncResult) {
		if (TypeHelper.isInstanceOf(asyncResult, WorkItem.class)) {
			((WorkItem)asyncResult).end();
			return;
		}
		throw new AsposeArgumentException("Parameter is not compatible");
	}

	/**
	*  backup contents of the mailbox into the specified storage file.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders and subFolders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/

	public void backup(IConnection iConnection, ImapFolderInfoCollection folders,
			String fileName, int options) {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionPool().getSession(iConnection);
		PersonalStorage storageInfo = PersonalStorage.create(fileName,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	/**
	* backup contents of the mailbox into the specified stream.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	void backupToStreamForConnection(IConnection iConnection, ImapFolderInfoCollection folders,
			Stream stream, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionPool()
				.getSession(iConnection);

		PersonalStorage storageInfo = PersonalStorage.createWithVersion(stream,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	public void backup(IConnection iConnection, ImapFolderInfoCollection folders,
			OutputStream stream, int options) {
		final IConnection connection = iConnection;
		final ImapFolderInfoCollection folderInfoList = folders;
		final int opt = options;
		StreamCallbackHelper.execute(new StreamCallback(stream) {
			@Override
			public void invoke(Stream wrappedStream) {
				backupToStreamForConnection(connection, folderInfoList, wrappedStream,
						opt);
			}
		});
	}

	/**
	*  backup contents of the mailbox into the specified storage file.
	*  @param folders List of any object that represents folders on mail server.
	*  @param fileName File name to create and save Folders and subFolders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	public void backup(ImapFolderInfoCollection folders, String fileName, int options) {
		if (StringHelper.isNullOrEmpty((fileName))) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession) getSessionPool().getDefaultSession();

		PersonalStorage storageInfo = PersonalStorage.create(fileName,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	/**
	* backup contents of the mailbox into the specified stream.
	*  @param folders List of any object that represents folders on mail server.
	*  @param stream  The stream to save Folders.
	*  @param options FolderChildrenOptions. 
	* Description:
	* -IgnoreChildren - Folders in fetched collection are considered as it is.
	* -IncludeChildrenAndSubFolders - Fetched filtered folders along with their Children and subFolders will be saved.
	*/
	void backupToStreamDefault(ImapFolderInfoCollection folders, Stream stream, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException(
					StringDecoder.decode(new byte[]{}));
		}

		ImapSession session = (ImapSession) getSessionPool().getDefaultSession();

		PersonalStorage storageInfo = PersonalStorage.createWithVersion(stream,
				0);
		try {
			backupFolders(session, folders, storageInfo, options);
		} finally {
			if (storageInfo != null) {
				storageInfo.dispose();
			}
		}
	}

	public void backup(final ImapFolderInfoCollection folders,
			OutputStream stream, final int options) {
		StreamCallbackHelper.execute(new StreamCallback(stream) {
			@Override
			public void invoke(Stream wrappedStream) {
				backupToStreamDefault(folders, wrappedStream, options);
			}
		});
	}

	private void backupFolders(ImapSession session, ImapFolderInfoCollection folders,
			PersonalStorage storageInfo,
			int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (storageInfo == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (folders.size() == 0)
			return;
		// work on a copy, since child folders get appended to the list
		if ((options & 1) == 1) {
			ImapFolderInfoCollection foldersList = new ImapFolderInfoCollection();
			for (ImapFolderInfo folderInfo : folders) {
				foldersList.add(folderInfo);
			}
			folders = foldersList;
		}

		try {
			for (int index = 0; index < folders.size(); index++) {
				backupFolder(session, folders, index, storageInfo, options);
			}
		} finally {
			ImapFolderInfo selectedFolder = session.getSelectedFolder();
			if (selectedFolder != null) {
				selectWritableFolder(session, selectedFolder.getName());
			}
		}
	}

	private void backupFolder(ImapSession session, ImapFolderInfoCollection folders, int index, PersonalStorage storageInfo, int options) {
		if (folders == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (index < 0 || index >= folders.size()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (storageInfo == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ImapFolderInfo folderInfo = folders.get_Item(index);
		// skip folders already backed up earlier in the list
		int i = 0;
		for (; i < index; i++) {
			if (StringHelper.equals(folders.get_Item(i).getName(),
					folderInfo.getName(), (short) 5)) {
				return;
			}
		}
		String delimiter = StringHelper.isNullOrEmpty(folderInfo.getDelimiter()) ? StringDecoder.decode(new byte[]{}) : folderInfo
				.getDelimiter();
		String[] splitName = FolderPathHelper.split(folderInfo.getName(), delimiter);
		FolderInfo tree_folder = storageInfo.getRootFolder();
		for (String s : splitName) {
			FolderInfo sub_folder = tree_folder.getSubFolder(s);
			if (sub_folder == null) {
				sub_folder = tree_folder.addSubFolder(s);
			}
			tree_folder = sub_folder;
		}
		if (folderInfo.getSelectable()) {
			selectWritableFolder(session, folderInfo.getName());
			java.lang.Iterable<ImapMessageInfo> messages = listMessagesRecursive(session, null, false, null);
			List<IAsyncResult> messagesList = new List<IAsyncResult>();
			for (ImapMessageInfo messageInfo : messages) {
				IAsyncResult message = startFetchMessage(session, messageInfo.getSequenceNumber(), false, null, null);
				messagesList.addItem(message);
			}
			for (IAsyncResult msg : messagesList) {
				MailMessage eMsg = endFetchMessage(msg);
				MapiMessage msg2 = MapiMessage.fromMailMessage(eMsg, MapiConversionOptions.getUnicodeFormat());
				tree_folder.addMessage(msg2);
			}
		}
		// backup subfolders.
		if ((options & 1) == 1) {
			java.lang.Iterable<ImapFolderInfo> subFolders = fetchFolders(session, folderInfo.getName(), false);
			for (ImapFolderInfo subFolder : subFolders) {
				folders.add(subFolder);
			}
		}

	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence) {
		return beginChangeMessageFlags(iConnection, messageInfoSet, flags,
				modificationSequence, null, null);
	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	*  @param callback Async Callback.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence,
			AsyncCallback callback) {
		return beginChangeMessageFlags(iConnection, messageInfoSet, flags,
				modificationSequence, callback, null);
	}

	/**
	* Begin operation to change flags of specified messages in mail server.
	*  @param iConnection The connection to use.
	* If iConnection is null, the default CredentialsByHostClient session will be used.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	*  @param callback Async Callback.
	*  @param state Async State.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(IConnection iConnection,
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback,
			Object state) {
		
		List<String> uidList = new List<String>();
		for(ImapMessageInfo msgInfo: messageInfoSet){
			uidList.addItem(msgInfo.getUniqueId());
		}

		ImapSession session = (ImapSession) getSessionPool()
		.getSession(iConnection);
		return beginChangeMessageFlagsForUids(session, uidList, flags, 
				2, modificationSequence, callback, state);
	}

	/**
	*  Begin operation to change flags of specified messages in mail server.
	*  @param messageInfoSet Collection of messages.
	*  @param flags Represents Flags to change
	*  @param modificationSequence The modification sequence.
	* @return The async result.
	*/
	public IAsyncResult beginChangeMessageFlags(
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags,
				modificationSequence, null, null);
	}

	public IAsyncResult beginChangeMessageFlags(
			Iterable<ImapMessageInfo> messageInfoSet,
			ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection) null, messageInfoSet, flags,
				modificationSequence, callback, null);
	}

	
}
