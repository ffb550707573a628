/*
 * Binds one string as the whole text content of its XML element through XmlValue; the class has no
 * attributes or child elements, so getValue and setValue are its only state.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxCultureType", propOrder = {
	"value"
})
public class MailboxCultureType
{
	@XmlValue
	protected String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
