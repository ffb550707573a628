package com.aspose.email;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.internal.common.LongConverter;
import com.aspose.email.internal.common.StringExtensions;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	String defaultEncoding;

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return this.listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return this.listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	public boolean folderExists(String parentFolderUri, String folderName)
	{
		return this.folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
	}

	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringExtensions.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", bcx.a(new byte[]{}));
		}

		deleteItems(Array.toGenericList(new String[] { itemUri }), options);
	}

	/// <summary>
	///     Deletes items, either permanently or by moving them to the deleted items folder
	/// </summary>
	/// <param name="itemUris">The URIs of the items to delete.</param>
	/// <param name="options">The options to define the type of delete operation.</param>
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", bcx.a(new byte[]{}));
		}

		Iterator<String> uriIterator = itemUris.iterator();
		com.aspose.email.system.collections.generic.List<ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<>();

		while (uriIterator.hasNext())
		{
			String itemUri = (String)uriIterator.next();
			itemIds.addItem(parseItemId(itemUri));
		}

		if (itemIds.size() == 0)
		{
			return;
		}

		DeletionOptions options1 = options;
		options = options1 != null ? options1 : DeletionOptions.getDefault();
		ExchangeSoapClient soapClient = this.buildRequestContext();
		DeleteItemType request = new DeleteItemType();

		switch (options.getType())
		{
			case 0:
			case 2:
				request.setDeleteType(DisposalType.HARD_DELETE);
				break;
			case 1:
				request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(options.getType())));
		}

		request.setItemIds((ItemIdType[])itemIds.toArray(new ItemIdType[0]));
		request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		if (TypeConverter.isInstance(options, CalendarDeletionOptions.class))
		{
			CalendarDeletionOptions calOpt = (CalendarDeletionOptions)options;
			switch (calOpt.getNotyficationType())
			{
				case 0:
					break;
				case 1:
					request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;
				case 2:
					request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(calOpt.getNotyficationType())));
			}
		}

		DeleteItemResponseType deleteResponse = soapClient.deleteItem(request);

		for (int i = 0; i < deleteResponse.getResponseMessages().getItems().size(); ++i)
		{
			ResponseMessageType response = (ResponseMessageType)deleteResponse.getResponseMessages().getItems().get(i);
			if (response.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringExtensions.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
			}
		}

	}

	/// <summary>
	///     Append message to the global inbox folder
	/// </summary>
	/// <param name="message">The message to append</param>
	public String appendMessage(MailMessage message)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), message);
	}

	/// <summary>
	///     Appends message to the specified folder
	/// </summary>
	/// <param name="folder">The folder</param>
	/// <param name="message">The message</param>
	public String appendMessage(String folder, MailMessage message)
	{
		return this.appendMessages(folder, message)[0];
	}

	/// <summary>
	///     Appends message to the specified folder
	/// </summary>
	/// <param name="folder">The folder</param>
	/// <param name="message">The message</param>
	/// <param name="markAsSent">Mark message as sent</param>
	@Deprecated
	public String appendMessage(String folder, MailMessage message, boolean markAsSent)
	{
		message.isDraft(!markAsSent);
		return this.appendMessages(folder, message)[0];
	}

	/// <summary>
	///     Append messages to the global inbox folder
	/// </summary>
	/// <param name="messages">The messages to append</param>
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	public String[] appendMessages(Iterable<MailMessage> messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}

	public String[] appendMessages(String folder, MailMessage... messages)
	{
		return appendMessages(folder, Array.toGenericList(messages));
	}

	/// <summary>
	///     Appends messages to the specified folder
	/// </summary>
	/// <param name="folder">The folder</param>
	/// <param name="messages">The messages</param>
	public String[] appendMessages(String folder, Iterable<MailMessage> messages)
	{
		if (StringExtensions.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}
		else if (messages == null)
		{
			throw new AsposeArgumentNullException(bcx.a(new byte[]{}));
		}
		else
		{
			com.aspose.email.system.collections.generic.List<ItemType> batch = new com.aspose.email.system.collections.generic.List<>();
			com.aspose.email.system.collections.generic.List<MailMessage> batchMessages = new com.aspose.email.system.collections.generic.List<>();
			com.aspose.email.system.collections.generic.List<MailMessage> outgoingMessages = new com.aspose.email.system.collections.generic.List<>();
			Iterator<MailMessage> messageIterator = messages.iterator();

			while (messageIterator.hasNext())
			{
				MailMessage message = (MailMessage)messageIterator.next();
				outgoingMessages.add(message);
			}

			com.aspose.email.system.collections.generic.List<String> savedItemIds = new com.aspose.email.system.collections.generic.List<>();
			int batchLimit = 1000;

			for (int i = 0; i < outgoingMessages.size(); ++i)
			{
				batchMessages.addItem((MailMessage)outgoingMessages.get_Item(i));

				if (batchMessages.size() >= batchLimit || i + 1 >= outgoingMessages.size())
				{
					CreateItemType createRequest = new CreateItemType();
					createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
					createRequest.setSavedItemFolderId(new TargetFolderIdType());
					createRequest.getSavedItemFolderId().setItem(this.toBaseFolderId(folder));
					createRequest.setItems(new NonEmptyArrayOfAllItemsType());
					Iterator<MailMessage> batchIterator = batchMessages.iterator();

					while (batchIterator.hasNext())
					{
						MailMessage msg = (MailMessage)batchIterator.next();
						ItemType item = this.toItemType(msg, false);
						List<ExtendedPropertyType> extendProps = item.getExtendedProperty();

						if (extendProps == null)
						{
							extendProps = new java.util.ArrayList<>();
						}

						com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendPropsList = new com.aspose.email.system.collections.generic.List<>();
						extendPropsList.addAll(extendProps);
						long flag = msg.isDraft() ? 8L : 4L;
						extendPropsList.addItem(this.createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.toString(flag)));
						DateTime deliveryTime = DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow();
						String deliveryTimeUtcStr = deliveryTime.toUniversalTime().toString(bcx.a(new byte[]{}));
						extendPropsList.addItem(this.createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeUtcStr));
						item.setExtendedProperty((ExtendedPropertyType[])extendPropsList.toArray(new ExtendedPropertyType[0]));
						batch.addItem(item);
						createRequest.getItems().setItems((ItemType[])batch.toArray(new ItemType[0]));
					}

					CreateItemResponseType createResponse = this.buildRequestContext().createItem(createRequest);
					StringAccumulator errors = new StringAccumulator();
					Iterator<ItemInfoResponseMessageType> responseIterator = ((List)createResponse.getResponseMessages().getItems()).iterator();

					while (responseIterator.hasNext())
					{
						ItemInfoResponseMessageType response = (ItemInfoResponseMessageType)responseIterator.next();

						if (response.getResponseClass() == ResponseClassType.SUCCESS)
						{
							savedItemIds.addItem(response.getItems().getItems()[0].getItemId().getId());
						}
						else
						{
							errors.appendFormat(StringExtensions.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", bcx.a(new byte[]{}) }), new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() });
						}
					}

					if (errors.length() > 0)
					{
						throw new ExchangeException(StringExtensions.trimEnd(errors.toString()));
					}

					batchMessages.clear();
					batch.clear();
				}
			}

			return (String[])savedItemIds.toArray(new String[0]);
		}
	}

	/// <summary>
	///     Appends MAPI message to the global inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The MAPI message.</param>
	public String appendMessage(MapiMessage mapiMessage)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, false);
	}

	/// <summary>
	/// Appends MAPI message to the global inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The MAPI message.</param>
	/// <param name="markAsSent">if set to <c>true</c> message is marked as sent.</param>
	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
	}

	/// <summary>
	///     Appends the MAPI message to the specified folder
	/// </summary>
	/// <param name="folder">The folder.</param>
	/// <param name="mapiMessage">The MAPI message.</param>
	/// <param name="markAsSent">if set to <c>true</c> [mark as sent].</param>

	
	public String appendMessage(String folder, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringExtensions.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(bcx.a(new byte[]{}));
		}

		// Clone the message when its sent state differs from markAsSent
		MailMessage msg = mapiMessage.toMailMessage(new MailConversionOptions());
		if (!msg.isDraft() != markAsSent)
		{
			msg = msg.deepClone();
			msg.isDraft(!markAsSent);
		}
		ItemType item = this.toItemType(msg, false);
		CalendarConverterBase.copyProperties(mapiMessage, item);

		long flag = markAsSent ? 4L : 8L;
		this.buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.toString(flag), defaultEncoding);
		DateTime deliveryTime = DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow();
		String deliveryTimeUtcStr = deliveryTime.toUniversalTime().toString(bcx.a(new byte[]{}));
		this.createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeUtcStr);

		// Form create item request
		CreateItemType createRequest = new CreateItemType();
		createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createRequest.setSavedItemFolderId(new TargetFolderIdType());
		createRequest.getSavedItemFolderId().setItem(this.toBaseFolderId(folder));
		createRequest.setItems(new NonEmptyArrayOfAllItemsType());
		createRequest.getItems().setItems(new ItemType[] { item });

		// Execute request
		CreateItemResponseType response = this.buildRequestContext().createItem(createRequest);

		// Check response
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(bcx.a(new byte[]{}), new Object[] { TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}

	/// <summary>
	///     Converts the folderUriOrDistinguishedName to base folder id
	/// </summary>
	/// <param name="folderUriOrDistinguishedName">The folder URI or distinguished folder name</param>
	/// <returns></returns>
	protected BaseFolderIdType toBaseFolderId(String folderUriOrDistinguishedName)
	{
		if (StringExtensions.isNullOrEmpty(folderUriOrDistinguishedName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else
		{
			folderUriOrDistinguishedName = StringExtensions.replace(folderUriOrDistinguishedName, bcx.a(new byte[]{}), bcx.a(new byte[0]));
			if (StringExtensions.equals(StringExtensions.trim(folderUriOrDistinguishedName), bcx.a(new byte[]{})))
			{
				DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
				distinguishedId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
				return distinguishedId;
			}
			else if (DistinguishedFolderIdNameType.isDefined(StringExtensions.trim(folderUriOrDistinguishedName)))
			{
				DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
				distinguishedId.setId(DistinguishedFolderIdNameType.fromValue(folderUriOrDistinguishedName.toLowerCase()));
				return distinguishedId;
			}
			else
			{
				FolderIdType folderId = new FolderIdType();
				// The URI is "<id length>:<id><change key>"
				int separatorPos = StringExtensions.indexOf(folderUriOrDistinguishedName, ':');
				if (separatorPos < 0)
				{
					throw new AsposeArgumentException(bcx.a(new byte[]{}));
				}
				else
				{
					int[] parsedLength = new int[] { 0 };
					boolean parseFailed = !IntConverter.tryParse(StringExtensions.substring(folderUriOrDistinguishedName, 0, separatorPos), parsedLength);
					int idLength = parsedLength[0];
					if (parseFailed)
					{
						throw new AsposeArgumentException(bcx.a(new byte[]{}));
					}
					else
					{
						folderId.setId(StringExtensions.substring(folderUriOrDistinguishedName, separatorPos + 1, idLength));
						folderId.setChangeKey(StringExtensions.substringFrom(folderUriOrDistinguishedName, separatorPos + 1 + idLength));
						return folderId;
					}
				}
			}
		}
	}

	/// <summary>
	///     Converts FolderIdType to a string that has folder-id-length, folder-id and folder-change-key parts.
	/// </summary>
	/// <param name="folderId">The FolderIdType to format.</param>
	/// <returns>Formatted folder ID.</returns>
	protected String formatFolderId(FolderIdType folderId)
	{
		return folderId != null && !StringExtensions.isNullOrEmpty(folderId.getId()) ? StringExtensions.format(bcx.a(new byte[]{}), new Object[] { TypeConverter.box(Integer.valueOf(folderId.getId().length())), folderId.getId(), folderId.getChangeKey() }) : null;
	}

	/// <summary>
	///     Creates the public folder.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="folderPermissions">The folder permissions.</param>
	/// <returns>The folder created.</returns>
	public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection folderPermissions)
	{
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new AsposeArgumentNullException(bcx.a(new byte[]{}));
		}
		else
		{
			DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
			parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
			return this.createFolderInParent(parentFolder, folderName, folderPermissions, (String)null);
		}
	}

	/// <summary>
	///     Creates a public folder of the specified type
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="folderPermissions">The folder permissions.</param>
	/// <param name="folderType">Type of public folder to create.</param>
	/// <returns>The created public folder.</returns>
	public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection folderPermissions, int folderType)
	{
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new AsposeArgumentNullException(bcx.a(new byte[]{}));
		}
		else
		{
			DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
			parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
			return this.createFolderInParent(parentFolder, folderName, folderPermissions, this.folderTypeToFolderClass(folderType));
		}
	}

	/// <summary>
	///     Create public folder in specified parent folder
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder.</param>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="folderPermissions">The folder permissions.</param>
	/// <returns>The created public folder.</returns>
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions)
	{
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new ArgumentNullException(bcx.a(new byte[]{}));
		}
		else if (StringExtensions.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else
		{
			BaseFolderIdType folderUri = this.toBaseFolderId(parentFolderUri);
			return this.createFolderInParent(folderUri, folderName, folderPermissions, (String)null);
		}
	}

	/// <summary>
	///     Creates the folder.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <returns>
	///     The folder created in root.
	/// </returns>
	public ExchangeFolderInfo createFolder(String folderName)
	{
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else
		{
			return this.createFolder(this.getMailboxInfo().getRootUri(), folderName, (ExchangeFolderPermissionCollection)null);
		}
	}

	/// <summary>
	///     Create folder of the specified type in the root folder.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="folderType">Type of the folder to create.</param>
	/// <returns>The folder created in root.</returns>
	public ExchangeFolderInfo createFolder(String folderName, int folderType)
	{
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(bcx.a(new byte[]{}));
		}
		else
		{
			return this.createFolder(this.getMailboxInfo().getRootUri(), folderName, (ExchangeFolderPermissionCollection)null, this.folderTypeToFolderClass(folderType));
		}
	}
 
 static abstract class PropertyIndexResolver
 {
  abstract int resolve(String str);
 }
 static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<>();

}
