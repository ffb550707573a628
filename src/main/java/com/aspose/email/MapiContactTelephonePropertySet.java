/*
 * Holds a contact's sixteen telephone numbers as strings and converts them between MAPI property
 * collections, MAPI messages and vCard properties. Each constructor fills the fields from one
 * source. The collection and message constructors read one property id per field, while the vCard
 * constructor maps the type parameters of telephone properties to fields through the
 * phoneTypeNames index table. Most setters pass the value through validateTelephoneNumber before
 * storing it. fillContactPropertyList and saveToMessage write the fields back out in a fixed
 * order, and the home number getter can substitute a default number when every field is blank and
 * two flags allow it.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Implements work with common telephone properties of the contact item.
*/
public final class MapiContactTelephonePropertySet
{
	/**
	 * Each number field stays null until a constructor or setter assigns it; the MAPI collection
	 * constructor leaves a field null when its key is absent.
	 */
	private String pagerTelephoneNumber;
	private String businessTelephoneNumber;
	private String callbackTelephoneNumber;
	private String homeTelephoneNumber;
	private String primaryTelephoneNumber;
	private String business2TelephoneNumber;
	private String mobileTelephoneNumber;
	private String radioTelephoneNumber;
	private String carTelephoneNumber;
	private String otherTelephoneNumber;
	private String assistantTelephoneNumber;
	private String home2TelephoneNumber;
	private String ttyTddPhoneNumber;
	private String companyMainTelephoneNumber;
	private String telexNumber;
	private String isdnNumber;
	
	/**
	 * Starts false and is changed only through the package-private setter; together with
	 * useAutocomplete it gates the default-number substitution in getHomeTelephoneNumber.
	 */
	private boolean usingDefaultNumber = false;
	/**
	 * Starts true, so setting usingDefaultNumber alone is enough to let the home getter return the
	 * default number.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getHomeTelephoneNumber in place of the home number, but only when isEmpty is
	 * true and both flags are set.
	 */
	private String defaultTelephoneNumber = StringDecoder.decode(new byte[] {  });

