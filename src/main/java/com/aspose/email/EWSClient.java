package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

public abstract class EWSClient extends ExchangeClientBase
{
	protected static final ObjectFactory Factory = ObjectFactory.getInstance();
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages
			.ObjectFactory Factory2 =
			com.aspose.email.microsoft.schemas.exchange.services._2006.messages
					.ObjectFactory.getInstance();

	EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		super(mailboxUri, credentials, proxy);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param credentials The credentials for the mailbox.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials)
	{
		return getEWSClient(mailboxUri, credentials, null);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param username Specifies the user name associated with the credentials.
	 @param password Specifies the password for the credentials.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password)
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param username Specifies the user name associated with the credentials.
	 @param password Specifies the password for the credentials.
	 @param proxy The web proxy.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, WebProxy proxy)
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param username Specifies the user name associated with the credentials.
	 @param password Specifies the password for the credentials.
	 @param domain Specifies the Windows domain name.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password,
										  String domain)
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param username Specifies the user name associated with the credentials.
	 @param password Specifies the password for the credentials.
	 @param domain Specifies the Windows domain name.
	 @param proxy The web proxy.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password,
										  String domain, WebProxy proxy)
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param serverVersion Indicates what Exchange Server version will be emulated by this library.
	 @param mailboxUri The mailbox URI.
	 @param credentials The credentials for the mailbox.
	 @param proxy The web proxy.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(int serverVersion, String mailboxUri,
										  ICredentials credentials, WebProxy proxy)
	{
		return getEWSClient(serverVersion, false, null, mailboxUri, credentials, proxy);
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param serverVersion Indicates what Exchange Server version will be emulated by this library.
	 @param formbasedAuthenticationRequired Indicates whether form based authentication is required or not.
	 @param formbasedAuthenticationLocation Location for obtaining authentication cookies.
	 @param mailboxUri The mailbox URI.
	 @param credentials The credentials for the mailbox.
	 @param proxy The web proxy.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(int serverVersion,
										  boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation, String mailboxUri,
										  ICredentials credentials, WebProxy proxy)
	{
		if (credentials == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (mailboxUri == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (mailboxUri.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ServerVersionInfo serverVersionInfo = new ServerVersionInfo();

		switch (serverVersion)
		{
			case 0:
			case 1:
				serverVersionInfo.setMajorVersion(8);
				serverVersionInfo.setMinorVersion(1);
				serverVersionInfo.setMajorBuildNumber(240);
				serverVersionInfo.setMinorBuildNumber(6);
				return new EwsClientImpl(mailboxUri, credentials, proxy,
						formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new EwsContext());

			case 2:
			case 3:
			case 4:
				serverVersionInfo.setMajorVersion(14);
				serverVersionInfo.setMinorVersion(2);
				serverVersionInfo.setMajorBuildNumber(247);
				serverVersionInfo.setMinorBuildNumber(5);
				return new ExchangeClientBase3(mailboxUri, credentials, proxy,
						formbasedAuthenticationRequired, formbasedAuthenticationLocation,
						serverVersionInfo, new EwsContext());

			case 5:
				serverVersionInfo.setMajorVersion(15);
				serverVersionInfo.setMinorVersion(0);
				serverVersionInfo.setMajorBuildNumber(847);
				serverVersionInfo.setMinorBuildNumber(32);
				return new EwsClientBase(mailboxUri, credentials, proxy,
						formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new EwsContext());

			case 7:
				ServerVersionInfo serverVersionInfo2 = new ServerVersionInfo();
				serverVersionInfo2.setMajorVersion(15);
				serverVersionInfo2.setMinorVersion(1);
				serverVersionInfo2.setMajorBuildNumber(225);
				serverVersionInfo2.setMinorBuildNumber(42);
				return new LatestEwsClient(mailboxUri, credentials, proxy,
						formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo2, new EwsContext());

			default:
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Initializes a new instance of the EWSClient class.

	 @param mailboxUri The mailbox URI.
	 @param credentials The credentials for the mailbox.
	 @param proxy The web proxy.
	 @return The client for the mailbox.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		if (credentials == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (mailboxUri == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (mailboxUri.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeSoapClient exch4 = new ExchangeSoapClient();
		EwsContext liveContext = new EwsContext();
		exch4.setContext(liveContext);

		exch4.setCredentials(credentials);
		exch4.setUrl(mailboxUri);
		RequestServerVersion requestVersion =
				new RequestServerVersion();
		requestVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		exch4.setRequestServerVersion(requestVersion);

		if (proxy != null)
		{
			exch4.setProxy(proxy);
		}

		NonEmptyArrayOfBaseFolderIdsType ids =
				new NonEmptyArrayOfBaseFolderIdsType();

		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.INBOX);
		ids.getFolderIdOrDistinguishedFolderId().add(folderId);

		GetFolderType getFolderRequest = new GetFolderType();
		getFolderRequest.setFolderIds(ids);

		getFolderRequest.setFolderShape(
				new FolderResponseShapeType());

		getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToExtendedFieldType propRoaming = new PathToExtendedFieldType();
		propRoaming.setPropertyTag(StringDecoder.decode(new byte[]{}));
		propRoaming.setPropertyType(MapiPropertyTypeType.INTEGER);

		NonEmptyArrayOfPathsToElementType ts = new NonEmptyArrayOfPathsToElementType();

		ts.getPath().add(Factory.createExtendedFieldURI(propRoaming));

		getFolderRequest.getFolderShape().setAdditionalProperties(ts);

		boolean isFormAuthRequired = false;
		String baseUrl = null;
		try
		{
			exch4.getFolder(getFolderRequest);
		}
		catch (WebException ex)
		{
			String url4Redir = null;
			if (ex.getResponse() != null)
			{
				baseUrl = ((com.aspose.email.internal.net.HttpResponseInfo) ex.getResponse()).getHeaders().get(StringDecoder.decode(new byte[]{}));
				url4Redir = ((com.aspose.email.internal.net.HttpResponseInfo) ex.getResponse()).getHeaders().get(StringDecoder.decode(new byte[]{}));
				((com.aspose.email.internal.net.HttpResponseInfo) ex.getResponse()).getHeaders().get(StringDecoder.decode(new byte[]{}));
				((com.aspose.email.internal.net.HttpResponseInfo) ex.getResponse()).getHeaders().get(StringDecoder.decode(new byte[]{}));
			}

			if (!StringDecoder.decode(new byte[]{}).equals(ex.getMessage()) || baseUrl == null || url4Redir == null)
			{
				throw ex;
			}

			// form based authentication: log on and retry the request with the received cookies
			CookieCollection cookies = obtainAuthCookies(baseUrl, credentials.getCredential(null, null));

			{
				CookieContainer cookieContainer = new CookieContainer();
				exch4.getHttpClient().setCookieJar(cookieContainer);
			}
			exch4.getHttpClient().getCookieJar().addCookies(cookies);
			exch4.getFolder(getFolderRequest);
			isFormAuthRequired = true;
		}

		if (exch4.getServerVersion() == null)
		{
			throw new AsposeException("Server version hasn't been retrieved.");
		}

		ServerVersionInfo info = exch4.getServerVersion();
		switch (info.getMajorVersion())
		{
			case 8:
				return new EwsClientImpl(mailboxUri, credentials, proxy,
						isFormAuthRequired, baseUrl, info, liveContext);

			case 14:
				return new ExchangeClientBase3(mailboxUri, credentials, proxy,
						isFormAuthRequired, baseUrl, info, liveContext);

			case 15:
				switch (info.getMinorVersion())
				{
					case 0:
						return new EwsClientBase(mailboxUri, credentials, proxy,
								isFormAuthRequired, baseUrl, info, liveContext);

					default:
						ServerVersionInfo serverVersionInfo2 = new ServerVersionInfo();
						serverVersionInfo2.setMajorVersion(info.getMajorVersion());
						serverVersionInfo2.setMinorVersion(info.getMinorVersion());
						serverVersionInfo2.setMajorBuildNumber(info.getMajorBuildNumber());
						serverVersionInfo2.setMinorBuildNumber(info.getMinorBuildNumber());

						return new LatestEwsClient(mailboxUri, credentials, proxy,
								isFormAuthRequired, baseUrl, serverVersionInfo2, liveContext);
				}

			default:
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 Posts the logon form of the given page with the credentials and returns the received cookies.
	 */
	static CookieCollection obtainAuthCookies(String authPageUrl, NetworkCredential credential)
	{
		try
		{
			MailboxUrl url = new MailboxUrl(authPageUrl);

			String[] splUrl = StringExtensions.split(url.getUrlText(), '?');
			String[] arrQueryParam = {};
			if (splUrl.length > 0)
			{
				arrQueryParam = StringExtensions.split(splUrl[splUrl.length - 1], '&');
			}

			Dictionary<String, String> dicQueryparams =
					new Dictionary<String, String>();

			for (String q : arrQueryParam)
			{
				String[] param = StringExtensions.split(q, '=');

				// only key=value pairs are taken
				if (param.length == 2)
				{
					dicQueryparams.addItem(param[0], param[1]);
				}
			}

			String ctsKey = dicQueryparams.containsKey(StringDecoder.decode(new byte[]{})) ?
					dicQueryparams.get_Item(StringDecoder.decode(new byte[]{})) : StringExtensions.EMPTY;
			String ctsValue = dicQueryparams.containsKey(StringDecoder.decode(new byte[]{})) ?
					dicQueryparams.get_Item(StringDecoder.decode(new byte[]{})) : StringExtensions.EMPTY;

			HttpWebRequest connection = (HttpWebRequest) WebRequest.create(
					StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
			connection.setMethod(StringDecoder.decode(new byte[]{}));
			connection.setCookieContainer(new CookieContainer());
			connection.setContentType(StringDecoder.decode(new byte[]{}));
			connection.setReferer(authPageUrl);

			String domain = StringExtensions.isNullOrEmpty(credential.getDomain()) ? credential.getUserName()
					: StringExtensions.concat(new String[]{credential.getDomain(), StringDecoder.decode(new byte[]{}),
					credential.getUserName()});

			// logon form data built from the query parameters and the credentials
			String sPostData = StringExtensions.format(StringExtensions.concat(new String[]{}),
					new Object[]{ctsKey, TypeConverter.box(Integer.valueOf(0)),
					TypeConverter.box(Integer.valueOf(0)), ctsValue, TypeConverter.box(Integer.valueOf(0)),
					domain, credential.getPassword(), "Log On"});

			byte[] postDataPage = TextEncoding.getFormEncoding().getBytes(sPostData);

			connection.setContentLength((long) postDataPage.length);
			connection.setAllowAutoRedirect(false);
			Stream stream = connection.getRequestStream();
			stream.write(postDataPage, 0, postDataPage.length);
			stream.close();

			HttpWebResponse response = (HttpWebResponse) connection.getResponse();

			if (response.getCookies().size() < 1)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			return response.getCookies();
		}
		catch( AsposeException ex ) {
			throw ex;
		}
		catch (RuntimeException e)
		{
			throw new AsposeException(StringExtensions.concat(new String[]{}), e);
		}
	}

	protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			RootFolderServerNotifications = new EWSClientClosure(this);


	protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			CalendarFolderServerNotifications = new EWSClientClosure4(this);

	protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			ContactsFolderServerNotifications = new EWSClientClosure5(this);

	protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			DeletedItemsFolderServerNotifications = new EWSClientClosure6(this);

	protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			DraftsFolderServerNotifications = new EWSClientClosure7(this);

	protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			InboxFolderServerNotifications = new EWSClientClosure8(this);

	protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			JournalFolderServerNotifications = new EWSClientClosure9(this);

	protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			NotesFolderServerNotifications = new EWSClientClosure10(this);

	protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			OutboxFolderServerNotifications = new EWSClientClosure11(this);

	protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			SentItemsFolderServerNotifications = new EWSClientClosure2(this);

	protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
	public final Event<EventHandler<ServerNotificationEventArgs>>
			TasksFolderServerNotifications = new EWSClientClosure3(this);

	/**
	 The event filter type for the root folder.
	 */
	protected int auto_RootFolderEventFilter;

	/**
	 Gets the event filter type for the root folder.
	 */
	public int getRootFolderEventFilter()
	{
		return auto_RootFolderEventFilter;
	}

	/**
	 Sets the event filter type for the root folder.
	 */
	public void setRootFolderEventFilter(int value)
	{
		auto_RootFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Calendar folder.
	 */
	protected int auto_CalendarFolderEventFilter;
	public int getCalendarFolderEventFilter()
	{
		return auto_CalendarFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Calendar folder.
	 */
	public void setCalendarFolderEventFilter(int value)
	{
		auto_CalendarFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Contacts folder.
	 */
	protected int auto_ContactsFolderEventFilter;
	public int getContactsFolderEventFilter()
	{
		return auto_ContactsFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Contacts folder.
	 */
	public void setContactsFolderEventFilter(int value)
	{
		auto_ContactsFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Deleted Items folder.
	 */
	protected int auto_DeletedItemsFolderEventFilter;
	public int getDeletedItemsFolderEventFilter()
	{
		return auto_DeletedItemsFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Deleted Items folder.
	 */
	public void setDeletedItemsFolderEventFilter(int value)
	{
		auto_DeletedItemsFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Drafts folder.
	 */
	protected int auto_DraftsFolderEventFilter;
	public int getDraftsFolderEventFilter()
	{
		return auto_DraftsFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Drafts folder.
	 */
	public void setDraftsFolderEventFilter(int value)
	{
		auto_DraftsFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Inbox folder.
	 */
	protected int auto_InboxFolderEventFilter;
	public int getInboxFolderEventFilter()
	{
		return auto_InboxFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Inbox folder.
	 */
	public void setInboxFolderEventFilter(int value)
	{
		auto_InboxFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Journal folder.
	 */
	protected int auto_JournalFolderEventFilter;
	public int getJournalFolderEventFilter()
	{
		return auto_JournalFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Journal folder.
	 */
	public void setJournalFolderEventFilter(int value)
	{
		auto_JournalFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Notes folder.
	 */
	protected int auto_NotesFolderEventFilter;
	public int getNotesFolderEventFilter()
	{
		return auto_NotesFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Notes folder.
	 */
	public void setNotesFolderEventFilter(int value)
	{
		auto_NotesFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Outbox folder.
	 */
	protected int auto_OutboxFolderEventFilter;
	public int getOutboxFolderEventFilter()
	{
		return auto_OutboxFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Outbox folder.
	 */
	public void setOutboxFolderEventFilter(int value)
	{
		auto_OutboxFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Sent Items folder.
	 */
	protected int auto_SentItemsFolderEventFilter;
	public int getSentItemsFolderEventFilter()
	{
		return auto_SentItemsFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Sent Items folder.
	 */
	public void setSentItemsFolderEventFilter(int value)
	{
		auto_SentItemsFolderEventFilter = value;
	}

	/**
	 Gets the event filter type for the Tasks folder.
	 */
	protected int auto_TasksFolderEventFilter;
	public int getTasksFolderEventFilter()
	{
		return auto_TasksFolderEventFilter;
	}

	/**
	 Sets the event filter type for the Tasks folder.
	 */
	public void setTasksFolderEventFilter(int value)
	{
		auto_TasksFolderEventFilter = value;
	}

	protected EwsContext cookieContainer;
	/**
	 The timeout period of streaming notifications.
	 */
	protected int auto_NotificationTimeout;
	/**
	 How often the client will check if new notifications are available at the server.
	 */
	protected int auto_NotificationsCheckInterval;

	/**
	 Gets a value that specifies how long the client will wait for the event notification from server before timing out.
	 */
	public int getNotificationTimeout()
	{
		return auto_NotificationTimeout;
	}

	/**
	 Sets a value that specifies how long the client will wait for the event notification from server before timing out.
	 */
	public void setNotificationTimeout(int value)
	{
		auto_NotificationTimeout = value;
	}

	/**
	 Gets a value that specifies how often the client will check if new notifications are available at the server.
	 */
	public int getNotificationsCheckInterval()
	{
		return auto_NotificationsCheckInterval;
	}

	/**
	 Sets a value that specifies how often the client will check if new notifications are available at the server.
	 */
	public void setNotificationsCheckInterval(int value)
	{
		auto_NotificationsCheckInterval = value;
	}

	protected static int folderClassToFolderType(String folderClass)
	{
		if (StringExtensions.isNullOrEmpty(folderClass))
		{
			return 0;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 4;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}),
				(short) 5) != -1)
		{
			return 1;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 2;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 6;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 5;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 3;
		}

		if (StringExtensions.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1)
		{
			return 7;
		}

		return 0;
	}

	protected static String folderTypeToFolderClass(int folderType)
	{
		switch (folderType)
		{
			case 0:
				return null;

			case 1:
				return StringDecoder.decode(new byte[]{});

			case 2:
				return StringDecoder.decode(new byte[]{});

			case 3:
				return StringDecoder.decode(new byte[]{});

			case 4:
				return StringDecoder.decode(new byte[]{});

			case 5:
				return StringDecoder.decode(new byte[]{});

			case 6:
				return StringDecoder.decode(new byte[]{});

			case 7:
				return StringDecoder.decode(new byte[]{});

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						TypeConverter.box(Integer.valueOf(folderType)));
		}
	}
}
