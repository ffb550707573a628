/*
 * Root element RequestServerVersion with an anonymous type whose only content is the required
 * Version attribute, taken from ExchangeVersionType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RequestServerVersion")
public class RequestServerVersion
{
	/**
	 * With no child elements, the root marshals as an empty element that carries only this Version
	 * attribute.
	 */
	@XmlAttribute(name = "Version", required = true)
	protected ExchangeVersionType version;

	public ExchangeVersionType getVersion()
	{
		return version;
	}

	public void setVersion(ExchangeVersionType value)
	{
		this.version = value;
	}
}
