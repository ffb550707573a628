/*
 * Creates, fetches, lists and updates tasks in an Exchange mailbox through the SOAP service
 * client, working with either MapiTask or ExchangeTask objects. Creating a task sends a CreateItem
 * request to the target folder. If the task has attachments, a CreateAttachment request follows,
 * and its reply supplies the item's current id and change key, which become the task's URI.
 * Fetching sends GetItem with all properties plus recurrence, attachments, body and property-set
 * descriptors, then turns each returned TaskType into a task through TaskConverter. Updating
 * fetches the stored task first, converts the old and new versions to TaskType, and compares them
 * with getTaskChanges, addFieldChange4 and addExtendedPropertyChanges to get set and delete
 * changes, which go out in one UpdateItem request. The connection, id and URI conversion,
 * findItems and the timeZone field used for dates all come from the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Abstract layer that adds task operations to MapiNoteManager. The constructor passes the mailbox
 * URL, credentials and proxy unchanged to the base class.
 */
abstract class ExchangeTaskClientBase extends MapiNoteManager {
    ExchangeTaskClientBase(String mailboxUrl, ICredentials credentials, WebProxy proxy) {
        super(mailboxUrl, credentials, proxy);
    }

    /// <summary>
    /// Creates new Task item. This Task will be saved to
    /// default Tasks user folder.
    /// </summary>
    /// <param name="task">Task item to be saved.</param>
    /// <returns>Task item unique identifier.</returns>
    public String createTask(MapiTask task) {
        // Saves to the folder named by the mailbox's tasks URI, so this call costs the same as
        // naming that folder explicitly.
        return createTask(this.getMailboxInfo().getTasksUri(), task);
    }

    
    /// <summary>
    /// Creates new Task item.
    /// </summary>
    /// <param name="folder">Folder to save Task.</param>
    /// <param name="task">Task item to be saved.</param>
    /// <returns>Task item unique identifier.</returns>
    public String createTask(String folder, MapiTask task) {
        // Both arguments are checked before any request is built, so an empty folder or a null
        // task fails without contacting the server.
        if (StringExtensions.isNullOrEmpty(folder))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        if (task == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        CreateItemType request = new CreateItemType();

        // The request carries exactly one item, built from the MapiTask by TaskConverter with no
        // time zone id. The ExchangeTask overload passes one.
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new TaskConverter(task).toTaskType());

        request.setSavedItemFolderId(new TargetFolderIdType());
        // getFolderId resolves the caller's folder string into the id placed in SavedItemFolderId,
        // which tells the server where to store the new item.
        request.getSavedItemFolderId().setItem(getFolderId(folder));

        // The same service client is reused for the attachment request below, so both calls share
        // one connection setup.
        ExchangeSoapClient service = getServiceClient();
        CreateItemResponseType response = service.createItem(request);

        // Only one item was sent, so only the first response message is checked. A failure raises
        // with that message's response code and text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringExtensions.format(
                    "Creation failed. Response code: {0}, Message text: {1}",
                    new Object[] {TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));

        // A successful CreateItem reply is an ItemInfoResponseMessageType whose first item holds
        // the new task's id and change key.
        ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems()
                .getItems()[0];

        // The id is turned into a URI string and stored in the task's OBJECT_URI property.
        // updateTask(MapiTask) later reads that property to find the item again.
        String objectUri = toUri(item.getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, objectUri);

        // Attachments need a second request aimed at the item just created. A task without
        // attachments returns the URI from the creation step.
        if (task.getAttachments().size() > 0) {
            CreateAttachmentType attachRequest = new CreateAttachmentType();
            attachRequest.setParentItemId(item.getItemId());
            // The attachment array is sized to the attachment count before the loop fills it.
            attachRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType fileAtt = new FileAttachmentType();

                // Each attachment's content is written into its own memory stream and rewound,
                // then the stream's bytes become the file attachment content. The finally block
                // disposes the stream even when writeContent throws.
                MemoryStream ms = new MemoryStream();

                try {
                    task.getAttachments().get_Item(i).writeContent(ms);
                    ms.seek(0, 0);
                    fileAtt.setContent(ms.toArray());
                } finally {
                    if (ms != null)
                        ms.dispose();
                }

                // The display name of the MapiTask attachment becomes the file attachment's name.
                fileAtt.setName(task.getAttachments().get_Item(i).getDisplayName());
                attachRequest.getAttachments().add(fileAtt);
            }

            // All attachments are sent in one CreateAttachment call against the parent item id
            // from the creation reply.
            CreateAttachmentResponseType attachResponse = service.createAttachment(attachRequest);

            // Any failed attachment message raises an exception. The task item already exists on
            // the server by then, and OBJECT_URI still holds the URI from the creation step.
            for (ResponseMessageType respMsg : attachResponse.getResponseMessages().getItems()) {
                if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringExtensions.format(
                            "Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[] {TypeConverter.box(respMsg.getResponseCode()), respMsg.getMessageText()}));
                }
            }

