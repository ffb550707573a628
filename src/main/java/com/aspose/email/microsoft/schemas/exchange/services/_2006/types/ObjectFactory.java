/*
 * Registers with JAXB the global and scoped element declarations of the types namespace, and
 * builds the JAXBElement wrappers that pair a value with its element name. Each createX wrapper
 * method joins one fixed QName constant, the declared value class and, for scoped elements, the
 * owning class. getFactoryPath uses the shared instance to choose among the Path substitutes by
 * the runtime class of a path; NonEmptyArrayOfPathsToElementType calls it when storing paths, and
 * NotificationType's event list holds the scoped event wrappers built here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{
	/**
	 * Each QName pairs the types namespace with one local element name; the constants are built
	 * once when the class loads and shared by every wrapper the factory creates.
	 */
	private static final QName _ExchangeImpersonation_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ExchangeImpersonation");

	private static final QName _MailboxCulture_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "MailboxCulture");

	private static final QName _TimeZoneContext_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "TimeZoneContext");

	private static final QName _DateTimePrecision_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "DateTimePrecision");

	private static final QName _ManagementRole_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ManagementRole");

	private static final QName _Path_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Path");

	private static final QName _FieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FieldURI");

	private static final QName _IndexedFieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "IndexedFieldURI");

	private static final QName _ExtendedFieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ExtendedFieldURI");

	private static final QName _Transition_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Transition");

	private static final QName _AbsoluteDateTransition_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "AbsoluteDateTransition");

	private static final QName _RecurringDayTransition_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "RecurringDayTransition");

	/**
	 * These event names are paired with scope NotificationType in the methods below, so JAXB
	 * applies the declarations only inside that class.
	 */
	private static final QName _NotificationCopiedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CopiedEvent");

	private static final QName _NotificationCreatedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CreatedEvent");

	private static final QName _NotificationDeletedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "DeletedEvent");

	private static final QName _NotificationModifiedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ModifiedEvent");

	private static final QName _NotificationMovedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "MovedEvent");

	private static final QName _NotificationNewMailEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "NewMailEvent");

	private static final QName _NotificationStatusEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "StatusEvent");

	private static final QName _NotificationFreeBusyChangedEvent_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FreeBusyChangedEvent");

	/**
	 * Create, Update and Delete appear twice with equal QNames; the hierarchy and item copies
	 * differ only in the scope class and value type their factory methods pass, which lets JAXB
	 * map the same name to a different value type in each parent.
	 */
	private static final QName _SyncFolderHierarchyChangesCreate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create");

	private static final QName _SyncFolderHierarchyChangesUpdate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update");

	private static final QName _SyncFolderHierarchyChangesDelete_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete");

	private static final QName _SyncFolderItemsChangesCreate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create");

	private static final QName _SyncFolderItemsChangesUpdate_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update");

	private static final QName _SyncFolderItemsChangesDelete_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete");

	private static final QName _SyncFolderItemsChangesReadFlagChange_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ReadFlagChange");

	/**
	 * Single shared factory, created when the class loads so the static getFactoryPath can call
	 * the instance methods without any setup; the class has no fields that change, so sharing it
	 * carries no call-order rules.
	 */
	private static final ObjectFactory instance = new ObjectFactory();

	/**
	 * Returns the instance that getFactoryPath also uses, so callers need not create their own.
	 */
	public static ObjectFactory getInstance()
	{
		return instance;
	}

	/**
	 * The null third argument marks a global declaration with no enclosing scope; the header-style
	 * elements that follow use the same pattern.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ExchangeImpersonation")
	public JAXBElement<ExchangeImpersonationType> createExchangeImpersonation(ExchangeImpersonationType value)
	{
		return new JAXBElement<ExchangeImpersonationType>(_ExchangeImpersonation_QNAME, ExchangeImpersonationType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "MailboxCulture")
	public JAXBElement<MailboxCultureType> createMailboxCulture(MailboxCultureType value)
	{
		return new JAXBElement<MailboxCultureType>(_MailboxCulture_QNAME, MailboxCultureType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "TimeZoneContext")
	public JAXBElement<TimeZoneContextType> createTimeZoneContext(TimeZoneContextType value)
	{
		return new JAXBElement<TimeZoneContextType>(_TimeZoneContext_QNAME, TimeZoneContextType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "DateTimePrecision")
	public JAXBElement<DateTimePrecisionType> createDateTimePrecision(DateTimePrecisionType value)
	{
		return new JAXBElement<DateTimePrecisionType>(_DateTimePrecision_QNAME, DateTimePrecisionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ManagementRole")
	public JAXBElement<ManagementRoleType> createManagementRole(ManagementRoleType value)
	{
		return new JAXBElement<ManagementRoleType>(_ManagementRole_QNAME, ManagementRoleType.class, null, value);
	}

	/**
	 * Path is the head element: a value wrapped here is written under the generic Path name
	 * whatever its class, so getFactoryPath uses it only when no more specific substitute matches.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Path")
	public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value)
	{
		return new JAXBElement<BasePathToElementType>(_Path_QNAME, BasePathToElementType.class, null, value);
	}

	/**
	 * Declared as a substitute for Path, so JAXB accepts a FieldURI element wherever a Path
	 * element is expected, such as in the list of NonEmptyArrayOfPathsToElementType whose
	 * reference is named Path.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
	public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value)
	{
		return new JAXBElement<PathToUnindexedFieldType>(_FieldURI_QNAME, PathToUnindexedFieldType.class, null, value);
	}

	/**
	 * Like FieldURI, a substitute for Path, here carrying an indexed field path.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "IndexedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
	public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value)
	{
		return new JAXBElement<PathToIndexedFieldType>(_IndexedFieldURI_QNAME, PathToIndexedFieldType.class, null, value);
	}

	/**
	 * Substitute for Path carrying an extended property path; getFactoryPath returns this wrapper
	 * for PathToExtendedFieldType values.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ExtendedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
	public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value)
	{
		return new JAXBElement<PathToExtendedFieldType>(_ExtendedFieldURI_QNAME, PathToExtendedFieldType.class, null, value);
	}

	/**
	 * Transition heads its own substitution group; the AbsoluteDateTransition and
	 * RecurringDayTransition declarations below may stand in for it the same way the field URIs
	 * stand in for Path.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Transition")
	public JAXBElement<TransitionType> createTransition(TransitionType value)
	{
		return new JAXBElement<TransitionType>(_Transition_QNAME, TransitionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "AbsoluteDateTransition", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Transition")
	public JAXBElement<AbsoluteDateTransitionType> createAbsoluteDateTransition(AbsoluteDateTransitionType value)
	{
		return new JAXBElement<AbsoluteDateTransitionType>(_AbsoluteDateTransition_QNAME, AbsoluteDateTransitionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "RecurringDayTransition", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Transition")
	public JAXBElement<RecurringDayTransitionType> createRecurringDayTransition(RecurringDayTransitionType value)
	{
		return new JAXBElement<RecurringDayTransitionType>(_RecurringDayTransition_QNAME, RecurringDayTransitionType.class, null, value);
	}

	/**
	 * Scoped to NotificationType's event list; CopiedEvent and MovedEvent share
	 * MovedCopiedEventType, so only the QName in the wrapper keeps them apart.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CopiedEvent", scope = NotificationType.class)
	public JAXBElement<MovedCopiedEventType> createNotificationCopiedEvent(MovedCopiedEventType value)
	{
		return new JAXBElement<MovedCopiedEventType>(_NotificationCopiedEvent_QNAME, MovedCopiedEventType.class, NotificationType.class, value);
	}

	/**
	 * CreatedEvent, DeletedEvent, NewMailEvent and FreeBusyChangedEvent all wrap
	 * BaseObjectChangedEventType; when reading one back, JAXBElement.getName() tells which event
	 * it was.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CreatedEvent", scope = NotificationType.class)
	public JAXBElement<BaseObjectChangedEventType> createNotificationCreatedEvent(BaseObjectChangedEventType value)
	{
		return new JAXBElement<BaseObjectChangedEventType>(_NotificationCreatedEvent_QNAME, BaseObjectChangedEventType.class, NotificationType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "DeletedEvent", scope = NotificationType.class)
	public JAXBElement<BaseObjectChangedEventType> createNotificationDeletedEvent(BaseObjectChangedEventType value)
	{
		return new JAXBElement<BaseObjectChangedEventType>(_NotificationDeletedEvent_QNAME, BaseObjectChangedEventType.class, NotificationType.class, value);
	}

	/**
	 * ModifiedEvent is the one event wrapped with ModifiedEventType.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ModifiedEvent", scope = NotificationType.class)
	public JAXBElement<ModifiedEventType> createNotificationModifiedEvent(ModifiedEventType value)
	{
		return new JAXBElement<ModifiedEventType>(_NotificationModifiedEvent_QNAME, ModifiedEventType.class, NotificationType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "MovedEvent", scope = NotificationType.class)
	public JAXBElement<MovedCopiedEventType> createNotificationMovedEvent(MovedCopiedEventType value)
	{
		return new JAXBElement<MovedCopiedEventType>(_NotificationMovedEvent_QNAME, MovedCopiedEventType.class, NotificationType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "NewMailEvent", scope = NotificationType.class)
	public JAXBElement<BaseObjectChangedEventType> createNotificationNewMailEvent(BaseObjectChangedEventType value)
	{
		return new JAXBElement<BaseObjectChangedEventType>(_NotificationNewMailEvent_QNAME, BaseObjectChangedEventType.class, NotificationType.class, value);
	}

	/**
	 * StatusEvent takes the base event type itself, the widest value the NotificationType event
	 * list accepts.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "StatusEvent", scope = NotificationType.class)
	public JAXBElement<BaseNotificationEventType> createNotificationStatusEvent(BaseNotificationEventType value)
	{
		return new JAXBElement<BaseNotificationEventType>(_NotificationStatusEvent_QNAME, BaseNotificationEventType.class, NotificationType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FreeBusyChangedEvent", scope = NotificationType.class)
	public JAXBElement<BaseObjectChangedEventType> createNotificationFreeBusyChangedEvent(BaseObjectChangedEventType value)
	{
		return new JAXBElement<BaseObjectChangedEventType>(_NotificationFreeBusyChangedEvent_QNAME, BaseObjectChangedEventType.class, NotificationType.class, value);
	}

	/**
	 * Scoped to SyncFolderHierarchyChangesType; Create and Update here share one value class, so
	 * as with the notification events the element name carries the difference.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderHierarchyChangesType.class)
	public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesCreate(SyncFolderHierarchyCreateOrUpdateType value)
	{
		return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(_SyncFolderHierarchyChangesCreate_QNAME, SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderHierarchyChangesType.class)
	public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesUpdate(SyncFolderHierarchyCreateOrUpdateType value)
	{
		return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(_SyncFolderHierarchyChangesUpdate_QNAME, SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderHierarchyChangesType.class)
	public JAXBElement<SyncFolderHierarchyDeleteType> createSyncFolderHierarchyChangesDelete(SyncFolderHierarchyDeleteType value)
	{
		return new JAXBElement<SyncFolderHierarchyDeleteType>(_SyncFolderHierarchyChangesDelete_QNAME, SyncFolderHierarchyDeleteType.class, SyncFolderHierarchyChangesType.class, value);
	}

	/**
	 * The items counterpart of the hierarchy Create: the same QName, but scope
	 * SyncFolderItemsChangesType and an items value class.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderItemsChangesType.class)
	public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesCreate(SyncFolderItemsCreateOrUpdateType value)
	{
		return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(_SyncFolderItemsChangesCreate_QNAME, SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderItemsChangesType.class)
	public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesUpdate(SyncFolderItemsCreateOrUpdateType value)
	{
		return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(_SyncFolderItemsChangesUpdate_QNAME, SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
	}

	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderItemsChangesType.class)
	public JAXBElement<SyncFolderItemsDeleteType> createSyncFolderItemsChangesDelete(SyncFolderItemsDeleteType value)
	{
		return new JAXBElement<SyncFolderItemsDeleteType>(_SyncFolderItemsChangesDelete_QNAME, SyncFolderItemsDeleteType.class, SyncFolderItemsChangesType.class, value);
	}

	/**
	 * ReadFlagChange has no hierarchy counterpart; it is declared only in the items scope.
	 */
	@XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ReadFlagChange", scope = SyncFolderItemsChangesType.class)
	public JAXBElement<SyncFolderItemsReadFlagType> createSyncFolderItemsChangesReadFlagChange(SyncFolderItemsReadFlagType value)
	{
		return new JAXBElement<SyncFolderItemsReadFlagType>(_SyncFolderItemsChangesReadFlagChange_QNAME, SyncFolderItemsReadFlagType.class, SyncFolderItemsChangesType.class, value);
	}

	/**
	 * Returns a new object directly rather than wrapped in a JAXBElement, unlike the create
	 * methods above.
	 */
	public ServerVersionInfo createServerVersionInfo()
	{
		return new ServerVersionInfo();
	}

	public RequestServerVersion createRequestServerVersion()
	{
		return new RequestServerVersion();
	}

	/**
	 * Chooses the element name for a path by its runtime class: a PathToUnindexedFieldType becomes
	 * FieldURI, a PathToIndexedFieldType becomes IndexedFieldURI, a PathToExtendedFieldType
	 * becomes ExtendedFieldURI, and anything else, including a bare BasePathToElementType or null,
	 * falls through to the generic Path wrapper. Each test is a separate instanceof check, so a
	 * subclass of one of the three gets that type's name; as the three each extend
	 * BasePathToElementType directly, their order does not change the result.
	 */
	public static JAXBElement<? extends BasePathToElementType> getFactoryPath(BasePathToElementType path)
	{
		if (path instanceof PathToUnindexedFieldType)
		{
			return instance.createFieldURI((PathToUnindexedFieldType) path);
		}
		if (path instanceof PathToIndexedFieldType)
		{
			return instance.createIndexedFieldURI((PathToIndexedFieldType) path);
		}
		if (path instanceof PathToExtendedFieldType)
		{
			return instance.createExtendedFieldURI((PathToExtendedFieldType) path);
		}
		// The wrapper's declared type is BasePathToElementType, so JAXB writes a Path element and
		// may add xsi:type to show the concrete class.
		return instance.createPath(path);
	}
}
