/*
 * Holds a contact's personal details (hobbies, spouse, languages, home pages, IDs, gender,
 * children, notes and similar strings) and moves them between three forms: a MapiMessage, a raw
 * MapiPropertyCollection and a vCard property collection. Each source has its own constructor that
 * fills the private fields, and the public getters and setters expose them. The package-private
 * writeVCardItems and saveToMessage methods write a subset of the fields back out. Notes and
 * bodyType are filled only by the message and vCard constructors, and saveToMessage does not write
 * them. Gender is kept as an int where 0 means unset and only 1 and 2 are ever written to a
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;

/// <summary>
/// Provides attributes that describe the personal history of a contact.
/// </summary>
public final class MapiContactPersonalInfoPropertySet
{
	/**
	 * Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
	 */
    public MapiContactPersonalInfoPropertySet()
    {
    }
    
    /**
     * Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
     * 
     * @param msg The message.
     */
    MapiContactPersonalInfoPropertySet(MapiMessage msg)
    {
    	// Reads each plain string property by its fixed tag, whose low word 0x001E is the 8-bit
    	// string type. Properties missing from the message are left to whatever
    	// tryGetPropertyString returns for them.
    	this.hobbies = msg.tryGetPropertyString(0x3A43001EL);
        this.spouseName = msg.tryGetPropertyString(0x3A48001EL);
        this.language = msg.tryGetPropertyString(0x3A0C001EL);
        this.personalHomePage = msg.tryGetPropertyString(0x3A50001EL);
        
        // The body type is stored so the caller can tell how the notes text is encoded; it also
        // picks which body getter supplies the notes below.
        bodyType = msg.getBodyType();                
        
        // Body types 0, 1 and 2 take the plain, HTML and RTF body. Any other value leaves notes
        // null while bodyType still records it.
        switch (bodyType)
        {
            case 0:
            	this.notes = msg.getBody();
                break;
            case 1:
            	this.notes = msg.getBodyHtml();
                break;
            case 2:
            	this.notes = msg.getBodyRtf();
                break;
        }
        
        this.location = msg.tryGetPropertyString(0x3A0D001EL);
        // The instant messaging address, free/busy location and HTML value are named properties,
        // so their tags are looked up through the message's named property map rather than used as
        // fixed tags.
        this.instantMessagingAddress = msg.tryGetPropertyString(msg.getNamedPropertyTag(32866));
        this.organizationalIdNumber = msg.tryGetPropertyString(0x3A10001EL);
        this.customerId = msg.tryGetPropertyString(0x3A4A001EL);
        this.governmentIdNumber = msg.tryGetPropertyString(0x3A07001EL);
        this.freeBusyLocation = msg.tryGetPropertyString(msg.getNamedPropertyTag(32984));
        this.account = msg.tryGetPropertyString(0x3A00001EL);
        this.html = msg.tryGetPropertyString(msg.getNamedPropertyTag(32811));
        this.businessHomePage = msg.tryGetPropertyString(0x3A51001EL);
        this.ftpSite = msg.tryGetPropertyString(0x3A4C001EL);
        this.computerNetworkName = msg.tryGetPropertyString(0x3A49001EL);
        // readGender reduces anything other than 1 or 2 to 0, so a stray stored value never
        // reaches the gender field.
        this.gender = readGender(msg);
        this.referredByName = msg.tryGetPropertyString(0x3A47001EL);
        
        // The children list is a multi-valued string property; the array is created only when at
        // least one entry exists, so no entries leaves children null.
        MapiProperty cp = msg.getProperties().get_Item(0x3A58101EL);
        
        if (cp != null && cp.getMVEntries().size() > 0)
        {
        	children = new String[cp.getMVEntries().size()];
            for (int i = 0; i < cp.getMVEntries().size(); i++)
                children[i] = cp.getMVEntries().get_Item(i).toString();
        }
    }
    
    /**
     * Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
     * 
     * @param properties The properties.
     */
    public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
    {
        // Each property is copied only when its tag is present, so absent tags leave the field
        // null. This constructor never touches notes or bodyType, which stays 0.
        if (properties.containsKey(0x3A43001EL))
            this.hobbies = properties.get_Item(0x3A43001EL).toString();

        if (properties.containsKey(0x3A48001EL))
            this.spouseName = properties.get_Item(0x3A48001EL).toString();

        if (properties.containsKey(0x3A0C001EL))
            this.language = properties.get_Item(0x3A0C001EL).toString();

        if (properties.containsKey(0x3A50001EL))
            this.personalHomePage = properties.get_Item(0x3A50001EL).toString();

        if (properties.containsKey(0x3A0D001EL))
            this.location = properties.get_Item(0x3A0D001EL).toString();

        // With no message to resolve named properties, the three named values are read at fixed
        // tags. For example 0x8062001E carries id 0x8062, which is 32866, the same id the message
        // constructor resolves; 0x80D8 is 32984 and 0x802B is 32811.
        if (properties.containsKey(0x8062001EL))
            this.instantMessagingAddress = properties.get_Item(0x8062001EL).toString();

        if (properties.containsKey(0x3A10001EL))
            this.organizationalIdNumber = properties.get_Item(0x3A10001EL).toString();

        if (properties.containsKey(0x3A4A001EL))
            this.customerId = properties.get_Item(0x3A4A001EL).toString();

        if (properties.containsKey(0x3A07001EL))
            this.governmentIdNumber = properties.get_Item(0x3A07001EL).toString();

        if (properties.containsKey(0x80D8001EL))
            this.freeBusyLocation = properties.get_Item(0x80D8001EL).toString();

        if (properties.containsKey(0x3A00001EL))
            this.account = properties.get_Item(0x3A00001EL).toString();

        if (properties.containsKey(0x802B001EL))
            this.html = properties.get_Item(0x802B001EL).toString();
        
        if (properties.containsKey(0x3A51001EL))
            this.businessHomePage = properties.get_Item(0x3A51001EL).toString();
        
        if (properties.containsKey(0x3A4C001EL))
            this.ftpSite = properties.get_Item(0x3A4C001EL).toString();
        
        if (properties.containsKey(0x3A49001EL))
            this.computerNetworkName = properties.get_Item(0x3A49001EL).toString();
        
        // The tag's low word 0x0002 is a 16-bit integer type, so the value is read as a short and
        // widened. Unlike readGender, no range check is applied here.
        if (properties.containsKey(0x3A4D0002L))
            this.gender = (int)properties.get_Item(0x3A4D0002L).getShort();
        
        if (properties.containsKey(0x3A47001EL))
            this.referredByName = properties.get_Item(0x3A47001EL).toString();
        
        // get_Item is used without containsKey, so the null check is what guards a collection that
        // has no children entry.
        MapiProperty cp = properties.get_Item(0x3A58101EL);
        if (cp != null && cp.getMVEntries().size() > 0)
        {
            children = new String[cp.getMVEntries().size()];
            for (int i = 0; i < cp.getMVEntries().size(); i++)
                children[i] = cp.getMVEntries().get_Item(i).toString();
        }
    }
    
    /**
     * Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
     * 
     * @param headerCollection The header collection.
     */
    MapiContactPersonalInfoPropertySet(VCardPropertyCollection headerCollection)
    {
        // Several vCard names are probed per field. Each match calls the setter again, so when
        // more than one is present the value from the last check listed wins.
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
            this.setHobbies(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        	this.setHobbies(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());

        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
            this.setSpouseName(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        	this.setSpouseName(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());

        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        	this.setSpouseName(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());

        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        	this.setSpouseName(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        {
        	// The six replacements run innermost first: the first removes one sequence, the second
        	// turns another into the platform line separator, and the remaining four swap escaped
        	// sequences for their literal form before the text is stored as notes.
        	this.setNotes(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(
        			StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(
        			headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue(),
        			StringDecoder.decodeString(new byte[]{}), StringExtensions.EMPTY),
        			StringDecoder.decodeString(new byte[]{}), ValueProvider.getNewLine()),
        			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})),
        			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})),
        			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})),
        			StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
            );
        }
        
        // As with hobbies and spouse name, a later match overwrites the instant messaging address
        // set by an earlier one.
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        {
        	this.setInstantMessagingAddress(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }
        
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        {
        	this.setInstantMessagingAddress(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }
        
        if (headerCollection.contains(StringDecoder.decodeString(new byte[]{})))
        {
        	// A present value equal to the one decoded name (compared in mode 5) gives gender 2;
        	// any other present value, even an unknown one, gives 1. Gender stays 0 only when the
        	// property is absent.
        	if (StringExtensions.equals(headerCollection.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue(), StringDecoder.decodeString(new byte[]{}), (short) 5))
                this.setGender(2);
            else
                this.setGender(1);
        }
        
        // Each home page entry is classed as business, personal or untyped from its parameters.
        // getAllByName may return null, which skips the whole loop.
        final VCardProperty[] pList = headerCollection.getAllByName(StringDecoder.decodeString(new byte[]{}));
        if (pList != null)
        {
            for (VCardProperty p : pList)
            {
                // An entry with no parameter array is skipped outright and does not even reach the
                // untyped fallback below.
                if (p.getParameters() == null)
                    continue;

                boolean flagPersonal = false;
                boolean flagBusiness = false;

                for (final String t : p.getParameters())
                {
                    if (StringExtensions.isNullOrWhiteSpace(t))
                        continue;

                    final String[] subParams;

                    // A parameter starting with the decoded prefix holds a comma-separated list of
                    // kinds after the separator; any other parameter is treated as a single kind.
                    if (StringExtensions.startsWith(t, StringDecoder.decodeString(new byte[]{}), (short) 5))
                    {
                        // If the separator is missing, indexOf gives -1 and e becomes 0, so the
                        // whole parameter is split as the kind list.
                        final int e = StringExtensions.indexOf(t, StringDecoder.decodeString(new byte[]{})) + 1;
                        final String propertKinds = StringExtensions.substring(t, e);
                        subParams = StringExtensions.split(propertKinds, ',');
                    }
                    else
                    {
                        subParams = new String[] { t };
                    }
                    
                    for (final String typeName : subParams)
                    {
                        final String k = StringExtensions.trim(typeName);
                        // Kinds are looked up in homePageKinds after trimming: index 0 marks
                        // business and index 1 marks personal, so a parameter listing both kinds
                        // sets both flags.
                        final int value = homePageKinds.indexOf(k);

                        switch (value)
                        {
                            case 0:
                                flagBusiness = true;
                                break;
                            case 1:
                                flagPersonal = true;
                                break;
                            default:
                                // Unknown kinds, where indexOf gives a negative index, move on to
                                // the next kind without changing either flag.
                                continue;
                        }
                    }
                }

                if (flagPersonal)
                {
                    this.setPersonalHomePage(p.getDecodedValue());
                }

                if (flagBusiness)
                {
                    this.setBusinessHomePage(p.getDecodedValue());
                }
                
                // An untyped entry fills the business page while it is blank and otherwise the
                // personal page. For example three untyped entries give business = first, personal
                // = second, then personal is overwritten by the third.
                if (!flagBusiness && !flagPersonal)
                {
                    if (StringExtensions.isNullOrWhiteSpace(this.getBusinessHomePage()))
                    {
                        this.setBusinessHomePage(p.getDecodedValue());
                    }
                    else
                    {
                        this.setPersonalHomePage(p.getDecodedValue());
                    }
                }
            }
        }            
    }
    
    /**
     * Indicates the name of a contact's spouse.
     * @return The spouse name.
     */
    public String getSpouseName()
    {
        return spouseName;
    }

    public void setSpouseName(String value)
    {
    	spouseName = value;
    }
    
    /**
     * Indicates the home page URL associated with the selected individual.
     * @return URL.
     */
    public String getPersonalHomePage()
    {
        return personalHomePage;
    }

    public void setPersonalHomePage(String value)
    {
    	personalHomePage = value;
    }
    
    /**
     * Indicates the language or languages in which the person speaks and/or writes.
     * @return Language.
     */
    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String value)
    {
    	language = value;
    }
    
    /**
     * Contains free-form text entered by the sender.
     * @return Notes text.
     */
    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String value)
    {
    	notes = value;
    }
    
    /**
     * Gets the body type of the notes.
     * @return bodyType
     */
    int getBodyType()
    {
    	return bodyType;
    }
    
    void setBodyType(int bodyType)
    {
    	this.bodyType = bodyType;
    }
    
    /**
     * Contains information on the hobbies entered by a contact.
     * @return Hobbies.
     */
    public String getHobbies()
    {
        return hobbies;
    }

    public void setHobbies(String value)
    {
        hobbies = value;
    }
    
    /**
     * Contains the geographic location associated with a contact.
     * @return Location.
     */
    public String getLocation()
    {
        return location;
    }

    public void setLocation(String value)
    {
    	location = value;
    }
    
    /**
     * Gets string instant messaging address of a contact.
     * @return Instant Messaging Address.
     */
    public String getInstantMessagingAddress()
    {
    	return instantMessagingAddress;
    }

    public void setInstantMessagingAddress(String value)
    {
    	instantMessagingAddress = value;
    }

    /**
     * Contains a string representation of a contact's organizational ID number.
     * @return Organizational Id.
     */
    public String getOrganizationalIdNumber()
    {
        return organizationalIdNumber;
    }
    
    public void setOrganizationalIdNumber(String value)
    {
    	organizationalIdNumber = value;
    }
    
    /**
     * Gets string value of the customer ID of a contact.
     * @return Customer ID.
     */
    public String getCustomerId()
    {
    	return customerId;
    }

    public void setCustomerId(String value)
    {
    	customerId = value;
    }
    
    /**
     * Gets string value of the government ID number of a contact.
     * @return Government ID Number.
     */
    public String getGovernmentIdNumber()
    {
    	return governmentIdNumber;
    }

    public void setGovernmentIdNumber(String value)
    {
    	governmentIdNumber = value;
    }
    
    /**
     * Gets string value of Free/Busy information for a contact.
     * @return Free/Busy Location.
     */
    public String getFreeBusyLocation()
    {
    	return freeBusyLocation;
    }

    public void setFreeBusyLocation(String value)
    {
    	freeBusyLocation = value;
    }
    
    /**
     * Gets string account of a contact. 
     * @return Account.
     */
    public String getAccount()
    {
    	return account;
    }

    public void setAccount(String value)
    {
    	account = value;
    }
    
    /**
     * Gets string HTML value of a contact.
     * @return Html.
     */
    public String getHtml()
    {
    	return html;
    }

    public void setHtml(String value)
    {
    	html = value;
    }
    
    /**
     * Gets string business home page url of a contact.
     * @return Business Home Page.
     */
    public String getBusinessHomePage()
    {
    	return businessHomePage;
    }

    public void setBusinessHomePage(String value)
    {
    	businessHomePage = value;
    }
    
    /**
     * Gets string FTP site url of a contact.
     * @return ftpSite
     */
    public String getFtpSite()
    {
    	return ftpSite;
    }

    public void setFtpSite(String value)
    {
    	ftpSite = value;
    }
    
    /**
     * Gets string computer network name of a contact.
     * @return Computer Network Name.
     */
    public String getComputerNetworkName()
    {
    	return computerNetworkName;
    }

    public void setComputerNetworkName(String value)
    {
    	computerNetworkName = value;
    }
    
    /**
     * Gets value indicating the gender of a contact.
     * @return Gender.
     */
    public int getGender()
    {
    	return gender;
    }

    public void setGender(int value)
    {
    	gender = value;
    }
    
    /**
     * Contains the person who referred this contact.
     */
    public String getReferredByName()
    {
    	return referredByName;
    }

    public void setReferredByName(String value)
    {
    	referredByName = value;
    }
    
    /**
     * Gets names of a contact's children.
     */
    public String[] getChildren()
    {
    	return children;
    }
    
    public void setChildren(String[] value)
    {
    	children = value;
    }
    
    /**
     * Adds vCard items only for the personal and business home pages, spouse name, hobbies and a
     * nonzero gender; each string item is skipped when null or whitespace. The other fields are
     * not written to the vCard.
     */
    void writeVCardItems(VCardPropertyCollection headers)
    {
        if (!StringExtensions.isNullOrWhiteSpace(this.getPersonalHomePage()))
        {
        	final VCardProperty p = new VCardProperty();
            p.setName(StringDecoder.decodeString(new byte[]{}));
            // Home page and spouse items get a parameter array with no entries, so no home page
            // kind is written out; the hobbies and gender items set no parameters at all.
            p.setParameters(new String[] {});
            p.setDecodedValue(this.getPersonalHomePage());
            headers.addItem(p);
        }

        if (!StringExtensions.isNullOrWhiteSpace(this.getBusinessHomePage()))
        {
        	final VCardProperty p = new VCardProperty();
            p.setName(StringDecoder.decodeString(new byte[]{}));
            p.setParameters(new String[] {});
            p.setDecodedValue(this.getBusinessHomePage());
            headers.addItem(p);
        }

        if (!StringExtensions.isNullOrWhiteSpace(this.getSpouseName()))
        {
        	final VCardProperty p = new VCardProperty();
            p.setName(StringDecoder.decodeString(new byte[]{}));
            p.setParameters(new String[] {});
            p.setDecodedValue(this.getSpouseName());
            headers.addItem(p);
        }

        if (!StringExtensions.isNullOrWhiteSpace(this.getHobbies()))
        {
        	final VCardProperty p = new VCardProperty();
            p.setName(StringDecoder.decodeString(new byte[]{}));
        	p.setDecodedValue(this.getHobbies());
            headers.addItem(p);
        }

        if (this.getGender() != 0)
        {
        	final VCardProperty p = new VCardProperty();
            p.setName(StringDecoder.decodeString(new byte[]{}));
        	// Gender is written as the name of the matching MapiContactGender constant for the
        	// stored int.
        	p.setDecodedValue(EnumExtensions.toString(MapiContactGender.class, this.getGender()));
            headers.addItem(p);
        }
    }
    
    /**
     * Writes the string fields, the three named properties, gender and children into the message,
     * using the Unicode or 8-bit string form depending on the message. Notes and bodyType are not
     * written here.
     */
    void saveToMessage(MapiMessage message)
    {
    	final TextEncoding te = message.getStringEncoding();
    	// Adding st to a tag turns its 0x001E string type into 0x001F, the Unicode string type,
    	// when the message can store Unicode. For example 0x3A43001E becomes 0x3A43001F.
    	final int st = message.isStoreUnicodeOk() ? 1 : 0;
    	
    	MapiPropertyWriter2.addMapiProperty(0x3A43001EL + st, this.hobbies, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A48001EL + st, this.spouseName, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A0C001EL + st, this.language, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A50001EL + st, this.personalHomePage, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A0D001EL + st, this.location, message);
    	
    	MapiPropertyWriter2.addMapiProperty(0x3A49001EL + st, this.computerNetworkName, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A00001EL + st, this.account, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A51001EL + st, this.businessHomePage, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A4C001EL + st, this.ftpSite, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A47001EL + st, this.referredByName, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A10001EL + st, this.organizationalIdNumber, message);
    	MapiPropertyWriter2.addMapiProperty(0x3A4A001EL + st, this.customerId, message);
    	
    	MapiPropertyWriter2.addMapiProperty(0x3A07001EL + st, this.governmentIdNumber, message);
    	
    	// ms is the same string type as a bare type number: 31 is 0x1F and 30 is 0x1E, matching
    	// the choice made by st.
    	int ms = st == 1 ? 31 : 30;
    	
    	if (!StringExtensions.isNullOrWhiteSpace(this.instantMessagingAddress))
    	{
    		// Named properties are set only when the value is non-blank. The text is encoded with
    		// the message's own string encoding and stored under the address property set, given
    		// as a copy.
    		message.setLidProperty(ms, te.getBytes(this.instantMessagingAddress), 32866L, KnownPropertySets.ADDRESS.copy());    	
    	}
    		
    	if (!StringExtensions.isNullOrWhiteSpace(this.freeBusyLocation))
    	{
    		message.setLidProperty(ms, te.getBytes(this.freeBusyLocation), 32984L, KnownPropertySets.ADDRESS.copy());    	
    	}
    	
    	if (!StringExtensions.isNullOrWhiteSpace(this.html))
    	{
    		message.setLidProperty(ms, te.getBytes(this.html), 32811L, KnownPropertySets.ADDRESS.copy());    	
    	}

    	// Only genders 1 and 2 are written, as a 16-bit integer property; 0 or any other value
    	// leaves the message's gender property untouched.
    	if (this.gender == 2)
            message.setProperty(MapiProperty.createMapiPropertyFromLong(0x3A4D0002L, 2L));
        else if (this.gender == 1)
            message.setProperty(MapiProperty.createMapiPropertyFromLong(0x3A4D0002L, 1L));
    	
    	if (this.children != null && this.children.length > 0)
        {
    		// The children are copied into a list so they can be stored as one multi-valued
    		// property; 0x101E plus st gives 0x101F for Unicode messages.
    		IList list = new ArrayList();
    		for(String child: this.children)
    			list.addItem(child);
            MapiProperty p = new MapiProperty(0x3A58101EL + st, list);
            message.setProperty(p);
        }
    }
    
    /**
     * Returns the stored gender when the message has it and it is 1 or 2, and 0 in every other
     * case, including a missing property.
     */
    private int readGender(MapiMessage source)
    {
    	int gender = 0;
    	
    	// A one-element array acts as the out parameter that tryGetPropertyInt32 fills on success.
    	int[] out = new int[]{0};
    	
    	if(source.tryGetPropertyInt32(0x3A4D0002L, out))
    	{
    		gender = out[0];
    		if(gender != 1 && gender != 2)
    			gender = 0;
    	}
    	else
    		gender = 0;

		return gender;

    }
    
    private String spouseName;
    private String personalHomePage;
    private String language;
    private String notes;

    /**
     * Selects how notes is encoded: 0 plain text, 1 HTML, 2 RTF, following the body getter used in
     * the message constructor.
     */
    private int bodyType = 0;
            
    private String  hobbies;
    private String location;
    private String instantMessagingAddress;
    private String organizationalIdNumber;
    private String customerId;
    private String governmentIdNumber;
    private String freeBusyLocation;
    private String account;
    private String html;
    private String businessHomePage;
    private String ftpSite;
    private String computerNetworkName;
    /**
     * 0 means unset; the message constructor and saveToMessage use only 1 and 2 as real values.
     */
    private int gender;
    private String referredByName;
    private String[] children;
       
    /**
     * Maps the two home page kind names to indexes: 0 for business and 1 for personal, as used by
     * the vCard constructor.
     */
    private static final NameIndexMap homePageKinds = new NameIndexMap(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
