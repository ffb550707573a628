/*
 * Holds at most one of a constant, a plain field path, an indexed field path or an extended field
 * path in one Object field. JAXB picks the element name from the object's runtime class.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType", propOrder = {
	"item"
})
public class FieldURIOrConstantType
{
	@XmlElements({
		@XmlElement(name = "Constant", type = ConstantValueType.class),
		@XmlElement(name = "FieldURI", type = PathToUnindexedFieldType.class),
		@XmlElement(name = "IndexedFieldURI", type = PathToIndexedFieldType.class),
		@XmlElement(name = "ExtendedFieldURI", type = PathToExtendedFieldType.class)
	})
	protected Object item;

	public Object getItem()
	{
		return item;
	}

	public void setItem(Object value)
	{
		this.item = value;
	}

	// Typed shortcut for the Constant case; it overwrites any field path already stored.
	public void setConstant(ConstantValueType value)
	{
		this.item = value;
	}
}
