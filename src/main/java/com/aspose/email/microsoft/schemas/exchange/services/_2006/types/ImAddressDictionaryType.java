/*
 * Wraps a repeated Entry element list that getEntry creates lazily. add, get and size are thin
 * operations on that same list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryType", propOrder = {
	"entry"
})
public class ImAddressDictionaryType
{
	@XmlElement(name = "Entry")
	protected List<ImAddressDictionaryEntryType> entry;

	public List<ImAddressDictionaryEntryType> getEntry()
	{
		if (entry == null)
		{
			entry = new ArrayList<ImAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	// Appends with no null or duplicate-key check and returns the same entry, so the call can be
	// chained.
	public ImAddressDictionaryEntryType add(ImAddressDictionaryEntryType value)
	{
		getEntry().add(value);
		return value;
	}

	// Zero-based. An index out of range, including any index on an empty dictionary, throws the
	// list's IndexOutOfBoundsException.
	public ImAddressDictionaryEntryType get(int index)
	{
		return getEntry().get(index);
	}

	public int size()
	{
		return getEntry().size();
	}
}
