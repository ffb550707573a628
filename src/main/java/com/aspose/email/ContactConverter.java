package com.aspose.email;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.StringUtil;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter extends CalendarConverterBase {
    private static final Hashtable cache = new Hashtable();
    // Tells which source field toContact() converts.
    private int sourceKind;
    private Contact contact;
    private VCardData vCardSource;
    private Iterable<ContactField> items;
    private MapiContact mapiContact;
    private ContactItemType itemType;
    private XmlDocument attachmentSource;
    private FolderUriSet context;
    private static final NameIndexMap categoryLookup;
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
        vCardSource = VCardReader.load(stream);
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
        if (!StringUtil.matches(MapiContact.ITEM_CLASS, source.getItemClass(), CultureSettings.getDefault())) {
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
                return fromContactFields(items);
            case 3:
                return fromMapiContact(mapiContact);
            case 4:
                return fromVCard(vCardSource);
            case 5:
                return fromXmlDocument(attachmentSource);
            case 6:
                return fromFolderUriSet(context);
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
			if (StringUtil.startsWith(address.getValue(), bcx.a(new byte[]{}), (short) 3))
			{
				address.setValue(StringUtil.substring(address.getValue(), 0, 5));
			}
			if (StringUtil.startsWith(address.getValue(), bcx.a(new byte[]{}), (short) 3) || StringUtil.startsWith(address.getValue(), bcx.a(new byte[]{}), (short) 3))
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
		result.getEvents().assignBirthday(DateTimeConverter.toDateTime(source.getBirthday()));
	}

	if (source.getWeddingAnniversary() != null)
	{
		result.getEvents().assignWeddingAnniversary(DateTimeConverter.toDateTime(source.getWeddingAnniversary()));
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

}
