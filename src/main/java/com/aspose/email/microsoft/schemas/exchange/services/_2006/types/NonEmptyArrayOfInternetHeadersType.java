/*
 * Keeps a list of internet headers written as repeated InternetMessageHeader elements with no
 * wrapper, with add, get and size using the list the getter creates on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType", propOrder = {
	"internetMessageHeader"
})
public class NonEmptyArrayOfInternetHeadersType
{
	@XmlElement(name = "InternetMessageHeader")
	protected List<InternetHeaderType> internetMessageHeader;

	public List<InternetHeaderType> getInternetMessageHeader()
	{
		if (internetMessageHeader == null)
		{
			internetMessageHeader = new ArrayList<InternetHeaderType>();
		}
		return this.internetMessageHeader;
	}

	// Appends with no null check and returns the argument; entries keep insertion order, which
	// becomes their document order.
	public InternetHeaderType add(InternetHeaderType value)
	{
		getInternetMessageHeader().add(value);
		return value;
	}

	public InternetHeaderType get(int index)
	{
		return getInternetMessageHeader().get(index);
	}

	public int size()
	{
		return getInternetMessageHeader().size();
	}
}
