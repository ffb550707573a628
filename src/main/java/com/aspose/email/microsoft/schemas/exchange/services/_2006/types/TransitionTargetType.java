/*
 * Holds a transition target as the element's text content. The required Kind attribute tells
 * whether that text names a group or a period.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitionTargetType", propOrder = {
	"value"
})
public class TransitionTargetType
{
	// XmlValue makes this string the element's text, so the class can carry attributes but no
	// child elements.
	@XmlValue
	protected String value;

	@XmlAttribute(name = "Kind", required = true)
	protected TransitionTargetKindType kind;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public TransitionTargetKindType getKind()
	{
		return kind;
	}

	public void setKind(TransitionTargetKindType value)
	{
		this.kind = value;
	}
}
