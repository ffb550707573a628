/*
 * Represents one phone-number entry whose number is the element's text content and whose category
 * is the required Key attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryEntryType", propOrder = {
	"value"
})
public class PhoneNumberDictionaryEntryType
{
	// @XmlValue makes this string the element text, so the entry has no child elements and is
	// written like <Entry Key="HomePhone">text</Entry>.
	@XmlValue
	protected String value;

	@XmlAttribute(name = "Key", required = true)
	protected PhoneNumberKeyType key;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public PhoneNumberKeyType getKey()
	{
		return key;
	}

	public void setKey(PhoneNumberKeyType value)
	{
		this.key = value;
	}
}
