package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.EventHandler;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.xml.bind.JAXBElement;

/**
 * Base for EWS-backed clients; holds the subscription and polling state used by
 * updateSubscription, pollEvents and resetSubscription alongside the permission and folder
 * converters.
 */
abstract class EWSClientBase extends ExchangeClientBase2 {
	EWSClientBase(String exchangeUri, com.aspose.email.system.ICredentials credential, com.aspose.email.system.WebProxy proxy) {
		super(exchangeUri, credential, proxy);
	}

	@Override
	protected void dispose(boolean disposing) {
		// The polling thread is stopped before the base client is disposed, so no poll loop keeps
		// issuing GetEvents calls after disposal has begun.
		stopPolling();
		super.dispose(disposing);
	}

    /**
     * Static, so one dictionary is shared by every instance of every subclass.
     */
    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers =
        new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    /**
     * A resolver maps a request string to an integer index; subclasses supply the actual rule
     * through resolve.
     */
    abstract
    static class PropertyIndexResolver
    {
        abstract  int resolve(String request);
}

	/**
	 * Passed to parseValue when extended folder properties are decoded in toExchangeFolderInfo.
	 */
	String defaultEncoding;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	/**
	 * Recreated for each polling run in updateSubscription, cancelled in stopPolling and checked
	 * repeatedly by pollEvents so the loop exits promptly.
	 */
	protected CancellationTokenSource cancellationToken;

