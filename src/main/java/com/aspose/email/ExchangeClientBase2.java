package com.aspose.email;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.common.NumberFormatter;
import com.aspose.email.internal.core.StringFormatter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.enums.EnumConverter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import java.io.InputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.globalization.CultureInfoHolder;
import com.aspose.email.internal.lang.BooleanExtensions;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.EnumNames;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import java.io.ByteArrayOutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.transform.FromBase64Transform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.internal.lang.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.internal.lookup.StringLookup;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.EventHandler;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class ExchangeClientBase2 extends EWSClient {
	ExchangeClientBase2(String exchangeUri, ICredentials credential, WebProxy proxy) {
		super(exchangeUri, credential, proxy);
	}

	protected abstract void cancelAppointmentById(ObjectIdentifier identifier, String folderUri, String message);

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

	private int requestOptions;

	/**
	 * Gets the options the client's requests are sent with (handed to each request's transport).
	 */
	public int getRequestOptions() {
		synchronized (syncRoot) {
			return requestOptions;
		}
	}

	/**
	 * Sets the options the client's requests are sent with.
	 */
	public void setRequestOptions(int value) {
		synchronized (syncRoot) {
			requestOptions = value;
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

	// The service client under the names the subclasses ask for it by: each builds a new request context.
	protected ExchangeSoapClient getServiceBinding() {
		return buildRequestContext();
	}

	protected ExchangeSoapClient getSoapClient() {
		return buildRequestContext();
	}

	protected ExchangeSoapClient getServiceClient() {
		return buildRequestContext();
	}

	protected ExchangeSoapClient getService() {
		return buildRequestContext();
	}

	// The helpers under the names the subclasses and converters call them by.
	protected ServerVersionInfo getServerVersionInfo() {
		return getServerVersion2();
	}

	// The days of the availability service's working periods (DayOfWeekType values, lower case), by index.
	private static final StringLookup dayOfWeekIndex = new StringLookup("day", "friday", "monday", "saturday", "sunday",
			"thursday", "tuesday", "wednesday", "weekday", "weekendday");

	// The lock of the client's state.
	protected final Object syncRoot = new Object();

	static int toMapiPropertyType(MapiPropertyTypeType propertyType) {
		return toMapiTypeCode(propertyType);
	}

	static MapiPropertyTypeType toMapiPropertyTypeType(int propertyType) {
		return toMapiPropertyType(propertyType);
	}

	protected Iterable<BasePathToElementType> toPathElementArray(NonEmptyArrayOfPathsToElementType paths) {
		return toPathList(paths);
	}

	static DateTime convertTimeZone(DateTime dateTime, TimeZoneDefinitionType timeZone) {
		return convertFromTimeZone(dateTime, timeZone == null ? null : timeZone.getId());
	}

	static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType field) {
		return toPathToUnindexedField(field);
	}

	static PathToUnindexedFieldType createBasePath(UnindexedFieldURIType field) {
		return toPathToUnindexedField(field);
	}

	static PathToUnindexedFieldType toUnindexedPath(UnindexedFieldURIType field) {
		return toPathToUnindexedField(field);
	}

	static PathToExtendedFieldType createPropertyPath(PropertyDescriptor descriptor) {
		return toPathToExtendedField(descriptor);
	}

	static PathToExtendedFieldType toExtendedPath(PropertyDescriptor descriptor) {
		return toPathToExtendedField(descriptor);
	}

	static BasePathToElementType[] buildPropertyPaths(Iterable<PropertyDescriptor> descriptors) {
		return toPathElementArray(descriptors);
	}

	static BasePathToElementType[] buildAdditionalProperties(Iterable<PropertyDescriptor> descriptors, Iterable<BasePathToElementType> paths) {
		return toPathElementArrayWithPaths(descriptors, paths);
	}

	static BasePathToElementType[] mergeAdditionalProperties(Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> additionalProperties, int reserved) {
		return mergePathElements(paths, additionalProperties, reserved);
	}

	protected Iterable<BasePathToElementType> toDescriptorList(NonEmptyArrayOfPathsToElementType paths) {
		return toPathList(paths);
	}

	static String toUri(ItemIdType itemId) {
		return formatItemId(itemId);
	}

	static String getItemUri(ItemIdType itemId) {
		return formatItemId(itemId);
	}

	static String toEwsId(ItemIdType itemId) {
		return formatItemId(itemId);
	}

	static String extractId(ItemIdType itemId) {
		return formatItemId(itemId);
	}

	static ItemIdType toItemId(String uniqueUri) {
		return parseItemId(uniqueUri);
	}

	static ItemIdType createItemId(String uniqueUri) {
		return parseItemId(uniqueUri);
	}

	protected BaseFolderIdType toFolderId(String folderUri) {
		return toBaseFolderId(folderUri);
	}

	protected BaseFolderIdType createFolderId(String folderUri) {
		return toBaseFolderId(folderUri);
	}

	protected BaseFolderIdType getFolderId(String folderUri) {
		return toBaseFolderId(folderUri);
	}

	protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder) {
		return toExchangeFolderInfo(folder);
	}

	static PropertyDescriptor getPropertyDescriptor(PathToExtendedFieldType path) {
		return toPropertyDescriptor(path);
	}

	static Object toPropertyValue(PropertyDescriptor descriptor, Object internalValue, String timeZone) {
		return parseValue(descriptor, internalValue, timeZone);
	}

	static Object getPropertyValue(PropertyDescriptor descriptor, Object internalValue, String timeZone) {
		return parseValue(descriptor, internalValue, timeZone);
	}

	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object internalValue) {
		return createExtendedProperty(descriptor, internalValue);
	}

	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object internalValue, String timeZone) {
		return buildExtendedProperty(descriptor, internalValue, timeZone);
	}

	// A server time (UTC) shown in the given time zone.
	static DateTime toTimeZone(DateTime dateTime, String timeZone) {
		return convertToTimeZone(dateTime, timeZone);
	}

	// A time in the given time zone, for the server.
	static DateTime convertTimeZone(DateTime dateTime, String timeZone) {
		return convertFromTimeZone(dateTime, timeZone);
	}

	// Properties in the ranges the server computes or does not transmit are left out of the extended properties.
	static boolean isSkippedPidTag(PidTagPropertyDescriptor descriptor) {
		return isNamedPropertyId(descriptor);
	}

	static boolean isIgnoredPidTag(PidTagPropertyDescriptor descriptor) {
		return isNamedPropertyId(descriptor);
	}

	static boolean isSkippedTag(PidTagPropertyDescriptor descriptor) {
		return isNamedPropertyId(descriptor);
	}

	protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String folderUri, int maxEntries, MailQuery query, boolean includeSubfolders) {
		return listItems(folderUri, maxEntries, query, includeSubfolders);
	}

	protected com.aspose.email.system.collections.generic.List<ItemType> findItemsPage(PageInfo pageInfo, String folderUri, MailQuery query) {
		return listItemsPagedInFolder(pageInfo, folderUri, query);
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

    private ItemType toItemType(MailMessage message, boolean sendRecepients, int itemType)
    {
        ItemType result = null;

        switch (itemType)
        {
            case 0:
                result = new ReplyToItemType();
                break;
            case 1:
                result = new ReplyAllToItemType();
                break;
            case 2:
                result = new MessageType();
                break;
            case 3:
                result = new ForwardItemType();
                break;
        }

        MemoryStream memoryStream = new MemoryStream();

        try
        {
            message.writeTo(memoryStream);
            result.setMimeContent(new MimeContentType());
            result.getMimeContent().setValue(IntParser.toBase64String(memoryStream.toArray()));
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }

        result.setItemClass(
                (message.attachments.size() == 1 && StringDecoder.decodeString(new byte[] {}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) &&
                        StringDecoder.decodeString(new byte[] {}).equals(message.attachments.get_Item(0).getName()) ? MapiMessage
                        .loadFromTnefStream(new MemoryStream(message.attachments.get_Item(0).getRawContent())) : MapiMessage.fromMailMessage(message))
                        .getMessageClass());

        MessageType messageType = (TypeConverter.tryCast(result, MessageType.class));
        if (messageType != null)
        {
            if (message.getFrom() != null && sendRecepients)
            {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());

                // sender defaults to the From address
                if (messageType.getSender() == null)
                {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }

            if (message.getTo() != null && message.getTo().size() > 0 && sendRecepients)
            {
                messageType.setToRecipients(new EmailAddressType[message.getTo().size()]);

                for (int i = 0; i < message.getTo().size(); i++)
                {
                    messageType.getToRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
                        messageType.getToRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipients(i).setItemId(tempItem);
                    }
                }
            }

            if (message.getCC() != null && message.getCC().size() > 0 && sendRecepients)
            {
                messageType.setCcRecipients(new EmailAddressType[message.getCC().size()]);

                for (int i = 0; i < message.getCC().size(); i++)
                {
                    messageType.getCcRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipients(i).setItemId(tempItem);
                    }
                }
            }

            if (message.getBcc() != null && message.getBcc().size() > 0 && sendRecepients)
            {
                messageType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);

                for (int i = 0; i < message.getBcc().size(); i++)
                {
                    messageType.getBccRecipients().add(new EmailAddressType());

                    if (StringFormatter.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
                    {
                        messageType.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipients(i).setRoutingType(
                                StringDecoder.decodeString(new byte[] {}));
                    }
                    else
                    {
                        messageType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType tempItem = new ItemIdType();
                        tempItem.setId(message.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipients(i).setItemId(tempItem);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List < com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType >
                extendedProperties = new com.aspose.email.system.collections.generic.List <
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType > ();

        for (String key : message.getHeaders().getAllKeys())
        {
            Object headerValue = message.getHeaders().getFirstValue(key);

            if (TypeConverter.isInstance(headerValue, String.class))
            {
                PathToExtendedFieldType extendedFieldType = new PathToExtendedFieldType();
                extendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extendedFieldType.setPropertyName(key);
                extendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType exType =
                        new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType();
                exType.setExtendedFieldURI(extendedFieldType);
                exType.setItem((String) headerValue);

                extendedProperties.addItem(exType);
            }
        }

        for (Object key : message.getPropertyValues().getKeys())
        {
            if (TypeConverter.isInstance(key, PropertyDescriptor.class))
            {
                PropertyDescriptor pd = (PropertyDescriptor) key;
                extendedProperties.addItem(createExtendedProperty(pd, message.getPropertyValues().get_Item(pd)));
            }
        }

        if (extendedProperties.size() > 0)
            result.setExtendedProperty(extendedProperties.toArray(
                    new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]));

        return result;
    }

    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (StringFormatter.areEqual(StringFormatter.trim(folderUri), StringFormatter.empty))
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folders.size() == 0)
            return;

        deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folders.size() == 0)
            return;

        StringCollection folderUris = new StringCollection();

        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            folderUris.addItem(((ExchangeFolderInfo) iterator.next()).getUri());

        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        if (folderUris.size() == 0)
            return;

        deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}));

        if (folderUris.size() == 0)
            return;

        DeleteFolderType deleteFolder = new DeleteFolderType();
        deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);

        for (int i = 0; i < folderUris.size(); i++)
            deleteFolder.getFolderIds().add(toBaseFolderId(folderUris.get_Item(i)));

        for (ResponseMessageType msg : buildRequestContext().deleteFolder(deleteFolder).getResponseMessages().getItems())
        {
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringFormatter.format(
                        StringDecoder.decodeString(new byte[] {}),
                        new Object[] {TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType folderId)
    {
        return StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] {TypeConverter.box(Integer.valueOf(folderId.getId().length())), folderId.getId(),
                folderId.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSize(String mailbox)
    {
        MailboxFolderInfo[] boxFolderInfoRef = new MailboxFolderInfo[] {null};
        long[] sizeMetaRef = new long[] {0};
        loadFolderInfo(mailbox, boxFolderInfoRef, sizeMetaRef);

        return sizeMetaRef[0];
    }

    public long getMailboxSizeEx(String folderUri)
    {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    public long getFolderSize(String folderUri)
    {
        if (folderUri == null)
        {
            folderUri = getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo node = getFolderInfo(folderUri);
        long total = node.getSize();
        Iterator iterator = listSubFolders(node.getUri()).iterator();
        while (iterator.hasNext())
        {
            total += getFolderSize(((ExchangeFolderInfo) iterator.next()).getUri());
        }
        return total;
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType emailAddress, String nameHint)
    {
        return toMailAddresses(emailAddress != null ? new EmailAddressType[] {emailAddress} : null, nameHint);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddreses, String nameHint)
    {
        MailAddressCollection addresses = new MailAddressCollection();

        if (emailAddreses == null || emailAddreses.length == 0)
        {
            if (nameHint != null)
                addresses.addMailAddress(new MailAddress(StringDecoder.decodeString(new byte[0]), nameHint, true));
            return addresses;
        }

        for (int i = 0; i < emailAddreses.length; i++)
            addresses.addMailAddress(new MailAddress(emailAddreses[i].getEmailAddress(), emailAddreses[i].getName(),
                    true));

        return addresses;
    }

    private MutableMessageInfo toItemInfo(ItemType item, Iterable<PropertyDescriptor> customProperties)
    {
        MutableMessageInfo result = new MutableMessageInfo();

        // internet headers first
        if (item.getInternetMessageHeaders() != null)
        {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
            {
                if (StringFormatter.compareEquals(
                        StringDecoder.decodeString(new byte[] {}),
                        header.getHeaderName(), EncodingUtils.getSupportedVersion()))
                    result.messageData.setSubject(header.getValue());
            }
        }

        if (StringFormatter.isNullOrEmpty(result.messageData.getSubject()))
            result.messageData.setSubject(item.getSubject());

        MessageType message = TypeConverter.tryCast(item, MessageType.class);
        PostItemType post = TypeConverter.tryCast(item, PostItemType.class);

        result.setUniqueUri(TypeConverter.isInstance(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        result.setTitle(item.getItemId().getChangeKey());

        result.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());

        result.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
        result.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime())
                : DateTime.MinValue.Clone());

        if (TypeConverter.isInstance(item, TaskType.class))
            result.setMessageInfoType(3);
        else if (TypeConverter.isInstance(item, CalendarItemType.class))
            result.setMessageInfoType(2);
        else if (TypeConverter.isInstance(item, MessageType.class))
            result.setMessageInfoType(1);
        else if (TypeConverter.isInstance(item, PostItemType.class))
            result.setMessageInfoType(4);
        else if (TypeConverter.isInstance(item, ContactItemType.class))
            result.setMessageInfoType(5);
        else
            result.setMessageInfoType(0);

        // Fill the message-level properties
        if (message != null)
        {
            if (message.getFrom() != null)
                result.messageData.setFrom(
                        new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));

            result.messageData.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
            result.messageData.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
            result.messageData.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null && message.getSender().getItem() != null)
            {
                result.messageData.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), (String) null)));
            }

            result.messageData.setDate(
                message.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeSent())
                            : DateTime.MinValue.Clone());
            result.setInternalDateTime(
                message.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeReceived())
                            : DateTime.MinValue.Clone());
            result.messageData.setMessageId(message.getInternetMessageId());
            result.setRead(message.isRead());
            result.setSubmitted(message.isSubmitted());
            result.setDraft(message.isDraft());
            result.setFromMe(message.isFromMe());
            result.setResend(message.isResend());
            result.setUnmodified(message.isUnmodified());
        }
        else if (post != null)
        {
            if (post.getFrom() != null && post.getFrom().getItem() != null)
                result.messageData.setFrom(
                        new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));

            result.messageData.setCc(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), post.getDisplayCc()));
            result.messageData.setTo(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), post.getDisplayTo()));

            result.messageData.setDate(DateTimeConverter.toDateTime((post.getDateTimeSent())));
            result.messageData.setMessageId(post.getInternetMessageId());

            result.setRead(post.isRead());
            result.setSubmitted(post.isSubmitted());
            result.setDraft(post.isDraft());
            result.setFromMe(post.isFromMe());
            result.setResend(post.isResend());
            result.setUnmodified(post.isUnmodified());
        }

        // Fill custom properties
        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
        {
            for (ExtendedPropertyType exProp : item.getExtendedProperty())
            {
                PropertyDescriptor descriptor = toPropertyDescriptor(exProp.getExtendedFieldURI());
                Object value = parseValue(descriptor, exProp.getItem(), defaultEncoding);
                result.getProperties().addItem(descriptor, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] attRef = new ExchangeAttachmentInfo[] {null};
                boolean hasAttachment = fillAttachmentInfo(attachment, attRef);
                ExchangeAttachmentInfo attMeta = attRef[0];

                if (hasAttachment)
                    result.getAttachments().addItem(attMeta);
            }
        }

        return result;
    }

    private static boolean fillAttachmentInfo(AttachmentType fileAttachment, ExchangeAttachmentInfo[] attachmentInfoRef)
    {
        if (fileAttachment == null)
        {
            attachmentInfoRef[0] = null;
            return false;
        }
        else
        {
            attachmentInfoRef[0] = new ExchangeAttachmentInfo();
            attachmentInfoRef[0].id = fileAttachment.getAttachmentId().getId();
            attachmentInfoRef[0].name = fileAttachment.getName();

            if (fileAttachment.getSizeSpecified())
                attachmentInfoRef[0].size = fileAttachment.getSize();

            return true;
        }
    }

    public int getExchangeType()
    {
        switch (toRequestServerVersion(getServerVersion2()).getVersion())
        {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
        }

        throw new AsposeException(StringDecoder.decodeString(new byte[] {}));
    }

    public int getServerVersion()
    {
        return getExchangeType();
    }

    public String getVersionInfo()
    {
        if (getServerVersion2() == null)
            getMailboxInfo();

        return formatVersion(getServerVersion2());
    }

//~--- methods ------------------------------------------------------------

private String formatVersion(ServerVersionInfo info) {
    String version = StringFormatter.Empty;

    if (info.getMajorVersionSpecified()) {
        if (info.getMinorVersionSpecified() == false) {
            version = IntConverter.format(info.getMajorVersion().intValue(), CultureInfo.getDefault());
        } else {
            if (info.getMajorBuildNumberSpecified() == false) {
                Object[] args = new Object[] {
                    TypeConverter.toObject(info.getMajorVersion()),
                    TypeConverter.toObject(info.getMinorVersion())
                };

                version = StringFormatter.format(StringDecoder.decode(new byte[]{}), args);
            } else {
                if (info.getMinorBuildNumberSpecified() == false) {
                    Object[] args = new Object[] {
                        TypeConverter.toObject(info.getMajorVersion()),
                        TypeConverter.toObject(info.getMinorVersion()),
                        TypeConverter.toObject(info.getMajorBuildNumber())
                    };

                    version = StringFormatter.format(StringDecoder.decode(new byte[]{}), args);
                } else {
                    Object[] args = new Object[] {
                        TypeConverter.toObject(info.getMajorVersion()),
                        TypeConverter.toObject(info.getMinorVersion()),
                        TypeConverter.toObject(info.getMajorBuildNumber()),
                        TypeConverter.toObject(info.getMinorBuildNumber())
                    };

                    version = StringFormatter.format(StringDecoder.decode(new byte[]{}), args);
                }
            }
        }
    }

    return version;
}

public void saveMessage(final String messageUri, OutputStream stream) {
    StreamCallbackHelper.invoke(new StreamCallback(stream) {
        @Override
        public void invoke(Stream stream) {
            ExchangeClientBase2.this.saveMessageInternal(messageUri, stream);
        }
    });
}

public void saveMessageInternal(String messageUri, Stream stream) {
    if (StringFormatter.isNullOrEmpty(messageUri)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    if (stream == null) {
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    MailMessage message = fetchMessage(messageUri);

    if (message != null) {
        message.writeTo(stream);
    }
}

public void saveMessage(String messageUri, String fileName) {
    if (StringFormatter.isNullOrEmpty(messageUri)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    if (StringFormatter.isNullOrEmpty(fileName)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    FileStream stream = new FileStream(fileName, 2, 2);

    try {
        saveMessageInternal(messageUri, stream);
    } finally {
        if (stream != null) {
            stream.dispose();
        }
    }
}

private ItemType[] loadItemsIdOnly(Iterable<ItemIdType> items) {
    return loadItems(items, DefaultShapeNamesType.ID_ONLY);
}

private ItemType[] loadItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shapeType) {
    if (ids == null) {
        return new ItemType[0];
    }

    com.aspose.email.system.collections.generic.List idsList = new com.aspose.email.system.collections.generic.List<>();

    for (ItemIdType id : ids) {
        id.setChangeKey(null);
        idsList.addItem(id);
    }

    if (idsList.size() == 0) {
        return new ItemType[0];
    }

    GetItemType request = new GetItemType();

    request.setItemIds((BaseItemIdType[]) idsList.toArray(new BaseItemIdType[0]));
    request.setItemShape(new ItemResponseShapeType());
    request.getItemShape().setBaseShape(shapeType);

    GetItemResponseType response = buildRequestContext().execute(request);
    com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List<>();
    TextBuilder errors = new TextBuilder();

    for (ItemInfoResponseMessageType i : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
        if (i.getResponseClass() == ResponseClassType.ERROR) {
            if (errors.getLength() > 0) {
                errors.appendLine();
            }

            Object[] args = new Object[2];

            args[0] = TypeConverter.toObject(i.getResponseCode());
            args[1] = i.getMessageText();
            errors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", args);
        } else {
            items.addItem(i.getItems().getItems()[0]);
        }
    }

    if (errors.getLength() > 0) {
        throw new ExchangeException(errors.toString());
    }

    return (ItemType[]) items.toArray(new ItemType[0]);
}

public void setReadFlag(String id) {
    setReadFlag(id, true);
}

public void setReadFlag(String id, boolean isRead) {
    if (StringFormatter.isNullOrEmpty(id)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    ItemIdType paramId = parseItemId(id);

    ItemType[] itemToUpdate = loadItemsIdOnly(Array.toGenericList(new ItemIdType[] {paramId}));
    ItemIdType itemId = itemToUpdate[0].getItemId();
    SetItemFieldType item = new SetItemFieldType();
    PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
    MessageType message = new MessageType();
    message.setRead(isRead);
    item.setItem1(message);
    fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
    item.setItem(fieldPath);

    
    ItemChangeType[] changes = new ItemChangeType[1]; 
    changes[0] = new ItemChangeType();
    changes[0].setUpdates(new ItemChangeDescriptionType[1]);
    changes[0].getUpdates().add(item);
    changes[0].setItem(new ItemIdType());
    changes[0].getItem().setId(itemId.getId());
    changes[0].getItem().setChangeKey(itemId.getChangeKey());

    UpdateItemType updateRequest = new UpdateItemType();

    updateRequest.setItemChanges(changes);
    updateRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
    updateRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

    UpdateItemResponseType response = buildRequestContext().execute(updateRequest);

    if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
        Object[] args = new Object[2];

        args[0] = TypeConverter.toObject(response.getResponseMessages().getItems().get(0).getResponseCode());
        args[1] = response.getResponseMessages().getItems().get(0).getMessageText();
        throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), args));
    }
}

