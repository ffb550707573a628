/*
 * Wraps repeated String elements in a list created on first use. getString returns the list live,
 * and add, get and size forward to it; add returns the value it stored.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStringsType", propOrder = {
	"string"
})
public class ArrayOfStringsType
{
	@XmlElement(name = "String")
	protected List<String> string;

	public List<String> getString()
	{
		if (string == null)
		{
			string = new ArrayList<String>();
		}
		return this.string;
	}

	public String add(String value)
	{
		getString().add(value);
		return value;
	}

	// Throws IndexOutOfBoundsException for any index outside 0 to size()-1, as ArrayList does.
	public String get(int index)
	{
		return getString().get(index);
	}

	public int size()
	{
		return getString().size();
	}
}