	/**
	 * Fetches one folder with every property and converts its permission list. Generic and
	 * contacts folders yield ExchangeFolderPermission items, calendar folders yield
	 * ExchangeCalendarPermission items, and any other folder type yields an empty collection. A
	 * server error becomes an ExchangeException carrying the response code and message text.
	 */
	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		// A null or empty folder URL is rejected before any request is built.
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderUrl))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ExchangePermissionCollection folderPermissions = new ExchangePermissionCollection();

		// Only one folder id is sent, so the response is expected to hold exactly one message, and
		// only index 0 is read below.
		GetFolderType gfType = new GetFolderType();
		gfType.setFolderIds(new BaseFolderIdType[] { toBaseFolderId(folderUrl) });
		gfType.setFolderShape(new FolderResponseShapeType());
		// The ALL_PROPERTIES base shape is requested so the returned folder carries its permission
		// set when the server provides one.
		gfType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		GetFolderResponseType rspst = buildRequestContext().getFolder(gfType);

		// Any response class other than SUCCESS, warnings included, is treated as a failure.
		if (rspst.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
					new Object[] { TypeConverter.GenericEnumToFlagWrapper(rspst.getResponseMessages().getItems().get(0).getResponseCode()),
					rspst.getResponseMessages().getItems().get(0).getMessageText() }));
		}

		// The first message is cast to the folder-info form because a GetFolder response carries
		// its folders there.
		FolderInfoResponseMessageType rspmsgtype = (FolderInfoResponseMessageType)rspst.getResponseMessages().getItems().get(0);

		// A successful response without folders produces an empty collection, not an error.
		if (rspmsgtype.getFolders() == null || rspmsgtype.getFolders().size() == 0)
		{
			return folderPermissions;
		}

		// Generic and contacts folders both use the non-calendar PermissionSetType, so they share
		// one conversion path; calendar folders use a separate permission type handled further
		// down.
		if (TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), FolderType.class) || TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), ContactsFolderType.class))
		{
			PermissionSetType permissionSet = null;
			if (TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), FolderType.class))
			{
				permissionSet = TypeConverter.castAs(rspmsgtype.getFolders().get(0), FolderType.class).getPermissionSet();
			}

			// The contacts-folder cast is used only when the FolderType branch did not already
			// produce a permission set.
			if (permissionSet == null && TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), ContactsFolderType.class))
			{
				permissionSet = TypeConverter.castAs(rspmsgtype.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
			}

			// A missing permission set or permission list leaves the collection empty.
			if (permissionSet != null && permissionSet.getPermissions() != null)
			{
				for (PermissionType permissionType : permissionSet.getPermissions().getPermission())
				{
					folderPermissions.addItem(toExchangeFolderPermission(permissionType));
				}
			}
		}
		else if (TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), CalendarFolderType.class))
		{
			// Calendar permissions go through their own converter because they carry calendar-only
			// levels and read-access values.
			CalendarPermissionSetType permissionSet = TypeConverter.castAs(rspmsgtype.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
			{
				for (CalendarPermissionType calendarPermissionType : permissionSet.getCalendarPermissions().getCalendarPermission())
				{
					folderPermissions.addItem(toExchangeCalendarPermission(calendarPermissionType));
				}
			}
		}

		return folderPermissions;
	}

	// Maps the EWS permission level to its numeric rights mask; unknown levels map to the custom flag.
	private int calendarPermissionLevelToInt(CalendarPermissionLevelType level)
	{
		// default sits above CUSTOM, so any level with no case of its own falls through to
		// 0x40000000. Unlike permissionLevelToInt, this switch also maps the two free/busy levels:
		// FREE_BUSY_TIME_ONLY gives 0x400 and FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION gives 0x800.
		switch (level)
		{
		default:
		case CUSTOM:
			return 0x40000000;
		case NONE:
			return 0;
		case REVIEWER:
			return 0x03;
		case NONEDITING_AUTHOR:
			return 0x0F;
		case CONTRIBUTOR:
			return 0x05;
		case AUTHOR:
			return 0x2F;
		case PUBLISHING_AUTHOR:
			return 0xAF;
		case EDITOR:
			return 0x57;
		case PUBLISHING_EDITOR:
			return 0xD7;
		case OWNER:
			return 0x3D7;
		case FREE_BUSY_TIME_ONLY:
			return 0x400;
		case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
			return 0x800;
		}
	}

	/**
	 * Builds an ExchangeCalendarPermission from an EWS calendar permission, or returns null for
	 * null input. The level is always set. Each other field is copied only when its Specified flag
	 * is true, so fields the server omitted keep whatever default the new permission object has.
	 */
	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType calendarPermissionType)
	{
		if (calendarPermissionType == null)
		{
			return null;
		}

		// toExchangeFolderUserInfo throws on a null user id, so an entry without one gets an empty
		// ExchangeFolderUserInfo.
		ExchangeFolderUserInfo user = calendarPermissionType.getUserId() != null
				? toExchangeFolderUserInfo(calendarPermissionType.getUserId())
				: new ExchangeFolderUserInfo();

		ExchangeCalendarPermission permission = new ExchangeCalendarPermission(user);

		permission.setPermissionLevel(calendarPermissionLevelToInt(calendarPermissionType.getCalendarPermissionLevel()));

		if (calendarPermissionType.canCreateItemsSpecified())
		{
			permission.canCreateItems(calendarPermissionType.canCreateItems());
		}

		if (calendarPermissionType.canCreateSubFoldersSpecified())
		{
			permission.canCreateSubFolders(calendarPermissionType.canCreateSubFolders());
		}

		if (calendarPermissionType.getDeleteItemsSpecified())
		{
			// Delete and edit rights share the same action mapping as non-calendar permissions:
			// NONE 0, OWNED 1, ALL 2.
			permission.setDeleteItems(permissionActionToInt(calendarPermissionType.getDeleteItems()));
		}

		if (calendarPermissionType.getEditItemsSpecified())
		{
			permission.setEditItems(permissionActionToInt(calendarPermissionType.getEditItems()));
		}

		if (calendarPermissionType.isFolderContactSpecified())
		{
			permission.setFolderContact(calendarPermissionType.isFolderContact());
		}

		if (calendarPermissionType.isFolderOwnerSpecified())
		{
			permission.setFolderOwner(calendarPermissionType.isFolderOwner());
		}

		if (calendarPermissionType.isFolderVisibleSpecified())
		{
			permission.setFolderVisible(calendarPermissionType.isFolderVisible());
		}

		if (calendarPermissionType.getReadItemsSpecified())
		{
			// Calendar read access has a wider range than folder read access, so it uses
			// calendarReadAccessToInt instead of readAccessToInt.
			permission.setReadItems(calendarReadAccessToInt(calendarPermissionType.getReadItems()));
		}

		return permission;
	}

	/**
	 * Maps the four calendar read-access values to 0, 1, 2 or 4. The switch has no default, so any
	 * other constant leaves it and reaches the throw.
	 */
	private int calendarReadAccessToInt(CalendarPermissionReadAccessType readAccess)
	{
		switch (readAccess)
		{
		case FULL_DETAILS:
			return 0x1;
		case NONE:
			return 0x0;
		case TIME_AND_SUBJECT_AND_LOCATION:
			return 0x4;
		case TIME_ONLY:
			return 0x2;
		}

		throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
	}

	/**
	 * Only FULL_DETAILS (1) and NONE (0) are accepted. Any other read-access value throws, and
	 * through toExchangeFolderPermission that aborts the whole getFolderPermissions call.
	 */
	private int readAccessToInt(PermissionReadAccessType readPermission)
	{
		switch (readPermission)
		{
		case FULL_DETAILS:
			return 0x1;
		case NONE:
			return 0x0;
		default:
			throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
		}
	}

	/**
	 * Uses the same numbers as calendarPermissionLevelToInt for the shared levels.
	 * toPermissionType reverses this table, so AUTHOR becomes 0x2F here and 0x2F becomes AUTHOR
	 * again there.
	 */
	private int permissionLevelToInt(PermissionLevelType level)
	{
		switch (level)
		{
		default:
		case CUSTOM:
			return 0x40000000;
		case NONE:
			return 0;
		case REVIEWER:
			return 0x03;
		case NONEDITING_AUTHOR:
			return 0x0F;
		case CONTRIBUTOR:
			return 0x05;
		case AUTHOR:
			return 0x2F;
		case PUBLISHING_AUTHOR:
			return 0xAF;
		case EDITOR:
			return 0x57;
		case PUBLISHING_EDITOR:
			return 0xD7;
		case OWNER:
			return 0x3D7;
		}
	}

	/**
	 * Non-calendar counterpart of toExchangeCalendarPermission. It has the same null handling and
	 * Specified-flag rules, but uses permissionLevelToInt and readAccessToInt.
	 */
	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType perm)
	{
		if (perm == null)
		{
			return null;
		}
		ExchangeFolderUserInfo user = perm.getUserId() != null
				? toExchangeFolderUserInfo(perm.getUserId())
				: new ExchangeFolderUserInfo();

		ExchangeFolderPermission permission = new ExchangeFolderPermission(user);

		permission.setPermissionLevel(permissionLevelToInt(perm.getPermissionLevel()));

		if (perm.canCreateItemsSpecified())
		{
			permission.canCreateItems(perm.canCreateItems());
		}

		if (perm.canCreateSubFoldersSpecified())
		{
			permission.canCreateSubFolders(perm.canCreateSubFolders());
		}

		if (perm.getDeleteItemsSpecified())
		{
			permission.setDeleteItems(permissionActionToInt(perm.getDeleteItems()));
		}

		if (perm.getEditItemsSpecified())
		{
			permission.setEditItems(permissionActionToInt(perm.getEditItems()));
		}

		if (perm.isFolderContactSpecified())
		{
			permission.setFolderContact(perm.isFolderContact());
		}

		if (perm.isFolderOwnerSpecified())
		{
			permission.setFolderOwner(perm.isFolderOwner());
		}

		if (perm.isFolderVisibleSpecified())
		{
			permission.setFolderVisible(perm.isFolderVisible());
		}

		if (perm.getReadItemsSpecified())
		{
			permission.setReadItems(readAccessToInt(perm.getReadItems()));
		}

		return permission;
	}

	/**
	 * NONE, OWNED and ALL become 0, 1 and 2. intToPermissionAction converts back, and any other
	 * constant throws here.
	 */
	private int permissionActionToInt(PermissionActionType action)
	{
		switch (action)
		{
		case NONE:
			return 0;
		case OWNED:
			return 0x01;
		case ALL:

			return 0x02;
		default:
			throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[]{}));
		}

	}

	/**
	 * Converts an ExchangeFolderPermission back to an EWS permission. A level equal to one of the
	 * nine predefined values is sent as that level alone, with no individual flags. Any other
	 * value is sent as CUSTOM together with every individual flag. For example, 0x57 becomes
	 * EDITOR only, while 0x40000000 (or a value such as 0x07) becomes CUSTOM with the item, folder
	 * and read settings copied.
	 */
	protected PermissionType toPermissionType(ExchangeFolderPermission permission)
	{
		PermissionType type = new PermissionType();
		type.setUserId(toUserIdType(permission.getUserInfo()));

		switch (permission.getPermissionLevel())
		{
		case 0:
			type.setPermissionLevel(PermissionLevelType.NONE);
			break;
		case 0x03:
			type.setPermissionLevel(PermissionLevelType.REVIEWER);
			break;
		case 0x0F:
			type.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
			break;
		case 0x05:
			type.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
			break;
		case 0x2F:
			type.setPermissionLevel(PermissionLevelType.AUTHOR);
			break;
		case 0xAF:
			type.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
			break;
		case 0x57:
			type.setPermissionLevel(PermissionLevelType.EDITOR);
			break;
		case 0xD7:
			type.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
			break;
		case 0x3D7:
			type.setPermissionLevel(PermissionLevelType.OWNER);
			break;
		// This branch also receives the calendar free/busy values 0x400 and 0x800, since they have
		// no non-calendar level.
		default:
			type.setPermissionLevel(PermissionLevelType.CUSTOM);
			type.setCanCreateItems(permission.canCreateItems());
			type.setCanCreateSubFolders(permission.canCreateSubFolders());
			type.setDeleteItems(intToPermissionAction(permission.getDeleteItems()));
			type.setEditItems(intToPermissionAction(permission.getEditItems()));
			type.setIsFolderContact(permission.isFolderContact());
			type.setIsFolderOwner(permission.isFolderOwner());
			type.setIsFolderVisible(permission.isFolderVisible());
			type.setReadItems(intToReadAccess(permission.getReadItems()));
		}

		return type;
	}

	/**
	 * Out-of-range values fall back to NONE, so 5 or -1 is sent as NONE rather than raising an
	 * error.
	 */
	private PermissionActionType intToPermissionAction(int action)
	{
		switch (action)
		{
		case 0:
			return PermissionActionType.NONE;
		case 1:
			return PermissionActionType.OWNED;
		case 2:
			return PermissionActionType.ALL;
		default:
			return PermissionActionType.NONE;
		}
	}

	/**
	 * Only 1 maps to FULL_DETAILS. Everything else becomes NONE, including 4 and 2, which
	 * calendarReadAccessToInt produces for calendar-only read levels.
	 */
	private PermissionReadAccessType intToReadAccess(int read)
	{
		switch (read)
		{
		case 0:
			return PermissionReadAccessType.NONE;
		case 1:
			return PermissionReadAccessType.FULL_DETAILS;
		default:
			return PermissionReadAccessType.NONE;
		}
	}

	/**
	 * Null input throws. The account type is written only when the server marked the distinguished
	 * user as specified, so otherwise it keeps the ExchangeFolderUserInfo default. SID, SMTP
	 * address and display name are copied as given, nulls included.
	 */
	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userType)
	{
		if (userType == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		ExchangeFolderUserInfo info = new ExchangeFolderUserInfo();

		if (userType.getDistinguishedUserSpecified())
		{
			info.setUserAccountType(distinguishedUserToInt(userType.getDistinguishedUser()));
		}
		info.setSid(userType.getSID());
		info.setPrimarySmtpAddress(userType.getPrimarySmtpAddress());
		info.setDisplayName(userType.getDisplayName());

		return info;
	}

	/**
	 * ANONYMOUS is 1, and DEFAULT and every other value are 0. intToDistinguishedUser mirrors
	 * this.
	 */
	private int distinguishedUserToInt(DistinguishedUserType user)
	{
		switch (user)
		{
		case ANONYMOUS:
			return 1;
		case DEFAULT:
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * Values other than 0 and 1 fall back to DEFAULT.
	 */
	private DistinguishedUserType intToDistinguishedUser(int user)
	{
		switch (user)
		{
		case 0:
			return DistinguishedUserType.DEFAULT;
		case 1:
			return DistinguishedUserType.ANONYMOUS;
		default:
			return DistinguishedUserType.DEFAULT;
		}
	}

	/**
	 * Builds the EWS user id for an outgoing permission. A distinguished user is set only for
	 * account types 0 and 1, and any other type leaves it unset. Null or empty display name, SMTP
	 * address and SID are left out rather than sent as empty strings.
	 */
	private UserIdType toUserIdType(ExchangeFolderUserInfo user)
	{
		UserIdType type = new UserIdType();

		switch (user.getUserAccountType())
		{
		case 0:
		case 1:
			type.setDistinguishedUser(intToDistinguishedUser(user.getUserAccountType()));
			break;
		}

		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(user.getDisplayName()))
		{
			type.setDisplayName(user.getDisplayName());
		}
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(user.getPrimarySmtpAddress()))
		{
			type.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
		}
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(user.getSid()))
		{
			type.setSID(user.getSid());
		}

		return type;
	}

	/**
	 * Converts an EWS folder into ExchangeFolderInfo. A null folder and a folder without an id
	 * both throw. Unread count is read only for FolderType, and only two extended properties are
	 * recognized.
	 */
	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType folder)
	{
		ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();

		if (folder == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (folder.getFolderId() == null)
		{
			throw new ArgumentException();
		}

		folderInfo.setDisplayName(folder.getDisplayName());
		folderInfo.setFolderType(folderClassToFolderType(folder.getFolderClass()));
		folderInfo.setChildFolderCount((folder.getChildFolderCountEx()).intValue());
		folderInfo.setTotalCount(folder.getTotalCountEx());
		folderInfo.setUri(formatFolderId(folder.getFolderId()));
		// A folder without a parent gets an empty parent URI, not null.
		folderInfo.setParentUri(folder.getParentFolderId() != null ? formatFolderId(folder.getParentFolderId()) : com.aspose.email.internal.core.StringFormatter.EMPTY);

		if (TypeConverter.isInstanceOf(folder, FolderType.class))
		{
			FolderType fdr = (FolderType)folder;
			// -1 marks an unread count the server did not report, so callers can tell it apart
			// from a real 0.
			folderInfo.setUnreadCount(fdr.getUnreadCountSpecified() ? fdr.getUnreadCount().intValue() : -1);
		}

		if (folder.getExtendedProperty() != null)
		{
			Object item;
			for (ExtendedPropertyType prop : folder.getExtendedProperty())
			{
				// Each extended property is resolved to a descriptor and parsed with
				// defaultEncoding before it is compared with the known properties.
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());
				item = parseValue(pd, prop.getItem(), defaultEncoding);

				// Both checks run for every property, and only ATTRIBUTE_HIDDEN and MESSAGE_SIZE
				// affect the result; other extended properties are parsed and ignored.
				if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					folderInfo.setHidden(IntParser.toBoolean(item));
				}
				if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_SIZE))
				{
					folderInfo.setSize((int) IntParser.toLong(item));
				}
			}
		}

		return folderInfo;
	}

	/** 
	 Gets the unified messaging configuration that is associated with the current user.
	 
	 @return The unified messaging configuration.
	*/	
	public UnifiedMessagingConfiguration getUMConfiguration() {
		// In this class the method makes no server call and always throws an ExchangeException
		// naming the current server version. The phone-call and time-zone methods below behave the
		// same way.
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Sends a request to the server to turn on the phone, dial a number, and turn off the phone.
	 
	 @param messageId The identifier of the message.
	 @param dialString Telephone number or a human-friendly Active Directory name to dial.
	 @return The call identifier.
	*/	
	public String playOnPhone(String messageId, String dialString) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Disconnects the phone call for a connected call context specified in the PlayOnPhone operation or other operation against the phone.
	 
	 @param callId The call ID returned by the PlayOnPhone operation.
	*/	
	public void disconnectPhoneCall(String callId) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Gets information about the call, including the status of the call, if available.
	 
	 @param callId The call ID returned by the PlayOnPhone operation.
	 @return The CallInformation type.
	*/	
	public CallInformation getCallInfo(String callId) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Returns the all names of the time zones from the Exchange client configuration.
	 
	 @return Returns the array of string with all time zone names in the client configuration.
	*/	
	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Returns the names of the time zones from the Exchange client configuration.
	 
	 @param timeZoneIds The time zone identifiers.
	 @return Returns the array of string with time zone names in the client configuration.
	*/	
	public String[] getServerTimeZoneIds(String... timeZoneIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Returns the names of the time zones from the Exchange client configuration.
	 
	 @param timeZoneIds The time zone identifiers.
	 @return Returns the array of string with time zone names in the client configuration.
	*/	
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks the messages as junk email or legitimate email.
	 
	 @param isJunk The value indicating whether email message must be marked as junk or not.
	 @param messageUriEn The messages identifiers to be marked as junk.
	 @return The list of new uris for all moved messages.
	*/	
	public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
		// Like the other markAsJunk overloads, this always throws an ExchangeException with the
		// server version and never contacts the server.
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks the messages as junk email or legitimate email.
	 
	 @param isJunk The value indicating whether email message must be marked as junk or not.
	 @param moveItem The value indicating whether email message must be moved to the junkemail folder (when marking as junk) or to the inbox folder (when marking as legitimate).
	 @param messageUriEn The messages identifiers to be marked as junk.
	 @return The list of new uris for all moved messages.
	*/	
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks the messages as junk email or legitimate email.
	 
	 @param isJunk The value indicating whether email message must be marked as junk or not.
	 @param messageUriEn The messages identifiers to be marked as junk.
	 @return The list of new uris for all moved messages.
	*/	
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks the messages as junk email or legitimate email.
	 
	 @param isJunk The value indicating whether email message must be marked as junk or not.
	 @param moveItem The value indicating whether email message must be moved to the junkemail folder (when marking as junk) or to the inbox folder (when marking as legitimate).
	 @param messageUriEn The messages identifiers to be marked as junk.
	 @return The list of new uris for all moved messages.
	*/	
	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks the messages as junk email or legitimate email.
	 
	 @param isJunk The value indicating whether email message must be marked as junk or not.
	 @param moveItem The value indicating whether email message must be moved to the junkemail folder (when marking as junk) or to the inbox folder (when marking as legitimate).
	 @param messageUriEn The messages identifiers to be marked as junk.
	 @param movedMessageIds The list of new uris for all moved messages.
	 @param failedMessageIds The identifiers of messages for which marking as junk is not succeeded.
	 @param errorMessages The error messages for messages for which marking as junk is not succeeded.
	*/	
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the root folders as read.
	*/	
	public void markAllItemsAsRead() {
		// Each markAllItemsAsRead and markAllItemsAsUnread overload in this class throws an
		// ExchangeException with the server version, whatever folder ids are passed.
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the root folders as Unread.
	*/	
	public void markAllItemsAsUnread() {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the specified folders as read.
	 
	 @param folderIds The folder URIs.
	*/	
	public void markAllItemsAsRead(String... folderIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the specified folders as Unread.
	 
	 @param folderIds The folder URIs.
	*/	
	public void markAllItemsAsUnread(String... folderIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the specified folders as read.
	 
	 @param folderIds The folder URIs.
	*/	
	public void markAllItemsAsRead(Iterable<String> folderIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}
	
	/** 
	 Marks all items in the specified folders as Unread.
	 
	 @param folderIds The folder URIs.
	*/	
	public void markAllItemsAsUnread(Iterable<String> folderIds) {
		throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
	}

    /**
     * Holds the subscription id returned by Subscribe. When it is non-null, resetSubscription
     * sends an Unsubscribe for it, and pollEvents passes it on every GetEvents request.
     */
    protected String exchangeUrl;
    /**
     * Holds the watermark returned by Subscribe; each new pollEvents run starts fetching events
     * from this value.
     */
    protected String mailboxAddress;

    TimeZoneDefinitionType timeZone;

    /**
     * Starts unsignaled. pollEvents waits on it for the check interval between polls, and
     * stopPolling sets it so a waiting poll wakes at once instead of sleeping out the interval.
     */
    protected ManualResetEvent syncLock = new ManualResetEvent(false);

    /**
     * Indexes of mailbox folders.
     */
    protected Dictionary<String, Integer> folderIndexes;

    /**
     * Built anew by each updateSubscription call and shared with the polling thread;
     * resetSubscription clears it after unsubscribing.
     */
    private ExchangeSoapClient requestContext;
    protected ThreadTask pollingTask;

    /**
     * Guards creation, cancellation and clearing of pollingTask and cancellationToken, so starting
     * and stopping the thread never overlap.
     */
    protected Object lock = new Object();

    /**
     * Subscribes to the Exchange events corresponding to the event filter.
     */
    public void updateSubscription() {
        resetSubscription();
        requestContext = buildRequestContext();

        // The mailbox folder URIs are looked up only when the index table does not exist yet. The
        // numbers assigned here must match the case labels in pollEvents, for example Inbox 6 and
        // Tasks 11. The casts expect toBaseFolderId to return FolderIdType for these URIs.
        if (folderIndexes == null) {
            // initialize folder indexes
            folderIndexes = new Dictionary<String, Integer>();
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            folderIndexes.addItem(((FolderIdType) toBaseFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }

        // Creates subscribe request

        SubscribeType request = createSubscribeRequest();
        // A null request means no folder has both a delegate and a nonzero filter. In that case
        // the method returns after the reset, with no subscription and no polling thread.
        if (request == null) {
            return;
        }
        SubscribeResponseType response = requestContext.subscribe(request);
        SubscribeResponseMessageType message =
            TypeConverter.asType(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);

        // Only the ERROR class throws; a warning response still stores the subscription and starts
        // polling.
        if (message.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] {TypeConverter.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()),
                response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        exchangeUrl = message.getSubscriptionId();
        mailboxAddress = message.getWatermark();

        // Start polling thread

        synchronized (lock) {
            // Clears the signal that stopPolling may have left set, so the new loop waits the full
            // interval before its first GetEvents call.
            syncLock.reset();
            // A fresh token source is needed because the previous one was cancelled by
            // stopPolling.
            cancellationToken = new CancellationTokenSource();
            pollingTask =
                new ThreadTask(new UnaryDelegate<Object>() {
                    @Override
                    public void handle(Object state) {
                        // The folder index table is handed to pollEvents as its state argument.
                        pollEvents(folderIndexes);
                    }
                }, 
                cancellationToken.getToken(), 
                cancellationToken.getToken().getWaitHandle(), 
                2);
            pollingTask.start();
        }
    }

    /**
     * Builds one pull-subscription request covering every folder that has a delegate and a nonzero
     * event filter. The filters are OR'ed into a single mask, so every subscribed folder receives
     * the union of event types. For example, an Inbox filter of 0x40 and a Calendar filter of 0x02
     * subscribe both folders to CREATED_EVENT and NEW_MAIL_EVENT.
     */
    private SubscribeType createSubscribeRequest() {

        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType> folderIdsList =
            new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType>();
        int filter = 0;

        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.CALENDAR);

            folderIdsList.addItem(rootFolder);
            filter |= getCalendarFolderEventFilter();
        }

        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.CONTACTS);

            folderIdsList.addItem(rootFolder);
            filter |= getContactsFolderEventFilter();
        }

        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);

            folderIdsList.addItem(rootFolder);
            filter |= getDeletedItemsFolderEventFilter();
        }

        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.DRAFTS);

            folderIdsList.addItem(rootFolder);
            filter |= getDraftsFolderEventFilter();
        }

        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.INBOX);

            folderIdsList.addItem(rootFolder);
            filter |= getInboxFolderEventFilter();
        }

        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIdsList.addItem(rootFolder);
            filter |= getJournalFolderEventFilter();
        }

        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folderIdsList.addItem(rootFolder);
            filter |= getNotesFolderEventFilter();
        }

        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIdsList.addItem(rootFolder);
            filter |= getOutboxFolderEventFilter();
        }

        // The root folder is subscribed under the MSGFOLDERROOT distinguished id; pollEvents
        // reports its events as index 1.
        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIdsList.addItem(rootFolder);
            filter |= getRootFolderEventFilter();
        }

        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIdsList.addItem(rootFolder);
            filter |= getSentItemsFolderEventFilter();
        }

        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
            rootFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folderIdsList.addItem(rootFolder);
            filter |= getTasksFolderEventFilter();
        }

        // Returning null lets updateSubscription skip the Subscribe call when nothing is watched.
        if (folderIdsList.size() == 0) {
            return null;
        }

        BaseFolderIdType[] folderIds = folderIdsList.toArray(new BaseFolderIdType[0]);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> eventsList =
            new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

        // Each filter bit selects one event type: 0x01 copied, 0x02 created, 0x04 deleted, 0x08
        // free/busy changed, 0x10 modified, 0x20 moved, 0x40 new mail. A mask of 0x12 therefore
        // asks for CREATED_EVENT and MODIFIED_EVENT, and bits above 0x40 are ignored.
        if ((filter & 0x01) == 0x01) {
            eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((filter & 0x02) == 0x02) {
            eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((filter & 0x04) == 0x04) {
            eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((filter & 0x08) == 0x08) {
            eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((filter & 0x10) == 0x10) {
            eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((filter & 0x20) == 0x20) {
            eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((filter & 0x40) == 0x40) {
            eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        NotificationEventTypeType[] eventTypes = eventsList.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType pullSubscriptionReqMsg = new PullSubscriptionRequestType();
        // Integer division drops the remainder, so 150000 gives 2 and 90000 gives 1. Any value
        // below 60000 gives 0, which the next check raises to the minimum of 1.
        pullSubscriptionReqMsg.setTimeout(getNotificationTimeout() / 60000);
        if (pullSubscriptionReqMsg.getTimeout() == 0) {
            pullSubscriptionReqMsg.setTimeout(1);
        }
        pullSubscriptionReqMsg.setFolderIds(folderIds);
        pullSubscriptionReqMsg.setEventTypes(eventTypes);

        SubscribeType request = new SubscribeType();
        request.setItem(pullSubscriptionReqMsg);

        return request;
    }

    /**
     * Stops the polling thread first so it no longer issues GetEvents for the subscription being
     * removed. The server is asked to unsubscribe only when a request context exists, but the
     * subscription id and context are cleared either way. An ERROR response throws before those
     * fields are cleared.
     */
    public void resetSubscription() {
        stopPolling();
        if (this.exchangeUrl != null) {
            UnsubscribeType unsubscribeReq = new UnsubscribeType();
            unsubscribeReq.setSubscriptionId(this.exchangeUrl);
            UnsubscribeResponseType responseUnsubscribe = null;

            if (requestContext != null) {
                responseUnsubscribe = requestContext.unsubscribe(unsubscribeReq);

                if (responseUnsubscribe.getResponseMessages().getItems().get(0).getResponseClass() ==
                    ResponseClassType.ERROR) {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                        new Object[] {TypeConverter.enumToString(responseUnsubscribe.getResponseMessages().getItems().get(0).getResponseCode()),
                        responseUnsubscribe.getResponseMessages().getItems().get(0).getMessageText()}));
                }
            }

            this.requestContext = null;

            this.exchangeUrl = null;
        }
    }

    /**
     * Stops polling thread
     */
    private void stopPolling() {
        synchronized (lock) {
            if (pollingTask != null) {
                cancellationToken.cancel();
                syncLock.set();

                pollingTask.abort();
                pollingTask = null;
            }
        }
    }

    /**
     * The poll loop runs while this is false, and pollEvents sets it to false each time it starts.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Polling thread.
     * 
     * @param state
     *            Folder indexes dictionary.
     */
    private void pollEvents(Object state) {
        Dictionary<String, Integer> folderIndexes = (Dictionary<String, Integer>) state;
        // The watermark is kept locally and advanced with each notification, so the next GetEvents
        // continues after the last event already seen.
        String waterMark = this.mailboxAddress;
        running.set(false);

        while (!running.get()) {
            // Returns either when the interval elapses or early when stopPolling signals syncLock.
            syncLock.waitOne(getNotificationsCheckInterval());
            if (cancellationToken.isCancelRequested()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> eventArgs =
                new Dictionary<Integer, ServerNotificationEventArgs>();
            GetEventsType request = new GetEventsType();
            request.setSubscriptionId(exchangeUrl);
            request.setWatermark(waterMark);
            GetEventsResponseType response = requestContext.getEvents(request);

            // An ERROR response throws out of pollEvents, which ends the polling loop for this
            // subscription.
            if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] {TypeConverter.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()),
                    DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
            }

            // The first response message arrives wrapped in a JAXBElement, and its value holds the
            // GetEvents notification list.
            GetEventsResponseMessageType message =
                (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

            for (int i = 0; i < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellationToken.isCancelRequested()) {
                    return;
                }

                int e = 0;
                JAXBElement notificationEvent = (JAXBElement) message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);

                // The local name of the event element, after this replacement, is parsed as an
                // EventTypes constant further down.
                String eventName = notificationEvent.getName().getLocalPart().replace(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));

                BaseNotificationEventType notification = (BaseNotificationEventType) notificationEvent.getValue();

                e |= 0;
                // The watermark advances for every notification, including kinds that produce no
                // callback.
                waterMark = notification.getWatermark();

                // Only object-change events carry a parent folder id and can reach a delegate;
                // other notifications only move the watermark forward.
                if (notification instanceof BaseObjectChangedEventType) {
                    e |= (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);

                    FolderIdType parentFolderId = ((BaseObjectChangedEventType) notification).getParentFolderId();

                    // A parent folder missing from the index table gets 0, and events with index 0
                    // are dropped.
                    int folderIndex =
                        folderIndexes.containsKey(parentFolderId.getId()) ?
                            (int) folderIndexes.get_Item(parentFolderId.getId()) : 0;
                    if (folderIndex != 0)
                    // process event from own mailbox
                    {
                        // Several events for one folder in the same batch merge into one
                        // ServerNotificationEventArgs with their bits OR'ed together. A created
                        // and a modified event in the Inbox therefore lead to a single Inbox
                        // callback carrying both bits.
                        if (eventArgs.containsKey(folderIndex))
                            eventArgs.get_Item(folderIndex).setEventTypes(eventArgs.get_Item(folderIndex).getEventTypes() | e);
                        else
                            eventArgs.addItem(folderIndex, new ServerNotificationEventArgs(folderIndex, e));
                    }
                }
            }

            // send server notification events

            for (int folderIndex : eventArgs.getKeys()) {
                if (cancellationToken.isCancelRequested()) {
                    return;
                }
                // Each index from the table built in updateSubscription selects one folder
                // delegate, and a delegate that is null at dispatch time is skipped.
                switch (folderIndex) {
                case 1:
                    if (RootFolderServerNotificationsDelegate != null) {
                        ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 2:
                    if (CalendarFolderServerNotificationsDelegate != null) {
                        ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 3:
                    if (ContactsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 4:
                    if (DeletedItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 5:
                    if (DraftsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 6:
                    if (InboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 7:
                    if (JournalFolderServerNotificationsDelegate != null) {
                        ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 8:
                    if (NotesFolderServerNotificationsDelegate != null) {
                        ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 9:
                    if (OutboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 10:
                    if (SentItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                case 11:
                    if (TasksFolderServerNotificationsDelegate != null) {
                        ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folderIndex));
                    }
                    break;
                }
            }

        }
    }

    /**
     * From and to must be non-null and non-empty, and null is checked before length so the empty
     * checks cannot fail on null. Subject and body are passed on unchecked.
     */
    public void send(String from, String to, String subject, String body)

    {
        if (from == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        if (to == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        if (from.length() == 0)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        if (to.length() == 0)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

        this.send(new MailMessage(from, to, subject, body));
    }

    public void send(MailMessage message)

    {
        // A plain send adds no extended properties, so it passes an empty list.
        sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> initializationProperties)

    {
        // Passes null as the last argument to sendWithProperties.
        this.sendWithProperties(message, initializationProperties, (String) null);
    }
}
