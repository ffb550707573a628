package com.aspose.email;

import com.aspose.email.internal.core.GC;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * <p>
 * Represents a message store abstraction that provides access to a hierarchy
 * of folders and contained messages in a .pst file.
 * </p><p>
 * Call
 * {@link com.aspose.email.PersonalStorage#getRootFolder()}
 * property to read the root folder of the message store in a .pst file
 * </p>
 */
public class PersonalStorage implements IDisposable
{
	/**
	 * for internal use
	 */
	private final MessageStore messageStore;
	private final FolderInfo rootFolder;
	MapiMessageStore engine;
	ItemMovedEventHandler itemMovedHandler;

	/**
	 * for internal use
	 *
	 */
	private PersonalStorage(MapiMessageStore doer)
	{
		this.engine = doer;
		this.messageStore = new MessageStore(doer);
		this.engine.setKey(this.messageStore.getRecordKey());

		long rootId = (this.messageStore.getRootEntryId() == null) ? 290L : ByteArrays.toNodeId(this.messageStore.getRootEntryId());
		this.rootFolder = new FolderInfo(new PackedIndex(rootId), this.engine);
	}

	/**
	 * Occurs when an item is moved during merge or split operations.
	 */
	public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
	{
		private final java.util.List<ItemMovedEventHandler> handlers = new java.util.ArrayList<ItemMovedEventHandler>();

		{
			// raises the event for every added handler
			itemMovedHandler = new ItemMovedEventHandler()
			{
				public void invoke(Object sender, ItemMovedEventArgs e)
				{
					for (ItemMovedEventHandler handler : new java.util.ArrayList<ItemMovedEventHandler>(handlers))
					{
						handler.invoke(sender, e);
					}
				}
			};
		}

		public void add(ItemMovedEventHandler value)
		{
			handlers.add(value);
		}
		public void remove(ItemMovedEventHandler value)
		{
			handlers.remove(value);
		}
	};
	StorageProcessedEventHandler storageProcessedHandler;
	/**
	 * Occurs when a storage is processed during merge or split operations.
	 */
	public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
	{
		private final java.util.List<StorageProcessedEventHandler> handlers = new java.util.ArrayList<StorageProcessedEventHandler>();

		{
			// raises the event for every added handler
			storageProcessedHandler = new StorageProcessedEventHandler()
			{
				public void invoke(Object sender, StorageProcessedEventArgs e)
				{
					for (StorageProcessedEventHandler handler : new java.util.ArrayList<StorageProcessedEventHandler>(handlers))
					{
						handler.invoke(sender, e);
					}
				}
			};
		}

		public void add(StorageProcessedEventHandler value)
		{
			handlers.add(value);
		}
		public void remove(StorageProcessedEventHandler value)
		{
			handlers.remove(value);
		}
	};

	/**
	 * Gets the root folder.
	 * 
	 * @return the root folder.
	 */
	public FolderInfo getRootFolder()
	{
		return rootFolder;
	}
	
	/**
	 * Gets store details.
	 * 
	 * @return the store.
	 */
	public MessageStore getStore()
	{
		return this.messageStore;
	}
	
	/**
	 * Gets the internal MAPI format where the property values in the .pst store are stored.
	 * 
	 * @return The format.
	 */
	public int getFormat()
	{
		return this.engine.getFormat();
	}
	
	/**
	 * Gets a value indicating whether PersonalStorage was opened as read-write.
	 * 
	 * @return a value indicating whether PersonalStorage was opened as 
	 * read-write.
	 */
	public boolean canWrite()
	{
		return this.engine.isLoaded();
	}
	
	/**
	 * Gets a value indicating whether property name/value pairs are encoded in UNICODE.
	 * 
	 * @return <b>true</b> if UNICODE is used for the external encoding; false if ANSI is used.
	 */
	public boolean isUnicode()
	{
		return this.engine.getVariant() == 0;
	}

	/**
	 * Opens a .pst file for reading and writing.
	 * 
	 * @param fileName
	 * 		The physical path and filename of the .pst file.
	 * 
	 * @return Returns PersonalStorage.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if fileName is null or empty.
	 */
	public static PersonalStorage fromFile(String fileName)
	{
		return fromFile(fileName, true);
	}
	
	/**
	 * Opens a .pst file for reading, or updating, or both.
	 * 
	 * @param fileName
	 * 		The physical path and filename of the .pst file.
	 * @param writable
	 * 		true for opening file in read/write mode; 
	 * 		<b>false</b> for read-only mode.
	 * 
	 * @return Returns a PersonalStorage object.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if fileName is null or empty.
	 */
	public static PersonalStorage fromFile(String fileName, boolean writable)
	{
		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		FileStream stream = null;
		try
		{
			stream = (writable)?
				new FileStream(fileName, 3, 3) :
				new FileStream(fileName, 3, 1);
		
			return open(stream, writable);
		}
		catch (RuntimeException ex)
		{
			if (stream != null)
			{
				stream.dispose();
				stream = null;
			}
			
			throw ex;
		}
	}

	/**
	 * Returns a new instance of PersonalStorage opened from the passed stream,
	 * as read/write if the second parameter is true.
	 */
	static PersonalStorage open(Stream storeStream, boolean writable)
	{
		if (storeStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		
		return new PersonalStorage(new MapiMessageStore(storeStream, writable));
	}
	
	/**
	 * Opens a .pst file for reading, or updating, or both.
	 * 
	 * @param stream
	 * 		Stream to read the .pst contents from.
	 * @param writable
	 * 		<b>true</b> for opening stream in read/write mode; <b>false</b> for read-only mode.
	 * 
	 * @return a PersonalStorage object.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if stream is null.
	 */
	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		return open(Stream.fromJava(stream), writable);
	}

	/**
	 * for internal use
	 */
	static PersonalStorage openWritable(Stream storeStream)
	{
		return open(storeStream, true);
	}
	
	/**
	 * Opens a .pst file for reading and writing from a stream.
	 * 
	 * @param stream Stream to read the .pst contents from.
	 * 
	 * @return Returns an object.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if stream is null.
	 */
	public static PersonalStorage fromStream(InputStream stream)
	{
		return openWritable(Stream.fromJava(stream));
	}

	/**
	 * Creates a new message store in the physical file indicated by the  parameter. 
	 * 
	 * @param fileName
	 * 		The physical path and filename of the .pst file you want to create.
	 * @param version
	 * 		The format of the new store.
	 * 
	 * @return Returns an Object.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if fileName is null or empty.
	 */
	public static PersonalStorage create(String fileName, int version)
	{
		if (version == 1)
		{
			throw new NotImplementedException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
		
		FileStream newStore = new FileStream(fileName, 1, 3);
		try
		{
			return createWithVersion(newStore, version);
		}
		catch (RuntimeException ex)
		{
			if (FileUtils.exists(fileName))
			{
				FileUtils.delete(fileName);
			}
			
			throw ex;
		}
	}

	/**
	 * for internal use
	 */
	static PersonalStorage createWithVersion(Stream storeStream, int format)
	{
		if (format == 1)
		{
			throw new NotImplementedException(StringDecoder.decodeString(new byte[]{}));
		}

		if (storeStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		try
		{
			return new PersonalStorage(new MapiMessageStore(storeStream, format));
		}
		catch (RuntimeException ex)
		{
			if (storeStream != null)
			{
				storeStream.close();
				storeStream = null;
			}
			
			throw ex;
		}		
	}

	/**
	 * Creates a new message store to the stream indicated by the <b>stream</b>
	 * parameter.
	 * 
	 * @param stream
	 * 		The stream to which you want to add a message store.
	 * @param version
	 * 		The format of the new store.
	 * 
	 * @return Returns the personalStorage to be augmented with folders, contact entries, and messages.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if stream is null.
	 */
	public static PersonalStorage create(Stream stream, int version)
	{
		return createWithVersion(stream, version);
	}
	
	/**
	 * Creates a new message store for the stream indicated by the <b>stream</b>
	 * parameter.
	 * 
	 * @param stream
	 * 		The stream to which you want to add a message store.
	 * @param version
	 * 		The format of the new store.
	 * 
	 * @return Returns the personalstorage to be augmented with folders, contact entries, and messages.
	 */
	public static PersonalStorage create(OutputStream stream, int version)
	{
		MemoryStream ms = new MemoryStream();
		PersonalStorage ps = createWithVersion(ms, version);

		ps.engine.reader.getStore().outputStream = stream;
		return ps;
	}

	/**
	 * Saves the personal message store to the given file in the given format.
	 * 
	 * @param fileName The file to which the store is saved.
	 * @param format The format of the saved store.
	 */
	public void saveAs(String fileName, int format)
	{
		this.engine.setStoreName(fileName);

		if (FileUtils.exists(fileName)) 
		{
			PersonalStorage tmpPst = fromFile(fileName, true);
			
			try 
			{
				tmpPst.convertTo(format);
			} 
			finally 
			{
				if (tmpPst != null)
				{
					tmpPst.dispose();
				}
			}
		}	
	}

	
	/**
	 * Converts the message store to the given format.
	 * @param format pst format.
	 */
	public void convertTo(int format)
	{
		if (!(isUnicode()))
		{
			throw new NotImplementedException();
		}
		
		if ((getFormat() == 0) && (format == 1))
		{
			throw new NotImplementedException();
		}
		
		if ((getFormat() == 1) && (format == 0))
		{
			byte[] inboxEntryId = null;
			byte[] sentEntryId = null;
			byte[] draftEntryId = null;

			FolderInfo root = getFolderById(ByteArrays.toEntryId(new PackedIndex(8354L), this.messageStore.getRecordKey()));
			if (root != null)
			{
				FolderInfo inbox = root.getSubFolder(StringDecoder.decodeString(new byte[]{}));
				if (inbox != null)
				{
					inboxEntryId = inbox.getEntryId();
				}
			}

			FolderInfo sentItem = getPredefinedFolder(1);
			if (sentItem != null)
			{
				sentEntryId = sentItem.getEntryId();
			}
			FolderInfo draft = getPredefinedFolder(2);
			if (draft != null)
			{
				draftEntryId = draft.getEntryId();
			}

			if (inboxEntryId != null && sentEntryId != null)
			{
				MapiPropertyCollection properties = new MapiPropertyCollection();
				if (this.messageStore.getDisplayName().length() == 0)
				{
					this.messageStore.getProperties().add(805371935L, new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(StringDecoder.decodeString(new byte[]{}))));
				}
				else
				{
					this.messageStore.getProperties().get_Item(805371935L).setData(TextEncoding.getUnicode().getBytes(StringDecoder.decodeString(new byte[]{})));
				}
				properties.add(805371935L, this.messageStore.getProperties().get_Item(805371935L));

				this.messageStore.getProperties().add(903872770L, new MapiProperty(903872770L, inboxEntryId));
				properties.add(903872770L, this.messageStore.getProperties().get_Item(903872770L));

				this.messageStore.getProperties().add(904069378L, new MapiProperty(904069378L, sentEntryId));
				properties.add(904069378L, this.messageStore.getProperties().get_Item(904069378L));

				this.messageStore.getProperties().add(904003842L, new MapiProperty(904003842L, draftEntryId));
				properties.add(904003842L, this.messageStore.getProperties().get_Item(904003842L));

				if (this.messageStore.getProperties().containsKey(1744764931L) && this.messageStore.getProperties().get_Item(1744764931L).getLong() != 0L)
				{
					this.messageStore.getProperties().get_Item(1744764931L).setData(new byte[]{ (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 });
				}
				properties.add(1744764931L, this.messageStore.getProperties().get_Item(1744764931L));
				
				this.engine.setRootProperties(properties);
			}
		}
	}

	/**
	 * Gets property by its tag.
	 * 
	 * @param entryId
	 * 		The entry Id
	 * @param tag
	 * 		The tag
	 * 
	 * @return the property
	 */
	public MapiProperty extractProperty(byte[] entryId, long tag)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		return this.engine.getProperty(ByteArrays.toNodeId(entryId), tag);
	}

	/**
	 * Reads a message and returns it as a MapiMessage instance.
	 * 
	 * @param messageInfo
	 * 		<paramref name="messageInfo"/> instance that represents a message in pst file.
	 * 
	 * @return Returns <see cref="MapiMessage"/> object.
	 */
	public MapiMessage extractMessage(MessageInfo messageInfo)
	{
		return this.engine.readMessage(messageInfo.getMessageNodeId().getPackedValue());
	}

	/**
	 * Reads a message and returns it as a MapiMessage instance.
	 * 
	 * @param entryId
	 * 		The message entry ID.
	 * 
	 * @return Returns <see cref="MapiMessage"/> object.
	 */
	public MapiMessage extractMessage(byte[] entryId)
	{
		return this.engine.readMessage(ByteArrays.toNodeId(entryId));
	}

	/**
	 * Reads a message and returns it as a MapiMessage instance.
	 * 
	 * @param entryId
	 * 		entry id of required message.
	 * 
	 * @return Returns <see cref="MapiMessage"/> msg object.
	 */
	public MapiMessage extractMessage(String entryId)
	{
		return extractMessage(IntParser.fromHexString(entryId));
	}

	/**
	 * Writes message with given <b>entryId</b> to a stream.
	 * 
	 * @param entryId
	 * 		The entry ID of the message to search.
	 * @param store
	 * 		The stream to write to.
	 * 
	 * @exception ArgumentException
	 * 		Thrown if entryId is null or empty.
	 * @exception ArgumentNullException
	 * 		Thrown if stream is null.
	 */
	void writeMessage(String entryId, Stream store)
	{
		if (StringFormatter.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (store == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		long messageNodeId = ByteArrays.toNodeId(IntParser.fromHexString(entryId));
		this.engine.writeMessage(messageNodeId, store);
	}

	/**
	 * Writes message with given <b>entryId</b> to a stream.
	 * 
	 * @param entryId
	 * 		The entry ID of the message to search.
	 * @param stream
	 * 		The stream to write to.
	 */
	public void saveMessageToStream(final String entryId, OutputStream stream)
	{
		StreamCallback streamCallback = new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream outputStream)
			{
				writeMessage(entryId, outputStream);
			}
		};
		StreamCallbackHelper.run(streamCallback);
	}

	/**
	 * Gets the collection of attachments for a good (message).
	 * 
	 * @param messageInfo
	 * 		MessageInfo value representing a pst message.
	 * 
	 * @return collection of <see cref="MapiAttachment"/> objects of given <paramref name="messageInfo"/>.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if <paramref name="messageInfo"/> is null.
	 * @exception InvalidOperationException
	 * 		Thrown if <paramref name="messageInfo.EntryId"/> is null.
	 */
	public MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (messageInfo.getEntryId() == null)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		return this.engine.getAttachments(messageInfo.getMessageNodeId());
	}

	/**
	 * Gets the collection of attachments for a good (message).
	 * 
	 * @param entryId
	 * 		entry id of a pst message.
	 * 
	 * @return collection of <see cref="MapiAttachment"/> objects of given <paramref name="entryId"/>.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if <paramref name="entryId"/> is null.
	 * @exception InvalidOperationException
	 * 		Thrown if given <paramref name="entryId"/> is not related with any message object.
	 */
	public MapiAttachmentCollection extractAttachments(String entryId)
	{
		if (StringFormatter.isNullOrEmpty(entryId))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		long messageId = ByteArrays.toNodeId(IntParser.fromHexString(entryId));
		PackedIndex messageNodeIndex = new PackedIndex(messageId);
		if (messageNodeIndex.getTag() != 4)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		return this.engine.getAttachments(messageNodeIndex);
	}

	/**
	 * Gets the folder (identified by an entry ID) in the message store instance.
	 * 
	 * @param entryId
	 * 		The entry ID of the folder to retrieve.
	 * 
	 * @return The folder.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if <b>entryId</b> is null.
	 */
	public FolderInfo getFolderById(byte[] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		return new FolderInfo(new PackedIndex(ByteArrays.toNodeId(entryId)), this.engine);
	}

	/**
	 * Gets the folder (identified by an entry ID) in the message store instance.
	 * 
	 * @param entryIdString
	 * 		The entry ID of the folder to retrieve.
	 * 
	 * @return The folder.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if <b>entryId</b> is null.
	 */
	public FolderInfo getFolderById(String entryIdString)
	{
		if (StringFormatter.isNullOrEmpty(entryIdString))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		return getFolderById(IntParser.fromHexString(entryIdString));
	}

	/**
	 * Returns the parent folder.
	 * 
	 * @param entryIdString
	 * 		Folder Id whose parent is needed.
	 * 
	 * @return  Returns parent folder 
	 * @exception ArgumentNullException
	 * 		Thrown if entryIdString is null.
	 */
	public FolderInfo getParentFolder(String entryIdString)
	{
		if (StringFormatter.isNullOrEmpty(entryIdString))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		return getParentFolder(IntParser.fromHexString(entryIdString));
	}
	
	public FolderInfo getParentFolder(byte[] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		long entryIdInt = ByteArrays.toNodeId(entryId);
		if (entryIdInt == this.rootFolder.getFolderNodeId().getPackedValue())
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		return new FolderInfo(this.engine.getFolder(entryIdInt), this.engine);
	}

	/**
	 * Gets predefined folder specified by <b>defaultFolder</b>.
	 * 
	 * @param defaultFolder
	 * 		Folder value.
	 * 
	 * @return Returns requested folder instance.
	 */
	public FolderInfo getPredefinedFolder(int defaultFolder)
	{
		return this.engine.findSpecialFolder(defaultFolder, this.messageStore.getProperties());
	}

	/**
	 * Saves the message with Id given by <b>entryId</b> parameter to an external file path indicated by
	 * <b>fileName</b> parameter.
	 * 
	 * @param entryId
	 * 		The entry Id (hexa string) 
	 * @param fileName
	 * 		The full filename or path the saved file.
	 * 
	 * @exception ArgumentException
	 * 		Thrown if entryId is null or empty.
	 */
	public void saveMessageToFile(String entryId, String fileName)
	{
		FileStream msgStream = new FileStream(fileName, 4);
		try
		{
			writeMessage(entryId, msgStream);
		}
		finally
		{
			msgStream.dispose();
		}
	}
	
	/**
	 * Creates pre defined folder in store and adds to it standard folder.
	 * 
	 * @param name
	 * 		The folder name.
	 * @param defaultFolder
	 * 		Folder value indicating type of the pre-defined folder.
	 * 
	 * @return Returns newly created folder object.
	 * 
	 * @exception InvalidOperationException
	 * 		Thrown if folder already exists.
	 * @exception NotImplementedException
	 * 		Thrown if pst format is ANSI.
	 */
	public FolderInfo createPredefinedFolder(String name, int defaultFolder)
	{
		if (!(canWrite()))
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		if (this.engine.getVariant() == 1)
		{
			throw new NotImplementedException(StringDecoder.decodeString(new byte[]{}));
		}

		if (this.getFormat() == 0)
		{
			if (this.getPredefinedFolder(defaultFolder) != null)
			{
				throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
			}

			MapiPropertyCollection messageProperties = null;
			long parentTag = 0L;

			switch (defaultFolder)
			{
				case 0:
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					// initialize additional fields
					addPredefinedFolderProperties(messageProperties);
					break;
				case 2:
					parentTag = 904003842L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 3:
					parentTag = 904134914L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 4:
					parentTag = 919601410L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 5:
					parentTag = 919666946L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 6:
					parentTag = 920060162L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 7:
					parentTag = 919732482L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 8:
					parentTag = 919798018L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				case 9:
					parentTag = 919863554L;
					messageProperties = ByteArrays.createMessageProperties(name, false, StringDecoder.decodeString(new byte[]{}));
					break;
				default:
					throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
			}
			PackedIndex subFolderNodeId = this.engine.storeMessageProperty(this.getRootFolder().getFolderNodeId(), messageProperties, parentTag, this.messageStore);
			// store to file
			this.engine.commit();

			return new FolderInfo(subFolderNodeId, this.engine);
		}
		else
		{
			throw new NotImplementedException(StringDecoder.decodeString(new byte[]{}));
		}
	}

	private void addPredefinedFolderProperties(MapiPropertyCollection root)
	{
		FolderInfo calendarFolder = getPredefinedFolder(4);
		if (calendarFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(919601410L, calendarFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
		
		FolderInfo contactFolder = getPredefinedFolder(5);
		if (contactFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(919666946L, contactFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
		
		FolderInfo draftsFolder = getPredefinedFolder(6);
		if (draftsFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(920060162L, draftsFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
		
		FolderInfo journalFolder = getPredefinedFolder(7);
		if (journalFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(919732482L, journalFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
		
		FolderInfo notesFolder = getPredefinedFolder(8);
		if (notesFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(919798018L, notesFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
		
		FolderInfo tasksFolder = getPredefinedFolder(9);
		if (tasksFolder != null)
		{
			MapiProperty mapiProperty = new MapiProperty(919863554L, tasksFolder.getEntryId());
			root.add(mapiProperty.getTag(), mapiProperty);
		}
	}
	
	/**
	 * Moves a message from its folder to the destination folder in the same store
	 * 
	 * @param message
	 * 		MessageInfo value that represents source message to move
	 * @param newFolder
	 * 		destination folder.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if message is null.
	 * 		Thrown if newFolder is null.
	 */
	public void moveItem(MessageInfo message, FolderInfo newFolder)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		this.engine.updateFolder(newFolder.getFolderNodeId(), message.getProperties());

		long flags = message.getProperties().get_Item(235339779L).getLong();
		boolean isUnread = (flags & 0x1) != 0x1;
		newFolder.updateCounts(1, isUnread ? 1 : 0, false);
		this.engine.addFolderChild(message.getParentNodeId(), message.getMessageNodeId());

		FolderInfo previousFolder = new FolderInfo(message.getParentNodeId(), this.engine);
		previousFolder.updateCounts(1, isUnread ? 1 : 0, true);

		// store to file
		this.engine.commit();
	}
	
	/**
	 * Moves a folder from parent folder to new folder in a same store.
	 * 
	 * @param folder
	 * 		A sub folder that need to move to new location
	 * @param newFolder
	 * 		New parent folder where <paramref name="folder"/> will move.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if folder is null.
	 * 		Thrown if newFolder is null.
	 * @exception InvalidOperationException
	 * 		Thrown if the given folder is root folder.
	 * 		Thrown if the given folder is same as newFolder.
	 * 		Thrown if newFolder is a sub folder under folder.
	 */
	public void moveItem(FolderInfo folder, FolderInfo newFolder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (newFolder == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (folder.getFolderNodeId().getPackedValue() == this.rootFolder.getFolderNodeId().getPackedValue())
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		if (folder.getFolderNodeId().getPackedValue() == newFolder.getFolderNodeId().getPackedValue())
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		if (this.engine.isDescendant(folder.getFolderNodeId(), newFolder.getFolderNodeId()))
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		PackedIndex oldParentNodeId = this.engine.getFolder(folder.getFolderNodeId().getPackedValue());

		this.engine.setFolderEntry(newFolder.getFolderNodeId(), folder.getProperties(), folder.getFolderNodeId());
		if (newFolder.getSubFolders().size() == 0)
		{
			newFolder.setHasSubFolders(((byte)1));
		}

		this.engine.moveFolder(oldParentNodeId, folder.getFolderNodeId());

		FolderInfo parentFolder = new FolderInfo(oldParentNodeId, this.engine);
		if (parentFolder.getSubFolders().size() == 0)
		{
			parentFolder.setHasSubFolders(((byte)0));
		}

		// store to file
		this.engine.commit();
	}

	/**
	 * Merges the given .pst files into the current store.
	 * 
	 * @param sourceFileNames Physical paths and filenames of the .pst files to merge with
	 * the current store.
	 * 
	 * @exception ArgumentNullException
	 * 		Thrown if sourceFileNames is null.
	 * @exception ArgumentException
	 * 		Thrown if one of the source file names is null or empty. 
	 */
	public void mergeWith(String[] sourceFileNames)
	{
		if (sourceFileNames == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		for (String filename : sourceFileNames)
		{
			if (StringFormatter.isNullOrEmpty(filename))
			{
				throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
			}

			PersonalStorage otherStorage = fromFile(filename);
			try
			{
				raiseStorageProcessed(new StorageProcessedEventArgs(otherStorage, filename));

				if (otherStorage.getRootFolder().getContentCount() != 0)
				{
					mergeFolder(otherStorage.getRootFolder(), this.getRootFolder());
				}

				Dictionary<Integer, Long> sourceMap = otherStorage.getPredefinedFolderMap();
				Dictionary<Integer, Long> targetMap = this.getPredefinedFolderMap();

				Iterable<FolderInfo> srcFolders = otherStorage.rootFolder.getSubFolders();
				Iterable<FolderInfo> folders = this.rootFolder.getSubFolders();

				for (FolderInfo sourceFolder : srcFolders)
				{
					boolean isFound = false;
					int sourceFolderType = findPredefinedType(sourceMap, sourceFolder.getFolderNodeId());

					FolderInfo targetFolder = null;
					for (FolderInfo folder : folders)
					{
						targetFolder = folder;

						int defaultFolderType = findPredefinedType(targetMap, folder.getFolderNodeId());
						if (defaultFolderType != 10 && defaultFolderType == sourceFolderType)
						{
							isFound = true;
						}
						else if (defaultFolderType == 10 && sourceFolderType == 10
								&& StringFormatter.areEqual(folder.getDisplayName(), sourceFolder.getDisplayName()))
						{
							isFound = true;
						}

						if (isFound)
						{
							break;
						}
					}

					if (isFound)
					{
						mergeFolder(sourceFolder, targetFolder);
					}
					else
					{
						if (otherStorage.engine.getVariant() == 1)
						{
							ByteArrays.fixStringProperties(sourceFolder.getProperties());
						}

						if (sourceFolder.getProperties().containsKey(906100739L))
						{
							sourceFolder.getProperties().get_Item(906100739L).setLongData((long)0L);
						}

						FolderInfo newFolder = (sourceFolderType == 10)?
							createFolderCopy(this.rootFolder, sourceFolder) :
							createPredefinedFolder(sourceFolder.getDisplayName(), sourceFolderType);
						mergeFolder(sourceFolder, newFolder);
					}
				}
			}
			finally
			{
				if (otherStorage != null)
				{
					otherStorage.dispose();
				}
			}
		}
	}

	/**
	 * Splits pst to several partial files.
	 * 
	 * @param chunkSize Max size (in bytes) for each new partial pst that 
	 * will be created.
	 * @param path Path to new files.
	 */
	public void splitInto(long chunkSize, String path)
	{
		if (chunkSize > 100000000L && ClientFlags.getMode() == 0)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}
		
		if (StringFormatter.isNullOrEmpty(path))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (chunkSize <= 0x42400L)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		StorageHandle storageHandle = new StorageHandle(chunkSize, PathParser.combine(path, StringFormatter.isNullOrEmpty(this.messageStore.getDisplayName()) ? StringDecoder.decodeString(new byte[]{}) : this.messageStore.getDisplayName()));
		PersonalStorage storageHandleParam = createSplitStorage(storageHandle);
		storageHandle.setStorage(storageHandleParam);

		Dictionary<Long, Long> folderIdsMap = this.mapFolderIds(storageHandleParam);
		storageHandle.setCallback(new PackedIndex((long)folderIdsMap.get_Item(this.getRootFolder().getFolderNodeId().getPackedValue())));
		StorageHandle[] callBackObj = new StorageHandle[1];
		callBackObj[0] = storageHandle;
		copyMessages(this.getRootFolder(), callBackObj, folderIdsMap);
		storageHandle = callBackObj[0];
	}

	/**
	 * Splits personal folder to several files.
	 * 
	 * @param criteria
	 * @param path
	 */
	public void splitInto(IGenericList<MailQuery> criteria, String path)
	{
		if (StringFormatter.isNullOrEmpty(path))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		StorageHandle storageHandle = new StorageHandle(-1L, PathParser.combine(path, StringFormatter.isNullOrEmpty(this.messageStore.getDisplayName()) ? StringDecoder.decodeString(new byte[]{}) : this.messageStore.getDisplayName()));

		for (MailQuery query : criteria)
		{
			PersonalStorage splitPst = createSplitStorage(storageHandle);
			storageHandle.setStorage(splitPst);

			Dictionary<Long, Long> folderIdsMap = this.mapFolderIds(splitPst);
			storageHandle.setCallback(new PackedIndex((long)folderIdsMap.get_Item(this.getRootFolder().getFolderNodeId().getPackedValue())));
			if (storageHandle.isReady())
			{
				return;
			}

			copyMessagesMatching(this.getRootFolder(), storageHandle, folderIdsMap, query);
		}
	}

	/**
	 * Changes the message.
	 * 
	 * @param entryId
	 * 		The entry id of the message.
	 * @param updatedProperties
	 * 		The updated properties.
	 * 
	 * @exception NotImplementedException
	 * 		Thrown if this method called for ANSI format.
	 * @exception InvalidOperationException
	 * 		Thrown if the storage is not writable.
	 * 		Thrown if entryId does not identify a message.
	 * @exception ArgumentNullException
	 * 		Thrown if entryId is null.
	 * 		Thrown if updatedProperties is null.
	 */
	public void changeMessage(String entryId, MapiPropertyCollection updatedProperties)
	{
		if (this.engine.getVariant() == 1)
		{
			throw new NotImplementedException(StringDecoder.decodeString(new byte[]{}));
		}
		
		if (this.engine.isLoaded() == false)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}

		if (StringFormatter.isNullOrEmpty(entryId))
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		if (updatedProperties == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}

		this.engine.setStoreProperties(updatedProperties);
		PackedIndex messageIndex = new PackedIndex(ByteArrays.toNodeId(IntParser.fromHexString(entryId)));
		if (messageIndex.getTag() == 4)
		{
			this.engine.setFolderProperties(messageIndex, updatedProperties);

			FolderInfo targetFolder = getParentFolder(entryId);
			IGenericList<Long> messageIndices = new List<Long>();
			messageIndices.addItem(messageIndex.getPackedValue());

			this.engine.updateChildEntries(targetFolder.getFolderNodeId(), messageIndices, updatedProperties);

			boolean isRead = true;
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty messageFlag = updatedProperties.get_Item(235339779L);
				if (messageFlag != null && messageFlag.getData() != null && (messageFlag.getLong() & 0x1) != 0x1)
				{
					isRead = false;
				}
				targetFolder.updateCounts(0, 1, isRead);
			}

			// store to file
			this.engine.commit();
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}
	}

	/**
	 * Merges the source folder into the target folder, forwarding the
	 * ItemMoved events of the target folder.
	 * 
	 * @param sourceFolder Source folder.
	 * @param targetFolder Target folder.
	 */
	private void mergeFolder(FolderInfo sourceFolder, FolderInfo targetFolder)
	{
		targetFolder.ItemMoved.add(new ItemMovedEventHandler() {
				public void invoke(Object sender, ItemMovedEventArgs e)
				{
					forwardItemMoved(sender, e);
				}
			});
		
		targetFolder.mergeWith(sourceFolder);
		targetFolder.ItemMoved.remove(new ItemMovedEventHandler() {
				public void invoke(Object sender, ItemMovedEventArgs e)
				{
					forwardItemMoved(sender, e);
				}
			});
	}

	/*
	 * Passes arguments to current OnItemMoved event handler
	 */
	private void forwardItemMoved(Object sender, ItemMovedEventArgs e)
	{
		raiseItemMoved(e);
	}

	/*
	 * Copies messages from one folder to another one, and updates message/folder counters.
	 */
	@SuppressWarnings("unchecked")
	private void copyMessages(FolderInfo folder, StorageHandle[] storageHandle, Dictionary<Long, Long> folderIdsMap)
	{
		int messageCount = 0;
		int unreadMessageCount = 0;

		FolderInfo targetFolder = storageHandle[0].getStorage().getFolderById(ByteArrays.toEntryId(storageHandle[0].getCallback(), storageHandle[0].getStorage().getStore().getRecordKey()));

		for (String entryId : folder.enumerateMessagesEntryId())
		{
			long messageEntryId = ByteArrays.toNodeId(IntParser.fromHexString(entryId));
			MapiPropertyCollection newMessageProperties = storageHandle[0].getStorage().engine.copyFolderFrom(this.engine, messageEntryId, targetFolder.getFolderNodeId());			
			if ((newMessageProperties.get_Item(235339779L).getInt32() & 0x1) != 0x1)
			{
				unreadMessageCount++;
			}

			byte[] idByte = ByteArrays.toEntryId(new PackedIndex((long)newMessageProperties.get_Item(1743912963L).getInt32()), storageHandle[0].getStorage().getStore().getRecordKey());
			String parentIdStr = (idByte == null) ? StringFormatter.EMPTY : IntParser.toHexString(idByte);
			
			raiseItemMoved(new ItemMovedEventArgs(parentIdStr, newMessageProperties, targetFolder));
			messageCount++;

			if (storageHandle[0].getStorage().engine.getSize() >= storageHandle[0].getId())
			{
				// target folder has been build
				targetFolder.updateCounts(messageCount, unreadMessageCount, false);

				// store to file
				storageHandle[0].getStorage().engine.commit();

				//  if target storage is done, dont' create new storage
				if (storageHandle[0].isReady())
				{
					return;
				}

				// create one more storage for continue processing
				PersonalStorage storage = createSplitStorage(storageHandle[0]);
				storageHandle[0].setStorage(storage);

				targetFolder = storage.getFolderById(ByteArrays.toEntryId(storageHandle[0].getCallback(), storage.getStore().getRecordKey()));
				messageCount = 0;
				unreadMessageCount = 0;
			}
		}

		targetFolder.updateCounts(messageCount, unreadMessageCount, false);

		// store to file
		storageHandle[0].getStorage().engine.commit();

		if (folder.hasSubFolders())
		{
			copySubFolders(folder, storageHandle, folderIdsMap);
		}
	}

	/*
	 * Copies messages from one folder to another one, 
	 * and updates message/folder counters if message matches the query criteria.
	 */
	@SuppressWarnings("unchecked")
	private void copyMessagesMatching(FolderInfo folder, StorageHandle storageHandle, Dictionary<Long, Long> folderIdsMap, MailQuery query)
	{
		int messageCount = 0;
		int unreadMessageCount = 0;

		FolderInfo targetFolder = storageHandle.getStorage().getFolderById(ByteArrays.toEntryId(storageHandle.getCallback(), storageHandle.getStorage().getStore().getRecordKey()));

		for (MessageInfo sourceMessage : folder.enumerateMessagesByQuery(query))
		{
			long messageEntryId = sourceMessage.getMessageNodeId().getPackedValue();
			MapiPropertyCollection newMessageProperties = storageHandle.getStorage().engine.copyFolderFrom(this.engine, messageEntryId, targetFolder.getFolderNodeId());
			if ((newMessageProperties.get_Item(235339779L).getInt32() & 0x1) != 0x1)
			{
				unreadMessageCount++;
			}

			byte[] idByte = ByteArrays.toEntryId(new PackedIndex((long)newMessageProperties.get_Item(1743912963L).getInt32()), storageHandle.getStorage().getStore().getRecordKey());
			String parentIdStr = (idByte == null) ? StringFormatter.EMPTY : IntParser.toHexString(idByte);

			raiseItemMoved(new ItemMovedEventArgs(parentIdStr, newMessageProperties, targetFolder));
			messageCount++;
		}

		targetFolder.updateCounts(messageCount, unreadMessageCount, false);

		// store to file
		storageHandle.getStorage().engine.commit();

		if (folder.hasSubFolders())
		{
			copySubFoldersMatching(folder, storageHandle, folderIdsMap, query);
		}
	}

	/*
	 * Copies subfolders of the given folder.
	 */
	@SuppressWarnings("unchecked")
	private void copySubFolders(FolderInfo folder, StorageHandle[] storageHandle, Dictionary<Long, Long> folderIdsMap)
	{
		for (FolderInfo subFolder : folder.getSubFolders())
		{
			storageHandle[0].setCallback(new PackedIndex((long)folderIdsMap.get_Item(subFolder.getFolderNodeId().getPackedValue())));
			copyMessages(subFolder, storageHandle, folderIdsMap);
		}
	}

	/*
	 * Copies subfolders of the given folder, and updates message/folder counters if message matches the query criteria.
	 */
	@SuppressWarnings("unchecked")
	private void copySubFoldersMatching(FolderInfo folder, StorageHandle storageHandle, Dictionary<Long, Long> folderIdsMap, MailQuery query)
	{
		for (FolderInfo subFolder : folder.getSubFolders())
		{
			storageHandle.setCallback(new PackedIndex((long)folderIdsMap.get_Item(subFolder.getFolderNodeId().getPackedValue())));
			copyMessagesMatching(subFolder, storageHandle, folderIdsMap, query);
		}
	}

	/*
	 * Creates new pst with same root folders.
	 */
	private PersonalStorage createSplitStorage(StorageHandle storageHandle)
	{
		String partialPstName = storageHandle.getDescription();
		PersonalStorage splitStorage = create(partialPstName, 0);

		Dictionary<Integer, Long> map = this.getPredefinedFolderMap();

		for (FolderInfo folder : this.getRootFolder().enumerateFolders(1))
		{
			FolderInfo targetFolder = null;
			int ipmFolderType = findPredefinedType(map, folder.getFolderNodeId());

			if (ipmFolderType != 1)
			{
				if (folder.getProperties().containsKey(906100739L))
				{
					folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64((long)0L));
				}

				if (this.engine.getVariant() == 1)
				{
					ByteArrays.fixStringProperties(folder.getProperties());
				}

				targetFolder = (ipmFolderType == 10)?
					splitStorage.createFolderCopy(splitStorage.rootFolder, folder) :
					splitStorage.createPredefinedFolder(folder.getDisplayName(), ipmFolderType);
			}
			else
			{
				targetFolder = splitStorage.getPredefinedFolder(1);
			}

			if (folder.hasSubFolders())
			{
				splitStorage.copyFolderTree(targetFolder, folder);
			}
		}

		raiseStorageProcessed(new StorageProcessedEventArgs(splitStorage, partialPstName));

		return splitStorage;
	}

	/*
	 * Raises an event when any item is moved from source pst to another one during split operation.
	 */
	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	/*
	 * Gets the default folder type 
	 * such as inbox, sent, draft etc
	 */
	private int findPredefinedType(Dictionary<Integer, Long> map, PackedIndex index)
	{
		for (int key : map.getKeys())
		{
			long folderNodeId = map.get_Item(key);
			if (index.getPackedValue() == folderNodeId)
			{
				return key;
			}
		}
			
		return 10;
	}

	/*
	 * Returns map that can be used to find corresponding source and target folder.
	 * Key is source folder id, and value is target folder id.
	 */
	@SuppressWarnings("unchecked")
	private Dictionary<Long, Long> mapFolderIds(PersonalStorage target)
	{
		Dictionary<Long, Long> map = new Dictionary<Long, Long>();
		map.addItem(this.getRootFolder().getFolderNodeId().getPackedValue(), target.getRootFolder().getFolderNodeId().getPackedValue());

		// map source and target items
		Dictionary<Integer, Long> predefinedFolders = this.getPredefinedFolderMap();
		for (FolderInfo rootFolder : this.rootFolder.getSubFolders())
		{
			int ipmFolderType = findPredefinedType(predefinedFolders, rootFolder.getFolderNodeId());

			FolderInfo targetFolderExist = (ipmFolderType == 10)? 
				target.rootFolder.getSubFolder(rootFolder.getDisplayName()) :
				target.getPredefinedFolder(ipmFolderType);
			if (targetFolderExist != null)
			{
				map.addItem(rootFolder.getFolderNodeId().getPackedValue(), targetFolderExist.getFolderNodeId().getPackedValue());

				// map all subfolders
				if (rootFolder.hasSubFolders())
				{
					mapSubFolderIds(rootFolder, targetFolderExist, map);
				}
			}
		}

		return map;
	}

	/*
	 * Maps corresponding source and target folders.
	 */
	@SuppressWarnings("unchecked")
	private void mapSubFolderIds(FolderInfo folder, FolderInfo targetFolder, Dictionary<Long, Long> map)
	{
		for (FolderInfo sourceSubFolder : folder.getSubFolders())
		{
			FolderInfo targetSubFolder = targetFolder.getSubFolder(sourceSubFolder.getDisplayName());
			if (targetSubFolder != null)
			{
				map.addItem(sourceSubFolder.getFolderNodeId().getPackedValue(), targetSubFolder.getFolderNodeId().getPackedValue());

				if (sourceSubFolder.hasSubFolders())
				{
					mapSubFolderIds(sourceSubFolder, targetSubFolder, map);
				}
			}
		}
	}

	/*
	 * Copies the subfolder tree of the source folder under the target folder.
	 */
	private void copyFolderTree(FolderInfo targetRoot, FolderInfo sourceRoot)
	{
		for (FolderInfo subFolder : sourceRoot.enumerateFolders(1))
		{
			if (subFolder.getProperties().containsKey(906100739L))
			{
				subFolder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64((long)0L));
			}

			if (this.isUnicode() == false)
			{
				ByteArrays.fixStringProperties(subFolder.getProperties());
			}

			FolderInfo newSubFolder = createFolderCopy(targetRoot, subFolder);

			if (subFolder.hasSubFolders())
			{
				copyFolderTree(newSubFolder, subFolder);
			}
		}
	}

	/*
	 * Returns map of predefined folders.
	 * Key is predefined folder type (such as Outbox, SentItem, Deleted etc),
	 * and value is folder id.
	 */
	@SuppressWarnings("unchecked")
	private Dictionary<Integer, Long> getPredefinedFolderMap()
	{
		Dictionary<Integer, Long> map = new Dictionary<Integer, Long>();

		Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.toType(StandardIpmFolder.class)).iterator();
		while (iterator.hasNext())
		{
			long folderType = (Long)iterator.next();
			FolderInfo folder = getPredefinedFolder((int)folderType);
			if (folder != null)
			{
				map.addItem((int)folderType, folder.getFolderNodeId().getPackedValue());
			}
		}

		return map;
	}

	/*
	 * Raises an event when a pst is processed during merge or split operations
	 */
	private void raiseStorageProcessed(StorageProcessedEventArgs e)
	{
		if (storageProcessedHandler != null)
		{
			storageProcessedHandler.invoke(this, e);
		}
	}

	/*
	 * Creates a copy in this pst from the source sub folder.
	 * The source folder should be from other pst.
	 */
	private FolderInfo createFolderCopy(FolderInfo targetRoot, FolderInfo folder)
	{
		PackedIndex subFolderNodeId = this.engine.createFolder(targetRoot.getFolderNodeId(), folder.getProperties());
		return new FolderInfo(subFolderNodeId, this.engine);
	}
	
	/**
	 * Releases all resources used by PersonalStorage
	 */
	public void dispose()
	{
		this.dispose(true);
		GC.suppressFinalize(this);
	}

	/**
	 * Releases resources used by PersonalStorage
	 * @param disposing
	 */
	protected void dispose(boolean disposing)
	{
		if (disposing && this.engine != null)
		{
			this.engine.dispose();
		}
		this.engine = null;
	}
}