public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public MailTips[] getMailTips(GetMailTipsOptions options) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void createUserConfiguration(UserConfiguration configuration) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void updateUserConfiguration(UserConfiguration configuration) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public UserConfiguration getUserConfiguration(UserConfigurationName name) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void deleteUserConfiguration(UserConfigurationName name) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void createInboxRule(InboxRule rule) {
    createInboxRule(rule, null);
}

public void createInboxRule(InboxRule rule, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void updateInboxRule(InboxRule rule) {
    updateInboxRule(rule, null);
}

public void updateInboxRule(InboxRule rule, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

protected EmailAddressType toEmailAddressType(MailAddress address) {
    EmailAddressType emailAddressType = new EmailAddressType();

    if (StringFormatter.isNullOrEmpty(address.getId().getEWSId())) {
        emailAddressType.setEmailAddress(address.getAddress());
        emailAddressType.setName(address.getDisplayName());
    } else {
        emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);

        ItemIdType ItemId = new ItemIdType();

        ItemId.setId(address.getId().getEWSId());
        emailAddressType.setItemId(ItemId);
    }

    return emailAddressType;
}

public void deleteInboxRule(String ruleId) {
    deleteInboxRule(ruleId, null);
}

public void deleteInboxRule(String ruleId, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public InboxRule[] getInboxRules() {
    return getInboxRules(null);
}

public InboxRule[] getInboxRules(String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeStreamedItem[] exportItems(String... ids) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String rootFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public ExchangeConversation[] findConversations(String parentFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void deleteConversationItems(String conversationId) {
    deleteConversationItems(conversationId, null);
}

public void deleteConversationItems(String conversationId, String mailboxEmailAddress) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void moveConversationItems(String conversationId, String destinationFolderId) {
    moveConversationItems(conversationId, null, destinationFolderId);
}

public void moveConversationItems(String conversationId, String mailboxEmailAddress, String destinationFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void copyConversationItems(String conversationId, String destinationFolderId) {
    copyConversationItems(conversationId, null, destinationFolderId);
}

public void copyConversationItems(String conversationId, String mailboxEmailAddress, String destinationFolderId) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public void setConversationReadState(String conversationId, boolean newReadState) {
    setConversationReadState(conversationId, null, newReadState);
}

public void setConversationReadState(String conversationId, String mailboxEmailAddress, boolean newReadState) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public String copyItem(String itemUri, String folderUri) {
    if (StringFormatter.isNullOrEmpty(itemUri)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    if (StringFormatter.isNullOrEmpty(folderUri)) {
        throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    ItemIdType itemIdType = new ItemIdType();

    itemIdType.setId(itemUri);

    ItemIdType[] itemIds = new ItemIdType[] {itemIdType};
    CopyItemType copyItem = new CopyItemType();

    copyItem.setItemIds(itemIds);
    copyItem.setToFolderId(new TargetFolderIdType());
    copyItem.getToFolderId().setItem(toBaseFolderId(folderUri));

    ExchangeSoapClient requestContext = buildRequestContext();
    List copyItemResponse = requestContext.execute(copyItem).getResponseMessages().getItems();
    MessageType copiedMessage = null;

    for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) copyItemResponse) {
        if ((responseMessage.getResponseClass() != ResponseClassType.ERROR) && (responseMessage.getItems() != null) && (responseMessage.getItems().getItems() != null) && (responseMessage.getItems().getItems().length >= 1)) {
            copiedMessage = TypeConverter.cast(responseMessage.getItems().getItems()[0], MessageType.class);
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    if (copiedMessage == null) {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    ItemIdType copiedItemId = copiedMessage.getItemId();

    return copiedItemId.getId();
}

public void emptyFolder(String folderId) {
    emptyFolder(folderId, 0);
}

public void emptyFolder(String folderId, int flags) {
    throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). " +
                                "The server version is {0}", new Object[] {getVersionInfo()}));
}

public Attachment fetchAttachment(String attachmentUri) {
    AttachmentCollection attachments = fetchAttachments(Array.toGenericList(
        new String[] {attachmentUri}), true);

    return attachments.size() > 0 ? attachments.get_Item(0) : null;
}

public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean loadContent) {
    if (attachmentUris == null) {
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    com.aspose.email.system.collections.generic.List listAttachmentIds = new com.aspose.email.system.collections.generic.List<>();

    for (String uri : attachmentUris) {
        RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();

        attachmentId.setId(uri);
        listAttachmentIds.addItem(attachmentId);
    }

    RequestAttachmentIdType[] requestAttachmentIds = (RequestAttachmentIdType[]) listAttachmentIds.toArray(new RequestAttachmentIdType[0]);

    if (requestAttachmentIds.length < 1) {
        return new AttachmentCollection();
    }

    return fetchAttachmentsByIds(requestAttachmentIds, loadContent);
}

protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] attachmentIds, boolean loadContent) {
    AttachmentCollection attachments = new AttachmentCollection();

    for (KeyValuePair kp : loadAttachments(attachmentIds, loadContent)) {
        attachments.addItem((Attachment) kp.getValue());
    }

    return attachments;
}

    private Dictionary<String, Attachment> loadAttachments(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos) {
        if (attachmentIds == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (attachmentIds.length < 1) {
            return new Dictionary<String, Attachment>();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();

        for (ResponseMessageType msg : response.getResponseMessages().getItems()) {
            if (msg.getResponseClass() == ResponseClassType.SUCCESS
                    && TypeConverter.isInstanceOf(msg, AttachmentInfoResponseMessageType.class)) {
                for (AttachmentType attachmentItem : ((AttachmentInfoResponseMessageType) msg).getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (attachmentItem != null) {
                        final String[] attachmentIdOut = new String[]{null};
                        Attachment att = createAttachment(attachmentItem, skipContactPhotos, attachmentIdOut);
                        String key = attachmentIdOut[0];

                        if (att != null && !result.containsKey(key)) {
                            result.addItem(key, att);
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment createAttachment(AttachmentType attachment, boolean skipContactPhotos, final String[] attachmentIdOut) {
        if (attachment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        attachmentIdOut[0] = null;

        MemoryStream contentStream = new MemoryStream();
        ContentType contentType = StringFormatter.isNullOrEmpty(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());

        if (TypeConverter.isInstanceOf(attachment, FileAttachmentType.class)) {
            FileAttachmentType fileAttachment = (FileAttachmentType) attachment;

            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhotos) {
                return null;
            }

            if (fileAttachment.getContent() != null) {
                contentStream = new MemoryStream(fileAttachment.getContent());
            }
        } else if (TypeConverter.isInstanceOf(attachment, ItemAttachmentType.class)) {
            ItemType item = ((ItemAttachmentType) attachment).getItem();

            if (item.getMimeContent() != null) {
                contentStream = new MemoryStream(IntParser.fromBase64(item.getMimeContent().getValue()));
            }

            if (TypeConverter.isInstanceOf(item, MessageType.class)) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));

                if (item.getMimeContent() != null && !StringFormatter.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringFormatter.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{StringFormatter.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        attachmentIdOut[0] = attachment.getAttachmentId().getId();
        return new Attachment(contentStream, contentType, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
    }

    public void loadContactPhotos(ContactPhoto... photos) {
        if (photos == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (photos.length == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto contactPhoto : photos) {
            RequestAttachmentIdType photoAttachment = new RequestAttachmentIdType();
            photoAttachment.setId(contactPhoto.getId().getEWSId());
            ids.addItem(photoAttachment);
        }

        RequestAttachmentIdType[] photoAttachments = ids.toArray(new RequestAttachmentIdType[0]);
        if (photoAttachments.length < 1) {
            return;
        }

        Dictionary<String, Attachment> atts = loadAttachments(photoAttachments, false);
        for (KeyValuePair<String, Attachment> att : atts) {
            for (ContactPhoto photo : photos) {
                if (StringFormatter.areEqual(att.getKey(), photo.getId().getEWSId())) {
                    photo.setPhotoData(((MemoryStream) att.getValue().getStream()).toArray());
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri) {
        setPublicFolderEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri) {
        setPublicFolderEnabled(folderUri, false);
    }

    private void setPublicFolderEnabled(String folderUri, boolean enabled) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        PathToExtendedFieldType extendedFieldPath1 = new PathToExtendedFieldType();
        extendedFieldPath1.setPropertyTag(StringDecoder.decode(new byte[]{}));
        extendedFieldPath1.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType pathSetter1 = new ExtendedPropertyType();
        pathSetter1.setExtendedFieldURI(extendedFieldPath1);
        pathSetter1.setItem(enabled ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        FolderType valueSetter1 = new FolderType();
        valueSetter1.setExtendedProperty(new ExtendedPropertyType[]{pathSetter1});
        SetFolderFieldType setter1 = new SetFolderFieldType();
        setter1.setItem(extendedFieldPath1);
        setter1.setItem1(valueSetter1);

        PathToExtendedFieldType extendedFieldPath2 = new PathToExtendedFieldType();
        extendedFieldPath2.setPropertyTag(StringDecoder.decode(new byte[]{}));
        extendedFieldPath2.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType pathSetter2 = new ExtendedPropertyType();
        pathSetter2.setExtendedFieldURI(extendedFieldPath2);
        pathSetter2.setItem(enabled ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        FolderType valueSetter2 = new FolderType();
        valueSetter2.setExtendedProperty(new ExtendedPropertyType[]{pathSetter2});
        SetFolderFieldType setter2 = new SetFolderFieldType();
        setter2.setItem(extendedFieldPath2);
        setter2.setItem1(valueSetter2);

        FolderChangeType folderChange = new FolderChangeType();
        folderChange.setItem(toBaseFolderId(folderUri));
        folderChange.setUpdates(new FolderChangeDescriptionType[]{setter2, setter1});
        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{folderChange});
        UpdateFolderResponseType response = buildRequestContext().updateFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    public ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringFormatter.isNullOrEmpty(folderUri)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        GetFolderType request;
        request = new GetFolderType();
        request.setFolderIds(new BaseFolderIdType[]{toBaseFolderId(folderUri)});
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildRequestContext().getFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        return toExchangeFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    public void impersonateUser(int type, String value) {
        ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());

        switch (type) {
            case 0:
                impersonation.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                impersonation.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                impersonation.getConnectingSID().setSID(value);
                break;
            case 3:
                impersonation.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }

        setImpersonation(impersonation);
    }

    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType) null);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegateSmtpAddress The SMTP address of the user being given delegate access.
     * @param permissionLevel The level of permissions that is granted to the user.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringFormatter.isNullOrEmpty(delegateSmtpAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegateUser The user being given delegate access.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        delegateAccess(users, mailbox);
    }

    /**
     * Creates the specified delegate access for the mailbox.
     *
     * @param delegates The users being given delegate access.
     * @param mailbox The mailbox to grant access to; must not be empty.
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegates, String mailbox) {
        if (delegates == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailbox)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (delegates.size() == 0) {
            return;
        }

        if (buildRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[0]));
        }

        AddDelegateType request = new AddDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUserType[delegates.size()]);
        for (int i = 0; i < delegates.size(); i++) {
            request.getDelegateUsers().add(toDelegateUser(delegates.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildRequestContext().addDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     * Lists the delegates.
     *
     * @param mailbox The mailbox whose delegates are listed; must not be empty.
     * @return The delegate list.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (StringFormatter.isNullOrEmpty(mailbox)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (buildRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[0]));
        }

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);

        if (!StringFormatter.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = buildRequestContext().getDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection list = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
            for (DelegateUserResponseMessageType responseMessage : response.getResponseMessagesArray()) {
                if (responseMessage.getDelegateUser() != null) {
                    list.addItem(toExchangeDelegateUser(responseMessage.getDelegateUser()));
                }
            }

            return list;
        }

        return list;
    }

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        if (value.getUserId() != null) {
            user.setUserInfo(toExchangeFolderUserInfo(value.getUserId()));
        }

        if (value.getDelegatePermissions() != null) {
            user.setFolderPermissions(fromDelegatePermissions(value.getDelegatePermissions()));
        }

        if (value.getReceiveCopiesOfMeetingMessagesSpecified() && value.getReceiveCopiesOfMeetingMessages()) {
            user.setOptions(user.getOptions() | 1);
        }

        if (value.getViewPrivateItemsSpecified() && value.getViewPrivateItems()) {
            user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

    private ExchangeDelegatePermissions fromDelegatePermissions(DelegatePermissionsType delegatePermissions) {
        if (delegatePermissions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {
            permissions.setCalendarFolderPermissionLevel(toPermissionLevel(delegatePermissions.getCalendarFolderPermissionLevel()));
        }
        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {
            permissions.setContactsFolderPermissionLevel(toPermissionLevel(delegatePermissions.getContactsFolderPermissionLevel()));
        }
        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {
            permissions.setInboxFolderPermissionLevel(toPermissionLevel(delegatePermissions.getInboxFolderPermissionLevel()));
        }
        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {
            permissions.setJournalFolderPermissionLevel(toPermissionLevel(delegatePermissions.getJournalFolderPermissionLevel()));
        }
        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {
            permissions.setNotesFolderPermissionLevel(toPermissionLevel(delegatePermissions.getNotesFolderPermissionLevel()));
        }
        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {
            permissions.setTasksFolderPermissionLevel(toPermissionLevel(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }

    private int toPermissionLevel(DelegateFolderPermissionLevelType type) {
        switch (type) {
            case NONE:
                return 0;
            case AUTHOR:
                return 2;
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.asString(type)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUserCollection = new ExchangeDelegateUserCollection();
        delegateUserCollection.addItem(delegateUser);

        updateDelegates(delegateUserCollection, mailboxAddress);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUserCollection, String mailboxAddress) {
        if (delegateUserCollection == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailboxAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (delegateUserCollection.size() == 0) {
            return;
        }


        if (buildRequestContext().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[0]));
        }

        UpdateDelegateType updateDelegate = new UpdateDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailboxAddress)) {
            updateDelegate.setMailbox(new EmailAddressType());
            updateDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }
        updateDelegate.setDelegateUsers(new DelegateUserType[delegateUserCollection.size()]);
        for (int i = 0; i < delegateUserCollection.size(); i++) {
            updateDelegate.getDelegateUsers().add(toDelegateUser(delegateUserCollection.get_Item(i)));
        }

        //send the request to the server
        UpdateDelegateResponseMessageType response = buildRequestContext().updateDelegate(updateDelegate);

        //check if an exception occurred
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), updateDelegate.getDelegateUsersArray());
    }

    /**
     * Builds an error message in case of updating one or more delegates failed.
     *
     * @param delegateResponses List of exchange responses
     * @param requests List of delegates that were sent to the server
     */
    private void checkDelegateResponses(DelegateUserResponseMessageType[] delegateResponses,
                                        DelegateUserType[] requests) {
        StringAccumulator message = new StringAccumulator();
        if (delegateResponses != null && delegateResponses.length > 0) {
            for (int i = 0; i < delegateResponses.length; i++) {
                DelegateUserResponseMessageType response = delegateResponses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType delegate = response.getDelegateUser();
                    if (delegate == null) {
                        // No delegate in the response: take it from the list of requests.
                        delegate = requests[i];
                    }

                    // Building the identifier of the delegate (depending on what data is included in the request)
                    String userIdentifier;
                    if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getPrimarySmtpAddress())) {
                        userIdentifier = delegate.getUserId().getPrimarySmtpAddress();
                    }
                    else if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getDisplayName())) {
                        userIdentifier = delegate.getUserId().getDisplayName();
                    }
                    else if (!StringFormatter.isNullOrEmpty(delegate.getUserId().getSID())) {
                        userIdentifier = delegate.getUserId().getSID();
                    }
                    else if (delegate.getUserId().getDistinguishedUserSpecified()) {
                        userIdentifier = delegate.getUserId().getDistinguishedUser().value();
                    }
                    else {
                        userIdentifier = StringFormatter.EMPTY;
                    }

                    message.appendLineFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{userIdentifier, TypeConverter.asString(Integer.valueOf(i))});
                    message.appendLineFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        if (message.getLength() > 0) {
            throw new ExchangeException(message.toString());
        }
    }

    /**
     * Converts the instance of the {@see ExchangeDelegateUser} class to the instance of the {@see DelegateUserType} to send to the Exchange.
     * @param user An instance of the delegate to convert.
     * @return An instance of the {@see DelegateUserType} which corresponds to the given instance of the {@see ExchangeDelegateUser} class.
     */
    private DelegateUserType toDelegateUser(ExchangeDelegateUser user) {
        DelegateUserType delegateUser = new DelegateUserType();

        delegateUser.setUserId(user.getUserInfo() == null ? null : toUserIdType(user.getUserInfo()));
        delegateUser.setDelegatePermissions(user.getFolderPermissions() == null ? null :
                toDelegatePermissions(user.getFolderPermissions()));
        delegateUser.setReceiveCopiesOfMeetingMessages((user.getOptions() & 0x1) == 0x1);
        delegateUser.setViewPrivateItems((user.getOptions() & 0x2) == 0x2);

        return delegateUser;
    }

    /**
     * Converts an instance of the {@see ExchangeDelegatePermissions} class to a corresponding instance of the {@see DelegatePermissionsType} class.
     * @param permissions An instance of the {@see ExchangeDelegatePermissions} class which is to be converted.
     * @return The {@see DelegatePermissionsType} which corresponds to the specified {@see ExchangeDelegatePermissions} instance.
     */
    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions) {
        if ((permissions.getCalendarFolderPermissionLevel() == -1) &&
                (permissions.getContactsFolderPermissionLevel() == -1) &&
                (permissions.getInboxFolderPermissionLevel() == -1) &&
                (permissions.getJournalFolderPermissionLevel() == -1) &&
                (permissions.getNotesFolderPermissionLevel() == -1) &&
                (permissions.getTasksFolderPermissionLevel() == -1)) {
            return null;
        }
        DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();

        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            delegatePermissions.setCalendarFolderPermissionLevel(
                    toPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1) {
            delegatePermissions.setContactsFolderPermissionLevel(
                    toPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1) {
            delegatePermissions.setInboxFolderPermissionLevel(
                    toPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1) {
            delegatePermissions.setJournalFolderPermissionLevel(
                    toPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1) {
            delegatePermissions.setNotesFolderPermissionLevel(
                    toPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1) {
            delegatePermissions.setTasksFolderPermissionLevel(
                    toPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }
        return delegatePermissions;
    }

    /**
     * Converts an integer value which specifies the level of delegate permissions to the {@see DelegateFolderPermissionLevelType}.
     * @param level The permission level
     * @return The {@see DelegateFolderPermissionLevelType} value which corresponds to the specified integer value.
     */
    private DelegateFolderPermissionLevelType toPermissionLevelType(int level) {
        switch (level) {
            case -1: // Nothing specified. Defaulting to 0.
            case 0:
                return DelegateFolderPermissionLevelType.NONE;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            default:
                throw new AsposeException(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.asString(Integer.valueOf(level))}));
        }
    }

    public void closeAccess(String delegateMailboxAddress, String mailboxAddress) {
        if (StringFormatter.isNullOrEmpty(delegateMailboxAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateMailboxAddress);

        this.closeAccess(userInfo, mailboxAddress);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailboxAddress) {
        if (userInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);

        this.closeAccess(delegateUser, mailboxAddress);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUserCollection = new ExchangeDelegateUserCollection();
        delegateUserCollection.addItem(delegateUser);

        this.closeAccess(delegateUserCollection, mailboxAddress);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUserCollection, String mailboxAddress) {
        if (delegateUserCollection == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(mailboxAddress)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (delegateUserCollection.size() == 0) {
            return;
        }


        if (buildRequestContext().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[0]));
        }

        RemoveDelegateType removeDelegate = new RemoveDelegateType();

        if (!StringFormatter.isNullOrEmpty(mailboxAddress)) {
            removeDelegate.setMailbox(new EmailAddressType());
            removeDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }

        removeDelegate.setUserIds(new UserIdType[delegateUserCollection.size()]);
        for (int i = 0; i < delegateUserCollection.size(); i++) {
            removeDelegate.getUserIds().add(toUserIdType(delegateUserCollection.get_Item(i).getUserInfo()));
        }

        //send the request to the server
        RemoveDelegateResponseMessageType response = buildRequestContext().removeDelegate(removeDelegate);

        //check if an exception occurred
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.asString(response.getResponseCode()), response.getMessageText()}));
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, String filePath, int backupOptions) {
        if (StringFormatter.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        //create a .pst file
        PersonalStorage pst = PersonalStorage.create(filePath, 0);

        try {
            backupFolders(folders, pst, backupOptions);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int backupOptions) {
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (folders.size() == 0) {
            return;
        }

        //copy each of the folders
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), pst, null, backupOptions);
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, OutputStream file, int backupOptions) {
        StreamCallbackHelper.invoke(new StreamCallback(file) {
            @Override
            public void invoke(Stream stream) {
                ExchangeClientBase2.this.backupFoldersToStream(folders, stream, backupOptions);
            }
        });
    }

    public void backupFoldersToStream(ExchangeFolderInfoCollection folders, Stream file, int backupOptions) {
        if (folders == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (file == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!file.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        //create a .pst file
        PersonalStorage pst = PersonalStorage.createWithVersion(file, 0);

        try {
            backupFolders(folders, pst, backupOptions);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage pst, FolderInfo pstFolder, int backupOptions) {
        if (folderInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        //create folders
        StringCollection paths4Create = new StringCollection();
        FolderInfo folder;
        if(pstFolder == null) {
            //find folder path
            paths4Create.addItem(folderInfo.getDisplayName());
            ExchangeFolderInfo parentFolder = folderInfo;
            String mbxRootUri = getMailboxInfo().getRootUri();
            while (!StringFormatter.isNullOrEmpty(parentFolder.getParentUri())) {
                String parentUri = parentFolder.getParentUri();
                parentFolder = getFolderInfo(parentFolder.getParentUri());
                if (StringFormatter.areEqual(mbxRootUri, parentFolder.getUri())) {
                    break;
                }
                if (StringFormatter.areEqual(parentFolder.getUri(), parentFolder.getParentUri())) {
                    break;
                }
                if (StringFormatter.areEqual(parentUri, parentFolder.getParentUri())) {
                    break;
                }

                paths4Create.addItem(parentFolder.getDisplayName());
            }

            //create folder path
            folder = pst.getRootFolder();
            for (int i = paths4Create.size() - 1; i >= 0; i--) {
                FolderInfo tmp = folder.getSubFolder(paths4Create.get_Item(i));
                if (tmp == null) {
                    tmp = folder.addSubFolder(paths4Create.get_Item(i));
                }
                folder = tmp;
            }
        }
        else {
            folder = pstFolder.getSubFolder(folderInfo.getDisplayName());
            if (folder == null) {
                folder = pstFolder.addSubFolder(folderInfo.getDisplayName());
            }
        }

        //copy messages
        int pageSize = 100;
        ExchangeMessagePageInfo exchangeMessageInfoPage = this.listMessagesByPage(folderInfo.getUri(), pageSize);
        while (true)
        {
            //copy messages
            if (exchangeMessageInfoPage.getItems() != null && exchangeMessageInfoPage.getItems().size() > 0)
            {
                Iterator messages = fetchMessagesByInfo(exchangeMessageInfoPage.getItems()).iterator();
                while (messages.hasNext()) {
                    folder.addMessage(MapiMessage.fromMailMessage((MailMessage) messages.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }

            //check next page
            if (exchangeMessageInfoPage.getLastPage())
            {
                break;
            }

            //get next page
            int nextPageOffset = exchangeMessageInfoPage.getPageOffset() + 1;
            exchangeMessageInfoPage = this.listMessagesByPage(folderInfo.getUri(), pageSize, nextPageOffset);

        }
        //copy sub folders
        if ((backupOptions & 0x1) == 0x1) {

            Iterator subFolders = listSubFolders(folderInfo.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), pst, folder, backupOptions);

            }
        }
    }

    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfoCollection subFolders =
                listSubFoldersByPath(parentFolderUri, folderName);
        folder[0] = subFolders.size() == 0 ? null : subFolders.get_Item(0);

        return subFolders.size() > 0;
    }

    public void restore(String fileName, int options) {
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores all folders in a  PST file to this account. The folder structure in the PST file is preserved.
     * If a folder does not exist in target account, it is created. If a folder already exists, messages from
     * target folder are kept intact and messages from source folder are appended to the target folder.
     * @param inputStream Input stream of the PST file that contains the data to be restored.
     * @param options Specifies the restore options.
     */
    public void restore(InputStream inputStream, int options) {
        restoreFromStream(Stream.fromJava(inputStream), options);
    }

    public void restoreFromStream(Stream pstStream, int options) {
        if (pstStream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!pstStream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    public void restore(PersonalStorage pst, int options) {
        if (pst == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            if (StringFormatter.equalsWithComparison(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
                continue;
            restoreFolderIntoUri(pst, folder, getMailboxInfo().getRootUri(), options);
        }

    }

    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores specified folders  to this account. If a folder does not exist in target account, it is created.
     * If a folder already exists, messages from target folder are kept intact and messages from source folder are
     * appended to the target folder.
     * @param inputStream Input stream of the PST file that contains the data to be restored.
     * @param folders The folders to be restored.
     * @param options Specifies the restore options.
     */
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int options) {
        PersonalStorage pst = PersonalStorage.open(Stream.fromJava(inputStream), false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0) return; // nothing to do
        for (ExchangeFolderInfo folder : folders)
            restoreFolderByPath(pst, folder, options);
    }

    private void restoreFolderByPath(PersonalStorage pst, ExchangeFolderInfo targetFolder, int options) {
        if (pst == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        StringCollection folderPath = new StringCollection();
        folderPath.addItem(targetFolder.getDisplayName());

        ExchangeFolderInfo currentInfo = targetFolder;
        String rootFolderUri = getMailboxInfo().getRootUri();
        while (!StringFormatter.isNullOrEmpty(currentInfo.getParentUri())) {
            currentInfo = getFolderInfo(currentInfo.getParentUri());
            if (StringFormatter.areEqual(rootFolderUri, currentInfo.getUri()))
                break;
            folderPath.addItem(currentInfo.getDisplayName());
        }

        FolderInfo currentFolder = pst.getRootFolder();

        for (int i = folderPath.size() - 1; i >= 0; i--) {
            currentFolder = currentFolder.getSubFolder(folderPath.get_Item(i));
            if (currentFolder == null)
                return;
        }

        restoreFolderContents(pst, currentFolder, targetFolder, options, false);
    }

    private void restoreFolderIntoUri(PersonalStorage pst,
                                      FolderInfo folder, String parentUri, int options) {

        if (pst == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folder == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo[] boxedFolder = new ExchangeFolderInfo[1];
        boolean folderExists = folderExists(parentUri, folder.getDisplayName(), boxedFolder);
        ExchangeFolderInfo targetFolder = boxedFolder[0];

        if (!folderExists) {
            createFolder(parentUri, folder.getDisplayName());
            boxedFolder[0] = targetFolder;
            folderExists(parentUri, folder.getDisplayName(), boxedFolder);
            targetFolder = boxedFolder[0];
        }
        restoreFolderContents(pst, folder, targetFolder, options, true);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo folder, ExchangeFolderInfo targetFolder,
                                       int options, boolean recurse) {
        if (pst == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folder == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        FolderInfoCollection subFolders = folder.getSubFolders();
        if ((options & 2/*StorageRestoreOptions.DeleteFolders*/) ==
                2/*StorageRestoreOptions.DeleteFolders*/)
            deleteMissingFolders(subFolders, listSubFolders(targetFolder.getUri()));

        if (recurse || (options & 1/*StorageRestoreOptions.Subfolders*/) ==
                1/*StorageRestoreOptions.Subfolders*/) {
            for (FolderInfo f : subFolders)
                restoreFolderIntoUri(pst, f, targetFolder.getUri(), options);
        }

        MessageInfoCollection emessages = folder.getContents();

        ExchangeMessageInfoCollection wmessages = listMessages(targetFolder.getUri());

        for (MessageInfo m : emessages) {
            boolean mExists = false;
            MapiMessage messageToExtract = pst.extractMessage(m);
            for (ExchangeMessageInfo wm : wmessages) {
                if (StringFormatter.areEqual(wm.getSubject(),
                        messageToExtract.getSubject()))
                    if ((DateTime.op_Equality(wm.getDateTime().toUniversalTime(), messageToExtract.getClientSubmitDateTime().toUniversalTime())) ||
                            DateTime.op_Equality(wm.getDateTime(), DateTime.MinValue)) {
                        mExists = true;
                        break;
                    }
            }

            // exchange does not have this message. Upload it.
            if (!mExists) {
                MailConversionOptions o = new MailConversionOptions();
                o.setConvertAsTnef(true);
                appendMessage(targetFolder.getUri(), messageToExtract.toMailMessage(o));
            }
        }

        if ((options & 4/*StorageRestoreOptions.DeleteMessages*/) ==
                4/*StorageRestoreOptions.DeleteMessages*/) {
            ExchangeMessageInfoCollection messagesToDelete = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo wm : wmessages) {
                boolean mExists = false;
                MapiMessage messageToExtract;

                for (MessageInfo m : emessages) {
                    messageToExtract = pst.extractMessage(m);
                    if (StringFormatter.areEqual(wm.getSubject(),
                            messageToExtract.getSubject()))
                        if ((DateTime.op_Equality(wm.getDateTime().toUniversalTime(), messageToExtract.getClientSubmitDateTime().toUniversalTime())) ||
                                DateTime.op_Equality(wm.getDateTime(), DateTime.MinValue)) {
                            mExists = true;
                            break;
                        }
                }
                if (!mExists) {
                    messagesToDelete.addItem(wm);
                }
            }
            deleteMessages(messagesToDelete);
        }
    }

    private void deleteMissingFolders(FolderInfoCollection sourceSubfolders, ExchangeFolderInfoCollection destSubfolders) {
        ExchangeFolderInfoCollection missingFolders = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo w : destSubfolders) {
            boolean wExistsInSubClient = false;
            for (FolderInfo f : sourceSubfolders)
                if (StringFormatter.areEqual(w.getDisplayName(), f.getDisplayName())) {
                    wExistsInSubClient = true;
                    break;
                }
            if (!wExistsInSubClient)
                missingFolders.addItem(w);
        }
        deleteFolders(missingFolders, true);
    }

    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (StringFormatter.isNullOrEmpty(user))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        StringCollection users = new StringCollection();
        users.addItem(user);
        ExchangeUserAvailabilityCollection result = checkUserAvailability(users, timeWindow);
        return result.get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow) {
        if (users == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (timeWindow == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (users.size() == 0)
            return new ExchangeUserAvailabilityCollection();

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();

        request.setMailboxDataArray(new MailboxData[users.size()]);

        for (int i = 0; i < users.size(); i++) {
            MailboxData mailboxData = new MailboxData();
            request.getMailboxDataArray().add(mailboxData);
            mailboxData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType availabilityResponse =
                buildRequestContext().getUserAvailability(request);

        if (availabilityResponse.getFreeBusyResponseArray() == null ||
                availabilityResponse.getFreeBusyResponseArray().size() < 1)
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        MessageBuilder errors = null;
        ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < availabilityResponse.getFreeBusyResponseArray().size(); i++) {

            FreeBusyResponseType freeBusyResponse =
                    availabilityResponse.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
            if (freeBusyResponse != null) {

                if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new MessageBuilder(StringDecoder.decode(new byte[]{}));
                    }
                    errors.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{EnumConverter.nameOf(freeBusyResponse.getResponseMessage().getResponseCode()),
                                    freeBusyResponse.getResponseMessage().getMessageText()});
                    continue;
                }
                FreeBusyView availabilityView = freeBusyResponse.getFreeBusyView();
                ExchangeUserAvailability userAvailability = buildUserAvailability(users.get_Item(i), availabilityView);
                result.addItem(userAvailability);
            }
        }
        if (errors != null)
            throw new ExchangeException(errors.toString());
        return result;
    }

    private ExchangeUserAvailability buildUserAvailability(String userName, FreeBusyView availabilityView) {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringFormatter.isNullOrEmpty(userName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (availabilityView == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        result.setUser(userName);

        if (availabilityView.getCalendarEventArray() != null) {
            for (CalendarEvent myItem :
                    availabilityView.getCalendarEventArray().getCalendarEvent()) {
                result.getCalendarAppointments().addItem(toCalendarEvent(myItem));
            }
        }
        if (availabilityView.getWorkingHours() != null) {
            SerializableTimeZone tz = availabilityView.getWorkingHours().getTimeZone();
            result.setStandardRule(new DateRule(tz.getStandardTime().getBias(),
                    tz.getStandardTime().getTime(),
                    tz.getStandardTime().getDayOrder(),
                    tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(),
                    tz.getStandardTime().getYear()));

            result.setDaylightRule(new DateRule(tz.getDaylightTime().getBias(),
                    tz.getDaylightTime().getTime(),
                    tz.getDaylightTime().getDayOrder(),
                    tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(),
                    tz.getDaylightTime().getYear()));

            result.setOffsetMinutes(tz.getBias());

            for (WorkingPeriod wp : availabilityView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan si = TimeSpan.fromMinutes(wp.getStartTimeInMinutes()).Clone();
                TimeSpan ei = TimeSpan.fromMinutes(wp.getEndTimeInMinutes()).Clone();

                for (DayOfWeekType n : wp.getDayOfWeek()) {
                    String dow = n.value();

                    switch (dayOfWeekIndex.indexOf(StringFormatter.normalize(dow))) {
                        case 0:
                            for (int i = 0; i <= 6; i++)
                                result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, si.Clone(), ei.Clone()));
                            break;

                        case 1:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5/*Friday*/, si.Clone(), ei.Clone()));
                            break;

                        case 2:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1 /*Monday*/, si.Clone(), ei.Clone()));
                            break;

                        case 3:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6/*Saturday*/, si.Clone(), ei.Clone()));
                            break;

                        case 4:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0/*Sunday*/, si.Clone(), ei.Clone()));
                            break;

                        case 5:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4/*Thursday*/, si.Clone(), ei.Clone()));
                            break;

                        case 6:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2/*Tuesday*/, si.Clone(), ei.Clone()));
                            break;

                        case 7:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3/*Wednesday*/, si.Clone(), ei.Clone()));
                            break;

                        case 8:
                            for (int i = 1; i < 6; i++)
                                result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, si.Clone(), ei.Clone()));
                            break;

                        case 9:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, si.Clone(), ei.Clone()));
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, si.Clone(), ei.Clone()));
                            break;
                    }
                }
            }
        }
        return result;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());

        result.getDuration().setStartDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()),
                1L/*DateTimeKind.Utc*/).toLocalTime().Clone());
        result.getDuration().setEndDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()),
                1L/*DateTimeKind.Utc*/).toLocalTime().Clone());

        result.setBusyType(toBusyTypeCode(calendarEvent.getBusyType()));

        if (calendarEvent.getCalendarEventDetails() != null) {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }
        return result;
    }

    private int toBusyTypeCode(LegacyFreeBusyType busyType) {
        switch (busyType) {
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case TENTATIVE:
                return 4;
            case OOF:
                return 3;
            case WORKING_ELSEWHERE:
                return 5;
            case BUSY:
                return 0;
            default:
                throw new AsposeException(StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumConverter.nameOf(busyType)}));
        }
    }

    private Duration toDuration(DateRange timeWindow) {
        Duration result = new Duration();
        result.setStartTime(DateTimeConverter.toXmlCalendar(timeWindow.getStartDateTime().toUniversalTime().Clone()));
        result.setEndTime(DateTimeConverter.toXmlCalendar(timeWindow.getEndDateTime().toUniversalTime().Clone()));
        return result;

    }

    public void markAllItems(boolean read, String... folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    private void sendReferencedMessage(SmartResponseType response, MailMessage message, ExchangeMessageInfo referenceToExistingMessage, String exceptionMessage)
    {
        message.isDraft(false);
        ExchangeSoapClient client = buildRequestContext();

        MutableMessageInfo messageInfo = TypeConverter.tryCast(referenceToExistingMessage, MutableMessageInfo.class);
        response.setReferenceItemId(new ItemIdType());
        response.getReferenceItemId().setId(messageInfo.getUniqueUri());
        response.getReferenceItemId().setChangeKey(messageInfo.getTitle());
        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());
        // a "Success" notification (1) requests both a delivery and a read receipt
        if (message.getDeliveryNotificationOptions() == 1)
        {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }

        // process custom headers
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String name : message.getHeaders().getAllKeys())
        {
            Object value = message.getHeaders().getFirstValue(name);
            // only headers with string values are passed on
            if (TypeConverter.isInstanceOf(value, String.class))
            {
                PathToExtendedFieldType extPath = new PathToExtendedFieldType();
                extPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extPath.setPropertyName(name);
                extPath.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType ext = new ExtendedPropertyType();
                ext.setExtendedFieldURI(extPath);
                ext.setValue((String) value);

                extendedProps.addItem(ext);
            }
        }

        if (extendedProps.size() > 0)
        {
            // headers are not set on replies and forwards
            if (!TypeConverter.isInstanceOf(response, ForwardItemType.class)
                && !TypeConverter.isInstanceOf(response, ReplyToItemType.class)
                && !TypeConverter.isInstanceOf(response, ReplyAllToItemType.class))
            {
                response.setExtendedProperty(extendedProps.toArray(new ExtendedPropertyType[0]));
            }
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[] { response });

        CreateItemResponseType cr = client.createItem(createItem);
        ItemInfoResponseMessageType r = (ItemInfoResponseMessageType) cr.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        ItemIdType itemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
            ArrayList attachments = new ArrayList();
            for (Attachment att : message.getAttachments())
            {
                FileAttachmentType at = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try
                {
                    att.writeContent(stream);
                    at.setContent(stream.toArray());
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
                at.setName(att.getName());
                at.setContentType(att.getContentType().getMediaType());
                attachments.addItem(at);
            }

            CreateAttachmentType createAtt = new CreateAttachmentType();
            createAtt.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAtt.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAtt.setParentItemId(r.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType attResp = client.createAttachment(createAtt);
            for (Object ta : attResp.getResponseMessages().getItems())
            {
                AttachmentInfoResponseMessageType tmp = (AttachmentInfoResponseMessageType) ta;
                if (tmp.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(tmp.getResponseCode()), tmp.getMessageText() }));
                }
            }
            // the last created attachment carries the updated id of the parent item
            List responseItems = attResp.getResponseMessages().getItems();
            List createdAttachments = ((AttachmentInfoResponseMessageType) responseItems.get(responseItems.size() - 1))
                .getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType at = (AttachmentType) createdAttachments.get(createdAttachments.size() - 1);
            itemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
            itemId.setId(at.getAttachmentId().getRootItemId());
        }
        else
        {
            itemId = r.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType savedItemsFolder = new DistinguishedFolderIdType();
        savedItemsFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType send = new SendItemType();
        send.setSavedItemFolderId(new TargetFolderIdType());
        send.getSavedItemFolderId().setItem(savedItemsFolder);
        send.setSaveItemToFolder(true);
        send.setItemIds(new BaseItemIdType[1]);
        send.getItemIds().add(itemId);

        SendItemResponseType sud = client.sendItem(send);
        ResponseMessageType sudr = sud.getResponseMessages().getItems().get(0);
        if (sudr.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { TypeConverter.toText(sudr.getResponseCode()), sudr.getMessageText() }));
        }
    }

    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        sendReferencedMessage(new ReplyToItemType(), message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        sendReferencedMessage(new ReplyAllToItemType(), message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ForwardItemType forward = new ForwardItemType();
        forward.setSubject(message.getSubject());
        forward.setToRecipients(new EmailAddressType[message.getTo().size()]);
        int i = 0;
        for (MailAddress address : message.getTo())
        {
            forward.getToRecipients().add(toEmailAddressType(address));
        }
        forward.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        i = 0;
        for (MailAddress address : message.getCC())
        {
            forward.getCcRecipients().add(toEmailAddressType(address));
        }
        forward.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        i = 0;
        for (MailAddress address : message.getBcc())
        {
            forward.getBccRecipients().add(toEmailAddressType(address));
        }
        forward.setFrom(new SingleRecipientType());
        forward.getFrom().setItem(toEmailAddressType(message.getFrom()));

        sendReferencedMessage(forward, message, referencedMessage, StringDecoder.decodeString(new byte[] {}));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
    {
        synchronized (customHeaders)
        {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> headers = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            for (KeyValuePair<String, String> de : customHeaders)
            {
                headers.addItem(de.Clone());
            }
            return headers;
        }
    }

    public void addHeader(String name, String value)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
            {
                customHeaders.removeItemByKey(name);
            }
            customHeaders.addItem(name, value);
        }
    }

    public void removeHeader(String name)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(name))
            {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringFormatter.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
            new Object[] { getVersionInfo() }));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder builder = new MapiMessageBuilder();

        // convert the logical calendar folder uri into the physical folder id
        FolderIdType folder = (FolderIdType) toBaseFolderId(getMailboxInfo().getCalendarUri());
        // get information about the sharing user
        EmailAddressType sharer = resolveCurrentUser();

        builder.setSenderName(recipient);
        builder.setAddress(new MailAddress(sharer.getEmailAddress(), sharer.getName(), true));
        builder.setFolderPath(getInboxBinaryProperty());
        builder.setMailboxName(convertId(folder.getId(), sharer.getEmailAddress()));
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser()
    {
        ResolveNamesType resolve = new ResolveNamesType();
        resolve.setReturnFullContactData(true);
        resolve.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        ExchangeSoapClient client = this.buildRequestContext();
        ResolveNamesResponseType result = client.resolveNames(resolve);
        ResolveNamesResponseMessageType r = (ResolveNamesResponseMessageType) result.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        if (r.getResolutionSet() == null || r.getResolutionSet().getResolution() == null
            || r.getResolutionSet().getResolution().size() < 1)
        {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }
        for (ResolutionType res : r.getResolutionSet().getResolution())
        {
            if (res.getMailbox() != null && res.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
            {
                return res.getMailbox();
            }
        }
        throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
    }

    private String getInboxBinaryProperty()
    {
        GetFolderType getFolder = new GetFolderType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolder.setFolderIds(new BaseFolderIdType[] { folderId });
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        // fetch a binary extended property of the inbox folder
        PathToExtendedFieldType property = new PathToExtendedFieldType();
        property.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        property.setPropertyType(MapiPropertyTypeType.BINARY);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { property });

        GetFolderResponseType folderResponse = buildRequestContext().getFolder(getFolder);
        FolderInfoResponseMessageType r = (FolderInfoResponseMessageType) folderResponse.getResponseMessages().getItems().get(0);
        if (r.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] { TypeConverter.toText(r.getResponseCode()), r.getMessageText() }));
        }
        ExtendedPropertyType extProp = r.getFolders().get(0).getExtendedProperty().get(0);
        return StringFormatter.replace(
            BitConverter.toString(IntParser.parseBytes(extProp.getItem().toString())),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[0]));
    }

    private String convertId(String id, String mailboxAddress)
    {
        final ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        final AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(mailboxAddress);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
        final ExchangeSoapClient client = buildRequestContext();
        final ConvertIdResponseMessageType convertIDResponseMessage =
                (ConvertIdResponseMessageType) client.convertId(request).getResponseMessages().getItems().get(0);
        if (convertIDResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(
                    StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{EnumNames.getName(convertIDResponseMessage.getResponseCode()
                            ), convertIDResponseMessage.getMessageText()}));
        }
        return ((AlternateIdType) convertIDResponseMessage.getAlternateId()).getId();
    }

    RestrictionType buildRestriction(MailQuery query)
    {
        final String errorMessage =
                StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{ImapKeywords.keyword8, ImapKeywords.keyword9});
        final RestrictionType result = new RestrictionType();

        XmlDocument xdoc = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try {
            final QueryWriter writer = QueryWriter.create(stream);
            writer.writeStartElement(ImapKeywords.keyword8);
            query.applyParameters(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0, 0);
            xdoc.load(stream);
            writer.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        final SearchExpressionType restrictionElement = buildSearchExpression(xdoc.selectSingleNode(errorMessage));

        result.setItem(restrictionElement);
        return result;
    }

    SearchExpressionType buildSearchExpression(FilterNode expression) {
        if (expression == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        SearchExpressionType result = null;
        if (expression.getAttributes() == null) {
            return result;
        }

        if (expression.getAttributes().getNamedItem(ImapKeywords.keyword5) != null) {
            final String searchCondition = expression.getAttributes().getNamedItem(ImapKeywords.keyword5).getValue();
            final com.aspose.email.system.collections.generic.List<SearchExpressionType> searchItems = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

            if (ImapKeywords.keyword6.equals(searchCondition)) {
                result = new AndType();
                Iterator iterator = expression.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    searchItems
                            .addItem(buildSearchExpression((FilterNode) iterator.next()));

                }
                ((AndType) (result)).setItems(searchItems.toArray(new SearchExpressionType[]{}));

            }

            if (ImapKeywords.keyword7.equals(searchCondition)) {
                result = new OrType();
                Iterator iterator = expression.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    searchItems
                            .addItem(buildSearchExpression((FilterNode) iterator.next()));

                }
                ((OrType) (result)).setItems(searchItems.toArray(new SearchExpressionType[]{}));
            }
        }
        else if (expression.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
            result = buildFilterComparison(expression);
            if (result == null) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
        }

        return result;
    }

    private SearchExpressionType buildFilterComparison(FilterNode filterNode) {
        if (filterNode == null) {
            throw new ArgumentNullException(
                    StringDecoder.decodeString(new byte[]{}));
        }

        if (filterNode.getAttributes() == null) {
            return null;
        }

        String field = StringExtensions.EMPTY, operator = StringExtensions.EMPTY, value = StringExtensions.EMPTY;
        boolean ignoreCase = true;

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword3) != null) {
            final boolean[] ignoreCaseRef = new boolean[]{ignoreCase};
            BooleanExtensions.tryParse(filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword3).getValue(), ignoreCaseRef);
            ignoreCase = ignoreCaseRef[0];
        }

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
            field = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword1).getValue();
        }

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword2) != null) {
            operator = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword2).getValue();
        }
        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword4) != null) {
            value = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword4).getValue();
        }

        if (StringExtensions.isNullOrEmpty(field) || StringExtensions.isNullOrEmpty(operator)) {
            return null;
        }

        switch (nameIndexMap.indexOf(field)) {
            case 12:
            case 13:
            case 15:
            case 14:
            case 18:
            case 16:
            case 19:
            case 17:
            case 11:
            case 10:
            case 21:
            case 20: {
                return buildTextExpression(field, operator, value, ignoreCase);
            }
            case 27:
            case 28:
            case 31:
            case 29:
            case 34:
            case 30:
            case 32:
            case 33: {
                return buildCalendarFlagExpression(field, operator, value);
            }
            case 36: {
                return buildItemSizeExpression(field, operator, value);
            }
            case 35: {
                return buildTaskStatusSearch(field, operator, value);
            }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                final DateTime desiredKindUtc = DateTime.parse(value
                                , CultureInfoHolder.getInvariantCulture())
                                .Clone();
                final int includeTime = value.length() > 12 ? 1 : 0;
                return buildDateFieldSearch(field, operator
                        , desiredKindUtc.Clone(), includeTime);
            }
            default: {
                if (StringExtensions.startsWith(field, ExtendedPropertiesComparisonField.fieldPrefix)) {
                    // The rest of the field name is an encoded property descriptor
                    String szEndIndex = StringExtensions
                            .replace(field, ExtendedPropertiesComparisonField.fieldPrefix,
                                    StringDecoder.decodeString(new byte[]{}));
                    String decodeScape = HtmlEncoder.decode(szEndIndex);
                    byte[] propertySerialize = Convert.fromBase64String(decodeScape);

                    String propertyXml = Encoding
                            .getUtf8().getString(propertySerialize);

                    PropertyDescriptor descriptor = PropertyDescriptor.parse(propertyXml);
                    PathToExtendedFieldType pathToProperty = toPathToExtendedField(
                            descriptor);

                    if (DateComparisonOperator.stringConstant14.equals(operator)) {
                        final ExistsType exists = new ExistsType();
                        exists.setItem(ObjectFactory.getFactoryPath(pathToProperty));

                        if (StringDecoder.decodeString(new byte[]{}).equals(value)) {
                            return exists;
                        }
                        final NotType not = new NotType();
                        not.setItem(exists);
                        return not;
                    }

                    switch (descriptor.getDataType()) {
                        case 30:
                        case 31: {
                            return buildStringSearch(pathToProperty, operator, value,
                                    ignoreCase);
                        }
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 20: {
                            return buildComparisonExpression(
                                    pathToProperty, operator, value);
                        }
                        case 11: {
                            return buildEqualityExpression(
                                    pathToProperty, operator, value);
                        }
                        case 64: {
                            final DateTime desiredKindUtc = DateTime.parse(value,
                                            CultureInfoHolder.getInvariantCulture())
                                            .Clone();

                            final int includeTime = value.length() > 12 ? 1 : 0;

                            return buildDateComparison(pathToProperty,
                                    operator, desiredKindUtc.Clone(), includeTime);
                        }
                        case 258: {
                            return buildEqualityOrNotExpression(
                                    pathToProperty, operator, value);
                        }
                        default: {
                            /*
                            Unknown data type
                            */
                            throw new AsposeNotSupportedException();
                        }
                    }
                }
                else {
                    throw new InvalidOperationException(
                            StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
                }
            }
        }
    }

    private SearchExpressionType buildItemSizeExpression(String field, String operator, String value) {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field)) {
            case 36: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                break;
            }
            default: {
                throw new InvalidOperationException(
                        StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }
        return buildComparisonExpression(path, operator, value);
    }

    private SearchExpressionType buildComparisonExpression(
            BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
        specValue.setItem(constant);
        IsEqualToType typedResult = null;

      switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                typedResult = expr;
                if (DateComparisonOperator.stringConstant6.equals(operator))
                {
                    return typedResult;
                }
                // fall through: This operator wraps inside a 'Not' statement

            }
            case 42:
            {
                if (typedResult == null)
                {
                    final IsEqualToType expr = new IsEqualToType();
                    expr.setItem(path);
                    expr.setFieldURIOrConstant(specValue);
                    typedResult = expr;
                    if (DateComparisonOperator.stringConstant6.equals(operator))
                    {
                        return typedResult;
                    }
                }
                // This operator wraps inside a 'Not' statement

                final NotType not = new NotType();
                not.getExistsOrExcludesOrIsEqualTo().add(typedResult);
                return not;

            }
            case 40:
            {
                final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 39:
            {
                final IsGreaterThanType expr = new IsGreaterThanType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 38:
            {
                final IsLessThanOrEqualToType expr = new IsLessThanOrEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 37:
            {
                final IsLessThanType expr = new IsLessThanType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;
            }
            default:
            {
                throw new AsposeNotSupportedException(
                        StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildCalendarFlagExpression(String field, String operator, String value)
    {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field))
        {
            case 27:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            }
            case 28:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            }
            case 29:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            }
            case 30:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            }
            case 31:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            }
            case 32:
            {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            }
            case 33:
            {
                path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            }
            case 34:
            {
                path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            }
            default:
            {
                throw new InvalidOperationException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));

            }
        }
        /*
        Since all other fields are of the same bool datatype.
        */
        return buildEqualityExpression(path, operator, value);
    }

    private SearchExpressionType buildEqualityExpression(BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringExtensions.equals(StringDecoder.decodeString(new byte[]{}), value
                , (short) 5)
                ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}));
        switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
                specValue.setItem(constant);
                expr.setFieldURIOrConstant(specValue);
                return expr;
            }
            default:
            {
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{operator}));

            }
        }
    }

    private SearchExpressionType buildEqualityOrNotExpression(BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
        specValue.setItem(constant);

        switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 42:
            {
                final IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(path);
                isEqualTo.setFieldURIOrConstant(specValue);
                final NotType not = new NotType();
                not.setItem(isEqualTo);
                return not;

            }
            default:
            {
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
            }
        }
    }

    private SearchExpressionType buildTextExpression(String field, String operator, String value, boolean ignoreCase) {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field)) {
            case 11: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            }
            case 10: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            }
            case 12: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            }
            case 13: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            }
            case 14: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            }
            case 15: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 16: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            }
            case 17: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 18: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            }
            case 19: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            }
            case 20: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            }
            case 21: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            }
            default: {
                throw new InvalidOperationException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }

        return buildStringSearch(path, operator, value, ignoreCase);
    }

    private SearchExpressionType buildStringSearch(BasePathToElementType field, String op_Str, String value, boolean ignoreCase) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);

        switch (nameIndexMap.indexOf(op_Str)) {
            case 41: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsExpressionType;
            }
            case 42: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            case 43: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                return containsExpressionType;
            }
            case 44: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            case 45: {
                constant.setValue(StringFormatter.empty);
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType
                        .setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsExpressionType;
            }
            case 46: {
                constant.setValue(StringFormatter.empty);
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType
                        .setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            default: {
                throw new NotSupportedException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
            }
        }
    }

    private SearchExpressionType buildDateFieldSearch(String field, String op_Str, DateTime value, int utcOffset) {
        PathToUnindexedFieldType fieldType = new PathToUnindexedFieldType();

        switch (nameIndexMap.indexOf(field)) {
            case 22: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
                break;
            }
            case 23: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
                break;
            }
            case 24: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
                break;
            }
            case 25: {
                fieldType.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
                break;
            }
            case 26: {
                fieldType.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
                break;
            }
        }

        return buildDateComparison(fieldType, op_Str, value.Clone(), utcOffset);
    }

    private SearchExpressionType buildDateComparison(BasePathToElementType field, String op_Str, DateTime value, int utcOffset) {
        SearchExpressionType searchExpressionType = null;

        switch (nameIndexMap.indexOf(op_Str)) {
            case 37: {
                ConstantValueType constant = new ConstantValueType();
                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }
                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsLessThanType isLessThanType = new IsLessThanType();
                isLessThanType.setItem(field);
                isLessThanType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isLessThanType;
                return searchExpressionType;
            }
            case 38: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isLessThanOrEqualToType;
                return searchExpressionType;
            }
            case 39: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
                isGreaterThanType.setItem(field);
                isGreaterThanType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isGreaterThanType;
                return searchExpressionType;
            }
            case 40: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isGreaterThanOrEqualToType;
                return searchExpressionType;
            }
            case 41:
            case 42: {
                ConstantValueType lowerBoundConstant = new ConstantValueType();

                if (utcOffset == 0) {
                    lowerBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    lowerBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant_lb = new FieldURIOrConstantType();
                fieldURIOrConstant_lb.setConstant(lowerBoundConstant);

                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant_lb);

                ConstantValueType upperBoundConstant = new ConstantValueType();

                if (utcOffset == 0) {
                    upperBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    upperBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant_ub = new FieldURIOrConstantType();
                fieldURIOrConstant_ub.setConstant(upperBoundConstant);

                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant_ub);

                AndType andType = new AndType();
                andType.getExistsOrExcludesOrIsEqualTo().add(isGreaterThanOrEqualToType);
                andType.getExistsOrExcludesOrIsEqualTo().add(isLessThanOrEqualToType);

                searchExpressionType = andType;

                // Any operator other than equality negates the range
                if (DateComparisonOperator.equalOperator.equals(op_Str))
                    ; else {
                    NotType notType = new NotType();
                    notType.getExistsOrExcludesOrIsEqualTo().add(searchExpressionType);
                    searchExpressionType = notType;
                }

                return searchExpressionType;
            }
            default: {
                throw new NotSupportedException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
            }
        }

    }

    private SearchExpressionType buildTaskStatusSearch(String field, String op_Str, String value) {
        PathToUnindexedFieldType fieldType = new PathToUnindexedFieldType();
        ConstantValueType constant = new ConstantValueType();
        FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();

        switch (nameIndexMap.indexOf(field)) {
            case 35: {
                fieldType.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType status = TaskConverter.taskStatusFromCode((
                        int) com.aspose.email.system.Enum
                        .parse(ExchangeTaskStatus.class, value));
                constant.setValue(StringDecoder.decodeString(new byte[]{}) + status.ordinal());
                fieldURIOrConstant.setItem(constant);

                switch (nameIndexMap.indexOf(op_Str)) {
                    case 41: {
                        IsEqualToType isEqualToType = new IsEqualToType();
                        isEqualToType.setItem(fieldType);
                        isEqualToType.setFieldURIOrConstant(fieldURIOrConstant);
                        return isEqualToType;
                    }
                    case 42: {
                        IsEqualToType isEqualToType = new IsEqualToType();
                        isEqualToType.setItem(fieldType);
                        isEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                        NotType notType = new NotType();
                        notType.setItem(isEqualToType);
                        return notType;
                    }
                    default: {
                        throw new NotSupportedException(StringFormatter
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
                    }
                }
            }
            default: {
                throw new InvalidOperationException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }
    }

    /**
     * Resolves a folder identifier, falling back to the current calendar folder
     * and then to the default calendar.
     */
    protected BaseFolderIdType resolveFolderId(String folder) {
        if (!StringFormatter.isNullOrEmpty(folder))
            return toBaseFolderId(folder);

        if (!StringFormatter.isNullOrEmpty(currentCalendarFolderUri))
            return toBaseFolderId(currentCalendarFolderUri);

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CALENDAR);
        return folderId;
    }

    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    public ExchangeMessageInfoCollection listMessages(String folder) {
        return listMessages(folder, 0);
    }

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
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		Iterator<String> uriIterator = itemUris.iterator();
		com.aspose.email.system.collections.generic.List<ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<>();

		while (uriIterator.hasNext())
		{
			String itemUri = uriIterator.next();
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

		request.setItemIds(itemIds.toArray(new ItemIdType[0]));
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
			ResponseMessageType response = deleteResponse.getResponseMessages().getItems().get(i);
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else if (messages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			com.aspose.email.system.collections.generic.List<ItemType> batch = new com.aspose.email.system.collections.generic.List<>();
			com.aspose.email.system.collections.generic.List<MailMessage> batchMessages = new com.aspose.email.system.collections.generic.List<>();
			com.aspose.email.system.collections.generic.List<MailMessage> outgoingMessages = new com.aspose.email.system.collections.generic.List<>();
			Iterator<MailMessage> messageIterator = messages.iterator();

			while (messageIterator.hasNext())
			{
				MailMessage message = messageIterator.next();
				outgoingMessages.add(message);
			}

			com.aspose.email.system.collections.generic.List<String> savedItemIds = new com.aspose.email.system.collections.generic.List<>();
			int batchLimit = 1000;

			for (int i = 0; i < outgoingMessages.size(); ++i)
			{
				batchMessages.addItem(outgoingMessages.get_Item(i));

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
						MailMessage msg = batchIterator.next();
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
						String deliveryTimeUtcStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
						extendPropsList.addItem(this.createExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeUtcStr));
						item.setExtendedProperty(extendPropsList.toArray(new ExtendedPropertyType[0]));
						batch.addItem(item);
						createRequest.getItems().setItems(batch.toArray(new ItemType[0]));
					}

					CreateItemResponseType createResponse = this.buildRequestContext().createItem(createRequest);
					StringAccumulator errors = new StringAccumulator();
					Iterator<ItemInfoResponseMessageType> responseIterator = ((List)createResponse.getResponseMessages().getItems()).iterator();

					while (responseIterator.hasNext())
					{
						ItemInfoResponseMessageType response = responseIterator.next();

						if (response.getResponseClass() == ResponseClassType.SUCCESS)
						{
							savedItemIds.addItem(response.getItems().getItems()[0].getItemId().getId());
						}
						else
						{
							errors.appendFormat(StringExtensions.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[]{}) }), new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() });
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

			return savedItemIds.toArray(new String[0]);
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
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
		String deliveryTimeUtcStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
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
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			folderUriOrDistinguishedName = StringExtensions.replace(folderUriOrDistinguishedName, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
			if (StringExtensions.equals(StringExtensions.trim(folderUriOrDistinguishedName), StringDecoder.decode(new byte[]{})))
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
					throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
				}
				else
				{
					int[] parsedLength = new int[] { 0 };
					boolean parseFailed = !IntConverter.tryParse(StringExtensions.substring(folderUriOrDistinguishedName, 0, separatorPos), parsedLength);
					int idLength = parsedLength[0];
					if (parseFailed)
					{
						throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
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
		return folderId != null && !StringExtensions.isNullOrEmpty(folderId.getId()) ? StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.box(Integer.valueOf(folderId.getId().length())), folderId.getId(), folderId.getChangeKey() }) : null;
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (folderPermissions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringExtensions.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return this.createFolder(this.getMailboxInfo().getRootUri(), folderName, (ExchangeFolderPermissionCollection)null, this.folderTypeToFolderClass(folderType));
		}
	}

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolderInParent(toBaseFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolderInParent(toBaseFolderId(parentFolderUri), name, permissions, folderClass);
    }

    ExchangeFolderInfo createFolderInParent(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (parentFolderId == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ExchangeFolderInfo result = null;
        ExchangeFolderInfoCollection subfolders = null;
        String rootFolderName = name;
        String folderNameToBeFirst = null;

        int index = StringFormatter.indexOf(name, encodedDefault);

        if (getUseSlashAsFolderSeparator() && index > -1)
        {
            rootFolderName = StringFormatter.substring(name, 0, index);
        }

        if (getUseSlashAsFolderSeparator() && index > -1)
        {
            folderNameToBeFirst = StringFormatter.substring(name, index + 1);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));


        if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(folderNameToBeFirst))
        {
            subfolders = findSubFolders(parentFolderId, rootFolderName);
            result = subfolders.size() == 0 ? null : subfolders.get_Item(0);
        }

        if (result == null)
        {
            FolderType folder = new FolderType();
            folder.setExtendedProperty(extendedProperties.size() > 0 ? extendedProperties.toArray(new ExtendedPropertyType[0]) : null);
            folder.setDisplayName(rootFolderName);

            if (!StringFormatter.isNullOrEmpty(folderClass))
            {
                folder.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0)
            {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int j = 0; j < permissions.size(); j++)
                {
                    folder.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(j)));
                }
            }

            TargetFolderIdType targetFolderId = new TargetFolderIdType();
            targetFolderId.setItem(parentFolderId);

            CreateFolderType request = new CreateFolderType();
            request.setFolders(new FolderType[]{folder});
            request.setParentFolderId(targetFolderId);

            ExchangeSoapClient context = buildRequestContext();

            CreateFolderResponseType response = context.createFolder(request);

            if ((context.getRequestServerVersion() == null || context.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007 ) &&
                (response.getResponseMessages() == null
                    || response.getResponseMessages().getItems() == null
                    || response.getResponseMessages().getItems().size() < 1
                    || response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
                && getServerVersion2() != null &&
                    (getServerVersion2().getMajorVersionSpecified())
                   && (getServerVersion2().getMajorVersion().intValue() > 8 || (getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)))
            {
                // Exchange 2007 requests that failed against a server newer than 8.0 are sent once more
                response = context.createFolder(request);
            }

            for (FolderInfoResponseMessageType responseMessage: (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
            {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new AsposeInvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                if ((responseMessage.getFolders() != null) && (responseMessage.getFolders().size() > 0))
                {
                    result = toExchangeFolderInfo(responseMessage.getFolders().get(0));
                }
            }
        }

        if (result != null)
        {
            // With slash-separated paths the rest of the path is created beneath the first folder
            if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(folderNameToBeFirst))
                return createFolderInParent(toBaseFolderId(result.getUri()), folderNameToBeFirst, permissions, folderClass);
            else
            {
                return result;
            }
        }
        else
        {
            throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Deletes a message from the server.
     *
     * @param messageUri The URI of the message on the server.
     */
    @Deprecated
    public void deleteMessage(String messageUri)
    {
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes a message from the server.
     *
     * @param messageUri The URI of the message on the server.
     * @param deletePermanently <code>true</code> to delete the message permanently,
     * <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessage(String messageUri, boolean deletePermanently)
    {
        if (StringFormatter.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
        list.addItem(messageUri);

        deleteItems(list, deletePermanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes messages from the server.
     *
     * @param messages The collection of deleted messages info.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages)
    {
        deleteMessages(messages, false);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messages The collection of deleted messages info.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages, boolean deletePermanently)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext())
        {
            ExchangeMessageInfo info = (ExchangeMessageInfo) iterator.next();
            list.addItem(info.getUniqueUri());
        }

        this.deleteItems(list, deletePermanently ? DeletionOptions.getDeletePermanently(): DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris)
    {
        deleteMessages(messageUris, false);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently)
    {
        String[] array = new String[messageUris.size()];
        messageUris.copyTo(array, 0);

        DeletionOptions options = deletePermanently ? DeletionOptions.getDeletePermanently(): DeletionOptions.getMoveToDeletedItems();

        this.deleteItems(Array.toGenericList(array), options);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     * @param notyficationType The notification type for calendar items.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently, int notyficationType)
    {
        CalendarDeletionOptions options = new CalendarDeletionOptions();
        options.setNotyficationType(notyficationType);
        options.setType(deletePermanently ? 0x02 : 0x01);

        String[] array = new String[messageUris.size()];
        messageUris.copyTo(array, 0);
        deleteItems(Array.toGenericList(array), options);
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType properyPath)
    {
        int type = ExchangeClientBase2.toMapiPropertyType(properyPath.getPropertyType());
        PropertyDescriptor result = null;
        if (properyPath.getPropertyIdSpecified())
        {
            result = new PidLidPropertyDescriptor(properyPath.getPropertyId().intValue(),
                    type,
                    properyPath.getDistinguishedPropertySetIdSpecified() ? ExchangeClientBase2.toPropertySet(properyPath.getDistinguishedPropertySetId()) : new GuidGenerator(properyPath.getPropertySetId()).copy());
        }
        else if (!StringFormatter.isNullOrEmpty(properyPath.getPropertyName()))
        {
            result = new PidNamePropertyDescriptor(properyPath.getPropertyName(),
                    type,
                    properyPath.getDistinguishedPropertySetIdSpecified() ? ExchangeClientBase2.toPropertySet(properyPath.getDistinguishedPropertySetId()) : new GuidGenerator(properyPath.getPropertySetId()).copy());
        }
        else
        {
            int propertyId = IntConverter.parse(StringFormatter.replace(StringFormatter.toUpper(properyPath.getPropertyTag()), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0])), 0x0203);
            result = new PidTagPropertyDescriptor(propertyId, type);
        }
        return knownProperties.findOrGetCurrent(result);
    }

    static GuidGenerator toPropertySet(DistinguishedPropertySetType distinguishedPropertySetId)
    {
        switch (distinguishedPropertySetId)
        {
        case ADDRESS:
            return KnownPropertySets.ADDRESS;
        case APPOINTMENT:
            return KnownPropertySets.APPOINTMENT;
        case CALENDAR_ASSISTANT:
            return KnownPropertySets.CALENDAR_ASSISTANT;
        case COMMON:
            return KnownPropertySets.COMMON;
        case INTERNET_HEADERS:
            return KnownPropertySets.INTERNET_HEADERS;
        case MEETING:
            return KnownPropertySets.MEETING;
        case PUBLIC_STRINGS:
            return KnownPropertySets.PUBLIC_STRINGS;
        case SHARING:
            return KnownPropertySets.SHARING;
        case TASK:
            return KnownPropertySets.TASK;
        case UNIFIED_MESSAGING:
            return KnownPropertySets.UNIFIED_MESSAGING;

        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.enumToString(distinguishedPropertySetId));
        }
    }

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor propertyDescriptor)
    {
        PathToExtendedFieldType fields = new PathToExtendedFieldType();

        fields.setPropertyType(toMapiPropertyTypeType(propertyDescriptor.getDataType()));

        if (TypeConverter.isInstanceOf(propertyDescriptor, PidLidPropertyDescriptor.class))
        {
            PidLidPropertyDescriptor pidLidDescriptor = (PidLidPropertyDescriptor)propertyDescriptor;
            fields.setPropertyId((int) pidLidDescriptor.getLongId());
            fields.setPropertySetId(pidLidDescriptor.getInternalPropertySet().toString(StringDecoder.decodeString(new byte[]{})));
         }
        else if (TypeConverter.isInstanceOf(propertyDescriptor, PidNamePropertyDescriptor.class))
        {
            PidNamePropertyDescriptor pidLidDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
            fields.setPropertyName(pidLidDescriptor.getName());
            fields.setPropertySetId(pidLidDescriptor.getInternalPropertySet().toString(StringDecoder.decodeString(new byte[]{})));
        }
        else if (TypeConverter.isInstanceOf(propertyDescriptor, PidTagPropertyDescriptor.class))
        {
            PidTagPropertyDescriptor pidTagDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;
            fields.setPropertyTag(StringFormatter.concat(new String[]{ StringDecoder.decodeString(new byte[]{}), IntConverter.format(pidTagDescriptor.getId(), StringDecoder.decodeString(new byte[]{}))}));
        }
        else
        {
            throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.asString(propertyDescriptor));
        }

        return fields;
    }

    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType propertyTag)
    {
        PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
        unindexedField.setFieldURI(propertyTag);
        return unindexedField;
    }

    static Object parseValue(PropertyDescriptor descriptor, Object internalValue, String timeZone) {
        try {
            CultureInfo cultureInfo = CultureInfo.getCurrent();
            String simpleInternalValue = TypeConverter.asType(internalValue, String.class);

            NonEmptyArrayOfPropertyValuesType arrayInternalValue =
                    TypeConverter.asType(internalValue, NonEmptyArrayOfPropertyValuesType.class);

            String[] items = null;
            if (arrayInternalValue != null)
                items = arrayInternalValue.getItems() == null ? new String[0]
                        : arrayInternalValue.getItems().toArray(new String[0]);

            // Map string values to integers where a resolver is registered for the property
            if (resolvers.containsKey(descriptor)) {
                if (simpleInternalValue != null) {
                    try {
                        PropertyIndexResolver resolver = resolvers.get_Item(descriptor);
                        internalValue = TypeConverter.box(resolver.resolve(simpleInternalValue));
                    } catch (RuntimeException e) {

                    }
                } else if (items != null) {
                    PropertyIndexResolver resolver = resolvers.get_Item(descriptor);
                    com.aspose.email.system.collections.generic.List<Integer> b = new com.aspose.email.system.collections.generic.List<Integer>();
                    for (String s : items) {
                        try {
                            b.addItem(resolver.resolve(s));
                        } catch (RuntimeException e) {

                        }
                    }

                    if (b.size() > 0) {
                        internalValue = b.toArray(new Integer[0]);
                    }
                }
            }

            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    return simpleInternalValue; //strings

                case 2:
                    return TypeConverter.box(IntParser.toInt16(internalValue)); //Int16
                case 3:
                    return TypeConverter.box(IntParser.toInt32(internalValue)); //Int32
                case 4:
                    return TypeConverter.box(IntParser.toSingle(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                            StringDecoder.decodeString(new byte[]{}),
                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()))); //Single
                case 5:
                    return TypeConverter.box(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                            StringDecoder.decodeString(new byte[]{}),
                            cultureInfo.getNumberFormat().getDecimalSeparator()),
                            StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()))); //Double

                case 6:
                    return TypeConverter.box(Decimal.divide(IntParser.toDecimal(internalValue), TypeConverter.implicitCast(10000, 9)));
                case 7: //double
                    return TypeConverter.box(
                            OleDateConverter.fromOleDate(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                                    StringDecoder.decodeString(new byte[]{}),
                                    cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                    cultureInfo.getNumberFormat().getDecimalSeparator())))); //DateTime

                case 11:
                    if (TypeConverter.isType(internalValue, String.class)) {

                        boolean[] outResult = new boolean[]{false};
                        boolean r = BooleanConverter.tryParse(simpleInternalValue, outResult);
                        boolean b = outResult[0];

                        if (r) {
                            return TypeConverter.box(b);
                        } else {
                            return TypeConverter.box(
                                    IntParser.toBoolean(IntConverter.parse(simpleInternalValue)));
                        }

                    } else {
                        return TypeConverter.box(IntParser.toBoolean(internalValue)); //bool
                    }
                case 20:
                    return TypeConverter.box(IntParser.toInt64(internalValue)); //long
                case 30:
                case 31:
                    return simpleInternalValue; //strings
                case 258:
                    return IntParser.fromBase64String(simpleInternalValue);
                case 4354: {
                    com.aspose.email.system.collections.generic.List<byte[]> bs = new com.aspose.email.system.collections.generic.List<byte[]>();
                    if (items != null) {
                        for (String s : items)
                        {
                            bs.addItem(IntParser.fromBase64String(s));
                        }
                    }

                    return bs;
                }

                case 72:
                    return TypeConverter.box(new com.aspose.email.internal.core.GuidGenerator(simpleInternalValue)); //Guid

                case 4098: {
                    com.aspose.email.system.collections.generic.List<Short> b = new com.aspose.email.system.collections.generic.List<Short>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt16(s));
                        }
                    }
                    return b;
                }
                case 4099: {
                    com.aspose.email.system.collections.generic.List<Integer> b = new com.aspose.email.system.collections.generic.List<Integer>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt32(s));
                        }
                    }
                    return b;
                }
                case 4100: {
                    com.aspose.email.system.collections.generic.List<Float> b = new com.aspose.email.system.collections.generic.List<Float>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toSingle(StringFormatter
                                    .replace(StringFormatter.replace(s, StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return b;
                }
                case 4101: {
                    com.aspose.email.system.collections.generic.List<Double> b = new com.aspose.email.system.collections.generic.List<Double>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(s,
                                    StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return b;
                }
                case 4102: {
                    com.aspose.email.system.collections.generic.List<Decimal> b = new com.aspose.email.system.collections.generic.List<Decimal>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(Decimal
                                    .divide(IntParser.toDecimal(s), TypeConverter.implicitCast(10000, 9))
                                    .copy());
                        }
                    }
                    return b;
                }
                case 4103: {
                    com.aspose.email.system.collections.generic.List<DateTime> b = new com.aspose.email.system.collections.generic.List<DateTime>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(OleDateConverter.fromOleDate(IntParser.toDouble(StringFormatter
                                    .replace(StringFormatter.replace(s, StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()))).Clone());

                        }
                    }
                    return b;
                }
                case 4107: {
                    com.aspose.email.system.collections.generic.List<Boolean> b = new com.aspose.email.system.collections.generic.List<Boolean>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toBoolean(s));
                        }
                    }
                    return b;
                }
                case 4116: {
                    com.aspose.email.system.collections.generic.List<Long> b = new com.aspose.email.system.collections.generic.List<Long>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt64(s));
                        }
                    }
                    return b;
                }
                case 4126:
                    return items;
                case 4127:
                    return items;
                case 4168:
                    com.aspose.email.system.collections.generic.List<com.aspose.email.internal.core.GuidGenerator> b = new com.aspose.email.system.collections.generic.List<com.aspose.email.internal.core.GuidGenerator>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(new com.aspose.email.internal.core.GuidGenerator(s));
                        }
                    }
                    return b;
                case 4160:
                    com.aspose.email.system.collections.generic.List<DateTime> b33 = new com.aspose.email.system.collections.generic.List<DateTime>();

                    if (items != null) {
                        for (String s : items) {
                            DateTime time = DateTime.parse(s);
                            b33.addItem(convertToTimeZone(time.Clone(), timeZone).Clone());
                        }
                    }
                    return b33;

                case 64:
                    DateTime time = DateTime.parse(simpleInternalValue);
                    DateTime date = convertToTimeZone(time.Clone(), timeZone);
                    return TypeConverter
                            .box(date); //DateTime
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeConverter.box(descriptor.getDataType()));
            }
        } catch (FormatException e) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, internalValue);
        }
    }

    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor,
                                                       Object internalValue) {
        return buildExtendedProperty(descriptor, internalValue, null);
    }

    static boolean isInstanceOfFirstElement(Object obj, Class<?> clazz) {
        if (obj instanceof Iterable<?>) {
            int i = 0;
            for (Object element : (Iterable<?>) obj) {
                if (element != null) {
                    return clazz.isInstance(element);
                }

                i++;
            }

            return i == 0;
        }

        return false;
    }

    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor, Object internalValue,
                                                      String timeZone) {
        PathToExtendedFieldType fieldUri = toPathToExtendedField(descriptor);
        ExtendedPropertyType returnValue = new ExtendedPropertyType();
        com.aspose.email.system.collections.generic.List<String> values = new com.aspose.email.system.collections.generic.List<String>();

        returnValue.setExtendedFieldURI(fieldUri);
        int s = 999999;
        NonEmptyArrayOfPropertyValuesType arr;
        arr = new NonEmptyArrayOfPropertyValuesType();

        if (internalValue != null) {
            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    //strings
                    returnValue.setItem(internalValue.toString());
                    break;
                case 2:
                case 3:
                case 20:
                    //integers
                    returnValue.setItem(internalValue == null ? null : internalValue.toString());
                    break;
                case 4:
                case 5: {
                    double value = IntParser.toDouble(internalValue);

                    returnValue.setItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(value)}),
                            ',', '.'));
                }
                break;

                case 6:
                    returnValue.setItem(LongConverter.toString(TypeConverter
                            .explicitCast(Decimal.multiply(IntParser.toDecimal(internalValue).copy(), TypeConverter.implicitCast(10000, 9)), 15)));
                    break;
                case 7: //double
                    double d = 0.0;

                    if (TypeConverter.isType(internalValue, String.class)
                            || TypeConverter.isType(internalValue, Float.class)
                            || TypeConverter.isType(internalValue, Double.class)
                            || TypeConverter.isType(internalValue, Decimal.class)) {
                        d = IntParser.toDouble(internalValue);
                    } else if (TypeConverter.isType(internalValue, DateTime.class)) {
                        d = OleDateConverter.toOleDate(TypeConverter.unbox(internalValue, DateTime.class).Clone());
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    returnValue.setItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(d)}),
                            ',', '.'));
                    break;

                case 11:
                    returnValue.setItem(
                            IntParser.toBoolean(internalValue) ? StringDecoder.decodeString(new byte[]{})
                                    : StringDecoder.decodeString(new byte[]{}));
                    break;
                case 64: {
                    DateTime time = new DateTime();
                    if (TypeConverter.isType(internalValue, String.class)) {
                        DateTime.parse(TypeConverter.asType(internalValue, String.class)).CloneTo(time);
                    } else if (TypeConverter.isType(internalValue, DateTime.class)) {
                        TypeConverter.unbox(internalValue, DateTime.class).CloneTo(time);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    DateTime date = convertFromTimeZone(time.Clone(), timeZone);

                    returnValue.setItem(date.toString(StringDecoder.decodeString(new byte[]{})));
                }
                break;
                case 30:
                case 31:
                    returnValue.setItem(internalValue == null ? null : internalValue.toString());
                    break;
                case 72:
                    com.aspose.email.internal.core.GuidGenerator id = new com.aspose.email.internal.core.GuidGenerator();

                    if (TypeConverter.isType(internalValue, String.class)) {
                        id = new com.aspose.email.internal.core.GuidGenerator((String) internalValue);
                    } else if (TypeConverter.isType(internalValue, com.aspose.email.internal.core.GuidGenerator.class)) {
                        TypeConverter.unbox(internalValue,
                                        com.aspose.email.internal.core.GuidGenerator.class)
                                .cloneTo(id);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    returnValue.setItem(id.toString());
                    break;
                case 258:
                    if (TypeConverter.isType(internalValue, String.class)) {
                        returnValue.setItem((String) internalValue);
                    } else if (TypeConverter.isType(internalValue, byte[].class)) {
                        returnValue.setItem(IntParser.toBase64String(
                                TypeConverter.cast(internalValue, byte[].class)));
                    } else if (isInstanceOfFirstElement(internalValue, Byte.class)) {

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) internalValue) {
                            stream.write(b);
                        }

                        returnValue.setItem(IntParser.toBase64String(stream.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    break;
                case 4116:
                case 4098:
                case 4099:
                    //integer arrays
                    if (TypeConverter.isType(internalValue, long[].class)) {
                        for (long v : (long[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (TypeConverter.isType(internalValue, int[].class)) {
                        for (int v : (int[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (TypeConverter.isType(internalValue, short[].class)) {
                        for (short v : (short[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (isInstanceOfFirstElement(internalValue, Long.class)
                            || isInstanceOfFirstElement(internalValue, Integer.class)
                            || isInstanceOfFirstElement(internalValue, Short.class)) {
                        for (Object obj : TypeConverter.asType(internalValue, Iterable.class)) {
                            values.addItem(obj.toString());
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);

                    break;
                case 4100:
                    if (isInstanceOfFirstElement(internalValue, Float.class)) {
                        for (float v : (Iterable<Float>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4101:
                    if (isInstanceOfFirstElement(internalValue, Double.class)) {
                        for (double v : (Iterable<Double>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4102:
                    if (isInstanceOfFirstElement(internalValue, Decimal.class)) {
                        for (Decimal v : (Iterable<Decimal>) internalValue) {
                            values.addItem(LongConverter.toString(TypeConverter
                                    .explicitCast(Decimal.multiply(v, TypeConverter.implicitCast(10000, 9)), 15)));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4103:
                    if (isInstanceOfFirstElement(internalValue, DateTime.class)) {
                        for (DateTime v : (Iterable<DateTime>) internalValue) {
                            double d1 = OleDateConverter.toOleDate(v.Clone());
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                            StringDecoder.decodeString(new byte[]{}),
                                            new Object[]{TypeConverter.box(d1)}),
                                    ',', '.'));
                        }

                    } else if (isInstanceOfFirstElement(internalValue, Double.class)) {
                        for (double v : (Iterable<Double>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);
                    break;
                case 4107:
                    if (isInstanceOfFirstElement(internalValue, Boolean.class)) {
                        for (boolean v : (Iterable<Boolean>) internalValue) {
                            values.addItem(v ? StringDecoder.decodeString(new byte[]{})
                                    : StringDecoder.decodeString(new byte[]{}));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4126:
                case 4127:
                    if (isInstanceOfFirstElement(internalValue, String.class)) {
                        for (String v : (Iterable<String>) internalValue) {
                            values.add(v);
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4160:
                    if (isInstanceOfFirstElement(internalValue, DateTime.class)) {
                        for (DateTime v : (Iterable<DateTime>) internalValue) {
                            DateTime time = v;
                            values.addItem(convertFromTimeZone(time.Clone(), timeZone)
                                    .toString(StringDecoder.decodeString(new byte[]{})));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4168:
                    if (isInstanceOfFirstElement(internalValue, com.aspose.email.internal.core.GuidGenerator.class)) {
                        for (com.aspose.email.internal.core.GuidGenerator v : (Iterable<com.aspose.email.internal.core.GuidGenerator>) internalValue) {
                            values.addItem(v.toString());
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4354:
                    if (isInstanceOfFirstElement(internalValue, byte[].class)) {
                        for (byte[] v : (Iterable<byte[]>) internalValue) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            for (byte b : v) {
                                stream.write(b);
                            }

                            values.addItem(IntParser.toBase64String(stream.toByteArray()));
                        }
                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 999999:
                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeConverter.box(descriptor.getDataType()));
            }
        }

        return returnValue;
    }

	static MapiPropertyTypeType toMapiPropertyType(int propertyType)
	{
		switch (propertyType)
		{
			case 0x0000:
			case 0x00FB:
			case 0x00FD:
			case 0x00FE:
			case 0x100B:
				throw new AsposeArgumentException("Value '{0}' do not supported.", TypeConverter.box(Integer.valueOf(propertyType)));
			case 0x0001:
				return MapiPropertyTypeType.NULL;
			case 0x0002:
				return MapiPropertyTypeType.SHORT;
			case 0x0003:
				return MapiPropertyTypeType.INTEGER;
			case 0x0004:
				return MapiPropertyTypeType.FLOAT;
			case 0x0005:
				return MapiPropertyTypeType.DOUBLE;
			case 0x0006:
				return MapiPropertyTypeType.CURRENCY;
			case 0x0007:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 0x000A:
				return MapiPropertyTypeType.ERROR;
			case 0x000B:
				return MapiPropertyTypeType.BOOLEAN;
			case 0x000D:
				return MapiPropertyTypeType.OBJECT;
			case 0x0014:
				return MapiPropertyTypeType.LONG;
			case 0x001E:
				return MapiPropertyTypeType.STRING;
			case 0x001F:
				return MapiPropertyTypeType.STRING;
			case 0x0040:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 0x0048:
				return MapiPropertyTypeType.CLSID;
			case 0x0102:
				return MapiPropertyTypeType.BINARY;
			case 0x1002:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 0x1003:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 0x1004:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 0x1005:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 0x1006:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 0x1007:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 0x1014:
				return MapiPropertyTypeType.LONG_ARRAY;
			case 0x101E:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x101F:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 0x1040:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 0x1048:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 0x1102:
				return MapiPropertyTypeType.BINARY_ARRAY;
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(Integer.valueOf(propertyType)));
	}

	static int toMapiTypeCode(MapiPropertyTypeType propertyType)
	{
		switch (propertyType)
		{
			case LONG:
				return 0x0014;
			case STRING:
				return 0x001F;
			case STRING_ARRAY:
				return 0x101F;
			case LONG_ARRAY:
				return 0x1014;
			case INTEGER_ARRAY:
				return 0x1003;
			case SHORT_ARRAY:
				return 0x1002;
			case BINARY:
				return 0x0102;
			case BOOLEAN:
				return 0x000B;
			case CURRENCY:
				return 0x0006;
			case CLSID:
				return 0x0048;
			case ERROR:
				return 0x000A;
			case APPLICATION_TIME:
				return 0x0007;
			case APPLICATION_TIME_ARRAY:
				return 0x1007;
			case NULL:
				return 0x0001;
			case DOUBLE:
				return 0x0005;
			case FLOAT:
				return 0x0004;
			case INTEGER:
				return 0x0003;
			case SHORT:
				return 0x0002;
			case SYSTEM_TIME:
				return 0x0040;
			case OBJECT:
				return 0x000D;
			case BINARY_ARRAY:
				return 0x1102;
			case CLSID_ARRAY:
				return 0x1048;
			case CURRENCY_ARRAY:
				return 0x1006;
			case DOUBLE_ARRAY:
				return 0x1005;
			case FLOAT_ARRAY:
				return 0x1004;
			case SYSTEM_TIME_ARRAY:
				return 0x1040;
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(propertyType));
	}

	static BasePathToElementType[] toPathElementArray(Iterable<PropertyDescriptor> descriptors)
	{
		return buildPathElements(descriptors, null, null);
	}

	static BasePathToElementType[] mergePathElements(Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> additionalProperties, int reserved)
	{
		return buildPathElements(null, paths, additionalProperties);
	}

	static BasePathToElementType[] toPathElementArrayWithPaths(Iterable<PropertyDescriptor> descriptors, Iterable<BasePathToElementType> paths)
	{
		return buildPathElements(descriptors, paths, null);
	}

	static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> descriptors, Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> additionalProperties)
	{
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> extendedDescriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

		if (paths != null)
		{
			for (BasePathToElementType path : paths)
			{
				if (TypeConverter.is(path, PathToExtendedFieldType.class))
				{
					PropertyDescriptor por = toPropertyDescriptor((PathToExtendedFieldType)path);
					if (extendedDescriptors.indexOf(por) == -1)
					{
						result.addItem(path);
						extendedDescriptors.addItem(por);
					}
				}
				else
				{
					result.addItem(path);
				}
			}
		}

		if (additionalProperties != null)
		{
			for (BasePathToElementType path : additionalProperties)
			{
				if (TypeConverter.is(path, PathToExtendedFieldType.class))
				{
					PropertyDescriptor por = toPropertyDescriptor((PathToExtendedFieldType)path);
					if (extendedDescriptors.indexOf(por) == -1)
					{
						result.addItem(path);
						extendedDescriptors.addItem(por);
					}
				}
				else
				{
					result.addItem(path);
				}
			}
		}

		if (descriptors != null)
		{
			for (PropertyDescriptor descriptor : descriptors)
			{
				if (extendedDescriptors.indexOf(descriptor) == -1)
				{
					result.addItem(toPathToExtendedField(descriptor));
					extendedDescriptors.addItem(descriptor);
				}
			}
		}

		return result.size() > 0 ? result.toArray(new BasePathToElementType[]{}) : null;
	}

	// Checks the property id against the MAPI property id ranges.
	static boolean isNamedPropertyId(PidTagPropertyDescriptor descriptor)
	{
		if (descriptor.getId() >= 0x0001 && descriptor.getId() <= 0x0BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x0C00 && descriptor.getId() <= 0x0DFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x0E00 && descriptor.getId() <= 0x0FFF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x1000 && descriptor.getId() <= 0x2FFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3000 && descriptor.getId() <= 0x33FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3400 && descriptor.getId() <= 0x35FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x3600 && descriptor.getId() <= 0x36FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3700 && descriptor.getId() <= 0x38FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3900 && descriptor.getId() <= 0x39FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3A00 && descriptor.getId() <= 0x3BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3C00 && descriptor.getId() <= 0x3CFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3D00 && descriptor.getId() <= 0x3DFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x3E00 && descriptor.getId() <= 0x3EFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x4000 && descriptor.getId() <= 0x57FF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x5800 && descriptor.getId() <= 0x5FFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x6000 && descriptor.getId() <= 0x65FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x6600 && descriptor.getId() <= 0x67FF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x6800 && descriptor.getId() <= 0x7BFF)
		{
			return false;
		}
		if (descriptor.getId() >= 0x7C00 && descriptor.getId() <= 0x7FFF)
		{
			return true;
		}
		if (descriptor.getId() >= 0x8000 && descriptor.getId() <= 0xFFFF)
		{
			return true;
		}

		return false;
	}

	/**
	 * Fetch message from Exchange server by message unique identifier.
	 *
	 * @param messageUri Unique identifier of the message.
	 * @param extendedProperties com.aspose.email.system.collections.generic.List of names of extended properties which should be fetched.
	 * @return Return a {@link MailMessage} object for a particular
	 *         message on the Exchange Server.
	 */
	@Deprecated
	public MailMessage fetchMessage(String messageUri, String[] extendedProperties)
	{
		if (StringFormatter.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		GetItemType request = new GetItemType();

		ItemIdType itemId = new ItemIdType();
		itemId.setId(messageUri);

		request.setItemIds(new BaseItemIdType[]{ itemId });

		// Needs MimeContent.
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		if (extendedProperties != null && extendedProperties.length > 0)
		{
			MapiPropertyTypeType[] mapiTypes = MapiPropertyTypeType.values();
			request.getItemShape().setAdditionalProperties(new BasePathToElementType[extendedProperties.length * (mapiTypes.length - 4)]);
			int index = 0;
			for (int i = 0; i < extendedProperties.length; i++)
			{
				for (int j = 0; j < mapiTypes.length; j++)
				{
					MapiPropertyTypeType propertyType = mapiTypes[j];
					switch (propertyType)
					{
						// Types that can not be used.
						case NULL:
						case ERROR:
						case OBJECT:
						case OBJECT_ARRAY:
							break;
						default:
							PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
							extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
							extendedField.setPropertyType(propertyType);
							extendedField.setPropertyName(extendedProperties[i]);
							request.getItemShape().getAdditionalProperties().add(extendedField);
							break;
					}
				}
			}
		}

		GetItemResponseType response = buildRequestContext().getItem(request);

		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
		}

		ItemInfoResponseMessageType itemInfo = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		MessageType messageItem = TypeConverter.as(itemInfo.getItems().getItems()[0], MessageType.class);
		PostItemType postItem = TypeConverter.as(itemInfo.getItems().getItems()[0], PostItemType.class);

		MimeContentType mimeContent = null;
		if (messageItem != null)
		{
			mimeContent = messageItem.getMimeContent();
		}
		else if (postItem != null)
		{
			mimeContent = postItem.getMimeContent();
		}

		MailMessage message = null;

		if (mimeContent == null)
		{
			throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));
		}
		else
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				byte[] messageContent = IntParser.fromBase64String(mimeContent.getValue());
				StreamBase.writeChunked(messageContent, stream);
				message = MailMessage.loadFromStream(stream);

				// Add all internet message headers of the item to the message.
				if (itemInfo.getItems().getItems()[0].getInternetMessageHeaders() != null && itemInfo.getItems().getItems()[0].getInternetMessageHeaders().size() > 0)
				{
					for (InternetHeaderType header : itemInfo.getItems().getItems()[0].getInternetMessageHeaders().getInternetMessageHeader())
					{
						if (header != null && !StringFormatter.isNullOrEmpty(header.getHeaderName()))
						{
							message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
						}
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}

		// Add extended properties to message properties.
		if (itemInfo.getItems().getItems()[0].getExtendedProperty() != null)
		{
			for (ExtendedPropertyType extendedProperty : itemInfo.getItems().getItems()[0].getExtendedProperty())
			{
				if (TypeConverter.is(extendedProperty.getItem(), String.class))
				{
					message.getHeaders().set_Item(extendedProperty.getExtendedFieldURI().getPropertyName(), (String)extendedProperty.getItem());
				}
				else if (TypeConverter.is(extendedProperty.getItem(), NonEmptyArrayOfPropertyValuesType.class))
				{
					// We have array of values that must be joined.
					StringAccumulator accumulator = new StringAccumulator();
					if (extendedProperty.getValues().getItems() != null)
					{
						for (String value : extendedProperty.getValues().getItems())
						{
							if (accumulator.getLength() > 0)
							{
								accumulator.append(StringDecoder.decodeString(new byte[]{}));
							}
							accumulator.append(value);
						}
					}

					message.getHeaders().set_Item(extendedProperty.getExtendedFieldURI().getPropertyName(), accumulator.toString());
				}
			}
		}

		if (messageItem != null)
		{
			message.isDraft(messageItem.isDraftSpecified() && messageItem.isDraft());
		}

		return message;
	}

	/**
	 * Fetch message from Exchange server by message unique identifier.
	 *
	 * @param messageUri Unique identifier of the message.
	 *
	 * @return Return a {@link MailMessage} object for a particular
	 *         message on the Exchange Server, or null if none was fetched.
	 */
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringFormatter.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}
		MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{ messageUri }), null);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
	{
		MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{ messageUri }), extendedProperties);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches the messages described by the given message infos.
	 *
	 * @param messageInfos the message infos to fetch
	 * @return the fetched messages
	 */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesByInfo(messageInfos);
	}

	/**
	 * Fetch messages from Exchange server by the unique identifiers of the given message infos.
	 * @param messageInfos Set of message infos.
	 * @return Returns the fetched messages. If no message infos are given, an empty collection is returned.
	 */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();
		for (ExchangeMessageInfo info : messageInfos)
		{
			uris.addItem(info.getUniqueUri());
		}

		if (uris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(uris);
		}
	}

	/**
	 * Fetch set of messages from Exchange server by set of unique identifiers of the messages.
	 * @param messageUris Set of message identifiers.
	 * @return Returns the fetched messages. If the set is empty, an empty collection is returned.
	 */
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		else
		{
			return fetchMessages(Array.toGenericList(TypeConverter.castTo(new ArrayList(messageUris).toArray(TypeConverter.typeOf(String.class)), String[].class)));
		}
	}

	/**
	 * Fetch set of messages from Exchange server by set of unique identifiers of the messages.
	 * @param messageUris Set of message identifiers.
	 * @return Returns the fetched messages.
	 */
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[0]));
	}

	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
	{
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (paths == null)
		{
			return result;
		}

		for (JAXBElement<? extends BasePathToElementType> jobj : paths.getPath())
		{
			result.add(jobj.getValue());
		}

		return result;
	}

	
    public MailMessageCollection fetchMessages(Iterable<String> itemIds,
    										   Iterable<PropertyDescriptor> additionalProperties)
    {
    	if (itemIds == null) 
    		throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

    	com.aspose.email.system.collections.generic.List<ItemIdType> items =
    			new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String id : itemIds)
        {
            ItemIdType ide = new ItemIdType();
            ide.setId(id);
            items.addItem(ide);
        }
           
        if (items.size() == 0)
            return new MailMessageCollection();
       
        
        BasePathToElementType[] paths = new BasePathToElementType[] {
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT) };
        
        if (additionalProperties == null)
        	Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[0]);
        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> alProperties =
        		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (additionalProperties != null)
        {
            for (PropertyDescriptor prop : additionalProperties)
            	alProperties.add(prop);
        }
        
        // adding descriptor for overriding "To" header
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[] {
        															  KnownPropertyList.ORIGINAL_DISPLAY_TO,
        															  KnownPropertyList.VERB_STREAM,
        															  KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
        
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds(items.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(buildPathElements(alProperties,
        					toPathList(getItemRequest.getItemShape().getAdditionalProperties()),
        					Array.<BasePathToElementType>toGenericList(paths)));
        
        GetItemResponseType resp = getServiceClient().getItem(getItemRequest);
        MailMessageCollection msgCol = new MailMessageCollection();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages().getItems())
        {
        	if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringFormatter.format(
                		StringDecoder.decodeString(new byte[]{}), new Object[] {TypeConverter.boxValue(msg.getResponseCode()),
                							   										msg.getMessageText()}));
        	if (msg.getItems().getItems() != null)
                for (ItemType item : msg.getItems().getItems())
                {
                	MessageType msgType = TypeConverter.tryCast(item, MessageType.class); 
                	PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);
                	MailAddressCollection addrs = new MailAddressCollection();
                    addrs.setEncoding(TextEncoding.getDefault());
                    String vb = null, originalTo = null;
                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> itemPds =
                    		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if (additionalProperties != null)
	                    for (PropertyDescriptor prop : additionalProperties)
	                    	itemPds.add(prop);
	                    
                    Dictionary<PropertyDescriptor, Object> values = new Dictionary<PropertyDescriptor, Object>();
                    
                    if (item.getExtendedProperty().size() > 0)
                    	for (ExtendedPropertyType p : item.getExtendedProperty())
                        {
                            PropertyDescriptor pd = toPropertyDescriptor(p.getExtendedFieldURI());
                            Object value = parseValue(pd, p.getItem(), defaultEncoding);
                            if (itemPds.indexOf(pd) != -1)
                            	values.addItem(pd, value);
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                            	byte[] bytes = TextEncoding.getDefault().getBytes(value.toString());
                                MemoryStream s = new MemoryStream(bytes);
                                MimeParser mp = new MimeParser(s);
                                HeaderedMimePart mm = mp.parse();
                                MessageData mdata = new MessageData(mm != null ? mm.getHeaders() : new HeaderCollection());
                                if (mdata.getCc() != null)
                                    for (MailAddress a : mdata.getCc())
                                        addrs.addMailAddress(a);
                            }
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            	originalTo = StringFormatter.trim(p.getItem().toString());
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM))
                            {
                                byte[] votingButtonsBinary = (byte[]) value;
                            	FollowUpOptions options = new FollowUpOptions();
                            	options.parseVotingButtons(votingButtonsBinary);
                            	vb = options.getVotingButtons();
                            }
                        }
                    	
                    MimeContentType mct = null;	
                    if (msgType != null)
                    	mct = msgType.getMimeContent();
                    else if (postItem != null)
                        mct = postItem.getMimeContent();
                    
                    if (mct != null)
                    {
                        FileStream inStrm = null;
                        MailMessage m = null;
                        try
                        {
	                        byte[] decodedBinary = IntParser.decodeBase64(mct.getValue());
	                        m = MailMessage.loadFromStream(new MemoryStream(decodedBinary));
	                        m.setCurrentTextEncoding(TextEncoding.getDefault());
                        }
                        catch (OutOfMemoryError e)
                        {
                        	// decode the MIME content chunk by chunk into a temporary file and load it from there
                        	String tempFile = PathParser.getTempFileName();
                        	try
                        	{
	                            FileStream fSM = FileHelper.create(tempFile);
	                        	try 
	                            {
	                                FromBase64Transform a64Trm = new FromBase64Transform(0);
	                                byte[] chunkA = new byte[256];
	                                byte[] chunkB = new byte[256];
	                                int iA = 0, iB;
	                                
	                                while (iA + chunkA.length < mct.getValue().length())
	                                {
	                                    for (int i = 0; i < chunkA.length; i++)
	                                        chunkA[i] = IntParser.toByte(mct.getValue().charAt(iA++));

	                                    fSM.write(chunkB,0, a64Trm.transformBlock(chunkA, 0, chunkA.length, chunkB, 0));
	                                }
	                                for (iB = 0; iA < mct.getValue().length() && iB < chunkA.length; iA++, iB++)
	                                    chunkA[iB] = IntParser.toByte(mct.getValue().charAt(iA));
	                                byte[] reminder = a64Trm.transformFinalBlock(chunkA, 0, iB);
	                                fSM.write(reminder, 0, reminder.length);
	                                a64Trm.clear();
	                            } 
	                        	finally
	                        	{
	                        		if (fSM != null)
	                        			fSM.dispose();
	                        	}
	                        	inStrm = FileHelper.openRead(tempFile);
	                        	try
	                        	{
	                        		m = MailMessage.loadFromStream(inStrm);
	                        		m.setCurrentTextEncoding(TextEncoding.getDefault());
		                        }
	                        	finally
	                        	{
	                        		if (inStrm != null)
	                        			inStrm.dispose();
	                        	}
	                        }
                        	finally
                        	{
                        		FileHelper.delete(tempFile);
                        	}
                        }
                                    	
                        if (m != null)
                        {
                        	for (PropertyDescriptor key : values.getKeys())
                            {
                                Object v = values.get_Item(key);
                                m.getPropertyValues().addItem(key, v);
                            }
                            if (addrs != null && (m.getTo() == null || m.getTo().size() <= addrs.size()))
                                m.setTo(addrs);
                            if (vb != null)
                                m.getHeaders().add(StringDecoder.decodeString(new byte[]{}), vb);
                            if (item.getInternetMessageHeaders() != null)
                                if (item.getInternetMessageHeaders().size() > 0)
                                    for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                                    {
                                        if (header == null || StringFormatter.isNullOrEmpty(header.getHeaderName()))
                                            continue;
                                        if (!m.getHeaders().contains(header.getHeaderName()))
                                            m.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }
                            if (!StringFormatter.isNullOrEmpty(item.getItemClass()))
                                m.getHeaders().add(HeaderNames.getNameAt(39), item.getItemClass());
                            if (!StringFormatter.isNullOrEmpty(originalTo))
                                m.getHeaders().add(HeaderNames.getNameAt(40), originalTo);
                            if (msgType != null)
                            {
                                m.isDraft(msgType.isDraftSpecified() && msgType.isDraft());
                                m.setCustomNames(msgType.getCategoriesArray());
                            }
                                    msgCol.addItem(m);
                        }
                    }
                }
        }
        return msgCol;
    }

    
    public MapiMessage fetchMapiMessage(String id)
    {
    	return fetchMapiMessage(id, null);
    }

    
    public MapiMessage fetchMapiMessage(String itemId, Iterable<PropertyDescriptor> additionalProperties)
    {
    	MapiMessage[] msgs = fetchMapiMessages(
    			Array.<String>toGenericList(new String[] {itemId}), additionalProperties);
    	
    	return (msgs == null || msgs.length == 0) ? null : msgs[0];
    }

    
    public MapiMessage[] fetchMapiMessages(Iterable<String> itemIds)
    {
    	return fetchMapiMessages(itemIds, null);
    }

    
    public MapiMessage[] fetchMapiMessages(Iterable<String> itemIds,
    									   Iterable<PropertyDescriptor> additionalProperties)
	{
    	if (itemIds == null) 
    		throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        com.aspose.email.system.collections.generic.List<ItemIdType> items =
        		new com.aspose.email.system.collections.generic.List<ItemIdType>();
        
        for (String id : itemIds)
        {
            ItemIdType ide = new ItemIdType();
            ide.setId(id);
            items.addItem(ide);
        }
           
        if (items.size() == 0)
            return new MapiMessage[0];
       
        BasePathToElementType[] paths = 
            new BasePathToElementType[] {toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                                         toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        
        PropertyDescriptor[] pds = KnownPropertyList.getValues().find(
        		new GuidGenerator[] {KnownPropertySets.COMMON.toGuid() });
        	
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> alProperties =
        		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (additionalProperties != null)
            for (PropertyDescriptor prop : additionalProperties)
                alProperties.add(prop);
        
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(pds));

        // adding descriptor for overriding "To" header
        alProperties.addRange(Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[] {
        															  KnownPropertyList.ORIGINAL_DISPLAY_TO,
        															  KnownPropertyList.VERB_STREAM,
        															  KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
                
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds(items.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(buildPathElements(alProperties,
        		toPathList(getItemRequest.getItemShape().getAdditionalProperties()),
        		Array.<BasePathToElementType>toGenericList(paths)));
        
        GetItemResponseType resp = getServiceClient().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List<MapiMessage> msgCol =
        		new com.aspose.email.system.collections.generic.List<MapiMessage>();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages().getItems())
        {
        	if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringFormatter.format(
                		StringDecoder.decodeString(new byte[]{}), new Object[] {TypeConverter.boxValue(msg.getResponseCode()),
                													   							 msg.getMessageText()}));

        	if (msg.getItems().getItems() != null)
                for (ItemType item : msg.getItems().getItems())
                {
                	MessageType msgType = TypeConverter.tryCast(item, MessageType.class); 
                	PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);
                	MailAddressCollection addrs = new MailAddressCollection();
                    addrs.setEncoding(TextEncoding.getDefault());
                    String vb = null, originalTo = null;
                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> itemPds =
                    		new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if(additionalProperties != null)
	                    for (PropertyDescriptor prop : additionalProperties)
	                    	itemPds.add(prop);
                    
                    Dictionary<PropertyDescriptor, Object> values = new Dictionary<PropertyDescriptor, Object>();
                    if (item.getExtendedProperty() != null)
                    	for (ExtendedPropertyType p : item.getExtendedProperty())
                        {
                            PropertyDescriptor pd = toPropertyDescriptor(p.getExtendedFieldURI());
                            Object value = parseValue(pd, p.getItem(), defaultEncoding);
                            if (itemPds.indexOf(pd) != -1)
                            	values.addItem(pd, value);
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                            	byte[] bytes = TextEncoding.getDefault().getBytes(value.toString());
                                MemoryStream s = new MemoryStream(bytes);
                                MimeParser mp = new MimeParser(s);
                                HeaderedMimePart mm = mp.parse();
                                MessageData mdata = new MessageData(mm != null ? mm.getHeaders() : new HeaderCollection());
                                if (mdata.getCc() != null)
                                    for (MailAddress a : mdata.getCc())
                                        addrs.addMailAddress(a);
                            }
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            	originalTo = StringFormatter.trim(p.getItem().toString());
                            else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM))
                            {
                            	String votingButtonsBase64 = value.toString();
                            	byte[] votingButtonsBinary = IntParser.decodeBase64(votingButtonsBase64);
                            	FollowUpOptions options = new FollowUpOptions();
                            	options.parseVotingButtons(votingButtonsBinary);
                            	vb = options.getVotingButtons();
                            }
                        }
                    	
                    MimeContentType mct = null;	
                    if(msgType != null)
                    	mct = msgType.getMimeContent();
                    else if(postItem != null)
                        mct = postItem.getMimeContent();
                    
                    if (mct != null)
                    {
                        FileStream inStrm = null;
                        MailMessage m = null;
                        try
                        {
	                        byte[] decodedBinary = IntParser.decodeBase64(mct.getValue());
	                        m = MailMessage.loadFromStream(new MemoryStream(decodedBinary));
	                        m.setCurrentTextEncoding(TextEncoding.getDefault());
                        }
                        catch (OutOfMemoryError e)
                        {
                        	// decode the MIME content chunk by chunk into a temporary file and load it from there
                        	String tempFile = PathParser.getTempFileName();
                        	try
                        	{
	                            FileStream fSM = FileHelper.create(tempFile);
	                        	try 
	                            {
	                                FromBase64Transform a64Trm = new FromBase64Transform(0);
	                                byte[] chunkA = new byte[256];
	                                byte[] chunkB = new byte[256];
	                                int iA = 0, iB;
	                                
	                                while (iA + chunkA.length < mct.getValue().length())
	                                {
	                                    for (int i = 0; i < chunkA.length; i++)
	                                        chunkA[i] = IntParser.toByte(mct.getValue().charAt(iA++));

	                                    fSM.write(chunkB,0, a64Trm.transformBlock(chunkA, 0, chunkA.length, chunkB, 0));
	                                }
	                                for (iB = 0; iA < mct.getValue().length() && iB < chunkA.length; iA++, iB++)
	                                    chunkA[iB] = IntParser.toByte(mct.getValue().charAt(iA));
	                                byte[] reminder = a64Trm.transformFinalBlock(chunkA, 0, iB);
	                                fSM.write(reminder, 0, reminder.length);
	                                a64Trm.clear();
	                            } 
	                        	finally
	                        	{
	                        		if (fSM != null)
	                        			fSM.dispose();
	                        	}
	                        	inStrm = FileHelper.openRead(tempFile);
	                        	try
	                        	{
	                        		m = MailMessage.loadFromStream(inStrm);
	                        		m.setCurrentTextEncoding(TextEncoding.getDefault());
		                        }
	                        	finally
	                        	{
	                        		if (inStrm != null)
	                        			inStrm.dispose();
	                        	}
	                        }
                        	finally
                        	{
                        		FileHelper.delete(tempFile);
                        	}
                        }
                                    	
                        if (m != null)
                        {
                        	for (PropertyDescriptor key : values.getKeys())
                            {
                                Object v = values.get_Item(key);
                                m.getPropertyValues().addItem(key, v);
                            }
                            
                            if (addrs != null && (m.getTo() == null || m.getTo().size() <= addrs.size()))
                                m.setTo(addrs);
                            if (vb != null)
                                m.getHeaders().add(StringDecoder.decodeString(new byte[]{}), vb);
                            if (item.getInternetMessageHeaders() != null)
                                if (item.getInternetMessageHeaders().size() > 0)
                                    for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                                    {
                                        if (header == null || StringFormatter.isNullOrEmpty(header.getHeaderName()))
                                            continue;
                                        if (!m.getHeaders().contains(header.getHeaderName()))
                                            m.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }
                            if (!StringFormatter.isNullOrEmpty(item.getItemClass()))
                                m.getHeaders().add(HeaderNames.getNameAt(39), item.getItemClass());
                            if (!StringFormatter.isNullOrEmpty(originalTo))
                                m.getHeaders().add(HeaderNames.getNameAt(40), originalTo);
                            if (msgType != null)
                            {
                                m.isDraft(msgType.isDraftSpecified() && msgType.isDraft());
                                m.setCustomNames(msgType.getCategoriesArray());
                            }
                            MapiMessage msgm = MapiMessage.fromMailMessage(m);                            
                            CalendarConverterBase.readExtendedProperties(msgType, msgm);
                            msgCol.addItem(msgm);
                        }
                    }
                }
        }
        return msgCol.toArray(new MapiMessage[0]);
	}

    public String[] listItems(String folderId)
    {
        return listItems(folderId, null, false);
    }

    public String[] listItems(String folderId, MailQuery mailQueryBuilder)
    {
        return listItems(folderId, mailQueryBuilder, false);
    }

    public String[] listItems(String folderId, MailQuery mailQueryBuilder, boolean enumerateSubFolders)
    {
    	com.aspose.email.system.collections.generic.List<ItemType> items =
    			new com.aspose.email.system.collections.generic.List<ItemType>();
    	com.aspose.email.system.collections.generic.List<String> ids =
    			new com.aspose.email.system.collections.generic.List<String>();
        collectItems(items, null, folderId, 0, mailQueryBuilder, enumerateSubFolders);
        for (ItemType i : items)
        	ids.addItem(TypeConverter.isInstance(i, TaskType.class) ? formatItemId(i.getItemId()) : i.getItemId().getId());
        return ids.toArray(new String[0]);
    }

    
    protected com.aspose.email.system.collections.generic.List<ItemType> listItems(String folderUri, int maxEntries, MailQuery query, boolean includeSubfolders) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(items, null, folderUri, maxEntries, query, includeSubfolders);
        return items;
    }

    
    
    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPaged(PageInfo pageInfo, MailQuery query, String folderUri) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }

    
    
    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPagedInFolder(PageInfo pageInfo, String folderUri, MailQuery query) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }

    
    
    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String folderUri, int maxEntries, MailQuery query, boolean includeSubfolders) {
        if (pageInfo != null && includeSubfolders) {
            throw new AsposeException(StringExtensions.concat(new String[]{"Inadmissible combination of parameters. ", StringDecoder.decodeString(new byte[]{})}));
        }

        items.addRange(Array.toGenericList(fetchItems(pageInfo, folderUri, maxEntries, query)));

        if (pageInfo == null && (maxEntries <= 0 || items.size() < maxEntries) && includeSubfolders) {
            for (ExchangeFolderInfo subFolder : listSubFolders(folderUri)) {
                collectItems(items, pageInfo, subFolder.getUri(), maxEntries - items.size(), query, includeSubfolders);
                if (maxEntries > 0 && items.size() >= maxEntries) {
                    return;
                }
            }
        }
    }

    
    
    protected ItemType[] fetchItems(PageInfo pageInfo, String folderUri, int maxEntries, MailQuery query) {
        ExchangeSoapClient soapClient = buildRequestContext();
        
        if (pageInfo != null) {
            // get page of items
            
            IndexedPageViewType indexPaging = new IndexedPageViewType();
            indexPaging.setMaxEntriesReturned(pageInfo.getItemsPerPage());
            indexPaging.setOffset(pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
            indexPaging.setBasePoint(IndexBasePointType.BEGINNING);
            
            FindItemType f = new FindItemType();
            f.setTraversal(ItemQueryTraversalType.SHALLOW);
            f.setItemShape(new ItemResponseShapeType());
            f.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
            f.setParentFolderIds(new BaseFolderIdType[1]);
            f.getParentFolderIds().add(toBaseFolderId(folderUri));
            f.setItem(indexPaging);

            if (query != null) {
                f.setRestriction(buildRestriction(query));
            }
            
            FindItemResponseType response = soapClient.findItem(f);
            if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
                return new ItemType[0];
            }
            
            FindItemResponseMessageType rm = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rm.getRootFolder() == null || rm.getRootFolder().getItems() == null) {
                return new ItemType[0];
            }
            
            FindItemParentType folder = rm.getRootFolder();
            ItemType[] items = folder.getItems().getItems();
            if (items == null) {
                items = new ItemType[0];
            }

            if (folder.getIncludesLastItemInRangeSpecified()) {
                pageInfo.setLastPage(folder.isIncludesLastItemInRange());
            }

            if (folder.getTotalItemsInViewSpecified()) {
                int itemsLeft = folder.getTotalItemsInView();
                pageInfo.setTotalCount(itemsLeft);

                if (indexPaging.getOffset() + items.length >= pageInfo.getTotalCount()) {
                    pageInfo.setLastPage(true);
                }
            }

            return items;
        }
        
        // get range of items using paging
        int pageSize = maxEntries <= 0 ? Integer.MAX_VALUE : maxEntries;
        int pageOffset = 0;

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        
        // page size counter
        int count = pageSize;
        
        do {
            IndexedPageViewType indexPaging = new IndexedPageViewType();
            indexPaging.setMaxEntriesReturned(count);
            indexPaging.setOffset(pageOffset);
            indexPaging.setBasePoint(IndexBasePointType.BEGINNING);
            
            FindItemType f = new FindItemType();
            f.setTraversal(ItemQueryTraversalType.SHALLOW);
            f.setItemShape(new ItemResponseShapeType());
            f.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
            f.setParentFolderIds(new BaseFolderIdType[] { toBaseFolderId(folderUri) });
            f.setItem(indexPaging);

            if (query != null) {
                f.setRestriction(buildRestriction(query));
            }
            
            FindItemResponseType response = soapClient.findItem(f);
            if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
                return new ItemType[0];
            }
            
            FindItemResponseMessageType rm = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rm.getRootFolder() == null || rm.getRootFolder().getItems() == null) {
                return new ItemType[0];
            }
            
            FindItemParentType folder = rm.getRootFolder();
            ItemType[] xmls = folder.getItems().getItems();
            if (xmls == null) {
                xmls = new ItemType[0];
            }

            for (ItemType xml : xmls) {
                if (items.size() < pageSize) {
                    items.addItem(xml);
                }
            }

            if (items.size() == pageSize) {
                break;
            }
            if (folder.getTotalItemsInViewSpecified() && items.size() == folder.getTotalItemsInView()) {
                break;
            }
            if (folder.getIncludesLastItemInRangeSpecified() && folder.isIncludesLastItemInRange()) {
                break;
            }

            // enumerating returned pages
            pageOffset = folder.getIndexedPagingOffset();
            count = xmls.length;
        } while (true);

        return items.toArray(new ItemType[0]);
    }

    @Deprecated
    public ExchangeMessageInfoCollection findMessages(String criteria) {
        if (StringExtensions.isNullOrEmpty(criteria)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return listMessagesInFolder(criteria, 0, null, false, null);
    }

    
    
    @Deprecated
    public ExchangeMessageInfoCollection listMessages(String folderUri, int listOptions, Iterable<String> extendedProperties) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> properties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (extendedProperties != null) {
            for (String ep : extendedProperties) {
                properties.addItem(PropertyDescriptor.parse(ep));
            }
        }
        
        return listMessagesInFolder(folderUri, 0, null, false, properties);
    }

    
    public ExchangeMessageInfoCollection listMessages()
    {
        ExchangeMailboxInfo info = getMailboxInfo();        
        return listMessagesInFolder(info.getInboxUri(), 0, null, false, null);
    }

    
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int listOptions, Iterable<PropertyDescriptor> extendedProperties) {
        return listMessagesWithOptions(folderUri, 0, null, listOptions, extendedProperties);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(Iterable<String> ids) {        
        if (ids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String id : ids) {
            ItemType xml = new ItemType();
            xml.setItemId(new ItemIdType());
            xml.getItemId().setId(id);
            items.addItem(xml);
        }

        return fetchMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0]));
    }

    
    
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderPath) {
        return listMessagesInFolder(publicFolderPath, 0, null, false, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folderInfo) {
        return listMessagesInFolder(folderInfo.getUri(), 0, null, false, null);
    }

        
    public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int listOptions) {
        return listMessagesWithOptions(folderUri, 0, null, listOptions, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxMessagesInList, int listOptions) {
        return listMessagesWithOptions(folderUri, maxMessagesInList, null, listOptions, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursively) {
        return listMessagesInFolder(folderUri, 0, null, recursively, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query) {
        return listMessagesInFolder(folderUri, 0, query, false, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursively) {
        return listMessagesInFolder(folderUri, 0, query, recursively, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxMessagesInList, MailQuery query) {
        return listMessagesInFolder(folderUri, maxMessagesInList, query, false, null);
    }

    
    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxMessagesInList, MailQuery query, boolean recursively) {
        return listMessagesInFolder(folderUri, maxMessagesInList, query, recursively, null);
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int maxMessagesInPage) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage);
        addPagedMessagesByQuery(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage, int pageIndex) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int maxMessagesInPage, int pageIndex) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessagesByQuery(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int maxMessagesInPage, int pageIndex, int listOptions) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(maxMessagesInPage, pageIndex);
        addPagedMessages(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo) {
        return listMessagesByPage(folderUri, pageInfo, 0);
    }

    
    
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo, int listOptions) {
        ExchangeMessagePageInfo messagePageInfo = TypeConverter.convert(pageInfo, ExchangeMessagePageInfo.class);
        addPagedMessages(messagePageInfo.getItems(), messagePageInfo, folderUri);
        return messagePageInfo;
    }

    
    
    private ExchangeMessageInfoCollection listMessagesInFolder(String folderUri, int maxMessagesInList, MailQuery query, boolean recursively, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return fetchMessageInfos(listItems(folderUri, maxMessagesInList, query, recursively), extendedProperties);
    }

    
    
    private ExchangeMessageInfoCollection listMessagesWithOptions(String folderUri, int maxMessagesInList, MailQuery query, int listOptions, Iterable<PropertyDescriptor> extendedProperties) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        
        // option bit 1 requests recursive listing of subfolders
        boolean recursive = (listOptions & 1) == 1;
        return fetchMessageInfos(listItems(folderUri, maxMessagesInList, query, recursive), extendedProperties);
    }

    
    
    private void addPagedMessages(ExchangeMessageInfoCollection collection, PageInfo pageInfo, String folderUri) {
        addPagedMessagesByQuery(collection, null, pageInfo, folderUri);
    }

    
    
    private void addPagedMessagesByQuery(ExchangeMessageInfoCollection collection, MailQuery query, PageInfo pageInfo, String folderUri) {
        ExchangeMessageInfoCollection list = fetchMessageInfos(listItemsPaged(pageInfo, query, folderUri), Array.toGenericList(new PropertyDescriptor[0]));
        for (ExchangeMessageInfo info : list) {
            collection.addItem(info);
        }
    }

