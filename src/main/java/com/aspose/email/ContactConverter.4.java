package com.aspose.email;
import com.aspose.email.internal.ac.TextEncoding;
import com.aspose.email.internal.b.ValueProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    private FolderUriSet context;
    // Maps property names and parameter values to the case numbers used below
    private static final com.aspose.email.internal.eh.NameIndexMap categoryLookup;

    private Contact readContact(VCardPropertyCollection headers) {
        Contact contact = new Contact();
        for (VCardProperty header : (Iterable<VCardProperty>) headers) {
            switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(header.getName()))) {
                case 128:
                    contact.setDisplayName(header.getDecodedValue());
                    break;
                case 129: {
                    String[] nParts = VCardProperty.splitTrimmed(header.getDecodedValue());
                    if (nParts.length > 0) contact.setSurname(nParts[0]);
                    if (nParts.length > 1) contact.setGivenName(nParts[1]);
                    if (nParts.length > 2) contact.setMiddleName(nParts[2]);
                    if (nParts.length > 3) contact.setPrefix(nParts[3]);
                    if (nParts.length > 4) contact.setSuffix(nParts[4]);
                    break;
                }
                case 130: {
                    contact.setNickname(header.getDecodedValue());
                    break;
                }
                case 131: {
                    contact.setFileAs(header.getDecodedValue());
                    break;
                }
                case 132: {
                    contact.setNotes(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(header.getDecodedValue(),
                            StringDecoder.decodeString(new byte[] {}), com.aspose.email.internal.b.StringFormatter.EMPTY),
                            StringDecoder.decodeString(new byte[] {}), ValueProvider.getDefault()),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
                    break;
                }
                case 137:
                case 138: {
                    contact.setProfession(header.getDecodedValue());
                    break;
                }
                case 133:
                case 134: {
                    contact.setHobbies(header.getDecodedValue());
                    break;
                }
                case 136: {
                    contact.setJobTitle(header.getDecodedValue());
                    break;
                }
                case 135: {
                    String[] orgParts = VCardProperty.splitTrimmed(header.getDecodedValue());
                    if (orgParts.length > 0) contact.setCompanyName(orgParts[0]);
                    if (orgParts.length > 1) contact.setDepartmentName(orgParts[1]);
                    break;
                }
                case 139: {
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(header)));
                    break;
                }
                case 140: {
                    contact.setGender(com.aspose.email.internal.b.StringFormatter.equals(header.getDecodedValue(), StringDecoder.decodeString(new byte[] {}),
                            (short) 5) ? 2 : 1);
                    break;

                }
                case 141: {
                    Url url = new Url();
                    url.setHref(header.getDecodedValue());
                    if (header.getParameters() != null) {
                        for (String url_param : header.getParameters()) {
                            if (!com.aspose.email.internal.b.StringFormatter.isNullOrEmpty(url_param)) {
                                for (String urlCateg :
                                        com.aspose.email.internal.b.StringFormatter.startsWith(url_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                                ? com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(url_param, com.aspose.email.internal.b.StringFormatter.indexOf(url_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                                : new String[] {
                                                url_param
                                        }) {
                                    switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(urlCateg))) {
                                        case 167:
                                            url.setCategory(UrlCategory.getWork());
                                            break;
                                        case 168:
                                            url.setCategory(UrlCategory.getHomePage());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                        }
                    }
                    contact.getUrls().add(url);
                    break;
                }
                case 142: {
                    contact.setLanguage(header.getDecodedValue());
                    break;
                }
                case 143: {
                    DateTime[] bDay = new DateTime[] {DateTime.MinValue.Clone()};
                    if (!DateTime.tryParse(header.getDecodedValue(), bDay)) {
                        DateTime.tryParseExact(header.getDecodedValue(), StringDecoder.decodeString(new byte[] {}), null, 0, bDay);
                    }
                    // Set birthday
                    CustomerEvent bDayEvent = new CustomerEvent();
                    bDayEvent.setDate(bDay[0].Clone());
                    bDayEvent.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(bDayEvent);
                    break;
                }
                case 144:
                case 145:
                case 146:
                case 147: {
                    DateTime[] anniversary = new DateTime[] {DateTime.MinValue.Clone()};
                    if (!DateTime.tryParse(header.getDecodedValue(), anniversary)) {
                        DateTime.tryParseExact(header.getDecodedValue(), StringDecoder.decodeString(new byte[] {}), null, 0, anniversary);
                    }
                    // Set anniversary
                    CustomerEvent anniversaryEvent = new CustomerEvent();
                    anniversaryEvent.setDate(anniversary[0].Clone());
                    anniversaryEvent.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(anniversaryEvent);
                    break;
                }
                case 148:
                case 149:
                case 150:
                case 151: {
                    AssociatedPerson manager = new AssociatedPerson();
                    manager.setName(header.getDecodedValue());
                    manager.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(manager);
                    break;
                }
                case 152:
                case 153:
                case 154:
                case 155: {
                    AssociatedPerson manager = new AssociatedPerson();
                    manager.setName(header.getDecodedValue());
                    manager.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(manager);
                    break;
                }
                case 156:
                case 157:
                case 158:
                case 159: {
                    AssociatedPerson spouse = new AssociatedPerson();
                    spouse.setName(header.getDecodedValue());
                    spouse.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(spouse);
                    break;
                }
                case 160: {
                    AssociatedPerson spouse = new AssociatedPerson();
                    spouse.setName(header.getDecodedValue());
                    spouse.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(spouse);
                    break;
                }
                case 161:
                    if (header.getValueLocation() == 0) {
                        // The value is parsed as a nested vCard
                        VCardPropertyCollection vCardData = VCardReader.parse(new MemoryStream(TextEncoding.getDefault().getBytes(com.aspose.email.internal.b.StringFormatter.replace(com.aspose.email.internal.b.StringFormatter.replace(header.getDecodedValue(),
                                StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}),
                                StringDecoder.decodeString(new byte[] {})))), TextEncoding.getDefault());
                        if (vCardData.contains(StringDecoder.decodeString(new byte[] {}))) {
                            AssociatedPerson assistant = new AssociatedPerson();
                            assistant.setName(vCardData.getByName(StringDecoder.decodeString(new byte[] {})).getDecodedValue());
                            assistant.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(assistant);
                        }

                        if (vCardData.contains(StringDecoder.decodeString(new byte[] {}))) {
                            PhoneNumber assitantPhone = new PhoneNumber();
                            assitantPhone.setNumber(vCardData.getByName(StringDecoder.decodeString(new byte[] {})).getDecodedValue());
                            assitantPhone.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(assitantPhone);
                        }
                    }
                    break;
                case 162:
                case 163: {
                    InstantMessengerAddress im = new InstantMessengerAddress();
                    im.setAddress(header.getDecodedValue());
                    if (header.getParameters() != null) {
                        for (String im_param : header.getParameters()) {
                            if (!com.aspose.email.internal.b.StringFormatter.isNullOrEmpty(im_param)) {
                                for (String imCateg : com.aspose.email.internal.b.StringFormatter.startsWith(im_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                        ? com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(im_param, com.aspose.email.internal.b.StringFormatter.indexOf(im_param, StringDecoder.decodeString(new byte[] {})) + 1), ',') : new String[] {
                                        im_param
                                }) {
                                    switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(imCateg))) {
                                        case 169:
                                            im.setCategory(InstantMessengerCategory.getImAddress1());
                                            break;
                                        case 170:
                                            im.setCategory(InstantMessengerCategory.getImAddress2());
                                            break;
                                        case 171:
                                            im.setCategory(InstantMessengerCategory.getImAddress3());
                                            break;
                                        case 172:
                                            im.setCategory(InstantMessengerCategory.getAIM());
                                            break;
                                        case 173:
                                            im.setCategory(InstantMessengerCategory.getGoogleTalk());
                                            break;
                                        case 174:
                                            im.setCategory(InstantMessengerCategory.getICQ());
                                            break;
                                        case 175:
                                            im.setCategory(InstantMessengerCategory.getJabber());
                                            break;
                                        case 176:
                                            im.setCategory(InstantMessengerCategory.getMSN());
                                            break;
                                        case 177:
                                            im.setCategory(InstantMessengerCategory.getQQ());
                                            break;
                                        case 178:
                                            im.setCategory(InstantMessengerCategory.getSkype());
                                            break;
                                        case 179:
                                            im.setCategory(InstantMessengerCategory.getYahoo());
                                            break;
                                        default:
                                            im.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, imCateg));
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    contact.getInstantMessengers().add(im);
                    break;
                }
                case 164: {
                    PostalAddress address = new PostalAddress();
                    String[] addressParts = VCardProperty.splitTrimmed(header.getDecodedValue());

                    if (addressParts.length > 0) address.setPostOfficeBox(addressParts[0]);
                    if (addressParts.length > 2) address.setStreet(addressParts[2]);
                    if (addressParts.length > 3) address.setCity(addressParts[3]);
                    if (addressParts.length > 4) address.setStateOrProvince(addressParts[4]);
                    if (addressParts.length > 5) address.setPostalCode(addressParts[5]);
                    if (addressParts.length > 6) address.setCountry(addressParts[6]);
                    if (header.getParameters() != null) {
                        for (String address_param : header.getParameters()) {
                            if (!com.aspose.email.internal.b.StringFormatter.isNullOrEmpty(address_param)) {
                                for (String addressCateg :
                                        com.aspose.email.internal.b.StringFormatter.startsWith(address_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                                ? com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(address_param, com.aspose.email.internal.b.StringFormatter.indexOf(address_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                                : new String[] {
                                                address_param
                                        }) {
                                    switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(addressCateg))) {
                                        case 167:
                                            address.setCategory(PostalAddressCategory.getWork());
                                            break;
                                        case 168:
                                            address.setCategory(PostalAddressCategory.getHome());
                                            break;
                                        case 180:
                                            address.setPrefered(true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                        }
                    }
                    contact.getPhysicalAddresses().add(address);
                    break;
                }
                case 165: {
                    EmailAddress emailAddress = new EmailAddress();
                    emailAddress.setAddress(header.getDecodedValue());
                    contact.getEmailAddresses().add(emailAddress);
                    if (header.getParameters() != null) {
                        for (String email_param : header.getParameters()) {
                            if (!com.aspose.email.internal.b.StringFormatter.isNullOrEmpty(email_param)) {
                                for (String emailCateg : com.aspose.email.internal.b.StringFormatter.startsWith(email_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                        ? com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(email_param, com.aspose.email.internal.b.StringFormatter.indexOf(email_param, StringDecoder.decodeString(new byte[] {})) + 1), ',') : new String[] {
                                        email_param
                                }) {
                                    switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(emailCateg))) {
                                        case 167:
                                            emailAddress.setCategory(EmailAddressCategory.getWork());
                                            break;
                                        case 168:
                                            emailAddress.setCategory(EmailAddressCategory.getHome());
                                            break;
                                        case 181:
                                            emailAddress.setCategory(EmailAddressCategory.getEmail1());
                                            break;
                                        case 182:
                                            emailAddress.setCategory(EmailAddressCategory.getEmail2());
                                            break;
                                        case 183:
                                            emailAddress.setCategory(EmailAddressCategory.getEmail3());
                                            break;
                                        default:
                                            emailAddress.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, emailCateg));
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 166: {
                    List<String> foundTypes = new List<String>();
                    boolean isHome = false;
                    boolean isWork = false;
                    boolean isFax = false;
                    PhoneNumber number = new PhoneNumber();
                    number.setNumber(header.getDecodedValue());
                    if (header.getParameters() != null) {
                        for (String phone_param : header.getParameters()) {
                            if (!com.aspose.email.internal.b.StringFormatter.isNullOrEmpty(phone_param)) {

                                if (com.aspose.email.internal.b.StringFormatter.startsWith(phone_param, StringDecoder.decodeString(new byte[] {}), (short) 5)) {

                                    for (String phoneCateg : com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(phone_param, com.aspose.email.internal.b.StringFormatter.indexOf(phone_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')) {
                                        String phoneCategory = phoneCateg != null ? phoneCateg : StringDecoder.decodeString(new byte[] {});
                                        switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(phoneCategory))) {
                                            case 184:
                                                isFax = true;
                                                break;
                                            case 167:
                                                isWork = true;
                                                break;
                                            case 168:
                                                isHome = true;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    foundTypes.addRange(Array.toGenericList(com.aspose.email.internal.b.StringFormatter.split(com.aspose.email.internal.b.StringFormatter.substring(phone_param, com.aspose.email.internal.b.StringFormatter.indexOf(phone_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')));
                                } else {
                                    String phoneCategory = phone_param != null ? phone_param : StringDecoder.decodeString(new byte[] {});
                                    switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(phoneCategory))) {
                                        case 184:
                                            isFax = true;
                                            break;
                                        case 167:
                                            isWork = true;
                                            break;
                                        case 168:
                                            isHome = true;
                                            break;
                                        default:
                                            break;
                                    }
                                    foundTypes.addItem(phone_param);
                                }

                            }
                        }
                    }
                    for (String type : foundTypes) {
                        switch (categoryLookup.lookup(com.aspose.email.internal.b.StringFormatter.toUpperInvariant(type))) {
                            case 185:
                                number.setCategory(PhoneNumberCategory.getMobile());
                                break;
                            case 186:
                                number.setCategory(PhoneNumberCategory.getCar());
                                break;
                            case 187:
                                number.setCategory(PhoneNumberCategory.getIsdn());
                                break;
                            case 188:
                                number.setCategory(PhoneNumberCategory.getPager());
                                break;
                            case 184:
                                if (isHome) number.setCategory(PhoneNumberCategory.getHomeFax());
                                else if (isWork) number.setCategory(PhoneNumberCategory.getWorkFax());
                                else number.setCategory(PhoneNumberCategory.getFax());
                                break;
                            case 167:
                                if (isFax) break;
                                number.setCategory(PhoneNumberCategory.getWork());
                                break;
                            case 168:
                                if (isFax) break;
                                number.setCategory(PhoneNumberCategory.getHome());
                                break;
                            case 180:
                                number.setCategory(PhoneNumberCategory.getPrimary());
                                break;
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                                number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, type));
                                break;
                            default:
                                break;
                        }
                    }
                    contact.getPhoneNumbers().add(number);
                    break;
                }
                default:
                    break;
            }
        }

        return contact;
    }
}
