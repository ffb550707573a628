/*
 * Holds repeated TransitionsGroup elements, each an ArrayOfTransitionsType, so the XML nests a
 * list of transition lists. getTransitionsGroup creates the outer list on first access, and add,
 * get and size all use it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTransitionsGroupsType", propOrder = {
	"transitionsGroup"
})
public class ArrayOfTransitionsGroupsType
{
	@XmlElement(name = "TransitionsGroup")
	protected List<ArrayOfTransitionsType> transitionsGroup;

	public List<ArrayOfTransitionsType> getTransitionsGroup()
	{
		if (transitionsGroup == null)
		{
			transitionsGroup = new ArrayList<ArrayOfTransitionsType>();
		}
		return this.transitionsGroup;
	}

	// Appends to the live list and returns the same group, so a caller can fill the group after
	// adding it.
	public ArrayOfTransitionsType add(ArrayOfTransitionsType value)
	{
		getTransitionsGroup().add(value);
		return value;
	}

	public ArrayOfTransitionsType get(int index)
	{
		return getTransitionsGroup().get(index);
	}

	public int size()
	{
		return getTransitionsGroup().size();
	}
}
