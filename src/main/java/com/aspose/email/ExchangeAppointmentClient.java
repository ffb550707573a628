/*
 * Carries out calendar appointment work against a mail server through SOAP requests: creating,
 * fetching, listing with and without paging, updating and cancelling appointments given as
 * Appointment or MapiCalendar objects. The many public overloads funnel into a few workers. Items
 * are located by UID through findCalendarItems, which searches on the global object id extended
 * property, and are then addressed by their server item id. An update fetches the stored copy,
 * converts both copies to CalendarItemType and diffs them through buildItemChanges, addFieldChange
 * and addExtendedPropertyChanges into set and delete field changes. Creating an item with
 * attachments takes three calls in order: save without sending, attach the files, then update.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.ObjectComparer;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CancelCalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeletedOccurrenceInfoType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EnhancedLocationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceInfoType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OnlineMeetingSettingsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Abstract, with no state of its own; getSoapClient, toFolderId, toItemId, extractId, the path
 * helpers and the paging and search helpers used below are inherited, and every request in this
 * class goes through getSoapClient().
 */
abstract class ExchangeAppointmentClient extends ExchangeClientBase2 
{

	ExchangeAppointmentClient(String mailBoxUrl, ICredentials credentials, WebProxy proxy) 
    {
        // Mailbox URL, credentials and the optional proxy are passed unchanged to the superclass,
        // which owns the connection settings.
        super(mailBoxUrl, credentials, proxy);
    }

	/**
	 * Cancel appointment in default mailbox calendar folder
	 * @param mapiCalendar mapiCalendar Mapi appointment
	 */
    public void cancelAppointment(MapiCalendar mapiCalendar) 
    {
        cancelAppointment(mapiCalendar, null);
    }

    /**
     * Cancel appointment
     * @param mapiCalendar mapiCalendar Mapi appointment
     * @param folderUri folderUri Folder URI or null
     */
    public void cancelAppointment(MapiCalendar mapiCalendar, String folderUri) 
    {
        // Only the UID is read from the MapiCalendar, so a null argument fails with
        // NullPointerException here, and no cancellation text is sent.
        cancelAppointmentByUid(mapiCalendar.getUid(), folderUri, null);
    }

	/**
	 * Cancel appointment in default mailbox calendar folder
	 * @param appointment Appointment
	 */
    public void cancelAppointment(Appointment appointment) 
    {
        cancelAppointment(appointment, null);
    }

    /**
     * Cancel appointment 
     * @param appointment Appointment
     * @param folderUri Folder URI or null
     */
    public void cancelAppointment(Appointment appointment, String folderUri) 
    {
        // Uses the Appointment's UniqueId as the UID to search for; no cancellation text is sent.
        cancelAppointmentByUid(appointment.getUniqueId(), folderUri, null);
    }

	/**
	 * Cancel appointment in default calendar folder 
	 * @param uid Appointment uid
	 */
    public void cancelAppointment(String uid) 
    {
        // Wraps the raw string in an ObjectIdentifier of kind UID so the shared worker can read it
        // back with getIdentifier(ExchangeItemKind.UID).
        cancelAppointmentById(new ObjectIdentifier(ExchangeItemKind.UID, uid), null, null);
    }

	/**
	 * Cancel appointment
	 * @param uid Appointment uid
	 * @param folderUri Folder URI or null
	 */
    public void cancelAppointment(String uid, String folderUri) 
    {
        cancelAppointmentById(new ObjectIdentifier(ExchangeItemKind.UID, uid), folderUri, null);
    }

	/**
	 * Cancel appointment 
	 * @param uid Appointment uid
	 * @param folderUri Folder URI or null
	 * @param message Cancellation message text or null
	 */
    public void cancelAppointmentByUid(String uid, String folderUri, String message) 
    {
        cancelAppointmentById(new ObjectIdentifier(ExchangeItemKind.UID, uid), folderUri, message);
    }

    /**
     * The identifier is never used as a server id: its UID part is searched for first, and the
     * found item's id is referenced by a CancelCalendarItem sent through CreateItem with
     * SEND_AND_SAVE_COPY, so a cancellation message is sent and a copy kept.
     */
    @Override
    protected void cancelAppointmentById(ObjectIdentifier identifier, String folderUri, String message) 
    {
        CancelCalendarItemType cancelItem = new CancelCalendarItemType();
        CalendarItemType calendarItem = findCalendarItem(identifier.getIdentifier(ExchangeItemKind.UID), folderUri);
        // A null result covers both a failed search and no match; an item that came back without
        // an id cannot be referenced, so both cases throw the same exception.
        if (calendarItem == null || calendarItem.getItemId() == null) 
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }

        cancelItem.setReferenceItemId(calendarItem.getItemId());
        // A null or empty message leaves NewBodyContent unset, so the cancellation carries no body
        // of its own; otherwise the text is sent as a plain TEXT body.
        if (!StringFormatter.isNullOrEmpty(message)) 
        {
            cancelItem.setNewBodyContent(new BodyType());
            cancelItem.getNewBodyContent().setBodyType1(BodyTypeType.TEXT);
            cancelItem.getNewBodyContent().setValue(message);
        }

        CreateItemType createRequest = new CreateItemType();
        createRequest.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        createRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createRequest.getItems().setItems(new ItemType[]{cancelItem});
        // One item is sent, so only the first response message is read and cast to
        // ItemInfoResponseMessageType.
        ItemInfoResponseMessageType infoResponseMessageType = 
        		TypeConverter.<ItemInfoResponseMessageType>cast(getSoapClient().invoke(createRequest).getResponseMessages().getItems().get(0),ItemInfoResponseMessageType.class);

