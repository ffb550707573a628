/*
 * Binds an element whose text content is the MIME data string, via XmlValue, plus an optional
 * CharacterSet attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MimeContentType", propOrder = {
	"value"
})
public class MimeContentType
{
	@XmlValue
	protected String value;

	// Written as an attribute only when non-null; setting it neither changes nor checks the text
	// held in value.
	@XmlAttribute(name = "CharacterSet")
	protected String characterSet;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getCharacterSet()
	{
		return characterSet;
	}

	public void setCharacterSet(String value)
	{
		this.characterSet = value;
	}
}
