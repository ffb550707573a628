package com.aspose.email;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Builds a contact card from one of several sources; sourceKind picks which of the fields below is
 * read, and the others are not read by resolveItem.
 */
class ContactConverter extends CalendarConverterBase
{

    private static final Hashtable cache = new Hashtable();

    private int sourceKind;

    private Contact contact;

    private ContactCard card;

    private Iterable<ContactField> items;

    private MapiContact mapiContact;

    private ContactItemType itemType;

    private XmlDocument attachmentSource;

    private FolderUriSet context;

    /**
     * Codes outside the five listed cases map to -1, so callers must treat a negative result as
     * "no mapping".
     */
    private int mapTypeCode(int contactType) 
    {
        switch (contactType) 
        {
            case 0:
                return 1;
            case 3:
                return 3;
           
            case 2:
                return 2;
            case 8:
                return 4;
            case 11:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Copies an Exchange contact item into a MapiContact. Unknown file-as mappings, e-mail keys
     * and physical address keys throw ArgumentOutOfRangeException instead of being dropped.
     */
    private MapiContact convertContactItem(ContactItemType item) 
    {
        MapiContact contact = new MapiContact();
        long fileAs = 0;
        // A null mapping leaves fileAs at 0; every listed name ordering shares a single value, so
        // the exact ordering is not kept.
        if (item.getFileAsMapping() != null) 
        {
            switch (item.getFileAsMapping()) 
            {
                case NONE:
                    fileAs = 4294967295L;
                    break;
                case COMPANY:
                    fileAs = 14870L;
                    break;
                case LAST_COMMA_FIRST:
                case LAST_FIRST:
                case LAST_SPACE_FIRST:
                case LAST_COMMA_FIRST_COMPANY:
                case LAST_FIRST_COMPANY:
                case LAST_SPACE_FIRST_COMPANY:
                case COMPANY_LAST_COMMA_FIRST:
                case COMPANY_LAST_FIRST:
                case COMPANY_LAST_SPACE_FIRST:
                case FIRST_SPACE_LAST:
                case LAST_FIRST_SUFFIX:
                    fileAs = 4294967293L;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
        //NameInfo:
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setNickname(item.getNickname());
        nameInfo.setGeneration(item.getGeneration());
        nameInfo.setSurname(item.getSurname());
        nameInfo.setMiddleName(item.getMiddleName());
        nameInfo.setGivenName(item.getGivenName());
        nameInfo.setInitials(item.getInitials());
        nameInfo.setDisplayName(item.getDisplayName());
        nameInfo.setFileUnder(item.getFileAs());
        nameInfo.setFileUnderID(fileAs);
        contact.setNameInfo(nameInfo);
        MapiContactTelephonePropertySet t = new MapiContactTelephonePropertySet();
        if (item.getPhoneNumbers() != null) 
        {
            // Repeated keys overwrite, so the last entry of each kind wins. Fax keys reach the
            // default branch here and are handled in the second pass below.
            for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers()
                    .getEntry()) {
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        t.setAssistantTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE:
                        t.setBusinessTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        t.setBusiness2TelephoneNumber(phone.getValue());
                        break;
                    case CALLBACK:
                        t.setCallbackTelephoneNumber(phone.getValue());
                        break;
                    case CAR_PHONE:
                        t.setCarTelephoneNumber(phone.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        t.setCompanyMainTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE:
                        t.setHomeTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE_2:
                        t.setHome2TelephoneNumber(phone.getValue());
                        break;
                    case ISDN:
                        t.setIsdnNumber(phone.getValue());
                        break;
                    case MOBILE_PHONE:
                        t.setMobileTelephoneNumber(phone.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        t.setOtherTelephoneNumber(phone.getValue());
                        break;
                    case PAGER:
                        t.setPagerTelephoneNumber(phone.getValue());
                        break;
                    case PRIMARY_PHONE:
                        t.setPrimaryTelephoneNumber(phone.getValue());
                        break;
                    case RADIO_PHONE:
                        t.setRadioTelephoneNumber(phone.getValue());
                        break;
                    case TELEX:
                        t.setTelexNumber(phone.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        t.setTtyTddPhoneNumber(phone.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        contact.setTelephones(t);
        MapiContactProfessionalPropertySet propertySet = new MapiContactProfessionalPropertySet();
        propertySet.setCompanyName(item.getCompanyName());
        propertySet.setDepartmentName(item.getDepartment());
        propertySet.setOfficeLocation(item.getOfficeLocation());
        propertySet.setTitle(item.getJobTitle());
        propertySet.setManagerName(item.getManager());
        propertySet.setAssistant(item.getAssistantName());
        propertySet.setProfession(item.getProfession());
        contact.setProfessionalInfo(propertySet);
        MapiContactElectronicAddressPropertySet addressInfo = new MapiContactElectronicAddressPropertySet();
        if (item.getEmailAddresses() != null) 
        {
            for (EmailAddressDictionaryEntryType emailAddress : item
                    .getEmailAddresses().getEntry()) 
            {
                MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                // With no address value, only the display name and routing type are kept on an
                // empty address, so the slot is still filled.
                if (!StringExtensions.isNullOrEmpty(emailAddress.getValue())) 
                {
                    address = new MapiContactElectronicAddress(emailAddress.getName(), emailAddress.getRoutingType(), emailAddress.getValue());
                } 
                else 
                {
                    address.setDisplayName(emailAddress.getName());
                    address.setAddressType(emailAddress.getRoutingType());
                }
                switch (emailAddress.getKey()) 
                {
                    case EMAIL_ADDRESS_1:
                        addressInfo.setEmail1(address);
                        break;
                    case EMAIL_ADDRESS_2:
                        addressInfo.setEmail2(address);
                        break;
                    case EMAIL_ADDRESS_3:
                        addressInfo.setEmail3(address);
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // Second pass over the same phone entries. Fax numbers are stored as electronic addresses,
        // not telephones, and each fax entry replaces any earlier one of the same kind.
        if (item.getPhoneNumbers() != null) 
        {
            for (PhoneNumberDictionaryEntryType p : item.getPhoneNumbers().getEntry()) 
            {
                switch (p.getKey()) 
                {
                    case BUSINESS_FAX:
                        addressInfo.setBusinessFax(new MapiContactElectronicAddress());
                        addressInfo.getBusinessFax().setFaxNumber(p.getValue());
                        break;
                    case HOME_FAX:
                        addressInfo.setHomeFax(new MapiContactElectronicAddress());
                        addressInfo.getHomeFax().setFaxNumber(p.getValue());
                        break;

                    case OTHER_FAX:
                        addressInfo.setPrimaryFax(new MapiContactElectronicAddress());
                        addressInfo.getPrimaryFax().setFaxNumber(p.getValue());
                        break;

                    default:
                        break;
                }
            }
        }
        contact.setElectronicAddresses(addressInfo);
        MapiContactPhysicalAddressPropertySet paddr = new MapiContactPhysicalAddressPropertySet();
        if (item.getPhysicalAddresses() != null) 
        {
            for (PhysicalAddressDictionaryEntryType address : item.getPhysicalAddresses().getEntry()) 
            {
                switch (address.getKey()) 
                {
                    case BUSINESS:
                        paddr.setWorkAddress(convertPhysicalAddress(address));
                        break;
                    case HOME:
                        paddr.setHomeAddress(convertPhysicalAddress(address));
                        break;
                    case OTHER:
                        paddr.setOtherAddress(convertPhysicalAddress(address));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // This relies on the matching address having been set by the loop above.
        if (item.getPostalAddressIndex() != null) 
        {
            switch (item.getPostalAddressIndex()) 
            {
                case BUSINESS:
                    paddr.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    paddr.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    paddr.getOtherAddress().setMailingAddress(true);
                    break;
                default:
                    break;
            }
        }
        contact.setPhysicalAddresses(paddr);
        MapiContactEventPropertySet dates = new MapiContactEventPropertySet();
        if (item.getBirthday() != null) 
        {
            dates.setBirthdayDateTime(DateTimeConverter.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) 
        {
            dates.setWeddingAnniversaryDateTime(DateTimeConverter.toDateTime(item.getWeddingAnniversary()));
        }
        contact.setEvents(dates);
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        personalInfo.setSpouseName(item.getSpouseName());
        personalInfo.setAccount(item.getAlias());
        // Body types other than TEXT and HTML keep the notes text but leave the notes format
        // unset.
        if (item.getBody() != null) 
        {
            personalInfo.setNotes(item.getBody().getValue());
            switch (item.getBody().getBodyType()) 
            {
                case TEXT:
                    personalInfo.setNotesFormat(0);
                    break;
                case HTML:
                    personalInfo.setNotesFormat(1);
                    break;

                default:
                    break;
            }
        }
        // Only the first IM address is kept, and an empty list gives null.
        personalInfo.setInstantMessagingAddress(item.getImAddresses() != null && item.getImAddresses().getEntry().size() > 0 ? item
                .getImAddresses().getEntry().get(0).getValue() : null);
        personalInfo.setBusinessHomePage(item.getBusinessHomePage());
        contact.setPersonalInfo(personalInfo);
        
        // The photo is taken in its own pass so it is found wherever it sits in the list. If
        // several are flagged as photos, the last one wins.
        if (item.getAttachments() != null) 
        {
            for (AttachmentType attachment : item.getAttachments()
                    .getItemAttachmentOrFileAttachment()) 
            {
                // Skip other attachments. First we wait for a contact photo
                if (TypeConverter.isType(attachment, FileAttachmentType.class)) 
                {
                    FileAttachmentType contactPhoto = (FileAttachmentType) attachment;
                    if (contactPhoto.isIsContactPhoto() != null && contactPhoto.isIsContactPhoto()) 
                    {
                        byte[] data = contactPhoto.getContent();
                        // Missing content becomes an empty array so the photo can still be
                        // constructed.
                        if (data == null)
                            data = new byte[0];
                        String contentType = contactPhoto.getContentType();
                        // Without a content type, the type is derived from the file name.
                        if (contentType == null)
                            contentType = MediaTypeNames.parseName(contactPhoto.getName());
                        contact.setPhoto(new MapiContactPhoto(data, MapiContactPhoto.fromExtension(contentType)));
                        // A missing attachment id is stored as an empty string, not null.
                        contact.getPhoto().getId().setValue(contactPhoto.getAttachmentId() != null ? contactPhoto.getAttachmentId().getId() : StringExtensions.EMPTY);
                    }
                }
            }
        }
        // Adds every attachment except the photo. Any type other than file or item attachment
        // throws, so new attachment kinds must be added here.
        if (item.getAttachments() != null) 
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) 
            {
                if (TypeConverter.isType(attachment, FileAttachmentType.class)) 
                {
                    FileAttachmentType fileAttachment = (FileAttachmentType) attachment;
                    // Skip contact photo as they were resolved above
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) 
                        continue;
           
                    byte[] data = fileAttachment.getContent();
                    if (data == null)
                        data = new byte[0];
                    contact.getAttachments().addMapiAttachment(
                          new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringExtensions.EMPTY, 
                               fileAttachment.getName(),
                               data, 
                               fileAttachment.getContentType(),
                               item.getAttachments().getItemAttachmentOrFileAttachment().size()) );
                } 
                else if (TypeConverter.isType(attachment, ItemAttachmentType.class)) 
                {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) attachment;
                    byte[] data = new byte[0];
                    // An item attachment without MIME content is added with empty data; otherwise
                    // its base64 MIME value is decoded.
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null) 
                        data = Convert.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
                    contact.getAttachments().addMapiAttachment(
                            new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringExtensions.EMPTY, 
                            itemAttachment.getName(), 
                            data,
                            item.getAttachments().getItemAttachmentOrFileAttachment().size() ));
                }
                else 
                    throw new InvalidOperationException("Unknown attachment type.");
            }
        }

        // The body text is passed here as well as stored as notes above.
        contact.setsIMapiMessageItemMembers(
                MapiContact.contactMessageClass, 
                item.getBody() != null ? item.getBody().getValue() : null,
                item.getSubject()
         );
        // Item-level properties are applied after the contact-specific ones, so anything they set
        // wins over values set earlier.
        applyItemProperties(item, contact);
        String uid = ItemIdUtils.toObjectUri(item.getItemId());
        
        // The object URI property is set only when an id could be converted; the item id itself
        // may still be null.
        if (uid != null) 
            contact.setProperty(KnownPropertyList.OBJECT_URI, uid);
        contact.setItemId(item.getItemId() != null ? item.getItemId().getId() : null);
        return contact;
    }

    /**
     * Only city, country or region, postal code, state and street are copied; the mailing flag is
     * set by the caller.
     */
    private MapiContactPhysicalAddress convertPhysicalAddress(PhysicalAddressDictionaryEntryType entry)
    {
        MapiContactPhysicalAddress m = new MapiContactPhysicalAddress();
        m.setCity(entry.getCity());
        m.setCountry(entry.getCountryOrRegion());
        m.setPostalCode(entry.getPostalCode());
        m.setStateOrProvince(entry.getState());
        m.setStreet(entry.getStreet());
        return m;
    }

    /**
     * Builds a minimal contact with an empty middle name, empty body and empty subject.
     * Telephones, professional info and e-mail are set only when at least one matching value is
     * non-empty.
     */
    private MapiContact convertPerson(FolderUriSet person) 
    {
        MapiContact contact = new MapiContact();
        contact.setNameInfo(new MapiContactNamePropertySet(person.getGivenName(), StringExtensions.EMPTY, person.getSurname()));
        contact.getNameInfo().setDisplayName(person.getDisplayName());
        contact.getNameInfo().setNickname(person.getNickname());
        if (!StringExtensions.isNullOrEmpty(person.getBusinessPhone())) 
        {
            contact.setTelephones(new MapiContactTelephonePropertySet());
            contact.getTelephones().setBusinessTelephoneNumber(person.getBusinessPhone());
        }
        if (!StringExtensions.isNullOrEmpty(person.getTitle()) || !StringExtensions.isNullOrEmpty(person.getCompanyName())
                || !StringExtensions.isNullOrEmpty(person.getDepartmentName()) || !StringExtensions.isNullOrEmpty(person.getOfficeLocation())) 
        {
            // The last three fields are left null.
            contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(
                    person.getTitle(), 
                    person.getCompanyName(), 
                    person.getDepartmentName(), 
                    person.getOfficeLocation(), 
                    null,
                    null,
                    null));
        }
        if (!StringExtensions.isNullOrEmpty(person.getEmailAddress()))
            contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(person.getEmailAddress()));
        contact.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, StringExtensions.EMPTY, StringExtensions.EMPTY);
        return contact;
    }

    /**
     * Source kind 4 returns the stored card as it is; every other kind builds a new one. Values
     * outside 0 to 6 throw.
     */
    public ContactCard resolveItem() {
        switch (sourceKind) {
            case 0:
                return buildVCard(contact);
            case 1:
                return buildVCard(fromItemType(itemType));
            case 2:
                return buildVCard(buildContact(items));
            case 3:
                return toVCard(mapiContact);
            case 4:
                return card;
            case 5:
                return buildVCard(fromExchangeItem(attachmentSource));
            case 6:
                return buildVCard(fromPersonalContact(context));
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}", TypeConverter
                                .box(sourceKind));
        }
    }
}
