package com.aspose.email;
import com.aspose.email.internal.lang.ValueProvider;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.text.StringSplitter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ContactConverter extends CalendarConverterBase
{
	private Contact contact;
	private FolderUriSet context;
	// Maps a category value to the case index used by the switches below
	private static final NameIndexMap categoryLookup;
	
	private HeaderCollection buildVCard(Contact contact)
	{
		HeaderCollection headers = new HeaderCollection();

		VCardProperty property=new VCardProperty();
		String[] data =
		{
			contact.getSurname(),
			contact.getGivenName(),
			contact.getMiddleName(),
			contact.getPrefix(),
			contact.getSuffix(),
		};
		
		
		property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
				
	    }));
		property.setDecodedValue(VCardProperty.join(data));
		headers.setByName(property.getName(), property);

		if (!StringFormatter.isEmpty(contact.getDisplayName()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getDisplayName());
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getNickname()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getNickname());
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getNotes()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(StringFormatter.replaceText(contact.getNotes(), ValueProvider.defaultValue(), ByteStringConverter.decodeString(new byte[] {
			    })));
	        headers.setByName(property.getName(), property);
		}

		String text = StringSplitter.splitAndTrim(StringFormatter.format(ByteStringConverter.decodeString(new byte[] {
			
	    }), new Object[] {contact.getCompanyName(), contact.getDepartmentName()}), ByteStringConverter.decodeString(new byte[] {
			
	    }), StringFormatter.EmptyValue );
		if (!StringFormatter.isEmpty(text))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(text);
			headers.setByName(property.getName(), property);
		}

		if (!StringFormatter.isEmpty(contact.getJobTitle()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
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
		    headers.addItem(photo.toProperty(ByteStringConverter.decodeString(new byte[] {
				
		    })));
		}

		if (!StringFormatter.isEmpty(contact.getHobbies()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getHobbies());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getLanguage()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getLanguage());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getProfession()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getProfession());
			headers.addItem(property);
		}

		if (!StringFormatter.isEmpty(contact.getFileAs()))
		{
			property=new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
					}));
			property.setDecodedValue(contact.getFileAs());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getEmailAddresses().size(); j++)
		{
			EmailAddress emailAddress = contact.getEmailAddresses().get_Item(j);
			List<String> emailParams = new List<String>();
			
			switch (categoryLookup.lookup(emailAddress.getCategory().getValue()))
			{
				case 242:
					emailParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
					break;
				case 243:
					emailParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 245:
					emailParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 246:
					emailParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 247:
					emailParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
			}

			if (emailAddress.getPrefered())
			{
				emailParams.addItem(StringFormatter.concat(new String[] {ByteStringConverter.decodeString(new byte[] {}), IntConverter.toText(j + 1)}));
			}

			property = new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {
	
			}));
			property.setParameters(emailParams.<String> toArray(new String[0]));
			property.setDecodedValue(emailAddress.getAddress());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getPhoneNumbers().size(); j++)
		{
			PhoneNumber phone_0 = contact.getPhoneNumbers().get_Item(j);
			List<String> phoneParams = new List<String>();
			
			String phoneneType = ByteStringConverter.decodeString(new byte[] {});
			
			switch (categoryLookup.lookup(phone_0.getCategory().getValue()))
			{
				case 240:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
					break;
				case 242:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
			    case 243:
			    	phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 248:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 249:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 250:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 252:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 253:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 254:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 255:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 256:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 257:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 258:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 259:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
				case 260:
					phoneneType = ByteStringConverter.decodeString(new byte[] {});
					phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
			}

			if (phone_0.getPrefered())
			{
				phoneParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			}

			property = new VCardProperty();
			property.setValueBytes(phoneneType);
			property.setParameters(phoneParams.<String> toArray(new String[0]));
			property.setDecodedValue(phone_0.getNumber());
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

			switch (categoryLookup.lookup(address.getCategory().getValue()))
			{
			case 242:
				addressParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
		        break;
		    case 243:
				addressParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
		        break;
		    default:
		        addressParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
				break;
			}

			if (address.getPrefered())
			{
				addressParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			}

			property = new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {}));
			property.setDecodedValue(addressValue);
			property.setParameters(addressParams.<String> toArray(new String[0]));
			headers.addItem(property);

			VCardProperty labelprop = VCardProperty.copy(property);
			labelprop.setValueBytes(ByteStringConverter.decodeString(new byte[] {}));
			headers.addItem(labelprop);
		}

		for (int j = 0; j < contact.getUrls().size(); j++)
		{
			Url uri = contact.getUrls().get_Item(j);
			List<String> uriParams = new List<String>();
			switch (categoryLookup.lookup(uri.getCategory().getValue()))
			{
				case 242:
					uriParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
			    case 243:
					uriParams.addItem(ByteStringConverter.decodeString(new byte[] {}));
			        break;
			}

			property = new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {}));
			property.setParameters(uriParams.<String>toArray(new String[0]));
			property.setDecodedValue(uri.getHref());
			headers.addItem(property);
		}

		for (int j = 0; j < contact.getAssociatedPersons().size(); j++)
		{
			String propertyKey = null;
			
			AssociatedPerson associatedPerson = contact.getAssociatedPersons().get_Item(j);
			
			switch (categoryLookup.lookup(associatedPerson.getCategory().getValue()))
			{
				case 238:
					propertyKey = ByteStringConverter.decodeString(new byte[] {});
			        break;
			    case 239:
					propertyKey = ByteStringConverter.decodeString(new byte[] {});
			        break;
			    case 240:
					propertyKey = ByteStringConverter.decodeString(new byte[] {});
			        break;

			    case 241:
					propertyKey = ByteStringConverter.decodeString(new byte[] {});
			        break;
			}

			if (!StringFormatter.isEmpty(propertyKey))
			{
				property = new VCardProperty();
				property.setValueBytes(propertyKey);
				property.setDecodedValue(associatedPerson.getName());
				headers.addItem(property);
			}
		}

		for (int j = 0; j < contact.getEvents().size(); j++)
		{
			String propertyKey_0 = null;
			
			CustomerEvent event = contact.getEvents().get_Item(j);
			switch (categoryLookup.lookup(event.getCategory().getValue()))
			{
				case 237:
					propertyKey_0 = ByteStringConverter.decodeString(new byte[] {});
					break;
				case 236:
					propertyKey_0 = ByteStringConverter.decodeString(new byte[] {});
					break;
			}

			if (!StringFormatter.isEmpty(propertyKey_0))
			{
				property = new VCardProperty();
				property.setValueBytes(propertyKey_0);
				property.setDecodedValue(event.getDate().toString(ByteStringConverter.decodeString(new byte[] {})));
				headers.addItem(property);
			}
		}

		for (int j = 0; j < contact.getInstantMessengers().size(); j++)
		{
			InstantMessengerAddress instantMessengerAddress = contact.getInstantMessengers().get_Item(j);
			
			property = new VCardProperty();
			property.setValueBytes(ByteStringConverter.decodeString(new byte[] {}));
			property.setDecodedValue(instantMessengerAddress.getAddress());
			List<String> paramaters = new List<String>();
			
			switch (categoryLookup.lookup(instantMessengerAddress.getCategory().getValue()))
			{
				case 277:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));

					break;
				case 278:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 279:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 280:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 281:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 282:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 283:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 284:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 285:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 286:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			    case 263:
					paramaters.addItem(ByteStringConverter.decodeString(new byte[] {}));
				    break;
			}

			property.setParameters(paramaters.<String> toArray(new String[0]));
			headers.addItem(property);
		}

		return headers;
	}
}
