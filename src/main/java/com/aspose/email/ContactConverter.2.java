package com.aspose.email;
import com.aspose.email.internal.conversion.Convert;
import com.aspose.email.internal.text.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.io.MemoryStream;

/**
 * Builds a Contact from a MapiContact. Each group of source properties is copied only when that
 * group is not null.
 */
class ContactConverter extends CalendarConverterBase
{
    private static final Hashtable lookupTable = new Hashtable();

    /**
     * Converts one MAPI contact. A null sub-object skips its whole group. Within each list,
     * entries appear in the order the checks below run. Empty strings are skipped for list
     * entries, but scalar name, personal and professional fields are copied as they are, including
     * null.
     */
    private Contact ToContact(MapiContact contact)
    {
        Contact result = new Contact();

        if (contact.getElectronicAddresses() != null)
        {
            // Email1 to Email3 keep their slot as the category. AddEmailAddress drops any slot
            // without both a display name and an address.
            AddEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail1(), contact.getElectronicAddresses().getEmail1());
            AddEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail2(), contact.getElectronicAddresses().getEmail2());
            AddEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail3(), contact.getElectronicAddresses().getEmail3());
        }

        if (contact.getPhysicalAddresses() != null)
        {
            // Each present address gets its own category, and the other address is stored under
            // the custom category.
            if (contact.getPhysicalAddresses().getHomeAddress() != null)
                result.getPhysicalAddresses().add( ToPostalAddress(contact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            if (contact.getPhysicalAddresses().getWorkAddress() != null)
                result.getPhysicalAddresses().add( ToPostalAddress(contact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            if (contact.getPhysicalAddresses().getOtherAddress() != null)
                result.getPhysicalAddresses().add( ToPostalAddress(contact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
        }

        if (contact.getTelephones() != null)
        {
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            // Business2 and Home2 are added as not preferred, while the main business and home
            // numbers below are preferred. All other single numbers use the preferred overload.
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            if (!StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber()))
                result.getPhoneNumbers().add(ToPhoneNumber(contact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            if(!StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber()))
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            if (!StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber()))
                result.getPhoneNumbers().add(ToPhoneNumber(contact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            if (!StringHelper.isNullOrEmpty(contact.getTelephones().getTtyTddPhoneNumber()))
                result.getPhoneNumbers().add(ToPhoneNumber(contact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
        }

        // Fax numbers are appended after all telephone numbers. Only the fax object is checked for
        // null, so a fax with an empty number is still added.
        if (contact.getElectronicAddresses() != null)
        {
            if (contact.getElectronicAddresses().getBusinessFax() != null)
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            if (contact.getElectronicAddresses().getHomeFax() != null)
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            if (contact.getElectronicAddresses().getPrimaryFax() != null)
                result.getPhoneNumbers().add( ToPhoneNumber(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
        }

        if (contact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getBusinessHomePage()) ||
                !StringHelper.isNullOrEmpty(contact.getPersonalInfo().getHtml()))
            {
                // The Html value is used only when the business home page is null. An empty
                // business home page is kept as it is, even when Html has text.
                String businessHomePage = contact.getPersonalInfo().getBusinessHomePage();
                if (businessHomePage == null)
                {
                    businessHomePage = contact.getPersonalInfo().getHtml();
                }
                result.getUrls().add(ToUrl(businessHomePage, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getPersonalHomePage()))
                result.getUrls().add( ToUrl(contact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getFtpSite()))
                result.getUrls().add(ToUrl(contact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
        }

        // Birthday is added before anniversary when both are set.
        if (contact.getEvents() != null)
        {
            // DateTime.MinValue counts as no date here, so an event is added only for a later
            // date. The value is cloned before it is handed to ToEvent.
            if (DateTime.op_GreaterThan(contact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
                result.getEvents().add( ToEvent(contact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(contact.getEvents().getAnniversaryDateTime(), DateTime.MinValue))
                result.getEvents().add( ToEvent(contact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
        }

        if (contact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress()))
                result.getInstantMessengers().add( ToInstantMessenger(contact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        if (contact.getAttachments() != null)
        {
            for (MapiAttachment att : contact.getAttachments())
            {
                // Null attachments and attachments with null or zero-length data are skipped, so
                // each converted attachment has content to stream.
                if (att != null && att.getBinaryData() != null && att.getBinaryData().length > 0)
                {
                    Attachment attconv = ToAttachment(att);
                    result.getAttachments().addItem(attconv);
                }
            }
        }

        if (contact.getPhoto() != null)
        {
            // When a photo object exists, a photo is always set, with an empty array if its data
            // is null or empty. Non-empty data is copied into a new array, so the result does not
            // hold the source buffer.
            byte[] assistantPhoto = new byte[0];

            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                assistantPhoto = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(assistantPhoto), 0);
            }

            result.setPhoto(new ContactPhoto(assistantPhoto, contact.getPhoto().getPhotoImageFormat()));
        }

        // Associated persons are listed as assistant, manager, spouse, referred-by, then one entry
        // per child.
        if (contact.getProfessionalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getAssistant()))
                result.getAssociatedPersons().add( ToAssociatedPerson(contact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getManagerName()))
                result.getAssociatedPersons().add( ToAssociatedPerson(contact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
        }

        if (contact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getSpouseName()))
                result.getAssociatedPersons().add( ToAssociatedPerson(contact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getReferredByName()))
                result.getAssociatedPersons().add( ToAssociatedPerson(contact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            if (contact.getPersonalInfo().getChildren() != null)
            {
                // Children are added without an empty check, one entry each, in the source order.
                for (String child : contact.getPersonalInfo().getChildren())
                    result.getAssociatedPersons().add( ToAssociatedPerson(child, AssociatedPersonCategory.getChild()));
            }
        }

        if (contact.getNameInfo() != null)
        {
            // These setters overwrite the result's name fields with the source values, null
            // included.
            result.setDisplayName(contact.getNameInfo().getDisplayName());
            result.setPrefix(contact.getNameInfo().getDisplayNamePrefix());
            result.setGivenName(contact.getNameInfo().getGivenName());
            result.setMiddleName(contact.getNameInfo().getMiddleName());
            result.setSurname(contact.getNameInfo().getSurname());
            result.setInitials(contact.getNameInfo().getInitials());
            result.setSuffix(contact.getNameInfo().getGeneration());
            result.setNickname(contact.getNameInfo().getNickname());
            result.setFileAs(contact.getNameInfo().getFileUnder());
            // FileUnderID is written as a base-10 string, e.g. 32791 becomes "32791".
            result.setFileAsMapping(Convert.toString(contact.getNameInfo().getFileUnderID(), 10));
        }

        if (contact.getPersonalInfo() != null)
        {
            result.setComputerNetworkName(contact.getPersonalInfo().getComputerNetworkName());
            result.setFreeBusyLocation(contact.getPersonalInfo().getFreeBusyLocation());
            result.setGender(contact.getPersonalInfo().getGender());
            result.setNotes(contact.getPersonalInfo().getNotes());
            // The stored format value is mapped, not copied: 0 stays 0, and both 1 and 2 become 1.
            // For 2 the notes set above are also replaced with the text from
            // AttachmentCodec.decodeText. Any other value leaves the notes format at the Contact
            // default and the notes undecoded.
            switch (contact.getPersonalInfo().getNotesFormatValue())
            {
                case 0:
                    result.setNotesFormat(0);
                    break;
                case 1:
                    result.setNotesFormat(1);
                    break;
                case 2:
                    result.setNotesFormat(1);
                    result.setNotes(AttachmentCodec.decodeText(contact.getPersonalInfo().getNotes()));
                    break;
                default:
                    break;
            }
            result.setAccount(contact.getPersonalInfo().getAccount());
            result.setCustomerId(contact.getPersonalInfo().getCustomerId());
            result.setGovernmentIdNumber(contact.getPersonalInfo().getGovernmentIdNumber());
            result.setHobbies(contact.getPersonalInfo().getHobbies());
            result.setLanguage(contact.getPersonalInfo().getLanguage());
            result.setLocation(contact.getPersonalInfo().getLocation());
            result.setOrganizationalIdNumber(contact.getPersonalInfo().getOrganizationalIdNumber());
        }

        if (contact.getProfessionalInfo() != null)
        {
            result.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            result.setProfession(contact.getProfessionalInfo().getProfession());
            result.setJobTitle(contact.getProfessionalInfo().getTitle());
            result.setDepartmentName(contact.getProfessionalInfo().getDepartmentName());
            result.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
        }

        if (contact.getOtherFields() != null)
        {
            // Ignore.
        }

        // The id carries the named-property mappings, message flags and body text alongside the
        // converted fields.
        result.getId().setNamedPropertyMappingStorage(contact.createNamedPropertyMappingStorage());
        result.getId().setMessageFlags(contact.getMessageFlags());
        result.getId().setBodyText(contact.getBodyText());
        return result;
    }

    /**
     * Every associated person is marked preferred.
     */
    private AssociatedPerson ToAssociatedPerson(String name, AssociatedPersonCategory category)
    {
        AssociatedPerson ass = new AssociatedPerson();
        ass.setCategory(category);
        ass.setName(name);
        ass.setPrefered(true);
        return ass;
    }

    /**
     * Wraps the attachment bytes in a stream and names the attachment after the long file name.
     */
    private Attachment ToAttachment(MapiAttachment att)
    {
        MemoryStream StreamAttachment = new MemoryStream(att.getBinaryData());
        Attachment NetAttachment = new Attachment(StreamAttachment, att.getLongFileName());
        return NetAttachment;
    }

    /**
     * Every instant messenger address is marked preferred and uses the category passed in.
     */
    private InstantMessengerAddress ToInstantMessenger(String instantMessagingAddress, InstantMessengerCategory category)
    {
        InstantMessengerAddress inst = new InstantMessengerAddress();
        inst.setCategory(category);
        inst.setAddress(instantMessagingAddress);
        inst.setPrefered(true);
        return inst;
    }

    /**
     * The date is cloned again, so the event does not share the caller's DateTime.
     */
    private CustomerEvent ToEvent(DateTime dateTime, EventCategory category)
    {
        CustomerEvent ev = new CustomerEvent();
        ev.setDateTime(dateTime.Clone());
        ev.setCategory(category);
        return ev;
    }

    private Url ToUrl(String url, UrlCategory category, boolean isPrefered)
    {
        Url addr = new Url();
        addr.setHref(url);
        addr.setCategory(category);
        addr.setPrefered(isPrefered);
        return addr;
    }

    /**
     * This overload always marks the number as preferred.
     */
    private PhoneNumber ToPhoneNumber(String number, PhoneNumberCategory category)
    {
        return ToPhoneNumber(number, category, true);
    }

    private PhoneNumber ToPhoneNumber(String number, PhoneNumberCategory category, boolean isPrefered)
    {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(category);
        phone.setNumber(number);
        phone.setPrefered(isPrefered);
        return phone;
    }

    /**
     * Copies every address field, including the mailing-address flag, and always marks the address
     * preferred.
     */
    private PostalAddress ToPostalAddress(MapiContactPhysicalAddress address, PostalAddressCategory category)
    {
        PostalAddress ph = new PostalAddress();
        ph.setAddress(address.getAddress());
        ph.setCity(address.getCity());
        ph.setCountry(address.getCountry());
        ph.setCountryCode(address.getCountryCode());
        ph.setPostOfficeBox(address.getPostOfficeBox());
        ph.setPostalCode(address.getPostalCode());
        ph.setStateOrProvince(address.getStateOrProvince());
        ph.setStreet(address.getStreet());
        ph.setMailingAddress(address.isMailingAddress());
        ph.setCategory(category);
        ph.setPrefered(true);
        return ph;
    }

    /**
     * This overload always marks the email address as preferred.
     */
    private void AddEmailAddress(EmailAddressList list, EmailAddressCategory category, MapiContactElectronicAddress address)
    {
        AddEmailAddress(list, category, address, true);
    }

    private void AddEmailAddress(EmailAddressList list, EmailAddressCategory category, MapiContactElectronicAddress address, boolean isPrefered)
    {
        // A missing slot adds nothing.
        if (address == null)
        {
            return;
        }
        // Both a display name and an address are required. If either is null or empty, nothing is
        // added.
        if (StringHelper.isNullOrEmpty(address.getDisplayName()) || StringHelper.isNullOrEmpty(address.getEmailAddress()))
        {
            return;
        }
        EmailAddress addr = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
        addr.setRoutingType(address.getAddressType());
        addr.setCategory(category);
        addr.setPrefered(isPrefered);
        list.add(addr);
    }
}
