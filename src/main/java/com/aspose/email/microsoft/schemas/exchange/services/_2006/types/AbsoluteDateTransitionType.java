/*
 * Adds an optional DateTime element to the TransitionType base. The value is held as an
 * XMLGregorianCalendar, which JAXB maps to and from the date-time text. The accessors store and
 * return that object as is, so null means the element is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbsoluteDateTransitionType", propOrder = {
	"dateTime"
})
public class AbsoluteDateTransitionType extends TransitionType
{
	@XmlElement(name = "DateTime")
	protected XMLGregorianCalendar dateTime;

	public XMLGregorianCalendar getDateTime()
	{
		return dateTime;
	}

	public void setDateTime(XMLGregorianCalendar value)
	{
		this.dateTime = value;
	}
}
