/*
 * Holds a contact's name fields and moves them between a MAPI message, a MAPI property collection
 * and a vCard property collection. Each non-public constructor fills the fields from one of these
 * sources. The public three-name constructor also derives the file-under and display-name strings,
 * and the public accessors read or replace single fields with no checks. saveToMessage and
 * saveToNamedProperties write the fields back out to a message or to vCard headers. The file-under
 * id is set to 0xFFFFFFFD when a message lacks it and whenever a vCard is read.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

/**
 * <p>Contains the name properties of a contact.
 * </p>
 * 
*/
public final class MapiContactNamePropertySet
{
	/**
	 * Held as a long. 0xFFFFFFFD (4294967293) is the value assigned when no id is read, and
	 * saveToMessage writes the same number.
	 */
	private long fileUnderId;
	private String nickname;
	private String generation;
	private String displayNamePrefix;
	private String surname;
	private String middleName;
	private String givenName;
	private String initials;
	private String displayName;
	private String fileUnder;

	public MapiContactNamePropertySet()
	{
	}

    /// <summary>
    /// Create the set of name fields. Generates display name and file under values.
    /// </summary>
    /// <param name="givenName">Person's given name.</param>
    /// <param name="middleName">Person's middle name.</param>
    /// <param name="surname">Person's surname.</param>
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// File-under is the surname followed by the given and middle names. Each name goes through
		// its own format only when it is non-empty, so a missing part adds an empty string instead
		// of its formatted piece. A null surname is handed to the outer format unchanged.
		setFileUnder(StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { surname , (StringExtensions.isNullOrEmpty(givenName)) ? StringExtensions.EMPTY : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { givenName }) , (StringExtensions.isNullOrEmpty(middleName)) ? StringExtensions.EMPTY : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { middleName }) }));
		// Display name orders the parts given, middle, surname, and blanks any null or empty part
		// before formatting. Initials, nickname, prefix and generation stay null.
		setDisplayName(StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { (StringExtensions.isNullOrEmpty(givenName)) ? StringExtensions.EMPTY : givenName , (StringExtensions.isNullOrEmpty(middleName)) ? StringExtensions.EMPTY : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { middleName }) , (StringExtensions.isNullOrEmpty(surname)) ? StringExtensions.EMPTY : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { surname }) }));
	}

	/**
	 * Reads each standard field with tryGetPropertyString, so a missing tag leaves whatever that
	 * method returns. The file-under and its id are named properties, so their tags are resolved
	 * through getNamedPropertyTag first.
	 */
	MapiContactNamePropertySet(MapiMessage msg)
	{
		nickname = msg.tryGetPropertyString(978255902L);
		generation = msg.tryGetPropertyString(973406238L);
		displayNamePrefix = msg.tryGetPropertyString(977600542L);
		surname = msg.tryGetPropertyString(974192670L);
		middleName = msg.tryGetPropertyString(977535006L);
		givenName = msg.tryGetPropertyString(973471774L);
		initials = msg.tryGetPropertyString(973733918L);
		displayName = msg.tryGetPropertyString(805371934L);
		fileUnder = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8005));

		// The id is read only when the resolved tag is present in the message's properties;
		// otherwise 0xFFFFFFFD is stored.
		long a = msg.getNamedPropertyTag(0x8006);
		if (msg.getProperties().containsKey(a))
		{
			this.fileUnderId = msg.getProperties().get_Item(a).getInt32();
		}
		else
		{
			this.fileUnderId = 0xFFFFFFFDL;
		}
	}

	/**
	 * Takes values from a collection keyed by full tags. The file-under and its id are read under
	 * the fixed tags 0x8005001E and 0x80060003 rather than resolved named tags. Any absent key
	 * leaves its field null, and leaves the id at 0 rather than the 0xFFFFFFFD used by the message
	 * constructor.
	 */
	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(978255902L))
		{
			nickname = properties.get_Item(978255902L).getString();
		}

		if (properties.containsKey(973406238L))
		{
			generation = properties.get_Item(973406238L).getString();
		}

		if (properties.containsKey(977600542L))
		{
			displayNamePrefix = properties.get_Item(977600542L).getString();
		}

		if (properties.containsKey(974192670L))
		{
			surname = properties.get_Item(974192670L).getString();
		}

		if (properties.containsKey(977535006L))
		{
			middleName = properties.get_Item(977535006L).getString();
		}

		if (properties.containsKey(973471774L))
		{
			givenName = properties.get_Item(973471774L).getString();
		}

		if (properties.containsKey(973733918L))
		{
			initials = properties.get_Item(973733918L).getString();
		}

		if (properties.containsKey(805371934L))
		{
			displayName = properties.get_Item(805371934L).getString();
		}

		if (properties.containsKey(0x8005001EL))
		{
			fileUnder = properties.get_Item(0x8005001EL).getString();
		}

		if (properties.containsKey(0x80060003L))
		{
			fileUnderId = properties.get_Item(0x80060003L).getInt32();
		}
	}

	MapiContactNamePropertySet(VCardPropertyCollection properties)
	{
		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			// The structured name is split into trimmed parts, assigned in the order surname,
			// given, middle, prefix, generation. With three parts, for example, only the first
			// three fields are set and prefix and generation stay null. Parts beyond the fifth are
			// ignored.
			String[] ss = VCardProperty.splitTrimmed(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			if (ss.length > 0)
			{
				setSurname(ss[0]);
				if (ss.length > 1)
				{
					setGivenName(ss[1]);
					if (ss.length > 2)
					{
						setMiddleName(ss[2]);
						if (ss.length > 3)
						{
							setDisplayNamePrefix(ss[3]);
							if (ss.length > 4)
							{
								setGeneration(ss[4]);
							}
						}
					}
				}
			}
		}

		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			setDisplayName(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			setNickname(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			setFileUnder(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
		}

		// Set whatever the vCard contains, since no id is read from it.
		fileUnderId = 0xFFFFFFFDL;
	}

	/**
	 * <p>The nickname being used for the individual.</p>
	 * 
	*/
	public String getNickname()
	{
		return nickname;
	}
	public void setNickname(String value)
	{
		nickname = value;
	}

	/**
	 * <p>The generation component for the entity represented by the address.</p>
	 * 
	*/
	public String getGeneration()
	{
		return generation;
	}
	public void setGeneration(String value)
	{
		generation = value;
	}

	/**
	 * <p>The prefix for display by the display name.</p>
	 * 
	*/
	public String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}
	public void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}

	/**
	 * <p>The remaining part of an individual's name (e.g. the surname).</p>
	 * 
	*/
	public String getSurname()
	{
		return surname;
	}
	public void setSurname(String value)
	{
		surname = value;
	}

	/**
	 * <p>The middle name of an individual.</p>
	 * 
	*/
	public String getMiddleName()
	{
		return middleName;
	}
	public void setMiddleName(String value)
	{
		middleName = value;
	}

	/**
	 * <p>The first given name for an individual (e.g. firstname).</p>
	 * 
	*/
	public String getGivenName()
	{
		return givenName;
	}
	public void setGivenName(String value)
	{
		givenName = value;
	}

	/**
	 * <p>The component parts of a person's name that are initials.</p>
	 * 
	*/
	public String getInitials()
	{
		return initials;
	}
	public void setInitials(String value)
	{
		initials = value;
	}

	/**
	 * <p>String to be used within the graphical user interface.</p>
	 * <example>e.g. "Mr. John Smith"</example>
	 * 
	*/
	public String getDisplayName()
	{
		return displayName;
	}
	public void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 * <p>The sort order string by which this contact is sorted by.</p>
	 * 
	*/
	public String getFileUnder()
	{
		return fileUnder;
	}
	public void setFileUnder(String value)
	{
		fileUnder = value;
	}

	/**
	 * <p>The identifies which entry of the master list that the name is derived from.</p>
	 * 
	*/
	public long getFileUnderID()
	{
		return fileUnderId;
	}
	public void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	/**
	 * Joins the five name parts in the same order the vCard constructor assigns them. The entry is
	 * stored with setByName under the property's own name.
	 */
	void saveToNamedProperties(VCardPropertyCollection headers)
	{
		String[] ss = new String[] { getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration() };
		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[] {}));
		property.setDecodedValue(VCardProperty.join(ss));

		// The structured name entry is always stored, even when every part is null. The display
		// name entry is added only when it is non-empty.
		headers.setByName(property.getName(), property);
		if (!StringExtensions.isNullOrEmpty(getDisplayName()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(getDisplayName());
			headers.setByName(property.getName(), property);
		}

		// Resets the id to the same 0xFFFFFFFD value the vCard constructor assigns.
		fileUnderId = 0xFFFFFFFDL;
	}

	/**
	 * Writes every name field through addMapiProperty, using the base tag the constructors read
	 * plus 1 when the message reports Unicode storage and plus 0 otherwise. For example, the
	 * nickname tag 978255902 becomes 978255903 on a Unicode store.
	 */
	void saveToMessage(MapiMessage message)
	{
		TextEncoding encoding = message.getStringEncoding();
		boolean flag = message.isStoreUnicodeOk();
		int value = flag ? 1 : 0;
		MapiPropertyWriter2.addMapiProperty(978255902L + value, nickname, message);
		MapiPropertyWriter2.addMapiProperty(973406238L + value, generation, message);
		MapiPropertyWriter2.addMapiProperty(977600542L + value, displayNamePrefix, message);
		MapiPropertyWriter2.addMapiProperty(974192670L + value, surname, message);
		MapiPropertyWriter2.addMapiProperty(977535006L + value, middleName, message);
		MapiPropertyWriter2.addMapiProperty(973471774L + value, givenName, message);
		MapiPropertyWriter2.addMapiProperty(973733918L + value, initials, message);
		MapiPropertyWriter2.addMapiProperty(805371934L + value, this.displayName, message);
		// The file-under pair is written only for a non-empty file-under, both in the address
		// property set. The text is encoded with the message's string encoding under 0x8005, with
		// type code 31 or 30 chosen by the same Unicode flag. Under 0x8006 goes the fixed number
		// 4294967293, converted and packed as eight bytes.
		if (!StringExtensions.isNullOrEmpty(fileUnder))
		{
			message.setLidProperty(value == 1 ? 31 : 30, encoding.encode(fileUnder), 0x8005L, KnownPropertySets.ADDRESS.copy());
			message.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.convert(Long.valueOf(4294967293L), 10)), 0x8006L, KnownPropertySets.ADDRESS.copy());
		}
	}
}
