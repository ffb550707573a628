package com.aspose.email;
import com.aspose.email.internal.common.IntParser;
import com.aspose.email.internal.common.LongConverter;
import com.aspose.email.internal.common.NumberFormatter;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.conversion.Converter;
import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient {
	ExchangeClientBase2(String exchangeUri, ICredentials credential, WebProxy proxy) {
		super(exchangeUri, credential, proxy);
	}

	protected abstract void setProperty(ObjectIdentifier identifier, String property, String value);

	public abstract void updateAppointment(Appointment appointment, String calendarFolderUri);

	public abstract String createAppointment(Appointment appointment, String calendarFolderUri);

	static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<>();

	abstract static class PropertyIndexResolver {
		abstract int resolve(String value);
	}

	static void registerPropertyConverters() {
		resolvers.addItem(KnownPropertyList.BUSY_STATUS, new PropertyIndexResolver() {

			@Override
			int resolve(String value) {
				return LegacyFreeBusyType.fromValue(value).ordinal();
			}
		});

		resolvers.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new PropertyIndexResolver() {

			@Override
			int resolve(String value) {
				return LegacyFreeBusyType.fromValue(value).ordinal();
			}
		});

		resolvers.addItem(KnownPropertyList.RESPONSE_STATUS, new PropertyIndexResolver() {

			@Override
			int resolve(String value) {
				return ResponseTypeType.fromValue(value).ordinal();
			}
		});

		resolvers.addItem(KnownPropertyList.FILE_UNDER_ID, new PropertyIndexResolver() {

			@Override
			int resolve(String value) {
				return FileAsMappingType.fromValue(value).ordinal();
			}
		});
	}

	protected static final String encodedDefault = StringDecoder.decodeString(new byte[] {});
	protected String userName;
	protected boolean useBasicAuth;
	protected String exchangeUrl;
	protected String mailboxAddress;
	private ExchangeMailboxInfo cachedMailboxInfo;
	protected ServerVersionInfo serverVersion = null;
	private ExchangeImpersonationType impersonation = null;
	String defaultEncoding;
	String currentCalendarFolderUri;
	TimeZoneDefinitionType timeZone;
	private boolean enableDecompression;
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	private boolean useSlashAsFolderSeparator = false;

	protected com.aspose.email.internal.threading.SyncLock syncLock = new com.aspose.email.internal.threading.SyncLock(false);

	protected Dictionary<String, Integer> folderIndexes;

	private ExchangeSoapClient requestContext;

	protected CancellationTokenSource cancellationToken;

	protected AsyncOperation pollingTask;

	// --------METHODS ---------

	public String getTimezoneId() {
		synchronized (syncRoot) {
			return defaultEncoding;
		}
	}

	public void setTimezoneId(String value) {
		synchronized (syncRoot) {
			defaultEncoding = value;
		}
	}

	public String getCurrentCalendarFolderUri() {
		synchronized (syncRoot) {
			return currentCalendarFolderUri;
		}
	}

	public void setCurrentCalendarFolderUri(String value) {
		synchronized (syncRoot) {
			currentCalendarFolderUri = value;
		}
	}

	public boolean getUseSlashAsFolderSeparator() {
		synchronized (syncRoot) {
			return useSlashAsFolderSeparator;
		}
	}

	public void setUseSlashAsFolderSeparator(boolean value) {
		synchronized (syncRoot) {
			useSlashAsFolderSeparator = value;
		}
	}

	/**
	 * Gets a value indicating whether response should be decompressed
	 */
	public boolean getEnableDecompression() {
		synchronized (syncRoot) {
			return enableDecompression;
		}
	}

	/**
	 * Sets a value indicating whether response should be decompressed
	 */
	public void setEnableDecompression(boolean value) {
		synchronized (syncRoot) {
			enableDecompression = value;
		}
	}

	private ExchangeImpersonationType getImpersonation() {
		synchronized (syncRoot) {
			return impersonation;
		}
	}

	private void setImpersonation(ExchangeImpersonationType value) {
		synchronized (syncRoot) {
			impersonation = value;
		}
	}

	protected ServerVersionInfo getServerVersion2() {
		return serverVersion;
	}

	public ExchangeMailboxInfo getMailboxInfo() {
		ExchangeMailboxInfo info;
		synchronized (syncRoot) {
			info = cachedMailboxInfo;
		}
		if (info == null) {
			cachedMailboxInfo = fetchMailboxInfo();
		}
		return cachedMailboxInfo;
	}

	protected ExchangeSoapClient buildRequestContext() {
		ExchangeSoapClient context = new ExchangeSoapClient();

		context.setHeaders(getHeaders());
		context.setCookieContainer(cookieContainer);
		context.setCredentials(getCredentials());
		context.setUrl(getMailboxUri());
		context.setTimeout(getTimeout());
		context.setRequestServerVersion(toRequestServerVersion(getServerVersion2()));

		if (getProxy() != null) {
			context.setProxy(getProxy());
		}

		context.setImpersonation(getImpersonation());
		context.setEnableDecompression(enableDecompression);
		context.setRequestOptions(getRequestOptions());

		if (timeZone != null) {
			TimeZoneContextType tzContext = new TimeZoneContextType();
			tzContext.setTimeZoneDefinition(timeZone);
			context.setTimeZoneContext(tzContext);
		}

		if (useBasicAuth) {
			CookieCollection credential = obtainAuthCookies(userName, getCredentials().getCredential(null, null));
			context.getTransport().setCookieContainer(new CookieJar());
			context.getTransport().getCookieContainer().add(credential);
		}

		return context;
	}

	public ExchangeMailboxInfo fetchMailboxInfo() {
		MailboxFolderInfo[] info = new MailboxFolderInfo[] { null };
		long[] mailboxSize = new long[] { 0 };
		loadFolderInfo(null, info, mailboxSize);

		MailboxFolderInfo rInfo = info[0];
		long mailboxSize2 = mailboxSize[0];

		synchronized (syncRoot) {
			cachedMailboxInfo = rInfo;
			return cachedMailboxInfo;
		}
	}

	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		if (StringFormatter.isNullOrEmpty(mailbox)) {
			return getMailboxInfo();
		}
		MailboxFolderInfo[] info = new MailboxFolderInfo[] { null };

		long[] mailboxSize = new long[] { 0 };
		loadFolderInfo(mailbox, info, mailboxSize);

		MailboxFolderInfo rInfo = info[0];
		long mailboxSize2 = mailboxSize[0];

		return rInfo;
	}

	// Requests the well-known folders of the mailbox and collects their URIs and the message size.
	private void loadFolderInfo(String userName, MailboxFolderInfo[] info, long[] mailboxSize) {
		info[0] = new MailboxFolderInfo();
		DistinguishedFolderIdType[] ids = new DistinguishedFolderIdType[12];

		for (int i = 0; i < ids.length; i++) {
			ids[i] = new DistinguishedFolderIdType();
			if (!StringFormatter.isNullOrEmpty(userName)) {
				ids[i].setMailbox(new EmailAddressType());
				ids[i].getMailbox().setEmailAddress(userName);
			}
		}

		ids[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
		ids[1].setId(DistinguishedFolderIdNameType.CALENDAR);
		ids[2].setId(DistinguishedFolderIdNameType.CONTACTS);
		ids[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
		ids[4].setId(DistinguishedFolderIdNameType.DRAFTS);
		ids[5].setId(DistinguishedFolderIdNameType.INBOX);
		ids[6].setId(DistinguishedFolderIdNameType.JOURNAL);
		ids[7].setId(DistinguishedFolderIdNameType.NOTES);
		ids[8].setId(DistinguishedFolderIdNameType.OUTBOX);
		ids[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
		ids[10].setId(DistinguishedFolderIdNameType.TASKS);
		ids[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

		GetFolderType message = new GetFolderType();
		message.setFolderIds(ids);
		message.setFolderShape(new FolderResponseShapeType());
		message.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		message.getFolderShape().setAdditionalProperties(
				new BasePathToElementType[] { toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE) });

		GetFolderResponseType response = buildRequestContext().sendGetFolder(message);

		int i = 0;
		int j = -1;
		mailboxSize[0] = 0;
		StringAccumulator sb = new StringAccumulator(StringDecoder.decodeString(new byte[] {}));

		if (response.getResponseMessages().getItems() != null) {
			for (FolderInfoResponseMessageType resp : (List<FolderInfoResponseMessageType>) (List) response
					.getResponseMessages().getItems()) {
				j++;

				DistinguishedFolderIdNameType folder = ids[j].getId();
				if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
					sb.appendFormat(StringDecoder.decodeString(new byte[] {}),
							new Object[] { Converter.enumName(folder), resp.getMessageText() });
					i++;
					continue;
				}

				if (resp.getFolders() != null && resp.getFoldersArray().length > 0) {
					BaseFolderType folderInfo = resp.getFoldersArray()[0];
					String uri = describeFolderId(folderInfo.getFolderId());

					if (folderInfo.getExtendedProperty() != null && folderInfo.getExtendedPropertyArray().length > 0) {
						mailboxSize[0] += LongConverter.parse(folderInfo.getExtendedPropertyArray()[0].getItem().toString());
					}

					switch (folder) {
					case MSGFOLDERROOT:
						info[0].setRootUri(uri);
						break;
					case CALENDAR:
						info[0].setCalendarUri(uri);
						break;
					case CONTACTS:
						info[0].setContactsUri(uri);
						break;
					case DELETEDITEMS:
						info[0].setDeletedItemsUri(uri);
						break;
					case DRAFTS:
						info[0].setDraftsUri(uri);
						break;
					case INBOX:
						info[0].setInboxUri(uri);
						if (folderInfo.getExtendedProperty() != null && folderInfo.getExtendedPropertyArray().length > 0) {
							mailboxSize[0] = LongConverter.parse(folderInfo.getExtendedPropertyArray()[0].getItem().toString());
						}
						break;
					case JOURNAL:
						info[0].setJournalUri(uri);
						break;
					case NOTES:
						info[0].setNotesUri(uri);
						break;
					case OUTBOX:
						info[0].setOutboxUri(uri);
						break;
					case SENTITEMS:
						info[0].setSentItemsUri(uri);
						break;
					case TASKS:
						info[0].setTasksUri(uri);
						break;
					case JUNKEMAIL:
						info[0].setJunkeMailsUri(uri);
						break;
					default:
						break;
					}
				}
			}
		}

		if (i == ids.length) {
			throw new ExchangeException(sb.toString());
		}
	}

	private RequestServerVersion toRequestServerVersion(ServerVersionInfo version) {
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType schemaVersion = null;
		if (version.getMajorVersionSpecified()) {
			switch (version.getMajorVersion()) {
			case 8:
				if (version.getMinorVersionSpecified()) {
					switch (version.getMinorVersion()) {
					case 0:
						schemaVersion = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						schemaVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14:
				if (version.getMinorVersionSpecified()) {
					switch (version.getMinorVersion()) {
					case 0:
						schemaVersion = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						schemaVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						schemaVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15:
				if (version.getMinorVersionSpecified()) {
					switch (version.getMinorVersion()) {
					default:
						schemaVersion = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			default:
				break;
			}
		}

		RequestServerVersion data = new RequestServerVersion();
		data.setVersion(schemaVersion);
		return data;
	}

	public String moveItem(String itemUri, String destinationFolderUri) {
		if (StringFormatter.isNullOrEmpty(itemUri))
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));
		if (StringFormatter.isNullOrEmpty(destinationFolderUri))
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		ItemIdType idType = new ItemIdType();
		idType.setId(itemUri);
		MoveItemType message = new MoveItemType();
		message.setItemIds(new ItemIdType[] { idType });
		message.setToFolderId(new TargetFolderIdType());
		message.getToFolderId().setItem(toBaseFolderId(destinationFolderUri));

		Iterator iterator = buildRequestContext().sendMoveItem(message).getResponseMessages().getItems().iterator();
		if (iterator.hasNext()) {
			ItemInfoResponseMessageType baseResponse = (ItemInfoResponseMessageType) iterator.next();
			if (baseResponse.getResponseClass() != ResponseClassType.ERROR
					&& (!baseResponse.getResponseCodeSpecified() || baseResponse.getResponseCode() == ResponseCodeType.NO_ERROR)) {
				if (baseResponse.getItems() != null && baseResponse.getItems().getItems() != null
						&& baseResponse.getItems().getItems().length >= 1) {
					return baseResponse.getItems().getItems()[0].getItemId().getId();
				}
				return null;
			}
			throw new AsposeInvalidOperationException(StringFormatter.concat(new String[] {}));
		}
		throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[] {}));
	}

	private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(
			FollowUpOptions options) {
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		long apply = 0;
		if (options.getFlagRequest() != null)
			apply = Converter.cast(Converter.cast(apply, 10) | 0x1, 10);

		if (options.getRecipientsFlagRequest() != null)
			apply = Converter.cast(Converter.cast(apply, 10) | 0x8, 10);

		if (Converter.cast(Long.valueOf(apply), 10) != 0) {
			if (options.getFlagRequest() != null)
				properties.addItem(createExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA,
						IntParser.encode(options.toHeaderBytes(apply))));

			if (options.getRecipientsFlagRequest() != null)
				properties.addItem(createExtendedProperty(KnownPropertyList.FLAG_REQUEST,
						options.getRecipientsFlagRequest()));

			properties.addItem(
					createExtendedProperty(KnownPropertyList.FLAG_STRING, StringDecoder.decodeString(new byte[] {})));
			properties.addItem(createExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, NumberFormatter.format(apply,
					StringDecoder.decodeString(new byte[] {}))));
			properties.addItem(createExtendedProperty(KnownPropertyList.FLAG_STATUS, StringDecoder.decodeString(new byte[] {})));
			if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue)) {
				properties.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, StringDecoder.decodeString(new byte[] {})));
				properties.addItem(
						createExtendedProperty(KnownPropertyList.REMINDER_TIME, options.formatDateTime(
								options.getRecipientsReminderDateTime().Clone())));
				properties.addItem(
						createExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(
								options.getRecipientsReminderDateTime().Clone())));
			} else {
				properties.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, StringDecoder.decodeString(new byte[] {})));
			}
		}

		if (!StringFormatter.isNullOrEmpty(options.getVotingButtons())) {
			properties.addItem(createExtendedProperty(KnownPropertyList.VERB_STREAM,
					IntParser.encode(options.serializeVotingButtons())));
		}

		if (!StringFormatter.isNullOrEmpty(options.getCategories())) {
			properties.addItem(createExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
		}

		return properties;
	}

	private ItemType toItemType(MailMessage message, boolean toDraft) {
		return toItemType(message, toDraft, 2);
	}
}
