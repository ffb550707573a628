/*
 * Names a single field by one required FieldURI attribute taken from UnindexedFieldURIType;
 * ObjectFactory.getFactoryPath wraps instances of this class as FieldURI elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType extends BasePathToElementType
{
	@XmlAttribute(name = "FieldURI", required = true)
	protected UnindexedFieldURIType fieldURI;

	public UnindexedFieldURIType getFieldURI()
	{
		return fieldURI;
	}

	public void setFieldURI(UnindexedFieldURIType value)
	{
		this.fieldURI = value;
	}
}
