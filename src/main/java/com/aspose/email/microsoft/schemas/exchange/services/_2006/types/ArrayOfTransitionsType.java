/*
 * Holds an ordered list of transitions plus an optional Id attribute. Each entry is a JAXBElement
 * wrapper, so it carries its own element name along with a TransitionType value. The list is
 * created on first access and returned live.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTransitionsType", propOrder = {
	"transition"
})
public class ArrayOfTransitionsType
{
	// XmlElementRef lets the element name stored in each entry decide what is written, rather than
	// one fixed name.
	@XmlElementRef(name = "Transition", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	protected List<JAXBElement<? extends TransitionType>> transition;

	@XmlAttribute(name = "Id")
	protected String id;

	public List<JAXBElement<? extends TransitionType>> getTransition()
	{
		if (transition == null)
		{
			transition = new ArrayList<JAXBElement<? extends TransitionType>>();
		}
		return this.transition;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}
}
