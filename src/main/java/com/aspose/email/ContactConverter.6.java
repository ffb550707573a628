package com.aspose.email;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Converts contacts into Exchange Web Services contact item types.
 */
class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    private FolderUriSet context;
    /**
     * Turns a category value into the index that the switch statements below match on. The case
     * labels depend on where each value sits in this lookup.
     */
    private static final com.aspose.email.internal.runtime.NameIndexMap categoryLookup;

    /**
     * Builds an Exchange Web Services contact item from a contact. Single-value fields are copied
     * as they are. Lists and dictionaries are attached only when they have entries. A set of
     * extended properties is always added.
     */
    private ContactItemType toContactItemType(Contact contact) {
        ContactItemType item = new ContactItemType();
        // The display name is used for the subject as well as the display name.
        item.setSubject(contact.getDisplayName());

        item.setDisplayName(contact.getDisplayName());
        item.setGivenName(contact.getGivenName());
        item.setInitials(contact.getInitials());
        item.setMiddleName(contact.getMiddleName());
        item.setNickname(contact.getNickname());
        item.setSurname(contact.getSurname());
        item.setGeneration(contact.getSuffix());
        item.setFileAs(contact.getFileAs());
        // raw file-as mapping values of the contact
        switch ((int)contact.getFileAsMapping()) {
            case 0:
                item.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 12289:
                item.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 14870:
                item.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32791:
                item.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32792:
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793:
                item.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816:
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                item.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32818:
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32820:
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                item.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32822:
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 32823:
                item.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            default:
                item.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }

        // The body is created only when the notes are non-empty, so a contact without notes sends
        // no body element.
        if (!StringFormatter.isNullOrEmpty(contact.getNotes())) {
            item.setBody(new BodyType());
            item.getBody().setValue(contact.getNotes());
            // A format other than 0 or 1 leaves the body type unset, but the notes text is still
            // sent.
            switch (contact.getNotesFormat()) {
                case 0:
                    item.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    item.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
        }

        item.setCompanyName(contact.getCompanyName());
        item.setDepartment(contact.getDepartmentName());
        item.setOfficeLocation(contact.getOfficeLocation());
        item.setProfession(contact.getProfession());
        item.setJobTitle(contact.getJobTitle());
        item.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // the case labels below are indices returned by the category lookup
        for (CustomerEvent customerEvent : contact.getEvents()) {
            // Only two event categories are mapped and other events are dropped. If several events
            // share a mapped category, the last one's date is kept.
            switch (categoryLookup.indexOf(customerEvent.getCategory().getValue())) {
                case 236:
                    item.setBirthday(DateTimeConverter.toXmlCalendar(customerEvent.getDateTime()));
                    break;
                case 237:
                    item.setWeddingAnniversary(DateTimeConverter.toXmlCalendar(customerEvent.getDateTime()));
                    break;
            }
        }

        List<String> children = new List<String>();
        for (AssociatedPerson person : contact.getAssociatedPersons()) {
            // Every child is collected. Spouse, assistant and manager each keep only the last
            // matching person. Other categories are ignored.
            switch (categoryLookup.indexOf(person.getCategory().getValue())) {
                case 238:
                    children.addItem(person.getName());
                    break;
                case 239:
                    item.setSpouseName(person.getName());
                    break;
                case 240:
                    item.setAssistantName(person.getName());
                    break;
                case 241:
                    item.setManager(person.getName());
                    break;
            }
        }

        // The children array is attached only when there is at least one child, so an empty
        // element is never sent. The instant messenger, address, email and phone collections below
        // follow the same rule.
        if (children.size() > 0) {
            item.setChildren(new ArrayOfStringsType());
            item.getChildren().getString().addAll(children);
        }

        List<ImAddressDictionaryEntryType> im = new List<ImAddressDictionaryEntryType>();
        // The three instant messenger slots are read by fixed category. A null or empty value
        // leaves that slot out.
        String v = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringFormatter.isNullOrEmpty(v)) {
            ImAddressDictionaryEntryType imItem = new ImAddressDictionaryEntryType();
            imItem.setKey(ImAddressKeyType.IM_ADDRESS_1);
            imItem.setValue(v);
            im.addItem(imItem);
        }

        v = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!StringFormatter.isNullOrEmpty(v)) {
            ImAddressDictionaryEntryType imItem = new ImAddressDictionaryEntryType();
            imItem.setKey(ImAddressKeyType.IM_ADDRESS_2);
            imItem.setValue(v);
            im.addItem(imItem);
        }

        v = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!StringFormatter.isNullOrEmpty(v)) {
            ImAddressDictionaryEntryType imItem = new ImAddressDictionaryEntryType();
            imItem.setKey(ImAddressKeyType.IM_ADDRESS_3);
            imItem.setValue(v);
            im.addItem(imItem);
        }

        if (im.size() > 0) {
            item.setImAddresses(new ImAddressDictionaryType());
            item.getImAddresses().getEntry().addAll(im);
        }

        List<PhysicalAddressDictionaryEntryType> pAddresses = new List<PhysicalAddressDictionaryEntryType>();
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType paItem = new PhysicalAddressDictionaryEntryType();
            PhysicalAddressIndexType pki = PhysicalAddressIndexType.NONE;
            switch (categoryLookup.indexOf(address.getCategory().getValue())) {
                case 242:
                    pki = PhysicalAddressIndexType.HOME;
                    paItem.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 243:
                    pki = PhysicalAddressIndexType.BUSINESS;
                    paItem.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 244:
                    pki = PhysicalAddressIndexType.OTHER;
                    paItem.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    // This continue applies to the enclosing for loop, so the fields below are set
                    // only for the three known categories. pki is therefore never used while it is
                    // still NONE.
                    continue;
            }

            paItem.setStreet(address.getStreet());
            paItem.setCity(address.getCity());
            paItem.setCountryOrRegion(address.getCountry());
            paItem.setPostalCode(address.getPostalCode());
            paItem.setState(address.getStateOrProvince());
            pAddresses.addItem(paItem);

            // Only addresses with a recognised category reach this point, so a mailing address
            // with another category never sets the index. When several mailing addresses qualify,
            // the last one wins.
            if (address.isMailingAddress()) {
                item.setPostalAddressIndex(pki);
            }
        }

        if (pAddresses.size() > 0) {
            item.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            item.getPhysicalAddresses().getEntry().addAll(pAddresses);
        }

        List<EmailAddressDictionaryEntryType> eAddresses = new List<EmailAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);
            // Entries that are null or have no category are skipped here because the switch below
            // reads the category value. The continue in the switch's default moves on to the next
            // address, so an unrecognised category adds nothing.
            if (address == null || address.getCategory() == null)
                continue;
            {
                EmailAddressDictionaryEntryType eaItem = new EmailAddressDictionaryEntryType();
                switch (categoryLookup.indexOf(address.getCategory().getValue())) {
                    case 245:
                        eaItem.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                        break;
                    case 246:
                        eaItem.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                        break;
                    case 247:
                        eaItem.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                        break;
                    default:
                        continue;
                }

                eaItem.setValue(address.getAddress());
                eAddresses.addItem(eaItem);
            }
        }

        if (eAddresses.size() > 0) {
            item.setEmailAddresses(new EmailAddressDictionaryType());
            item.getEmailAddresses().getEntry().addAll(eAddresses);
        }

        List<PhoneNumberDictionaryEntryType> phoneList = new List<PhoneNumberDictionaryEntryType>();
        for (PhoneNumber phone : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType phoneItem = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory phoneCategory = phone.getCategory();
            if (phoneCategory == null)
                phoneCategory = PhoneNumberCategory.getCustom();
            // An index not listed here leaves the key unset, but the entry is still added with its
            // number. This includes the custom category that replaces a null category above.
            // Indices 240 and 242 to 244 are the same ones used for the assistant name and for the
            // home, business and other addresses.
            switch (categoryLookup.indexOf(phoneCategory.getValue())) {
                case 240:
                    phoneItem.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 242:
                    // The preferred flag chooses between the two home keys. Every non-preferred
                    // home number gets the second key, so two such numbers end up sharing it.
                    // Business numbers follow the same rule.
                    phoneItem.setKey(phone.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 243:
                    phoneItem.setKey(phone.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 244:
                    phoneItem.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 248:
                    phoneItem.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 249:
                    phoneItem.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 250:
                    phoneItem.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 251:
                    phoneItem.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 252:
                    phoneItem.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 253:
                    phoneItem.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 254:
                    phoneItem.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 255:
                    phoneItem.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 256:
                    phoneItem.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 257:
                    phoneItem.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 258:
                    phoneItem.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 259:
                    phoneItem.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 260:
                    phoneItem.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
            }

            phoneItem.setValue(phone.getNumber());
            phoneList.addItem(phoneItem);
        }

        if (phoneList.size() > 0) {
            item.setPhoneNumbers(new PhoneNumberDictionaryType());
            item.getPhoneNumbers().getEntry().addAll(phoneList);
        }

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> propertyMap = new Dictionary<PropertyDescriptor, Object>();
        // Only keys that are PropertyDescriptor instances are copied. Keys of any other type in
        // the contact's map are dropped.
        for (final Object rawKey : contact.getPropertyMap().getKeys()) {
            if (TypeConverter.isInstanceOf(rawKey, PropertyDescriptor.class)) {
                PropertyDescriptor key = (PropertyDescriptor) rawKey;
                propertyMap.addItem(key, contact.getPropertyMap().get_Item(key));
            }
        }

        String account = contact.getAccount();
        // A null is replaced rather than skipped, so the account property is written even when the
        // contact has none. Each string property below follows the same pattern.
        if (account == null) {
            account = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.ACCOUNT, account);
        String prefix = contact.getPrefix();
        if (prefix == null) {
            prefix = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);
        // The country code, address text and post office box properties are written only when the
        // matching home, work or other address exists.
        PostalAddress home = contact.getPhysicalAddresses().getHomeAddress();
        if (home != null) {
            String homeCountryCode = home.getCountryCode();
            if (homeCountryCode == null) {
                homeCountryCode = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, homeCountryCode);
            String homeAddressText = home.getAddress();
            if (homeAddressText == null) {
                homeAddressText = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.HOME_ADDRESS, homeAddressText);
            String homePostOfficeBox = home.getPostOfficeBox();
            if (homePostOfficeBox == null) {
                homePostOfficeBox = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, homePostOfficeBox);
        }

        PostalAddress business = contact.getPhysicalAddresses().getWorkAddress();
        if (business != null) {
            String workCountryCode = business.getCountryCode();
            if (workCountryCode == null) {
                workCountryCode = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, workCountryCode);
            String workAddressText = business.getAddress();
            if (workAddressText == null) {
                workAddressText = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.WORK_ADDRESS, workAddressText);
            String workPostOfficeBox = business.getPostOfficeBox();
            if (workPostOfficeBox == null) {
                workPostOfficeBox = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, workPostOfficeBox);
        }

        PostalAddress other = contact.getPhysicalAddresses().getOtherAddress();
        if (other != null) {
            String otherCountryCode = other.getCountryCode();
            if (otherCountryCode == null) {
                otherCountryCode = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, otherCountryCode);
            String otherAddressText = other.getAddress();
            if (otherAddressText == null) {
                otherAddressText = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.OTHER_ADDRESS, otherAddressText);
            String otherPostOfficeBox = other.getPostOfficeBox();
            if (otherPostOfficeBox == null) {
                otherPostOfficeBox = StringDecoder.decodeString(new byte[0]);
            }

            propertyMap.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, otherPostOfficeBox);
        }

        // Gender is boxed as an integer and is always written, whatever its value.
        propertyMap.addItem(KnownPropertyList.GENDER, IntConverter.box(contact.getGender()));
        String language = contact.getLanguage();
        if (language == null) {
            language = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.LANGUAGE, language);
        String ftpSite = contact.getUrls().getFtp();
        if (ftpSite == null) {
            ftpSite = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.FTP_SITE, ftpSite);
        String personalHomePage = contact.getUrls().getHomePage();
        if (personalHomePage == null) {
            personalHomePage = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, personalHomePage);
        String organizationalIdNumber = contact.getOrganizationalIdNumber();
        if (organizationalIdNumber == null) {
            organizationalIdNumber = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, organizationalIdNumber);
        String computerNetworkName = contact.getComputerNetworkName();
        if (computerNetworkName == null) {
            computerNetworkName = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, computerNetworkName);
        String freeBusyLocation = contact.getFreeBusyLocation();
        if (freeBusyLocation == null) {
            freeBusyLocation = StringDecoder.decodeString(new byte[0]);
        }

        propertyMap.addItem(KnownPropertyList.FREE_BUSY_LOCATION, freeBusyLocation);
        // Each entry, whether copied from the contact or added above, becomes one extended
        // property on the item.
        for (PropertyDescriptor entry : propertyMap.getKeys()) {
            extendedProperties.addItem(EwsClientImpl.toExtendedProperty(entry, propertyMap.get_Item(entry)));
        }

        if (extendedProperties.size() > 0) {
            for (ExtendedPropertyType extendedProperty : extendedProperties) {
                item.getExtendedProperty().add(extendedProperty);
            }
        }

        return item;
    }

}