private ExchangeMessageInfoCollection fetchMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> requiredProperties)
{
	if (items == null)
	{
		return new ExchangeMessageInfoCollection();
	}
	com.aspose.email.system.collections.generic.List<TypeInfo> ids = new com.aspose.email.system.collections.generic.List<TypeInfo>();
	com.aspose.email.system.collections.generic.List<String> itemId = new com.aspose.email.system.collections.generic.List<String>();
	com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<String>> pagedIds = new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<String>>();
	pagedIds.addItem(itemId);

	// item ids are requested in batches of at most 1000
	int limit = 0;
	for (ItemType current : items)
	{
		TypeInfo itemType = ObjectHelper.getType(current);
		if (ids.indexOf(itemType) == -1)
		{
			ids.addItem(itemType);
		}

		if (limit >= 1000)
		{
			limit = 0;
			itemId = new com.aspose.email.system.collections.generic.List<String>();
			pagedIds.addItem(itemId);
		}

		limit++;
		itemId.addItem(current.getItemId().getId());
	}

	if (ids.size() == 0)
	{
		return new ExchangeMessageInfoCollection();
	}

	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalMessageProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	if (requiredProperties != null)
	{
		for (PropertyDescriptor requiredProperty : requiredProperties)
			additionalMessageProperties.add(requiredProperty);
	}

	PathToUnindexedFieldType messageIsRead = new PathToUnindexedFieldType();
	messageIsRead.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
	PathToUnindexedFieldType isDraft = new PathToUnindexedFieldType();
	isDraft.setFieldURI(UnindexedFieldURIType.ITEM_IS_DRAFT);
	PathToUnindexedFieldType isFromMe = new PathToUnindexedFieldType();
	isFromMe.setFieldURI(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	PathToUnindexedFieldType dateCreated = new PathToUnindexedFieldType();
	dateCreated.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	PathToUnindexedFieldType dateReceived = new PathToUnindexedFieldType();
	dateReceived.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	PathToUnindexedFieldType dateSent = new PathToUnindexedFieldType();
	dateSent.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	PathToUnindexedFieldType hasAttachments = new PathToUnindexedFieldType();
	hasAttachments.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	PathToUnindexedFieldType isUnmodified = new PathToUnindexedFieldType();
	isUnmodified.setFieldURI(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	PathToUnindexedFieldType itemClass = new PathToUnindexedFieldType();
	itemClass.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	PathToUnindexedFieldType isSubmitted = new PathToUnindexedFieldType();
	isSubmitted.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	PathToUnindexedFieldType isResend = new PathToUnindexedFieldType();
	isResend.setFieldURI(UnindexedFieldURIType.ITEM_IS_RESEND);
	PathToUnindexedFieldType internetMessageId = new PathToUnindexedFieldType();
	internetMessageId.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	PathToUnindexedFieldType displayCc = new PathToUnindexedFieldType();
	displayCc.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	PathToUnindexedFieldType displayCc1 = new PathToUnindexedFieldType();
	displayCc1.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	PathToUnindexedFieldType toRecipients = new PathToUnindexedFieldType();
	toRecipients.setFieldURI(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	PathToUnindexedFieldType displayTo = new PathToUnindexedFieldType();
	displayTo.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	PathToUnindexedFieldType bccRecipients = new PathToUnindexedFieldType();
	bccRecipients.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	PathToUnindexedFieldType from = new PathToUnindexedFieldType();
	from.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
	PathToUnindexedFieldType lastModifiedTime = new PathToUnindexedFieldType();
	lastModifiedTime.setFieldURI(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	PathToUnindexedFieldType size = new PathToUnindexedFieldType();
	size.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
	PathToUnindexedFieldType subject = new PathToUnindexedFieldType();
	subject.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
	PathToUnindexedFieldType headers = new PathToUnindexedFieldType();
	headers.setFieldURI(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	PathToUnindexedFieldType sender = new PathToUnindexedFieldType();
	sender.setFieldURI(UnindexedFieldURIType.MESSAGE_SENDER);
	PathToUnindexedFieldType attachments = new PathToUnindexedFieldType();
	attachments.setFieldURI(UnindexedFieldURIType.ITEM_ATTACHMENTS);
	com.aspose.email.system.collections.generic.List<BasePathToElementType> jointPropertySet = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
	jointPropertySet.addItem(attachments);

	if (ids.size() == 1 && ids.get_Item(0).getJavaClass() == TypeConverter.typeOf(MessageType.class))
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers, messageIsRead, internetMessageId, sender, displayCc, toRecipients, bccRecipients, from}));
	}
	else if (ids.size() == 1 && ids.get_Item(0).getJavaClass() == TypeConverter.typeOf(PostItemType.class))
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers, messageIsRead, internetMessageId, from}));
	}
	else
	{
		jointPropertySet.addRange(Array.toGenericList(new BasePathToElementType[]{dateCreated, dateReceived, dateSent, isDraft, isFromMe, hasAttachments, isUnmodified, itemClass, isSubmitted, isResend, displayCc1, displayTo, attachments, lastModifiedTime, size, subject, headers}));
	}

	com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
	for (com.aspose.email.system.collections.generic.List<String> itemIds : pagedIds)
	{
		// items that failed with a transient server error stay in the batch and are requested again
		while (itemIds.size() > 0)
		{
			GetItemType getItem = new GetItemType();
			getItem.setItemIds(new BaseItemIdType[itemIds.size()]);
			for (String item : itemIds)
			{
				ItemIdType itemId1 = new ItemIdType();
				itemId1.setId(item);
				getItem.getItemIds().add(itemId1);
			}

			getItem.setItemShape(new ItemResponseShapeType());
			getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			getItem.getItemShape().setAdditionalProperties(buildPathElements(additionalMessageProperties, toPathElementArray(getItem.getItemShape().getAdditionalProperties()), jointPropertySet));
			for (ItemInfoResponseMessageType currentResponse : (List<ItemInfoResponseMessageType>) (List) buildRequestContext().getItem(getItem).getResponseMessages().getItems())
			{
				if (currentResponse.getResponseClass() == ResponseClassType.SUCCESS)
				{
					ItemType itemProperty = currentResponse.getItems().getItems()[0];
					result.addItem(itemProperty);
					itemIds.removeItem(itemProperty.getItemId().getId());
				}
				else
				{
					if (currentResponse.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(currentResponse.getResponseCode()), currentResponse.getMessageText()}));
					}

				}

			}

		}

	}

	ExchangeMessageInfoCollection list = new ExchangeMessageInfoCollection();
	for (ItemType item : result)
	{
		list.addItem(toItemInfo(item, requiredProperties));
	}

	return list;
}