	/** Initializes new instance of the MapiContactTelephonePropertySet object.
	*/
	public MapiContactTelephonePropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactTelephonePropertySet class and sets
	 its primary number.
	*/
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Assigns the field directly, so the 255-character check in validateTelephoneNumber is not
		// applied to this value.
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}


	/** 
	 Initializes a new instance of the MapiContactTelephonePropertySet class.
	 
	 @param properties Properties collection of MapiMessage for parsing.
	*/
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// Only keys present in the collection are read, and each stored value is converted with
		// toString. A field whose key is absent keeps its null default. The order of these checks
		// has no effect because each key fills a different field.
		if (properties.containsKey(973602846L))
		{
			businessTelephoneNumber = properties.get_Item(973602846L).toString();
		}
		if (properties.containsKey(973209630L))
		{
			callbackTelephoneNumber = properties.get_Item(973209630L).toString();
		}
		if (properties.containsKey(973668382L))
		{
			homeTelephoneNumber = properties.get_Item(973668382L).toString();
		}
		if (properties.containsKey(974782494L))
		{
			primaryTelephoneNumber = properties.get_Item(974782494L).toString();
		}
		if (properties.containsKey(974848030L))
		{
			business2TelephoneNumber = properties.get_Item(974848030L).toString();
		}
		if (properties.containsKey(974913566L))
		{
			mobileTelephoneNumber = properties.get_Item(974913566L).toString();
		}
		if (properties.containsKey(974979102L))
		{
			radioTelephoneNumber = properties.get_Item(974979102L).toString();
		}
		if (properties.containsKey(975044638L))
		{
			carTelephoneNumber = properties.get_Item(975044638L).toString();
		}
		if (properties.containsKey(975110174L))
		{
			otherTelephoneNumber = properties.get_Item(975110174L).toString();
		}
		if (properties.containsKey(976093214L))
		{
			assistantTelephoneNumber = properties.get_Item(976093214L).toString();
		}
		if (properties.containsKey(976158750L))
		{
			home2TelephoneNumber = properties.get_Item(976158750L).toString();
		}
		if (properties.containsKey(977993758L))
		{
			ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
		}
		if (properties.containsKey(978780190L))
		{
			companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
		}
		if (properties.containsKey(975962142L))
		{
			telexNumber = properties.get_Item(975962142L).toString();
		}
		if (properties.containsKey(976027678L))
		{
			isdnNumber = properties.get_Item(976027678L).toString();
		}
		if (properties.containsKey(975241246L))
		{
			// The pager number is read last here although its field is declared first; this is
			// harmless because no field is assigned twice.
			pagerTelephoneNumber = properties.get_Item(975241246L).toString();
		}
	}

	/**
	 * Reads the same sixteen property ids as the collection constructor, but through
	 * tryGetPropertyString, assigning every field unconditionally instead of testing for the key
	 * first.
	 */
	MapiContactTelephonePropertySet(MapiMessage msg)
	{
		businessTelephoneNumber = msg.tryGetPropertyString(973602846L);
		callbackTelephoneNumber = msg.tryGetPropertyString(973209630L);
		homeTelephoneNumber = msg.tryGetPropertyString(973668382L);
		primaryTelephoneNumber = msg.tryGetPropertyString(974782494L);
		business2TelephoneNumber = msg.tryGetPropertyString(974848030L);
		mobileTelephoneNumber = msg.tryGetPropertyString(974913566L);
		radioTelephoneNumber = msg.tryGetPropertyString(974979102L);
		carTelephoneNumber = msg.tryGetPropertyString(975044638L);
		otherTelephoneNumber = msg.tryGetPropertyString(975110174L);
		assistantTelephoneNumber = msg.tryGetPropertyString(976093214L);
		home2TelephoneNumber = msg.tryGetPropertyString(976158750L);
		ttyTddPhoneNumber = msg.tryGetPropertyString(977993758L);
		companyMainTelephoneNumber = msg.tryGetPropertyString(978780190L);
		telexNumber = msg.tryGetPropertyString(975962142L);
		isdnNumber = msg.tryGetPropertyString(976027678L);
		pagerTelephoneNumber = msg.tryGetPropertyString(975241246L);
	}

	/**
	 * Parses vCard properties in three stages. A first property name has types that map to indexes
	 * 0 to 11, a second has types that map to indexes 12 to 17, and four standalone names set the
	 * callback, radio, telex and TTY/TDD numbers. Values go through the public setters, so a value
	 * longer than 255 characters after trimming throws ArgumentOutOfRangeException during parsing.
	 * A later stage overwrites what an earlier one set.
	 */
	MapiContactTelephonePropertySet(VCardPropertyCollection properties)
	{
		VCardProperty[] telephones = properties.getAllByName(StringDecoder.decode(new byte[] {  }));
		// A null result means there is no property of that name, and the first stage is skipped.
		if (telephones != null)
		{
			for (VCardProperty property : telephones)
			{
				// A fresh type list is built for each property, so types never carry over from one
				// telephone property to the next.
				ArrayList list = new ArrayList();
				// Types may be grouped comma-separated in one parameter or spread over
				// several parameters; collect all of them in one list. A property with
				// the excluded type is skipped entirely.
				boolean hasVoice = false;
				for (String parameter : property.getParameters())
				{
					if (!StringFormatter.isNullOrEmpty(parameter))
					{
						// A parameter with this prefix holds a comma-separated list after its
						// first separator character; for a remainder such as x,y the split yields
						// the two entries x and y.
						if (StringFormatter.startsWith(parameter, StringDecoder.decode(new byte[] {  }), (short)5))
						{
							String[] phoneTypesArray = StringFormatter.split(StringFormatter.substring(parameter, StringFormatter.indexOf(parameter, StringDecoder.decode(new byte[] {  })) + 1), ','); 
							for (String type : phoneTypesArray)
							{
								// One matching entry marks the whole property for skipping and
								// stops the scan of this parameter's entries.
								if (StringFormatter.equalsWithComparison(type, StringDecoder.decode(new byte[] {  }), (short)5))
								{
									hasVoice = true;
									break;
								}
							}
							// Leaves the parameter loop as well, so no later parameter of this
							// property is examined.
							if (hasVoice)
							{
								break;
							}
							// Reached only when no entry matched, so every entry of this parameter
							// is added, including entries that phoneTypeNames does not contain.
							list.addRange(Array.boxing(phoneTypesArray));
						}
						else
						{
							// A parameter without the prefix is compared whole against the same
							// excluded type.
							if (StringFormatter.equalsWithComparison(parameter, StringDecoder.decode(new byte[] {  }), (short)5))
							{
								hasVoice = true;
								break;
							}
							list.addItem(parameter);
						}
					}
				}
				// Skips assignment entirely; any types already gathered from earlier parameters of
				// this property are dropped with the list.
				if (hasVoice)
				{
					continue;
				}

				int index;
				// Each listed type assigns the property value to its own field, so a property with
				// two recognized types fills two fields with the same value.
				for (Object phoneTypeString : list)
				{
					// Types are case-normalized before lookup. An index that matches no case
					// below, such as one for an unrecognized type, leaves every field unchanged.
					index = phoneTypeNames.indexOf(StringFormatter.normalizeCase((String)phoneTypeString));
					switch (index)
					{
						case 0:
							// The first business value fills the business number and later ones go
							// to the second business number; with three such properties, the third
							// overwrites the second.
							if (StringFormatter.isNullOrEmpty(getBusinessTelephoneNumber()))
							{
								setBusinessTelephoneNumber(property.getDecodedValue());
							}
							else
							{
								setBusiness2TelephoneNumber(property.getDecodedValue());
							}
							break;
						case 1:
							// Uses the same first/second split as business, but the test calls
							// getHomeTelephoneNumber, which returns the default number instead of
							// the field when isEmpty holds and both flags are set.
							if (StringFormatter.isNullOrEmpty(getHomeTelephoneNumber()))
							{
								setHomeTelephoneNumber(property.getDecodedValue());
							}
							else
							{
								setHome2TelephoneNumber(property.getDecodedValue());
							}
							break;
						case 2:
							// Fields with a single slot take the value of the last matching
							// property.
							setPrimaryTelephoneNumber(property.getDecodedValue());
							break;
						case 3:
							setMobileTelephoneNumber(property.getDecodedValue());
							break;
						case 4:
							setCarTelephoneNumber(property.getDecodedValue());
							break;
						case 5:
							setIsdnNumber(property.getDecodedValue());
							break;
						case 6:
							setPagerTelephoneNumber(property.getDecodedValue());
							break;
						case 7:
						// Five type names share the other number, so the value of whichever
						// appears last is kept.
						case 8:
						case 9:
						case 10:
						case 11:
							setOtherTelephoneNumber(property.getDecodedValue());
							break;
					}
				}
			}
		}

		// Second property name: its types map to indexes 12 to 17, which the first pass ignores,
		// and this pass has no excluded-type check.
		telephones = properties.getAllByName(StringDecoder.decode(new byte[] {  }));
		if (telephones != null)
		{
			// Declared once outside the loop and reassigned for every type; its value is not used
			// after the switch.
			int index = 0;

			for (VCardProperty property : telephones)
			{
				ArrayList list = new ArrayList();

				// Types may be grouped comma-separated in one parameter or spread over
				// several parameters; collect all of them in one list.
				for (String parameter : property.getParameters())
				{
					if (!StringFormatter.isNullOrEmpty(parameter))
					{
						if (StringFormatter.startsWith(parameter, StringDecoder.decode(new byte[] {  }), (short)5))
						{
							// Uses the same prefix split as the first pass, but adds the entries
							// without filtering.
							list.addRange(Array.boxing(StringFormatter.split(StringFormatter.substring(parameter, StringFormatter.indexOf(parameter, StringDecoder.decode(new byte[] {  })) + 1), ',')));
						}
						else
						{
							list.addItem(parameter);
						}
					}
				}

				for (Object phoneTypeStringCycled : list)
				{
					index = phoneTypeNames.indexOf(StringFormatter.normalizeCase((String)phoneTypeStringCycled));
					// Indexes 0 to 11 have no case here, so a type name from the first group under
					// this property name is ignored.
					switch (index)
					{
						case 12:
							setAssistantTelephoneNumber(property.getDecodedValue());
							break;
						case 13:
							setRadioTelephoneNumber(property.getDecodedValue());
							break;
						case 14:
							setCallbackTelephoneNumber(property.getDecodedValue());
							break;
						case 15:
							setCompanyMainTelephoneNumber(property.getDecodedValue());
							break;
						case 16:
							setTtyTddPhoneNumber(property.getDecodedValue());
							break;
						case 17:
							setTelexNumber(property.getDecodedValue());
							break;
					}
				}
			}
		}

		// These four checks run after both typed passes, so a standalone property replaces any
		// callback, radio, telex or TTY/TDD value those passes set.
		if (properties.contains(StringDecoder.decode(new byte[] {  })))
		{
			setCallbackTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[] {  })).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[] {  })))
		{
			setRadioTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[] {  })).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[] {  })))
		{
			setTelexNumber(properties.getByName(StringDecoder.decode(new byte[] {  })).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[] {  })))
		{
			setTtyTddPhoneNumber(properties.getByName(StringDecoder.decode(new byte[] {  })).getDecodedValue());
		}
	}

	/** Indicates whether the MapiContactTelephonePropertySet object is empty.
	*/
	public boolean isEmpty()
	{
		// Reads the fields directly rather than through the getters, so the default-number
		// substitution cannot feed back into it. A field counts as empty when it is null or only
		// whitespace; for example, a business number of three spaces trims to empty. The result is
		// true only if all sixteen fields are blank.
		return StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(businessTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(callbackTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(homeTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(primaryTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(business2TelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(mobileTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(radioTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(carTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(otherTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(assistantTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(home2TelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(ttyTddPhoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(companyMainTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(telexNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(isdnNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY) && StringFormatter.areEqual(StringFormatter.trim(TypeConverter.coalesce(pagerTelephoneNumber, StringFormatter.EMPTY)), StringFormatter.EMPTY);
	}

	/** 
	 Gets default telephone number.

	*/
	public String getDefaultTelephoneNumber()
	{
		// Plain accessor; whether this value is ever returned as the home number is decided in
		// getHomeTelephoneNumber.
		return defaultTelephoneNumber;
	}

	/** 
	 Sets default telephone number.

	*/
	public void setDefaultTelephoneNumber(String value)
	{
		// Stored without validateTelephoneNumber, so the 255-character limit does not apply to the
		// default number.
		defaultTelephoneNumber = value;
	}

	/** 
	 Gets a value indicating whether default telephone number must be used.
	*/
	public boolean getUseAutocomplete()
	{
		// Read by getHomeTelephoneNumber as one of its three conditions for returning the default
		// number.
		return useAutocomplete;
	}

	/** 
	 Sets a value indicating whether default telephone number must be used.
	*/
	public void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	/**
	 * Package-private flag accessor; this flag and useAutocomplete must both be true for the home
	 * getter to return the default number.
	 */
	boolean isUsingDefaultNumber()
	{
		return usingDefaultNumber;
	}

	void setUsingDefaultNumber(boolean value)
	{
		usingDefaultNumber = value;
	}

	/** 
	 Gets telephone number of the primary callback telephone, if exists.
	 
	*/
	public String getCallbackTelephoneNumber()
	{
		return callbackTelephoneNumber;
	}

	/** 
	 Sets telephone number of the primary callback telephone, if exists.
	 
	*/
	public void setCallbackTelephoneNumber(String value)
	{
		// Validation runs before assignment, so a rejected value leaves the previous number in
		// place; the other validating setters follow the same order.
		validateTelephoneNumber(value);
		callbackTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the business telephone, if exists.
	 
	*/
	public String getBusinessTelephoneNumber()
	{
		return businessTelephoneNumber;
	}

	/** 
	 Sets telephone number of the business telephone, if exists.
	 
	*/
	public void setBusinessTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		businessTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the home telephone, if exists.
	 
	*/
	public String getHomeTelephoneNumber()
	{
		// The conditions are evaluated left to right, so isEmpty, which trims all sixteen fields,
		// runs on every call. Because isEmpty also covers homeTelephoneNumber, a non-blank home
		// number is always returned as stored, and the default appears only when every field is
		// blank.
		if (isEmpty() && getUseAutocomplete() && isUsingDefaultNumber())
		{
			return getDefaultTelephoneNumber();
		}
		return homeTelephoneNumber;
	}

	/** 
	 Sets telephone number of the home telephone, if exists.
	 
	*/
	public void setHomeTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		homeTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the primary telephone, if exists.
	 
	*/
	public String getPrimaryTelephoneNumber()
	{
		return primaryTelephoneNumber;
	}

	/** 
	 Sets telephone number of the primary telephone, if exists.
	 
	*/
	public void setPrimaryTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		primaryTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the second business telephone, if exists.
	 
	*/
	public String getBusiness2TelephoneNumber()
	{
		return business2TelephoneNumber;
	}

	/** 
	 Sets telephone number of the second business telephone, if exists.
	 
	*/
	public void setBusiness2TelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		business2TelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the mobile telephone, if exists.
	 
	*/
	public String getMobileTelephoneNumber()
	{
		return mobileTelephoneNumber;
	}

	/** 
	 Sets telephone number of the mobile telephone, if exists.
	 
	*/
	public void setMobileTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		mobileTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the radio telephone, if exists.
	 
	*/
	public String getRadioTelephoneNumber()
	{
		return radioTelephoneNumber;
	}

	/** 
	 Sets telephone number of the radio telephone, if exists.
	 
	*/
	public void setRadioTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		radioTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the car telephone, if exists.
	 
	*/
	public String getCarTelephoneNumber()
	{
		return carTelephoneNumber;
	}

	/** 
	 Sets telephone number of the car telephone, if exists.
	 
	*/
	public void setCarTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		carTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the other telephone, if exists.
	 
	*/
	public String getOtherTelephoneNumber()
	{
		return otherTelephoneNumber;
	}

	/** 
	 Sets telephone number of the other telephone, if exists.
	 
	*/
	public void setOtherTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		otherTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the assistant's telephone, if exists.
	 
	*/
	public String getAssistantTelephoneNumber()
	{
		return assistantTelephoneNumber;
	}

	/** 
	 Sets telephone number of the assistant's telephone, if exists.
	 
	*/
	public void setAssistantTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		assistantTelephoneNumber = value;
	}

	/** 
	 Gets telephone number of the second home telephone, if exists.
	 
	*/
	public String getHome2TelephoneNumber()
	{
		return home2TelephoneNumber;
	}

	/** 
	 Sets telephone number of the second home telephone, if exists.
	 
	*/
	public void setHome2TelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		home2TelephoneNumber = value;
	}

	/** 
	 Gets the telephone number of the contact's TTY/TDD telephone or null.
	 
	*/
	public String getTtyTddPhoneNumber()
	{
		return ttyTddPhoneNumber;
	}

	/** 
	 Sets the telephone number of the contact's TTY/TDD telephone or null.
	 
	*/
	public void setTtyTddPhoneNumber(String value)
	{
		validateTelephoneNumber(value);
		ttyTddPhoneNumber = value;
	}

	/** 
	 Gets the telephone number of the contact's main company telephone.
	 
	*/
	public String getCompanyMainTelephoneNumber()
	{
		return companyMainTelephoneNumber;
	}

	/** 
	 Sets the telephone number of the contact's main company telephone.
	 
	*/
	public void setCompanyMainTelephoneNumber(String value)
	{
		validateTelephoneNumber(value);
		companyMainTelephoneNumber = value;
	}

	/** 
	 Gets the telex number.
	 
	*/
	public String getTelexNumber()
	{
		return telexNumber;
	}

	/** 
	 Sets the telex number.
	 
	*/
	public void setTelexNumber(String value)
	{
		validateTelephoneNumber(value);
		telexNumber = value;
	}

	/** 
	 Gets the integrated services digital network (ISDN) telephone number.
	 
	*/
	public String getIsdnNumber()
	{
		return isdnNumber;
	}

	/** 
	 Sets the integrated services digital network (ISDN) telephone number.
	 
	*/
	public void setIsdnNumber(String value)
	{
		validateTelephoneNumber(value);
		isdnNumber = value;
	}

	/** 
	 Gets the pager telephone number.
	 
	*/
	public String getPagerTelephoneNumber()
	{
		return pagerTelephoneNumber;
	}

	/** 
	 Sets the pager telephone number.
	 
	*/
	public void setPagerTelephoneNumber(String value)
	{
		// Unlike the other number setters, this one stores the value without calling
		// validateTelephoneNumber.
		pagerTelephoneNumber = value;
	}

	/**
	 * Appends one vCard property for each non-empty number in a fixed order, at most fourteen,
	 * because the second home and second business numbers are written only when the matching first
	 * number is empty.
	 */
	void fillContactPropertyList(VCardPropertyCollection props)
	{

		// Goes through getHomeTelephoneNumber, so when all fields are blank and both flags are
		// set, a non-empty default number is written as the home entry.
		if (!StringFormatter.isNullOrEmpty(getHomeTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getHomeTelephoneNumber());
			props.addItem(vcfProp);
		}
		else if (!StringFormatter.isNullOrEmpty(getHome2TelephoneNumber()))
		{
			// Reached only when the home getter returns null or empty, so the second home number
			// is never written alongside the first.
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getHome2TelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getBusinessTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getBusinessTelephoneNumber());
			props.addItem(vcfProp);
		}
		else if (!StringFormatter.isNullOrEmpty(getBusiness2TelephoneNumber()))
		{
			// Reached only when the business number is null or empty, so the two business numbers
			// are never both written.
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getBusiness2TelephoneNumber());
			props.addItem(vcfProp);
		}

		// Each remaining number is written independently of the others, with no fallback.
		if (!StringFormatter.isNullOrEmpty(getMobileTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getMobileTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getPagerTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getPagerTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getCarTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getCarTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getIsdnNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getIsdnNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getPrimaryTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getPrimaryTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getOtherTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getOtherTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getTelexNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getTelexNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getCallbackTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getCallbackTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getRadioTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getRadioTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getCompanyMainTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getCompanyMainTelephoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getTtyTddPhoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getTtyTddPhoneNumber());
			props.addItem(vcfProp);
		}

		if (!StringFormatter.isNullOrEmpty(getAssistantTelephoneNumber()))
		{
			VCardProperty vcfProp = new VCardProperty();
			vcfProp.setName(StringDecoder.decode(new byte[] {  }));
			vcfProp.setParameters(new String[] {  });
			vcfProp.setDecodedValue(getAssistantTelephoneNumber());
			props.addItem(vcfProp);
		}
	}

	/**
	 * Writes all sixteen fields unconditionally, including null ones. Each id is one above the id
	 * the constructors read for the same field; for example, 973602846 is read for the business
	 * number and 973602847 is written.
	 */
	void saveToMessage(MapiMessage message)
	{
		MapiPropertyWriter2.addMapiProperty(973602847L, businessTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(973209631L, callbackTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(973668383L, homeTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(974782495L, primaryTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(974848031L, business2TelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(974913567L, mobileTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(974979103L, radioTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(975044639L, carTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(975110175L, otherTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(976093215L, assistantTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(976158751L, home2TelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(977993759L, ttyTddPhoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(978780191L, companyMainTelephoneNumber, message);
		MapiPropertyWriter2.addMapiProperty(975962143L, telexNumber, message);
		MapiPropertyWriter2.addMapiProperty(976027679L, isdnNumber, message);
		MapiPropertyWriter2.addMapiProperty(975241247L, pagerTelephoneNumber, message);
	}

	/**
	 * Null and empty values pass. Otherwise the trimmed length must not exceed 255: 255 characters
	 * padded with spaces pass, while 256 non-space characters throw ArgumentOutOfRangeException.
	 */
	private void validateTelephoneNumber(String value)
	{
		int lengthLimit = 255;
		if (!StringFormatter.isNullOrEmpty(value) && StringFormatter.trim(value).length() > lengthLimit)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		}
	}

	// Telephone type names; the index selects the number a type maps to.
	private static final NameIndexMap phoneTypeNames = new NameIndexMap(
        StringDecoder.decode(new byte[] {  }), //0
		StringDecoder.decode(new byte[] {  }), //1
		StringDecoder.decode(new byte[] {  }), //2
		StringDecoder.decode(new byte[] {  }), //3
		StringDecoder.decode(new byte[] {  }), //4
		StringDecoder.decode(new byte[] {  }), //5
		StringDecoder.decode(new byte[] {  }), //6
		StringDecoder.decode(new byte[] {  }), //7
		StringDecoder.decode(new byte[] {  }), //8
		StringDecoder.decode(new byte[] {  }), //9
		StringDecoder.decode(new byte[] {  }), //10
		StringDecoder.decode(new byte[] {  }), //11
		StringDecoder.decode(new byte[] {  }), //12
		StringDecoder.decode(new byte[] {  }), //13
		StringDecoder.decode(new byte[] {  }), //14
		StringDecoder.decode(new byte[] {  }), //15
		StringDecoder.decode(new byte[] {  }), //16
		StringDecoder.decode(new byte[] {  })  //17
    );

}
