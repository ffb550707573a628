/*
 * Wraps a list of phone-number entries, serialized as repeated Entry elements. getEntry creates
 * the list lazily, and add, get and size all go through it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryType", propOrder = {
	"entry"
})
public class PhoneNumberDictionaryType
{
	@XmlElement(name = "Entry")
	protected List<PhoneNumberDictionaryEntryType> entry;

	// Never returns null and hands back the live list, so changes the caller makes are marshalled.
	public List<PhoneNumberDictionaryEntryType> getEntry()
	{
		if (entry == null)
		{
			entry = new ArrayList<PhoneNumberDictionaryEntryType>();
		}
		return this.entry;
	}

	// Appends without checking the key, so duplicates and nulls are stored as given; the argument
	// is returned for chaining.
	public PhoneNumberDictionaryEntryType add(PhoneNumberDictionaryEntryType value)
	{
		getEntry().add(value);
		return value;
	}

	public PhoneNumberDictionaryEntryType get(int index)
	{
		return getEntry().get(index);
	}

	public int size()
	{
		return getEntry().size();
	}
}
