package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter extends CalendarConverterBase
{
    private static final com.aspose.email.internal.lookup.NameIndexMap phoneCategoryMap;

    private Stream createContactXml(Contact contact) {
        MemoryStream stream = new MemoryStream();
        XmlWriter writer = new XmlWriter(stream, TextEncoding.getDefault());

        try {
            writer.setFormatting(1);
            writer.writeStartDocument();
            writer.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), (String)null, StringDecoder.decodeString(new byte[]{}));
            writer.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            writer.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGivenName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getMiddleName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getSurname());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getFileAs());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNotes());
            int fileAsMapping = (int) contact.getFileAsMapping();
            // Maps the file-as property tag to the ordinal written to the XML
            int fileAsOrder;
            switch(fileAsMapping) {
                case 14870:
                    fileAsOrder = 3;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAsOrder = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAsOrder = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAsOrder = 4;
                    break;
                case 32823:
                    fileAsOrder = 2;
                    break;
                default:
                    fileAsOrder = 0;
                    break;
            }

            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), IntConverter.format(fileAsOrder));
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getInitials());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNickname());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPrefix());
            if(contact.getPhysicalAddresses() != null) {
                int mailingAddressIndex = 0;
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
                if(homeAddress != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getStreet());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getCity());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getPostalCode());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), homeAddress.getCountry());
                    if(homeAddress.isMailingAddress()) {
                        mailingAddressIndex = 1;
                    }
                }

                PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
                if(workAddress != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getStreet());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getCity());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getPostalCode());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), workAddress.getCountry());
                    if(workAddress.isMailingAddress()) {
                        mailingAddressIndex = 2;
                    }
                }

                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
                if(otherAddress != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getStreet());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getCity());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getPostalCode());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), otherAddress.getCountry());
                    if(otherAddress.isMailingAddress()) {
                        mailingAddressIndex = 3;
                    }
                }

                if(mailingAddressIndex != 0) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), IntConverter.format(mailingAddressIndex));
                }
            }

            if(contact.getPropertyMap().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPropertyMap().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }

            if(contact.getPhoneNumbers() != null) {
                // Counts the numbers seen per category; only the first (or first two) of a category are written
                Dictionary categoryCounts = new Dictionary();

                for(PhoneNumber number : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
                    if(!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(number.getNumber())) {
                        if(categoryCounts.containsKey(number.getCategory().getValue())) {
                            categoryCounts.set_Item(number.getCategory().getValue(), ((Integer)categoryCounts.get_Item(number.getCategory().getValue())).intValue() + 1);
                        } else {
                            categoryCounts.addItem(number.getCategory().getValue(), Integer.valueOf(0));
                        }

                        int count = ((Integer)categoryCounts.get_Item(number.getCategory().getValue())).intValue();
                        switch(phoneCategoryMap.indexOf(number.getCategory().getValue())) {
                            case 240:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 242:
                                switch(count) {
                                    case 0:
                                        writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                        break;
                                    case 1:
                                        writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 243:
                                switch(count) {
                                    case 0:
                                        writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                        break;
                                    case 1:
                                        writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 244:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 248:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 249:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 252:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 253:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 254:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 255:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 256:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 257:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            default:
                                break;
                            case 259:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                                break;
                            case 260:
                                if(count <= 0) {
                                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), number.getNumber());
                                }
                        }
                    }
                }
            }

            if(contact.getEmailAddresses() != null) {
                writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                EmailAddress emailAddress;
                if((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1())) != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getDisplayName());
                }

                if((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2())) != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getDisplayName());
                }

                if((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3())) != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getCompanyName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDepartmentName());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfession());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getJobTitle());
            if(contact.getAssociatedPersons() != null) {
                writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getManager());
                writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }

            if(contact.getEvents() != null) {
                if(contact.getEvents().getBirthday() != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getBirthdayDate().toString(StringDecoder.decodeString(new byte[]{})));
                }

                if(contact.getEvents().getAnniversary() != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(StringDecoder.decodeString(new byte[]{})));
                }
            }

            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getHomePage());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getBusinessHomePage());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getFtp());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getHobbies());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getCustomerId());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAccount());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLanguage());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLocation());
            writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGovernmentIdNumber());

            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
        } finally {
            if(writer != null) {
                writer.dispose();
            }

        }

        return stream;
    }
}
