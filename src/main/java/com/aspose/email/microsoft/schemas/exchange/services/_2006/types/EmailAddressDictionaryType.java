/*
 * Wraps a list of dictionary entries that JAXB fills from repeated Entry elements, with small add,
 * get and size helpers over it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryType", propOrder = {
	"entry"
})
public class EmailAddressDictionaryType
{
	@XmlElement(name = "Entry")
	protected List<EmailAddressDictionaryEntryType> entry;

	// Creates the list on first use, so callers never get null; an empty list writes no Entry
	// elements.
	public List<EmailAddressDictionaryEntryType> getEntry()
	{
		if (entry == null)
		{
			entry = new ArrayList<EmailAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	// Appends to the end of the list and hands back the same object, so calls can be chained.
	public EmailAddressDictionaryEntryType add(EmailAddressDictionaryEntryType value)
	{
		getEntry().add(value);
		return value;
	}

	// An index out of range throws IndexOutOfBoundsException from the list.
	public EmailAddressDictionaryEntryType get(int index)
	{
		return getEntry().get(index);
	}

	public int size()
	{
		return getEntry().size();
	}
}
