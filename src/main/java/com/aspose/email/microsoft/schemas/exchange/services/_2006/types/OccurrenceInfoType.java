/*
 * Holds the data for one occurrence of a recurring item: an item id plus start, end and
 * originalStart times, each an optional element that JAXB writes in that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceInfoType", propOrder = {
	"itemId",
	"start",
	"end",
	"originalStart"
})
public class OccurrenceInfoType
{
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	// XMLGregorianCalendar keeps the time zone offset as read from the XML; the setters store the
	// given object without conversion, and a field left null is omitted from the output.
	@XmlElement(name = "Start")
	protected XMLGregorianCalendar start;

	@XmlElement(name = "End")
	protected XMLGregorianCalendar end;

	@XmlElement(name = "OriginalStart")
	protected XMLGregorianCalendar originalStart;

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType value)
	{
		this.itemId = value;
	}

	public XMLGregorianCalendar getStart()
	{
		return start;
	}

	public void setStart(XMLGregorianCalendar value)
	{
		this.start = value;
	}

	public XMLGregorianCalendar getEnd()
	{
		return end;
	}

	public void setEnd(XMLGregorianCalendar value)
	{
		this.end = value;
	}

	public XMLGregorianCalendar getOriginalStart()
	{
		return originalStart;
	}

	public void setOriginalStart(XMLGregorianCalendar value)
	{
		this.originalStart = value;
	}
}
