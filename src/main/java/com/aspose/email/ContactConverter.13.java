package com.aspose.email;

import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.ConvertHelper;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.encoding.TextEncoding;
import com.aspose.email.internal.text.TextReplacer;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.Hashtable;

class ContactConverter extends CalendarConverterBase{

	private static final Hashtable cache = new Hashtable();

	private Contact contact;
	private FolderUriSet context;

	// Builds the vCard property collection for a MAPI contact.
	private HeaderCollection toVCard(MapiContact contact){
		HeaderCollection headers = new HeaderCollection();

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

			contact.getEvents().exportTo(headers);

			if (contact.getEvents().getPrimaryEventDate().getTicks() > 0){

				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getEvents().getPrimaryEventDate().toString(StringDecoder.decode(new byte[]{})));
				headers.addItem(prop);
			}

			if (contact.getEvents().getSecondaryEventDate().getTicks() > 0){
				VCardProperty prop = new VCardProperty();
				prop.setName(StringDecoder.decode(new byte[]{}));
				prop.setDecodedValue(contact.getEvents().getSecondaryEventDate().toString(StringDecoder.decode(new byte[]{})));
				headers.addItem(prop);
			}
		}

		if (contact.getPhoto() != null){

			contact.getPhoto().exportTo(headers);

			VCardPhoto photo = new VCardPhoto();
			photo.setPhotoType(mapPhotoImageFormat(contact.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			photo.setData(Operators.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			headers.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
		}

		if (!(StringExtensions.isNullOrEmpty(contact.getBody()))){
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setEncodingType(0);

			byte[] value = EncodingLookup.getEncodingByCodePage(contact.getCodePage()).getBytes(StringExtensions.trim(contact.getBody(), new char[]{}));

			Base64Encoder encoder = new Base64Encoder();
			encoder.write(value, 0, value.length);
			prop.setDecodedValue(TextEncoding.getStandard().getString(encoder.getResult().getBuffer(), 0, encoder.getResult().getLength()));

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

}
