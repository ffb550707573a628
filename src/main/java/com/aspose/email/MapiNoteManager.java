/*
 * Creates, reads and updates notes in an Exchange mailbox through EWS SOAP calls made with the
 * client from getSoapClient. createNote converts a MapiNote into a MessageType with
 * NoteMessageConverter, saves it, then uploads any attachments in a second request. fetchMapiNotes
 * does the reverse through GetItem. updateNote fetches the server's current copy and converts both
 * copies to messages, then sends only the differences that buildUpdates computes. Each successful
 * call writes the item's resulting URI into the note's OBJECT_URI property, which the one-argument
 * updateNote later reads to find the item.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.conversion.TypeConverter;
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

abstract class MapiNoteManager extends ContactOperations
{
    MapiNoteManager(String userName, ICredentials credential, WebProxy proxy) {
        super(userName, credential, proxy);
    }

    public String createNote(MapiNote note) {
        // Uses the notes folder URI from getMailboxInfo as the target folder.
        return createNote(this.getMailboxInfo().getNotesUri(), note);
    }

    public String createNote(String folder, MapiNote note) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (note == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CreateItemType createItemType = new CreateItemType();
        createItemType.setItems(new NonEmptyArrayOfAllItemsType());

        createItemType.getItems().setItems(new ItemType[1]);

        // The single item sent is the note converted by NoteMessageConverter with this client's
        // timezone id.
        createItemType.getItems().getItems().add(new NoteMessageConverter(note, this.getTimezoneId()).getMessage());
        createItemType.setSavedItemFolderId(new TargetFolderIdType());

        // toFolderId turns the folder URI into the folder where the item is saved.
        createItemType.getSavedItemFolderId().setItem(toFolderId(folder));

        // SAVE_ONLY stores the item without sending it.
        createItemType.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        ExchangeSoapClient client = this.getSoapClient();
        CreateItemResponseType response = client.createItems(createItemType);
        // Only the first response message is examined, since only one item was sent.
        ItemInfoResponseMessageType resItem = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0) : null);

        if (resItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}", TypeConverter.convertToString(resItem.getResponseCode()), resItem.getMessageText());
        }

        // The created item's id comes from the first item of that response and becomes the URI
        // returned to the caller.
        ItemType resItem2 = resItem.getItems().getItems()[0];

        String result = getItemUri(resItem2.getItemId());

        // The URI is stored on the note before attachments are uploaded, so the note carries it
        // even if the attachment request then throws.
        note.setProperty(KnownPropertyList.OBJECT_URI, result);

        // Attachments need an existing parent item, so they go in a second CreateAttachment
        // request that references the new item id.
        if (note.getAttachments().size() > 0) {
            // create FileAttachmentType
            CreateAttachmentType createAttach = new CreateAttachmentType();
            createAttach.setParentItemId(resItem2.getItemId());

            createAttach.setAttachments(new AttachmentType[note.getAttachments().size()]);

            // Each attachment's content is written into a memory stream and copied out as bytes,
            // with its display name as the file name; the stream is disposed even if writing
            // fails.
            for (int i = 0; i < note.getAttachments().size(); i++) {
                FileAttachmentType attactment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    note.getAttachments().get_Item(i).writeContent(ms);
                    ms.seek(0, 0);
                    attactment.setContent(ms.toArray());
                } finally {
                    if (ms != null) ms.dispose();
                }
                attactment.setName(note.getAttachments().get_Item(i).getDisplayName());

                createAttach.getAttachments().add(attactment);
            }


            CreateAttachmentResponseType rt1 = client.createAttachments(createAttach);

            // A failed attachment response throws even though the item already exists on the
            // server, so the caller gets no URI back in that case.
            for (ResponseMessageType oneItem : rt1.getResponseMessages().getItems()) {
                if (oneItem.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringExtensions
                            .format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", new Object[]{TypeConverter.convertToString(oneItem.getResponseCode()), oneItem.getMessageText()}));
                }
            }

            // The URI is rebuilt from the root item id and change key reported with the first
            // attachment of the first response, because adding attachments changes the parent
            // item's change key.
            AttachmentInfoResponseMessageType rt = (AttachmentInfoResponseMessageType) rt1.getResponseMessages().getItems().get(0);
            ItemIdType idOrig = new ItemIdType();
            idOrig.setId(rt.getAttachments().get(0).getAttachmentId().getRootItemId());
            idOrig.setChangeKey(rt.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            result = getItemUri(idOrig);
            note.setProperty(KnownPropertyList.OBJECT_URI, result);
        }

        return result;
    }

    public MapiNote fetchMapiNote(String objectUri) {
        return fetchMapiNote(objectUri, null);
    }

    public MapiNote fetchMapiNote(String objectUri, Iterable<PropertyDescriptor> additionalProperties) {
        // Wraps the single URI in a one-element list so that the batch fetch does the work.
        IGenericList list = fetchMapiNotes(Array.toGenericList(new String[]{objectUri}), additionalProperties);

        // Returns null when the server answered with a transient internal error, because
        // fetchMapiNotes skips such responses instead of throwing. For example, one URI with one
        // skipped response gives an empty list and therefore a null result.
        return list.size() > 0 ? (MapiNote) list.get_Item(0) : null;
    }

    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> objectUris) {
        return fetchMapiNotes(objectUris, null);
    }

    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> objectUris, Iterable<PropertyDescriptor> additionalProperties) {
        // check param
        if (objectUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // init result
        List<BaseItemIdType> ids = new List<BaseItemIdType>();
        List<MapiNote> notes = new List<MapiNote>();

        // convert object uris to item ids
        for (String objectUri : objectUris) {
            // Each URI becomes an item id in the order given, so the request lists the items in
            // that order.
            BaseItemIdType id = toItemId(objectUri);
            ids.addItem(id);
        }

        // request attachments and body
        BasePathToElementType[] personalCertificateProperties = {
                createBasePath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createBasePath(UnindexedFieldURIType.ITEM_BODY)};

        // add properties
        PropertyDescriptor[] additionalProps = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid(), KnownPropertySets.NOTE.toGuid()});

        // A null property list becomes an empty one. The caller's descriptors come first in the
        // combined list, followed by the known COMMON and NOTE property-set descriptors.
        additionalProperties = (additionalProperties != null ? additionalProperties : Array.toGenericList(new PropertyDescriptor[] {}));
        List<PropertyDescriptor> list = new List<PropertyDescriptor>();
        for (PropertyDescriptor prop : additionalProperties) {
            list.add(prop);
        }
        list.addRange(Array.toGenericList(additionalProps));

        GetItemType request = new GetItemType();
        request.setItemIds(ids.toArray(new BaseItemIdType[] {}));
        request.setItemShape(new ItemResponseShapeType());
        // ALL_PROPERTIES is the base shape. buildAdditionalProperties then adds the combined
        // descriptors and the attachment and body paths on top of it.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(this.buildAdditionalProperties(list, Array.toGenericList(personalCertificateProperties)));

        ExchangeSoapClient client = this.getSoapClient();

        for (ItemInfoResponseMessageType info : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) client.getItems(request).getResponseMessages().getItems()) {
            if (info.getResponseClass() == ResponseClassType.SUCCESS) {
                // Only the first item of each response is used, and it must be a MessageType; any
                // other item type makes castTo return null, and the whole call throws.
                MessageType message = TypeConverter.castTo(info.getItems().getItems()[0], MessageType.class);
                if (message == null) {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }

                NoteMessageConverter converter = new NoteMessageConverter(message, this.getTimezoneId());
                MapiNote note = converter.getNote();
                // The URI is rebuilt from the item id the server returned rather than copied from
                // the input, so it carries the id and change key as the server reports them.
                String uri = getItemUri(message.getItemId());
                note.setProperty(KnownPropertyList.OBJECT_URI, uri);
                notes.addItem(note);
            } else if (info.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                throw new ExchangeException(StringExtensions
                        .format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{TypeConverter.convertToString(info.getResponseCode()), info.getMessageText()}));
            }
        }

        return notes;
    }

    public String updateNote(MapiNote note) {
        // The target item is found through the OBJECT_URI property that createNote and
        // fetchMapiNotes store on notes; a note without it cannot be updated this way.
        MapiProperty objectProp = note.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        String objectUri = (objectProp != null ? objectProp.getString() : null);

        if (objectUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return updateNote(objectUri, note, null);
    }

    public String updateNote(String objectUri, MapiNote note) {
        return updateNote(objectUri, note, null);
    }

    public String updateNote(String objectUri, MapiNote note, Iterable<PropertyDescriptor> immediateProperties) {
        // init arguments
        if (note == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(objectUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        // The current server copy is fetched first, with immediateProperties as the extra
        // properties to read, because buildUpdates needs the old values to decide which fields to
        // set or delete.
        MapiNote oldNote = this.fetchMapiNote(objectUri, immediateProperties);

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType message = new NoteMessageConverter(note, this.getTimezoneId()).getMessage();
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType oldMessage = new NoteMessageConverter(oldNote, this.getTimezoneId()).getMessage();

        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(toItemId(objectUri));
        itemChange.setUpdates(this.buildUpdates(message, oldMessage));

        UpdateItemType request = new UpdateItemType();
        // AUTO_RESOLVE lets the update apply even if the item changed after it was read, and
        // SAVE_ONLY keeps it from being sent.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setItemChanges(new ItemChangeType[] {itemChange});
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        ExchangeSoapClient client = this.getSoapClient();
        UpdateItemResponseType response = client.updateItems(request);

        // Only the first response is checked, since one item change was sent; a missing or empty
        // list throws.
        UpdateItemResponseMessageType info = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null);
        if (info == null) {
            throw new ExchangeException("Updating failed.");
        }

        if (info.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeConverter.convertToString(info.getResponseCode()), info.getMessageText());
        }

        // The URI is taken from the updated item's returned id and replaces the note's stored URI,
        // because the change key moves on with each update.
        String uri = getItemUri(info.getItems().getItems()[0].getItemId());
        note.setProperty(KnownPropertyList.OBJECT_URI, uri);

        return uri;
    }

    protected ItemChangeDescriptionType[] buildUpdates(MessageType message, MessageType oldMessage) {
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

        // Subject and body are compared only by whether a value is present. A field is set
        // whenever the new message has a value, even one equal to the old value. It is deleted
        // only when the new message lacks it and the old one had it.
        this.addFieldChange3(changes, UnindexedFieldURIType.ITEM_SUBJECT, message.getSubject(), message.getSubject() != null, oldMessage.getSubject() != null);
        this.addFieldChange3(changes, UnindexedFieldURIType.ITEM_BODY, message.getBody(), message.getBody() != null, oldMessage.getBody() != null);

        // Extended-property changes are appended after the two field changes.
        this.addExtendedPropertyChanges(changes, message, oldMessage);

        return changes.toArray(new ItemChangeDescriptionType[] {});
    }

    /**
     * Decision rules: a present new value gives a SetItemField carrying that value; an absent new
     * value with a present old value gives a DeleteItemField; both absent adds nothing.
     */
    void addFieldChange3(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType fieldUri, Object value, boolean hasNew, boolean hasOld) {
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        fieldPath.setFieldURI(fieldUri);
        // The field message is built before the presence check, so an unsupported fieldUri throws
        // from createFieldMessage even when no change would be added.
        MessageType message = this.createFieldMessage(fieldUri, value);

        if (hasNew || hasOld) {
            if (!hasNew && hasOld) {
                DeleteItemFieldType addFieldChange = new DeleteItemFieldType();
                addFieldChange.setItem(fieldPath);
                changes.addItem(addFieldChange);
            } else {
                SetItemFieldType addFieldChange = new SetItemFieldType();
                addFieldChange.setItem(fieldPath);
                addFieldChange.setItem1(message);
                changes.addItem(addFieldChange);
            }
        }
    }

    protected MessageType createFieldMessage(UnindexedFieldURIType fieldUri, Object value) {
        MessageType message = new MessageType();
        switch (fieldUri) {
            case ITEM_SUBJECT:
                String fieldValue = (String) value;
                // A null subject is replaced by a decoded default, so the message never holds a
                // null subject.
                if (fieldValue == null) {
                    fieldValue = StringDecoder.decode(new byte[0]);
                }
                message.setSubject(fieldValue);
                break;



            // The body is set as given, including null.
            case ITEM_BODY:
                message.setBody((BodyType) value);
                break;



            default:
                // Only ITEM_SUBJECT and ITEM_BODY are handled; any other field URI is rejected.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.convertToString(fieldUri));
        }
        return message;
    }

    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, MessageType message, MessageType oldMessage) {
        // Both maps are keyed by the descriptor derived from each property's field URI, so old and
        // new properties are matched by identity, not by position.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> properties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // FETCH OLD VALUES
        if (oldMessage.getExtendedProperty() != null) {
            for (ExtendedPropertyType ep : oldMessage.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(ep.getExtendedFieldURI());

                // Ignored PidTag descriptors are dropped on both sides, so they are never set or
                // deleted.
                if (TypeConverter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class) && isIgnoredPidTag((PidTagPropertyDescriptor) descriptor)) {
                    continue;
                }

                // If a descriptor appears twice, only its first occurrence is kept.
                if (!oldProperties.containsKey(descriptor)) {
                    oldProperties.addItem(descriptor, ep);
                }
            }
        }

        // FETCH NEW VALUES
        if (message.getExtendedProperty() != null) {
            for (ExtendedPropertyType ep : message.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(ep.getExtendedFieldURI());

                if (TypeConverter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class) && isIgnoredPidTag((PidTagPropertyDescriptor) descriptor)) {
                    continue;
                }

                if (!properties.containsKey(descriptor)) {
                    properties.addItem(descriptor, ep);
                }
            }
        }

        // ADD/UPDATE VALUES
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kvp : properties) {
            // Every non-core new property is set whether or not its value differs from the old
            // one, and each SetItemField carries a message holding just that one property.
            PropertyDescriptor descriptor = kvp.getKey();
            ExtendedPropertyType ep = kvp.getValue();

            // Message class, subject and body are skipped here; subject and body already get their
            // own field changes in buildUpdates.
            if (this.isCoreProperty(descriptor)) {
                continue;
            }

            MessageType newMsg = new MessageType();
            newMsg.setExtendedProperty(new ExtendedPropertyType[] {ep});

            SetItemFieldType item = new SetItemFieldType();
            item.setItem(ep.getExtendedFieldURI());
            item.setItem1(newMsg);

            changes.addItem(item);
        }

        // DELETE VALUES
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> kvp : oldProperties) {
            PropertyDescriptor descriptor = kvp.getKey();

            if (this.isCoreProperty(descriptor)) {
                continue;
            }

            ExtendedPropertyType ep = kvp.getValue();
            // An old property is deleted only when the new message lacks it. For example, old {A,
            // B} and new {A, C} yield set A, set C, then delete B.
            if (!properties.containsKey(descriptor)) {
                DeleteItemFieldType item = new DeleteItemFieldType();
                item.setItem(ep.getExtendedFieldURI());
                changes.addItem(item);
            }
        }
    }

    protected boolean isCoreProperty(PropertyDescriptor descriptor) {
        // Only these three descriptors count as core.
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY);
    }
}