        // Any code other than NO_ERROR is reported with the server's message text; when the cast
        // result is null, the check is skipped and the method returns normally.
        if (infoResponseMessageType != null && infoResponseMessageType.getResponseCode() != ResponseCodeType.NO_ERROR) 
        {
            throw new ExchangeException(infoResponseMessageType.getMessageText());
        }
    }

    /**
     * Single-UID wrapper around findCalendarItems: returns the first match, or null when the
     * search failed or matched nothing; if several items share the UID, all but the first are
     * ignored.
     */
    private CalendarItemType findCalendarItem(String uid, String folderUri) 
    {
        CalendarItemType[] calendarItems = findCalendarItems(Array.toGenericList(new String[]{uid}), folderUri);

        return (calendarItems == null || calendarItems.length == 0) ? null : calendarItems[0];
    }

    // UIDs already in the five-part form are searched for as they are
    private boolean hasFiveParts(String uid) 
    {
        // The part count must be exactly 5; any other count sends the UID through
        // AppointmentConverter.encodeUid before the search.
        return uid.split(StringDecoder.decode(new byte[]{})).length == 5;
    }

    /**
     * Builds one equality condition per UID against the global object id extended property and
     * runs a single shallow FindItem in the folder, asking for ids plus the global object id and
     * calendar UID. A non-success response or an empty result gives null, not an empty array, so
     * callers must check for null.
     */
    private CalendarItemType[] findCalendarItems(Iterable<String> uids, String folderUri) 
    {
        PathToExtendedFieldType globalObjectIdPath = toExtendedPath(KnownPropertyList.GLOBAL_OBJECT_ID);
        PathToUnindexedFieldType uidPath = toUnindexedPath(UnindexedFieldURIType.CALENDAR_UID);
        List<IsEqualToType> conditions = new List<IsEqualToType>();
        for (String uid : uids) 
        {
            // encodedUid starts as the raw UID and is replaced only when the UID is not already in
            // five-part form.
            String encodedUid = uid;
            if (!hasFiveParts(uid)) 
            {
                encodedUid = AppointmentConverter.encodeUid(uid);
            }
            ConstantValueType constantValue = new ConstantValueType();
            // Both forms go through toGlobalObjectIdValue, so the constant compared on the server
            // is always the converted value, never the raw UID.
            constantValue.setValue(AppointmentConverter.toGlobalObjectIdValue(encodedUid));
            FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
            fieldOrConstant.setItem(constantValue);
            IsEqualToType isEqualTo = new IsEqualToType();
            isEqualTo.setItem(globalObjectIdPath);
            isEqualTo.setFieldURIOrConstant(fieldOrConstant);
            conditions.addItem(isEqualTo);
        }

        RestrictionType restriction = new RestrictionType();
        // A single condition is used bare; two or more are wrapped in OrType. Example: UIDs {a, b}
        // become Or(IsEqualTo(a), IsEqualTo(b)), so an item matching either is returned.
        if (conditions.size() == 1) 
        {
            restriction.setItem((SearchExpressionType) conditions.get_Item(0));
        } 
        else 
        {
            OrType orExpression = new OrType();
            orExpression.setItems((SearchExpressionType[]) conditions.toArray(new IsEqualToType[0]));
            restriction.setItem(orExpression);
        }

        ItemResponseShapeType itemShape = new ItemResponseShapeType();
        // ID_ONLY keeps the response small; the global object id and calendar UID paths set as
        // additional properties below come back alongside each id.
        itemShape.setBaseShape(DefaultShapeNamesType.ID_ONLY);
        FindItemType request = new FindItemType();
        // SHALLOW restricts the search to the folder itself, without its subfolders.
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(itemShape);
        // folderUri reaches toFolderId as given, null included, which is how callers without a
        // folder pass their choice on.
        request.setParentFolderIds(new BaseFolderIdType[]{toFolderId(folderUri)});
        request.setRestriction(restriction);
        request.getItemShape().setAdditionalProperties(new BasePathToElementType[]{globalObjectIdPath, uidPath});

        // A direct cast, unlike the TypeConverter.cast used elsewhere, so a response message of
        // another type throws ClassCastException here.
        FindItemResponseMessageType responseMessage = (FindItemResponseMessageType) getSoapClient().invoke(request)
                .getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) 
        {
            return null;
        }

        // The server's item array is copied through a boxed ArrayList and converted element by
        // element into a CalendarItemType array for the callers.
        ArrayOfRealItemsType foundItems = TypeConverter.<ArrayOfRealItemsType>cast(responseMessage.getRootFolder().getItems(), ArrayOfRealItemsType.class);
        if (foundItems != null && foundItems.getItems() != null) 
        {
            return TypeConverter.<CalendarItemType[]>convertArray(new ArrayList(Array.boxing(foundItems.getItems()))
                    .toArray(TypeConverter.emptyArrayOf(CalendarItemType.class)), CalendarItemType[].class);
        }
        return null;
    }

	/**
	 * Creates an appointment.
	 * @param appointment Appointment
	 * @return Unique id of the appointment
	 */
    public String createAppointment(Appointment appointment) 
    {
        // Null folder URI; the folder choice is left to toFolderId in the two-argument overload.
        return createAppointment(appointment, null);
    }

	/**
	 * Creates an appointment.
	 * @param appointment Appointment
	 * @param folderUri Folder URI or null
	 * @return Unique id of the appointment
	 */
    @Override
	public String createAppointment(Appointment appointment, String folderUri) 
    {
        // Both argument checks run before any conversion or network call, so a missing organizer
        // never reaches the server.
        if (appointment == null) 
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (appointment.getOrganizer() == null) 
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The converter receives the client's exchange type and produces the complete
        // CalendarItemType sent in the CreateItem request.
        CalendarItemType calendarItem = new AppointmentConverter(appointment, getExchangeType())
                .toCalendarItem();

        CreateItemType request = new CreateItemType();
        // This first SEND_TO_ALL_AND_SAVE_COPY is replaced below, where the setting depends on
        // whether the appointment has attachments.
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        // SavedItemFolderId wraps the folder id, so the created item and its saved copy land in
        // the requested folder.
        request.getSavedItemFolderId().setItem(toFolderId(folderUri));
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{calendarItem});

        // With attachments the item is only saved (SEND_TO_NONE, SAVE_ONLY), so nothing is sent
        // before the files are added; the update at the end then sends with
        // SEND_TO_ALL_AND_SAVE_COPY. Without attachments a single CreateItem sends and saves.
        // Example: two attachments give SEND_TO_NONE and SAVE_ONLY, none gives
        // SEND_TO_ALL_AND_SAVE_COPY and SEND_AND_SAVE_COPY.
        request.setSendMeetingInvitations((appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
                ? CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE
                : CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        request.setMessageDisposition((appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
                ? MessageDispositionType.SAVE_ONLY
                : MessageDispositionType.SEND_AND_SAVE_COPY);

        ExchangeSoapClient client = getSoapClient();
        CreateItemResponseType createItemResponseType = client.invoke(request);

        // Only the ERROR class is fatal; a WARNING response goes on to the attachment step or
        // returns normally.
        if (createItemResponseType.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR) 
        {
            throw new ExchangeException(createItemResponseType.
                    getResponseMessages().getItems().get(0).getMessageText());
        }

        // CreateAttachment needs the parent item, so this branch reads the new item's id and
        // change key back from the create response.
        if (appointment.getAttachments() != null && appointment.getAttachments().size() != 0) 
        {
            ItemInfoResponseMessageType itemInfo = (ItemInfoResponseMessageType) createItemResponseType.
                    getResponseMessages().getItems().get(0);
            ItemIdType parentItemId = new ItemIdType();
            // Exactly one item was sent, so the first item of the first response message is the
            // one just created; its id and change key are copied into a fresh ItemIdType.
            parentItemId.setId(itemInfo.getItems().getItems()[0].getItemId().getId());
            parentItemId.setChangeKey(itemInfo.getItems().getItems()[0].getItemId().getChangeKey());

            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setParentItemId(parentItemId);
            createAttachmentRequest.setAttachments(new AttachmentType[appointment.getAttachments().size()]);
            int i = 0;
            for (Attachment attachment : appointment.getAttachments()) 
            {
                FileAttachmentType fat = new FileAttachmentType();
                // Each attachment is written to a memory stream, rewound to position 0 and copied
                // out as a byte array, and the finally block disposes the stream even when
                // writeContent throws.
                final MemoryStream memoryStream = new MemoryStream();
                try 
                {
                    attachment.writeContent(memoryStream);
                    memoryStream.seek(0L, 0);
                    fat.setContent(memoryStream.toArray());
                } finally 
                {
                    if (memoryStream != null) 
                    {
                        memoryStream.dispose();
                    }
                }
                // The attachment's Name becomes the file name the server stores with the content.
                fat.setName(attachment.getName());

                createAttachmentRequest.getAttachments().add(fat);
            }

            // One CreateAttachment request carries every file; only its first response message is
            // checked for ERROR before the update.
            CreateAttachmentResponseType createAttachmentResponse = client.invoke(createAttachmentRequest);

            if (createAttachmentResponse.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR) 
            {
                throw new ExchangeException(createAttachmentResponse.getResponseMessages().getItems().get(0).getMessageText());
            }

            // The follow-up update builds its changes from the appointment object itself, and its
            // SEND_TO_ALL_AND_SAVE_COPY setting sends the invitations held back by SEND_TO_NONE
            // above.
            updateAppointmentItem(appointment, null, null, folderUri);
        }

        // Returns the caller's UniqueId, not the server item id, so later calls locate the item by
        // UID search.
        return appointment.getUniqueId();
    }

	/**
	 * Creates an appointment.
	 * @param appointment Mapi appointment
	 * @return Uid of the appointment
	 */
    public String createAppointment(MapiCalendar appointment) 
    {
        return createAppointment(appointment, null);
    }

    /**
     * Same sequence as the Appointment overload, with these differences: no organizer check,
     * attachment names come from getDisplayName, the follow-up is updateMapiCalendarItem, and the
     * result is getUid().
     */
    public String createAppointment(MapiCalendar appointment, String folderUri) 
    {
        if (appointment == null) 
        {
            // Only null is rejected; a MapiCalendar without an organizer goes on to conversion and
            // the server.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CalendarItemType calendarItem = new AppointmentConverter(appointment, getExchangeType())
                .toCalendarItem();

        CreateItemType request = new CreateItemType();
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folderUri));
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{calendarItem});

        // Same rule as the Appointment overload: attachments delay sending until the update after
        // CreateAttachment.
        request.setSendMeetingInvitations((appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
                ? CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE
                : CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        request.setMessageDisposition((appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
                ? MessageDispositionType.SAVE_ONLY
                : MessageDispositionType.SEND_AND_SAVE_COPY);


        ExchangeSoapClient client = getSoapClient();
        CreateItemResponseType createItemResponseType = client.invoke(request);

        // A WARNING class passes; only ERROR stops creation before any attachment is sent.
        if (createItemResponseType.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR) 
        {
            throw new ExchangeException(createItemResponseType.
                    getResponseMessages().getItems().get(0).getMessageText());
        }

        if (appointment.getAttachments() != null && appointment.getAttachments().size() != 0) 
        {
            // Reads the created item's id and change key, needed as the parent of the attachments.
            ItemInfoResponseMessageType itemInfo = (ItemInfoResponseMessageType) createItemResponseType.
                    getResponseMessages().getItems().get(0);
            ItemIdType parentItemId = new ItemIdType();
            parentItemId.setId(itemInfo.getItems().getItems()[0].getItemId().getId());
            parentItemId.setChangeKey(itemInfo.getItems().getItems()[0].getItemId().getChangeKey());

            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setParentItemId(parentItemId);
            createAttachmentRequest.setAttachments(new AttachmentType[appointment.getAttachments().size()]);
            int i = 0;
            for (MapiAttachment attachment : appointment.getAttachments()) 
            {
                FileAttachmentType fat = new FileAttachmentType();
                final MemoryStream memoryStream = new MemoryStream();
                try 
                {
                    // Each MapiAttachment writes its content into the stream, which is rewound and
                    // copied to bytes before disposal in the finally block.
                    attachment.writeContent(memoryStream);
                    memoryStream.seek(0L, 0);
                    fat.setContent(memoryStream.toArray());
                } finally 
                {
                    if (memoryStream != null) 
                    {
                        memoryStream.dispose();
                    }
                }
                // For MapiAttachment the file name is the display name.
                fat.setName(attachment.getDisplayName());

                createAttachmentRequest.getAttachments().add(fat);
            }

            CreateAttachmentResponseType createAttachmentResponse = client.invoke(createAttachmentRequest);
            // Only the first response message of the attachment request is checked for ERROR.
            if (createAttachmentResponse.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR) 
            {
                throw new ExchangeException(createAttachmentResponse.getResponseMessages().getItems().get(0).getMessageText());
            }

            // Sends the invitations through the MapiCalendar update path, which diffs this
            // calendar against the stored copy.
            updateMapiCalendarItem(appointment, null, null, folderUri);
        }

        return appointment.getUid();
    }

	/**
	 * Fetch appointment by specified URI from the server.
	 * @param appointmentUri Appointment unique identifier
	 * @return Appointment item containing on server
	 */
    public Appointment fetchAppointment(String appointmentUri) 
    {
        return fetchAppointment(appointmentUri, null);
    }

	/**
	 * Fetch appointment by specified URI from the server.
	 * @param appointmentUri AppointmentUri Appointment unique identifier
	 * @param folderUri folderUri Folder URI or null
	 * @return Appointment item containing on server
	 */
    public Appointment fetchAppointment(String appointmentUri, String folderUri) 
    {
        // appointmentUri is first tried as a server item id; only if that GetItem fails is it
        // searched for as a UID, and an empty or null value is rejected before any request.
        if (StringFormatter.isNullOrEmpty(appointmentUri)) 
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        // itemId is kept as a variable because the fallback below changes its id in place.
        itemId.setId(appointmentUri);

        // The calendar UID is requested as an additional property alongside ALL_PROPERTIES.
        PathToUnindexedFieldType uidPath = toUnindexedPath(UnindexedFieldURIType.CALENDAR_UID);

        List<BasePathToElementType> additionalProperties = new List<BasePathToElementType>();
        additionalProperties.addItem(uidPath);
        GetItemType request = new GetItemType();
        
        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(itemId);
        request.setItemShape(new ItemResponseShapeType());
        // ALL_PROPERTIES together with MIME content; the checks after the call reject an item with
        // no MIME content.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalProperties(additionalProperties.toArray(new BasePathToElementType[0]));

        ExchangeSoapClient client = getSoapClient();
        ResponseMessageType responseMessageType = client.invoke(request).getResponseMessages().getItems().get(0);
        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) 
        {
            // Fallback: the string is treated as a UID, and the first match in the folder supplies
            // the real item id.
            CalendarItemType foundItem = findCalendarItem(appointmentUri, folderUri);
            if (foundItem == null) 
            {
                // A failed first GetItem with no UID match reports the first response's code and
                // text.
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeConverter.box(responseMessageType.getResponseCode()), responseMessageType.getMessageText());
            }

            // itemId is the object already held by the request, so changing its id retargets the
            // same request without rebuilding it.
            itemId.setId(foundItem.getItemId().getId());
            responseMessageType = client.invoke(request).getResponseMessages().getItems().get(0);

            // A second failure, now with the found item id, reports that second response.
            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) 
            {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeConverter.box(responseMessageType.getResponseCode()), responseMessageType.getMessageText());
            }
        }

        // Assumes an ItemInfoResponseMessageType with at least one item and converts only the
        // first.
        CalendarItemType calendarItem = TypeConverter.<CalendarItemType>cast(((ItemInfoResponseMessageType) responseMessageType).getItems().getItems()[0],CalendarItemType.class);
        if (calendarItem == null || calendarItem.getMimeContent() == null || StringFormatter.isNullOrEmpty(calendarItem.getMimeContent().getValue())) 
        {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        // The converter turns the full calendar item, MIME content included, into an Appointment.
        return new AppointmentConverter(calendarItem, getExchangeType()).toAppointment();
    }

	/**
	 * Fetch appointment by specified URI from the server.
	 * @param calendarUri Appointment URI
	 * @return Mapi appointment or null
	 */
    public MapiCalendar fetchMapiCalendar(String calendarUri) 
    {
        // Delegates to the list version with no custom properties and returns its first element,
        // or null when the list is empty; a failing item throws there instead of yielding null.
        IGenericList<MapiCalendar> list = fetchMapiCalendar(Array.toGenericList(new String[]{calendarUri}), null);

        return list != null && list.size() > 0 ? list.get_Item(0) : null;
    }

	/**
	 * Fetch appointment by specified URI from the server with custom properties.
	 * @param calendarUri Appointment URI
	 * @param customProperties Custom properties or null
	 * @return Mapi appointment or null
	 */
    public MapiCalendar fetchMapiCalendar(String calendarUri, Iterable<PropertyDescriptor> customProperties) 
    {
        // Same as the one-argument form, but custom properties are requested along with the
        // built-in set.
        IGenericList<MapiCalendar> list = fetchMapiCalendar(Array.toGenericList(new String[]{calendarUri}), customProperties);

        return list != null && list.size() > 0 ? list.get_Item(0) : null;
    }

	/**
	 * Fetch appointments by specified URIs from server.
	 * @param calendarUris Appointment URIs
	 * @return List of Mapi appointments
	 */
    public IGenericList<MapiCalendar> fetchMapiCalendar(Iterable<String> calendarUris) 
    {
        return fetchMapiCalendar(calendarUris, null);
    }

	/**
	 * Fetch appointments by specified URIs from server.
	 * @param calendarUris Appointment URIs
	 * @param customProperties Custom properties or null
	 * @return List of Mapi appointments
	 */
    public IGenericList<MapiCalendar> fetchMapiCalendar(Iterable<String> calendarUris, Iterable<PropertyDescriptor> customProperties) 
    {
        // Fetches every id in one GetItem call with ALL_PROPERTIES, MIME content and a list of
        // extended properties, then converts each response to a MapiCalendar in the order the
        // messages arrive. A null input throws; any failed message other than the transient error
        // aborts the whole batch.
        if (calendarUris == null) 
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> ids = new List<ItemIdType>();
        List<MapiCalendar> calendars = new List<MapiCalendar>();
        for(String uid:calendarUris)
        {
        	// Each string is passed through toItemId, and the input order is kept in the request.
        	ids.addItem(toItemId(uid));
        }
        
        // Selects the known property descriptors that belong to either the common or the
        // appointment property set.
        PropertyDescriptor[] builtInProperties = KnownPropertyList.getValues().find(new GuidGenerator[] 
                {
                	KnownPropertySets.COMMON, 
                	KnownPropertySets.APPOINTMENT
                });

        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        if (customProperties != null) 
        {
        	// Custom properties go first in the list, before the built-in ones.
        	for(PropertyDescriptor pd:customProperties)
        	{
                properties.add(pd);
        	}
        }
        // Duplicates are not removed: a custom property that is also built in is passed on twice.
        properties.addRange(Array.toGenericList(builtInProperties));
        // The global object id and calendar UID are always requested, so the conversion has the
        // item's identity.
        properties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.GLOBAL_OBJECT_ID, 
  			  																	KnownPropertyList.CALENDAR_UID}));
        

        PathToUnindexedFieldType		uidPath;
        List<BasePathToElementType>		additionalProperties = new List<BasePathToElementType>();        
        uidPath = toUnindexedPath(UnindexedFieldURIType.CALENDAR_UID);
        additionalProperties.addItem(uidPath);

        GetItemType request = new GetItemType();
        
        request.setItemIds(ids.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        // buildAdditionalProperties receives both the descriptor list and the list holding the
        // calendar UID path, and its result becomes the additional properties.
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(properties, additionalProperties));

        GetItemResponseType responseMessageType = getSoapClient().invoke(request);
        // The raw double cast lets the loop treat every message as ItemInfoResponseMessageType; a
        // message of another type fails with ClassCastException when it is assigned.
        for (ItemInfoResponseMessageType rm : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) responseMessageType.getResponseMessages().getItems()) 
        {
            ResponseMessageType responseMessage = rm;
            // ERROR_INTERNAL_SERVER_TRANSIENT_ERROR is the one non-success code that does not
            // throw here; its message still goes on to the item handling below.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS && 
                    responseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) 
            {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
            }

            // Only the first item of each response message is read, one message per requested id.
            CalendarItemType calendarItem = TypeConverter.<CalendarItemType>cast(rm.getItems().getItems()[0],CalendarItemType.class);
            // Conversion needs a calendar item with MIME content, so a missing item or empty MIME
            // aborts the batch.
            if (calendarItem == null || calendarItem.getMimeContent() == null || 
                    StringFormatter.isNullOrEmpty(calendarItem.getMimeContent().getValue())) 
            {
                throw new ExchangeException("Object(s) retrieving failed.");
            }

            calendars.addItem(new AppointmentConverter(calendarItem, getExchangeType()).toMapiCalendar());
        }

        return calendars;
    }

	/**
	 * Returns list of appointments stored in default folder without paging support.
	 */
    public Appointment[] listAppointments() 
    {
        // Uses the current calendar folder when one is set, else the mailbox calendar URI; the
        // other overloads without a folder argument always use the mailbox calendar URI.
        return listAppointments(StringFormatter.isNullOrEmpty(getCurrentCalendarFolderUri()) ? getMailboxInfo().getCalendarUri() : getCurrentCalendarFolderUri(), null, false);
    }

	/**
	 * Returns list of appointments stored in specified folder without paging support.
	 * @param folderUri Folder URI
	 * @return Appointments
	 */
    public Appointment[] listAppointments(String folderUri) 
    {
        return listAppointments(folderUri, null, false);
    }

	/**
	 * Returns list of appointments stored in specified folder without paging support.
	 * @param folderUri Folder URI
	 * @param recursive Whether subfolders are searched
	 * @return Appointments
	 */
    public Appointment[] listAppointments(String folderUri, boolean recursive) 
    {
        return listAppointments(folderUri, null, recursive);
    }

	/**
	 * Returns list of appointments stored in calendar folder without paging support.
	 * @param recursive Whether subfolders are searched
	 * @return Appointments
	 */
    public Appointment[] listAppointments(boolean recursive) 
    {
        // No query, with the recursive flag passed through to the search.
        return listAppointments(getMailboxInfo().getCalendarUri(), null, recursive);
    }

	/**
	 * Returns list of appointments stored in calendar folder without paging support.
	 * @param query Query
	 * @return Appointments
	 */
    public Appointment[] listAppointments(MailQuery query) 
    {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, false);
    }

	/**
	 * Returns list of appointments stored in specified folder without paging support.
	 * @param folderUri Folder URI
	 * @param query Query
	 * @return Appointments
	 */
    public Appointment[] listAppointments(String folderUri, MailQuery query) 
    {
        return listAppointments(folderUri, query, false);
    }

	/**
	 * Returns list of appointments stored in calendar folder without paging support.
	 * @param query Query
	 * @param recursive Whether subfolders are searched
	 * @return Appointments
	 */
    public Appointment[] listAppointments(MailQuery query, boolean recursive) 
    {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, recursive);
    }

	/**
	 * Returns list of appointments stored in specified folder without paging support.
	 * @param folderUri Folder URI
	 * @param query Query
	 * @param recursive Whether subfolders are searched
	 * @return Appointments
	 */
    public Appointment[] listAppointments(String folderUri, MailQuery query, boolean recursive) 
    {
        // Two round trips: findItems returns the matching items with 0 as its second argument,
        // then their ids are fetched in full by fetchAppointmentsByIds.
        Iterable<ItemType> items = findItems(folderUri, 0, query, recursive);

        List<String> itemIds = new List<String>();

        for (ItemType item : items) 
        {
            // Only the server item id of each found item is kept; the full data comes from the
            // second request.
            itemIds.addItem(item.getItemId().getId());
        }

        // An empty search result skips the second request and returns an empty array rather than
        // null.
        return itemIds.size() == 0 ? new Appointment[0] : fetchAppointmentsByIds(itemIds);
    }

	/**
	 * Returns list of appointments stored in calendar folder with paging support.
	 * @param itemsPerPage ItemsPerPage Items count to fetch per page
	 * @return AppointmentPageInfo Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(int itemsPerPage) 
    {
        // First page: the offset is 0.
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), null, itemsPerPage, 0);
    }

    /**
     * Returns list of appointments stored in specified folder with paging support.
     * @param folderUri Folder URI
     * @param itemsPerPage Items count to fetch per page
     * @return Information about page of appointments
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, int itemsPerPage) 
    {
        return listAppointmentsByPage(folderUri, null, itemsPerPage, 0);
    }

	/**
	 * Returns list of appointments stored in calendar folder with paging support.
	 * @param query Query
	 * @param itemsPerPage Items count to fetch per page
	 * @return Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(MailQuery query, int itemsPerPage) 
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), query, itemsPerPage, 0);
    }

	/**
	 * Returns list of appointments stored in specified folder with paging support.
	 * @param folderUri Folder URI
	 * @param query Query
	 * @param itemsPerPage Items count to fetch per page
	 * @return Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, MailQuery query, int itemsPerPage) 
    {
        return listAppointmentsByPage(folderUri, query, itemsPerPage, 0);
    }

	/**
	 * Returns list of appointments stored in calendar folder with paging support.
	 * @param itemsPerPage Items count to fetch per page
	 * @param itemOffset Offset of the first item
	 * @return Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(int itemsPerPage, int itemOffset) 
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), null, itemsPerPage, itemOffset);
    }

	/**
	 * Returns list of appointments stored in specified folder with paging support.
	 * @param folderUri Folder URI
	 * @param itemsPerPage Items count to fetch per page
	 * @param itemOffset Offset of the first item
	 * @return Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, int itemsPerPage, int itemOffset) 
    {
        return listAppointmentsByPage(folderUri, null, itemsPerPage, itemOffset);
    }

	/**
	 * Returns list of appointments stored in calendar folder with paging support.
	 * @param query Query
	 * @param itemsPerPage Items count to fetch per page
	 * @param itemOffset Offset of the first item
	 * @return Information about page of appointments
	 */
    public AppointmentPageInfo listAppointmentsByPage(MailQuery query, int itemsPerPage, int itemOffset) 
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), query, itemsPerPage, itemOffset);
    }

    /**
     * PageInfo is built from the page size and offset, filled by findItemsPage, and its total
     * count and last-page flag are read after the call. Example: itemsPerPage 10 and itemOffset 20
     * ask for up to 10 items starting at offset 20, and the result records 10 and 20 as given.
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, MailQuery query, int itemsPerPage, int itemOffset) 
    {
        PageInfo pageInfo = new PageInfo(itemsPerPage, itemOffset);
        Iterable<ItemType> items = findItemsPage(pageInfo, folderUri, query);

        List<String> itemIds = new List<String>();

        for (ItemType item : items) 
        {
            itemIds.addItem(item.getItemId().getId());
        }

        // An empty page skips the fetch and wraps an empty array, so the AppointmentPageInfo
        // always holds a collection.
        AppointmentCollection list = AppointmentCollection.to_AppointmentCollection(itemIds.size() == 0 ? new Appointment[0] : fetchAppointmentsByIds(itemIds));
        return new AppointmentPageInfo(list, pageInfo.getTotalCount(), itemsPerPage, itemOffset, pageInfo.getLastPage());
    }

	/**
	 * Fetches list of appointments by ids
	 * @param ids Appoinments ids
	 * @return List of appointments
	 */
    private Appointment[] fetchAppointmentsByIds(Iterable<String> ids) 
    {
        // Ids are used only as server item ids, with no UID fallback, and any message whose class
        // is not SUCCESS throws, warnings included.
        if (ids == null) 
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> itemIds = new List<ItemIdType>();
        for (String id : ids) 
        {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(id);
            itemIds.addItem(itemId);
        }

        PathToUnindexedFieldType uidPath = toUnindexedPath(UnindexedFieldURIType.CALENDAR_UID);
        List<BasePathToElementType> additionalProperties = new List<BasePathToElementType>();
        additionalProperties.addItem(uidPath);
        GetItemType request = new GetItemType();
        // All ids go into a single GetItem request with the same shape as fetchAppointment:
        // ALL_PROPERTIES, MIME content and the calendar UID.
        request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalProperties(additionalProperties.toArray(new BasePathToElementType[0]));

        GetItemResponseType responseMessageType = getSoapClient().invoke(request);

        List<Appointment> appointments = new List<Appointment>();
        for (ResponseMessageType responseMessageType1 : responseMessageType.getResponseMessages().getItems()) 
        {
            ResponseMessageType responseMessage = responseMessageType1;
            // The first failed message aborts the whole list; no partial result is returned.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) 
            {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
            }

            // The message is cast to ItemInfoResponseMessageType and only its first item is
            // converted.
            CalendarItemType calendarItem = TypeConverter.<CalendarItemType>cast(((ItemInfoResponseMessageType) responseMessage).getItems().getItems()[0],CalendarItemType.class);

            if (calendarItem == null || calendarItem.getMimeContent() == null || StringFormatter.isNullOrEmpty(calendarItem.getMimeContent().getValue())) 
            {
                throw new ExchangeException("Object(s) retrieving failed.");
            }

            appointments.addItem(new AppointmentConverter(calendarItem, getExchangeType()).toAppointment());
        }

        // The output order follows the response messages, one appointment per id.
        return appointments.toArray(new Appointment[0]);
    }

	/**
	 * Updates appointment on the server in default appointments folder.
	 * @param appointment Appointment object.
	 */
    public void updateAppointment(Appointment appointment) 
    {
        updateAppointment(appointment, null);
    }

	/**
	 * Updates appointment on the server in specified folder.
	 * @param appointment Appointment object.
	 * @param folderUri Folder URI or null
	 */
    @Override
	public void updateAppointment(Appointment appointment, String folderUri) 
    {
    	// Summary and description are passed as the subject and body arguments.
    	updateAppointmentItem(appointment, appointment.getSummary(), appointment.getDescription(), folderUri);
    }

    /**
     * Locates the item by UniqueId, fetches the stored copy as MapiCalendar, converts both the
     * caller's appointment and the stored copy to CalendarItemType, and sends the differences from
     * buildItemChanges in one UpdateItem. Throws when the item cannot be found or fetched, or when
     * the update is not SUCCESS.
     */
    protected void updateAppointmentItem(Appointment appointment, String subject, String body, String folderUri) 
    {
        ItemIdType itemId = new ItemIdType();

        // The UID search returns only ids and two properties, so the full stored copy is fetched
        // separately below.
        CalendarItemType calendarItem = findCalendarItem(appointment.getUniqueId(), folderUri);
        if (calendarItem == null || calendarItem.getItemId() == null) 
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }

        itemId = calendarItem.getItemId();

        // Fetched by the found item id; the full stored properties are needed as the old side of
        // the diff.
        MapiCalendar mapiCalendar = fetchMapiCalendar(itemId.getId());
        if (mapiCalendar == null) 
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }

        // The caller's appointment is the new side of the diff, converted with the client's
        // exchange type.
        CalendarItemType calendarItemFull = new AppointmentConverter(appointment, getExchangeType()).toCalendarItem();
        // The stored copy uses the single-argument converter constructor, without the exchange
        // type.
        CalendarItemType mapiCalendarItemFull = new AppointmentConverter(mapiCalendar).toCalendarItem();

        ItemChangeType itemChnageType = new ItemChangeType();
        itemChnageType.setItem(itemId);
        // The found item id, with its change key, addresses the change, and buildItemChanges gets
        // new first and stored second.
        itemChnageType.setUpdates(buildItemChanges(calendarItemFull, mapiCalendarItemFull));

        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        // Attendees are sent the update, and a copy is saved.
        updateItem.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        // This second setConflictResolution call replaces the first, so the request carries
        // AUTO_RESOLVE.
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[]{itemChnageType});

        UpdateItemResponseType updateItemResponse = getSoapClient().invoke(updateItem);
        ItemInfoResponseMessageType messageResponse = (ItemInfoResponseMessageType) updateItemResponse.
                getResponseMessages().getItems().get(0);

        // Any class other than SUCCESS throws with the message text read above.
        if (updateItemResponse.getResponseMessages().getItems().get(0).getResponseClass()
                != ResponseClassType.SUCCESS) 
        {
            throw new ExchangeException(messageResponse.getMessageText());
        }
    }

    /**
     * Compares seven standard fields, then the extended properties, of the caller's version
     * (changedItem) against the stored one (item). Presence flags, not values, drive the choice:
     * present on the new side gives a set, even if unchanged; present only on the old side gives a
     * delete; absent on both gives nothing. Field changes come first in the returned array, then
     * extended property changes.
     */
    protected ItemChangeDescriptionType[] buildItemChanges(CalendarItemType changedItem, CalendarItemType item) 
    {
        List<ItemChangeDescriptionType> itemChangeDescriptionTypeLinkedList = new List<ItemChangeDescriptionType>();
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.ITEM_SUBJECT, 
        			   changedItem.getSubject(), 
        			   changedItem.getSubject() != null, 
        			   item.getSubject() != null);
        
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.ITEM_BODY, 
        			   changedItem.getBody(), 
        			   changedItem.getBody() != null, 
        			   item.getBody() != null);
        
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.CALENDAR_LOCATION, 
        			   changedItem.getLocation(), 
        			   changedItem.getLocation() != null, 
        			   item.getLocation() != null);
        
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.CALENDAR_RECURRENCE, 
        			   changedItem.getRecurrence(), 
        			   changedItem.getRecurrence() != null, 
        			   item.getRecurrence() != null);
        
        // The all-day flag alone uses the six-argument overload, which also gets the old value so
        // a stored false is not deleted.
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT, 
        			   TypeConverter.box(changedItem.isIsAllDayEvent()), 
        			   TypeConverter.box(item.isIsAllDayEvent()), 
        			   changedItem.isAllDayEventSpecified(), 
        			   item.isAllDayEventSpecified());
        
        // Start and end presence comes from the Specified flags rather than a null check on the
        // values.
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.CALENDAR_START, 
        			   TypeConverter.box(changedItem.getStart()), 
        			   changedItem.getStartSpecified(), 
        			   item.getStartSpecified());
        
        addFieldChange(itemChangeDescriptionTypeLinkedList, 
        			   UnindexedFieldURIType.CALENDAR_END, 
        			   TypeConverter.box(changedItem.getEnd()), 
        			   changedItem.getEndSpecified(), 
        			   item.getEndSpecified());

        // Extended properties are appended after the standard field changes.
        addExtendedPropertyChanges(itemChangeDescriptionTypeLinkedList, changedItem, item);

        return itemChangeDescriptionTypeLinkedList.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Same decision as the five-argument overload plus an early exit. Example: new all-day flag
     * unspecified and old specified as false returns with no change; old specified as true gives a
     * DeleteItemField for the all-day field.
     */
    void addFieldChange(List<ItemChangeDescriptionType> changesList, 
    		 			UnindexedFieldURIType fieldName, 
    		 			Object newValue, 
    		 			Object oldValue, 
    		 			boolean hasNewValue, 
    		 			boolean hasOldValue) {
        // an unset flag is not deleted when the stored value is false
        if (!hasNewValue && hasOldValue && TypeConverter.isInstance(oldValue,Boolean.class) && ObjectComparer.<Boolean>areEqual(false, oldValue))
            return;
        
        PathToUnindexedFieldType pathToField = new PathToUnindexedFieldType();
        pathToField.setFieldURI(fieldName);
        // The field item is built before the decision, so an unsupported field name throws even
        // when no change would be added.
        CalendarItemType f = createFieldItem(fieldName, newValue);
        // Decision on (hasNewValue, hasOldValue): (true, any) sets the new value, (false, true)
        // deletes the field, (false, false) adds nothing.
        if (hasNewValue || hasOldValue) 
        {
            if (!hasNewValue && hasOldValue) 
            {
                DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
                deleteItemField.setItem(pathToField);
                changesList.addItem(deleteItemField);
            } 
            else 
            {
                SetItemFieldType setItemField = new SetItemFieldType();
                setItemField.setItem(pathToField);
                setItemField.setItem1(f);
                changesList.addItem(setItemField);
            }
        }
    }

    /**
     * Adds a SetItemField when a new value is present, a DeleteItemField when only an old value
     * was present, and nothing when neither was.
     */
    void addFieldChange(List<ItemChangeDescriptionType> changesList, 
				 		UnindexedFieldURIType fieldName, 
				 		Object newValue, 
				 		boolean hasNewValue, 
				 		boolean hasOldValue) 
    {
        PathToUnindexedFieldType pathToField = new PathToUnindexedFieldType();
        pathToField.setFieldURI(fieldName);
        // createFieldItem runs for every call, so its casts and the unsupported-field exception
        // apply here too.
        CalendarItemType f = createFieldItem(fieldName, newValue);
        if (hasNewValue || hasOldValue) 
        {
            if (!hasNewValue && hasOldValue) 
            {
                DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
                deleteItemField.setItem(pathToField);
                changesList.addItem(deleteItemField);
            } 
            else 
            {
                SetItemFieldType setItemField = new SetItemFieldType();
                setItemField.setItem(pathToField);
                setItemField.setItem1(f);
                changesList.addItem(setItemField);
            }
        }
    }

    /**
     * Builds a CalendarItemType carrying just the one property named by fieldName, as SetItemField
     * takes its value inside an item. Each case casts or converts value to its setter's type, so a
     * value of the wrong type fails with ClassCastException or a conversion error, and any field
     * not listed throws AsposeArgumentOutOfRangeException.
     */
    protected CalendarItemType createFieldItem(UnindexedFieldURIType fieldName, Object value) {
        CalendarItemType fieldItem = new CalendarItemType();
        switch (fieldName) {
            case ITEM_SUBJECT:
                String subject = (String) value;
                // A null subject is replaced by the string from StringDecoder before it is set.
                if (subject == null) subject = StringDecoder.decode(new byte[0]);
                fieldItem.setSubject(subject);
                break;
            case ITEM_BODY:
                fieldItem.setBody((BodyType) value);
                break;
            case CALENDAR_ADJACENT_MEETING_COUNT:
                // Primitive fields go through TypeConverter.convert, so a boxed Integer or Boolean
                // reaches the int or boolean setter.
                fieldItem.setAdjacentMeetingCount(TypeConverter.convert(value,int.class));
                break;
            case CALENDAR_ADJACENT_MEETINGS:
                fieldItem.setAdjacentMeetings((NonEmptyArrayOfAllItemsType) value);
                break;
            case CALENDAR_ALLOW_NEW_TIME_PROPOSAL:
                fieldItem.setAllowNewTimeProposal(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_APPOINTMENT_REPLY_TIME:
                fieldItem.setAppointmentReplyTime((XMLGregorianCalendar) value);
                break;
            case CALENDAR_APPOINTMENT_SEQUENCE_NUMBER:
                fieldItem.setAppointmentSequenceNumber(TypeConverter.convert(value,int.class));
                break;
            case CALENDAR_APPOINTMENT_STATE:
                fieldItem.setAppointmentState(TypeConverter.convert(value,int.class));
                break;
            case CALENDAR_CALENDAR_ITEM_TYPE:
                fieldItem.setCalendarItemType((CalendarItemTypeType) value);
                break;
            case CALENDAR_CONFERENCE_TYPE:
                fieldItem.setConferenceType(TypeConverter.convert(value,int.class));
                break;
            case CALENDAR_CONFLICTING_MEETING_COUNT:
                fieldItem.setConflictingMeetingCount(TypeConverter.convert(value,int.class));
                break;
            case CALENDAR_CONFLICTING_MEETINGS:
                fieldItem.setConflictingMeetings((NonEmptyArrayOfAllItemsType) value);
                break;
            case CALENDAR_DATE_TIME_STAMP:
                fieldItem.setDateTimeStamp((XMLGregorianCalendar) value);
                break;
            case CALENDAR_DELETED_OCCURRENCES:
                // Array-valued fields go through convertArray to the typed array the setter needs.
                fieldItem.setDeletedOccurrences(TypeConverter.<DeletedOccurrenceInfoType[]>convertArray(value,DeletedOccurrenceInfoType[].class));
                break;
            case CALENDAR_DURATION:
                fieldItem.setDuration((String) value);
                break;
            case CALENDAR_END:
                fieldItem.setEnd((XMLGregorianCalendar) value);
                break;
            case CALENDAR_END_TIME_ZONE:
                fieldItem.setEndTimeZone((TimeZoneDefinitionType) value);
                break;
            case CALENDAR_END_TIME_ZONE_ID:
                fieldItem.setEndTimeZoneId((String) value);
                break;
            case CALENDAR_END_WALL_CLOCK:
                fieldItem.setEndWallClock((XMLGregorianCalendar) value);
                break;
            case CALENDAR_ENHANCED_LOCATION:
                fieldItem.setEnhancedLocation((EnhancedLocationType) value);
                break;
            case CALENDAR_FIRST_OCCURRENCE:
                fieldItem.setFirstOccurrence((OccurrenceInfoType) value);
                break;
            case CALENDAR_IS_ALL_DAY_EVENT:
                fieldItem.setIsAllDayEvent(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_CANCELLED:
                fieldItem.setIsCancelled(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_MEETING:
                fieldItem.setIsMeeting(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_ONLINE_MEETING:
                fieldItem.setIsOnlineMeeting(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_ORGANIZER:
                fieldItem.setIsOrganizer(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_RECURRING:
                fieldItem.setIsRecurring(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_IS_RESPONSE_REQUESTED:
                fieldItem.setIsResponseRequested(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_JOIN_ONLINE_MEETING_URL:
                fieldItem.setJoinOnlineMeetingUrl((String) value);
                break;
            case CALENDAR_LAST_OCCURRENCE:
                fieldItem.setLastOccurrence((OccurrenceInfoType) value);
                break;
            case CALENDAR_LEGACY_FREE_BUSY_STATUS:
                fieldItem.setLegacyFreeBusyStatus((LegacyFreeBusyType) value);
                break;
            case CALENDAR_LOCATION:
                fieldItem.setLocation((String) value);
                break;
            case CALENDAR_MEETING_REQUEST_WAS_SENT:
                fieldItem.setMeetingRequestWasSent(TypeConverter.convert(value,boolean.class));
                break;
            case CALENDAR_MEETING_TIME_ZONE:
                fieldItem.setMeetingTimeZone((TimeZoneType) value);
                break;
            case CALENDAR_MEETING_WORKSPACE_URL:
                fieldItem.setMeetingWorkspaceUrl((String) value);
                break;
            case CALENDAR_MODIFIED_OCCURRENCES:
                fieldItem.setModifiedOccurrences(TypeConverter.<OccurrenceInfoType[]>convertArray(value,OccurrenceInfoType[].class));
                break;
            case CALENDAR_MY_RESPONSE_TYPE:
                fieldItem.setMyResponseType((ResponseTypeType) value);
                break;
            case CALENDAR_NET_SHOW_URL:
                fieldItem.setNetShowUrl((String) value);
                break;
            case CALENDAR_ONLINE_MEETING_SETTINGS:
                fieldItem.setOnlineMeetingSettings((OnlineMeetingSettingsType) value);
                break;
            case CALENDAR_OPTIONAL_ATTENDEES:
                fieldItem.setOptionalAttendees(TypeConverter.<AttendeeType[]> convertArray(value,AttendeeType[].class));
                break;
            case CALENDAR_ORGANIZER:
                fieldItem.setOrganizer((SingleRecipientType) value);
                break; 
            case CALENDAR_ORIGINAL_START:
                fieldItem.setOriginalStart((XMLGregorianCalendar) value);
                break;
            case CALENDAR_RECURRENCE:
                fieldItem.setRecurrence((RecurrenceType) value);
                break;
            case CALENDAR_RECURRENCE_ID:
                fieldItem.setRecurrenceId((XMLGregorianCalendar) value);
                break;
            case CALENDAR_REQUIRED_ATTENDEES:
                fieldItem.setRequiredAttendees(TypeConverter.<AttendeeType[]> convertArray(value,AttendeeType[].class));
                break;
            case CALENDAR_RESOURCES:
                fieldItem.setResources(TypeConverter.<AttendeeType[]> convertArray(value,AttendeeType[].class));
                break;
            case CALENDAR_START:
                fieldItem.setStart((XMLGregorianCalendar) value);
                break;
            case CALENDAR_START_TIME_ZONE:
                fieldItem.setStartTimeZone((TimeZoneDefinitionType) value);
                break;
            case CALENDAR_START_TIME_ZONE_ID:
                fieldItem.setStartTimeZoneId((String) value);
                break;
            case CALENDAR_START_WALL_CLOCK:
                fieldItem.setStartWallClock((XMLGregorianCalendar) value);
                break;
            case CALENDAR_TIME_ZONE:
                fieldItem.setTimeZone((String) value);
                break;
            case CALENDAR_UID:
                fieldItem.setUID((String) value);
                break;
            case CALENDAR_WHEN:
                fieldItem.setWhen((String) value);
                break;
            // Any field name without a case here cannot be used with addFieldChange.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(fieldName));
        }
        return fieldItem;
    }

    /**
     * Indexes the extended properties of both versions by descriptor, then sets every new one that
     * is not protected, changed or not, and deletes every old one that is neither protected nor
     * present on the new side. Example: old {A, B}, new {A, C} gives set A, set C, delete B.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changesList, CalendarItemType changedItem, CalendarItemType item) 
    {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (item.getExtendedProperty() != null) 
        {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) 
            {
                PropertyDescriptor descriptor = getPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                // PidTag descriptors that isNamedPropertyId accepts are skipped, and the
                // containsKey check keeps only the first occurrence of a descriptor.
                if ((TypeConverter.isInstance(descriptor,PidTagPropertyDescriptor.class) && isNamedPropertyId((PidTagPropertyDescriptor) descriptor)) || 
                		oldProperties.containsKey(descriptor)) 
                {
                    continue;
                }
                oldProperties.addItem(descriptor, extendedProperty);
            }
        }
        if (changedItem.getExtendedProperty() != null) 
        {
            for (ExtendedPropertyType extendedProperty : changedItem.getExtendedProperty()) 
            {
                PropertyDescriptor descriptor = getPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                // The same filter as for the stored properties, applied to the caller's version.
                if ((TypeConverter.isInstance(descriptor,PidTagPropertyDescriptor.class) && isNamedPropertyId((PidTagPropertyDescriptor) descriptor)) || 
                		newProperties.containsKey(descriptor)) 
                {
                    continue;
                }
                newProperties.addItem(descriptor, extendedProperty);
            }
        }

        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : newProperties) 
        {
            PropertyDescriptor descriptor = pair.getKey();
            ExtendedPropertyType newPropertyValue = pair.getValue();
            // Protected properties are never set from the new side, even if their values differ.
            if (isProtectedProperty(descriptor)) 
            {
                continue;
            }

            // The value is sent inside a CalendarItemType holding just that one extended property
            // and is addressed by the property's own extended field path.
            CalendarItemType mappedValue = new CalendarItemType();
            mappedValue.setExtendedProperty(new ExtendedPropertyType[]{newPropertyValue});

            SetItemFieldType setItemField = new SetItemFieldType();
            setItemField.setItem(newPropertyValue.getExtendedFieldURI());
            setItemField.setItem1(mappedValue);
            changesList.addItem(setItemField);
        }

        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : oldProperties) 
        {
            PropertyDescriptor descriptor = pair.getKey();
            // A property also on the new side was already set above, so it is not deleted.
            if (isProtectedProperty(descriptor) || newProperties.containsKey(descriptor)) 
            {
                continue;
            }

            DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
            deleteItemField.setItem(pair.getValue().getExtendedFieldURI());
            changesList.addItem(deleteItemField);
        }
    }	
	
	/**
	 * These thirteen descriptors are never set or deleted through extended-property changes.
	 * Subject, body, location, recurrence, start and end are covered by the standard field
	 * changes, and the identity properties (global object id, clean global object id, calendar
	 * UID) stay as stored; matching uses PropertyDescriptor.op_Equality.
	 */
	protected boolean isProtectedProperty(PropertyDescriptor descriptor) 
	{
	    return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BUSY_STATUS)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.INTENDED_BUSY_STATUS) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.GLOBAL_OBJECT_ID) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CALENDAR_UID) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.LOCATION)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.RECURRENCE_PATTERN) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.APPOINTMENT_SUB_TYPE)
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.START_DATE) 
	            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.END_DATE);
	}	

	/**
	 * Updates appointment on the server in default appointments folder.
	 * @param appointment Appointment object.
	 */
    public void updateAppointment(MapiCalendar appointment) 
    {
        updateAppointment(appointment, null);
    }

	/**
	 * Updates appointment on the server in specified folder.
	 * @param appointment Appointment object.
	 * @param folderUri Folder URI or null
	 */
    public void updateAppointment(MapiCalendar appointment, String folderUri) 
    {
        // The MapiCalendar's subject and body are passed as the subject and body arguments.
        updateMapiCalendarItem(appointment, appointment.getSubject(), appointment.getBody(), folderUri);
    }

	 
   	/**
   	 * Same flow as updateAppointmentItem with three differences: the item is located by getUid(),
   	 * the stored copy is fetched by extractId of the found item id, and the caller's calendar is
   	 * converted without the exchange type.
   	 */
   	protected void updateMapiCalendarItem(MapiCalendar appointment, String subject, String body, String folderUri) 
    {
        ItemIdType itemId = new ItemIdType();

        CalendarItemType calendarItem = findCalendarItem(appointment.getUid(), folderUri);
        if (calendarItem == null || calendarItem.getItemId() == null) 
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }
        itemId = calendarItem.getItemId();

        // extractId takes the string id from the found ItemIdType before the fetch, which needs
        // the full stored properties for the diff.
        MapiCalendar mapiCalendar = fetchMapiCalendar(extractId(calendarItem.getItemId()));
        if (mapiCalendar == null) 
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }

        // Both sides use the single-argument converter, so they are converted the same way before
        // comparison.
        CalendarItemType calendarItemFull = new AppointmentConverter(appointment).toCalendarItem();
        CalendarItemType mapiCalendarItemFull = new AppointmentConverter(mapiCalendar).toCalendarItem();

        ItemChangeType itemChnageType = new ItemChangeType();
        itemChnageType.setItem(itemId);
        itemChnageType.setUpdates(buildItemChanges(calendarItemFull, mapiCalendarItemFull));

        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        updateItem.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        // This setting replaces the earlier one, so AUTO_RESOLVE is what the request carries.
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[]{itemChnageType});

        UpdateItemResponseType updateItemResponse = getSoapClient().invoke(updateItem);
        ItemInfoResponseMessageType messageResponse = (ItemInfoResponseMessageType) updateItemResponse.
                getResponseMessages().getItems().get(0);

        // Any class other than SUCCESS, warnings included, throws with the first message's text.
        if (updateItemResponse.getResponseMessages().getItems().get(0).getResponseClass()
                != ResponseClassType.SUCCESS) 
        {
            throw new ExchangeException(messageResponse.getMessageText());
        }
    }
}