public ExchangeFolderInfoCollection listPublicFolders()
{
	FindFolderType findFolder = new FindFolderType();
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	DistinguishedFolderIdType folderType = new DistinguishedFolderIdType();
	folderType.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{folderType});
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	FindFolderResponseType responseType = buildRequestContext().findFolder(findFolder);
	FindFolderResponseMessageType messageType = TypeConverter.asType(responseType.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
	if (messageType != null && messageType.getResponseClass() == ResponseClassType.SUCCESS)
	{
		ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
		for (BaseFolderType baseFolder : messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
		{
			result.addItem(toExchangeFolderInfo(baseFolder));
		}

		return result;
	}

	return new ExchangeFolderInfoCollection();
}

public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
{
	return listSubFoldersByPath(parentFolderUri, null);
}

private ExchangeFolderInfoCollection listSubFoldersByPath(String parentFolderUri, String pathRest)
{
	if (StringFormatter.isNullOrEmpty(parentFolderUri))
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	BaseFolderIdType parentFolderId = toBaseFolderId(parentFolderUri);
	return findSubFolders(parentFolderId, pathRest);
}

private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType parentFolderId, String pathRest)
{
	if (parentFolderId == null)
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	FindFolderType findFolder = new FindFolderType();
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	String displayName = null;
	String nextPathRest = null;
	// with slash separators the path is split into the first folder name and the rest
	int index = pathRest == null ? -1 : StringFormatter.indexOf(pathRest, encodedDefault);
	displayName = getUseSlashAsFolderSeparator() && index > -1 ? StringFormatter.substring(pathRest, 0, index) : pathRest;
	nextPathRest = getUseSlashAsFolderSeparator() && index > -1 ? StringFormatter.substring(pathRest, index + 1) : null;
	if (!StringFormatter.isNullOrEmpty(displayName))
	{
		IsEqualToType searchDescriptor = new IsEqualToType();
		PathToUnindexedFieldType fieldURI = new PathToUnindexedFieldType();
		fieldURI.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
		searchDescriptor.setItem(fieldURI);
		searchDescriptor.setFieldURIOrConstant(new FieldURIOrConstantType());
		ConstantValueType value = new ConstantValueType();
		value.setValue(displayName);
		searchDescriptor.getFieldURIOrConstant().setItem(value);
		findFolder.setRestriction(new RestrictionType());
		findFolder.getRestriction().setItem(searchDescriptor);
	}

	FindFolderResponseMessageType messageType = (FindFolderResponseMessageType)buildRequestContext().findFolder(findFolder).getResponseMessages().getItems().get(0);
	ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
	if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
	{
		return result;
	}

	for (BaseFolderType baseFolder : messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
	{
		ExchangeFolderInfo folderInfo = toExchangeFolderInfo(baseFolder);
		result.addItem(folderInfo);
		if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(nextPathRest) && StringFormatter.equals(StringFormatter.toLower(folderInfo.getDisplayName()), StringFormatter.toLower(displayName)))
		{
			return listSubFoldersByPath(folderInfo.getUri(), nextPathRest);
		}

	}

	return result;
}

