package com.aspose.email;
import com.aspose.email.internal.common.IntParser;
import com.aspose.email.internal.common.StringFormatter;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    // sourceKind
    // 0 - Contact
    // 1 - ContactItemType
    // 2 - Iterable<ContactField>
    // 3 - MapiContact
    // 4 - ContactRecord
    // 5 - XmlDocument
    // 6 - FolderUriSet
    private int sourceKind;
    private Contact contact;
    private ContactRecord contactRecord;
    private Iterable<ContactField> items;
    private MapiContact mapiContact;
    private ContactItemType itemType;
    private com.aspose.email.internal.xml.XmlDocument attachmentSource;
    private FolderUriSet context;
    private com.aspose.email.internal.xml.FilterNode propertyNode;
    private com.aspose.email.internal.xml.NamespaceManager propertyFilter;
    // maps category names to the case numbers used by the switches below
    private static final com.aspose.email.internal.util.NameIndexMap categoryLookup;

    private Contact fromExchangeItem(com.aspose.email.internal.xml.XmlDocument item) {
        Contact result = new Contact();
        propertyFilter = new com.aspose.email.internal.xml.NamespaceManager((item.getNameTable()));
        propertyFilter.addNamespace(ByteStringConverter.decodeString(new byte[] {}), ResponseTokens.primaryNamespace);
        propertyFilter.addNamespace(ByteStringConverter.decodeString(new byte[] {}), ResponseTokens.secondaryNamespace);
        propertyNode = item.getDocumentElement();
        Iterable<com.aspose.email.internal.xml.FilterNode> emails = propertyNode.selectNodes(EncodedStrings.emailAddressNode, propertyFilter);
        if (emails != null) {
            for (com.aspose.email.internal.xml.FilterNode node : emails) {
                String category = readPropertyText(node, StringConstants.primaryAttribute);
                EmailAddress email = new EmailAddress(readPropertyText(node, StringConstants.addressAttribute), readPropertyText(node, StringConstants.displayNameAttribute));
                email.setPrefered(IntParser.parseBoolean(StringFormatter.isNullOrEmpty(category)
                        ? ByteStringConverter.decodeString(new byte[] {}) : category));
                email.setCategory(EmailAddressCategory.getCustom());
                result.getEmailAddresses().add(email);
            }
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> addresses = propertyNode.selectNodes(EncodedStrings.postalAddressNode, propertyFilter);
        if (addresses != null) {
            for (com.aspose.email.internal.xml.FilterNode node : addresses) {
                PostalAddress physicalAddress = readPostalAddress(node);
                physicalAddress.setPrefered(true);
                result.getPhysicalAddresses().add(physicalAddress);
            }
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> phoneNumbers = propertyNode.selectNodes(EncodedStrings.phoneNumberNode, propertyFilter);
        if (phoneNumbers != null) {
            for (com.aspose.email.internal.xml.FilterNode node : phoneNumbers) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(node.getInnerText());
                String category = readPropertyText(node, StringConstants.typeAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
                    case 194:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 195:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 196:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 197:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case 202:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case 207:
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case 208:
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case 199:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 200:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 205:
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case 201:
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case 204:
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case 206:
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case 203:
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case 198:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        phoneNumber.setPrefered(true);
                        break;
                    default:
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
                        break;
                }
                phoneNumber.setPrefered(true);
                result.getPhoneNumbers().add(phoneNumber);
            }
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> urls = propertyNode.selectNodes(EncodedStrings.urlNode, propertyFilter);
        if (urls != null) {
            for (com.aspose.email.internal.xml.FilterNode node : urls) {
                Url url = new Url();
                url.setHref(readPropertyText(node, StringConstants.hrefAttribute));
                String category = readPropertyText(node, StringConstants.typeAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
                    case 212:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    case 287:
                        url.setCategory(UrlCategory.getHome());
                        break;
                    case 210:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 209:
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    case 211:
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    default:
                        url.setCategory(new UrlCategory(category));
                        break;
                }
                url.setPrefered(true);
                result.getUrls().add(url);
            }
        }
        com.aspose.email.internal.xml.FilterNode birthday = propertyNode.selectSingleNode(EncodedStrings.birthdayNode, propertyFilter);
        if (birthday != null) {
            CustomerEvent event = new CustomerEvent();
            event.setCategory(EventCategory.getBirthday());
            event.setDateInternal(DateTime.parse(readPropertyText(birthday, StringConstants.birthdayValueAttribute)).Clone());
            result.getEvents().add(event);
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> events = propertyNode.selectNodes(EncodedStrings.eventNode, propertyFilter);
        if (events != null) {
            for (com.aspose.email.internal.xml.FilterNode node : events) {
                CustomerEvent event = new CustomerEvent();
                com.aspose.email.internal.xml.FilterNode date = node.selectSingleNode(EncodedStrings.eventDateNode, propertyFilter);
                if (date == null) {
                    continue;
                }
                event.setDateInternal(DateTime.parse(readPropertyText(date, StringConstants.eventDateValueAttribute)).Clone());
                String category = readPropertyText(node, StringConstants.typeAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
                    case 213:
                        event.setCategory(EventCategory.getAnniversary());
                        break;
                    default:
                        event.setCategory(new EventCategory(category, StringFormatter.EMPTY));
                        break;
                }
                result.getEvents().add(event);
            }
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> imAddresses = propertyNode.selectNodes(EncodedStrings.instantMessengerNode, propertyFilter);
        if (imAddresses != null) {
            for (com.aspose.email.internal.xml.FilterNode node : imAddresses) {
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(readPropertyText(node, StringConstants.addressAttribute));
                String category = readPropertyText(node, StringConstants.protocolAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
                    case 220:
                        imAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 215:
                        imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 218:
                        imAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 216:
                        imAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 217:
                        imAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 221:
                        imAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    case 214:
                        imAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 219:
                        imAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    default:
                        imAddress.setCategory(new InstantMessengerCategory(category));
                        break;
                }
                imAddress.setPrefered(true);
                result.getInstantMessengers().add(imAddress);
            }
        }
        Iterable<com.aspose.email.internal.xml.FilterNode> p = propertyNode.selectNodes(EncodedStrings.associatedPersonNode, propertyFilter);
        if (p != null) {
            for (com.aspose.email.internal.xml.FilterNode node : p) {
                AssociatedPerson assoc = new AssociatedPerson();
                assoc.setName(node.getInnerText());
                String category = readPropertyText(node, StringConstants.typeAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
                    case 227:
                        assoc.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 222:
                        assoc.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 229:
                        assoc.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 224:
                        assoc.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    case 42:
                        assoc.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 232:
                        assoc.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 231:
                        assoc.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 233:
                        assoc.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    case 228:
                        assoc.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 230:
                        assoc.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 226:
                        assoc.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 225:
                    case 288:
                        assoc.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 51:
                    case 289:
                        assoc.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 223:
                        assoc.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    default:
                        assoc.setCategory(new AssociatedPersonCategory(category));
                        break;
                }
                assoc.setPrefered(true);
                result.getAssociatedPersons().add(assoc);
            }
        }
        String photoNodeFilter = StringFormatter.format(ByteStringConverter.decodeString(new byte[] {}), new Object[] {
                EncodedStrings.photoNode, StringConstants.photoAttribute });
        com.aspose.email.internal.xml.FilterNode photo = propertyNode.selectNode(photoNodeFilter);
        if (photo != null && photo.getAttributes() != null && (photo.getAttributes().getNamedItem(ByteStringConverter.decodeString(new byte[] {})) != null
                && photo.getAttributes().getNamedItem(StringConstants.hrefAttribute) != null)) {
            result.setPhoto(new ContactPhoto());
            result.getPhoto().getId().setValue(readPropertyText(photo, StringConstants.hrefAttribute));
        }
        result.getId().setValue(readValue(propertyNode, EncodedStrings.idNode));
        com.aspose.email.internal.xml.FilterNode personalDetails = propertyNode.selectSingleNode(EncodedStrings.nameNode, propertyFilter);
        if (personalDetails != null) {
            result.setPrefix(readValueWithFilter(personalDetails, EncodedStrings.namePrefixNode, propertyFilter));
            result.setGivenName(readValueWithFilter(personalDetails, EncodedStrings.givenNameNode, propertyFilter));
            result.setSurname(readValueWithFilter(personalDetails, EncodedStrings.familyNameNode, propertyFilter));
            result.setMiddleName(readValueWithFilter(personalDetails, EncodedStrings.middleNameNode, propertyFilter));
            result.setDisplayName(readValueWithFilter(personalDetails, EncodedStrings.fullNameNode, propertyFilter));
            result.setSuffix(readValueWithFilter(personalDetails, EncodedStrings.nameSuffixNode, propertyFilter));
        }
        com.aspose.email.internal.xml.FilterNode workDetails = propertyNode.selectSingleNode(EncodedStrings.organizationNode, propertyFilter);
        if (workDetails != null) {
            result.setJobTitle(readValueWithFilter(workDetails, EncodedStrings.jobTitleNode, propertyFilter));
            result.setDepartmentName(readValueWithFilter(workDetails, EncodedStrings.departmentNode, propertyFilter));
            result.setCompanyName(readValueWithFilter(workDetails, EncodedStrings.companyNode, propertyFilter));
            result.setProfession(readValueWithFilter(workDetails, EncodedStrings.professionNode, propertyFilter));
        }
        result.setNotes(readValue(propertyNode, EncodedStrings.notesNode));
        String notesType = readPropertyText(propertyNode, ByteStringConverter.decodeString(new byte[] {}));
        if (notesType != null) {
            switch (categoryLookup.getIndex(StringFormatter.normalize(notesType))) {
                case 235:
                    result.setNotesFormat(0);
                    break;
                case 234:
                    result.setNotesFormat(1);
                    break;
            }
        }
        return result;
    }

    private PostalAddress readPostalAddress(com.aspose.email.internal.xml.FilterNode node) {
        PostalAddress result = new PostalAddress();
        String category = readPropertyText(node, StringConstants.typeAttribute);
        if (category == null) {
            category = StringFormatter.EMPTY;
        }

        String value = readPropertyText(node, StringConstants.primaryAttribute);
        result.setPrefered(IntParser.parseBoolean(StringFormatter.isNullOrEmpty(value)
                ? ByteStringConverter.decodeString(new byte[] {}) : value));

        switch (categoryLookup.getIndex(StringFormatter.normalize(category))) {
        case 194:
            result.setCategory(PostalAddressCategory.getWork());
            break;
        case 196:
            result.setCategory(PostalAddressCategory.getHome());
            break;
        default:
            result.setCategory(PostalAddressCategory.getCustom());
            break;
        }

        result.setStreet(readValueWithFilter(node, EncodedStrings.streetNode, propertyFilter));
        result.setPostOfficeBox(readValueWithFilter(node, EncodedStrings.postOfficeBoxNode, propertyFilter));
        result.setCity(readValueWithFilter(node, EncodedStrings.cityNode, propertyFilter));
        result.setStateOrProvince(readValueWithFilter(node, EncodedStrings.regionNode, propertyFilter));
        result.setPostalCode(readValueWithFilter(node, EncodedStrings.postalCodeNode, propertyFilter));
        result.setCountry(readValueWithFilter(node, EncodedStrings.countryNode, propertyFilter));
        result.setAddress(readValueWithFilter(node, EncodedStrings.formattedAddressNode, propertyFilter));

        return result;
    }

    private String readValue(com.aspose.email.internal.xml.FilterNode node, String name) {
        return readValueWithFilter(node, name, null);
    }

    private String readValueWithFilter(com.aspose.email.internal.xml.FilterNode node, String name, com.aspose.email.internal.xml.NamespaceManager filter) {
        com.aspose.email.internal.xml.FilterNode child = filter != null ? node.selectSingleNode(name, filter) : node.selectNode(name);
        return child == null ? ByteStringConverter.decodeString(new byte[] {}) : HeaderDecoder.decode(child.getInnerText());
    }

    private String readPropertyText(com.aspose.email.internal.xml.FilterNode node, String name) {
        if (node == null) {
            throw new ArgumentNullException(ByteStringConverter.decodeString(new byte[] {}));
        }
        if (node.getAttributes() == null) {
            return StringFormatter.EMPTY;
        }
        com.aspose.email.internal.xml.XmlAttribute attr = node.getAttributes().getNamedItem(name);
        return attr != null ? attr.getValue() : StringFormatter.EMPTY;
    }

    private Contact fromPersonalContact(FolderUriSet result) {
        Contact contact = new Contact();
        contact.setGivenName(result.getGivenName());
        contact.setSurname(result.getSurname());
        contact.setDisplayName(result.getDisplayName());
        contact.setNickname(result.getNickname());
        contact.getPhoneNumbers().setWork(result.getBusinessPhone());
        contact.setCompanyName(result.getCompanyName());
        contact.setDepartmentName(result.getDepartmentName());
        contact.setOfficeLocation(result.getOfficeLocation());
        contact.setJobTitle(result.getJobTitle());
        EmailAddress emailAddress = new EmailAddress();
        emailAddress.setCategory(EmailAddressCategory.getEmail1());
        emailAddress.setPrefered(true);
        emailAddress.setAddress(result.getEmailAddress());
        contact.getEmailAddresses().add(emailAddress);
        return contact;
    }

    public ContactItemType buildContactItem() {
        switch (sourceKind) {
        case 0:
            return toContactItemType(contact);
        case 1:
            return itemType;
        case 2:
            return toContactItemType(buildContact(items));
        case 3:
            return convertToContactItem(mapiContact);
        case 4:
            return toContactItemType(readContact(contactRecord));
        case 5:
            return toContactItemType(fromExchangeItem(attachmentSource));
        case 6:
            return toContactItemType(fromPersonalContact(context));
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    TypeConverter.toObject(Integer.valueOf(sourceKind)));
        }
    }
}
