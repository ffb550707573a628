package com.aspose.email;

import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Represents a contact.
 *
 *
 */
public class Contact implements IPreferredTextEncodingProvider {
    /**
     * Unique object identifier.
     */
    private ObjectIdentifier id;

    /**
     * Contact's gender.
     */
    private int gender;

    /**
     * Contact's location.
     */
    private String location;

    /**
     * Contact's office location.
     */
    private String officeLocation;

    /**
     * Contact's free/busy location.
     */
    private String freeBusyLocation;

    /**
     * Contact's computer network name.
     */
    private String computerNetworkName;

    private String displayName;

    private String prefix;

    private String givenName;

    private String middleName;

    private String surname;

    private String suffix;

    private String notes;

    private int notesFormat;

    private String nickname;

    private String companyName;

    private String departmentName;

    private String profession;

    private String jobTitle;

    @Deprecated
    private int displayNameOrdering;

    private String initials;

    private String fileAs;

    private long fileAsMapping;

    private String account;

    private String organizationalIdNumber;

    private String customerId;

    private String governmentIdNumber;

    private String hobbies;

    private String language;

    private com.aspose.email.internal.text.TextEncoding encodingSetting;

    private Dictionary<PropertyDescriptor, Object> propertyMap;

    private EmailAddressList emailAddresses;

    private PostalAddressList physicalAddresses;

    private PhoneNumberList phoneNumbers;

    private UrlList urls;

    private AssociatedPersonsList associatedPersons;

    private CustomerEventList events;

    private InstantMessengerList instantMessengers;

    private AttachmentCollection attachments;

    /**
     * The photo of contact.
     */
    private ContactPhoto photo;

    /**
     * Gets unique object identifier.
     * 
     * @return Unique object identifier.
     */
    public ObjectIdentifier getId() {
        return id;
    }

    /**
     * Gets contact's gender.
     * 
     * @return Contact's gender.
     */
    public int getGender() {
        return gender;
    }

    /**
     * Sets contact's gender.
     * 
     * @param value
     *            Contact's gender.
     */
    public void setGender(int value) {
        gender = value;
    }

    /**
     * Gets contact's location.
     * 
     * @return Contact's location.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets contact's location.
     * 
     * @param value
     *            Contact's location.
     */
    public void setLocation(String value) {
        location = value;
    }

    /**
     * Gets contact's office location.
     * 
     * @return Contact's office location.
     */
    public String getOfficeLocation() {
        return officeLocation;
    }

    /**
     * Sets contact's office location.
     * 
     * @param value
     *            Contact's office location.
     */
    public void setOfficeLocation(String value) {
        officeLocation = value;
    }

    /**
     * Gets contact's free/busy location.
     * 
     * @return Contact's free/busy location.
     */
    public String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    /**
     * Sets contact's free/busy location.
     * 
     * @param value
     *            Contact's free/busy location.
     */
    public void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    /**
     * Gets contact's computer network name.
     * 
     * @return Contact's computer network name.
     */
    public String getComputerNetworkName() {
        return computerNetworkName;
    }

    /**
     * Sets contact's computer network name.
     * 
     * @param value
     *            Contact's computer network name.
     */
    public void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    com.aspose.email.internal.text.TextEncoding getEncodingSetting() {
        com.aspose.email.internal.text.TextEncoding t = this.encodingSetting;
        if (t == null) {
            t = com.aspose.email.internal.text.TextEncoding.getDefault();
        }
        return t;
    }

    /**
     * Gets the preferred text encoding of this {@link Contact}.
     * 
     * @return The preferred text encoding of this {@link Contact}.
     */
    public Charset getPreferredTextEncoding() {
        return com.aspose.email.internal.text.TextEncoding.toCharset(getEncodingSetting());
    }

    void setEncodingSetting(com.aspose.email.internal.text.TextEncoding t) {
        this.encodingSetting = t;
    }

