/*
 * Identifies an extended property through XML attributes rather than child elements: a property
 * set, given either as a distinguished set or as an id string, then a tag, name or numeric id,
 * plus a property type marked required. The two Specified methods report whether the optional enum
 * and integer attributes are present by testing their fields for null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType extends BasePathToElementType
{
	@XmlAttribute(name = "DistinguishedPropertySetId")
	protected DistinguishedPropertySetType distinguishedPropertySetId;

	@XmlAttribute(name = "PropertySetId")
	protected String propertySetId;

	@XmlAttribute(name = "PropertyTag")
	protected String propertyTag;

	@XmlAttribute(name = "PropertyName")
	protected String propertyName;

	/**
	 * Boxed so that no value means the attribute is left out; getPropertyIdSpecified is true only
	 * once a non-null value is set or read.
	 */
	@XmlAttribute(name = "PropertyId")
	protected Integer propertyId;

	/**
	 * Required is schema metadata for JAXB; the setter below accepts null like the others, so the
	 * caller is the one who must supply a value.
	 */
	@XmlAttribute(name = "PropertyType", required = true)
	protected MapiPropertyTypeType propertyType;

	public DistinguishedPropertySetType getDistinguishedPropertySetId()
	{
		return distinguishedPropertySetId;
	}

	public void setDistinguishedPropertySetId(DistinguishedPropertySetType value)
	{
		this.distinguishedPropertySetId = value;
	}

	/**
	 * Derived from the field rather than stored separately, so it cannot disagree with
	 * getDistinguishedPropertySetId.
	 */
	public boolean getDistinguishedPropertySetIdSpecified()
	{
		return distinguishedPropertySetId != null;
	}

	public String getPropertySetId()
	{
		return propertySetId;
	}

	public void setPropertySetId(String value)
	{
		this.propertySetId = value;
	}

	public String getPropertyTag()
	{
		return propertyTag;
	}

	public void setPropertyTag(String value)
	{
		this.propertyTag = value;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	public void setPropertyName(String value)
	{
		this.propertyName = value;
	}

	public Integer getPropertyId()
	{
		return propertyId;
	}

	public void setPropertyId(Integer value)
	{
		this.propertyId = value;
	}

	public boolean getPropertyIdSpecified()
	{
		return propertyId != null;
	}

	public MapiPropertyTypeType getPropertyType()
	{
		return propertyType;
	}

	public void setPropertyType(MapiPropertyTypeType value)
	{
		this.propertyType = value;
	}
}
