/*
 * Wraps the address entries, serialized as repeated Entry elements. The list is created on first
 * access, and add, get and size all go through getEntry.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryType", propOrder = {
	"entry"
})
public class PhysicalAddressDictionaryType
{
	@XmlElement(name = "Entry")
	protected List<PhysicalAddressDictionaryEntryType> entry;

	// Never returns null and hands back the live list, so the caller's edits are marshalled.
	public List<PhysicalAddressDictionaryEntryType> getEntry()
	{
		if (entry == null)
		{
			entry = new ArrayList<PhysicalAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	// Does not look for an existing entry with the same key, so duplicates are kept in insertion
	// order.
	public PhysicalAddressDictionaryEntryType add(PhysicalAddressDictionaryEntryType value)
	{
		getEntry().add(value);
		return value;
	}

	public PhysicalAddressDictionaryEntryType get(int index)
	{
		return getEntry().get(index);
	}

	public int size()
	{
		return getEntry().size();
	}
}
