package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/// <summary>
/// Contains information of a person or company, similar to items you find in a rolodex or business card case.
/// </summary>
public final class MapiContact extends MapiMessageItemBase
{
	/// <summary>
	/// Contact item message class.
	/// </summary>
	final static String contactMessageClass = StringDecoder.decode(new byte[] {});

	/// <summary>
	/// File as field.
	/// </summary>
	private String fileAs;

	/// <summary>
	/// Uid property value.
	/// </summary>
	private String uid;

	private String ewsId;

	private String googleId;

	private String categories;

	private MapiContactNamePropertySet nameInfo;

	private MapiContactTelephonePropertySet telephones;

	private MapiContactProfessionalPropertySet professionalInfo;

	private MapiContactElectronicAddressPropertySet electronicAddresses;

	private MapiContactPhysicalAddressPropertySet physicalAddresses;

	private MapiContactEventPropertySet events;

	private MapiContactPersonalInfoPropertySet personalInfo;

	private MapiContactPhoto photo;

	private MapiContactOtherPropertySet otherFields;

	/// <summary>
	/// Creates an empty instance.
	/// </summary>
	public MapiContact()
	{
		this.setOtherFields(new MapiContactOtherPropertySet());
		this.setNameInfo(new MapiContactNamePropertySet());
		this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
		this.setPersonalInfo(new MapiContactPersonalInfoPropertySet());
		this.setProfessionalInfo(new MapiContactProfessionalPropertySet());
		this.setEvents(new MapiContactEventPropertySet());
		this.setTelephones(new MapiContactTelephonePropertySet());
		this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());

		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		this.setsIMapiMessageItemMembers(contactMessageClass, StringFormatter.EMPTY, StringFormatter.EMPTY);
		this.setMessageFlags(8L);
	}

	/// <summary>
	/// Creates an instance with a display name and an e-mail address.
	/// </summary>
	/// <param name="displayName">The display name of the contact.</param>
	/// <param name="electonicAddress">An Internet Message Format address.</param>
	public MapiContact(String displayName, String electonicAddress)
	{
		this();

		this.setSubject(displayName);
		nameInfo.setDisplayName(displayName);

		electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));

		String emailLabel = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { displayName, electonicAddress});
		electronicAddresses.getEmail1().setDisplayName(emailLabel);
	}

	/// <summary>
	/// Creates an instance with a display name, an e-mail address and a company name.
	/// </summary>
	/// <param name="displayName">The display name of the contact.</param>
	/// <param name="electonicAddress">An Internet Message Format address.</param>
	/// <param name="companyName">Name of the company that this contact is associated with.</param>
	public MapiContact(String displayName, String electonicAddress, String companyName)
	{
		this(displayName, electonicAddress);

		professionalInfo.setCompanyName(companyName);
	}

	/// <summary>
	/// Creates an instance with a display name, an e-mail address, a company name and a primary telephone number.
	/// </summary>
	/// <param name="displayName">The display name of the contact.</param>
	/// <param name="electonicAddress">An Internet Message Format address.</param>
	/// <param name="companyName">Name of the company that this contact is associated with.</param>
	/// <param name="primaryTelephoneNumber">Primary telephone number.</param>
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
	{
		this(displayName, electonicAddress, companyName);

		telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	/// <summary>
	/// Creates a contact from a MAPI message of the contact message class.
	/// </summary>
	/// <param name="msg"></param>
	MapiContact(MapiMessage msg)
	{
		super(msg.getProperties());

		if (StringFormatter.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[] {})))
		{
			setNamedPropertyMapping(msg.getNamedPropertyMapping());

			this.otherFields = new MapiContactOtherPropertySet(msg);

			this.nameInfo = new MapiContactNamePropertySet(msg);
			this.personalInfo = new MapiContactPersonalInfoPropertySet(msg);
			this.professionalInfo = new MapiContactProfessionalPropertySet(msg);
			this.telephones = new MapiContactTelephonePropertySet(msg);
			this.electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
			this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
			this.events = new MapiContactEventPropertySet(msg);

			this.photo = MapiContactPhoto.fromMessage(msg);

			if (msg.getProperties().containsKey(1728512030L))
			{
				this.setUidValue(msg.getProperties().get_Item(1728512030L).getString());
			}

			// Copy the attachments that carry data.

			for (MapiAttachment a : msg.getAttachments())
			{
				if (a.getBinaryData() != null && a.getBinaryData().length > 0)
				{
					this.attachments.add(a.getLongFileName(), a.getBinaryData());
				}
			}
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	/// <summary>
	/// Creates a contact from vCard properties.
	/// </summary>
	/// <param name="properties"></param>
	MapiContact(VCardPropertyCollection properties)
	{
		this();

		if (properties != null)
		{
			nameInfo = new MapiContactNamePropertySet(properties);
			personalInfo = new MapiContactPersonalInfoPropertySet(properties);
			professionalInfo = new MapiContactProfessionalPropertySet(properties);
			telephones = new MapiContactTelephonePropertySet(properties);
			electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
			physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
			events = new MapiContactEventPropertySet(properties);
			otherFields = new MapiContactOtherPropertySet(properties);

			// Photo

			if (properties.contains(StringDecoder.decode(new byte[] {})) == true)
			{
				this.photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getByName(StringDecoder.decode(new byte[] {}))));
			}

			// Assistant and assistant telephone number are read from an embedded vCard.

			if (properties.contains(StringDecoder.decode(new byte[] {})) == true && properties.getByName(StringDecoder.decode(new byte[] {})).getValueLocation() == 0)
			{
				String decodedValue = properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
				decodedValue = StringFormatter.replace(decodedValue, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				decodedValue = StringFormatter.replace(decodedValue, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

				MemoryStream stream = new MemoryStream(TextEncoding.getInternalEncoding().getBytes(decodedValue));
				VCardPropertyCollection agentCollection = null;

				try
				{
					agentCollection = VCardReader.read(stream, TextEncoding.getInternalEncoding());
				}
				finally
				{
					if (stream != null)
						stream.dispose();
				}

				if (agentCollection.contains(StringDecoder.decode(new byte[] {})) == true)
				{
					professionalInfo.setAssistant(agentCollection.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
				}

				if (agentCollection.contains(StringDecoder.decode(new byte[] {})) == true)
				{
					telephones.setAssistantTelephoneNumber(agentCollection.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
				}
			}

			setsIMapiMessageItemMembers(contactMessageClass, personalInfo.getNotes(), getNameInfo().getDisplayName());
		}
		else
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
	}

	/// <summary>
	/// Gets the File As field.
	/// </summary>
	String getFileAsField()
	{
		return this.fileAs;
	}

	/// <summary>
	/// Sets the File As field.
	/// </summary>
	void setFileAsField(String value)
	{
		this.fileAs = value;
	}

	/// <summary>
	/// Gets the categories.
	/// </summary>
	String getCategoriesText()
	{
		return this.categories;
	}

	/// <summary>
	/// Sets the categories.
	/// </summary>
	void setCategoriesText(String value)
	{
		this.categories = value;
	}

	/// <summary>
	/// Gets a unique identifier for the contact.
	/// </summary>
	String getUidValue()
	{
		return this.uid;
	}

	/// <summary>
	/// Sets UId (Unique Id).
	/// </summary>
	void setUidValue(String value)
	{
		this.uid = value;
	}

	/// <summary>
	/// Gets the item identifier in Exchange Web Service format.
	/// </summary>
	String getEwsId()
	{
		return this.ewsId;
	}

	void setEwsId(String value)
	{
		this.ewsId = value;
	}

	/// <summary>
	/// Gets the item identifier in Google format.
	/// </summary>
	String getGoogleId()
	{
		return this.googleId;
	}

	void setGoogleId(String value)
	{
		this.googleId = value;
	}

	/// <summary>
	/// Gets or sets the Name.
	/// </summary>
	/// <value>Setting null stores an empty set.</value>
	public MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}

	public void setNameInfo(MapiContactNamePropertySet value)
	{
		nameInfo = value != null ? value : new MapiContactNamePropertySet();
	}

	/// <summary>
	/// Gets or sets the Personal Information.
	/// </summary>
	public MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}

	public void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		personalInfo = value != null ? value : new MapiContactPersonalInfoPropertySet();
	}

	/// <summary>
	/// Gets or sets the Professional Information.
	/// </summary>
	public MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}

	public void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		professionalInfo = value != null ? value : new MapiContactProfessionalPropertySet();
	}

	/// <summary>
	/// Gets or sets the Telephone Information.
	/// </summary>
	public MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}

	public void setTelephones(MapiContactTelephonePropertySet value)
	{
		telephones = value != null ? value : new MapiContactTelephonePropertySet();
	}

	/// <summary>
	/// Gets or sets the Electronic Address Information.
	/// </summary>
	public MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}

	public void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		electronicAddresses = value != null ? value : new MapiContactElectronicAddressPropertySet();
	}

	/// <summary>
	/// Gets or sets the Physical Address Information.
	/// </summary>
	public MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	public void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		physicalAddresses = value != null ? value : new MapiContactPhysicalAddressPropertySet();
	}

	/// <summary>
	/// Gets or sets the events.
	/// </summary>
	public MapiContactEventPropertySet getEvents()
	{
		return events;
	}

	public void setEvents(MapiContactEventPropertySet value)
	{
		events = value != null ? value : new MapiContactEventPropertySet();
	}

	/// <summary>
	/// Gets or sets other fields like custom fields and read-only fields.
	/// </summary>
	public MapiContactOtherPropertySet getOtherFields()
	{
		return otherFields;
	}

	public void setOtherFields(MapiContactOtherPropertySet value)
	{
		otherFields = value != null ? value : new MapiContactOtherPropertySet();
	}

	/// <summary>
	/// Gets or sets the photo.
	/// </summary>
	public MapiContactPhoto getPhoto()
	{
		return photo;
	}

	public void setPhoto(MapiContactPhoto value)
	{
		photo = value;
	}

	/// <summary>
	/// Reads in a vCard and populates a MAPI contact with it.
	/// </summary>
	/// <param name="filePath">Location of the vCard.</param>
	/// <returns>MAPI contact.</returns>
	public static MapiContact fromVCard(String filePath)
	{
		// Filepath must be specified.
		if (StringFormatter.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardReader.read(filePath));
	}

	/// <summary>
	/// Loads a MAPI contact from a given file.
	/// </summary>
	/// <param name="filePath">Location of the vCard.</param>
	/// <param name="options">Specify input vcard encoding encoding.</param>
	/// <returns>MAPI contact.</returns>
	static MapiContact fromVCardPath(String filePath, TextEncoding options)
	{
		// Filepath must be specified.
		if (StringFormatter.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		// Load the prop bag.

		return new MapiContact(VCardReader.read(filePath, options));
	}

	/// <summary>
	/// Loads a MAPI contact from a given file.
	/// </summary>
	/// <param name="filePath">Location of the vCard.</param>
	/// <param name="encoding">Specify input vcard encoding encoding.</param>
	/// <returns>MAPI contact.</returns>
	public static MapiContact fromVCard(String filePath, Charset encoding)
	{
		return MapiContact.fromVCardPath(filePath, TextEncoding.fromCharset(encoding));
	}

	/// <summary>
	/// Reads in a vCard and populates a MAPI contact with it.
	/// </summary>
	/// <param name="stream">Use a file stream or memory stream.</param>
	/// <returns>MAPI contact.</returns>
	static MapiContact fromVCardStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// Load the prop bag.

		return new MapiContact(VCardReader.read(stream));
	}

	public static MapiContact fromVCard(InputStream stream)
	{
		return fromVCardStream(Stream.fromJava(stream));
	}

	/// <summary>
	/// Loads a MAPI contact from a given stream with specified input encoding.
	/// </summary>
	/// <param name="stream">Use a file stream or memory stream.</param>
	/// <param name="options">Specify input vcard encoding.</param>
	/// <returns>MAPI contact.</returns>
	static MapiContact fromVCardStreamWith(Stream stream, TextEncoding options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// Load the prop bag.

		return new MapiContact(VCardReader.read(stream, options));
	}

	/// <summary>
	/// Loads a MAPI contact from a given stream with specified input encoding.
	/// </summary>
	/// <param name="stream">Use a file stream or memory stream.</param>
	/// <param name="encoding">Specify input vcard encoding.</param>
	/// <returns>MAPI contact.</returns>
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
	{
		return MapiContact.fromVCardStreamWith(Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
	}

	/// <summary>
	/// Returns a MAPI message created from the contact's properties.
	/// </summary>
	/// <returns>MapiMessage object with MapiContact properties.</returns>
	public MapiMessage getUnderlyingMessage()
	{
		return MapiMessage.fromProperties(this.getProperties());
	}

	/// <summary>
	/// Saves the instance by using the specified file name.
	/// </summary>
	/// <param name="filePath">The file to save to.</param>
	public void save(String filePath)
	{
		this.save(filePath, VCardSaveOptions.getDefault());
	}

	/// <summary>
	/// Saves the Contact as specified format.
	/// </summary>
	/// <param name="filePath">Location of the vCard.</param>
	/// <param name="saveFormat">Save format (VCard, MSG).</param>
	public void save(String filePath, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				this.save(filePath, VCardSaveOptions.getDefault());
				break;
			case 2:
				initCollections().save(filePath);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	/// <summary>
	/// Saves the instance by using the specified file name and <see cref="ContactSaveOptions">save options</see>.
	/// </summary>
	/// <param name="filePath">The file to save to.</param>
	/// <param name="saveOptions">Specify save options (Vcard saving options etc).</param>
	public void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringFormatter.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Save the contact.

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			this.saveToStreamWithOptions(stream, saveOptions);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/// <summary>
	/// Writes the contact to the stream as a vCard with default options.
	/// </summary>
	/// <param name="stream">The stream to write to.</param>
	void writeVCard(Stream stream)
	{
		saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
	}

	/// <summary>
	/// Saves the instance using the specified <see cref="OutputStream">stream</see>.
	/// </summary>
	/// <param name="stream">The stream to save to.</param>
	public void save(OutputStream stream)
	{
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream targetStream)
			{
				writeVCard(targetStream);
			}
		});
	}

	void saveToStreamByFormat(Stream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
				break;
			case 1:
				saveToStreamWithOptions(stream, WebDavContactSaveOptions.getDefault());
				break;
			case 2:
				initCollections().writeMsgToStream(stream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	/// <summary>
	/// Saves the contact to the stream in the specified format.
	/// </summary>
	/// <param name="stream">The stream to save to.</param>
	/// <param name="saveFormat">Save format (VCard, MSG).</param>
	public void save(OutputStream stream, int saveFormat)
	{

		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream targetStream)
			{
				saveToStreamByFormat(targetStream, saveFormat);
			}
		});
	}

	/// <summary>
	/// Writes the contact to the stream using the specified save options.
	/// </summary>
	/// <param name="stream">The stream to write to.</param>
	/// <param name="saveOptions">Save options.</param>
	void saveToStreamWithOptions(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (stream.canWrite() == false)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				VCardSaveOptions vcardSaveOptions = TypeConverter.as(saveOptions, VCardSaveOptions.class);

				if (vcardSaveOptions == null)
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				}

				if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardVersion.class), vcardSaveOptions.getVersion()))
				{
					throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
				}

				VCardReader.write(stream, buildPropertyStore(), vcardSaveOptions);
				break;
			case 1:
				byte[] buff = TypeConverter.as(new ContactConverter(this).toMemoryStream(), MemoryStream.class).toArray();
				stream.write(buff, 0, buff.length);
				break;
			case 2:
				initCollections().writeMsgToStream(stream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	/// <summary>
	/// Saves the instance using the specified <see cref="OutputStream">stream</see>.
	/// </summary>
	/// <param name="stream">The stream to save to.</param>
	/// <param name="saveOptions">Save options.</param>
	public void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		StreamCallbackHelper.run(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream targetStream)
			{
				saveToStreamWithOptions(targetStream, saveOptions);
			}
		});
	}

	/// <summary>
	/// For content type 1, matching content is rewritten by a regular expression before it is set.
	/// </summary>
	/// <param name="bodyContent"></param>
	/// <param name="bodyContentType"></param>
	@Override
	public void setBodyContent(String bodyContent, int bodyContentType)
	{
		if (bodyContentType == 1 && StringFormatter.contains(bodyContent, StringDecoder.decode(new byte[] {})))
		{
			bodyContent = new StringSplitter(StringDecoder.decode(new byte[] {})).replace(bodyContent, StringFormatter.EMPTY);
		}

		super.setBodyContent(bodyContent, bodyContentType);
	}

	MapiMessage initCollections()
	{
		MapiMessage msg = MapiMessage.createFromCollection(getProperties(), false);
		msg.setNamedPropertyMapping(this.namedPropertyMappingStorage);

		if (!StringFormatter.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType())
			{
				case 0:
					msg.setBodyContent(getPersonalInfo().getNotes(), 0);
					break;
				case 1:
					String bodyContent = getPersonalInfo().getNotes();
					if (StringFormatter.contains(bodyContent, StringDecoder.decode(new byte[] {})))
					{
						bodyContent = new StringSplitter(StringDecoder.decode(new byte[] {})).replace(getPersonalInfo().getNotes(), StringFormatter.EMPTY);
					}
					msg.setBodyContent(bodyContent, 1);
					break;
				case 2:
					msg.setBodyContent(getPersonalInfo().getNotes(), 2);
					break;
			}
		}

		String subject = getSubject();

		if (subject == null)
		{
			subject = nameInfo.getDisplayName();
		}

		if (subject == null)
		{
			subject = StringFormatter.EMPTY;
		}

		msg.setSubject(subject);

		msg.setMileage(getMileage());
		msg.setBilling(getBilling());

		msg.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + (msg.isStoreUnicodeOk() ? 1 : 0), msg.getStringEncoding().getBytes(getMessageClass())));

		// Save to message
		getOtherFields().saveToMessage(msg);
		getNameInfo().saveToMessage(msg);
		personalInfo.saveToMessage(msg);
		getProfessionalInfo().saveToMessage(msg);
		telephones.saveToMessage(msg);
		electronicAddresses.applyToMessage(msg);
		physicalAddresses.writeToMessage(msg);
		events.applyToMessage(msg);

		if (photo != null)
		{
			photo.saveToMessage(msg);
		}

		for (MapiAttachment a : attachments)
		{
			if (a.getBinaryData() != null && a.getBinaryData().length > 0)
			{
				if (!matchesPhoto(a))
				{
					msg.getAttachments().add(a.getLongFileName(), a.getBinaryData());
				}
			}
		}

		return msg;
	}

	private boolean matchesPhoto(MapiAttachment a)
	{
		return photo != null && Arrays.equals(photo.getData(), a.getBinaryData());
	}

	private VCardPropertyCollection buildPropertyStore()
	{
		VCardPropertyCollection headers = new VCardPropertyCollection();

		if (nameInfo != null)
		{
			nameInfo.saveToNamedProperties(headers);
		}

		if (personalInfo != null)
		{
			personalInfo.writeVCardItems(headers);
		}

		if (this.professionalInfo != null)
		{
			this.professionalInfo.addToPropertyList(headers);
		}

		if (telephones != null)
		{
			telephones.fillContactPropertyList(headers);
		}

		if (electronicAddresses != null)
		{
			electronicAddresses.toProperties(headers);
		}

		if (physicalAddresses != null)
		{
			physicalAddresses.writeItems(headers);
		}

		if (events != null)
		{
			events.toProperties(headers);
		}

		if (otherFields != null)
		{
			otherFields.saveToNamedProperties(headers);
		}

		if (photo != null)
		{
			photo.writeVCardItem(headers);
		}

		if (!StringFormatter.isNullOrEmpty(this.getBody()))
		{
			VCardProperty notes = new VCardProperty();
			notes.setName(StringDecoder.decode(new byte[] {}));
			notes.setEncodingType(0);

			byte[] notesval = EncodingUtils.getEncodingByCodePage(getCodePage()).getBytes(StringFormatter.trim(this.getBody(), new char[] {}));

			ByteEncoder tvalue = new ByteEncoder();
			tvalue.write(notesval, 0, notesval.length);
			notes.setDecodedValue(TextEncoding.getInternalEncoding().getString(tvalue.getOutput().getBuffer(), 0, tvalue.getOutput().size()));

			headers.setByName(StringDecoder.decode(new byte[] {}), notes);
		}

		if (!StringFormatter.isNullOrEmpty(this.getSubject()))
		{
			VCardProperty subject = new VCardProperty();
			subject.setName(StringDecoder.decode(new byte[] {}));
			subject.setDecodedValue(this.getSubject());

			headers.setByName(StringDecoder.decode(new byte[] {}), subject);
		}

		// Entries of this multi-value binary property may hold a type 3 record whose payload is written out.

		if (getProperties() != null && getProperties().containsKey(980422914L))
		{
			MapiProperty prop = getProperties().get_Item(980422914L);

			if (prop.getMVEntries().size() > 0)
			{
				for (byte[] entryData : (Iterable<byte[]>) prop.getMVEntries())
				{
					byte[] decodedData = null;

					for (int i = 0, end = entryData.length - 4; i < end; )
					{
						// Each record starts with a 16-bit type and a 16-bit length.

						int type = BitConverter.toUInt16(entryData, i);
						int len = BitConverter.toUInt16(entryData, i + 2);

						if ((len & 0xFFFF) < 4 || (len & 0xFFFF) > entryData.length - i)
						{
							break;
						}

						if ((type & 0xFFFF) == 0x03)
						{
							// Copy the payload without the type and length fields.

							decodedData = new byte[(len & 0xFFFF) - 4];
							com.aspose.email.internal.lang.ArrayUtils.copy(Array.boxing(entryData), i + 4, Array.boxing(decodedData), 0, (len & 0xFFFF) - 4);

							break;
						}

						i += (len & 0xFFFF);

					}

					if (decodedData != null)
					{
						VCardProperty mapiUid = new VCardProperty();
						mapiUid.setName(StringDecoder.decode(new byte[] {}));
						mapiUid.setParameters(new String[] { StringDecoder.decode(new byte[] {}) });
						mapiUid.setEncodingType(1);
						mapiUid.setEncoding(TextEncoding.getInternalEncoding());
						mapiUid.setValue(StringFormatter.concat(new String[] { StringDecoder.decode(new byte[] {}), IntParser.bytesToString(decodedData, 1), StringDecoder.decode(new byte[] {}) }));
						headers.setByName(StringDecoder.decode(new byte[] {}), mapiUid);
						break;
					}
				}
			}
		}

		return headers;
	}
}
