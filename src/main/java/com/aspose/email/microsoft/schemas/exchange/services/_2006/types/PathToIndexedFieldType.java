/*
 * Points to one entry of an indexed field: the FieldURI attribute names the field from the
 * DictionaryURIType values and FieldIndex selects the entry, both written as required attributes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType extends BasePathToElementType
{
	@XmlAttribute(name = "FieldURI", required = true)
	protected DictionaryURIType fieldURI;

	/**
	 * Kept as a string, so the index is written exactly as set, with no parsing or range check.
	 */
	@XmlAttribute(name = "FieldIndex", required = true)
	protected String fieldIndex;

	public DictionaryURIType getFieldURI()
	{
		return fieldURI;
	}

	public void setFieldURI(DictionaryURIType value)
	{
		this.fieldURI = value;
	}

	public String getFieldIndex()
	{
		return fieldIndex;
	}

	public void setFieldIndex(String value)
	{
		this.fieldIndex = value;
	}
}