public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
{
	if (StringFormatter.isNullOrEmpty(parentFolderUri))
	{
		throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
	}

	ExchangeFolderPageInfo folderPageInfo = (ExchangeFolderPageInfo)page;
	BaseFolderIdType parentFolderId = toBaseFolderId(parentFolderUri);
	IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
	indexedPageViewType.setMaxEntriesReturned(folderPageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : folderPageInfo.getItemsPerPage());
	indexedPageViewType.setOffset(folderPageInfo.getItemsPerPage() * folderPageInfo.getPageOffset());
	indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);
	FindFolderType findFolder = new FindFolderType();
	findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);
	findFolder.setParentFolderIds(new BaseFolderIdType[]{parentFolderId});
	findFolder.setFolderShape(new FolderResponseShapeType());
	findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
	additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
	findFolder.getFolderShape().setAdditionalProperties(toPathElementArrayWithPaths(additionalProperties, toPathElementArray(findFolder.getFolderShape().getAdditionalProperties())));
	if (folderPageInfo.getItemsPerPage() > 0)
	{
		findFolder.setItem(indexedPageViewType);
	}

	FindFolderResponseType responseType = buildRequestContext().findFolder(findFolder);
	if (responseType.getResponseMessages().getItems() == null || responseType.getResponseMessages().getItems().size() < 1)
	{
		return folderPageInfo;
	}

	FindFolderResponseMessageType messageType = (FindFolderResponseMessageType)responseType.getResponseMessages().getItems().get(0);
	if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
	{
		throw new InvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(messageType.getResponseCode()), messageType.getMessageText()}));
	}

	Iterable<BaseFolderType> folders = messageType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
	if (messageType.getRootFolder().getTotalItemsInViewSpecified())
	{
		folderPageInfo.setTotalCount(messageType.getRootFolder().getTotalItemsInView());
	}

	if (messageType.getRootFolder().getIncludesLastItemInRangeSpecified())
	{
		folderPageInfo.setLastPage(messageType.getRootFolder().isIncludesLastItemInRange().booleanValue());
	}

	for (BaseFolderType baseFolder : folders)
	{
		folderPageInfo.getItems().addItem(toExchangeFolderInfo(baseFolder));
	}

	return folderPageInfo;
}

