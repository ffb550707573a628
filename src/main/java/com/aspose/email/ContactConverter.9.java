package com.aspose.email;

import com.aspose.email.internal.b.UInt32Converter;
import com.aspose.email.internal.b.IntConverter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.ShortConverter;
import com.aspose.email.internal.b.StringFormatter;
import com.aspose.email.internal.ac.TextEncoding;
import com.aspose.email.internal.ag.XmlDocument;
import com.aspose.email.internal.eh.NameIndexMap;
import com.aspose.email.internal.eh.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    private int sourceKind;
    private Contact contact;
    private HeaderCollection bbsSource;
    private Iterable<ContactField> items;
    private MapiContact mapiContact;
    private ContactItemType itemType;
    private XmlDocument attachmentSource;
    private FolderUriSet context;
    /**
     * The categories.
     */
    private static final NameIndexMap categoryLookup;

    /**
     * Returns information about the contact as MapiContact.
     *
     * @return MapiContact
     */
    public MapiContact toMapiContact() {
        switch (this.sourceKind) {
            case 0:
                return this.convertContact(this.contact);
            case 1:
                return this.convertContactItem(this.itemType);
            case 2:
                return fromMapiProperties(this.items);
            case 3:
                return this.mapiContact;
            case 4:
                return buildContact(this.bbsSource);
            case 5:
                return convertToContactItem(fromExchangeItem(this.attachmentSource));
            case 6:
                return convertPerson(this.context);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(Integer.valueOf(this.sourceKind)));
        }
    }

    /**
     * Returns MapiContact from Contact
     * 
     * @param contact Contact
     * @return MapiContact
     */
    private MapiContact convertContact(Contact contact) {
        MapiContact mapiContact = new MapiContact();
        /*ContactNames*/
        MapiContactNamePropertySet mapiContactTemp = new MapiContactNamePropertySet();
        mapiContactTemp.setDisplayName(contact.getDisplayName());
        mapiContactTemp.setDisplayNamePrefix(contact.getPrefix());
        mapiContactTemp.setGeneration(contact.getSuffix());
        mapiContactTemp.setFileUnder(contact.getFileAs());
        mapiContactTemp.setFileUnderID(TypeConverter.convert(contact.getFileAsMapping(), 11));
        mapiContactTemp.setGivenName(contact.getGivenName());
        mapiContactTemp.setMiddleName(contact.getMiddleName());
        mapiContactTemp.setSurname(contact.getSurname());
        mapiContactTemp.setNickname(contact.getNickname());
        mapiContactTemp.setInitials(contact.getInitials());
        mapiContact.setNameInfo(mapiContactTemp);
        /*PhoneNumbers*/
        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            switch (categoryLookup.indexOf(phoneNumber.getCategory().getValue())) {
                case 0xf0:
                    telephones.setAssistantTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xf2:
                    if (phoneNumber.getPrefered()) {
                        telephones.setHomeTelephoneNumber(phoneNumber.getNumber());
                    } else {
                        telephones.setHome2TelephoneNumber(phoneNumber.getNumber());
                    }
                    break;
                case 0xf3:
                    // business telephone
                    if (phoneNumber.getPrefered()) {
                        telephones.setBusinessTelephoneNumber(phoneNumber.getNumber());
                    } else {
                        telephones.setBusiness2TelephoneNumber(phoneNumber.getNumber());
                    }
                    break;
                case 0xf4:
                    telephones.setOtherTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xf8:
                    telephones.setCallbackTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xf9:
                    telephones.setCarTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xfa:
                    telephones.setCompanyMainTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xfb:
                    telephones.setPrimaryTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0xff:
                    telephones.setIsdnNumber(phoneNumber.getNumber());
                    break;
                case 0x100:
                    telephones.setMobileTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0x101:
                    telephones.setPagerTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0x102:
                    telephones.setRadioTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 0x103:
                    telephones.setTelexNumber(phoneNumber.getNumber());
                    break;
                case 0x104:
                    telephones.setTtyTddPhoneNumber(phoneNumber.getNumber());
                    break;
            }
        }
        mapiContact.setTelephones(telephones);
        /*Organizations*/
        MapiContactProfessionalPropertySet organizations = new MapiContactProfessionalPropertySet();
        organizations.setAssistant(contact.getAssociatedPersons().getAssistant());
        organizations.setManagerName(contact.getAssociatedPersons().getManager());
        organizations.setCompanyName(contact.getCompanyName());
        organizations.setProfession(contact.getProfession());
        organizations.setTitle(contact.getJobTitle());
        organizations.setDepartmentName(contact.getDepartmentName());
        organizations.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfessionalInfo(organizations);
        /*EmailAddresses*/
        MapiContactElectronicAddressPropertySet emailAddresses = new MapiContactElectronicAddressPropertySet();
        for (EmailAddress emailItem : contact.getEmailAddresses()) {
            MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();
            electronicAddress.setEmailAddress(emailItem.getAddress());
            electronicAddress.setDisplayName(emailItem.getDisplayName());
            electronicAddress.setAddressType(emailItem.getRoutingType());
            switch (categoryLookup.indexOf(emailItem.getCategory().getValue())) {
                case 0xf5:
                    emailAddresses.setEmail1(electronicAddress);
                    break;
                case 0xf6:
                    emailAddresses.setEmail2(electronicAddress);
                    break;
                case 0xf7:
                    emailAddresses.setEmail3(electronicAddress);
                    break;
            }
        }
        /*Faxes*/
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            MapiContactElectronicAddress fax = new MapiContactElectronicAddress();
            fax.setFaxNumber(phoneNumber.getNumber());
            switch (categoryLookup.indexOf(phoneNumber.getCategory().getValue())) {
                case 0xfc:
                    emailAddresses.setPrimaryFax(fax);
                    break;
                case 0xfd:
                    emailAddresses.setHomeFax(fax);
                    break;
                case 0xfe:
                    emailAddresses.setBusinessFax(fax);
                    break;
            }
        }
        mapiContact.setElectronicAddresses(emailAddresses);
        /*PostalAddresses*/
        MapiContactPhysicalAddressPropertySet postalAddresses = new MapiContactPhysicalAddressPropertySet();
        for (PostalAddress postalItem : contact.getPhysicalAddresses()) {
            MapiContactPhysicalAddress mapiContactPhysicalAddress = new MapiContactPhysicalAddress();
            mapiContactPhysicalAddress.setAddress(postalItem.getAddress());
            mapiContactPhysicalAddress.setCity(postalItem.getCity());
            mapiContactPhysicalAddress.setCountry(postalItem.getCountry());
            mapiContactPhysicalAddress.setCountryCode(postalItem.getCountryCode());
            mapiContactPhysicalAddress.setPostOfficeBox(postalItem.getPostOfficeBox());
            mapiContactPhysicalAddress.setPostalCode(postalItem.getPostalCode());
            mapiContactPhysicalAddress.setStateOrProvince(postalItem.getStateOrProvince());
            mapiContactPhysicalAddress.setStreet(postalItem.getStreet());
            mapiContactPhysicalAddress.setMailingAddress(postalItem.isMailingAddress());
            switch (categoryLookup.indexOf(postalItem.getCategory().getValue())) {
                case 0xf2:
                    postalAddresses.setHomeAddress(mapiContactPhysicalAddress);
                    break;
                case 0xf3:
                    postalAddresses.setWorkAddress(mapiContactPhysicalAddress);
                    break;
                case 0xf4:
                    postalAddresses.setOtherAddress(mapiContactPhysicalAddress);
                    break;
            }
        }
        mapiContact.setPhysicalAddresses(postalAddresses);
        /*Dates*/
        MapiContactEventPropertySet dates = new MapiContactEventPropertySet();
        if (contact.getEvents().getWeddingAnniversaryTime() != null) {
            dates.setWeddingAnniversaryTime(contact.getEvents().getWeddingAnniversaryTime().Clone());
        }
        if (contact.getEvents().getBirthdayTime() != null) {
            dates.setBirthdayTime(contact.getEvents().getBirthdayTime().Clone());
        }
        mapiContact.setEvents(dates);
        MapiContactPersonalInfoPropertySet personal = new MapiContactPersonalInfoPropertySet();
        /* AssociatedPersons*/
        List<String> children = new List<String>();
        for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
            switch (categoryLookup.indexOf(associatedPerson.getCategory().getValue())) {
                case 0xee:
                    children.addItem(associatedPerson.getName());
                    break;
                case 0xef:
                    personal.setSpouseName(associatedPerson.getName());
                    break;
                case 0x105:
                    personal.setReferredByName(associatedPerson.getName());
                    break;
            }
        }
        personal.setChildren(children.toArray(new String[]{}));
        /*Url*/
        for (Url urlItem : contact.getUrls()) {
            switch (categoryLookup.indexOf(urlItem.getCategory().getValue())) {
                case 0xf2:
                    personal.setPersonalHomePage(urlItem.getHref());
                    break;
                case 0xf3:
                    String businessHomePage = urlItem.getHref();
                    personal.setBusinessHomePage(businessHomePage);
                    personal.setHtml(businessHomePage);
                    break;
                case 0x106:
                    personal.setFtpSite(urlItem.getHref());
                    break;
            }
        }
		/*InstantMessengers*/
        for (InstantMessengerAddress instantMessengerItem : contact.getInstantMessengers()) {
            switch (categoryLookup.indexOf(instantMessengerItem.getCategory().getValue())) {
                case 0x107:
                    personal.setInstantMessagingAddress(instantMessengerItem.getAddress());
                    break;
            }
        }
        // Notes
        personal.setNotes(contact.getNotes());
        switch (contact.getNotesFormat()) {
            case 0:
                personal.setBodyType(0);
                break;
            case 1:
                personal.setBodyType(1);
                break;
        }
		
		/*Miscellaneous*/
        personal.setAccount(contact.getAccount());
        personal.setCustomerId(contact.getCustomerId());
        personal.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personal.setHobbies(contact.getHobbies());
        personal.setLanguage(contact.getLanguage());
        personal.setGender(contact.getGender());
        personal.setLocation(contact.getLocation());
        personal.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personal.setComputerNetworkName(contact.getComputerNetworkName());
        personal.setFreeBusyLocation(contact.getFreeBusyLocation());
        mapiContact.setPersonalInfo(personal);
        /*Photo*/
        if (contact.getPhoto() != null) {
            byte[] barr = new byte[]{};
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                barr = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(barr), 0);
            }
            MapiContactPhoto pht = new MapiContactPhoto(barr, contact.getPhoto().getPhotoImageFormat());
            mapiContact.setPhoto(pht);
        }
        /*Attachments*/
        for (Attachment attachment : contact.getAttachments()) {
            MapiAttachment mapiAttachment = convertAttachment(attachment, contact.getAttachments().size());
            if (mapiAttachment != null) {
                mapiContact.getAttachments().addMapiAttachment(mapiAttachment);
            }
        }
        /*Folders*/
        if (contact.getId() != null) {
            // EWS ID
            mapiContact.getBodyTypeOf(contact.getId().getEWSId());
            mapiContact.setUid(contact.getId().getWebDavId());
            mapiContact.setMessageClassProperty(contact.getId().getGoogleId());
        }
        return mapiContact;
    }
    private MapiAttachment convertAttachment(Attachment source, int attachmentCount) {
        byte[] binaryData = new byte[]{};
        MemoryStream stream1 = new MemoryStream();
        source.writeTo(stream1);
        binaryData = stream1.toArray();
        TextEncoding encoding = source.resolvePreferredEncoding();
        if (encoding == null) encoding = TextEncoding.getDefault();
        int contentCodepage = 0;
        boolean unicodeAttachments = false;
        if (StringFormatter.areEqual(encoding.getEncodingName(),
                TextEncoding.getUnicode().getEncodingName())) {
            unicodeAttachments = true;
        }
        else if (!StringFormatter.areEqual(encoding.getEncodingName(),
                TextEncoding.getDefault().getEncodingName())) {
            {
                contentCodepage = encoding.getCodePage();
            }
        }
        MapiAttachment mapiAttachment = new MapiAttachment(source.getName(), binaryData,
                attachmentCount, unicodeAttachments ? 1 : 0, true, contentCodepage);
        // Content Type raw value
        if (source.getContentType() != null && !StringFormatter.isNullOrEmpty(source.getContentType()
                .getMediaType())) {
            if (unicodeAttachments) {
                byte[] content = TextEncoding.getUnicode().getBytes(source.getContentType()
                        .getMediaType());
                mapiAttachment.setProperty(new MapiProperty(0x370E001FL, content));
            }
            else {
                byte[] content = TextEncoding.getDefault().getBytes(source.getContentType()
                        .getMediaType());
                mapiAttachment.setProperty(new MapiProperty(0x370E001EL, content));
            }
        }
        String contentDisposition = source.mimeEntity
                .getHeaders().get_Item(
                        HeaderNames
                                .getNameAt(5));
        if (!StringFormatter.isNullOrEmpty(contentDisposition)) {
            String extension = StringFormatter.trimEnd(
                    StringFormatter.trimStart(contentDisposition, new char[]{}),
                    new char[]{});
            if (extension.length() > 0) {
                long propertyTag = ((unicodeAttachments) ? 0x3712001FL : 0x3712001EL);
                TextEncoding currentEncoding = (unicodeAttachments) ? TextEncoding
                        .getUnicode()
                        : TextEncoding.getDefault();
                mapiAttachment.setProperty(new MapiProperty(propertyTag,
                        currentEncoding.getBytes(extension)));
                mapiAttachment.setProperty(MapiProperty
                        .createMapiPropertyFromLong(0x37140003L, 4L));
            }
        }
        mapiAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(
                0x0E200003L, mapiAttachment.getPropertiesSize() + 4));
        return mapiAttachment;
    }
    /**
     * Returns contact from properties list.
     * 
     * @param items items collection.
     * @return MapiContact
     */
    private MapiContact fromMapiProperties(Iterable<ContactField> items) {
        MapiPropertyCollection properties = collectProperties(items);
        MapiContact mapiContact = new MapiContact();
		
        /*ContactNames*/
        mapiContact.setNameInfo(new MapiContactNamePropertySet(properties));
        /*PhoneNumbers*/
        mapiContact.setTelephones(new MapiContactTelephonePropertySet(properties));
        /*Organizations*/
        mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
        /*PostalAddresses*/
        mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(
                properties));
        /*Dates*/
        mapiContact.setEvents(new MapiContactEventPropertySet(properties));
        MapiContactPersonalInfoPropertySet personal = new MapiContactPersonalInfoPropertySet(properties);
        mapiContact.setPersonalInfo(personal);
        mapiContact.setsIMapiMessageItemMembers(MapiContact.contactMessageClass,
                StringFormatter.EMPTY, StringFormatter.EMPTY);
        // message item properties
        if (properties.get_Item(0x0037001EL) != null) {
            mapiContact.setSubject(properties.get_Item(
                    0x0037001EL).getString());
        }
        if (properties.get_Item(0x1000001EL) != null) {
            mapiContact.setBody(properties.get_Item(
                    0x1000001EL).getString());
        }
        if (properties.containsKey(0x6707001EL)) {
            mapiContact.setUid(properties.get_Item(
                    0x6707001EL).getString());
        }
        return mapiContact;
    }
    /**
     * Returns MapiPropertyCollection with properties parsed from items.
     * @param items Fields.
     * @return MapiPropertyCollection
     */
    private MapiPropertyCollection collectProperties(Iterable<ContactField> items) {
        MapiPropertyCollection converted = new MapiPropertyCollection();
        for (ContactField item : items) {
            if (this.addProperty(item, converted)) {
                continue;
            }
            switch (categoryLookup.indexOf(StringFormatter.normalize(item
                    .getName()))) {
                case 0x12:
                    switch (categoryLookup.indexOf(StringFormatter.normalize(item.getValue()))) {
                        case 0x16:
                            if (!StringDecoder.decodeString(new byte[]{})
                                    .equals(StringFormatter.normalize(item.getType())) && !StringDecoder.decodeString(new byte[]{})
                                    .equals(StringFormatter.normalize(item.getType()))) {
                                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case 0x14:
                    String contactFieldValue = HtmlEncoder.decode(item.getType());
                    switch (categoryLookup.indexOf(StringFormatter.normalize(item
                            .getValue()))) {
                        case 0x18:
                        case 0x19:
                        case 0x1a:
                            {
                                // EmailAddress:?
                                MailAddressCollection mailBoxCollection = new MailAddressCollection();
                                mailBoxCollection.parse(contactFieldValue);
                                if (mailBoxCollection.size() == 0) {
                                    break; // ContactField is bad
                                }
                                MailAddress mb = mailBoxCollection.get_Item(0);
                                long emailAddressTag;
                                switch (item.getValue().charAt(5)) {
                                    case '1':
                                        // EmailAddress1
                                        emailAddressTag = 0x8083001EL;
                                        break;
                                    case '2':
                                        // EmailAddress2
                                        emailAddressTag = 0x8093001EL;
                                        break;
                                    default:
                                        // EmailAddress3
                                        emailAddressTag = 0x80A3001EL;
                                        break;
                                }
                                converted.add(emailAddressTag,
                                        new MapiProperty(emailAddressTag,
                                                TextEncoding.getDefault().getBytes(mb.getAddress())));
                            }
                            break;
                        case 0x1c:
                            {
                                long[] parsed = {0L};
                                boolean namePrefixTryParse =
                                        !UInt32Converter.tryParse(contactFieldValue, parsed);
                                long namePrefix = parsed[0];
                                if (!namePrefixTryParse) {
                                    switch ((int) namePrefix) {
                                        case 0:
                                            break;
                                        case 1:
                                            namePrefix = 0x8017;
                                            break;
                                        case 3:
                                            namePrefix = 0x3a16;
                                            break;
                                        case 4:
                                            namePrefix = 0x8019;
                                            break;
                                        case 5:
                                            namePrefix = 0x8018;
                                            break;
                                        case 6:
                                            namePrefix = 0x8030;
                                            break;
                                        case 7:
                                            namePrefix = 0x8034;
                                            break;
                                        case 8:
                                            namePrefix = 0x8032;
                                            break;
                                        case 10:
                                            namePrefix = 0x8035;
                                            break;
                                        case 11:
                                            namePrefix = 0x8033;
                                            break;
                                        case 12:
                                            namePrefix = 0x8031;
                                            break;
                                        default:
                                            namePrefix = 0xFFFFFFFDL;
                                            break;
                                    }
                                    long propertyTag = 0x80060003L;
                                    byte[] displayPrefix = new byte[8];
                                    Array.boxing(BitConverter.getBytesUInt32(namePrefix)).copyTo(
                                            Array.boxing(displayPrefix), 0);
                                    converted.add(propertyTag,
                                            new MapiProperty(propertyTag, displayPrefix));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
        return converted;
    }
    /**
     * Adds the property.
     * @param field The field.
     * @param result The result.
     * @return true if the field was converted into a property
     */
    private boolean addProperty(ContactField field, MapiPropertyCollection result) {
        StringPair pair = new StringPair(field.getValue(), field.getName());
        if (cache.contains(pair)) {
            long tag = IntParser.toLong(cache.get_Item(pair));
            String text = HtmlEncoder.decode(field.getType());
            MapiProperty property;
            switch ((((int) tag) & 65535)) {
                case 0x0b:
                case 0x02:
                    {
                        short[] parsed = {0};
                        boolean valueTryParse_0 =
                                !ShortConverter.tryParse(text, parsed);
                        short value = parsed[0];
                        if (valueTryParse_0) {
                            return false;
                        }
                        byte[] bytes = new byte[8];
                        Array.boxing(BitConverter.getBytesInt16(value)).copyTo(Array.boxing(bytes), 0);
                        property = new MapiProperty(tag, bytes);
                        break;
                    }
                case 0x1e:
                case 0x101e:
                    property = new MapiProperty(tag, TextEncoding.getDefault().getBytes(text));
                    break;
                case 0x03:
                    {
                        int[] parsed = {0};
                        boolean valueTryParse_0 =
                                !IntConverter.tryParse(text, parsed);
                        int value = parsed[0];
                        if (valueTryParse_0) {
                            return false;
                        }
                        byte[] bytes = new byte[8];
                        Array.boxing(BitConverter.getBytesInt32(value)).copyTo(Array.boxing(bytes), 0);
                        property = new MapiProperty(tag, bytes);
                        break;
                    }
                case 0x40:
                    {
                        DateTime dateTemp = new DateTime();
                        DateTime[] parsed = {dateTemp};
                        boolean valueTryParse_1 =
                                !DateTime.tryParse(text, parsed);
                        parsed[0].CloneTo(dateTemp);
                        if (valueTryParse_1) {
                            return false;
                        }
                        property = MapiProperty.createMapiPropertyFromDateTime(
                                tag, dateTemp.Clone());
                        break;
                    }
                default:
                    return false;
            }
            result.add(tag, property);
            return true;
        }
        return false;
    }
}
