package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

abstract class ContactOperations extends ExchangeAppointmentClient {
    ContactOperations(String url, ICredentials credentials, WebProxy proxy) {
        super(url, credentials, proxy);
    }

    // <summary>
    // Creates a new contact at MS Exchange server.
    // </summary>
    // <param name="contact">The contact object to create a new contact from.</param>
    // <returns>The unique server-defined identifier of created contact.</returns>
    public String createContact(Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Create soap request.
        CreateItemType request = new CreateItemType();
        // Set the folder where item is created.
        DistinguishedFolderIdType tmpDistinguishedFolderIdType = new DistinguishedFolderIdType();
        tmpDistinguishedFolderIdType.setId(DistinguishedFolderIdNameType.CONTACTS);

        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(tmpDistinguishedFolderIdType);

        // Create contact object to request.
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new ContactConverter(contact).toContactItem());

        // Create contact.
        CreateItemResponseType response = getServiceBinding().createItem(request);

        // Check response.
        ItemInfoResponseMessageType info = null;
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null &&
                response.getResponseMessages().getItems().size() > 0)
            info = (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0);

        if (info.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringFormatter.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[] {TypeConverter.box(info.getResponseCode()), info.getMessageText()}));

        // Store the unique server-defined identifier of created contact.
        ItemType item = info.getItems().getItems()[0];
        contact.getId().setEwsId(item.getItemId().getId());

        String entryId = contact.getId().getEWSId();

        onContactSaved(item.getItemId(), contact);

        return entryId;
    }

    // <summary>
    // Creates a new contact at MS Exchange server.
    // </summary>
    // <param name="contact">The contact object to create a new contact from.</param>
    // <returns>The unique server-defined identifier of created contact.</returns>
    public String createContact(MapiContact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        try {
            if (contact.getElectronicAddresses() != null)
                contact.getElectronicAddresses().setDefaultFallback(true);

            if (contact.getTelephones() != null)
                contact.getTelephones().setUsingDefaultNumber(true);

            // Create soap request.
            CreateItemType request = new CreateItemType();

            // Set the folder where item is created.
            DistinguishedFolderIdType tmpDistinguishedFolderIdType2 = new DistinguishedFolderIdType();
            tmpDistinguishedFolderIdType2.setId(DistinguishedFolderIdNameType.CONTACTS);
            request.setSavedItemFolderId(new TargetFolderIdType());
            request.getSavedItemFolderId().setItem(tmpDistinguishedFolderIdType2);

            // Create contact object to request.
            request.setItems(new NonEmptyArrayOfAllItemsType());
            request.getItems().setItems(new ItemType[1]);
            request.getItems().getItems().add(new ContactConverter(contact).toContactItem());

            // Create contact.
            CreateItemResponseType response = getServiceBinding().createItem(request);

            // Check response.
            ItemInfoResponseMessageType info = response.getResponseMessages() != null && response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0
                    ? (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)
                    : null;
            if (info.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringFormatter.format("Creation failed. Response code: {0}, Message text: {1}",
                        new Object[] {TypeConverter.box(info.getResponseCode()), info.getMessageText()}));

            // Store the unique server-defined identifier of created contact.
            ItemType item = info.getItems().getItems()[0];
            contact.setUidValue(item.getItemId().getId());

            String entryId = contact.getUidValue();

            onContactSaved(item.getItemId(), Contact.to_Contact(contact));

            return entryId;
        } finally {
            if (contact.getElectronicAddresses() != null)
                contact.getElectronicAddresses().setDefaultFallback(false);
            if (contact.getTelephones() != null)
                contact.getTelephones().setUsingDefaultNumber(false);
        }
    }

    // <summary>
    // Delete an existing contact from MS Exchange server. The contact will be moved to the Deleted Items folder.
    // </summary>
    // <param name="contact">The contact object to delete from MS Exchange server. The contact must have
    // a unique server-defined identifier initialized.</param>
    @Deprecated
    public void deleteContact(MapiContact contact) {
        deleteContact(Contact.to_Contact(contact), false);
    }

    // <summary>
    // Deletes an existing contact from MS Exchange server. The contact will be moved to the Deleted Items folder.
    // </summary>
    // <param name="contact">The contact object to delete from MS Exchange server. The contact must have
    // a unique server-defined identifier initialized.</param>
    @Deprecated
    public void deleteContact(Contact contact) {
        deleteContact(contact, false);
    }

    // <summary>
    // Deletes an existing contact from MS Exchange server. The contact will be moved to the Deleted Items folder.
    // </summary>
    // <param name="contactId">The unique server-defined identifier of contact to delete.</param>
    @Deprecated
    public void deleteContact(String contactId) {
        deleteContact(contactId, false);
    }

    // <summary>
    // Deletes an existing contact from MS Exchange server.
    // </summary>
    // <param name="contact">The contact object to delete from MS Exchange server. The contact must have
    // a unique server-defined identifier initialized.</param>
    // <param name="deletePermanently">Indicates whether the contact should be completely deleted from server (not moved
    // to the Deleted Items folder and cannot be recovered).</param>
    @Deprecated
    public void deleteContact(Contact contact, boolean deletePermanently) {
        if (StringFormatter.isNullOrEmpty(contact.getId().getEWSId()))
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        else
            deleteContact(contact.getId().getEWSId(), deletePermanently);
    }

    // <summary>
    // Deletes an existing contact from MS Exchange server.
    // </summary>
    // <param name="contactId">The unique server-defined identifier of contact to delete.</param>
    // <param name="deletePermanently">Indicates whether the contact should be completely deleted from server (not moved
    // to the Deleted Items folder and cannot be recovered).</param>
    @Deprecated
    public void deleteContact(String contactId, boolean deletePermanently) {
        StringCollection items = new StringCollection();
        items.addItem(contactId);
        deleteContacts(items, deletePermanently);
    }

    // <summary>
    // Deletes the specified contacts from MS Exchange server. The contacts will be moved to the Deleted Items folder.
    // </summary>
    // <param name="contactIdList">The list of unique server-defined identifiers of contacts to delete.</param>
    @Deprecated
    public void deleteContacts(StringCollection contactIdList) {
        deleteContacts(contactIdList, false);
    }

    // <summary>
    // Deletes the specified contacts from MS Exchange server.
    // </summary>
    // <param name="contactIdList">The list of unique server-defined identifiers of contacts to delete.</param>
    // <param name="deletePermanently">Indicates whether the contacts should be completely deleted from server (not moved
    // to the Deleted Items folder and cannot be recovered).</param>
    @Deprecated
    public void deleteContacts(StringCollection contactIdList, boolean deletePermanently) {
        if (contactIdList == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        String[] arr = new String[contactIdList.size()];
        contactIdList.copyTo(arr, 0);
        DeletionOptions options = deletePermanently == true
                ? DeletionOptions.getDeletePermanently()
                : DeletionOptions.getMoveToDeletedItems();
        deleteItems(Array.toGenericList(arr), options);
    }

    // <summary>
    // Fetches a contact from Exchange server.
    // </summary>
    // <param name="contactId">EntryId of contact to fetch.</param>
    // <returns>Instance of MapiContact with contact fetched from server.</returns>
    public MapiContact fetchContact(String contactId) {
        return fetchContact(contactId, null);
    }

    // <summary>
    // Fetches a contact from Exchange server with properties specified.
    // </summary>
    // <param name="contactId">EntryId of contact to fetch.</param>
    // <param name="properties">List of properties to be set for loaded contact.</param>
    // <returns>Instance of MapiContact with contact fetched from server.</returns>
    public MapiContact fetchContact(String contactId, Iterable<PropertyDescriptor> properties) {
        if (contactId == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (contactId.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // Get list of mandatory properties.
        PropertyDescriptor[] mandatoryProperties = KnownPropertyList.getValues().find(new GuidGenerator[] {KnownPropertySets.COMMON, KnownPropertySets.ADDRESS});

        // Get list of properties to be set.
        // It will be a combination of properties to be set and mandatory properties.
        Iterable<PropertyDescriptor> gen_props = (properties == null) ? Array.toGenericList(new PropertyDescriptor[0]) : properties;
        List<PropertyDescriptor> mapiProperties = new List<PropertyDescriptor>();
        for (PropertyDescriptor current : gen_props)
            mapiProperties.add(current);

        mapiProperties.addRange(Array.toGenericList(mandatoryProperties));

        // Properties to be set for object.
        // List is enlarged with attachments and custom properties to be set as additional properties.
        BasePathToElementType[] additionalProps = new BasePathToElementType[] {
                createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createPropertyPath(KnownPropertyList.ACCOUNT),
                createPropertyPath(KnownPropertyList.DISPLAY_NAME_PREFIX)
        };

        ItemIdType item_id = createItemId(contactId);
        item_id.setChangeKey(null);

        // Create Get Item soap request.
        GetItemType request = new GetItemType();
        // Set property set of returned objects.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Set additional properties to be set.
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(mapiProperties, Array.toGenericList(additionalProps)));
        // Set the id of requested contact.
        request.setItemIds(new BaseItemIdType[] {item_id});

        // Get contact from server.
        GetItemResponseType response = getServiceBinding().getItem(request);
        // Check response class.
        ItemInfoResponseMessageType info = null;
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
            info = (ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (info == null)
            throw new ExchangeException("Object(s) retrieving failed.");
        else if (info.getResponseClass() == ResponseClassType.ERROR)
            throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                info.getResponseCodeSpecified() == true ? TypeConverter.box(info.getResponseCode()) : StringDecoder.decode(new byte[] {}),
                info.getMessageText());

        // Get the requested contact from response.
        ContactItemType contactItem = (ContactItemType) info.getItems().getItems()[0];
        return (new ContactConverter(contactItem)).toMapiContact();
    }

    // <summary>
    // Gets the specified contact.
    // </summary>
    // <param name="contactId">The unique identifier of contact to obtain.</param>
    // <returns>The contact with specified identifier.</returns>
    public Contact getContact(ObjectIdentifier contactId) {
        if (contactId == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        return getContact(contactId.getEWSId(), 1);
    }

    // <summary>
    // Gets the specified contact.
    // </summary>
    // <param name="contactId">The unique identifier of contact to obtain.</param>
    // <param name="options">Defines whether photo of contact must be loaded with contact info or not.</param>
    // <returns>The contact with specified identifier.</returns>
    public Contact getContact(ObjectIdentifier contactId, int options) {
        if (contactId == null)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        return getContact(contactId.getEWSId(), options);
    }

    // <summary>
    // Gets the specified contact.
    // </summary>
    // <param name="contactId">The unique EWS identifier of contact to obtain.</param>
    // <returns>The contact with specified identifier.</returns>
    public Contact getContact(String contactId) {
        return getContact(contactId, 1);
    }

    // <summary>
    // Gets the specified contact.
    // </summary>
    // <param name="contactId">The unique EWS identifier of contact to obtain.</param>
    // <param name="options">Defines whether photo of contact must be loaded with contact info or not.</param>
    // <returns>The contact with specified identifier.</returns>
    public Contact getContact(String contactId, int options) {
        if (StringFormatter.isNullOrEmpty(contactId))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // Define list of requested items.
        List<ItemIdType> ids = new List<ItemIdType>();
        ids.addItem(createItemId(contactId));

        // Get contacts from server.
        Contact[] contacts = fetchContactsByIds(ids, options);
        return contacts != null && contacts.length > 0 ? contacts[0] : null;
    }

    // <summary>
    // Helper function to get contacts info by received item ids.
    // </summary>
    // <param name="itemIds">List of contact ids for which information to be retrieved.</param>
    // <param name="options">Defines whether photos of contacts must be loaded with info or not.</param>
    // <returns>The collection of contacts.</returns>
    private Contact[] fetchContactsByIds(Iterable<ItemIdType> itemIds, int options) {
        if (itemIds == null)
            return new Contact[0];

        if (!itemIds.iterator().hasNext())
            return new Contact[0];

        // Create soap request to obtain contact info.
        GetItemType request = new GetItemType();

        // Set a shape for contacts to be returned.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // Get info only for contacts from received list.
        request.setItemIds(itemIds);

        // Get all contact properties.
        List<BasePathToElementType> props = new List<BasePathToElementType>();

        // Get the list of available field mappings.
        for (UnindexedFieldURIType field : new UnindexedFieldURIType[] {
                UnindexedFieldURIType.ITEM_ATTACHMENTS,
                UnindexedFieldURIType.CONTACTS_GIVEN_NAME,
                UnindexedFieldURIType.CONTACTS_INITIALS,
                UnindexedFieldURIType.CONTACTS_DISPLAY_NAME,
                UnindexedFieldURIType.CONTACTS_GENERATION,
                UnindexedFieldURIType.CONTACTS_MIDDLE_NAME,
                UnindexedFieldURIType.CONTACTS_NICKNAME,
                UnindexedFieldURIType.CONTACTS_SURNAME,
                UnindexedFieldURIType.CONTACTS_FILE_AS,
                UnindexedFieldURIType.CONTACTS_FILE_AS_MAPPING,
                UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE,
                UnindexedFieldURIType.ITEM_BODY,
                UnindexedFieldURIType.CONTACTS_SPOUSE_NAME,
                UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME,
                UnindexedFieldURIType.CONTACTS_COMPANY_NAME,
                UnindexedFieldURIType.CONTACTS_DEPARTMENT,
                UnindexedFieldURIType.CONTACTS_MANAGER,
                UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION,
                UnindexedFieldURIType.CONTACTS_PROFESSION,
                UnindexedFieldURIType.CONTACTS_JOB_TITLE,
                UnindexedFieldURIType.CONTACTS_BIRTHDAY,
                UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY,
                UnindexedFieldURIType.CONTACTS_POSTAL_ADDRESS_INDEX,
        }) {
            PathToUnindexedFieldType pf = new PathToUnindexedFieldType();
            pf.setFieldURI(field);
            props.addItem(pf);
        }

        // Get All custom properties.
        List<PropertyDescriptor> mapiProperties = new List<PropertyDescriptor>();

        mapiProperties.addRange(Array.toGenericList(new PropertyDescriptor[] {
                KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE,
                KnownPropertyList.HOME_ADDRESS,
                KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX,
                KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
                KnownPropertyList.WORK_ADDRESS,
                KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
                KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE,
                KnownPropertyList.OTHER_ADDRESS,
                KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX,
                KnownPropertyList.ACCOUNT,
                KnownPropertyList.DISPLAY_NAME_PREFIX,
                KnownPropertyList.GENDER,
                KnownPropertyList.LANGUAGE,
                KnownPropertyList.FTP_SITE,
                KnownPropertyList.PERSONAL_HOME_PAGE,
                KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
                KnownPropertyList.COMPUTER_NETWORK_NAME,
                KnownPropertyList.FREE_BUSY_LOCATION
        }));

        for (PropertyDescriptor pd : mapiProperties)
            props.addItem(createPropertyPath(pd));


        if (props.size() > 0)
            request.getItemShape().setAdditionalProperties(props.toArray(new BasePathToElementType[0]));

        // Get contacts from server.
        GetItemResponseType response = getServiceBinding().getItem(request);

        List<Contact> contacts = new List<Contact>();

        List<ContactPhoto> contactPhotos = new List<ContactPhoto>();
        StringBuilder errorsBuffer = new StringBuilder();

        // Processing received contacts data.
        for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
            // Check response class.
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
                if (errorsBuffer.length() > 0)
                    errorsBuffer.append(StringDecoder.decode(new byte[] {}));

                errorsBuffer.append(StringFormatter.format(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] {responseMessage.getResponseCode(), responseMessage.getMessageText()}));

                continue;
            }

            // Get a collection of items
            ItemType[] items = responseMessage.getItems().getItems();

            for (ItemType item : items) {
                // Get contact item from the collection, cast it, and convert to Contact object.
                ContactItemType contactItem = TypeConverter.safeCast(item, ContactItemType.class);
                if (contactItem != null) {
                    Contact contact = (new ContactConverter(contactItem)).toContact();

                    // if photo is not null then add this photo in the list.
                    if (contact.getPhoto() != null && contact.getPhoto().getId().getEWSId() != null && ((1 & options) == 1))
                        contactPhotos.addItem(contact.getPhoto());

                    contacts.addItem(contact);
                }
            }
        }

        if (errorsBuffer.length() > 0)
            throw new ExchangeException(errorsBuffer.toString());

        // Load photos to contacts.
        if (contactPhotos.size() > 0)
            loadContactPhotos(contactPhotos.toArray(new ContactPhoto[0]));

        return contacts.toArray(new Contact[0]);
    }

    // <summary>
    // Gets the contacts from specified folder.
    // </summary>
    // <param name="folderId">The unique identifier of folder which contacts to obtain.</param>
    // <returns>The contacts.</returns>
    public Contact[] getContacts(String folderId) {
        return getContacts(folderId, 0);
    }

    // <summary>
    // Gets the contacts from specified folder.
    // </summary>
    // <param name="folderId">The unique identifier of folder which contacts to obtain.</param>
    // <param name="options">Defines whether photos of contacts must be loaded with info or not.</param>
    // <returns>The contacts.</returns>
    public Contact[] getContacts(String folderId, int options) {
        if (folderId == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folderId.length() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // Create soap request to retrieve the list of contacts.
        FindItemType request = new FindItemType();

        // Set traversal type of contacts search.
        request.setTraversal(ItemQueryTraversalType.SHALLOW);

        // Retrieve only ids of found contacts.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        // Get contacts from specified folder only.
        request.setParentFolderIds(new BaseFolderIdType[1]);
        request.getParentFolderIds().add(createFolderId(folderId));

        FindItemResponseType response = getServiceBinding().findItem(request);

        // Check for the version and response status.
        if (getServiceBinding().getRequestServerVersion() == null || getServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            // Repeat the request if it failed against a newer server.
            if ((response.getResponseMessages().getItems() == null ||
                    response.getResponseMessages().getItems().size() < 1 ||
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) &&
                    (getServerVersionInfo().getMajorVersionSpecified() == true &&
                            (getServerVersionInfo().getMajorVersion().intValue() > 8 ||
                                    ((getServerVersionInfo().getMajorVersion().intValue() == 8) &&
                                            getServerVersionInfo().getMinorVersion().intValue() > 0)))) {
                response = getServiceBinding().findItem(request);
            }
        }

        List<ItemIdType> ids = new List<ItemIdType>();

        for (FindItemResponseMessageType message : (java.util.List<FindItemResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
            if (message.getRootFolder() != null && message.getRootFolder().getTotalItemsInView().intValue() > 0) {
                ItemType[] items = message.getRootFolder().getItems().getItems();

                for (ItemType item : items)
                    ids.addItem(item.getItemId());
            }
        }

        // Obtain contacts from server.
        return fetchContactsByIds(ids, options);
    }

    public Contact[] resolveContacts(String unresolvedEntry, int options) {
        return resolveContactsInScope(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, options);
    }

    public Contact[] getMailboxes() {
        return resolveContactsInScope(StringDecoder.decode(new byte[] {}), ResolveNamesSearchScopeType.ACTIVE_DIRECTORY, 0);
    }

    // <summary>
    // Resolves the specified contact.
    // </summary>
    // <param name="unresolvedEntry">The contact identity to resolve.</param>
    // <returns>Collection of resolved contacts.</returns>
    public Contact[] resolveContacts(String unresolvedEntry) {
        return resolveContactsInScope(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, 0);
    }

    // <summary>
    // Resolve contacts from specified location.
    // </summary>
    // <param name="unresolvedEntry">The contact identity to resolve.</param>
    // <param name="scope">type of scope.</param>
    // <param name="options">Defines whether photos of the resolved contacts must be loaded or not.</param>
    // <returns>Collection of resolved contacts.</returns>
    private Contact[] resolveContactsInScope(String unresolvedEntry, ResolveNamesSearchScopeType scope, int options) {
        if (StringFormatter.isNullOrEmpty(unresolvedEntry))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // Create soap request to resolve specified contacts names.
        ResolveNamesType request = new ResolveNamesType();

        // Return full contact data for contacts resolved by query
        request.setReturnFullContactData(true);

        // Set a name or partial name and indicate the name is not parsed.
        request.setUnresolvedEntry(unresolvedEntry);

        // The search scope is not set for Exchange 2007.
        if (getServiceBinding().getRequestServerVersion().getVersion() != ExchangeVersionType.EXCHANGE_2007) {
            request.setSearchScope(scope);
        }

        // Try to resolve.
        ResolveNamesResponseType response = getServiceBinding().resolveNames(request);

        // Check response.
        if (((ResponseMessageType) response.getResponseMessages()
                .getItems()
                .get(0))
                .getResponseClass() == ResponseClassType.ERROR) {
            return new Contact[0];
        } else {
            ResolveNamesResponseMessageType resultMsg = (ResolveNamesResponseMessageType) response.getResponseMessages().getItems().get(0);

            if (resultMsg.getResolutionSet() != null && resultMsg.getResolutionSet().getResolution() != null &&
                    resultMsg.getResolutionSet().getResolution().size() >= 1) {
                java.util.List<ResolutionType> entries = resultMsg.getResolutionSet().getResolution();
                ArrayList contacts = new ArrayList();
                ArrayList photos = new ArrayList();

                boolean isLimitLiceCheckNeeded = ClientFlags.getState() == 0;

                List<ItemIdType> mailboxes = new List<ItemIdType>();

                // Analyze received data.
                for (ResolutionType entry : entries) {
                    // Check that the currently resolved item is not contact
                    if (entry.getContact() == null) {
                        // Here process the mailbox if it.
                        if (entry.getMailbox().getItemId() != null)
                            mailboxes.addItem(entry.getMailbox().getItemId());
                    } else {
                        // The item isn't mailbox. Just get all contact data and store it into contact object.
                        entry.getContact().setItemClass(StringDecoder.decode(new byte[] {}));
                        contacts.addItem(new ContactConverter(entry.getContact()).toContact());
                    }

                    // Stop retrieving when the limit of contacts is reached.
                    if (isLimitLiceCheckNeeded && contacts.size() > 19) {
                        break;
                    }
                }

                // Added resolved mailboxes to the entries.
                contacts.addRange(Array.boxing(fetchContactsByIds(mailboxes, options)));

                // if we need to load photos after.
                if (((1 & options) == 1)) {
                    for (Contact contact : (Iterable<Contact>) contacts) {
                        if (contact.getPhoto() != null &&
                                (contact.getPhoto().getData() == null ||
                                        contact.getPhoto().getData().length == 0))
                            photos.addItem(contact.getPhoto());
                    }

                    // Load photos.
                    if (photos.size() > 0)
                        loadContactPhotos(TypeConverter.castArray(photos.toArray(TypeConverter.newArray(ContactPhoto.class)), ContactPhoto[].class));
                }

                // Return entries.
                return TypeConverter.castArray(contacts.toArray(TypeConverter.newArray(Contact.class)), Contact[].class);
            } else
                return new Contact[0];
        }
    }

    // <summary>
    // Loads the contact photo.
    // </summary>
    // <param name="photo">Contact photo to load.</param>
    public void loadContactPhoto(ContactPhoto photo) {
        if (photo == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        photo.loadData(((MemoryStream) fetchAttachments(Array.toGenericList(new String[] {photo.getId().getEWSId()}), false)
                .get_Item(0).getStream()).toArray());
    }


    //**************************MAPI Contacts Handlers************************************************

    // <summary>
    // Lists contacts in the specified folder.
    // </summary>
    // <param name="folderPath">The folder id to list messages for.</param>
    // <returns>The collection of all contacts from the given folder.</returns>
    public MapiContact[] listContacts(String folderPath) {
        return listContactsInFolder(folderPath, 0, null);
    }

    // <summary>
    // Lists contacts in the specified folder.
    // </summary>
    // <param name="folderPath">The folder id to list messages for.</param>
    // <param name="properties">A collection of properties of interest.</param>
    // <returns>The collection of all contacts from the given folder.</returns>
    public MapiContact[] listContacts(String folderPath, Iterable<PropertyDescriptor> properties) {
        return listContactsInFolder(folderPath, 0, properties);
    }

    // <summary>
    // Helper function to get contacts from specified folder.
    // </summary>
    // <param name="folderId">The unique identifier of folder which contacts to obtain.</param>
    // <param name="options">This parameter shows whether photos of contacts must be loaded or not.</param>
    // <returns>The contacts.</returns>
    private MapiContact[] listContactsInFolder(String folderId, int options, Iterable<PropertyDescriptor> properties) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderId.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Create soap request to obtain list of contacts.
        FindItemType request = new FindItemType();

        // Set traversal type for all folder items.
        request.setTraversal(ItemQueryTraversalType.SHALLOW);

        // Retrieve all properties of found contacts.
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(buildPropertyPaths(properties));

        // Get all messages from the given folder only.
        request.setParentFolderIds(new BaseFolderIdType[1]);
        request.getParentFolderIds().add(createFolderId(folderId));

        // Get contacts from server.
        FindItemResponseType response = getServiceBinding().findItem(request);
        // Check the requested server version.
        if (getServiceBinding().getRequestServerVersion() == null || getServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            // Repeat the request if it failed against a newer server.
            if ((response.getResponseMessages().getItems() == null ||
                    response.getResponseMessages().getItems().size() < 1 ||
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) &&
                    (getServerVersionInfo().getMajorVersionSpecified() == true &&
                            (getServerVersionInfo().getMajorVersion().intValue() > 8 || ((getServerVersionInfo().getMajorVersion().intValue() == 8) &&
                                    getServerVersionInfo().getMinorVersion().intValue() > 0
                            )))) {
                response = getServiceBinding().findItem(request);
            }
        }

        // Convert received contacts.
        java.util.ArrayList<MapiContact> list = new java.util.ArrayList<MapiContact>();

        for (FindItemResponseMessageType message : (java.util.List<FindItemResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
            if (message.getRootFolder() != null && message.getRootFolder().getTotalItemsInView().intValue() > 0) {
                ItemType[] items = message.getRootFolder().getItems().getItems();

                for (ItemType item : items) {
                    ContactItemType ci = TypeConverter.safeCast(item, ContactItemType.class);
                    if (ci != null) {
                        MapiContact contact = (new ContactConverter(ci)).toMapiContact();

                        // if photo is not null then load it.
                        if (contact.getPhoto() != null && contact.getPhoto().getId().getEWSId() != null && ((1 & options) == 1))
                            loadMapiContactPhoto(contact.getPhoto());

                        list.add(contact);
                    }
                }
            }
        }

        return TypeConverter.castArray(list.toArray(TypeConverter.newArray(MapiContact.class)), MapiContact[].class);
    }

    // <summary>
    // Loads contact's photo.
    // </summary>
    // <param name="photo">Contact photo to load.</param>
    public void loadMapiContactPhoto(MapiContactPhoto photo) {
        if (photo == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        photo.loadData(((MemoryStream) fetchAttachments(Array.toGenericList(new String[] {photo.getId().getEWSId()}), false)
                .get_Item(0).getStream()).toArray());
    }

    // <summary>
    // Resolves the specified contact.
    // </summary>
    // <param name="unresolvedEntry">The contact identity to resolve.</param>
    // <returns>Collection of resolved contacts.</returns>
    public MapiContactCollection resolveContact(String unresolvedEntry) {
        return resolveMapiContacts(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS);
    }

    // <summary>
    // Retrieves the collection of mailboxes of the organization containing the server.
    // </summary>
    // <returns>The collection of mailboxes of the Exchange organization.</returns>
    public MapiContactCollection listMailboxes() {
        return resolveMapiContacts(StringDecoder.decode(new byte[] {}), ResolveNamesSearchScopeType.ACTIVE_DIRECTORY);
    }

    // <summary>
    // Helper function to resolve contacts from specified location.
    // </summary>
    // <param name="unresolvedEntry">The contact identity to resolve.</param>
    // <param name="scope">Scope.</param>
    // <returns>Collection of resolved contacts.</returns>
    private MapiContactCollection resolveMapiContacts(String unresolvedEntry, ResolveNamesSearchScopeType scope) {
        if (StringFormatter.isNullOrEmpty(unresolvedEntry)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Create soap request to contacts.
        ResolveNamesType request = new ResolveNamesType();

        // Return full contact data for contacts resolved by query
        request.setReturnFullContactData(true);

        // Set a name or partial name and indicate if the name is not parsed.
        request.setUnresolvedEntry(unresolvedEntry);

        // The search scope is not set for Exchange 2007.
        if (getServiceBinding().getRequestServerVersion().getVersion() != ExchangeVersionType.EXCHANGE_2007) {
            request.setSearchScope(scope);
        }

        // Try to resolve.
        ResolveNamesResponseType response = getServiceBinding().resolveNames(request);

        // Check response.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
            return new MapiContactCollection();
        else {
            ResolveNamesResponseMessageType resultMsg = (ResolveNamesResponseMessageType) response.getResponseMessages().getItems().get(0);

            if (resultMsg.getResolutionSet() != null && resultMsg.getResolutionSet().getResolution() != null &&
                    resultMsg.getResolutionSet().getResolution().size() >= 1) {
                java.util.List<ResolutionType> entries = resultMsg.getResolutionSet().getResolution();
                MapiContactCollection contacts = new MapiContactCollection();

                boolean isLimitLiceCheckNeeded = ClientFlags.getState() == 0;

                // Analyze received data.
                for (ResolutionType entry : entries) {
                    // Check that the currently resolved item is not contact
                    if (entry.getContact() == null) {
                        // Here process the mailbox if it.
                        if (entry.getMailbox().getItemId() != null) {
                            GetItemType tmpGetItemType = new GetItemType();
                            tmpGetItemType.setItemShape(new ItemResponseShapeType());
                            tmpGetItemType.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
                            tmpGetItemType.setItemIds(new BaseItemIdType[1]);
                            tmpGetItemType.getItemIds().add(entry.getMailbox().getItemId());
                            GetItemResponseType tmpGetItemResponseType = getServiceBinding().getItem(tmpGetItemType);
                            ContactItemType ci = TypeConverter.safeCast(((ItemInfoResponseMessageType) tmpGetItemResponseType.getResponseMessages().getItems().get(0)).getItems().getItems()[0], ContactItemType.class);

                            contacts.addItem(new ContactConverter(ci).toMapiContact());
                        }
                    }
                    // The item isn't mailbox. Just get all contact data and store it into contact object.
                    else {
                        entry.getContact().setItemClass(StringDecoder.decode(new byte[] {}));
                        contacts.addItem((new ContactConverter(entry.getContact())).toMapiContact());
                    }

                    // Stop retrieving when the limit of contacts is reached.
                    if (isLimitLiceCheckNeeded && contacts.size() > 19) {
                        break;
                    }
                }

                // Return entries.
                return contacts;
            } else
                return new MapiContactCollection();
        }
    }

    // <summary>
    // Updates a contact on MS Exchange server.
    // </summary>
    // <param name="contact">The contact object to update. The object must have
    // a unique server-defined identifier initialized.</param>
    public void updateContact(Contact contact) {
        // New contact data.
        ContactItemType contactItem = (new ContactConverter(contact)).toContactItem();

        // Create contact id object.
        ItemIdType itemId = new ItemIdType();
        itemId.setId(contact.getId().getEWSId());

        // Get list of mandatory properties.
        PropertyDescriptor[] knownProperties = KnownPropertyList.getValues().find(new GuidGenerator[] {KnownPropertySets.COMMON, KnownPropertySets.ADDRESS});

        // Create get items request to get an existing contact with first class properties.
        GetItemType getRequest = new GetItemType();
        // Set a shape for APs to be returned.
        getRequest.setItemShape(new ItemResponseShapeType());
        getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Get mandatory properties.
        getRequest.getItemShape().setAdditionalProperties(buildPropertyPaths(Array.toGenericList(knownProperties)));
        // Get contact info only for specific item.
        getRequest.setItemIds(new BaseItemIdType[1]);
        getRequest.getItemIds().add(itemId);

        // Get the current contact data from server.
        GetItemResponseType getResponse = getServiceBinding().getItem(getRequest);
        // Check get item response.
        ItemInfoResponseMessageType getInfo = null;
        if (getResponse.getResponseMessages() != null && getResponse.getResponseMessages().getItems() != null)
            getInfo = (ItemInfoResponseMessageType) getResponse.getResponseMessages().getItems().get(0);

        if (getInfo.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(getInfo.getResponseCode()),
                    getInfo.getMessageText());

        // Get the updating item from server response.
        ContactItemType currentItem = TypeConverter.safeCast(
                ((ItemInfoResponseMessageType) getResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0)
                ).getItems().getItems()[0], ContactItemType.class);

        // Define item change param.
        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(currentItem.getItemId());
        itemChange.setUpdates(buildContactChanges(contactItem, currentItem));

        // Update an existing contact from server with new data.
        UpdateItemType updateRequest = new UpdateItemType();
        // Set to always overwrite.
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        // Set item to be updated.
        updateRequest.setItemChanges(new ItemChangeType[1]);
        updateRequest.getItemChanges().add(itemChange);

        // Update the contact.
        UpdateItemResponseType updateResponse = getServiceBinding().updateItem(updateRequest);
        // Check update item response.
        ItemInfoResponseMessageType updateInfo = null;
        if (updateResponse.getResponseMessages() != null && updateResponse.getResponseMessages().getItems() != null)
            updateInfo = (ItemInfoResponseMessageType) updateResponse.getResponseMessages().getItems().get(0);

        // Check response for errors.
        if (((ResponseMessageType) updateResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringFormatter.format("Updating failed. Response code: {0}, Message text: {1}",
                    new Object[] {TypeConverter.box(updateInfo.getResponseCode()), updateInfo.getMessageText()}));

        ItemType item = updateInfo.getItems().getItems()[0];

        // Collect attachment ids of the existing item.
        List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();

        NonEmptyArrayOfAttachmentsType attachments = currentItem.getAttachments();
        java.util.List<AttachmentType> attachment = attachments == null ? null : attachments.getItemAttachmentOrFileAttachment();
        if (attachment != null) {
            for (AttachmentType attach : attachment)
                ids.addItem(attach.getAttachmentId());
        }

        processExistingAttachments(ids);

        onContactSaved(item.getItemId(), contact);
    }

    // <summary>
    // Updates a contact on MS Exchange server.
    // </summary>
    // <param name="contact">The contact object to update. The object must have
    // a unique server-defined identifier initialized.</param>
    public void updateContact(MapiContact contact) {
        // New contact data.
        ContactItemType contactItem = (new ContactConverter(contact)).toContactItem();

        // Create contact id object.
        ItemIdType itemId = new ItemIdType();
        itemId.setId(contact.getUidValue());

        // Get list of mandatory properties.
        PropertyDescriptor[] knownProperties = KnownPropertyList.getValues().find(new GuidGenerator[] {KnownPropertySets.COMMON, KnownPropertySets.ADDRESS});

        // Create get items request to get an existing contact with first class properties.
        GetItemType getRequest = new GetItemType();
        // Set a shape for APs to be returned.
        getRequest.setItemShape(new ItemResponseShapeType());
        getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // Get mandatory properties.
        getRequest.getItemShape().setAdditionalProperties(buildPropertyPaths(Array.toGenericList(knownProperties)));
        // Get contact info only for specific item.
        getRequest.setItemIds(new BaseItemIdType[1]);
        getRequest.getItemIds().add(itemId);

        // Get the current contact data from server.
        GetItemResponseType getResponse = getServiceBinding().getItem(getRequest);
        // Check get item response.
        ItemInfoResponseMessageType getInfo = null;
        if (getResponse.getResponseMessages() != null && getResponse.getResponseMessages().getItems() != null)
            getInfo = (ItemInfoResponseMessageType) getResponse.getResponseMessages().getItems().get(0);

        if (getInfo.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(getInfo.getResponseCode()),
                    getInfo.getMessageText());

        // Get the updating item from server response.
        ContactItemType currentItem = TypeConverter.safeCast(
                ((ItemInfoResponseMessageType) getResponse
                                .getResponseMessages()
                                .getItems()
                                .get(0)
                ).getItems().getItems()[0], ContactItemType.class);

        // Define item change param.
        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(currentItem.getItemId());
        itemChange.setUpdates(buildContactChanges(contactItem, currentItem));

        // Update an existing contact from server with new data.
        UpdateItemType updateRequest = new UpdateItemType();
        // Set to always overwrite.
        updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        // Set item to be updated.
        updateRequest.setItemChanges(new ItemChangeType[1]);
        updateRequest.getItemChanges().add(itemChange);

        // Update the contact.
        UpdateItemResponseType updateResponse = getServiceBinding().updateItem(updateRequest);
        // Check update item response.
        ItemInfoResponseMessageType updateInfo = null;
        if (updateResponse.getResponseMessages() != null && updateResponse.getResponseMessages().getItems() != null)
            updateInfo = (ItemInfoResponseMessageType) updateResponse.getResponseMessages().getItems().get(0);

        // Check response for errors.
        if (((ResponseMessageType) updateResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringFormatter.format("Updating failed. Response code: {0}, Message text: {1}",
                    new Object[] {TypeConverter.box(updateInfo.getResponseCode()), updateInfo.getMessageText()}));

        ItemType item = updateInfo.getItems().getItems()[0];
        // Collect attachment ids of the existing item.
        List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();

        java.util.List<AttachmentType> attachment = currentItem.getAttachmentsEx();
        if (attachment != null) {
            for (AttachmentType attach : attachment)
                ids.addItem(attach.getAttachmentId());
        }

        processExistingAttachments(ids);

        onContactSaved(item.getItemId(), Contact.to_Contact(contact));
    }

    // <summary>
    // Helper function to build list of user contact changes for performing update operation.
    // </summary>
    // <param name="newItem">Contact data to update with.</param>
    // <param name="currentItem">Exchange current contact item.</param>
    // <returns>List of changes to be made.</returns>
    protected ItemChangeDescriptionType[] buildContactChanges(ContactItemType newItem, ContactItemType currentItem) {
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

        // Process properties available in contact.
        addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, newItem.getSubject(), newItem.getSubject() != null,
                currentItem.getSubject() != null);
        addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, newItem.getBody(), newItem.getBody() != null,
                currentItem.getBody() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_GIVEN_NAME, newItem.getGivenName(),
                newItem.getGivenName() != null,
                currentItem.getGivenName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_INITIALS, newItem.getInitials(),
                newItem.getInitials() != null,
                currentItem.getInitials() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_DISPLAY_NAME, newItem.getDisplayName(),
                newItem.getDisplayName() != null,
                currentItem.getDisplayName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_GENERATION, newItem.getGeneration(),
                newItem.getGeneration() != null,
                currentItem.getGeneration() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_MIDDLE_NAME, newItem.getMiddleName(),
                newItem.getMiddleName() != null,
                currentItem.getMiddleName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_NICKNAME, newItem.getNickname(),
                newItem.getNickname() != null,
                currentItem.getNickname() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_SURNAME, newItem.getSurname(),
                newItem.getSurname() != null,
                currentItem.getSurname() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_FILE_AS, newItem.getFileAs(),
                newItem.getFileAs() != null,
                currentItem.getFileAs() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE, newItem.getBusinessHomePage(),
                newItem.getBusinessHomePage() != null,
                currentItem.getBusinessHomePage() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_SPOUSE_NAME, newItem.getSpouseName(),
                newItem.getSpouseName() != null,
                currentItem.getSpouseName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME, newItem.getAssistantName(),
                newItem.getAssistantName() != null,
                currentItem.getAssistantName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_COMPANY_NAME, newItem.getCompanyName(),
                newItem.getCompanyName() != null,
                currentItem.getCompanyName() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_DEPARTMENT, newItem.getDepartment(),
                newItem.getDepartment() != null,
                currentItem.getDepartment() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_MANAGER, newItem.getManager(),
                newItem.getManager() != null,
                currentItem.getManager() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION, newItem.getOfficeLocation(),
                newItem.getOfficeLocation() != null,
                currentItem.getOfficeLocation() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_PROFESSION, newItem.getProfession(),
                newItem.getProfession() != null,
                currentItem.getProfession() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_JOB_TITLE, newItem.getJobTitle(),
                newItem.getJobTitle() != null,
                currentItem.getJobTitle() != null);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_BIRTHDAY, TypeConverter.box(newItem.getBirthday()),
                newItem.getBirthdaySpecified() == true,
                currentItem.getBirthdaySpecified() == true);
        addFieldChange(changes, UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY, TypeConverter.box(newItem.getWeddingAnniversary()),
                newItem.getWeddingAnniversarySpecified() == true,
                currentItem.getWeddingAnniversarySpecified() == true);

        // Get physical addresses.
        addPhysicalAddressChanges(changes, newItem.getPhysicalAddresses(), currentItem.getPhysicalAddresses());
        // Get email addresses.
        addEmailAddressChanges(changes, newItem.getEmailAddresses(), currentItem.getEmailAddresses());
        // Get IM addresses.
        addImAddressChanges(changes, newItem.getImAddresses(), currentItem.getImAddresses());
        // Get phone numbers.
        addPhoneNumberChanges(changes, newItem.getPhoneNumbers(), currentItem.getPhoneNumbers());

        // Process extended properties.
        addExtendedPropertyChanges(changes, newItem, currentItem);

        return changes.toArray(new ItemChangeDescriptionType[0]);
    }

    // <summary>
    // Adds a set or delete change of a contact field.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="field">Contact field type.</param>
    // <param name="value">New value of the field.</param>
    // <param name="isNewSet">Whether the new value is set.</param>
    // <param name="isCurrentSet">Whether the current value is set.</param>
    void addFieldChange(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType field, Object value,
                        boolean isNewSet, boolean isCurrentSet) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(field);
        ContactItemType contact = buildContactField(field, value);
        if (isNewSet || isCurrentSet) {
            if (!isNewSet && isCurrentSet) {
                DeleteItemFieldType change = new DeleteItemFieldType();
                change.setItem(path);
                changes.addItem(change);
            } else {
                SetItemFieldType change = new SetItemFieldType();
                change.setItem(path);
                change.setItem1(contact);
                changes.addItem(change);
            }
        }
    }

    // <summary>
    // Builds a contact field based on type and value.
    // </summary>
    // <param name="field">Contact field type.</param>
    // <param name="value">Value to be set.</param>
    // <returns>Contact field type.</returns>
    protected ContactItemType buildContactField(UnindexedFieldURIType field, Object value) {
        ContactItemType contact = new ContactItemType();
        switch (field) {
            case ITEM_SUBJECT:
                String subj = (String) value;
                if (subj == null)
                    subj = StringDecoder.decode(new byte[0]);

                contact.setSubject(subj);
                break;
            case ITEM_BODY:
                contact.setBody((BodyType) value);
                break;
            case CONTACTS_GIVEN_NAME:
                contact.setGivenName((String) value);
                break;
            case CONTACTS_INITIALS:
                contact.setInitials((String) value);
                break;
            case CONTACTS_DISPLAY_NAME:
                contact.setDisplayName((String) value);
                break;
            case CONTACTS_GENERATION:
                contact.setGeneration((String) value);
                break;
            case CONTACTS_MIDDLE_NAME:
                contact.setMiddleName((String) value);
                break;
            case CONTACTS_NICKNAME:
                contact.setNickname((String) value);
                break;
            case CONTACTS_SURNAME:
                contact.setSurname((String) value);
                break;
            case CONTACTS_FILE_AS:
                contact.setFileAs((String) value);
                break;
            case CONTACTS_BUSINESS_HOME_PAGE:
                contact.setBusinessHomePage((String) value);
                break;
            case CONTACTS_SPOUSE_NAME:
                contact.setSpouseName((String) value);
                break;
            case CONTACTS_ASSISTANT_NAME:
                contact.setAssistantName((String) value);
                break;
            case CONTACTS_COMPANY_NAME:
                contact.setCompanyName((String) value);
                break;
            case CONTACTS_DEPARTMENT:
                contact.setDepartment((String) value);
                break;
            case CONTACTS_MANAGER:
                contact.setManager((String) value);
                break;
            case CONTACTS_OFFICE_LOCATION:
                contact.setOfficeLocation((String) value);
                break;
            case CONTACTS_PROFESSION:
                contact.setProfession((String) value);
                break;
            case CONTACTS_JOB_TITLE:
                contact.setJobTitle((String) value);
                break;
            case CONTACTS_BIRTHDAY:
                contact.setBirthday((javax.xml.datatype.XMLGregorianCalendar) value);
                break;
            case CONTACTS_WEDDING_ANNIVERSARY:
                contact.setWeddingAnniversary((javax.xml.datatype.XMLGregorianCalendar) value);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(field));
        }

        return contact;
    }

    private ItemChangeDescriptionType indexedSetChange(DictionaryURIType field, String key, ItemType entry) {
        PathToIndexedFieldType path = new PathToIndexedFieldType();
        path.setFieldIndex(key);
        path.setFieldURI(field);

        SetItemFieldType change = new SetItemFieldType();
        change.setItem(path);
        change.setItem1((ContactItemType) entry);

        return change;
    }

    private ItemChangeDescriptionType indexedDeleteChange(DictionaryURIType field, String key) {
        PathToIndexedFieldType path = new PathToIndexedFieldType();
        path.setFieldIndex(key);
        path.setFieldURI(field);

        DeleteItemFieldType change = new DeleteItemFieldType();
        change.setItem(path);

        return change;
    }

    // <summary>
    // Get changes of physical addresses.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="newPhysicalAddresses">New values of contact's physical addresses.</param>
    // <param name="curPhysicalAddresses">Current values of contact's physical addresses.</param>
    private void addPhysicalAddressChanges(List<ItemChangeDescriptionType> changes,
                                           PhysicalAddressDictionaryType newPhysicalAddresses,
                                           PhysicalAddressDictionaryType curPhysicalAddresses) {
        java.util.List<PhysicalAddressDictionaryEntryType> newEntries = (newPhysicalAddresses == null) ? null : newPhysicalAddresses.getEntry();
        java.util.List<PhysicalAddressDictionaryEntryType> curEntries = (curPhysicalAddresses == null) ? null : curPhysicalAddresses.getEntry();

        Dictionary<PhysicalAddressKeyType, PhysicalAddressDictionaryEntryType> newEntriesMap = new Dictionary<PhysicalAddressKeyType, PhysicalAddressDictionaryEntryType>();
        Dictionary<PhysicalAddressKeyType, PhysicalAddressDictionaryEntryType> curEntriesMap = new Dictionary<PhysicalAddressKeyType, PhysicalAddressDictionaryEntryType>();

        // Transform entries lists to maps by key.
        if (newEntries != null) {
            for (PhysicalAddressDictionaryEntryType entry : newEntries)
                newEntriesMap.addItem(entry.getKey(), entry);
        }

        if (curEntries != null) {
            for (PhysicalAddressDictionaryEntryType entry : curEntries)
                curEntriesMap.addItem(entry.getKey(), entry);
        }

        // Loop through new entries: set the values that are present and delete the ones that were cleared.
        if (newEntries != null) {
            for (PhysicalAddressDictionaryEntryType entry : newEntries) {
                PhysicalAddressDictionaryEntryType curEntry = curEntriesMap.containsKey(entry.getKey()) == true
                        ? curEntriesMap.get_Item(entry.getKey()) : null;
                PhysicalAddressDictionaryEntryType localEntry;

                if ((entry != null) && (entry.getCity() != null)) {
                    localEntry = new PhysicalAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setCity(entry.getCity());

                    // Add new physical address city entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getCity() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value()));

                if ((entry != null) && (entry.getStreet() != null)) {
                    localEntry = new PhysicalAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setStreet(entry.getStreet());

                    // Add new physical address street entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getStreet() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value()));

                if ((entry != null) && (entry.getCountryOrRegion() != null)) {
                    localEntry = new PhysicalAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setCountryOrRegion(entry.getCountryOrRegion());

                    // Add new physical address country/region entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getCountryOrRegion() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value()));

                if ((entry != null) && (entry.getPostalCode() != null)) {
                    localEntry = new PhysicalAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setPostalCode(entry.getPostalCode());

                    // Add new physical address postal code entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getPostalCode() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value()));

                if ((entry != null) && (entry.getState() != null)) {
                    localEntry = new PhysicalAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setState(entry.getState());

                    // Add new physical address state entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getState() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value()));
            }
        }

        // Loop through current entries and check whether entry exists in new entries map or not.
        // If entry is not found it should be deleted.
        if (curEntries != null) {
            for (PhysicalAddressDictionaryEntryType entry : curEntries) {
                if (newEntriesMap.containsKey(entry.getKey()) == false) {
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, entry.getKey().value()));
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, entry.getKey().value()));
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, entry.getKey().value()));
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, entry.getKey().value()));
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, entry.getKey().value()));
                }
            }
        }
    }

    // <summary>
    // Get changes of email addresses.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="newEmailAddresses">New values of contact's email addresses.</param>
    // <param name="curEmailAddresses">Current values of contact's email addresses.</param>
    private void addEmailAddressChanges(List<ItemChangeDescriptionType> changes,
                                        EmailAddressDictionaryType newEmailAddresses,
                                        EmailAddressDictionaryType curEmailAddresses) {
        java.util.List<EmailAddressDictionaryEntryType> newEntries = (newEmailAddresses == null) ? null : newEmailAddresses.getEntry();
        java.util.List<EmailAddressDictionaryEntryType> curEntries = (curEmailAddresses == null) ? null : curEmailAddresses.getEntry();

        Dictionary<EmailAddressKeyType, EmailAddressDictionaryEntryType> newEntriesMap = new Dictionary<EmailAddressKeyType, EmailAddressDictionaryEntryType>();
        Dictionary<EmailAddressKeyType, EmailAddressDictionaryEntryType> curEntriesMap = new Dictionary<EmailAddressKeyType, EmailAddressDictionaryEntryType>();

        // Transform entries lists to maps by key.
        if (newEntries != null) {
            for (EmailAddressDictionaryEntryType entry : newEntries)
                newEntriesMap.addItem(entry.getKey(), entry);
        }

        if (curEntries != null) {
            for (EmailAddressDictionaryEntryType entry : curEntries)
                curEntriesMap.addItem(entry.getKey(), entry);
        }

        // Loop through new entries: set the values that are present and delete the ones that were cleared.
        if (newEntries != null) {
            for (EmailAddressDictionaryEntryType entry : newEntries) {
                EmailAddressDictionaryEntryType curEntry = curEntriesMap.containsKey(entry.getKey()) == true
                        ? curEntriesMap.get_Item(entry.getKey()) : null;
                EmailAddressDictionaryEntryType localEntry;

                if ((entry != null) && (entry.getValue() != null)) {
                    localEntry = new EmailAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setValue(entry.getValue());

                    // Add new email address entry change.
                    ContactItemType change = new ContactItemType();
                    change.setEmailAddresses(new EmailAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getValue() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value()));
            }
        }

        // Loop through current entries and check whether entry exists in new entries map or not.
        // If entry is not found it should be deleted.
        if (curEntries != null) {
            for (EmailAddressDictionaryEntryType entry : curEntries) {
                if (newEntriesMap.containsKey(entry.getKey()) == false)
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, entry.getKey().value()));
            }
        }
    }

    // <summary>
    // Get changes of Im addresses.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="newImAddresses">New values of contact's IM addresses.</param>
    // <param name="curImAddresses">Current values of contact's IM addresses.</param>
    private void addImAddressChanges(List<ItemChangeDescriptionType> changes,
                                     ImAddressDictionaryType newImAddresses,
                                     ImAddressDictionaryType curImAddresses) {
        java.util.List<ImAddressDictionaryEntryType> newEntries = (newImAddresses == null) ? null : newImAddresses.getEntry();
        java.util.List<ImAddressDictionaryEntryType> curEntries = (curImAddresses == null) ? null : curImAddresses.getEntry();

        Dictionary<ImAddressKeyType, ImAddressDictionaryEntryType> newEntriesMap = new Dictionary<ImAddressKeyType, ImAddressDictionaryEntryType>();
        Dictionary<ImAddressKeyType, ImAddressDictionaryEntryType> curEntriesMap = new Dictionary<ImAddressKeyType, ImAddressDictionaryEntryType>();

        // Transform entries lists to maps by key.
        if (newEntries != null) {
            for (ImAddressDictionaryEntryType entry : newEntries)
                newEntriesMap.addItem(entry.getKey(), entry);
        }

        if (curEntries != null) {
            for (ImAddressDictionaryEntryType entry : curEntries)
                curEntriesMap.addItem(entry.getKey(), entry);
        }

        // Loop through new entries: set the values that are present and delete the ones that were cleared.
        if (newEntries != null) {
            for (ImAddressDictionaryEntryType entry : newEntries) {
                ImAddressDictionaryEntryType curEntry = curEntriesMap.containsKey(entry.getKey()) == true
                        ? curEntriesMap.get_Item(entry.getKey()) : null;
                ImAddressDictionaryEntryType localEntry;

                if ((entry != null) && (entry.getValue() != null)) {
                    localEntry = new ImAddressDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setValue(entry.getValue());

                    // Add new IM address entry change.
                    ContactItemType change = new ContactItemType();
                    change.setImAddresses(new ImAddressDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getValue() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value()));
            }
        }

        // Loop through current entries and check whether entry exists in new entries map or not.
        // If entry is not found it should be deleted.
        if (curEntries != null) {
            for (ImAddressDictionaryEntryType entry : curEntries) {
                if (newEntriesMap.containsKey(entry.getKey()) == false)
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_IM_ADDRESS, entry.getKey().value()));
            }
        }
    }

    // <summary>
    // Get changes of phone numbers.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="newPhoneNumbers">New values of contact's phone numbers.</param>
    // <param name="curPhoneNumbers">Current values of contact's phone numbers.</param>
    private void addPhoneNumberChanges(List<ItemChangeDescriptionType> changes,
                                       PhoneNumberDictionaryType newPhoneNumbers,
                                       PhoneNumberDictionaryType curPhoneNumbers) {
        java.util.List<PhoneNumberDictionaryEntryType> newEntries = (newPhoneNumbers == null) ? null : newPhoneNumbers.getEntry();
        java.util.List<PhoneNumberDictionaryEntryType> curEntries = (curPhoneNumbers == null) ? null : curPhoneNumbers.getEntry();

        Dictionary<PhoneNumberKeyType, PhoneNumberDictionaryEntryType> newEntriesMap = new Dictionary<PhoneNumberKeyType, PhoneNumberDictionaryEntryType>();
        Dictionary<PhoneNumberKeyType, PhoneNumberDictionaryEntryType> curEntriesMap = new Dictionary<PhoneNumberKeyType, PhoneNumberDictionaryEntryType>();

        // Transform entries lists to maps by key.
        if (newEntries != null) {
            for (PhoneNumberDictionaryEntryType entry : newEntries)
                newEntriesMap.addItem(entry.getKey(), entry);
        }

        if (curEntries != null) {
            for (PhoneNumberDictionaryEntryType entry : curEntries)
                curEntriesMap.addItem(entry.getKey(), entry);
        }

        // Loop through new entries: set the values that are present and delete the ones that were cleared.
        if (newEntries != null) {
            for (PhoneNumberDictionaryEntryType entry : newEntries) {
                PhoneNumberDictionaryEntryType curEntry = curEntriesMap.containsKey(entry.getKey()) == true
                        ? curEntriesMap.get_Item(entry.getKey()) : null;
                PhoneNumberDictionaryEntryType localEntry;

                if ((entry != null) && (entry.getValue() != null)) {
                    localEntry = new PhoneNumberDictionaryEntryType();
                    localEntry.setKey(entry.getKey());
                    localEntry.setValue(entry.getValue());

                    // Add new phone number entry change.
                    ContactItemType change = new ContactItemType();
                    change.setPhoneNumbers(new PhoneNumberDictionaryEntryType[] {localEntry});
                    changes.addItem(indexedSetChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value(), change));
                } else if ((curEntry != null) && (curEntry.getValue() != null))
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value()));
            }
        }

        // Loop through current entries and check whether entry exists in new entries map or not.
        // If entry is not found it should be deleted.
        if (curEntries != null) {
            for (PhoneNumberDictionaryEntryType entry : curEntries) {
                if (newEntriesMap.containsKey(entry.getKey()) == false)
                    changes.addItem(indexedDeleteChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, entry.getKey().value()));
            }
        }
    }


    // <summary>
    // Processes extended properties.
    // </summary>
    // <param name="changes">External changes result. New changes are added to this.</param>
    // <param name="newItem">New values of contact fields.</param>
    // <param name="currentItem">Current values of contact fields.</param>
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changes, ContactItemType newItem, ContactItemType currentItem) {
        Dictionary<PropertyDescriptor, ExtendedPropertyType> currentMap = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newMap = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // Process current items and convert them to the dictionary.
        if (currentItem.getExtendedProperty() != null) {
            for (ExtendedPropertyType item : currentItem.getExtendedProperty()) {
                PropertyDescriptor prop = toPropertyDescriptor(item.getExtendedFieldURI());

                // Skip protected PidTag properties.
                if (TypeConverter.isOfType(prop, PidTagPropertyDescriptor.class) && isProtectedProperty((PidTagPropertyDescriptor) prop))
                    continue;

                // Only the first of properties with the same descriptor is taken.
                if (currentMap.containsKey(prop))
                    continue;

                currentMap.addItem(prop, item);
            }
        }

        // Process new items and convert them to the dictionary.
        if (newItem.getExtendedProperty() != null) {
            for (ExtendedPropertyType item : newItem.getExtendedProperty()) {
                PropertyDescriptor prop = toPropertyDescriptor(item.getExtendedFieldURI());

                // Skip protected PidTag properties.
                if (TypeConverter.isOfType(prop, PidTagPropertyDescriptor.class) && isProtectedProperty((PidTagPropertyDescriptor) prop))
                    continue;

                // Only the first of properties with the same descriptor is taken.
                if (newMap.containsKey(prop))
                    continue;

                newMap.addItem(prop, item);
            }
        }

        // Loop through property items from new items and set them.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : newMap) {
            PropertyDescriptor desc = pair.getKey();
            ExtendedPropertyType item = pair.getValue();

            // Reserved fields are taken into account by specialized fields.
            if (isReservedProperty(desc))
                continue;

            ContactItemType contactItem = new ContactItemType();
            contactItem.setExtendedProperty(new ExtendedPropertyType[] {item});

            // Set extended property.
            SetItemFieldType change = new SetItemFieldType();
            change.setItem(item.getExtendedFieldURI());
            change.setItem1(contactItem);
            changes.addItem(change);
        }

        // Loop through old properties and check whether the new properties contain them.
        // If they don't, the old property value should be removed.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : currentMap) {
            PropertyDescriptor desc = pair.getKey();
            ExtendedPropertyType item = pair.getValue();

            // Reserved fields are taken into account by specialized fields.
            if (isReservedProperty(desc))
                continue;

            if (newMap.containsKey(desc) == false) {
                // Remove this property.
                DeleteItemFieldType change = new DeleteItemFieldType();
                change.setItem(item.getExtendedFieldURI());
                changes.addItem(change);
            }
        }
    }

    // <summary>
    // Defines reserved properties which are taken into accounts by specialized fields.
    // </summary>
    // <param name="property">Property to check.</param>
    // <returns>Whether current property is reserved or not.</returns>
    protected boolean isReservedProperty(PropertyDescriptor property) {
        // Process reserved properties.
        if (PropertyDescriptor.op_Equality(property, KnownPropertyList.FILE_UNDER_ID) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) ||
                // Fields
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.GIVEN_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.INITIALS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.GENERATION) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.MIDDLE_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.NICKNAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.SURNAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FILE_UNDER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_HOME_PAGE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.SPOUSE_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.ASSISTANT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.DEPARTMENT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.MANAGER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OFFICE_LOCATION) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.PROFESSION) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TITLE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BIRTHDAY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WEDDING_ANNIVERSARY) ||

                // Physical addresses properties.
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_CITY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_COUNTRY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_POSTAL_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_ADDRESS_STREET) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_CITY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_COUNTRY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_POSTAL_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_STATE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.WORK_ADDRESS_STREET) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_CITY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_COUNTRY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_ADDRESS_STREET) ||

                // Email addresses properties.
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID) ||

                // IM addresses properties.
                PropertyDescriptor.op_Equality(property, KnownPropertyList.INSTANT_MESSAGING_ADDRESS) ||

                // Phone numbers properties.
                PropertyDescriptor.op_Equality(property, KnownPropertyList.ASSISTANT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_FAX_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BUSINESS_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.CALLBACK_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.CAR_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.HOME_FAX_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.ISDN_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.OTHER_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.PAGER_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.RADIO_TELEPHONE_NUMBER) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TELEX_NUMBER) ||

                // Fax Email addresses properties.
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_1_ORIGINAL_ENTRY_ID) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_2_ORIGINAL_ENTRY_ID) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ADDRESS_TYPE) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_EMAIL_ADDRESS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ORIGINAL_DISPLAY_NAME) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.FAX_3_ORIGINAL_ENTRY_ID)) {
            return true;
        } else
            return false;
    }

    // <summary>
    // Performs necessary actions when the contact has been saved.
    // </summary>
    // <param name="id">The contact id.</param>
    // <param name="contact">The contact.</param>
    protected void onContactSaved(ItemIdType id, Contact contact) {
    }

    // Receives the attachment ids of the contact item as it was before the update.
    protected void processExistingAttachments(Iterable<RequestAttachmentIdType> attachmentIds) {

    }
}
