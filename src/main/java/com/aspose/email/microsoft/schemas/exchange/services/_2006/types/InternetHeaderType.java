/*
 * Binds one header: its value is the element's text content via XmlValue, and its name is the
 * required HeaderName attribute. Setters store strings as given, with no trimming or validation.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternetHeaderType", propOrder = {
	"value"
})
public class InternetHeaderType
{
	@XmlValue
	protected String value;

	@XmlAttribute(name = "HeaderName", required = true)
	protected String headerName;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getHeaderName()
	{
		return headerName;
	}

	public void setHeaderName(String value)
	{
		this.headerName = value;
	}
}