public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
{
	return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
}

public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
{
	return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
}

protected Object lock = new Object();

    void sendWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties, String folderUri) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        // validate that the message has a recipient
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new ArgumentException("A recipient must be specified.");
        }

        // Create an exchange service instance
        ExchangeSoapClient service = this.buildRequestContext();

        // check if the message contains a calendar
        if (message.getAlternateViews().size() != 0) {
            // iterate through each alternate view and look for a calendar with meeting information
            for (AlternateView view : message.getAlternateViews()) {

                if (view.tag != null) {
                    // attempt to convert the view's tag to the appointment class
                    Appointment appt = TypeConverter.castAs(view.tag, Appointment.class);

                    if (appt != null) {
                        // summary and description are required fields, set if they have not been set
                        if (StringFormatter.isNullOrEmpty(appt.getSummary())) {
                            appt.setSummary(message.getSubject());
                        }

                        if (StringFormatter.isNullOrEmpty(appt.getDescription())) {
                            if (!StringFormatter.isNullOrEmpty(message.body)) {
                                if (!StringFormatter.isNullOrEmpty(appt.getDescription())) {
                                    appt.setDescription(appt.getDescription() + StringDecoder.decodeString(new byte[]{}));
                                }
                                appt.setDescription(appt.getDescription() + message.body);
                            } else if (!StringFormatter.isNullOrEmpty(message.bodyText)) {
                                if (!StringFormatter.isNullOrEmpty(appt.getDescription())) {
                                    appt.setDescription(appt.getDescription() + StringDecoder.decodeString(new byte[]{}));
                                }
                                appt.setDescription(appt.getDescription() + message.bodyText);
                            }
                        }

                        // set the attendees if not set
                        if (appt.getAttendees().size() == 0) {
                            appt.setAttendees(message.getTo());
                        }

                        // copy physical attachments into the appointment
                        if (message.getAttachments() != null) {
                            appt.getAttachments().clear();

                            for (Attachment a : message.getAttachments()) {
                                appt.getAttachments().addItem(a);
                            }
                        }

                        // fill the subject, body and also note the mail message provided
                        appt.setSummary(message.getSubject());
                        appt.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
                        appt.setDescriptionHtml(message.isBodyHtml());

                        switch (appt.getState()) {
                            case 0: {
                                this.createAppointment(appt, folderUri);
                                return;
                            }
                            case 1: {
                                this.updateAppointment(appt, folderUri);
                                return;
                            }
                            case 2: {
                                this.cancelAppointmentById(appt.getIdentifiers(), folderUri, message.getBody());
                                return;
                            }
                        }
                    }
                }
            }
        }

        DistinguishedFolderIdType sentFolderId = new DistinguishedFolderIdType();
        sentFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);

        // construct the request
        TargetFolderIdType destination = new TargetFolderIdType();
        destination.setItem(sentFolderId);

        // convert the message to an item and add any custom properties
        ItemType item = toItemType(message, true);
        if (properties != null && properties.size() != 0) {
            // first copy any properties from the item
            if (item.getExtendedProperty() != null) {
                for (ExtendedPropertyType prop : item.getExtendedProperty()) {
                    properties.addItem(prop);
                }
            }

            // now set the properties once again
            item.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
        }

        // construct the request
        CreateItemType send = new CreateItemType();
        send.setSavedItemFolderId(destination);

        send.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        send.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        // set the message items
        send.setItems(new NonEmptyArrayOfAllItemsType());
        send.getItems().setItems(new ItemType[]{item});

        // fetch the result and check
        ResponseMessageType result = service.createItem(send).getResponseMessages().getItems().get(0);
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(result.getResponseCode()), result.getMessageText()}));
        }

        // mark the message as not being a draft
        message.isDraft(false);
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = this.buildFollowUpProperties(messageOptions);
            this.sendWithProperties(message, properties, (String) null);
        } else {
            this.send(message);
        }
    }

    public SyncFolderResult syncFolder(String folderUri) {
        // construct a tracking object for the sync operation
        SyncState lastState = new SyncState(folderUri);

        // perform the sync
        return this.syncFolder(lastState);
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        // construct a tracking object for the sync operation
        SyncState lastState = new SyncState();
        lastState.setFolderUri(folderUri);
        lastState.setSyncType(syncType);

        // perform the sync
        return this.syncFolder(lastState);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return this.syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        // construct a tracking object for the sync operation
        SyncState lastState = new SyncState();
        lastState.setFolderUri(folderUri);

        // set the sync state and ignored items
        lastState.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String id : ignoreList) {
                lastState.getIgnoredItemsList().add(id);
            }
        }

        // default to items only syncs
        lastState.setSyncType(1);

        // perform the sync
        return this.syncFolder(lastState);
    }

    public SyncFolderResult syncFolder(SyncState syncState) {
        // get the folder id type object
        BaseFolderIdType folderId = toBaseFolderId(syncState.getFolderUri());

        // capture the results of the sync operation
        SyncFolderResult results = new SyncFolderResult();
        results.setSyncObject(new SyncState());
        results.getSyncObject().setFolderUri(syncState.getFolderUri());
        results.getSyncObject().getIgnoredItemsList().addRange(syncState.getIgnoredItemsList());
        results.getSyncObject().setSyncType(syncState.getSyncType());

        // extract the different types of changes into these structures
        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedItems = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> changedFlags = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedItems = new com.aspose.email.system.collections.generic.List<String>();

        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        // create an exchange service instance
        ExchangeSoapClient service = this.buildRequestContext();

        // check if the caller wants items to be synced
        if ((syncState.getSyncType() & 1) == 1) {
            // create an array of items to ignore
            com.aspose.email.system.collections.generic.List<ItemIdType> ignoreArray = new com.aspose.email.system.collections.generic.List<ItemIdType>();
            for (String itemId : syncState.getIgnoredItemsList()) {
                // convert the item id to the item id type object
                ItemIdType id = new ItemIdType();
                id.setId(itemId);

                // add the item
                ignoreArray.addItem(id);
            }

            // validate that we have some items to ignore
            if (ignoreArray.size() > 0) {
                // make a request for the items and ask to return the item id's only
                GetItemType itemRequest = new GetItemType();
                itemRequest.setItemShape(new ItemResponseShapeType());
                itemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                itemRequest.setItemIds(ignoreArray.toArray(new ItemIdType[0]));

                // send the request and get the response
                GetItemResponseType response = service.getItem(itemRequest);

                // clear the ignore list and store the unique id of used ignorable items
                ignoreArray.clear();
                for (ItemInfoResponseMessageType msg : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                    // validate that the item exists
                    if (msg.getResponseClass() == ResponseClassType.SUCCESS && msg.getItems() != null && msg.getItems().getItems() != null && msg.getItems().getItems().length > 0) {
                        // add the id to the ignore list
                        ignoreArray.addItem(msg.getItems().getItems()[0].getItemId());
                    }
                }
            }

            // create the folder items sync
            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);
            request.setMaxChangesReturned(512);

            // add the ignorable ids to the request
            if (ignoreArray.size() > 0) {
                request.setIgnore(ignoreArray.toArray(new ItemIdType[0]));
            }

            // add the sync state if set
            if (!StringFormatter.isNullOrEmpty(syncState.getItemsSyncState())) {
                request.setSyncState(syncState.getItemsSyncState());
            }

            // loop until we sync all items
            boolean cont = false;
            do {
                // make a request and get the response
                SyncFolderItemsResponseType response = service.syncFolderItems(request);
                SyncFolderItemsResponseMessageType msg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0) : null);

                // check if the message was successful
                if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                    if (msg.getResponseCodeSpecified()) {
                        throw new AsposeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
                    } else {
                        throw new AsposeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{msg.getMessageText()}));
                    }
                }

                // check if the sync was complete
                if (msg.getIncludesLastItemInRangeSpecified() && msg.isIncludesLastItemInRange().booleanValue()) {
                    // the sync includes the last item in the range so this is the end
                    cont = true;
                } else {
                    cont = false;
                }

                // check if the messages contains any changes
                if (msg.getChanges() != null && msg.getChanges().getItems() != null) {
                    // enumerate the changes and extract the changes
                    for (int i = 0; i < msg.getChanges().getItems().size(); i++) {
                        String itemName = msg.getChanges().getItemsElementName(i);

                        if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                            deletedItems.addItem(((SyncFolderItemsDeleteType) msg.getChanges().getItems(i)).getItemId().getId());
                        }

                        if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                            SyncFolderItemsReadFlagType readFlag = ((SyncFolderItemsReadFlagType) msg.getChanges().getItems(i));
                            changedFlags.addItem(readFlag.getItemId().getId(), readFlag.isIsRead());
                        }

                        if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                            createdItems.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) msg.getChanges().getItems(i)).getItemEx(), null));
                        }

                        if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                            updatedItems.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) msg.getChanges().getItems(i)).getItemEx(), null));
                        }
                    }
                }

                // continue with the next sync operation
                if (cont) {
                    results.getSyncObject().setItemsSyncState(msg.getSyncState());
                } else {
                    request.setSyncState(msg.getSyncState());
                }
            } while (!cont);
        }

        // check if the caller wants folders to be synced
        if ((syncState.getSyncType() & 2) == 2) {
            // create the sync folders operation
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);

            if (!StringFormatter.isNullOrEmpty(syncState.getFoldersSyncState())) {
                request.setSyncState(syncState.getFoldersSyncState());
            }

            // send the sync operation and get the response
            SyncFolderHierarchyResponseType response = service.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType msg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0) : null);

            // check if the message was successful
            if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                if (msg.getResponseCodeSpecified()) {
                    throw new AsposeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
                } else {
                    throw new AsposeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{msg.getMessageText()}));
                }
            }

            // check if the messages contains any changes
            if (msg.getChanges() != null && msg.getChanges().getItems() != null) {
                // enumerate the changes and extract the changes
                for (int i = 0; i < msg.getChanges().getItems().size(); i++) {
                    String itemName = msg.getChanges().getItemsElementName(i);

                    if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType) msg.getChanges().getItems(i)).getFolderId()));
                    }

                    if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                        createdFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) msg.getChanges().getItems(i)).getItem()));
                    }

                    if (itemName.equals(StringDecoder.decodeString(new byte[]{}))) {
                        updatedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) msg.getChanges().getItems(i)).getItem()));
                    }
                }
            }

            // get the next folder state
            results.getSyncObject().setFoldersSyncState(msg.getSyncState());
        }

        // add any created, updated or deleted folders to the object
        results.setNewFolders(createdFolders);
        results.setChangedFolders(updatedFolders);
        results.setDeletedFolders(deletedFolders.toArray(new String[0]));

        // add any created, updated or deleted items to the object
        results.setNewItems(createdItems);
        results.setChangedItems(updatedItems);
        results.setReadFlagChanged(changedFlags);
        results.setDeletedItems(deletedItems.toArray(new String[0]));

        // return the results
        return results;
    }

    static String formatItemId(ItemIdType itemId) {
        if (itemId == null || StringFormatter.isNullOrEmpty(itemId.getId())) {
            return null;
        } else {
            return StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(Integer.valueOf(itemId.getId().length())), itemId.getId(), itemId.getChangeKey()});
        }
    }

    static boolean tryParseItemId(String uniqueId, ItemIdType[] itemId) {
        // set the default value
        itemId[0] = null;

        // check if the unique id is empty
        if (StringFormatter.isNullOrEmpty(uniqueId)) {
            return false;
        }

        // create the return item
        itemId[0] = new ItemIdType();

        // extract the parts, looking for the ':' character
        int k = StringFormatter.indexOf(uniqueId, ':');
        if (k < 0) {
            // set the item id and return true
            itemId[0].setId(uniqueId);
        } else {
            // parse out the unique id portion
            int[] n = {0};
            boolean p = !(IntConverter.tryParse(StringFormatter.substring(uniqueId, 0, k), n) && n[0] >= 0 && n[0] < uniqueId.length());
            int s = n[0];

            // if the length part was valid then add the parts in
            if (!p) {
                itemId[0].setId(StringFormatter.substring(uniqueId, k + 1, s));
                itemId[0].setChangeKey(StringFormatter.substringFrom(uniqueId, k + 1 + s));
            } else {
                return false;
            }
        }

        // return true
        return true;
    }

    static ItemIdType parseItemId(String uniqueId) {
        if (StringFormatter.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        // parse the unique id
        ItemIdType[] iid = {null};
        if (!tryParseItemId(uniqueId, iid)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        // return the parsed unique id
        return iid[0];
    }

    /**
     * Converts the date time to the specified time zone if conversion is possible, otherwise returns the unmodified date time.
     * @param dateTime A DateTime object.
     * @param timeZone A String, representing a time zone.
     * @return The converted DateTime object or the unmodified date time.
     */
    static DateTime convertToTimeZone(DateTime dateTime, String timeZone) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        DateTime toUse = dateTime.Clone();

        // convert the date time to UTC
        if (dateTime.getKind() == 2L) {
            // check if it can not be converted
            if (StringFormatter.isNullOrEmpty(timeZone)) {
                return dateTime;
            }

            // convert using the default time zone
            EncodingLookup.getDefault().toUtc(dateTime.Clone()).CloneTo(toUse);
        }

        // change time
        if (dateTime.getKind() == 2L || dateTime.getKind() == 1L) {
            // check if the time zone id has not been set
            if (StringFormatter.isNullOrEmpty(timeZone)) {
                // convert the date to the local time
                return dateTime.toLocalTime();
            } else {
                // look up the time zone
                TimeZoneInfo ci = EncodingLookup.lookup(timeZone);
                if (ci == null) {
                    ci = EncodingLookup.lookupAlternate(timeZone);
                }

                // non-op for unknown time zone
                final TimeZoneInfo fci = ci;

                // mark the date as UTC
                DateTime dtZone = DateTime.specifyKind(toUse, 1L);

                // convert to the specified time zone and return
                return fci == null ? dateTime : DateTime.specifyKind(fci.fromUtc(dtZone).Clone(), 0L);
            }
        }

        // return the date time object
        return dateTime;
    }

    /**
     * Converts the date time from the specified time zone to UTC; when the time zone is not given or unknown, the local conversion to UTC is used.
     * @param dateTime A DateTime object.
     * @param timeZone A String, representing a time zone.
     * @return The converted DateTime object.
     */
    static DateTime convertFromTimeZone(DateTime dateTime, String timeZone) {
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue;
        }

        // check if no time zone has been specified, assume it is the current time zone
        if (timeZone == null) {
            return dateTime.toUniversalTime();
        }

        // look up the time zone
        TimeZoneInfo ci = EncodingLookup.lookup(timeZone);
        if (ci == null) {
            ci = EncodingLookup.lookupAlternate(timeZone);
        }

        // non-op for unknown time zone
        final TimeZoneInfo fci = ci;

        // treat an unspecified date as local time
        if (dateTime.getKind() == 0L) {
            DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
        }

        // convert to UTC and return
        return fci != null ? fci.toUtc(dateTime.Clone()) : dateTime.toUniversalTime();
    }

    private static final StringLookup nameIndexMap = new StringLookup(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

	@Override
	protected void dispose(boolean disposing) {
		stopPolling();
		super.dispose(disposing);
	}

	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(folderUrl))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		ExchangePermissionCollection folderPermissions = new ExchangePermissionCollection();

		GetFolderType gfType = new GetFolderType();
		gfType.setFolderIds(new BaseFolderIdType[] { toBaseFolderId(folderUrl) });
		gfType.setFolderShape(new FolderResponseShapeType());
		gfType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		GetFolderResponseType rspst = buildRequestContext().getFolder(gfType);

		if (rspst.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
					new Object[] { TypeConverter.GenericEnumToFlagWrapper(rspst.getResponseMessages().getItems().get(0).getResponseCode()),
					rspst.getResponseMessages().getItems().get(0).getMessageText() }));
		}

		FolderInfoResponseMessageType rspmsgtype = (FolderInfoResponseMessageType)rspst.getResponseMessages().getItems().get(0);

		if (rspmsgtype.getFolders() == null || rspmsgtype.getFolders().size() == 0)
		{
			return folderPermissions;
		}

		if (TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), FolderType.class) || TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), ContactsFolderType.class))
		{
			PermissionSetType permissionSet = null;
			if (TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), FolderType.class))
			{
				permissionSet = TypeConverter.castAs(rspmsgtype.getFolders().get(0), FolderType.class).getPermissionSet();
			}

			if (permissionSet == null && TypeConverter.isInstanceOf(rspmsgtype.getFolders().get(0), ContactsFolderType.class))
			{
				permissionSet = TypeConverter.castAs(rspmsgtype.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
			}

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

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType calendarPermissionType)
	{
		if (calendarPermissionType == null)
		{
			return null;
		}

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
			permission.setReadItems(calendarReadAccessToInt(calendarPermissionType.getReadItems()));
		}

		return permission;
	}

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
		folderInfo.setParentUri(folder.getParentFolderId() != null ? formatFolderId(folder.getParentFolderId()) : com.aspose.email.internal.core.StringFormatter.EMPTY);

		if (TypeConverter.isInstanceOf(folder, FolderType.class))
		{
			FolderType fdr = (FolderType)folder;
			folderInfo.setUnreadCount(fdr.getUnreadCountSpecified() ? fdr.getUnreadCount().intValue() : -1);
		}

		if (folder.getExtendedProperty() != null)
		{
			Object item;
			for (ExtendedPropertyType prop : folder.getExtendedProperty())
			{
				PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());
				item = parseValue(pd, prop.getItem(), defaultEncoding);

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
     * Subscribes to the Exchange events corresponding to the event filter.
     */
    public void updateSubscription() {
        resetSubscription();
        requestContext = buildRequestContext();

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
        if (request == null) {
            return;
        }
        SubscribeResponseType response = requestContext.subscribe(request);
        SubscribeResponseMessageType message =
            TypeConverter.asType(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);

        if (message.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                new Object[] {TypeConverter.enumToString(response.getResponseMessages().getItems().get(0).getResponseCode()),
                response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        exchangeUrl = message.getSubscriptionId();
        mailboxAddress = message.getWatermark();

        // Start polling thread

        synchronized (lock) {
            syncLock.reset();
            cancellationToken = new CancellationTokenSource();
            pollingTask =
                new ThreadTask(new UnaryDelegate<Object>() {
                    @Override
                    public void handle(Object state) {
                        pollEvents(folderIndexes);
                    }
                }, 
                cancellationToken.getToken(), 
                cancellationToken.getToken().getWaitHandle(), 
                2);
            pollingTask.start();
        }
    }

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

        if (folderIdsList.size() == 0) {
            return null;
        }

        BaseFolderIdType[] folderIds = folderIdsList.toArray(new BaseFolderIdType[0]);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> eventsList =
            new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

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

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Polling thread.
     * 
     * @param state
     *            Folder indexes dictionary.
     */
    private void pollEvents(Object state) {
        Dictionary<String, Integer> folderIndexes = (Dictionary<String, Integer>) state;
        String waterMark = this.mailboxAddress;
        running.set(false);

        while (!running.get()) {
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

            if (DateTimeConverter.getResponseMessage(response,0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] {TypeConverter.enumToString(DateTimeConverter.getResponseMessage(response,0).getResponseCode()),
                    DateTimeConverter.getResponseMessage(response,0).getMessageText()}));
            }

            GetEventsResponseMessageType message =
                (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

            for (int i = 0; i < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellationToken.isCancelRequested()) {
                    return;
                }

                int e = 0;
                JAXBElement notificationEvent = (JAXBElement) message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);

                String eventName = notificationEvent.getName().getLocalPart().replace(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0]));

                BaseNotificationEventType notification = (BaseNotificationEventType) notificationEvent.getValue();

                e |= 0;
                waterMark = notification.getWatermark();

                if (notification instanceof BaseObjectChangedEventType) {
                    e |= (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);

                    FolderIdType parentFolderId = ((BaseObjectChangedEventType) notification).getParentFolderId();

                    int folderIndex =
                        folderIndexes.containsKey(parentFolderId.getId()) ?
                            (int) folderIndexes.get_Item(parentFolderId.getId()) : 0;
                    if (folderIndex != 0)
                    // process event from own mailbox
                    {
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
        sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> initializationProperties)

    {
        this.sendWithProperties(message, initializationProperties, (String) null);
    }
}
