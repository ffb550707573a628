/*
 * Wraps exactly one TimeZoneDefinition element and adds nothing else.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneContextType", propOrder = {
	"timeZoneDefinition"
})
public class TimeZoneContextType
{
	// required = true is binding metadata only; the setter still accepts null.
	@XmlElement(name = "TimeZoneDefinition", required = true)
	protected TimeZoneDefinitionType timeZoneDefinition;

	public TimeZoneDefinitionType getTimeZoneDefinition()
	{
		return timeZoneDefinition;
	}

	public void setTimeZoneDefinition(TimeZoneDefinitionType value)
	{
		this.timeZoneDefinition = value;
	}
}
