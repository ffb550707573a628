/*
 * Keeps a list of string values written as repeated Value elements, and converts between that list
 * and a plain String array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPropertyValuesType", propOrder = {
	"items"
})
public class NonEmptyArrayOfPropertyValuesType
{
	@XmlElement(name = "Value")
	protected List<String> items;

	public List<String> getItems()
	{
		if (items == null)
		{
			items = new ArrayList<String>();
		}
		return this.items;
	}

	// Builds a new array on each call; an empty list gives a zero-length array, never null.
	public String[] getItemsArray()
	{
		return getItems().toArray(new String[0]);
	}

	// Replaces the whole content: the list is cleared first, a null array leaves it empty, and
	// null entries are skipped, so {"a", null, "b"} yields two items.
	public void setItems(String[] value)
	{
		getItems().clear();
		if (value != null)
		{
			for (String v : value)
			{
				if (v != null)
				{
					getItems().add(v);
				}
			}
		}
	}
}