    /**
     * Sets the preferred text encoding of this {@link Contact}.
     * 
     * @param value
     *            The preferred text encoding of this {@link Contact}.
     */
    public void setPreferredTextEncoding(Charset value) {
        setEncodingSetting(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    /**
     * Gets the initials.
     * 
     * @return The initials.
     */
    public String getInitials() {
        return initials;
    }

    /**
     * Sets the initials.
     * 
     * @param value
     *            The initials.
     */
    public void setInitials(String value) {
        initials = value;
    }

    /**
     * <p>
     * This property has been deprecated.
     * </p>
     * <p>
     * Gets the display name ordering.
     * </p>
     * 
     * @return The display name ordering.
     */
    @Deprecated
    public int getDisplayNameOrdering() {
        return displayNameOrdering;
    }

    /**
     * <p>
     * This property has been deprecated.
     * </p>
     * <p>
     * Sets the display name ordering.
     * </p>
     * 
     * @param value
     *            The display name ordering.
     */
    @Deprecated
    public void setDisplayNameOrdering(int value) {
        displayNameOrdering = value;
    }

    /**
     * Gets the display name.
     * 
     * @return The display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name.
     * 
     * @param value
     *            The display name.
     */
    public void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the prefix.
     * 
     * @return The prefix.
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the prefix.
     * 
     * @param value
     *            The prefix.
     */
    public void setPrefix(String value) {
        prefix = value;
    }

    /**
     * Gets the given name.
     * 
     * @return The given name.
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * Sets the given name.
     * 
     * @param value
     *            The given name.
     */
    public void setGivenName(String value) {
        givenName = value;
    }

    /**
     * Gets the middle name.
     * 
     * @return The middle name.
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Sets the middle name.
     * 
     * @param value
     *            middle name.
     */
    public void setMiddleName(String value) {
        middleName = value;
    }

    /**
     * Gets the surname.
     * 
     * @return The surname.
     */
    public String getSurname() {
        return surname;
    }

    /**
     * Sets the surname.
     * 
     * @param value
     *            The surname.
     */
    public void setSurname(String value) {
        surname = value;
    }

    /**
     * Gets the suffix.
     * 
     * @return The suffix.
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets the suffix.
     * 
     * @param value
     *            The suffix.
     */
    public void setSuffix(String value) {
        suffix = value;
    }

    /**
     * Gets the text of note.
     * 
     * @return The text of note.
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets the text of note.
     * 
     * @param value
     *            The text of note.
     */
    public void setNotes(String value) {
        notes = value;
    }

    /**
     * Gets a value indicating the format of note.
     * 
     * @return A value indicating the format of note.
     */
    public int getNotesFormat() {
        return notesFormat;
    }

    /**
     * Sets a value indicating the format of note.
     * 
     * @param value
     *            A value indicating the format of note.
     */
    public void setNotesFormat(int value) {
        notesFormat = value;
    }

    /**
     * Gets the contact's nickname.
     * 
     * @return The contact's nickname.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Sets the contact's nickname.
     * 
     * @param value
     *            The contact's nickname.
     */
    public void setNickname(String value) {
        nickname = value;
    }

    /**
     * Gets the photo of this contact.
     * 
     * @return The photo of this contact.
     */
    public ContactPhoto getPhoto() {
        return photo;
    }

    /**
     * Sets the photo of this contact.
     * 
     * @param value
     *            The photo of this contact.
     */
    public void setPhoto(ContactPhoto value) {
        photo = value;
    }

    /**
     * Gets contact's company name.
     * 
     * @return Contact's company name.
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Sets contact's company name.
     * 
     * @param value
     *            Contact's company name.
     */
    public void setCompanyName(String value) {
        companyName = value;
    }

    /**
     * Gets the profession.
     * 
     * @return The profession.
     */
    public String getProfession() {
        return profession;
    }

    /**
     * Sets the profession.
     * 
     * @param value
     *            The profession.
     */
    public void setProfession(String value) {
        profession = value;
    }

    /**
     * Gets the job title.
     * 
     * @return The job title.
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * Sets the job title.
     * 
     * @param value
     *            The job title.
     */
    public void setJobTitle(String value) {
        jobTitle = value;
    }

    /**
     * Gets the department.
     * 
     * @return The department.
     */
    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * Sets the department.
     * 
     * @param value
     *            The department.
     */
    public void setDepartmentName(String value) {
        departmentName = value;
    }

    /**
     * Gets the file-as.
     * 
     * @return The file-as.
     */
    public String getFileAs() {
        return fileAs;
    }

    /**
     * Sets the file-as.
     * 
     * @param value
     *            The file-as.
     */
    public void setFileAs(String value) {
        fileAs = value;
    }

    /**
     * Gets the file as mapping.
     * 
     * @return The file as mapping.
     */
    public long getFileAsMapping() {
        return fileAsMapping;
    }

    /**
     * Sets the file as mapping.
     * 
     * @param value
     *            The file as mapping.
     */
    public void setFileAsMapping(long value) {
        fileAsMapping = value;
    }

    /**
     * Gets the account.
     * 
     * @return The account.
     */
    public String getAccount() {
        return account;
    }

    /**
     * Sets the account.
     * 
     * @param value
     *            The account.
     */
    public void setAccount(String value) {
        account = value;
    }

    /**
     * Gets contact's organizational id number.
     * 
     * @return Contact's organizational id number.
     */
    public String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    /**
     * Sets contact's organizational id number.
     * 
     * @param value
     *            Contact's organizational id number.
     */
    public void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /**
     * Gets the customer identifier.
     * 
     * @return The customer identifier.
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Sets the customer identifier.
     * 
     * @param value
     *            The customer identifier.
     */
    public void setCustomerId(String value) {
        customerId = value;
    }

    /**
     * Gets contact's government id number.
     * 
     * @return Contact's government id number.
     */
    public String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    /**
     * Sets contact's government id number.
     * 
     * @param value
     *            Contact's government id number.
     */
    public void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    /**
     * Gets the hobbies.
     * 
     * @return The hobbies.
     */
    public String getHobbies() {
        return hobbies;
    }

    /**
     * Sets the hobbies.
     * 
     * @param value
     *            The hobbies.
     */
    public void setHobbies(String value) {
        hobbies = value;
    }

    /**
     * Gets the contact's languages.
     * 
     * @return The contact's languages.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the contact's languages.
     * 
     * @param value
     *            The contact's languages.
     */
    public void setLanguage(String value) {
        language = value;
    }

    /**
     * Gets the collection of e-mail address of this contact.
     * 
     * @return The collection of e-mail address of this contact.
     */
    public EmailAddressList getEmailAddresses() {
        return emailAddresses;
    }

    /**
     * Gets the collection of postal address of this contact.
     * 
     * @return The collection of postal address of this contact.
     */
    public PostalAddressList getPhysicalAddresses() {
        return physicalAddresses;
    }

    /**
     * Gets the collection of telephone numbers for this contact.
     * 
     * @return The collection of telephone numbers for this contact.
     */
    public PhoneNumberList getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Gets the collection of web URLs.
     * 
     * @return The collection of web URLs.
     */
    public UrlList getUrls() {
        return urls;
    }

    /**
     * Gets the collection of events of this contact.
     * 
     * @return The collection of events of this contact.
     */
    public CustomerEventList getEvents() {
        return events;
    }

    /**
     * Gets the collection of instant messages information.
     * 
     * @return The collection of instant messages information.
     */
    public InstantMessengerList getInstantMessengers() {
        return instantMessengers;
    }

    /**
     * Gets the collection of associated persons. A person associated with the contact.
     * 
     * @return The collection of associated persons.
     */
    public AssociatedPersonsList getAssociatedPersons() {
        return associatedPersons;
    }

    /**
     * Gets the collection of attachments.
     * 
     * @return The collection of attachments.
     */
    public AttachmentCollection getAttachments() {
        return attachments;
    }

    Dictionary<PropertyDescriptor, Object> getPropertyMap() {
        return propertyMap;
    }

    /**
     * Converts {@link Contact} to {@link MapiContact}
     * 
     * @param contact
     *            The {@link Contact} instance.
     * @return The {@link MapiContact} instance.
     */
    public static MapiContact to_MapiContact(Contact contact) {
        if (contact == null) {
            return null;
        } else {
            return new ContactConverter(contact).toMapiContact();
        }
    }

    /**
     * Converts {@link MapiContact} to {@link Contact}
     * 
     * @param contact
     *            The {@link MapiContact} instance.
     * @return The {@link Contact} instance.
     */
    public static Contact to_Contact(MapiContact contact) {
        if (contact == null) {
            return null;
        } else {
            return new ContactConverter(contact).toContact();
        }
    }

    void writeDefault(Stream stream) {
        writeContact(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact to the specified stream in the VCF format.
     * 
     * @param stream
     *            The stream to which you want to save.
     */
    public void save(OutputStream stream) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                Contact.this.writeDefault(s);

            }
        });
    }

