/*
 * Binds one dictionary entry: the element's text content is the string value via XmlValue, and the
 * required Key attribute picks one of the ImAddressKeyType constants. Because of XmlValue, JAXB
 * allows this class attributes but no child elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryEntryType", propOrder = {
	"value"
})
public class ImAddressDictionaryEntryType
{
	@XmlValue
	protected String value;

	@XmlAttribute(name = "Key", required = true)
	protected ImAddressKeyType key;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public ImAddressKeyType getKey()
	{
		return key;
	}

	public void setKey(ImAddressKeyType value)
	{
		this.key = value;
	}
}
