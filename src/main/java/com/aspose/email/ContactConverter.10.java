package com.aspose.email;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.lang.ValueProvider;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    private Iterable<ContactField> items;
    private FolderUriSet context;
    // Maps normalized vCard parameter values to the indexes used by the switches below
    private static final NameIndexMap categoryLookup;

    private MapiContact buildContact(HeaderCollection headers) {
        MapiContact contact = new MapiContact();
        MapiContactNamePropertySet name = new MapiContactNamePropertySet();
        contact.setNameInfo(name);
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            String[] parts = VCardProperty
                    .splitTrimmed(headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue());
            if (parts.length > 0) {
                name.setSurname(parts[0]);
                if (parts.length > 1) {
                    name.setGivenName(parts[1]);
                    if (parts.length > 2) {
                        name.setMiddleName(parts[2]);
                        if (parts.length > 3) {
                            name.setDisplayNamePrefix(parts[3]);
                            if (parts.length > 4) {
                                name.setGeneration(parts[4]);
                            }
                        }
                    }
                }
            }
        }
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        contact.setPersonalInfo(personalInfo);
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo.setHobbies((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo.setHobbies((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setSpouseName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setSpouseName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setSpouseName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setSpouseName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setNotes(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(
                            headers.getByName(StringDecoder.decodeString(new byte[] {})).getDecodedValue(),
                            StringDecoder.decodeString(new byte[] {}), StringFormatter.EMPTY),
                            StringDecoder.decodeString(new byte[] {}), ValueProvider.getValue()),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setInstantMessagingAddress((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            personalInfo
                    .setInstantMessagingAddress((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            if (StringFormatter.areEqual(((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue())),
                    (StringDecoder.decodeString(new byte[] {})),
                    (short) (5))) {
                personalInfo.setGender(2);
            }
            else {
                personalInfo.setGender(1);
            }
        }
        VCardProperty[] homePages = headers.getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (homePages != null) {
            for (VCardProperty property: homePages) {
                if (property.getParameters() != null) {
                    boolean isBusiness = false;
                    boolean isPersonal = false;
                    for (String param: property.getParameters()) {
                        if (!StringFormatter.isNullOrEmpty(param)) {
                            String[] items = StringFormatter.startsWith(param, (StringDecoder.decodeString(new byte[] {})), (short) 5)
                                    ? StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                    : new String[] { param };
                            for (String item: items) {
                                switch (categoryLookup.getIndex(StringFormatter.toUpper(item))) {
                                    case 167: 
                                        isBusiness = true;
                                        break;
                                    case 168: 
                                        isPersonal = true;
                                        break;
                                    default: 
                                        break;
                                }
                            }
                        }
                    }
                    if (isPersonal) {
                        personalInfo.setPersonalHomePage(property.getDecodedValue());
                    }
                    if (isBusiness) {
                        personalInfo.setBusinessHomePage(property.getDecodedValue());
                    }
                    if (!isBusiness && !isPersonal) {
                        if (StringFormatter.isNullOrEmpty(personalInfo.getBusinessHomePage())) {
                            personalInfo.setBusinessHomePage(property.getDecodedValue());
                        }
                        else {
                            personalInfo.setPersonalHomePage(property.getDecodedValue());
                        }
                    }
                }
            }
        }
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        contact.setProfessionalInfo(professionalInfo);
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setTitle((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            String[] parts = VCardProperty
                    .splitTrimmed(headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue());
            if (parts.length > 0) {
                professionalInfo.setCompanyName(parts[0]);
                if (parts.length > 1) {
                    professionalInfo.setDepartmentName(parts[1]);
                }
            }
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setManagerName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setManagerName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setManagerName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setManagerName((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setAssistant((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setAssistant((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setAssistant((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setAssistant((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setProfession((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            professionalInfo
                    .setProfession((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue()));
        }
        MapiContactTelephonePropertySet phones = new MapiContactTelephonePropertySet();
        contact.setTelephones(phones);
        VCardProperty[] telephones = headers
                .getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (telephones != null) {
            for (VCardProperty property: telephones) {
                ArrayList xparameters = new ArrayList();
                boolean isFax = false;
                for (String param: property.getParameters()) {
                    if (!StringFormatter.isNullOrEmpty(param)) {
                        if (StringFormatter.startsWith(param, 
                                (StringDecoder.decodeString(new byte[] {})), 
                                (short) (5))) {
                            String[] items = StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decodeString(new byte[] {})) + 1), ',');
                            for (String item: items) {
                                if (StringFormatter.areEqual(item, StringDecoder.decodeString(new byte[] {}), (short) (5))) {
                                    isFax = true;
                                    break;
                                }
                            }
                            if (isFax) {
                                break;
                            }
                            xparameters.addRange((Array.boxing(items)));
                        }
                        else {
                            if (StringFormatter.areEqual(param, 
                                    StringDecoder.decodeString(new byte[] {}), 
                                    (short) (5))) {
                                isFax = true;
                                break;
                            }
                            xparameters.addItem(param);
                        }
                    }
                }
                if (!isFax) {
                    for (String param: (Iterable<String>)  xparameters)
                    {
                        switch (categoryLookup.getIndex(StringFormatter.toUpper(param)))
                        {
                            case 167:
                                if (StringFormatter.isNullOrEmpty(phones.getBusinessTelephoneNumber())) {
                                    phones.setBusinessTelephoneNumber(property.getDecodedValue());
                                } else {
                                    phones.setBusiness2TelephoneNumber(property.getDecodedValue());
                                }
                                break;

                            case 168:
                                if (StringFormatter.isNullOrEmpty(phones.getHomeTelephoneNumber())) {
                                    phones.setHomeTelephoneNumber(property.getDecodedValue());
                                } else {
                                    phones.setHome2TelephoneNumber(property.getDecodedValue());
                                }
                                break;

                            case 180:
                                phones.setPrimaryTelephoneNumber(property.getDecodedValue());
                                break;
                            case 185:
                                phones.setMobileTelephoneNumber(property.getDecodedValue());
                                break;
                            case 186:
                                phones.setCarTelephoneNumber(property.getDecodedValue());
                                break;
                            case 187:
                                phones.setIsdnNumber(property.getDecodedValue());
                                break;

                            case 188:
                                phones.setPagerTelephoneNumber(property.getDecodedValue());
                                break;

                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                                phones.setOtherTelephoneNumber(property.getDecodedValue());
                                break;
                        }
                    }
                }
            }
        }

        VCardProperty[] xphones = headers
                .getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (xphones != null) {
            for (VCardProperty property: xphones) {
                ArrayList xparameters = new ArrayList();
                for (String param: property.getParameters()) {
                    if (!StringFormatter.isNullOrEmpty(param)) {
                        if (StringFormatter.startsWith(param, 
                                (StringDecoder.decodeString(new byte[] {})), 
                                (short) (5))) {
                            xparameters.addRange(Array
                                    .boxing(StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decodeString(new byte[] {})) + 1), ',')));
                        }
                        else {
                            xparameters.addItem(param);
                        }
                    }
                }
                for (String param: (Iterable<String>)  xparameters)
                {
                    switch (categoryLookup.getIndex(StringFormatter.toUpper(param))) {
                        case 264: 
                            phones.setAssistantTelephoneNumber(property.getDecodedValue());
                            break;
                        case 265: 
                            phones.setRadioTelephoneNumber(property.getDecodedValue());
                            break;
                        case 266: 
                            phones.setCallbackTelephoneNumber(property.getDecodedValue());
                            break;
                        case 267: 
                            phones.setCompanyMainTelephoneNumber(property.getDecodedValue());
                            break;
                        case 268: 
                            phones.setTtyTddPhoneNumber(property.getDecodedValue());
                            break;
                        case 269: 
                            phones.setTelexNumber(property.getDecodedValue());
                            break;
                    }
                }
            }
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            phones.setCallbackTelephoneNumber((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            phones.setRadioTelephoneNumber((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            phones.setTelexNumber((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            phones.setTtyTddPhoneNumber((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()));
        }

        MapiContactElectronicAddressPropertySet emails = new MapiContactElectronicAddressPropertySet();
        contact.setElectronicAddresses(emails);
        VCardProperty[] xemails = headers.getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (xemails.length > 0) {
            emails.setEmail1(new MapiContactElectronicAddress());
            emails.getEmail1().setEmailAddress(xemails[0].getDecodedValue());
            if (xemails.length > 1) {
                emails.setEmail2(new MapiContactElectronicAddress());
                emails.getEmail2().setEmailAddress(xemails[1].getDecodedValue());
                if (xemails.length > 2) {
                    emails.setEmail3(new MapiContactElectronicAddress());
                    emails.getEmail3().setEmailAddress(xemails[2].getDecodedValue());
                }
            }
        }
        VCardProperty[] faxes = headers.getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (faxes != null) {
            for (VCardProperty property: faxes) {
                ArrayList xparameters = new ArrayList();
                boolean isFax = false;
                for (String param: property.getParameters()) {
                    if (!StringFormatter.isNullOrEmpty(param)) {
                        if (StringFormatter.startsWith(param, 
                                (StringDecoder.decodeString(new byte[] {})), 
                                (short) (5))) {
                            String[] items = StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decodeString(new byte[] {})) + 1), ',');
                            for (String item: items) {
                                if (StringFormatter.areEqual(item, StringDecoder.decodeString(new byte[] {}), (short) 5)) {
                                    isFax = true;
                                    break;
                                }
                            }
                            xparameters.addRange(Array.boxing(items));
                        }
                        else {
                            if (StringFormatter.areEqual(param, StringDecoder.decodeString(new byte[] {}), (short) (5)))
                            {
                                isFax = true;
                            }

                            xparameters.addItem(param);
                        }
                    }
                }
                if (isFax) {
                    for (String param: (Iterable<String>)  xparameters)
                    {
                        MapiContactElectronicAddress addr = new MapiContactElectronicAddress();
                        addr.setFaxNumber(property.getDecodedValue());
                        switch (categoryLookup.getIndex(StringFormatter.toUpper(param))) {
                            case 167: 
                                emails.setBusinessFax(addr);
                                break;
                            case 168: 
                                emails.setHomeFax(addr);
                                break;
                            case 180: 
                                emails.setPrimaryFax(addr);
                                break;
                        }
                    }
                }
            }
        }

        MapiContactPhysicalAddressPropertySet addresses = new MapiContactPhysicalAddressPropertySet();
        contact.setPhysicalAddresses(addresses);
        addresses.setWorkAddress(new MapiContactPhysicalAddress());
        addresses.setHomeAddress(new MapiContactPhysicalAddress());
        addresses.setOtherAddress(new MapiContactPhysicalAddress());
        VCardProperty[] aparams = headers
                .getAllByName(StringDecoder.decodeString(new byte[] {}));
        if (aparams != null) {
            for (VCardProperty property: aparams) {
                boolean isMailing = false;
                boolean isWork = false;
                boolean isHome = false;
                if (property.getParameters() != null) {
                    for (String param: property.getParameters()) {
                        if (!StringFormatter.isNullOrEmpty(param)) {
                            String[] items = StringFormatter.startsWith(param, (StringDecoder.decodeString(new byte[] {})), (short) 5)
                                    ? StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                    : new String[] { param };
                            for (String item: items) {
                                switch (categoryLookup.getIndex(StringFormatter.toUpper(item))) {
                                    case 167: 
                                        isWork = true;
                                        break;
                                    case 168: 
                                        isHome = true;
                                        break;
                                    case 180: 
                                        isMailing = true;
                                        break;
                                    default: 
                                        break;
                                }
                            }
                        }
                    }
                }
                MapiContactPhysicalAddress address = MapiContactPhysicalAddress
                        .parse(property.getDecodedValue());
                address.setMailingAddress(isMailing);
                if (isWork) {
                    addresses.setWorkAddress(address);
                }
                if (isHome) {
                    addresses.setHomeAddress(address);
                }
                if (!isWork && !isHome) {
                    addresses.setOtherAddress(address);
                }
            }
        }

        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            int[] parsed = new int[] { 0 };
            boolean ok = IntConverter
                    .tryParse((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                            .getDecodedValue()), parsed);
            int index_type = parsed[0];
            if (ok == true) {
                switch (index_type) {
                    case 1: 
                        addresses.getHomeAddress().setMailingAddress(true);
                        break;
                    case 2: 
                        addresses.getWorkAddress().setMailingAddress(true);
                        break;
                    case 3: 
                        addresses.getOtherAddress().setMailingAddress(true);
                        break;
                }
            }
        }

        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        contact.setEvents(events);
        DateTime birthday = new DateTime();
        DateTime[] time = new DateTime[] { birthday };
        boolean artificialBirthDate = headers
                .contains(StringDecoder.decodeString(new byte[] {}))
                && headers.getByName(StringDecoder.decodeString(new byte[] {}))
                .tryParseDate_ref(time);
        time[0].CloneTo(birthday);
        if (artificialBirthDate) {
            events
                    .setBirthdayTime(birthday.Clone());
        }
        String anniversary = StringFormatter.EMPTY;
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            anniversary = (headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue());
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            anniversary = (headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue());
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            anniversary = (headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue());
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            anniversary = (headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue());
        }
        if (!StringFormatter.isNullOrEmpty(anniversary)) {
            time[0] =  birthday;
            artificialBirthDate = DateTime
                    .tryParse(anniversary, time);
            time[0].CloneTo(birthday);
            if (artificialBirthDate) {
                events
                        .setWeddingAnniversaryTime(birthday.Clone());
            }
            else {
                time[0] =  birthday;
                artificialBirthDate = DateTime
                        .tryParseExact(anniversary, StringDecoder.decodeString(new byte[] {}), null, (int) (0), time);
                time[0].CloneTo(birthday);
                if (artificialBirthDate) {
                    events
                            .setWeddingAnniversaryTime(birthday.Clone());
                }
            }
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {}))) {
            VCardPhoto photo = new VCardPhoto(headers
                    .getByName(StringDecoder.decodeString(new byte[] {})));
            if (photo.getValueLocation() == 0) {
                byte[] photodata = TypeConverter
                        .cast((Array.boxing(photo
                        .getData()).deepClone()), byte[].class);
                int format = mapTypeCode(photo.getPhotoType());
                if (format == -1) {
                    format = MapiPropertyWriter2
                            .detectFormatCode(photodata);
                }
                contact.setPhoto(new MapiContactPhoto(photodata, format));
            }
        }
        if (headers.contains(StringDecoder.decodeString(new byte[] {})) && headers
                .getByName(StringDecoder.decodeString(new byte[] {}))
                .getValueLocation() == 0) {
            String card = StringFormatter.replace(StringFormatter.replace((headers.getByName(StringDecoder.decodeString(new byte[] {}))
                    .getDecodedValue()), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})),
                    StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
            MemoryStream stream = new MemoryStream(TextEncoding.getDefault().getBytes(card));
            HeaderCollection vcardHeaders;
            try {
                vcardHeaders = VCardReader
                        .parse(stream, TextEncoding.getDefault());
            }
            finally {
                stream.dispose();
            }
            if (vcardHeaders.contains(StringDecoder.decodeString(new byte[] {}))) {
                contact
                        .getProfessionalInfo()
                        .setAssistant((vcardHeaders
                        .getByName(StringDecoder.decodeString(new byte[] {}))
                        .getDecodedValue()));
            }
            if (vcardHeaders.contains(StringDecoder.decodeString(new byte[] {}))) {
                contact
                        .getTelephones().setAssistantTelephoneNumber((vcardHeaders
                        .getByName(StringDecoder.decodeString(new byte[] {}))
                        .getDecodedValue()));
            }
        }
        contact
                .setsIMapiMessageItemMembers(MapiContact.contactMessageClass, contact
                .getPersonalInfo().getNotes(), (contact
                .getNameInfo().getDisplayName()));
        return contact;
    }

}