    /**
     * Saves the contact to the specified file in the VCF format.
     * 
     * @param filePath
     *            The path to save contact to.
     */
    public void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact to the specified file with the specified options.
     * 
     * @param filePath
     *            The file path
     * @param saveOptions
     *            The save options
     */
    public void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringFormatter.isNullOrEmpty(filePath))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        if (saveOptions == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeContact(stream, saveOptions);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Saves the contact to the specified file in the specific format.
     * 
     * @param filePath
     *            The path to save contact to.
     * @param saveFormat
     *            The format for storing contact in.
     */
    public void save(String filePath, int saveFormat) {
        ContactSaveOptions saveOptions = null;

        switch (saveFormat) {
        case 0:
            saveOptions = VCardSaveOptions.getDefault();
            break;
        case 1:
            saveOptions = WebDavContactSaveOptions.getDefault();
            break;
        case 2:
            saveOptions = MapiContactSaveOptions.getDefault();
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        save(filePath, saveOptions);
    }

    void writeFormat(Stream stream, int saveFormat) {
        ContactSaveOptions saveOptions = null;

        switch (saveFormat) {
        case 0:
            saveOptions = VCardSaveOptions.getDefault();
            break;
        case 1:
            saveOptions = WebDavContactSaveOptions.getDefault();
            break;
        case 2:
            saveOptions = MapiContactSaveOptions.getDefault();
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        writeContact(stream, saveOptions);
    }

    /**
     * Saves the contact to the specified stream in the specific format.
     * 
     * @param stream
     *            The stream to which you want to save.
     * @param saveFormat
     *            The format for storing contact in.
     */
    public void save(OutputStream stream, final int saveFormat) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                Contact.this.writeFormat(s, saveFormat);

            }
        });
    }

    void writeContact(Stream stream, ContactSaveOptions saveOptions) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (saveOptions == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!stream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        switch (saveOptions.getSaveFormat()) {
        case 0:
            VCardSaveOptions vCardSaveOptions = TypeConverter.as(saveOptions, VCardSaveOptions.class);
            if (vCardSaveOptions == null)
                throw new ArgumentException(StringDecoder.decode(new byte[] {}));

            if (!com.aspose.email.system.Enum.isDefined(VCardVersion.class,
                    vCardSaveOptions.getVersion()))
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

            VCardReader.write(stream, new ContactConverter(this).toVCard(), vCardSaveOptions);
            break;
        case 1:
            MemoryStream memStream = (MemoryStream) new ContactConverter(this).toMemoryStream();
            byte[] buf = memStream.toArray();
            stream.write(buf, 0, buf.length);
            break;
        case 2:
            new ContactConverter(this).toMapiContact().initCollections().writeMsgToStream(stream);
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Saves the contact to the specified stream in the specific format.
     * 
     * @param stream
     *            The stream to which you want to save.
     * @param saveOptions
     *            Options for saving contact.
     */
    public void save(OutputStream stream, final ContactSaveOptions saveOptions) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                Contact.this.writeContact(s, saveOptions);

            }
        });
    }

    /**
     * Loads the contact from the specified file.
     * 
     * @param filePath
     *            The path to read contact from.
     * @return Loaded contact.
     */
    public static Contact load(String filePath) {
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return loadContact(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Loads the contact from the specified file.
     * 
     * @param filePath
     *            The path to read contact from.
     * @param loadFormat
     *            The format to load contact from.
     * @return Loaded contact.
     */
    public static Contact load(String filePath, int loadFormat) {
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return loadContact(stream, loadFormat);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    static Contact loadContact(Stream stream) {
        return loadContact(stream, 0);
    }

    /**
     * Loads the contact from the specified stream.
     * 
     * @param stream
     *            The stream to read contact from.
     * @return Loaded contact.
     */
    public static Contact load(InputStream stream) {
        return loadContact(com.aspose.email.system.io.Stream.fromJava(stream));
    }

    static Contact loadContact(Stream stream, int loadFormat) {
        switch (loadFormat) {
        case 0:
            return new ContactConverter(stream).toContact();
        case 1:
            return new ContactConverter(stream).toContact();
        case 2:
            MapiMessage mapiMessage = MapiMessage.loadFromPlainStream(stream);
            return new ContactConverter(new MapiContact(mapiMessage)).toContact();
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Loads the contact from the specified stream in the specific format.
     * 
     * @param stream
     *            The stream to read contact from.
     * @param loadFormat
     *            The format to load contact from.
     * @return Loaded contact.
     */
    public static Contact load(InputStream stream, int loadFormat) {
        return loadContact(com.aspose.email.system.io.Stream.fromJava(stream), loadFormat);
    }

    public Contact() {
        this.id = new ObjectIdentifier();
        this.gender = 0;
        this.fileAsMapping = 4294967295L;
        this.emailAddresses = new EmailAddressList();
        this.phoneNumbers = new PhoneNumberList();
        this.physicalAddresses = new PostalAddressList();
        this.urls = new UrlList();
        this.associatedPersons = new AssociatedPersonsList();
        this.events = new CustomerEventList();
        this.instantMessengers = new InstantMessengerList();
        this.attachments = new AttachmentCollection();

        this.propertyMap = new Dictionary<PropertyDescriptor, Object>();
    }

    /**
     * Returns contact's DisplayName.
     */
    public String toString() {
        return getDisplayName();
    }
}
