package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

abstract class ExchangeClientBase2 extends EWSClient {

    abstract static class PropertyIndexResolver {

        abstract int resolve(String name);
    }

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    private void sendWithProperties(MailMessage message, List<ExtendedPropertyType> properties, String folderUri) {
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
                                this.setProperty(appt.getIdentifiers(), folderUri, message.getBody());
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
        ResponseMessageType result = (ResponseMessageType) service.createItem(send).getResponseMessages().getItems().get(0);
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.box(result.getResponseCode()), result.getMessageText()}));
        }

        // mark the message as not being a draft
        message.isDraft(false);
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            List<ExtendedPropertyType> properties = this.buildFollowUpProperties(messageOptions);
            this.sendWithExtendedProperties(message, properties);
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
        List<String> deletedItems = new List<String>();

        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        List<String> deletedFolders = new List<String>();

        // create an exchange service instance
        ExchangeSoapClient service = this.buildRequestContext();

        // check if the caller wants items to be synced
        if ((syncState.getSyncType() & 1) == 1) {
            // create an array of items to ignore
            List<ItemIdType> ignoreArray = new List<ItemIdType>();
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
                CodePage ci = EncodingLookup.lookup(timeZone);
                if (ci == null) {
                    ci = EncodingLookup.lookupAlternate(timeZone);
                }

                // non-op for unknown time zone
                final CodePage fci = ci;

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
        CodePage ci = EncodingLookup.lookup(timeZone);
        if (ci == null) {
            ci = EncodingLookup.lookupAlternate(timeZone);
        }

        // non-op for unknown time zone
        final CodePage fci = ci;

        // treat an unspecified date as local time
        if (dateTime.getKind() == 0L) {
            DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
        }

        // convert to UTC and return
        return fci != null ? fci.toUtc(dateTime.Clone()) : dateTime.toUniversalTime();
    }
}
