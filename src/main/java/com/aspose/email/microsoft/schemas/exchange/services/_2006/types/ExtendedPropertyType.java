/*
 * Pairs a required ExtendedFieldURI with either one Value string or a Values array. Both choices
 * are held in a single Object field that JAXB maps by its runtime type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType", propOrder = {
	"extendedFieldURI",
	"item"
})
public class ExtendedPropertyType
{
	@XmlElement(name = "ExtendedFieldURI", required = true)
	protected PathToExtendedFieldType extendedFieldURI;

	// A String is written as Value and a NonEmptyArrayOfPropertyValuesType as Values; setting one
	// replaces the other, so only the last set is kept.
	@XmlElements({
		@XmlElement(name = "Value", type = String.class),
		@XmlElement(name = "Values", type = NonEmptyArrayOfPropertyValuesType.class)
	})
	protected Object item;

	public PathToExtendedFieldType getExtendedFieldURI()
	{
		return extendedFieldURI;
	}

	public void setExtendedFieldURI(PathToExtendedFieldType value)
	{
		this.extendedFieldURI = value;
	}

	public Object getItem()
	{
		return item;
	}

	public void setItem(Object value)
	{
		this.item = value;
	}

	// Returns null when item holds a single String or nothing at all.
	public NonEmptyArrayOfPropertyValuesType getValues()
	{
		return item instanceof NonEmptyArrayOfPropertyValuesType ? (NonEmptyArrayOfPropertyValuesType) item : null;
	}

	public void setValue(String value)
	{
		this.item = value;
	}
}
