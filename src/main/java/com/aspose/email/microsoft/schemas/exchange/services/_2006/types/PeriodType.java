/*
 * Describes one period by three optional attributes: a Bias duration, a Name and an Id.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeriodType")
public class PeriodType
{
	/**
	 * A null bias leaves the Bias attribute out; a set value is written in the XML duration form,
	 * so minus eight hours appears as -PT8H.
	 */
	@XmlAttribute(name = "Bias")
	protected javax.xml.datatype.Duration bias;

	@XmlAttribute(name = "Name")
	protected String name;

	@XmlAttribute(name = "Id")
	protected String id;

	public javax.xml.datatype.Duration getBias()
	{
		return bias;
	}

	public void setBias(javax.xml.datatype.Duration value)
	{
		this.bias = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String value)
	{
		this.id = value;
	}
}
