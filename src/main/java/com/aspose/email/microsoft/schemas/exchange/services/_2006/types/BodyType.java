/*
 * Message body: the text is the element's character content, a required BodyType attribute gives
 * its format, and an optional IsTruncated flag accompanies it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType", propOrder = {
	"value"
})
public class BodyType
{
	@XmlValue
	protected String value;

	@XmlAttribute(name = "BodyType", required = true)
	protected BodyTypeType bodyType;

	@XmlAttribute(name = "IsTruncated")
	protected Boolean isTruncated;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	// getBodyType1 and getBodyType, and likewise setBodyType1 and setBodyType, are aliases over
	// the same field, so either name reads or writes the one BodyType attribute.
	public BodyTypeType getBodyType1()
	{
		return bodyType;
	}

	public BodyTypeType getBodyType()
	{
		return getBodyType1();
	}

	public void setBodyType1(BodyTypeType value)
	{
		this.bodyType = value;
	}

	public Boolean isIsTruncated()
	{
		return isTruncated;
	}

	public void setIsTruncated(Boolean value)
	{
		this.isTruncated = value;
	}

	public void setBodyType(BodyTypeType value)
	{
		this.bodyType = value;
	}
}
