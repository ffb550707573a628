/*
 * Describes a location by two optional strings, DisplayName and Annotation, which JAXB writes in
 * that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnhancedLocationType", propOrder = {
	"displayName",
	"annotation"
})
public class EnhancedLocationType
{
	// The two fields are independent and may be null, in which case their element is omitted.
	@XmlElement(name = "DisplayName")
	protected String displayName;

	@XmlElement(name = "Annotation")
	protected String annotation;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	public String getAnnotation()
	{
		return annotation;
	}

	public void setAnnotation(String value)
	{
		this.annotation = value;
	}
}