            // Only the first attachment's reply is read. Its attachment id carries the root item
            // id and the root item change key as they stand after the attachments were added.
            AttachmentInfoResponseMessageType attInfo = (AttachmentInfoResponseMessageType) attachResponse
                    .getResponseMessages().getItems().get(0);

            ItemIdType itemId = new ItemIdType();
            itemId.setId(attInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
            itemId.setChangeKey(attInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            // The URI is rebuilt from that root id and change key and stored again, so the task
            // holds the item's latest version rather than the version from before the attachments
            // were added.
            objectUri = toUri(itemId);
            task.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
        }

        // The result is the post-attachment URI when attachments were sent, or the creation URI
        // otherwise.
        return objectUri;
    }

    /// <summary>
    /// Creates new Task item. This Task will be saved to
    /// default Tasks user folder.
    /// </summary>
    /// <param name="task">Task item to be saved.</param>
    /// <returns>Task item unique identifier.</returns>
    public String createTask(ExchangeTask task) {
        // ExchangeTask variant: saves to the mailbox's default tasks folder.
        return createTask(this.getMailboxInfo().getTasksUri(), task);
    }

    
    /// <summary>
    /// Creates new Task item.
    /// </summary>
    /// <param name="folder">Folder to save Task.</param>
    /// <param name="task">Task item to be saved.</param>
    /// <returns>Task item unique identifier.</returns>
    public String createTask(String folder, ExchangeTask task) {
        if (StringExtensions.isNullOrEmpty(folder))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        if (task == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        CreateItemType request = new CreateItemType();

        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        // Unlike the MapiTask overload, the converter gets the client's time zone id, so
        // ExchangeTask dates are interpreted in that zone.
        request.getItems().getItems().add(new TaskConverter(task, getTimezoneId()).toTaskType());

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(getFolderId(folder));

        ExchangeSoapClient service = getServiceClient();
        CreateItemResponseType response = service.createItem(request);

        // Only the first response message is checked, because the request holds a single item.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));

        ItemType item = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems()
                .getItems()[0];
        // For ExchangeTask the URI is kept in uniqueUri rather than in a MAPI property, and the
        // return value is read back from it below.
        task.setUniqueUri(toUri(item.getItemId()));

        if (task.getAttachments().size() > 0) {
            CreateAttachmentType attachRequest = new CreateAttachmentType();
            attachRequest.setParentItemId(item.getItemId());
            attachRequest.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType fileAtt = new FileAttachmentType();

                MemoryStream ms = new MemoryStream();

                try {
                    // ExchangeTask attachments serialize through writeTo and are named from
                    // getName. The stream is disposed in finally, as in the MapiTask overload.
                    task.getAttachments().get_Item(i).writeTo(ms);
                    ms.seek(0, 0);
                    fileAtt.setContent(ms.toArray());
                } finally {
                    if (ms != null)
                        ms.dispose();
                }

                fileAtt.setName(task.getAttachments().get_Item(i).getName());
                attachRequest.getAttachments().add(fileAtt);
            }

            // One CreateAttachment call covers every attachment. Any failed reply raises, even
            // though the task itself has been created.
            CreateAttachmentResponseType attachResponse = service.createAttachment(attachRequest);

            for (ResponseMessageType respMsg : attachResponse.getResponseMessages().getItems()) {
                if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringExtensions.format(
                            "Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[] {TypeConverter.box(respMsg.getResponseCode()), respMsg.getMessageText()}));
                }
            }

            AttachmentInfoResponseMessageType attInfo = (AttachmentInfoResponseMessageType) attachResponse
                    .getResponseMessages().getItems().get(0);

            // The root item id and change key from the first attachment reply replace the URI, so
            // it reflects the change key after the attachments were added.
            ItemIdType itemId = new ItemIdType();
            itemId.setId(attInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
            itemId.setChangeKey(attInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());

            task.setUniqueUri(toUri(itemId));
        }

        return task.getUniqueUri();
    }

    /**
     * Deletes a Task defined by the given unique identifier.

     @param taskUri
     Task unique identifier.

     */
    @Deprecated
    public void deleteTask(String taskUri) {
        // Delegates to the base deleteItem and moves the task to Deleted Items rather than
        // deleting it permanently.
        deleteItem(taskUri, DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes a Task defined by the given unique identifier.

     @param taskUri Task unique identifier.
     @param taskOptions Specifies whether the Task will be deleted permanently or moved to 'Deleted items' folder.

     */
    @Deprecated
    public void deleteTask(String taskUri, int taskOptions) {
        // Only taskOptions == 1 deletes permanently. Any other value, for example 0 or 2, moves
        // the task to Deleted Items.
        deleteItem(taskUri,
                (taskOptions == 1) ? DeletionOptions.getDeletePermanently() :
                        DeletionOptions.getMoveToDeletedItems());
    }

    
    /**
     * Retrieves a MapiTask item from a user mailbox.

     @param taskUri Task item identifier.
     @return Returns the requested MapiTask item.

     */
    public MapiTask fetchMapiTask(String taskUri) {
        // A null customProperties means only the default COMMON and TASK property-set descriptors
        // are requested.
        return fetchMapiTask(taskUri, null);
    }
    
    /**
     * Retrieves a MapiTask item from user mailbox.

     @param taskUri Task item identifier.
     @param customProperties Specifies properties to load.
     @return Returns the requested MapiTask item.

     */
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties) {
        // The single URI is wrapped in a one-element list. The result is null when the list comes
        // back empty, which happens when the only reply was a transient internal server error that
        // fetchMapiTasks skips.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[] {taskUri}), customProperties);
        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    /**
     * Retrieves an array of MapiTask items from a user mailbox.

     @param taskUris Array of Task identifiers.
     @returns Returns a parsed array of MapiTask items.

     */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
        // Delegates with no custom properties, so only the default descriptors are requested.
        return fetchMapiTasks(taskUris, null);
    }
    
    /**
     * Retrieves an array of MapiTask items from a user mailbox.

     @param taskUris Array of Task identifiers.
     @param customProperties Specifies properties to load.
     @returns Returns a parsed array of MapiTask items.

     */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> customProperties) {
        // A null iterable is rejected. An empty one produces a GetItem request with no ids.
        if (taskUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        List<BaseItemIdType> ids = new List<BaseItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        // Each URI becomes an item id through toItemId, in input order.
        for (String taskUri : taskUris) {
            ids.addItem(toItemId(taskUri));
        }

        // Recurrence, attachments and body are requested by explicit field path in addition to the
        // base shape.
        BasePathToElementType[] additional1 = new BasePathToElementType[] {
                createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        // defaultProperties holds every known descriptor in the COMMON and TASK property sets.
        // Copies of the set GUIDs are passed to find.
        PropertyDescriptor[] defaultProperties = KnownPropertyList.getValues().find(new Guid[] {
                KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy()});

        // Custom descriptors are added first and the defaults appended after them. No duplicate
        // check is made at this point.
        Iterable<PropertyDescriptor> additional2 =
                (customProperties == null) ? Array.toGenericList(new PropertyDescriptor[0]) : customProperties;

        List<PropertyDescriptor> additional = new List<PropertyDescriptor>();
        for (PropertyDescriptor pd : additional2) {
            additional.add(pd);
        }
        additional.addRange(Array.toGenericList(defaultProperties));

        GetItemType request = new GetItemType();

        request.setItemIds(ids.toArray(new BaseItemIdType[0]));

        request.setItemShape(new ItemResponseShapeType());
        // The base shape asks for all properties. buildAdditionalProperties then combines the
        // descriptor list and the three field paths into the extra paths to load.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(additional, Array.toGenericList(additional1)));

        ExchangeSoapClient service = getServiceClient();
        GetItemResponseType response = service.getItem(request);

        // Each response message is cast to ItemInfoResponseMessageType through a raw list cast, so
        // a reply of another message type would fail on the cast.
        for (ItemInfoResponseMessageType informMsg : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response
                .getResponseMessages().getItems()) {
            if (informMsg.getResponseClass() == ResponseClassType.SUCCESS) {
                // TypeConverter.as yields null when the returned item is not a TaskType. In that
                // case the whole call fails, even if other ids were tasks.
                TaskType itemType = TypeConverter.as(informMsg.getItems().getItems()[0], TaskType.class);
                if (itemType == null) {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }

                // Conversion uses the client's time zone id. The item's URI, including its current
                // change key, is stored in OBJECT_URI so the returned task can be passed straight
                // to updateTask.
                MapiTask task = new TaskConverter(itemType, getTimezoneId()).toMapiTask();
                task.setProperty(KnownPropertyList.OBJECT_URI, toUri(itemType.getItemId()));
                tasks.addItem(task);
            } else {
                // A transient internal server error is skipped, so the result can be shorter than
                // the input. Any other error aborts, and tasks already converted are discarded
                // with the exception.
                if (informMsg.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    continue;
                throw new ExchangeException(StringExtensions.format(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] {TypeConverter.box(informMsg.getResponseCode()),
                        informMsg.getMessageText()}));
            }
        }

        return tasks;
    }

    /**
     * Retrieves an ExchangeTask item from a user mailbox.

     @param taskUri Task item identifier.
     @return Returns the requested ExchangeTask item.

     */
    public ExchangeTask fetchTask(String taskUri) {
        // A null or empty URI is rejected before any request is sent.
        if (StringExtensions.isNullOrEmpty(taskUri))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // Descriptors from the COMMON and TASK property sets, plus the recurrence, attachment and
        // body field paths, form the additional properties. The set GUIDs are passed here without
        // copy().
        BasePathToElementType[] additionalProps = buildAdditionalProperties(
                Array.toGenericList(KnownPropertyList.getValues().find(new Guid[] {
                        KnownPropertySets.COMMON, KnownPropertySets.TASK})),
                Array.toGenericList(new BasePathToElementType[] {
                        createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                        createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                        createFieldPath(UnindexedFieldURIType.ITEM_BODY)}));

        GetItemType request = new GetItemType();

        // Only the Id from toItemId is copied into a fresh ItemIdType, so no change key goes into
        // the request.
        ItemIdType itemId = new ItemIdType();
        itemId.setId(toItemId(taskUri).getId());

        // The id array is created with size 1, and then the id is added through getItemIds().add.
        request.setItemIds(new BaseItemIdType[1]);
        request.getItemIds().add(itemId);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(additionalProps);

        ExchangeSoapClient service = getServiceClient();
        GetItemResponseType response = service.getItem(request);

        // Only the first response message is checked, because a single id was requested.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));

        ItemType item =
                ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

        // A missing item or a non-task item each raise an ExchangeException, so callers either get
        // an ExchangeTask or an exception, not null.
        if (item == null) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        TaskType taskType = TypeConverter.as(item, TaskType.class);

        if (taskType == null) {
            throw new ExchangeException(StringExtensions.concat(new String[] {}));
        }

        // The converted ExchangeTask does not yet carry attachment content. Attachments are loaded
        // separately below.
        ExchangeTask task = new TaskConverter(taskType, getTimezoneId()).toExchangeTask();

        // Attachments are fetched only when both hasAttachments and its Specified flag are true
        // and the attachment list is non-null and non-empty. Otherwise the converted task is
        // returned unchanged.
        if (item.hasAttachments() && item.hasAttachmentsSpecified()) {
            if (item.getAttachments() != null && item.getAttachments().size() > 0) {
                List<RequestAttachmentIdType> idList = new List<RequestAttachmentIdType>();

                // Null entries in the attachment list are skipped. Each remaining attachment
                // contributes only its id to the fetch request.
                for (AttachmentType attachmentType : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (attachmentType == null)
                        continue;
                    RequestAttachmentIdType attachId = new RequestAttachmentIdType();
                    attachId.setId(attachmentType.getAttachmentId().getId());
                    idList.addItem(attachId);
                }

                // One fetchAttachmentsByIds call loads all collected attachments, and the result
                // replaces the task's attachment collection.
                task.setAttachments(fetchAttachmentsByIds(idList.toArray(new RequestAttachmentIdType[0]), true));
            }
        }

        return task;
    }

    /**
     * Returns a collection of Task items from default Tasks user folder.

     @returns Tasks collection.

     */
    public TaskCollection listTasks() {
        // Lists the mailbox's default tasks folder with maxNumberOfItems 0, no query and no
        // recursion. Each overload below fills the missing arguments the same way.
        return listTasks(this.getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Returns a collection of ExchangeTask items from a user mailbox.

     @param folder Specifies a folder that should be enumerated.

     */
    public TaskCollection listTasks(String folder) {
        return listTasks(folder, 0, null, false);
    }

    /**
     * Returns a collection of ExchangeTask items from a user mailbox.

     @param folder Specifies a folder that should be enumerated.
     @param query A query that defines filter for requested tasks collection.

     */
    public TaskCollection listTasks(String folder, MailQuery query) {
        return listTasks(folder, 0, query, false);
    }

    /**
     * Returns a collection of ExchangeTask items from a user mailbox.

     @param folder Specifies a folder that should be enumerated.
     @param maxNumberOfItems Specifies the maximum number of tasks to load.

     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems) {
        return listTasks(folder, maxNumberOfItems, null, false);
    }

    /**
     Returns a collection of ExchangeTask items from a user mailbox.

     @param folder Specifies a folder that should be enumerated.
     @param maxNumberOfItems Specifies the maximum number of tasks to load.
     @param query A query that defines filter for requested tasks collection.
     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query) {
        return listTasks(folder, maxNumberOfItems, query, false);
    }

    /**
     Returns a collection of ExchangeTask items from a user mailbox.

     @param folder Specifies a folder that should be enumerated.
     @param maxNumberOfItems Specifies the maximum number of tasks to load.
     @param query A query that defines filter for requested tasks collection.
     @param recursive Specifies whether all subfolders should be enumerated.
     */
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive) {
        // findItems locates the matching items in the folder, then getTasksFromItems fetches them
        // again with the full task shape and converts them.
        Iterable<ItemType> items = findItems(folder, maxNumberOfItems, query, recursive);
        return getTasksFromItems(items);
    }

    /**
     * Builds the ExchangeTask collection for items found by a search, using one GetItem request
     * for all of them.
     */
    private TaskCollection getTasksFromItems(Iterable<ItemType> items) {
        TaskCollection tasks = new TaskCollection();

        // A null item sequence gives an empty collection without contacting the server.
        if (items == null)
            return tasks;

        List<BaseItemIdType> idList = new List<BaseItemIdType>();

        // Only each item's Id is copied into a new ItemIdType. The change keys from the search
        // results are not passed on.
        for (ItemType item : items) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(item.getItemId().getId());
            idList.addItem(itemId);
        }

        // An empty search result also returns early, so no GetItem is sent with zero ids.
        if (idList.size() == 0)
            return tasks;

        BasePathToElementType[] additionalProps = new BasePathToElementType[] {
                createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE), createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        GetItemType request = new GetItemType();

        request.setItemIds(idList.toArray(new BaseItemIdType[0]));

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Whatever the new shape already holds is converted to descriptors and merged with the
        // recurrence, attachment and body paths. Mode argument 1 is passed to the merge.
        request.getItemShape().setAdditionalProperties(mergeAdditionalProperties(
                toDescriptorList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(additionalProps),
                1));

        ExchangeSoapClient service = getServiceClient();
        GetItemResponseType response = service.getItem(request);

        // Unlike fetchMapiTasks, any non-success message raises here, including transient errors,
        // and a successful item that is missing or not a TaskType also raises.
        for (ResponseMessageType responseMsg : response.getResponseMessages().getItems()) {
            if (responseMsg.getResponseClass() == ResponseClassType.SUCCESS) {
                ItemType item = ((ItemInfoResponseMessageType) responseMsg).getItems().getItems()[0];
                if (item == null) {
                    throw new ExchangeException(StringDecoder.decode(new byte[] {}));
                }

                TaskType taskType = TypeConverter.as(item, TaskType.class);
                if (taskType == null) {
                    throw new ExchangeException(StringExtensions.concat(new String[] {}));
                }

                // Tasks are converted with the client's time zone id. Attachments are not fetched
                // separately here, unlike fetchTask.
                ExchangeTask task = new TaskConverter(taskType, getTimezoneId()).toExchangeTask();
                tasks.addItem(task);
            } else {
                throw new ExchangeException(StringExtensions.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] {TypeConverter.box(responseMsg.getResponseCode()),
                        responseMsg.getMessageText()}));
            }
        }

        return tasks;
    }

    /**
     * Updates existing MapiTask item in a user mailbox.

     @param task An MapiTask item to be updated.

     */
    public String updateTask(MapiTask task) {
        // The target URI comes from the OBJECT_URI property, which createTask and fetchMapiTasks
        // set. A task without that property, or with a null string in it, raises "Identifier is
        // not defined".
        MapiProperty objectUri = task.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        String objectUriStr = objectUri != null ? objectUri.getString() : null;
        if (objectUriStr == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        // Delegates with no additional properties for the preliminary fetch.
        return updateTask(objectUriStr, task, null);
    }

    /**
     * Updates existing MapiTask item in a user mailbox.

     @param uri Unique identifier for updated MapiTask item.
     @param task Updated MapiTask item.

     */
    public String updateTask(String uri, MapiTask task) {
        return updateTask(uri, task, null);
    }

    /**
     * Updates existing MapiTask item in a user mailbox.

     @param uri Unique identifier for updated MapiTask item.
     @param task Updated MapiTask item.
     @param additionalProperties Properties to get before update the item.

     */
    public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties) {
        // The task is checked before the URI, so a null task reports its parameter first even when
        // the URI is also empty.
        if (task == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[] {}));
        }
        if (StringExtensions.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[] {}));
        }

        // The current server copy is fetched first, so the update can be sent as differences
        // against it.
        MapiTask oldtask = fetchMapiTask(uri, additionalProperties);

        // Both versions go through the same converter without a time zone id, so their fields are
        // in the same form before they are compared.
        TaskType item = new TaskConverter(task).toTaskType();
        TaskType olditem = new TaskConverter(oldtask).toTaskType();

        ItemChangeType itemChange = new ItemChangeType();
        // The change targets the caller's URI, which carries the change key the server uses to
        // spot conflicts.
        itemChange.setItem(toItemId(uri));
        itemChange.setUpdates(getTaskChanges(item, olditem));

        UpdateItemType request = new UpdateItemType();
        // AUTO_RESOLVE lets the server resolve conflicts with concurrent edits instead of
        // rejecting a stale change key. One ItemChange holds every field update.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] {itemChange});
        ExchangeSoapClient service = getServiceClient();
        UpdateItemResponseType response = service.updateItem(request);

        // A missing or empty response message list becomes a null informMsg, which is reported as
        // a plain update failure rather than an index error.
        UpdateItemResponseMessageType informMsg =
                response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ?
                        (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) :
                        null;

        if (informMsg == null) {
            throw new ExchangeException("Updating failed.");
        }
        if (informMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(informMsg.getResponseCode()), informMsg.getMessageText());
        }

        // After a successful update the item gets a new change key. The returned URI is stored in
        // OBJECT_URI so a later update on the same object does not use a stale key.
        String objectUri = toUri(informMsg.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
        return objectUri;
    }

    /**
     * Builds the list of field changes between the new and old TaskType, one addFieldChange4 call
     * for each of sixteen task and item fields in a fixed order, followed by the extended
     * properties. Values are not compared: any field present in the new item is set again even
     * when unchanged. Reference-typed fields count as present when non-null. Value-typed fields
     * use their Specified flags, because their getters return a value even when unset.
     */
    protected ItemChangeDescriptionType[] getTaskChanges(TaskType item, TaskType olditem) {
        List<ItemChangeDescriptionType> changeList = new List<ItemChangeDescriptionType>();

        addFieldChange4(changeList, UnindexedFieldURIType.ITEM_SUBJECT, item.getSubject(),
                item.getSubject() != null, olditem.getSubject() != null);

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_BILLING_INFORMATION, item.getBillingInformation(),
                item.getBillingInformation() != null, olditem.getBillingInformation() != null);

        addFieldChange4(changeList, UnindexedFieldURIType.ITEM_BODY, item.getBody(), item.getBody() != null,
                olditem.getBody() != null);

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_RECURRENCE, item.getRecurrence(),
                item.getRecurrence() != null, olditem.getRecurrence() != null);

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_MILEAGE, item.getMileage(), item.getMileage() != null,
                olditem.getMileage() != null);

        // Companies are passed as the array with their Specified flags, so an empty but specified
        // array still counts as present.
        addFieldChange4(changeList, UnindexedFieldURIType.TASK_COMPANIES, item.getCompaniesArray(),
                item.getCompaniesSpecified(), olditem.getCompaniesSpecified());

        // Date values are boxed here and cast back to XMLGregorianCalendar in buildTaskField,
        // where they are shifted to the client's time zone.
        addFieldChange4(changeList, UnindexedFieldURIType.TASK_DUE_DATE, TypeConverter.box(item.getDueDate()),
                item.getDueDateSpecified(), olditem.getDueDateSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_START_DATE,
                TypeConverter.box(item.getStartDate()), item.getStartDateSpecified(),
                olditem.getStartDateSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
                TypeConverter.box(item.getPercentComplete()), item.getPercentCompleteSpecified(),
                olditem.getPercentCompleteSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeConverter.box(item.getImportance()),
                item.getImportanceSpecified(), olditem.getImportanceSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_ACTUAL_WORK,
                TypeConverter.box(item.getActualWork()), item.getActualWorkSpecified(),
                olditem.getActualWorkSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_TOTAL_WORK,
                TypeConverter.box(item.getTotalWork()), item.getTotalWorkSpecified(),
                olditem.getTotalWorkSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
                TypeConverter.box(item.getReminderDueBy()), item.getReminderDueBySpecified(),
                olditem.getReminderDueBySpecified());

        // The reminder flag is presence-tested through getReminderIsSetSpecified, not through its
        // boolean value, so a specified false is still sent as a set change.
        addFieldChange4(changeList, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
                TypeConverter.box(item.isReminderIsSet()), item.getReminderIsSetSpecified(),
                olditem.getReminderIsSetSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_STATUS, TypeConverter.box(item.getStatus()),
                item.getStatusSpecified(), olditem.getStatusSpecified());

        addFieldChange4(changeList, UnindexedFieldURIType.TASK_COMPLETE_DATE,
                TypeConverter.box(item.getCompleteDate()), item.getCompleteDateSpecified(),
                olditem.getCompleteDateSpecified());

        // Extended properties are compared last, and their set and delete entries follow the fixed
        // field changes in the list.
        addExtendedPropertyChanges(changeList, item, olditem);

        return changeList.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Appends at most one change per field. For example, hasNew=true gives a SetItemField whatever
     * hasOld is, hasNew=false with hasOld=true gives a DeleteItemField, and both false adds
     * nothing.
     */
    void addFieldChange4(List<ItemChangeDescriptionType> itemChanges, UnindexedFieldURIType pathFieldUri, Object value, boolean hasNew, boolean hasOld) {
        PathToUnindexedFieldType itemField = new PathToUnindexedFieldType();
        itemField.setFieldURI(pathFieldUri);

        // The one-field TaskType is built before the presence test, so buildTaskField runs even
        // when the result goes unused. This is why its null handling matters for deletes.
        TaskType item = buildTaskField(pathFieldUri, value);

        // A field present only in the old item is deleted; otherwise it is set.
        if (hasNew || hasOld) {
            if (!hasNew && hasOld) {
                DeleteItemFieldType delField = new DeleteItemFieldType();
                delField.setItem(itemField);
                itemChanges.addItem(delField);
            } else {
                SetItemFieldType setField = new SetItemFieldType();
                setField.setItem(itemField);
                // SetItemField needs both the field path and an item carrying the new value.
                // setItem1 supplies that item.
                setField.setItem1(item);
                itemChanges.addItem(setField);
            }
        }
    }

    /**
     * Wraps one value into a fresh TaskType that has only that field set, as a SetItemField needs.
     * A null string is replaced by the StringDecoder result before it is set, and a null companies
     * value becomes an empty array. Date fields are turned into a DateTime, shifted to the
     * inherited timeZone through EwsClientImpl.convertTimeZone, and turned back into an XML
     * calendar. A null date leaves the field unset. Any field without a case raises
     * AsposeArgumentOutOfRangeException.
     */
    protected TaskType buildTaskField(UnindexedFieldURIType field, Object value) {
        TaskType item = new TaskType();

        switch (field) {
            case ITEM_SUBJECT:
                String subject = (String) value;
                if (subject == null)
                    subject = StringDecoder.decode(new byte[0]);
                item.setSubject(subject);
                break;

            case TASK_BILLING_INFORMATION:
                String billingInformation = (String) value;
                if (billingInformation == null)
                    billingInformation = StringDecoder.decode(new byte[0]);
                item.setBillingInformation(billingInformation);
                break;

            case TASK_COMPANIES:
                // asArray converts the value to String[]. A null result is replaced by an empty
                // array, so setCompanies gets an array.
                String[] companies = TypeConverter.asArray(value, String[].class);
                if (companies == null)
                    companies = new String[0];
                item.setCompanies(companies);
                break;

            case TASK_MILEAGE:
                String mileage = (String) value;
                if (mileage == null)
                    mileage = StringDecoder.decode(new byte[0]);
                item.setMileage(mileage);
                break;

            case TASK_DUE_DATE:
                if (value != null)
                    item.setDueDate(DateTimeConverter
                            .toXmlCalendar(EwsClientImpl.convertTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), timeZone)));
                break;

            case TASK_START_DATE:
                if (value != null)
                    item.setStartDate(DateTimeConverter
                            .toXmlCalendar(EwsClientImpl.convertTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), timeZone)));
                break;

            case TASK_PERCENT_COMPLETE:
                // Numeric and boolean fields are unboxed to primitives with TypeConverter.unbox
                // before they are set.
                item.setPercentComplete(TypeConverter.unbox(value, double.class));
                break;

            case ITEM_IMPORTANCE:
                // Importance and status arrive as the schema enum types and are cast directly. A
                // value of another type would throw ClassCastException.
                item.setImportance((ImportanceChoicesType) value);
                break;

            case TASK_ACTUAL_WORK:
                item.setActualWork(TypeConverter.unbox(value, int.class));
                break;

            case TASK_TOTAL_WORK:
                item.setTotalWork(TypeConverter.unbox(value, int.class));
                break;

            case ITEM_REMINDER_DUE_BY:
                if (value != null)
                    item.setReminderDueBy(DateTimeConverter
                            .toXmlCalendar(EwsClientImpl.convertTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), timeZone)));
                break;

            case ITEM_REMINDER_IS_SET:
                item.setReminderIsSet(TypeConverter.unbox(value, boolean.class));
                break;

            case TASK_STATUS:
                item.setStatus((TaskStatusType) value);
                break;

            case TASK_COMPLETE_DATE:
                if (value != null)
                    item.setCompleteDate(DateTimeConverter
                            .toXmlCalendar(EwsClientImpl.convertTimeZone(DateTimeConverter.toDateTime((XMLGregorianCalendar) value), timeZone)));
                break;

            case ITEM_BODY:
                // Body and recurrence objects are placed on the carrier item as they are, with no
                // conversion.
                item.setBody
                        ((BodyType) value);
                break;

            case TASK_RECURRENCE:
                item.setRecurrence
                        ((TaskRecurrenceType) value);
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(field));
        }

        return item;
    }

    /**
     * Compares the extended properties of the old and new items, keyed by PropertyDescriptor. Tags
     * for which isSkippedTag is true are ignored, and for a repeated descriptor the first
     * occurrence wins. Properties handled by the fixed field changes, as listed in
     * isMappedProperty, are left out so the same value is not also sent as an extended property.
     * For example, old {A, B} and new {B, C} give set B, set C, delete A.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> itemChanges, TaskType item, TaskType olditem) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (olditem.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : olditem.getExtendedProperty()) {
                PropertyDescriptor pidDesc = toPropertyDescriptor(prop.getExtendedFieldURI());

                // Only PidTag descriptors are checked against isSkippedTag. Named or other
                // descriptor kinds are always kept.
                if (TypeConverter.is(pidDesc, PidTagPropertyDescriptor.class)) {
                    if (isSkippedTag((PidTagPropertyDescriptor) pidDesc))
                        continue;
                }

                // The Dictionary is keyed by descriptor, so the containsKey check keeps the first
                // value and avoids a duplicate-key add.
                if (oldProps.containsKey(pidDesc))
                    continue;
                oldProps.addItem(pidDesc, prop);
            }
        }

        if (item.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : item.getExtendedProperty()) {
                PropertyDescriptor pidDesc = toPropertyDescriptor(prop.getExtendedFieldURI());

                if (TypeConverter.is(pidDesc, PidTagPropertyDescriptor.class)) {
                    if (isSkippedTag((PidTagPropertyDescriptor) pidDesc))
                        continue;
                }

                if (newProps.containsKey(pidDesc))
                    continue;
                newProps.addItem(pidDesc, prop);
            }
        }

        // Every unmapped new property is set, whether or not it changed. Each set carries a
        // TaskType holding only that one property.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : newProps) {
            PropertyDescriptor pidDesc = pair.getKey();
            ExtendedPropertyType prop = pair.getValue();

            if (isMappedProperty(pidDesc))
                continue;

            TaskType changeItem = new TaskType();
            changeItem.setExtendedProperty(new ExtendedPropertyType[] {prop});

            SetItemFieldType setField = new SetItemFieldType();
            setField.setItem(prop.getExtendedFieldURI());
            setField.setItem1(changeItem);
            itemChanges.addItem(setField);
        }

        // Unmapped old properties missing from the new item are deleted by their extended field
        // URI.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : oldProps) {
            PropertyDescriptor pidDesc = pair.getKey();

            if (isMappedProperty(pidDesc))
                continue;

            ExtendedPropertyType prop = pair.getValue();

            if (!newProps.containsKey(pidDesc)) {
                DeleteItemFieldType delField = new DeleteItemFieldType();
                delField.setItem(prop.getExtendedFieldURI());
                itemChanges.addItem(delField);
            }
        }
    }

    /**
     * True for descriptors whose values travel through the fixed fields in getTaskChanges, plus
     * the message class. Each comparison uses PropertyDescriptor.op_Equality, so matching follows
     * that operator rather than reference identity.
     */
    protected boolean isMappedProperty(PropertyDescriptor pid) {
        return PropertyDescriptor.op_Equality(pid, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.RECURRENCE_PATTERN) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.BODY)
                ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.BILLING) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.COMPANIES) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.MILEAGE) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_DUE_DATE)
                ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_START_DATE) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.PERCENT_COMPLETE)
                ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.IMPORTANCE) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_ACTUAL_EFFORT) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_ESTIMATED_EFFORT) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.REMINDER_SET) ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_STATUS)
                ||
                PropertyDescriptor.op_Equality(pid, KnownPropertyList.TASK_DATE_COMPLETED);
    }

    /**
     * Updates existing ExchangeTask item in a user mailbox.

     @param task An ExchangeTask item to be updated.

     */
    public void updateTask(ExchangeTask task) {
        // Delegates with options 0.
        updateTask(task, 0);
    }

    /**
     * Updates existing ExchangeTask item in a user mailbox.

     @param task An ExchangeTask item to be updated.
     @param options Update options; currently ignored.

     */
    public void updateTask(ExchangeTask task, int options) {
        // The task must be non-null and carry a unique URI, which createTask, fetching or a
        // previous update sets.
        if (task == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (StringExtensions.isNullOrEmpty(task.getUniqueUri()))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // The stored version is fetched as a MapiTask with default properties only. The
        // ExchangeTask is converted without a time zone id, the same way as the old copy, before
        // they are compared.
        MapiTask oldtask = fetchMapiTask(task.getUniqueUri());

        TaskType item = new TaskConverter(task).toTaskType();
        TaskType olditem = new TaskConverter(oldtask).toTaskType();

        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(toItemId(task.getUniqueUri()));
        itemChange.setUpdates(getTaskChanges(item, olditem));

        UpdateItemType request = new UpdateItemType();
        // Same single-change UpdateItem with AUTO_RESOLVE as the MapiTask update.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] {itemChange});
        ExchangeSoapClient service = getServiceClient();
        UpdateItemResponseType response = service.updateItem(request);

        // A missing message list is reported as a plain failure, and a non-success message is
        // reported with its code and text.
        UpdateItemResponseMessageType informMsg =
                response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ?
                        (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) :
                        null;

        if (informMsg == null) {
            throw new ExchangeException("Updating failed.");
        }
        if (informMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(informMsg.getResponseCode()), informMsg.getMessageText());
        }

        // The updated item's new id and change key replace the task's uniqueUri, so the next
        // update targets the current version.
        task.setUniqueUri(toUri(informMsg.getItems().getItems()[0].getItemId()));
    }
}
