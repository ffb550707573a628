/*
 * Binds the TransitionType schema type to Java through JAXB: one required To element holding a
 * TransitionTargetType, with AbsoluteDateTransitionType and RecurringDayTransitionType registered
 * as subclasses to bind.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitionType", propOrder = {
	"to"
})
@XmlSeeAlso({
	AbsoluteDateTransitionType.class,
	RecurringDayTransitionType.class
})
public class TransitionType
{
	// required = true only marks the element as mandatory in the schema mapping; setTo still
	// stores null without complaint.
	@XmlElement(name = "To", required = true)
	protected TransitionTargetType to;

	public TransitionTargetType getTo()
	{
		return to;
	}

	public void setTo(TransitionTargetType value)
	{
		this.to = value;
	}
}
