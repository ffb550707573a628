package com.aspose.email;

import com.aspose.email.internal.ac.TextEncoding;
import com.aspose.email.internal.ag.XmlWriter;
import com.aspose.email.internal.b.IntConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// Serializes a contact's fields into an XML stream.
class ContactConverter extends CalendarConverterBase {
    private ConverterContext context;

    private Stream serializeContact(MapiContact mapiContact) {
        MemoryStream memoryStream = new MemoryStream();
        XmlWriter aX = new XmlWriter(memoryStream, TextEncoding.getEncoding());
        try {
            aX.setFormatting(1);
            aX.writeStartDocument();

            aX.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeAttributeString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null,
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            aX.writeStartElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
            aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    mapiContact.getSubject());
            if (mapiContact.getNameInfo() != null) {
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getGivenName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getMiddleName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getSurname());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getDisplayName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getFileUnder());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getInitials());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getNickname());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getNameInfo().getDisplayNamePrefix());
            }
            if (mapiContact.getPhysicalAddresses() != null) {
                // index of the first address marked as mailing address (0 = none)
                int i = 0;
                if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getStreet());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getCity());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getHomeAddress().getCountry());
                    if (!((i != 0) | (!mapiContact.getPhysicalAddresses().getHomeAddress().isMailingAddress())))
                        i = 1;
                }
                if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getStreet());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getCity());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if (!((i != 0) | (!mapiContact.getPhysicalAddresses().getWorkAddress().isMailingAddress())))
                        i = 2;
                }
                if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getStreet());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getCity());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if (!((i != 0) | (!mapiContact.getPhysicalAddresses().getOtherAddress().isMailingAddress())))
                        i = 3;
                }

                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        IntConverter.toString(i));
            }
            if (mapiContact.getTelephones() != null) {
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getAssistantTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getBusinessTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getBusiness2TelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getHomeTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getHome2TelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getOtherTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getPagerTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getMobileTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getCarTelephoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getIsdnNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getTelexNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getTtyTddPhoneNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getTelephones().getCallbackTelephoneNumber());
            }
            if (mapiContact.getElectronicAddresses() != null) {
                if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                if (mapiContact.getElectronicAddresses().getHomeFax() != null)
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber());
                if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        StringDecoder.decodeString(new byte[]{}));

                if (mapiContact.getElectronicAddresses().getEmail1() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail1().getEmailAddress());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail1().getDisplayName());
                }

                if (mapiContact.getElectronicAddresses().getEmail2() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail2().getEmailAddress());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail2().getDisplayName());
                }

                if (mapiContact.getElectronicAddresses().getEmail3() != null) {
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail3().getEmailAddress());
                    aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                            mapiContact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }
            if (mapiContact.getProfessionalInfo() != null) {
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getCompanyName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getDepartmentName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getTitle());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getManagerName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getAssistant());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getProfessionalInfo().getProfession());
            }
            if (mapiContact.getEvents() != null) {
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getEvents().getBirthdayDate().toString(StringDecoder.decodeString(new byte[]{})));
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getEvents().getAnniversaryDate().toString(StringDecoder.decodeString(new byte[]{})));
            }
            if (mapiContact.getPersonalInfo() != null) {
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getSpouseName());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getPersonalHomePage());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getBusinessHomePage());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getHobbies());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        EnumExtensions.toString(MapiContactGender.class, mapiContact.getPersonalInfo().getGender()));
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getCustomerId());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getAccount());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getFtpSite());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getLanguage());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getLocation());
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getPersonalInfo().getGovernmentIdNumber());
            }
            aX.writeEndElement();

            aX.writeEndElement();

            aX.writeEndElement();

        } finally {
            if (aX != null)
                aX.dispose();
        }
        return memoryStream;
    }
}
