/*
 * Holds a contact's three email entries and three fax entries as MapiContactElectronicAddress
 * objects, and converts them between a MapiMessage, a MapiPropertyCollection, a vCard property
 * collection and a single address string. Each constructor fills the six slots from its source.
 * toProperties turns the non-empty slots back into vCard properties, and applyToMessage writes
 * them into a message as named properties of the ADDRESS property set through the private
 * set*Property helpers. The ids read by the message constructor are the same ids applyToMessage
 * writes for each slot. getEmail1 returns the default address instead of the stored one when every
 * slot is empty and both the autocomplete and the fallback flags are set.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Defines contact electronic addresses.</p>*/
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Off by default, so getEmail1 returns the stored first slot unless setDefaultFallback(true)
	 * has been called. Field initializers run before any constructor body, so the getEmail1 calls
	 * inside the constructors see the stored slot.
	 */
	private boolean defaultFallback = false;
	
	/**
	 * Each email slot is filled from four named string properties resolved through
	 * getNamedPropertyTag. For email 1 these are 0x8082, 0x8083, 0x8080 and 0x8084, giving type,
	 * address, display name and original display name. Email 2 and email 3 use the same pattern
	 * with 0x809x and 0x80ax, and applyToMessage writes back to these same ids.
	 */
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8082)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8083)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8080)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8084)));
		
		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8092)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8093)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8090)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8094)));
		
		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80a2)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80a3)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80a0)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80a4)));
		
		// Fax slots take no display name. Their number comes from a fixed property tag, and the
		// three remaining fields come from named ids.
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(0x3a23001eL));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80b2)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80b3)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80b4)));
		
		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(0x3a24001eL));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80c2)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80c3)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80c4)));
		
		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(0x3a25001eL));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80d2)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80d3)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x80d4)));
	}
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactElectronicAddressPropertySet} class.*/
	public MapiContactElectronicAddressPropertySet()
	{
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactElectronicAddressPropertySet} class.
	 
	 @param properties The properties.*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		// Only the address of each email slot and the number of each fax slot are taken, each from
		// a fixed tag and only when the collection contains that tag. Every slot is created even
		// when its tag is absent, so none of the six is null afterwards.
		setEmail1(new MapiContactElectronicAddress());
		if (properties.containsKey(0x8083001eL)) getEmail1().setEmailAddress(properties.get_Item(0x8083001eL).toString());
		
		setEmail2(new MapiContactElectronicAddress());
		if (properties.containsKey(0x8093001eL)) getEmail2().setEmailAddress(properties.get_Item(0x8093001eL).toString());
		
		setEmail3(new MapiContactElectronicAddress());
		if (properties.containsKey(0x80a3001eL)) getEmail3().setEmailAddress(properties.get_Item(0x80a3001eL).toString());
		
		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a23001eL)) primaryFax.setFaxNumber(properties.get_Item(0x3a23001eL).toString());
		
		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a24001eL)) businessFax.setFaxNumber(properties.get_Item(0x3a24001eL).toString());
		
		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a25001eL)) homeFax.setFaxNumber(properties.get_Item(0x3a25001eL).toString());
	}
	
	/**
	 * Builds the slots in two passes over the vCard. The first lookup fills email slots 1 to 3 in
	 * order from up to three values. The second walks every property of another lookup and keeps
	 * those whose parameters mark them as fax numbers. Slots the code does not reach stay null:
	 * two matches in the first pass leave email3 null, and no match leaves all three email slots
	 * null.
	 */
	MapiContactElectronicAddressPropertySet(VCardPropertyCollection properties)
	{
		VCardProperty[] bbrs = properties.getAllByName(StringDecoder.decodeString(new byte[]{}));
		
		if (bbrs.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(bbrs[0].getDecodedValue());
			
			if (bbrs.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(bbrs[1].getDecodedValue());
				
				if (bbrs.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(bbrs[2].getDecodedValue());
				}
			}
		}
		
		bbrs = properties.getAllByName(StringDecoder.decodeString(new byte[]{}));
		
		if (bbrs == null)
		{
			return;
		}
		
		for (VCardProperty bbr : bbrs)
		{
			// par collects every parameter value of the current property, and isFax records
			// whether any of them is the fax marker; both start fresh for each property.
			ArrayList par = new ArrayList();
			boolean isFax = false;
			
			for (String s : bbr.getParameters())
			{
				if (StringFormatter.isNullOrEmpty(s))
				{
					continue;
				}
				// A parameter that starts with the prefix holds a list. The text after the first
				// separator is split on commas, so a list such as "x,y" contributes both x and y.
				boolean g = StringFormatter.startsWith(s, StringDecoder.decodeString(new byte[]{}), (short) 5);
				if (g)
				{
					// the parameter carries a comma separated list of values
					String[] tn = StringFormatter.split(StringFormatter.substring(s, StringFormatter.indexOf(s, StringDecoder.decodeString(new byte[]{})) + 1), ',');
					
					for (String i : tn)
					{
						g = StringFormatter.areEqual(i, StringDecoder.decodeString(new byte[]{}), (short) 5);
						if (g)
						{
							isFax = true;
							// break only ends the marker search; all split values are still added
							// to par below.
							break;
						}
					}
					par.addRange(Array.boxing(tn));
				}
				else
				{
					// A parameter without the prefix is compared and kept whole, and it can itself
					// be the fax marker.
					g = StringFormatter.areEqual(s, StringDecoder.decodeString(new byte[]{}), (short) 5);
					if (g)
					{
						isFax = true;
					}
					par.addItem(s);
				}
			}
			
			if (isFax)
			{
				// Every collected value, including the marker itself, is looked up in
				// faxTypeMapper. A property whose values map to two slots fills both, each with
				// its own object holding the same number. A later property that maps to an already
				// filled slot replaces the earlier object.
				for (String p : (Iterable<String>) par)
				{
					MapiContactElectronicAddress addr = new MapiContactElectronicAddress();
					addr.setFaxNumber(bbr.getDecodedValue());
					
					// Index 0, 1 and 2 choose the business, home and primary fax. Any other result
					// matches no case, so that value is ignored.
					switch (faxTypeMapper.indexOf(StringFormatter.normalize(p)))
					{
						case 0:
							setBusinessFax(addr);
							break;
						
						case 1:
							setHomeFax(addr);
							break;
						
						case 2:
							setPrimaryFax(addr);
							break;
					}
				}
			}
		}
	}
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactElectronicAddressPropertySet} class.
	 
	 @param primaryEmailAddress The primary email address.*/
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		// A null or empty address is rejected before any slot is created. On success only email1
		// is set, and the other five slots stay null.
		if (StringFormatter.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}
	
	/**
	 * Returns true when every slot is null or reports itself empty. It reads the fields directly
	 * rather than the getters, so getEmail1 can call it without recursing.
	 */
	public boolean isEmpty()
	{
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}
	
	/**
	 * Built once per instance from a fixed string. getEmail1 returns it only in the fallback case.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = MapiContactElectronicAddress.to_MapiContactElectronicAddress(StringDecoder.decodeString(new byte[]{}));
	
	/** 
	 Gets or sets the default email address.
	 
	 @return The default email address.*/
	public MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}
	
	public void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}
	
	/**
	 * On by default; it is one of the three conditions getEmail1 checks before substituting the
	 * default address.
	 */
	private boolean useAutocomplete = true;
	
	/** 
	 <p>Get or sets the using autocomplete email id. If set to true the default autocomplete email id is set as primary email id while saving. If PrimaryEmail, Email2 or Email3 is not set.</p>
	 
	 @return Returns using autocomplete email id flag.*/
	public boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}
	
	public void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}
	
	/** 
	 Gets or sets a value indicating whether DefaultFallbackwill be taken instead of missing emails
	 
	 @return The fallback switch.*/
	boolean isDefaultFallback()
	{
		return defaultFallback;
	}
	
	void setDefaultFallback(boolean value)
	{
		this.defaultFallback = value;
	}
	
	private MapiContactElectronicAddress email1;
	
	/** 
	 Gets or sets the email address 1.
	 
	 @return The email address 1.*/
	public MapiContactElectronicAddress getEmail1()
	{
		// All three conditions must hold. For example, if every slot is empty but
		// setDefaultFallback was never called, the stored email1 is returned, which may be null or
		// an empty address.
		if (isEmpty() && getUseAutocomplete() && isDefaultFallback())
		{
			return getDefaultEmailAddress();
		}
		return email1;
	}
	
	public void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}
	
	private MapiContactElectronicAddress email2;
	
	/** 
	 Gets or sets the email address 2.
	 
	 @return The email address 2.*/
	public MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}
	
	public void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}
	
	private MapiContactElectronicAddress email3;
	
	/** 
	 Gets or sets the email address 3.
	 
	 @return The email address 3.*/
	public MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}
	
	public void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}
	
	private MapiContactElectronicAddress primaryFax;
	
	/** 
	 Gets or sets the primary fax.
	 
	 @return The primary fax.*/
	public MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	
	public void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}
	
	private MapiContactElectronicAddress businessFax;
	
	/** 
	 Gets or sets the business fax.
	 
	 @return The business fax.*/
	public MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	
	public void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}
	
	private MapiContactElectronicAddress homeFax;
	
	/** 
	 Gets or sets the home fax.
	 
	 @return The home fax.*/
	public MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	
	public void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}
	
	/**
	 * Appends one vCard property for each slot whose fax number or email address is non-empty, in
	 * the order business, home and primary fax, then email 1 to 3. Null or empty slots add
	 * nothing. Only the number or address is copied, so address types and display names do not
	 * reach the vCard.
	 */
	void toProperties(VCardPropertyCollection properties)
	{
		if (businessFax != null && !StringFormatter.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(businessFax.getFaxNumber());
			properties.addItem(bbr);
		}
		
		if (homeFax != null && !StringFormatter.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(homeFax.getFaxNumber());
			properties.addItem(bbr);
		}
		
		if (primaryFax != null && !StringFormatter.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(primaryFax.getFaxNumber());
			properties.addItem(bbr);
		}
		
		if (email1 != null && !StringFormatter.isNullOrEmpty(email1.getEmailAddress()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(email1.getEmailAddress());
			properties.addItem(bbr);
		}
		
		if (email2 != null && !StringFormatter.isNullOrEmpty(email2.getEmailAddress()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(email2.getEmailAddress());
			properties.addItem(bbr);
		}
		
		if (email3 != null && !StringFormatter.isNullOrEmpty(email3.getEmailAddress()))
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setParameters(new String[]{});
			bbr.setDecodedValue(email3.getEmailAddress());
			properties.addItem(bbr);
		}
	}
	
	/**
	 * Writes each email slot that is non-null and non-empty to its group of named ids, then the
	 * three shared list and long properties, then every non-null fax slot. A null or empty email
	 * slot writes nothing for its group.
	 */
	void applyToMessage(MapiMessage message)
	{
		// Chooses the fax tag form: one is added to the tag when the store accepts Unicode, so
		// 0x3a23001e becomes 0x3a23001f.
		boolean isUnicode = message.isStoreUnicodeOk();
		
		if (email1 != null && !email1.isEmpty())
		{
			// A missing address type is written to the message as a fixed default, but the slot
			// itself keeps its empty type.
			if (StringFormatter.isNullOrEmpty(email1.getAddressType()))
			{
				setStringProperty(StringDecoder.decodeString(new byte[]{}), 0x8082, message);
			}
			else
			{
				setStringProperty(email1.getAddressType(), 0x8082, message);
			}
			setStringProperty(email1.getEmailAddress(), 0x8083, message);
			
			String s1 = buildDisplayName(email1);
			setStringProperty(s1, 0x8080, message);
			// Only null triggers the fallback: a null original display name is written as the
			// email address, while an empty string is written unchanged.
			if (email1.getOriginalDisplayName() == null)
			{
				setStringProperty(email1.getEmailAddress(), 0x8084, message);
			}
			else
			{
				setStringProperty(email1.getOriginalDisplayName(), 0x8084, message);
			}
			
			// An entry id is written only when the address, the slot's own type and the built
			// display name are all non-empty. Because this checks the slot's type, no entry id is
			// made when the default type was written above.
			if (!StringFormatter.isNullOrEmpty(email1.getEmailAddress()) && !StringFormatter.isNullOrEmpty(email1.getAddressType()) && !StringFormatter.isNullOrEmpty(s1))
			{
				setBinaryProperty(MapiPropertyWriter2.createEntryId(email1.getEmailAddress(), s1, email1.getAddressType()), 0x8085, message);
			}
		}
		
		// Same steps as email 1, using ids 0x8092, 0x8093, 0x8090, 0x8094 and 0x8095.
		if (email2 != null && !email2.isEmpty())
		{
			if (StringFormatter.isNullOrEmpty(email2.getAddressType()))
			{
				setStringProperty(StringDecoder.decodeString(new byte[]{}), 0x8092, message);
			}
			else
			{
				setStringProperty(email2.getAddressType(), 0x8092, message);
			}
			setStringProperty(email2.getEmailAddress(), 0x8093, message);
			
			String s1 = buildDisplayName(email2);
			setStringProperty(s1, 0x8090, message);
			if (email2.getOriginalDisplayName() == null)
			{
				setStringProperty(email2.getEmailAddress(), 0x8094, message);
			}
			else
			{
				setStringProperty(email2.getOriginalDisplayName(), 0x8094, message);
			}
			
			if (!StringFormatter.isNullOrEmpty(email2.getEmailAddress()) && !StringFormatter.isNullOrEmpty(email2.getAddressType()) && !StringFormatter.isNullOrEmpty(s1))
			{
				setBinaryProperty(MapiPropertyWriter2.createEntryId(email2.getEmailAddress(), s1, email2.getAddressType()), 0x8095, message);
			}
		}
		
		// Same steps as email 1, using ids 0x80a2, 0x80a3, 0x80a0, 0x80a4 and 0x80a5.
		if (email3 != null && !email3.isEmpty())
		{
			if (StringFormatter.isNullOrEmpty(email3.getAddressType()))
			{
				setStringProperty(StringDecoder.decodeString(new byte[]{}), 0x80a2, message);
			}
			else
			{
				setStringProperty(email3.getAddressType(), 0x80a2, message);
			}
			setStringProperty(email3.getEmailAddress(), 0x80a3, message);
			
			String s1 = buildDisplayName(email3);
			setStringProperty(s1, 0x80a0, message);
			if (email3.getOriginalDisplayName() == null)
			{
				setStringProperty(email3.getEmailAddress(), 0x80a4, message);
			}
			else
			{
				setStringProperty(email3.getOriginalDisplayName(), 0x80a4, message);
			}
			
			if (!StringFormatter.isNullOrEmpty(email3.getEmailAddress()) && !StringFormatter.isNullOrEmpty(email3.getAddressType()) && !StringFormatter.isNullOrEmpty(s1))
			{
				setBinaryProperty(MapiPropertyWriter2.createEntryId(email3.getEmailAddress(), s1, email3.getAddressType()), 0x80a5, message);
			}
		}
		
		// Lists the three display-name ids used above and stores them under 0x8027 on every call,
		// whether or not any email slot was written. Three ids pack into a 12-byte value.
		IList emails = new ArrayList();
		emails.addItem(0x8080);
		emails.addItem(0x8090);
		emails.addItem(0x80a0);
		setIntListProperty(emails, 0x8027, message);
		
		// The one-item list holding 0 and the long value 1 below are also written on every call,
		// regardless of slot contents.
		IList disp = new ArrayList();
		disp.addItem(0);
		setIntListProperty(disp, 0x8028, message);
		
		setLongProperty(1, 0x8029, message);
		
		// A fax slot is written whenever it is non-null, even when empty, so its number and named
		// strings are set to whatever the slot holds.
		if (primaryFax != null)
		{
			MapiPropertyWriter2.addMapiProperty(0x3a23001eL + (isUnicode ? 1 : 0), primaryFax.getFaxNumber(), message);
			setStringProperty(primaryFax.getAddressType(), 0x80b2, message);
			setStringProperty(primaryFax.getEmailAddress(), 0x80b3, message);
			setStringProperty(primaryFax.getOriginalDisplayName(), 0x80b4, message);
		}
		
		if (businessFax != null)
		{
			MapiPropertyWriter2.addMapiProperty(0x3a24001eL + (isUnicode ? 1 : 0), businessFax.getFaxNumber(), message);
			setStringProperty(businessFax.getAddressType(), 0x80c2, message);
			setStringProperty(businessFax.getEmailAddress(), 0x80c3, message);
			setStringProperty(businessFax.getOriginalDisplayName(), 0x80c4, message);
		}
		
		if (homeFax != null)
		{
			MapiPropertyWriter2.addMapiProperty(0x3a25001eL + (isUnicode ? 1 : 0), homeFax.getFaxNumber(), message);
			setStringProperty(homeFax.getAddressType(), 0x80d2, message);
			setStringProperty(homeFax.getEmailAddress(), 0x80d3, message);
			setStringProperty(homeFax.getOriginalDisplayName(), 0x80d4, message);
		}
	}
	
	/**
	 * Chooses the display name from the slot's display name and address. Both empty gives null,
	 * which then blocks the entry id. If only one is present, that one is returned, so an address
	 * with no display name yields the address alone. When both are present they are formatted
	 * together, display name first.
	 */
	private String buildDisplayName(MapiContactElectronicAddress el)
	{
		if (StringFormatter.isNullOrEmpty(el.getDisplayName()) && StringFormatter.isNullOrEmpty(el.getEmailAddress()))
		{
			return null;
		}
		
		if (StringFormatter.isNullOrEmpty(el.getDisplayName()))
		{
			return el.getEmailAddress();
		}
		
		if (StringFormatter.isNullOrEmpty(el.getEmailAddress()))
		{
			return el.getDisplayName();
		}
		
		return StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{el.getDisplayName(), el.getEmailAddress()});
	}
	
	/**
	 * Each string goes to the given numeric id in a fresh copy of the ADDRESS property set.
	 */
	private void setStringProperty(String value, int id, MapiMessage message)
	{
		message.setNamedStringProperty(value, id, KnownPropertySets.ADDRESS.copy());
	}
	
	/**
	 * A null array, such as a null result from createEntryId, writes nothing.
	 */
	private void setBinaryProperty(byte[] value, int id, MapiMessage message)
	{
		if (value != null)
		{
			message.setLidProperty(258, value, id, KnownPropertySets.ADDRESS.copy());
		}
	}
	
	/**
	 * Concatenates each item, in list order, as the four bytes from BitConverter.getBytesUInt32,
	 * so three ids become one 12-byte array. An empty list leaves lastValue null, and nothing is
	 * written.
	 */
	private void setIntListProperty(IList value, int id, MapiMessage message)
	{
		byte[] lastValue = null;
		
		for (int item : (Iterable<Integer>) value)
		{
			lastValue = ByteArrays.concat(lastValue, BitConverter.getBytesUInt32(item));
		}
		
		if (lastValue != null)
		{
			message.setLidProperty(0x1003, lastValue, id, KnownPropertySets.ADDRESS.copy());
		}
	}
	
	/**
	 * Position in this three-name map decides which fax slot the vCard constructor fills: 0
	 * business, 1 home, 2 primary.
	 */
	private static final com.aspose.email.internal.runtime.NameIndexMap faxTypeMapper = new com.aspose.email.internal.runtime.NameIndexMap(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
	
	private void setLongProperty(long value, int id, MapiMessage message)
	{
		// The long is stored as the eight bytes from BitConverter.getBytesInt64 under the given
		// id.
		message.setLidProperty(3, BitConverter.getBytesInt64(value), id, KnownPropertySets.ADDRESS.copy());
	}
}
