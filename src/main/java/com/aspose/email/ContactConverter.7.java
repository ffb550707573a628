package com.aspose.email;
import com.aspose.email.internal.strings.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;

/**
 * Converts a MapiContact into the EWS ContactItemType, one property group at a time, and then
 * hands the result to populateContactItem.
 */
class ContactConverter extends CalendarConverterBase {
    private FolderUriSet context;
    private static final Hashtable cache = new Hashtable();

    /**
     * Builds a new item on every call. A group that is null on the contact leaves its fields on
     * the item unset. A null obj fails with a NullPointerException at the first getter.
     */
    private ContactItemType convertToContactItem(MapiContact obj) {
        ContactItemType contactItemType = new ContactItemType();
        // The subject is copied without any check. Every group below is copied only when its group
        // object is non-null.
        contactItemType.setSubject(obj.getSubject());
        if (obj.getNameInfo() != null) {
            contactItemType.setDisplayName(obj.getNameInfo().getDisplayName());
            contactItemType.setGeneration(obj.getNameInfo().getGeneration());
            contactItemType.setGivenName(obj.getNameInfo().getGivenName());
            contactItemType.setInitials(obj.getNameInfo().getInitials());
            contactItemType.setMiddleName(obj.getNameInfo().getMiddleName());
            contactItemType.setNickname(obj.getNameInfo().getNickname());
            contactItemType.setSurname(obj.getNameInfo().getSurname());
            // FileAs is filled from getFileUnder on the name info.
            contactItemType.setFileAs(obj.getNameInfo().getFileUnder());
        }
        if (obj.getPersonalInfo() != null) {
            contactItemType.setBusinessHomePage(obj.getPersonalInfo().getBusinessHomePage());
            // A null or empty IM address adds nothing. Otherwise the array is sized for exactly
            // one entry, which always uses the IM_ADDRESS_1 key.
            if (!StringUtils.isNullOrEmpty(obj.getPersonalInfo().getInstantMessagingAddress())) {
                contactItemType.setImAddresses(new ImAddressDictionaryEntryType[1]);
                ImAddressDictionaryEntryType e = new ImAddressDictionaryEntryType();
                e.setKey(ImAddressKeyType.IM_ADDRESS_1);
                e.setValue(obj.getPersonalInfo().getInstantMessagingAddress());
                contactItemType.getImAddresses().add(e);
            }
            // Notes become a plain-text body only when they are non-empty. Otherwise the body
            // stays unset.
            if (!StringUtils.isNullOrEmpty(obj.getPersonalInfo().getNotes())) {
                contactItemType.setBody(new BodyType());
                contactItemType.getBody().setBodyType1(BodyTypeType.TEXT);
                contactItemType.getBody().setValue(obj.getPersonalInfo().getNotes());
            }
            contactItemType.setSpouseName(obj.getPersonalInfo().getSpouseName());
        }
        if (obj.getProfessionalInfo() != null) {
            contactItemType.setAssistantName(obj.getProfessionalInfo().getAssistant());
            contactItemType.setCompanyName(obj.getProfessionalInfo().getCompanyName());
            contactItemType.setDepartment(obj.getProfessionalInfo().getDepartmentName());
            contactItemType.setManager(obj.getProfessionalInfo().getManagerName());
            contactItemType.setOfficeLocation(obj.getProfessionalInfo().getOfficeLocation());
            contactItemType.setProfession(obj.getProfessionalInfo().getProfession());
            contactItemType.setJobTitle(obj.getProfessionalInfo().getTitle());
        }
        // Both dates are converted whenever the events group exists. Neither value is checked
        // first, so whatever the two getters return goes to toXmlCalendar.
        if (obj.getEvents() != null) {
            contactItemType.setBirthday(XmlDateHelper.toXmlCalendar(obj.getEvents().getBirthdayValue().Clone()));
            contactItemType.setWeddingAnniversary(XmlDateHelper.toXmlCalendar(obj.getEvents().getWeddingAnniversaryValue().Clone()));
        }

        if (obj.getPhysicalAddresses() != null) {
            List<PhysicalAddressDictionaryEntryType> list = new List<PhysicalAddressDictionaryEntryType>();
            // Entries are added in the order home, business, other. A null address is skipped
            // rather than written as an empty entry.
            if (obj.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
                e.setKey(PhysicalAddressKeyType.HOME);
                e.setStreet(obj.getPhysicalAddresses().getHomeAddress().getStreet());
                e.setCity(obj.getPhysicalAddresses().getHomeAddress().getCity());
                e.setCountryOrRegion(obj.getPhysicalAddresses().getHomeAddress().getCountry());
                e.setPostalCode(obj.getPhysicalAddresses().getHomeAddress().getPostalCode());
                e.setState(obj.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                list.addItem(e);
            }
            if (obj.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
                e.setKey(PhysicalAddressKeyType.BUSINESS);
                e.setStreet(obj.getPhysicalAddresses().getWorkAddress().getStreet());
                e.setCity(obj.getPhysicalAddresses().getWorkAddress().getCity());
                e.setCountryOrRegion(obj.getPhysicalAddresses().getWorkAddress().getCountry());
                e.setPostalCode(obj.getPhysicalAddresses().getWorkAddress().getPostalCode());
                e.setState(obj.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                list.addItem(e);
            }
            if (obj.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
                e.setKey(PhysicalAddressKeyType.OTHER);
                e.setStreet(obj.getPhysicalAddresses().getOtherAddress().getStreet());
                e.setCity(obj.getPhysicalAddresses().getOtherAddress().getCity());
                e.setCountryOrRegion(obj.getPhysicalAddresses().getOtherAddress().getCountry());
                e.setPostalCode(obj.getPhysicalAddresses().getOtherAddress().getPostalCode());
                e.setState(obj.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                list.addItem(e);
            }
            // If the address group exists but all three addresses are null, this sets a
            // zero-length array instead of leaving the field unset. For example, with only home
            // and other present the array has length 2 and gets those two entries in that order.
            contactItemType.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++) {
                contactItemType.getPhysicalAddresses().add(list.get_Item(i));
            }
        }

        if (obj.getElectronicAddresses() != null) {
            List<EmailAddressDictionaryEntryType> list = new List<EmailAddressDictionaryEntryType>();
            // An e-mail entry only needs a non-null address, so an empty string is still written.
            // Phone, fax and IM values are skipped when empty.
            if (obj.getElectronicAddresses().getEmail1() != null && obj.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
                e.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                e.setValue(obj.getElectronicAddresses().getEmail1().getEmailAddress());
                list.addItem(e);
            }

            if (obj.getElectronicAddresses().getEmail2() != null && obj.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
                e.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                e.setValue(obj.getElectronicAddresses().getEmail2().getEmailAddress());
                list.addItem(e);
            }

            if (obj.getElectronicAddresses().getEmail3() != null && obj.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
                e.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                e.setValue(obj.getElectronicAddresses().getEmail3().getEmailAddress());
                list.addItem(e);
            }
            // An electronic address group that holds only faxes, or nothing at all, still gets a
            // zero-length e-mail array here. The array length always equals the number of entries
            // the loop adds.
            contactItemType.setEmailAddresses(new EmailAddressDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++) {
                contactItemType.getEmailAddresses().add(list.get_Item(i));
            }
        }

        // This block runs when either group exists, because the three fax numbers come from the
        // electronic addresses but are written as phone entries. That is why each entry below
        // checks its own source for null again. Faxes are added first, then telephones in this
        // fixed order, and the list order becomes the order of the phone entries.
        if ((obj.getTelephones() != null) || (obj.getElectronicAddresses() != null)) {
            List<PhoneNumberDictionaryEntryType> list = new List<PhoneNumberDictionaryEntryType>();
            if (obj.getElectronicAddresses() != null && obj.getElectronicAddresses().getBusinessFax() != null && !StringUtils.isNullOrEmpty(obj.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                e.setValue(obj.getElectronicAddresses().getBusinessFax().getFaxNumber());
                list.addItem(e);
            }
            if (obj.getElectronicAddresses() != null && obj.getElectronicAddresses().getHomeFax() != null && !StringUtils.isNullOrEmpty(obj.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.HOME_FAX);
                e.setValue(obj.getElectronicAddresses().getHomeFax().getFaxNumber());
                list.addItem(e);
            }
            // The primary fax is written under the OTHER_FAX key. This converter uses no separate
            // key for a primary fax.
            if (obj.getElectronicAddresses() != null && obj.getElectronicAddresses().getPrimaryFax() != null && !StringUtils.isNullOrEmpty(obj.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.OTHER_FAX);
                e.setValue(obj.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                e.setValue(obj.getTelephones().getAssistantTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                e.setValue(obj.getTelephones().getBusiness2TelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                e.setValue(obj.getTelephones().getBusinessTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.CALLBACK);
                e.setValue(obj.getTelephones().getCallbackTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.CAR_PHONE);
                e.setValue(obj.getTelephones().getCarTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                e.setValue(obj.getTelephones().getCompanyMainTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                e.setValue(obj.getTelephones().getHome2TelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.HOME_PHONE);
                e.setValue(obj.getTelephones().getHomeTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.ISDN);
                e.setValue(obj.getTelephones().getIsdnNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                e.setValue(obj.getTelephones().getMobileTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                e.setValue(obj.getTelephones().getOtherTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.PAGER);
                e.setValue(obj.getTelephones().getPagerTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                e.setValue(obj.getTelephones().getPrimaryTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.RADIO_PHONE);
                e.setValue(obj.getTelephones().getRadioTelephoneNumber());
                list.addItem(e);
            }
            if ((obj.getTelephones() != null) && !StringUtils.isNullOrEmpty(obj.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
                e.setKey(PhoneNumberKeyType.TELEX);
                e.setValue(obj.getTelephones().getTelexNumber());
                list.addItem(e);
            }
            // If only one group exists, or no number passes its check, the list is empty and a
            // zero-length array is set. The field is still not left unset.
            contactItemType.setPhoneNumbers(new PhoneNumberDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++) {
                contactItemType.getPhoneNumbers().add(list.get_Item(i));
            }
        }
        // copies the remaining contact properties onto the EWS item
        populateContactItem(obj, contactItemType);
        return contactItemType;
    }

}
