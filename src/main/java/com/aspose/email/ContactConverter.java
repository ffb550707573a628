package com.aspose.email;
import com.aspose.email.internal.types.UInt32Util;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.ConvertHelper;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ShortConverter;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.StringUtil;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.eh.Operators;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.strings.StringUtils;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextReplacer;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    // Tells which source field toContact() converts.
    private int sourceKind;
    private Contact contact;
    private VCardPropertyCollection vCardSource;
    private Iterable<ContactField> items;
    private MapiContact mapiContact;
    private ContactItemType itemType;
    private XmlDocument attachmentSource;
    private FolderUriSet context;
    private static final NameIndexMap categoryLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    public ContactConverter(XmlDocument document) {
        if (document == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 5;
        attachmentSource = document;
    }

    public ContactConverter(FolderUriSet source) {
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 6;
        context = source;
    }

    public ContactConverter(Contact source) {
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 0;
        contact = source;
    }

    public ContactConverter(Stream stream) {
        if (stream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 4;
        vCardSource = VCardReader.read(stream);
    }

    public ContactConverter(Iterable<ContactField> source, boolean flag) {
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 2;
        items = source;
    }

    public ContactConverter(MapiContact source) {
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        sourceKind = 3;
        mapiContact = source;
    }

    public ContactConverter(ContactItemType source) {
        sourceKind = 1;
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        if (!StringFormatter.matches(MapiContact.contactMessageClass, source.getItemClass(), (short)5)) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        itemType = source;
    }

    public Contact toContact() {
        switch (sourceKind) {
            case 0:
                return contact;
            case 1:
                return fromItemType(itemType);
            case 2:
                return parseContact(items);
            case 3:
                return ToContact(mapiContact);
            case 4:
                return readContact(vCardSource);
            case 5:
                return fromExchangeItem(attachmentSource);
            case 6:
                return fromPersonalContact(context);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(Integer.valueOf(sourceKind)));
        }
    }

private Contact fromItemType(ContactItemType source) 
{
	Contact result = new Contact();

	if (source.getEmailAddresses() != null) 
	{
		for (EmailAddressDictionaryEntryType address : source.getEmailAddresses().getEntry()) 
		{
			if (StringUtil.isNullOrEmpty(address.getValue()))
			{
				continue;
			}
			if (StringUtil.startsWith(address.getValue(), StringDecoder.decode(new byte[]{}), (short) 3))
			{
				address.setValue(StringUtil.substring(address.getValue(), 0, 5));
			}
			if (StringUtil.startsWith(address.getValue(), StringDecoder.decode(new byte[]{}), (short) 3) || StringUtil.startsWith(address.getValue(), StringDecoder.decode(new byte[]{}), (short) 3))
			{
				address.setValue(StringUtil.substring(address.getValue(), 0, 4));
			}

			EmailAddress item = new EmailAddress(address.getValue(), address.getName());
			item.setRoutingType(address.getRoutingType());
			item.setPrefered(true);

			switch (address.getKey()) 
			{
			case EMAIL_ADDRESS_1:
				item.setCategory(EmailAddressCategory.getEmail1());
				break;
			case EMAIL_ADDRESS_2:
				item.setCategory(EmailAddressCategory.getEmail2());
				break;
			case EMAIL_ADDRESS_3:
				item.setCategory(EmailAddressCategory.getEmail3());
				break;
			default:
				item.setCategory(EmailAddressCategory.getCustom());
				break;
			}

			result.getEmailAddresses().add(item);
		}
	}
	if (source.getPhysicalAddresses() != null) 
	{
		for (PhysicalAddressDictionaryEntryType address : source.getPhysicalAddresses().getEntry()) 
		{
			PostalAddress item = new PostalAddress();
			item.setCity(address.getCity());
			item.setCountry(address.getCountryOrRegion());
			item.setPostalCode(address.getPostalCode());
			item.setStateOrProvince(address.getState());
			item.setStreet(address.getStreet());
			item.setPrefered(true);

			switch (address.getKey()) 
			{
			case BUSINESS:
				item.setCategory(PostalAddressCategory.getWork());
				break;
			case HOME:
				item.setCategory(PostalAddressCategory.getHome());
				break;
			case OTHER:
				item.setCategory(PostalAddressCategory.getCustom());
				break;
			default:
				throw new ArgumentOutOfRangeException();
			}

			result.getPhysicalAddresses().add(item);
		}
	}

	PostalAddress mailingAddress = null;

	if (source.getPostalAddressIndex() != null) 
	{
		switch (source.getPostalAddressIndex()) 
		{
		case BUSINESS:
			mailingAddress = result.getPhysicalAddresses().getWorkAddress();
			break;
		case HOME:
			mailingAddress = result.getPhysicalAddresses().getHomeAddress();
			break;
		case OTHER:
			mailingAddress = result.getPhysicalAddresses().getOtherAddress();
			break;
		}
	}

	if (mailingAddress != null)
	{
		mailingAddress.setMailingAddress(true);
	}

	if (source.getPhoneNumbers() != null) 
	{
		for (PhoneNumberDictionaryEntryType phoneNumber : source.getPhoneNumbers().getEntry()) 
		{
			PhoneNumber item = new PhoneNumber();
			item.setNumber(phoneNumber.getValue());
			item.setPrefered(true);

			switch (phoneNumber.getKey()) 
			{
			case ASSISTANT_PHONE:
				item.setCategory(PhoneNumberCategory.getAssistant());
				break;
			case BUSINESS_PHONE:
				item.setCategory(PhoneNumberCategory.getWork());
				break;
			case BUSINESS_PHONE_2:
				item.setCategory(PhoneNumberCategory.getWork());
				item.setPrefered(false);
				break;
			case CALLBACK:
				item.setCategory(PhoneNumberCategory.getCallback());
				break;
			case CAR_PHONE:
				item.setCategory(PhoneNumberCategory.getCar());
				break;
			case COMPANY_MAIN_PHONE:
				item.setCategory(PhoneNumberCategory.getCompany());
				break;
			case HOME_PHONE:
				item.setCategory(PhoneNumberCategory.getHome());
				break;
			case HOME_PHONE_2:
				item.setCategory(PhoneNumberCategory.getHome());
				item.setPrefered(false);
				break;
			case ISDN:
				item.setCategory(PhoneNumberCategory.getIsdn());
				break;
			case MOBILE_PHONE:
				item.setCategory(PhoneNumberCategory.getMobile());
				break;
			case OTHER_TELEPHONE:
				item.setCategory(PhoneNumberCategory.getCustom());
				break;
			case PAGER:
				item.setCategory(PhoneNumberCategory.getPager());
				break;
			case PRIMARY_PHONE:
				item.setCategory(PhoneNumberCategory.getPrimary());
				break;
			case RADIO_PHONE:
				item.setCategory(PhoneNumberCategory.getRadio());
				break;
			case TELEX:
				item.setCategory(PhoneNumberCategory.getTelex());
				break;
			case TTY_TDD_PHONE:
				item.setCategory(PhoneNumberCategory.getTtyTdd());
				break;
			case BUSINESS_FAX:
				item.setCategory(PhoneNumberCategory.getWorkFax());
				break;
			case HOME_FAX:
				item.setCategory(PhoneNumberCategory.getHomeFax());
				break;
			case OTHER_FAX:
				item.setCategory(PhoneNumberCategory.getFax());
				break;
			}

			result.getPhoneNumbers().add(item);
		}
	}

	result.getUrls().setBusinessHomePage(source.getBusinessHomePage());
	if (source.getBirthday() != null)
	{
		result.getEvents().setBirthday(DateTimeConverter.toDateTime(source.getBirthday()));
	}

	if (source.getWeddingAnniversary() != null)
	{
		result.getEvents().setWeddingAnniversary(DateTimeConverter.toDateTime(source.getWeddingAnniversary()));
	}

	if (source.getImAddresses() != null) 
	{
		for (ImAddressDictionaryEntryType entry : source.getImAddresses().getEntry()) 
		{
			InstantMessengerAddress item = new InstantMessengerAddress();
			item.setAddress(entry.getValue());
			item.setPrefered(true);

			switch (entry.getKey()) 
			{
			case IM_ADDRESS_1:
				item.setCategory(InstantMessengerCategory.getImAddress1());
				break;
			case IM_ADDRESS_2:
				item.setCategory(InstantMessengerCategory.getImAddress2());
				break;
			case IM_ADDRESS_3:
				item.setCategory(InstantMessengerCategory.getImAddress3());
				break;
			}

			result.getInstantMessengers().add(item);
		}
	}

	if (source.getAttachments() != null) 
	{
		for (AttachmentType attachment : source.getAttachments().getItemAttachmentOrFileAttachment()) 
		{
			if (attachment instanceof FileAttachmentType) 
			{
				FileAttachmentType attach = (FileAttachmentType) attachment;
				if (attach.isIsContactPhoto() != null && attach.isIsContactPhoto())
				{
					continue;
				}

				byte[] value = attach.getContent();
				if (value == null)
				{
					value = new byte[0];
				}

				result.getAttachments().addItem(new Attachment(new MemoryStream(value), attach.getContentType() == null ? null : new ContentType(attach.getContentType()), attach.getName(), null, (attach.getAttachmentId() != null ? attach.getAttachmentId().getId() : StringUtil.Empty)));
			} 
			else if (attachment instanceof ItemAttachmentType) 
			{
				ItemAttachmentType attach = (ItemAttachmentType) attachment;
				byte[] value = new byte[0];
				if (attach.getItem() != null && attach.getItem().getMimeContent() != null && attach.getItem().getMimeContent().getValue() != null)
				{
					value = Convert.fromBase64(attach.getItem().getMimeContent().getValue());
				}

				result.getAttachments().addItem(new Attachment(new MemoryStream(value), attach.getContentType() == null ? null : new ContentType(attach.getContentType()), attach.getName(), null, (attach.getAttachmentId() != null ? attach.getAttachmentId().getId() : StringUtil.Empty)));
			} 
			else 
			{
				throw new InvalidOperationException("Unknown attachment type.");
			}
		}
	}

	if (source.getAttachments() != null) 
	{
		for (AttachmentType attachment : source.getAttachments().getItemAttachmentOrFileAttachment()) 
		{
			if (TypeConverter.isInstanceOf(attachment, FileAttachmentType.class)) 
			{
				FileAttachmentType attach = (FileAttachmentType) attachment;
				if (attach.isIsContactPhoto() == null || !attach.isIsContactPhoto())
				{
					continue;
				}

				byte[] value = attach.getContent();
				if (value == null)
				{
					value = new byte[0];
				}

				String contentType = attach.getContentType();
				if (contentType == null)
				{
					contentType = MediaTypeNames.parseName(attach.getName());
				}

				result.setPhoto(new ContactPhoto(value, MapiContactPhoto.fromExtension(contentType)));
				result.getPhoto().getId().setEwsId(attach.getAttachmentId() != null ? attach.getAttachmentId().getId() : StringUtil.Empty);
			}
		}
	}

	result.getAssociatedPersons().setSpouse(source.getSpouseName());
	result.getAssociatedPersons().setAssistant(source.getAssistantName());
	result.getAssociatedPersons().setManager(source.getManager());

	if (source.getChildren() != null) 
	{
		for (String item : source.getChildren().getString()) 
		{
			AssociatedPerson child = new AssociatedPerson();
			child.setCategory(AssociatedPersonCategory.getChild());
			child.setName(item);
			result.getAssociatedPersons().add(child);
		}
	}

	result.setGivenName(source.getGivenName());
	result.setMiddleName(source.getMiddleName());
	result.setSurname(source.getSurname());
	result.setInitials(source.getInitials());
	result.setSuffix(source.getGeneration());

	if (source.getBody() != null) 
	{
		result.setNotes(source.getBody().getValue());
		switch (source.getBody().getBodyType()) 
		{
		case TEXT:
			result.setNotesFormat(0);
			break;
		case HTML:
			result.setNotesFormat(1);
			break;
		}
	}

	result.setCompanyName(source.getCompanyName());
	result.setProfession(source.getProfession());
	result.setFileAs(source.getFileAs());
	result.setNickname(source.getNickname());
	result.setAccount(source.getAlias());
	result.setJobTitle(source.getJobTitle());
	result.setDisplayName(source.getDisplayName());
	result.setDepartmentName(source.getDepartment());

	if (source.getFileAsMapping() != null)
	{
		switch (source.getFileAsMapping()) 
		{
		case NONE:
			result.setFileAsMapping(4294967295L);
			break;
		case COMPANY:
			result.setFileAsMapping(14870L);
			break;
		case LAST_COMMA_FIRST:
			result.setFileAsMapping(32791L);
			break;
		case LAST_FIRST:
			result.setFileAsMapping(32816L);
			break;
		case LAST_SPACE_FIRST:
			result.setFileAsMapping(32817L);
			break;
		case LAST_COMMA_FIRST_COMPANY:
			result.setFileAsMapping(32793L);
			break;
		case LAST_FIRST_COMPANY:
			result.setFileAsMapping(32820L);
			break;
		case LAST_SPACE_FIRST_COMPANY:
			result.setFileAsMapping(32821L);
			break;
		case COMPANY_LAST_COMMA_FIRST:
			result.setFileAsMapping(32792L);
			break;
		case COMPANY_LAST_FIRST:
			result.setFileAsMapping(32818L);
			break;
		case COMPANY_LAST_SPACE_FIRST:
			result.setFileAsMapping(32819L);
			break;
		case FIRST_SPACE_LAST:
			result.setFileAsMapping(32823L);
			break;
		case LAST_FIRST_SUFFIX:
			result.setFileAsMapping(32822L);
			break;
		case DISPLAY_NAME:
			result.setFileAsMapping(12289L);
			break;
		case EMPTY:
			result.setFileAsMapping(0L);
			break;
		default:
			throw new AsposeArgumentOutOfRangeException();
		}
	}
	result.getId().setEwsId(source.getItemId() != null ? source.getItemId().getId() : null);

	result.setOfficeLocation(source.getOfficeLocation());

	if (source.getExtendedProperty() != null) 
	{
		for (ExtendedPropertyType extProp : source.getExtendedProperty()) 
		{
			PropertyDescriptor descriptor = EwsClientImpl.getPropertyDescriptor(extProp.getExtendedFieldURI());
			Object data = EwsClientImpl.getPropertyValue(descriptor, extProp.getItem(), null);

			switch (categoryLookup.indexOf(descriptor.getCanonicalName())) 
			{
			case 0:
				if (result.getPhysicalAddresses().getHomeAddress() != null)
				{
					result.getPhysicalAddresses().getHomeAddress().setCountryCode(TypeConverter.convert(data, String.class));
				}

				break;
			case 1:
				if (result.getPhysicalAddresses().getHomeAddress() != null)
				{
					result.getPhysicalAddresses().getHomeAddress().setAddress(TypeConverter.convert(data, String.class));
				}

				break;
			case 2:
				if (result.getPhysicalAddresses().getHomeAddress() != null)
				{
					result.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(TypeConverter.convert(data, String.class));
				}

				break;
			case 3:
				if (result.getPhysicalAddresses().getWorkAddress() != null)
				{
					result.getPhysicalAddresses().getWorkAddress().setCountryCode(TypeConverter.convert(data, String.class));
				}

				break;
			case 4:
				if (result.getPhysicalAddresses().getWorkAddress() != null)
				{
					result.getPhysicalAddresses().getWorkAddress().setAddress(TypeConverter.convert(data, String.class));
				}

				break;
			case 5:
				if (result.getPhysicalAddresses().getWorkAddress() != null)
				{
					result.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(TypeConverter.convert(data, String.class));
				}

				break;
			case 6:
				if (result.getPhysicalAddresses().getOtherAddress() != null)
				{
					result.getPhysicalAddresses().getOtherAddress().setCountryCode(TypeConverter.convert(data, String.class));
				}

				break;
			case 7:
				if (result.getPhysicalAddresses().getOtherAddress() != null)
				{
					result.getPhysicalAddresses().getOtherAddress().setAddress(TypeConverter.convert(data, String.class));
				}

				break;

			case 8:
				if (result.getPhysicalAddresses().getOtherAddress() != null)
				{
					result.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(TypeConverter.convert(data, String.class));
				}

				break;
			case 9:
				result.setAccount(TypeConverter.convert(data, String.class));
				break;
			case 10:
				result.setPrefix(TypeConverter.convert(data, String.class));
				break;
			case 11:
				result.setGender(Convert.toInt(data));
				break;
			case 12:
				result.setLanguage(TypeConverter.convert(data, String.class));
				break;
			case 13:
				result.getUrls().setFtp(TypeConverter.convert(data, String.class));
				break;
			case 14:
				result.getUrls().setHomePage(TypeConverter.convert(data, String.class));
				break;
			case 15:
				result.setOrganizationalIdNumber(TypeConverter.convert(data, String.class));
				break;
			case 16:
				result.setComputerNetworkName(TypeConverter.convert(data, String.class));
				break;
			case 17:
				result.setFreeBusyLocation(TypeConverter.convert(data, String.class));
				break;
			default:
				result.getPropertyMap().addItem(descriptor, data);
				break;
			}
		}
	}

	return result;
}

    /**
     * Builds a Contact from a MapiContact. Each group of source properties is copied only when that
     * group is not null.
     */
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
            if (DateTime.op_GreaterThan(contact.getEvents().getBirthdayTime(), DateTime.MinValue))
                result.getEvents().add( ToEvent(contact.getEvents().getBirthdayTime().Clone(), EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(contact.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue))
                result.getEvents().add( ToEvent(contact.getEvents().getWeddingAnniversaryTime().Clone(), EventCategory.getAnniversary()));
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
            result.setFileAsMapping(contact.getNameInfo().getFileUnderID());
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
            switch (contact.getPersonalInfo().getBodyType())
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

        result.getId().setEwsId(contact.getEwsId());
        result.getId().setWebDavId(contact.getUidValue());
        result.getId().setGoogleId(contact.getGoogleId());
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

    private static final Hashtable propertyTable = new Hashtable();
    private static final com.aspose.email.internal.runtime.NameIndexMap nameIndexMap = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private Contact parseContact(Iterable<ContactField> contacts)
    {
        Contact contact = new Contact();
        PostalAddress homeAddress = null;
        PostalAddress workAddress = null;
        PostalAddress otherAddress = null;
        DateTime dateTime = DateTime.MinValue.Clone();
        int contactIndex = 0;

        for (ContactField contactField : contacts)
        {
            String value = HtmlEncoder.decode(contactField.getValue());
            switch (nameIndexMap.indexOf(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getNamespace())))
            {
                case 18:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getName())))
                    {
                        case 21:
                        {
                            contact.getId().setWebDavId(value);
                            break;
                        }
                        case 22:
                        {
                            if (!StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getValue())) && !StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getValue())))
                            {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }

                            break;
                        }
                    }

                    break;
                }
                case 19:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getName())))
                    {
                        case 23:
                        {
                            contact.setNotes(value);
                            break;
                        }
                    }

                    break;
                }
                case 20:
                {
                    switch (nameIndexMap.indexOf(com.aspose.email.internal.core.StringFormatter.normalize(contactField.getName())))
                    {
                        case 24:
                        case 25:
                        case 26:
                        {
                            MailAddressCollection mailAddressCollection = new MailAddressCollection();
                            mailAddressCollection.parse(value, false);
                            if (mailAddressCollection.size() == 0)
                            {
                                break;
                            }

                            MailAddress mailAddress = mailAddressCollection.get_Item(0);
                            EmailAddress emailAddress = new EmailAddress(mailAddress.getAddress(), mailAddress.getDisplayName());
                            // the sixth character of the field selects the e-mail slot
                            switch (contactField.getName().charAt(5))
                            {
                                case '1':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress);
                                    break;
                                }
                                case '2':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress);
                                    break;
                                }
                                case '3':
                                {
                                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress);
                                    break;
                                }
                            }

                            break;
                        }
                        case 27:
                        {
                            contact.setFileAs(value);
                            break;
                        }
                        case 28:
                        {
                            int[] tmpParam0 = new int[]{0};
                            boolean tmpResult0 = IntConverter.tryParse(value, tmpParam0);
                            int num = tmpParam0[0];
                            if (!tmpResult0)
                            {
                                break;
                            }

                            long mapping = 4294967295L;
                            switch (num)
                            {
                                case 1:
                                {
                                    mapping = 32791L;
                                    break;
                                }
                                case 2:
                                {
                                    mapping = 32823L;
                                    break;
                                }
                                case 3:
                                {
                                    mapping = 14870L;
                                    break;
                                }
                                case 4:
                                {
                                    mapping = 32793L;
                                    break;
                                }
                                case 5:
                                {
                                    mapping = 32792L;
                                    break;
                                }
                            }

                            contact.setFileAsMapping(mapping);
                            break;
                        }
                        case 29:
                        {
                            contact.setAccount(value);
                            break;
                        }
                        case 30:
                        {
                            contact.getUrls().setBusinessHomePage(value);
                            break;
                        }
                        case 31:
                        {
                            contact.setDisplayName(value);
                            break;
                        }
                        case 32:
                        {
                            contact.setCustomerId(value);
                            break;
                        }
                        case 33:
                        {
                            contact.setDepartmentName(value);
                            break;
                        }
                        case 34:
                        {
                            contact.getUrls().setFtp(value);
                            break;
                        }
                        case 35:
                        {
                            contact.setGender(com.aspose.email.internal.core.IntParser.parse(value));
                            break;
                        }
                        case 36:
                        {
                            contact.setGivenName(value);
                            break;
                        }
                        case 37:
                        {
                            contact.setGovernmentIdNumber(value);
                            break;
                        }
                        case 38:
                        {
                            contact.setHobbies(value);
                            break;
                        }
                        case 39:
                        {
                            contact.setInitials(value);
                            break;
                        }
                        case 40:
                        {
                            contact.setLanguage(value);
                            break;
                        }
                        case 41:
                        {
                            contact.setLocation(value);
                            break;
                        }
                        case 42:
                        {
                            contact.getAssociatedPersons().setManager(value);
                            break;
                        }
                        case 43:
                        {
                            contact.getUrls().setProfile(value);
                            break;
                        }
                        case 44:
                        {
                            contact.setMiddleName(value);
                            break;
                        }
                        case 45:
                        {
                            contact.setSuffix(value);
                            break;
                        }
                        case 46:
                        {
                            contact.setNickname(value);
                            break;
                        }
                        case 47:
                        {
                            contact.setCompanyName(value);
                            break;
                        }
                        case 48:
                        {
                            contact.getUrls().setHomePage(value);
                            break;
                        }
                        case 49:
                        {
                            contact.setPrefix(value);
                            break;
                        }
                        case 50:
                        {
                            contact.setProfession(value);
                            break;
                        }
                        case 51:
                        {
                            contact.getAssociatedPersons().setReferredBy(value);
                            break;
                        }
                        case 52:
                        {
                            contact.setOfficeLocation(value);
                            break;
                        }
                        case 53:
                        {
                            contact.getAssociatedPersons().setAssistant(value);
                            break;
                        }
                        case 54:
                        {
                            contact.setSurname(value);
                            break;
                        }
                        case 55:
                        {
                            contact.getAssociatedPersons().setSpouse(value);
                            break;
                        }
                        case 56:
                        {
                            contact.setJobTitle(value);
                            break;
                        }
                        case 57:
                        {
                            DateTime[] tmpParam1 = new DateTime[]{dateTime};
                            boolean tmpResult1 = DateTime.tryParse(value, tmpParam1);
                            if (tmpResult1)
                            {
                                tmpParam1[0].toUniversalTime().CloneTo(dateTime);
                                contact.getEvents().setBirthday(dateTime);
                            }
                            else
                            {
                                contact.getEvents().setBirthday((DateTime)null);
                            }

                            break;
                        }
                        case 58:
                        {
                            DateTime[] tmpParam2 = new DateTime[]{dateTime};
                            boolean tmpResult2 = DateTime.tryParse(value, tmpParam2);
                            if (tmpResult2)
                            {
                                tmpParam2[0].toUniversalTime().CloneTo(dateTime);
                                contact.getEvents().setWeddingAnniversary(dateTime);
                            }
                            else
                            {
                                contact.getEvents().setWeddingAnniversary((DateTime)null);
                            }

                            break;
                        }
                        case 59:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setAddress(value);
                            break;
                        }
                        case 60:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCountryCode(value);
                            break;
                        }
                        case 61:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCountry(value);
                            break;
                        }
                        case 62:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setCity(value);
                            break;
                        }
                        case 63:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setPostalCode(value);
                            break;
                        }
                        case 64:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 65:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setStateOrProvince(value);
                            break;
                        }
                        case 66:
                        {
                            if (workAddress == null)
                            {
                                workAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setWorkAddress(workAddress);
                            }

                            workAddress.setStreet(value);
                            break;
                        }
                        case 67:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setCity(value);
                            break;
                        }
                        case 68:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setCountry(value);
                            break;
                        }
                        case 69:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setAddress(value);
                            break;
                        }
                        case 70:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setPostalCode(value);
                            break;
                        }
                        case 71:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 72:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setStateOrProvince(value);
                            break;
                        }
                        case 73:
                        {
                            if (homeAddress == null)
                            {
                                homeAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                            }

                            homeAddress.setStreet(value);
                            break;
                        }
                        case 74:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCountryCode(value);
                            break;
                        }
                        case 75:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCity(value);
                            break;
                        }
                        case 76:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setCountry(value);
                            break;
                        }
                        case 77:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setAddress(value);
                            break;
                        }
                        case 78:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setPostalCode(value);
                            break;
                        }
                        case 79:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setPostOfficeBox(value);
                            break;
                        }
                        case 80:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setStateOrProvince(value);
                            break;
                        }
                        case 81:
                        {
                            if (otherAddress == null)
                            {
                                otherAddress = new PostalAddress();
                                contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                            }

                            otherAddress.setStreet(value);
                            break;
                        }
                        case 82:
                        {
                            contact.getPhoneNumbers().setCustom(value);
                            break;
                        }
                        case 83:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.LOCALITY, value);
                            break;
                        }
                        case 84:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.COUNTRY, value);
                            break;
                        }
                        case 85:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            break;
                        }
                        case 86:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_CODE, value);
                            break;
                        }
                        case 87:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            break;
                        }
                        case 88:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            break;
                        }
                        case 89:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            break;
                        }
                        case 90:
                        {
                            contactIndex = com.aspose.email.internal.core.IntParser.parse(value);
                            contact.getPropertyMap().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, com.aspose.email.internal.conversion.TypeConverter.toValue(Integer.valueOf(contactIndex)));
                            break;
                        }
                        case 91:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            break;
                        }
                        case 92:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            break;
                        }
                        case 93:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.BILLING, value);
                            break;
                        }
                        case 94:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            break;
                        }
                        case 95:
                        {
                            contact.setOrganizationalIdNumber(value);
                            contact.getPropertyMap().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            break;
                        }
                        case 96:
                        {
                            long[] tmpParam3 = new long[]{0L};
                            boolean tmpResult3 = com.aspose.email.internal.core.LongConverter.tryParse(value, tmpParam3);
                            long longInvariant = tmpParam3[0];
                            if (tmpResult3)
                            {
                                contact.getPropertyMap().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.conversion.TypeConverter.toValue(Long.valueOf(longInvariant)));
                            }

                            break;
                        }
                        case 97:
                        {
                            long[] tmpParam4 = new long[]{0L};
                            boolean tmpResult4 = com.aspose.email.internal.core.LongConverter.tryParse(value, tmpParam4);
                            long longInvariant = tmpParam4[0];
                            if (tmpResult4)
                            {
                                contact.getPropertyMap().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.conversion.TypeConverter.toValue(Long.valueOf(longInvariant)));
                            }

                            break;
                        }
                        case 105:
                        {
                            contact.getPropertyMap().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            break;
                        }
                        case 109:
                        {
                            contact.getPhoneNumbers().setCallback(value);
                            break;
                        }
                        case 110:
                        {
                            contact.getPhoneNumbers().setWorkFax(value);
                            break;
                        }
                        case 111:
                        {
                            contact.getPhoneNumbers().setHomeFax(value);
                            break;
                        }
                        case 112:
                        {
                            contact.getPhoneNumbers().setHome(value);
                            break;
                        }
                        case 113:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getHome());
                            phoneNumber.setPrefered(false);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 114:
                        {
                            contact.getPhoneNumbers().setIsdn(value);
                            break;
                        }
                        case 115:
                        {
                            contact.getPhoneNumbers().setMobile(value);
                            break;
                        }
                        case 116:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getOffice());
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 117:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(value);
                            phoneNumber.setCategory(PhoneNumberCategory.getOffice());
                            phoneNumber.setPrefered(true);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 118:
                        {
                            contact.getPhoneNumbers().setCompany(value);
                            break;
                        }
                        case 119:
                        {
                            contact.getPhoneNumbers().setFax(value);
                            break;
                        }
                        case 120:
                        {
                            contact.getPhoneNumbers().setCar(value);
                            break;
                        }
                        case 121:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setCategory(PhoneNumberCategory.getPager());
                            phoneNumber.setNumber(value);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 122:
                        {
                            contact.getPhoneNumbers().setPager(value);
                            break;
                        }
                        case 123:
                        {
                            contact.getPhoneNumbers().setAssistant(value);
                            break;
                        }
                        case 124:
                        {
                            contact.getPhoneNumbers().setWork(value);
                            break;
                        }
                        case 125:
                        {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setCategory(PhoneNumberCategory.getWork());
                            phoneNumber.setNumber(value);
                            contact.getPhoneNumbers().add(phoneNumber);
                            break;
                        }
                        case 126:
                        {
                            contact.getPhoneNumbers().setTelex(value);
                            break;
                        }
                        case 127:
                        {
                            contact.getPhoneNumbers().setTtyTdd(value);
                            break;
                        }
                    }

                    break;
                }
            }
        }

        // the postal address id picks which address is the mailing address
        PostalAddress selectedPostalAddress = null;
        switch (contactIndex)
        {
            case 1:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getHomeAddress();
                break;
            }
            case 2:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getWorkAddress();
                break;
            }
            case 3:
            {
                selectedPostalAddress = contact.getPhysicalAddresses().getOtherAddress();
                break;
            }
        }

        if (selectedPostalAddress != null)
        {
            selectedPostalAddress.setMailingAddress(true);
        }

        return contact;
    }

    // Maps property names and parameter values to the case numbers used below
    private static final com.aspose.email.internal.runtime.NameIndexMap vCardReadLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private Contact readContact(VCardPropertyCollection headers) {
        Contact contact = new Contact();
        for (VCardProperty header : (Iterable<VCardProperty>) headers) {
            switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(header.getName()))) {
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
                    contact.setNotes(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(header.getDecodedValue(),
                            StringDecoder.decodeString(new byte[] {}), com.aspose.email.internal.core.StringFormatter.EMPTY),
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
                    contact.setGender(com.aspose.email.internal.core.StringFormatter.equals(header.getDecodedValue(), StringDecoder.decodeString(new byte[] {}),
                            (short) 5) ? 2 : 1);
                    break;

                }
                case 141: {
                    Url url = new Url();
                    url.setHref(header.getDecodedValue());
                    if (header.getParameters() != null) {
                        for (String url_param : header.getParameters()) {
                            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(url_param)) {
                                for (String urlCateg :
                                        com.aspose.email.internal.core.StringFormatter.startsWith(url_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                                ? com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(url_param, com.aspose.email.internal.core.StringFormatter.indexOf(url_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                                : new String[] {
                                                url_param
                                        }) {
                                    switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(urlCateg))) {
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
                    bDayEvent.setDateTime(bDay[0].Clone());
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
                    anniversaryEvent.setDateTime(anniversary[0].Clone());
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
                        VCardPropertyCollection vCardData = VCardReader.read(new MemoryStream(TextEncoding.getDefault().getBytes(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(header.getDecodedValue(),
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
                            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(im_param)) {
                                for (String imCateg : com.aspose.email.internal.core.StringFormatter.startsWith(im_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                        ? com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(im_param, com.aspose.email.internal.core.StringFormatter.indexOf(im_param, StringDecoder.decodeString(new byte[] {})) + 1), ',') : new String[] {
                                        im_param
                                }) {
                                    switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(imCateg))) {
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
                            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(address_param)) {
                                for (String addressCateg :
                                        com.aspose.email.internal.core.StringFormatter.startsWith(address_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                                ? com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(address_param, com.aspose.email.internal.core.StringFormatter.indexOf(address_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')
                                                : new String[] {
                                                address_param
                                        }) {
                                    switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(addressCateg))) {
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
                            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(email_param)) {
                                for (String emailCateg : com.aspose.email.internal.core.StringFormatter.startsWith(email_param, StringDecoder.decodeString(new byte[] {}), (short) 5)
                                        ? com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(email_param, com.aspose.email.internal.core.StringFormatter.indexOf(email_param, StringDecoder.decodeString(new byte[] {})) + 1), ',') : new String[] {
                                        email_param
                                }) {
                                    switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(emailCateg))) {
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
                            if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(phone_param)) {

                                if (com.aspose.email.internal.core.StringFormatter.startsWith(phone_param, StringDecoder.decodeString(new byte[] {}), (short) 5)) {

                                    for (String phoneCateg : com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(phone_param, com.aspose.email.internal.core.StringFormatter.indexOf(phone_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')) {
                                        String phoneCategory = phoneCateg != null ? phoneCateg : StringDecoder.decodeString(new byte[] {});
                                        switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(phoneCategory))) {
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
                                    foundTypes.addRange(Array.toGenericList(com.aspose.email.internal.core.StringFormatter.split(com.aspose.email.internal.core.StringFormatter.substring(phone_param, com.aspose.email.internal.core.StringFormatter.indexOf(phone_param, StringDecoder.decodeString(new byte[] {})) + 1), ',')));
                                } else {
                                    String phoneCategory = phone_param != null ? phone_param : StringDecoder.decodeString(new byte[] {});
                                    switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(phoneCategory))) {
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
                        switch (vCardReadLookup.lookup(com.aspose.email.internal.core.StringFormatter.toUpperInvariant(type))) {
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

    private com.aspose.email.internal.xml.FilterNode propertyNode;
    private com.aspose.email.internal.xml.NamespaceManager propertyFilter;
    // maps category names to the case numbers used by the switches below
    private static final com.aspose.email.internal.runtime.NameIndexMap exchangeItemLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private Contact fromExchangeItem(com.aspose.email.internal.xml.XmlDocument item) {
        Contact result = new Contact();
        propertyFilter = new com.aspose.email.internal.xml.NamespaceManager((item.getNameTable()));
        propertyFilter.addNamespace(StringDecoder.decode(new byte[] {}), ResponseTokens.primaryNamespace);
        propertyFilter.addNamespace(StringDecoder.decode(new byte[] {}), ResponseTokens.secondaryNamespace);
        propertyNode = item.getDocumentElement();
        Iterable<com.aspose.email.internal.xml.FilterNode> emails = propertyNode.selectNodes(EncodedStrings.emailAddressNode, propertyFilter);
        if (emails != null) {
            for (com.aspose.email.internal.xml.FilterNode node : emails) {
                String category = readPropertyText(node, StringConstants.primaryAttribute);
                EmailAddress email = new EmailAddress(readPropertyText(node, StringConstants.addressAttribute), readPropertyText(node, StringConstants.displayNameAttribute));
                email.setPrefered(IntParser.parseBoolean(StringFormatter.isNullOrEmpty(category)
                        ? StringDecoder.decode(new byte[] {}) : category));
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
                switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
                switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
            event.setDateTime(DateTime.parse(readPropertyText(birthday, StringConstants.birthdayValueAttribute)).Clone());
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
                event.setDateTime(DateTime.parse(readPropertyText(date, StringConstants.eventDateValueAttribute)).Clone());
                String category = readPropertyText(node, StringConstants.typeAttribute);
                if (category == null) {
                    category = StringFormatter.EMPTY;
                }
                switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
                switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
                switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
        String photoNodeFilter = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {
                EncodedStrings.photoNode, StringConstants.photoAttribute });
        com.aspose.email.internal.xml.FilterNode photo = propertyNode.selectNode(photoNodeFilter);
        if (photo != null && photo.getAttributes() != null && (photo.getAttributes().getNamedItem(StringDecoder.decode(new byte[] {})) != null
                && photo.getAttributes().getNamedItem(StringConstants.hrefAttribute) != null)) {
            result.setPhoto(new ContactPhoto());
            result.getPhoto().getId().setGoogleId(readPropertyText(photo, StringConstants.hrefAttribute));
        }
        result.getId().setGoogleId(readValue(propertyNode, EncodedStrings.idNode));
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
        String notesType = readPropertyText(propertyNode, StringDecoder.decode(new byte[] {}));
        if (notesType != null) {
            switch (exchangeItemLookup.getIndex(StringFormatter.normalize(notesType))) {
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
                ? StringDecoder.decode(new byte[] {}) : value));

        switch (exchangeItemLookup.getIndex(StringFormatter.normalize(category))) {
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
        return child == null ? StringDecoder.decode(new byte[] {}) : HeaderDecoder.decode(child.getInnerText());
    }

    private String readPropertyText(com.aspose.email.internal.xml.FilterNode node, String name) {
        if (node == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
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

    public ContactItemType toContactItem() {
        switch (sourceKind) {
        case 0:
            return toContactItemType(contact);
        case 1:
            return itemType;
        case 2:
            return toContactItemType(parseContact(items));
        case 3:
            return convertToContactItem(mapiContact);
        case 4:
            return toContactItemType(readContact(vCardSource));
        case 5:
            return toContactItemType(fromExchangeItem(attachmentSource));
        case 6:
            return toContactItemType(fromPersonalContact(context));
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    TypeConverter.toObject(Integer.valueOf(sourceKind)));
        }
    }


    /**
     * Converts contacts into Exchange Web Services contact item types.
     */
    /**
     * Turns a category value into the index that the switch statements below match on. The case
     * labels depend on where each value sits in this lookup.
     */
    private static final com.aspose.email.internal.runtime.NameIndexMap itemTypeLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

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
            switch (itemTypeLookup.indexOf(customerEvent.getCategory().getValue())) {
                case 236:
                    item.setBirthday(DateTimeConverter.toXmlCalendar(customerEvent.getDateTime()));
                    break;
                case 237:
                    item.setWeddingAnniversary(DateTimeConverter.toXmlCalendar(customerEvent.getDateTime()));
                    break;
            }
        }

        List<String> children = new List<String>();
        for (AssociatedPerson person : (Iterable<AssociatedPerson>) contact.getAssociatedPersons()) {
            // Every child is collected. Spouse, assistant and manager each keep only the last
            // matching person. Other categories are ignored.
            switch (itemTypeLookup.indexOf(person.getCategory().getValue())) {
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
        for (PostalAddress address : (Iterable<PostalAddress>) contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType paItem = new PhysicalAddressDictionaryEntryType();
            PhysicalAddressIndexType pki = PhysicalAddressIndexType.NONE;
            switch (itemTypeLookup.indexOf(address.getCategory().getValue())) {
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
                switch (itemTypeLookup.indexOf(address.getCategory().getValue())) {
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
        for (PhoneNumber phone : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType phoneItem = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory phoneCategory = phone.getCategory();
            if (phoneCategory == null)
                phoneCategory = PhoneNumberCategory.getCustom();
            // An index not listed here leaves the key unset, but the entry is still added with its
            // number. This includes the custom category that replaces a null category above.
            // Indices 240 and 242 to 244 are the same ones used for the assistant name and for the
            // home, business and other addresses.
            switch (itemTypeLookup.indexOf(phoneCategory.getValue())) {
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



    /**
     * Converts a MapiContact into the EWS ContactItemType, one property group at a time, and then
     * hands the result to populateContactItem.
     */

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
            contactItemType.setBirthday(DateTimeConverter.toXmlCalendar(obj.getEvents().getBirthdayTime().Clone()));
            contactItemType.setWeddingAnniversary(DateTimeConverter.toXmlCalendar(obj.getEvents().getWeddingAnniversaryTime().Clone()));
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
        copyProperties(obj, contactItemType);
        return contactItemType;
    }


    
    private static void populateTable() 
    {
        cache.clear();
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(907214878L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(1703966L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2234843166L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149187614L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149318686L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149711875L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2148401182L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2149253150L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152071198L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152267806L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152202270L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152333342L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152136734L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2152005662L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973078558L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976224286L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976093214L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977403968L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974848030L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975437854L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978386974L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973602846L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973209630L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975044638L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978780190L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974520350L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974520350L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975568926L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977928222L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974651422L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805371934L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977600542L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978059294L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978124802L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973406238L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973471774L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973537310L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977469470L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976158750L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978911262L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978976798L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979042334L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979238942L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979107870L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979173406L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975503390L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973668382L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973733918L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(976027678L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973864990L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975634462L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(973930526L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978190366L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974061598L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977535006L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974913566L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978255902L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974716958L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974127134L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979304478L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979370014L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979435550L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979632158L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979501086L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(979566622L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975110174L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975241246L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(978321438L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974454814L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975831070L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975896606L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975372318L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977666078L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977797150L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975699998L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975765534L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974192670L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977993758L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975962142L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(974585886L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(975306782L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(977338432L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(268435486L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(284360734L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(1728512030L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(284557323L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(236650507L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(241762315L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805765184L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(805830720L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(3604510L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2161836062L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2161901598L)));
        cache.addItem(new StringPair(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})), TypeConverter.convert(Long.valueOf(2147811358L)));
    }
    

    /**
     * The categories.
     */
    private static final NameIndexMap mapiFieldLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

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
                return buildContact(this.vCardSource);
            case 5:
                return convertContact(fromExchangeItem(this.attachmentSource));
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
        for (PhoneNumber phoneNumber : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
            switch (mapiFieldLookup.indexOf(phoneNumber.getCategory().getValue())) {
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
        for (EmailAddress emailItem : (Iterable<EmailAddress>) contact.getEmailAddresses()) {
            MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();
            electronicAddress.setEmailAddress(emailItem.getAddress());
            electronicAddress.setDisplayName(emailItem.getDisplayName());
            electronicAddress.setAddressType(emailItem.getRoutingType());
            switch (mapiFieldLookup.indexOf(emailItem.getCategory().getValue())) {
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
        for (PhoneNumber phoneNumber : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
            MapiContactElectronicAddress fax = new MapiContactElectronicAddress();
            fax.setFaxNumber(phoneNumber.getNumber());
            switch (mapiFieldLookup.indexOf(phoneNumber.getCategory().getValue())) {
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
        for (PostalAddress postalItem : (Iterable<PostalAddress>) contact.getPhysicalAddresses()) {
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
            switch (mapiFieldLookup.indexOf(postalItem.getCategory().getValue())) {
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
        if (contact.getEvents().getWeddingAnniversary() != null) {
            dates.setWeddingAnniversaryTime(contact.getEvents().getWeddingAnniversary().Clone());
        }
        if (contact.getEvents().getBirthday() != null) {
            dates.setBirthdayTime(contact.getEvents().getBirthday().Clone());
        }
        mapiContact.setEvents(dates);
        MapiContactPersonalInfoPropertySet personal = new MapiContactPersonalInfoPropertySet();
        /* AssociatedPersons*/
        List<String> children = new List<String>();
        for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) contact.getAssociatedPersons()) {
            switch (mapiFieldLookup.indexOf(associatedPerson.getCategory().getValue())) {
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
        for (Url urlItem : (Iterable<Url>) contact.getUrls()) {
            switch (mapiFieldLookup.indexOf(urlItem.getCategory().getValue())) {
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
        for (InstantMessengerAddress instantMessengerItem : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers()) {
            switch (mapiFieldLookup.indexOf(instantMessengerItem.getCategory().getValue())) {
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
            mapiContact.setEwsId(contact.getId().getEWSId());
            mapiContact.setUidValue(contact.getId().getWebDavId());
            mapiContact.setGoogleId(contact.getId().getGoogleId());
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
        String contentDisposition = source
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
            mapiContact.setUidValue(properties.get_Item(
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
            switch (mapiFieldLookup.indexOf(StringFormatter.normalize(item
                    .getNamespace()))) {
                case 0x12:
                    switch (mapiFieldLookup.indexOf(StringFormatter.normalize(item.getName()))) {
                        case 0x16:
                            if (!StringDecoder.decodeString(new byte[]{})
                                    .equals(StringFormatter.normalize(item.getValue())) && !StringDecoder.decodeString(new byte[]{})
                                    .equals(StringFormatter.normalize(item.getValue()))) {
                                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case 0x14:
                    String contactFieldValue = HtmlEncoder.decode(item.getValue());
                    switch (mapiFieldLookup.indexOf(StringFormatter.normalize(item
                            .getName()))) {
                        case 0x18:
                        case 0x19:
                        case 0x1a:
                            {
                                // EmailAddress:?
                                MailAddressCollection mailBoxCollection = new MailAddressCollection();
                                mailBoxCollection.parse(contactFieldValue, false);
                                if (mailBoxCollection.size() == 0) {
                                    break; // ContactField is bad
                                }
                                MailAddress mb = mailBoxCollection.get_Item(0);
                                long emailAddressTag;
                                switch (item.getName().charAt(5)) {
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
                                        !UInt32Util.tryParse(contactFieldValue, parsed);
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
        StringPair pair = new StringPair(field.getName(), field.getNamespace());
        if (cache.contains(pair)) {
            long tag = IntParser.toLong(cache.get_Item(pair));
            String text = HtmlEncoder.decode(field.getValue());
            MapiProperty property;
            switch ((((int) tag) & 65535)) {
                case 0x0b:
                case 0x02:
                    {
                        short[] parsed = {0};
                        boolean parseFailed =
                                !ShortConverter.tryParse(text, parsed);
                        short value = parsed[0];
                        if (parseFailed) {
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
                        boolean parseFailed =
                                !IntConverter.tryParse(text, parsed);
                        int value = parsed[0];
                        if (parseFailed) {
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
                        boolean parseFailed =
                                !DateTime.tryParse(text, parsed);
                        parsed[0].CloneTo(dateTemp);
                        if (parseFailed) {
                            return false;
                        }
                        property = MapiProperty.createDateTimeProperty(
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

    // Maps normalized vCard parameter values to the indexes used by the switches below
    private static final NameIndexMap vCardParameterLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private MapiContact buildContact(VCardPropertyCollection headers) {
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
                                switch (vCardParameterLookup.getIndex(StringFormatter.toUpper(item))) {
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
                        switch (vCardParameterLookup.getIndex(StringFormatter.toUpper(param)))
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
                    switch (vCardParameterLookup.getIndex(StringFormatter.toUpper(param))) {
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
                        switch (vCardParameterLookup.getIndex(StringFormatter.toUpper(param))) {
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
                                switch (vCardParameterLookup.getIndex(StringFormatter.toUpper(item))) {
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
                .tryParseDate(time);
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
            VCardPropertyCollection vcardHeaders;
            try {
                vcardHeaders = VCardReader
                        .read(stream, TextEncoding.getDefault());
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



    /**
     * Builds a contact card from one of several sources; sourceKind picks which of the fields below is
     * read, and the others are not read by resolveItem.
     */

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
            dates.setBirthdayTime(DateTimeConverter.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) 
        {
            dates.setWeddingAnniversaryTime(DateTimeConverter.toDateTime(item.getWeddingAnniversary()));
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
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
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
                        contact.getPhoto().getId().setEwsId(contactPhoto.getAttachmentId() != null ? contactPhoto.getAttachmentId().getId() : StringExtensions.EMPTY);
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
        readExtendedProperties(item, contact);
        String uid = EwsClientImpl.toUri(item.getItemId());
        
        // The object URI property is set only when an id could be converted; the item id itself
        // may still be null.
        if (uid != null) 
            contact.setProperty(KnownPropertyList.OBJECT_URI, uid);
        contact.setEwsId(item.getItemId() != null ? item.getItemId().getId() : null);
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
                    person.getCompanyName(), 
                    person.getDepartmentName(), 
                    person.getOfficeLocation(), 
                    person.getTitle(), 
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
    public VCardPropertyCollection toVCard() {
        switch (sourceKind) {
            case 0:
                return buildVCard(contact);
            case 1:
                return buildVCard(fromItemType(itemType));
            case 2:
                return buildVCard(parseContact(items));
            case 3:
                return toVCard(mapiContact);
            case 4:
                return vCardSource;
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

	// Maps a category value to the case index used by the switches below
	private static final NameIndexMap vCardWriteLookup = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	private VCardPropertyCollection buildVCard(Contact contact)
	{
		VCardPropertyCollection headers = new VCardPropertyCollection();

		VCardProperty property=new VCardProperty();
		String[] data =
		{
			contact.getSurname(),
			contact.getGivenName(),
			contact.getMiddleName(),
			contact.getPrefix(),
			contact.getSuffix(),
		};
		
		
		property.setName(StringDecoder.decode(new byte[] {
				
	    }));
		property.setDecodedValue(VCardProperty.join(data));
		headers.setByName(property.getName(), property);

		if (!StringFormatter.isEmpty(contact.getDisplayName()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getDisplayName());
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getNickname()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getNickname());
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getNotes()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(StringFormatter.replaceText(contact.getNotes(), ValueProvider.defaultValue(), StringDecoder.decode(new byte[] {
			    })));
	        headers.setByName(property.getName(), property);
		}

		String text = StringSplitter.splitAndTrim(StringFormatter.format(StringDecoder.decode(new byte[] {
			
	    }), new Object[] {contact.getCompanyName(), contact.getDepartmentName()}), StringDecoder.decode(new byte[] {
			
	    }), StringFormatter.EmptyValue );
		if (!StringFormatter.isEmpty(text))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(text);
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getJobTitle()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getJobTitle());
			headers.addItem(property);
		}

		if (contact.getPhoto() != null)
		{
			VCardPhoto photo=new VCardPhoto();
			photo.setPhotoType(MapiContactPhoto.toVCardType(contact.getPhoto().getPhotoImageFormat()));
	        photo.setValueLocation(0);
			photo.setData(TypeConverter.convertTo(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
		    headers.addItem(photo.toVCardProperty(StringDecoder.decode(new byte[] {
				
		    })));
		}

		if (!StringFormatter.isEmpty(contact.getHobbies()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getHobbies());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getLanguage()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getLanguage());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getProfession()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getProfession());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getFileAs()))
		{
			property=new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
					}));
			property.setDecodedValue(contact.getFileAs());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getEmailAddresses().size(); j++)
		{
			EmailAddress emailAddress = contact.getEmailAddresses().get_Item(j);
			List<String> emailParams = new List<String>();
			
			switch (vCardWriteLookup.lookup(emailAddress.getCategory().getValue()))
			{
				case 242:
					emailParams.addItem(StringDecoder.decode(new byte[] {}));
					break;
				case 243:
					emailParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 245:
					emailParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 246:
					emailParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 247:
					emailParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
			}

			if (emailAddress.getPrefered())
			{
				emailParams.addItem(StringFormatter.concat(new String[] {StringDecoder.decode(new byte[] {}), IntConverter.toText(j + 1)}));
			}

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {
	
			}));
			property.setParameters(emailParams.<String> toArray(new String[0]));
			property.setDecodedValue(emailAddress.getAddress());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getPhoneNumbers().size(); j++)
		{
			PhoneNumber phone = contact.getPhoneNumbers().get_Item(j);
			List<String> phoneParams = new List<String>();
			
			String phoneneType = StringDecoder.decode(new byte[] {});
			
			switch (vCardWriteLookup.lookup(phone.getCategory().getValue()))
			{
				case 240:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
					break;
				case 242:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
			    case 243:
			    	phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 248:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 249:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 250:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 252:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 253:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 254:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 255:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 256:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 257:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 258:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 259:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
				case 260:
					phoneneType = StringDecoder.decode(new byte[] {});
					phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
			}

			if (phone.getPrefered())
			{
				phoneParams.addItem(StringDecoder.decode(new byte[] {}));
			}

			property = new VCardProperty();
			property.setName(phoneneType);
			property.setParameters(phoneParams.<String> toArray(new String[0]));
			property.setDecodedValue(phone.getNumber());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getPhysicalAddresses().size(); j++)
		{
			PostalAddress address = contact.getPhysicalAddresses().get_Item(j);
			String addressValue = VCardProperty.join(new String[] {address.getPostOfficeBox(), 
				StringFormatter.EmptyValue, 
				address.getStreet(),
				address.getCity(),
				address.getStateOrProvince(),
				address.getPostalCode(),
				address.getCountry()});
			List<String> addressParams = new List<String>();

			switch (vCardWriteLookup.lookup(address.getCategory().getValue()))
			{
			case 242:
				addressParams.addItem(StringDecoder.decode(new byte[] {}));
		        break;
		    case 243:
				addressParams.addItem(StringDecoder.decode(new byte[] {}));
		        break;
		    default:
		        addressParams.addItem(StringDecoder.decode(new byte[] {}));
				break;
			}

			if (address.getPrefered())
			{
				addressParams.addItem(StringDecoder.decode(new byte[] {}));
			}

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(addressValue);
			property.setParameters(addressParams.<String> toArray(new String[0]));
			headers.addItem(property);

			VCardProperty labelprop = VCardProperty.copy(property);
			labelprop.setName(StringDecoder.decode(new byte[] {}));
			headers.addItem(labelprop);
		}

		for (int j = 0; j < contact.getUrls().size(); j++)
		{
			Url uri = contact.getUrls().get_Item(j);
			List<String> uriParams = new List<String>();
			switch (vCardWriteLookup.lookup(uri.getCategory().getValue()))
			{
				case 242:
					uriParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
			    case 243:
					uriParams.addItem(StringDecoder.decode(new byte[] {}));
			        break;
			}

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setParameters(uriParams.<String>toArray(new String[0]));
			property.setDecodedValue(uri.getHref());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getAssociatedPersons().size(); j++)
		{
			String propertyKey = null;
			
			AssociatedPerson associatedPerson = contact.getAssociatedPersons().get_Item(j);
			
			switch (vCardWriteLookup.lookup(associatedPerson.getCategory().getValue()))
			{
				case 238:
					propertyKey = StringDecoder.decode(new byte[] {});
			        break;
			    case 239:
					propertyKey = StringDecoder.decode(new byte[] {});
			        break;
			    case 240:
					propertyKey = StringDecoder.decode(new byte[] {});
			        break;

			    case 241:
					propertyKey = StringDecoder.decode(new byte[] {});
			        break;
			}

			if (!StringFormatter.isEmpty(propertyKey))
			{
				property = new VCardProperty();
				property.setName(propertyKey);
				property.setDecodedValue(associatedPerson.getName());
				headers.addItem(property);
			}
		}

		for (int j = 0; j < contact.getEvents().size(); j++)
		{
			String propertyKey = null;
			
			CustomerEvent event = contact.getEvents().get_Item(j);
			switch (vCardWriteLookup.lookup(event.getCategory().getValue()))
			{
				case 237:
					propertyKey = StringDecoder.decode(new byte[] {});
					break;
				case 236:
					propertyKey = StringDecoder.decode(new byte[] {});
					break;
			}

			if (!StringFormatter.isEmpty(propertyKey))
			{
				property = new VCardProperty();
				property.setName(propertyKey);
				property.setDecodedValue(event.getDateTime().toString(StringDecoder.decode(new byte[] {})));
				headers.addItem(property);
			}
		}

		for (int j = 0; j < contact.getInstantMessengers().size(); j++)
		{
			InstantMessengerAddress instantMessengerAddress = contact.getInstantMessengers().get_Item(j);
			
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(instantMessengerAddress.getAddress());
			List<String> paramaters = new List<String>();
			
			switch (vCardWriteLookup.lookup(instantMessengerAddress.getCategory().getValue()))
			{
				case 277:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));

					break;
				case 278:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 279:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 280:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 281:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 282:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 283:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 284:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 285:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 286:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			    case 263:
					paramaters.addItem(StringDecoder.decode(new byte[] {}));
				    break;
			}

			property.setParameters(paramaters.<String> toArray(new String[0]));
			headers.addItem(property);
		}

		return headers;
	}


	// Builds the vCard property collection for a MAPI contact.
	private VCardPropertyCollection toVCard(MapiContact contact){
		VCardPropertyCollection headers = new VCardPropertyCollection();

		if (contact.getNameInfo() != null){
			String[] values = new String[5];
			values[0] = contact.getNameInfo().getSurname();
			values[1] = contact.getNameInfo().getGivenName();
			values[2] = contact.getNameInfo().getMiddleName();
			values[3] = contact.getNameInfo().getDisplayNamePrefix();
			values[4] = contact.getNameInfo().getGeneration();

			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(VCardProperty.join(values));
			headers.setByName(prop.getName(), prop);

			if(!(StringExtensions.isNullOrEmpty(contact.getNameInfo().getDisplayName()))){
				prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getNameInfo().getDisplayName());
				headers.setByName(prop.getName(), prop);
			}

			contact.getNameInfo().setFileUnderID(4294967293L);

		}

		if (contact.getPersonalInfo() != null){
			if (!(StringExtensions.isNullOrEmpty(contact.getPersonalInfo().getPersonalHomePage()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getPersonalInfo().getPersonalHomePage());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getPersonalInfo().getBusinessHomePage()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getPersonalInfo().getBusinessHomePage());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getPersonalInfo().getSpouseName()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getPersonalInfo().getSpouseName());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getPersonalInfo().getHobbies()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getPersonalInfo().getHobbies());
				headers.addItem(prop);
			}
		}

		if (contact.getProfessionalInfo() != null) {
			if (!(StringExtensions.isNullOrEmpty(contact.getProfessionalInfo().getTitle()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getProfessionalInfo().getTitle());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getProfessionalInfo().getProfession()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getProfessionalInfo().getProfession());
				headers.addItem(prop);
			}

			String companyWithDepartament = TextReplacer.replace(StringExtensions.format(StringDecoder.decode(new byte[]{}),
					new Object[] { contact.getProfessionalInfo().getCompanyName(), contact.getProfessionalInfo().getDepartmentName() }),
					StringDecoder.decode(new byte[]{}), StringExtensions.EMPTY);

			if (!(StringExtensions.isNullOrEmpty(companyWithDepartament))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(companyWithDepartament);
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getProfessionalInfo().getManagerName()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getProfessionalInfo().getManagerName());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getProfessionalInfo().getAssistant()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getProfessionalInfo().getAssistant());
				headers.addItem(prop);
			}
		}

		if (contact.getTelephones() != null){
			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getHomeTelephoneNumber());
				headers.addItem(prop);
			}
			else if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getHome2TelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getBusinessTelephoneNumber());
				headers.addItem(prop);
			}
			else if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getBusiness2TelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getMobileTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getPagerTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getCarTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getIsdnNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getIsdnNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getPrimaryTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getOtherTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getTelexNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getTelexNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getCallbackTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getRadioTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getCompanyMainTelephoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getTtyTddPhoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getTtyTddPhoneNumber());
				headers.addItem(prop);
			}

			if (!(StringExtensions.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getTelephones().getAssistantTelephoneNumber());
				headers.addItem(prop);
			}
		}


		if (contact.getElectronicAddresses() != null){
			if ((contact.getElectronicAddresses().getBusinessFax() != null) &&
					(!(StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
				headers.addItem(prop);
			}

			if ((contact.getElectronicAddresses().getHomeFax() != null) &&
					(!StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
				headers.addItem(prop);
			}

			if ((contact.getElectronicAddresses().getPrimaryFax() != null) &&
					(!StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				headers.addItem(prop);
			}

			if ((contact.getElectronicAddresses().getEmail1() != null) &&
					(!StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getEmail1().getEmailAddress()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
				headers.addItem(prop);
			}

			if ((contact.getElectronicAddresses().getEmail2() != null) &&
					(!StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getEmail2().getEmailAddress()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
				headers.addItem(prop);
			}

			if ((contact.getElectronicAddresses().getEmail3() != null) &&
					(!StringExtensions.isNullOrEmpty(contact.getElectronicAddresses().getEmail3().getEmailAddress()))){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setParameters(new String[0]);
				prop.setDecodedValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
				headers.addItem(prop);
			}
		}

		if (contact.getPhysicalAddresses() != null){
			if (contact.getPhysicalAddresses().getWorkAddress() != null){
				addPhysicalAddress(headers, contact.getPhysicalAddresses().getWorkAddress(), StringDecoder.decode(new byte[]{}));
			}

			if (contact.getPhysicalAddresses().getHomeAddress() != null){
				addPhysicalAddress(headers, contact.getPhysicalAddresses().getHomeAddress(), StringDecoder.decode(new byte[]{}));
			}

			if (contact.getPhysicalAddresses().getOtherAddress() != null){
				addPhysicalAddress(headers, contact.getPhysicalAddresses().getOtherAddress(), StringDecoder.decode(new byte[]{}));
			}
		}

		if (contact.getEvents() != null){

			contact.getEvents().toProperties(headers);

			if (contact.getEvents().getBirthdayTime().getTicks() > 0){

				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getEvents().getBirthdayTime().toString(StringDecoder.decode(new byte[]{})));
				headers.addItem(prop);
			}

			if (contact.getEvents().getWeddingAnniversaryTime().getTicks() > 0){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getEvents().getWeddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
				headers.addItem(prop);
			}
		}

		if (contact.getPhoto() != null){

			contact.getPhoto().writeVCardItem(headers);

			VCardPhoto photo = new VCardPhoto();
			photo.setPhotoType(mapPhotoImageFormat(contact.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			photo.setData(Operators.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			headers.addItem(photo.toVCardProperty(StringDecoder.decode(new byte[]{})));
		}

		if (!(StringExtensions.isNullOrEmpty(contact.getBody()))){
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setEncodingType(0);

			byte[] value = EncodingUtils.getEncodingByCodePage(contact.getCodePage()).getBytes(StringExtensions.trim(contact.getBody(), new char[]{}));

			ByteEncoder encoder = new ByteEncoder();
			encoder.write(value, 0, value.length);
			prop.setDecodedValue(TextEncoding.getStandard().getString(encoder.getOutput().getBuffer(), 0, encoder.getOutput().size()));

			headers.setByName(StringDecoder.decode(new byte[]{}), prop);
		}

		if (!(StringExtensions.isNullOrEmpty(contact.getSubject()))){
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(contact.getSubject());

			headers.setByName(StringDecoder.decode(new byte[]{}), prop);
		}

		if (contact.getProperties() != null){
			if (contact.getProperties().containsKey(980422914L)){
				MapiProperty prop = contact.getProperties().get_Item(980422914L);

				if (prop.getMVEntries().size() > 0)
				{
					for(Object mvEntry : prop.getMVEntries()){
						byte[] value = (byte[])mvEntry;
						byte[] certificate = null;

						// Each entry is a sequence of tag/length blocks; block tag 3 holds the certificate data.
						for (int i = 0; i < value.length - 4; )
						{
							int propType = BitConverter.toUInt16(value, i);
							int propLen = BitConverter.toUInt16(value, i + 2);

							if (propLen < 4 || propLen > value.length - i)
							{
								break;
							}

							if (Operators.castToInt(propType, 8) == 3)
							{
								certificate = new byte[Operators.unboxToInt(propLen, 8) - 4];

								ArrayHelper.copy(Array.boxing(value), i + 4, Array.boxing(certificate), 0, Operators.unboxToInt(propLen, 8) - 4);
								break;
							}

							i += Operators.unboxToInt(propLen, 8);
						}

						if (certificate != null)
						{
							VCardProperty prop2 = new VCardProperty();
							prop2.setName(StringDecoder.decode(new byte[]{}));
							prop2.setParameters(new String[] { StringDecoder.decode(new byte[]{}) });
							prop2.setEncodingType(1);
							prop2.setEncoding(TextEncoding.getStandard());
							prop2.setValue(StringExtensions.concat(new String[] { StringDecoder.decode(new byte[]{}), ConvertHelper.toBase64String(certificate, 1), StringDecoder.decode(new byte[]{}) }));
							headers.setByName(StringDecoder.decode(new byte[]{}), prop2);
							break;
						}
					}
				}
			}
		}

		return headers;
	}



    /**
     * Converts contact data held in one of several source kinds into a stream.
     */	
	
    // Maps a MapiContactPhotoImageFormat value to the matching picture format code.
    private int mapPhotoImageFormat(int format)
    {
        switch (format)
        {
            case 0:
                return 11;
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 8;
            default:
                throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, format)})); 
        }
    }
	
	private void addPhysicalAddress(VCardPropertyCollection headers, MapiContactPhysicalAddress address, String type)
	{
        String value = VCardProperty.join(new String[] { 
			address.getPostOfficeBox(), 
			StringUtils.EMPTY, 
			address.getStreet(), 
			address.getCity(), 
			address.getStateOrProvince(), 
			address.getPostalCode(), 
			address.getCountry() 
		});
		
        if (!StringUtils.isNullOrEmpty(value))
		{
            headers.addItem(createAddressProperty(StringUtils.concat(new String[]{}), value, false, mapiContact.getPhysicalAddresses().getOtherAddress().isMailingAddress()));
            headers.addItem(createAddressProperty(StringUtils.concat(new String[]{}), value, true, mapiContact.getPhysicalAddresses().getOtherAddress().isMailingAddress()));
		}
	}
	
	private VCardProperty createAddressProperty(String type, String value, boolean encoded, boolean mailingAddress)
	{
		VCardProperty property = new VCardProperty();
		property.setName(encoded ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		property.setEncodingType(0);
		property.setParameters(new String[] { type });
		
		if (mailingAddress) 
		{
			property.getParameters()[0] = StringUtils.concat(property.getParameters()[0], StringDecoder.decode(new byte[]{}));
		}
		
		property.setDecodedValue(encoded ? StringUtils.trim(value, new char[]{}) : value);
		return property;
	}
	
    public Stream toMemoryStream()
    {
        switch (sourceKind)
        {
            case 0: return createContactXml(contact);
            case 1: return createContactXml(fromItemType(itemType));
            case 2: return createContactXml(parseContact(items));
            case 3: return serializeContact(mapiContact);
            case 4: return createContactXml(readContact(vCardSource));
            case 5: return createContactXml(fromExchangeItem(attachmentSource));
            case 6: return createContactXml(fromPersonalContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.convertToString(Integer.valueOf(sourceKind)));
        }
    }


    // Serializes a contact's fields into an XML stream.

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
                        mapiContact.getEvents().getBirthdayTime().toString(StringDecoder.decodeString(new byte[]{})));
                aX.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                        mapiContact.getEvents().getWeddingAnniversaryTime().toString(StringDecoder.decodeString(new byte[]{})));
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

    private static final com.aspose.email.internal.runtime.NameIndexMap phoneCategoryMap = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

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
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getBirthday().toString(StringDecoder.decodeString(new byte[]{})));
                }

                if(contact.getEvents().getWeddingAnniversary() != null) {
                    writer.writeElementString(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getWeddingAnniversary().toString(StringDecoder.decodeString(new byte[]{})));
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
