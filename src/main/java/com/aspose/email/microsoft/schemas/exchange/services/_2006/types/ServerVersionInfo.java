/*
 * Holds a server's version as a root ServerVersionInfo XML element. The four integer parts and a
 * free-form version string are all XML attributes, not child elements. Each integer part is a
 * nullable Integer, so an attribute missing from parsed XML stays null, and a null part is left
 * out when writing. The ...Specified methods turn that null check into a boolean.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ServerVersionInfo")
public class ServerVersionInfo
{
	@XmlAttribute(name = "MajorVersion")
	protected Integer majorVersion;

	@XmlAttribute(name = "MinorVersion")
	protected Integer minorVersion;

	@XmlAttribute(name = "MajorBuildNumber")
	protected Integer majorBuildNumber;

	@XmlAttribute(name = "MinorBuildNumber")
	protected Integer minorBuildNumber;

	/**
	 * Unlike the integer parts, this string has no Specified companion, so callers test it for
	 * null themselves.
	 */
	@XmlAttribute(name = "Version")
	protected String version;

	public Integer getMajorVersion()
	{
		return majorVersion;
	}

	public void setMajorVersion(Integer value)
	{
		this.majorVersion = value;
	}

	/**
	 * True once a value was set or parsed, so a parsed value of 0 still counts as specified.
	 */
	public boolean getMajorVersionSpecified()
	{
		return majorVersion != null;
	}

	public Integer getMinorVersion()
	{
		return minorVersion;
	}

	public void setMinorVersion(Integer value)
	{
		this.minorVersion = value;
	}

	public boolean getMinorVersionSpecified()
	{
		return minorVersion != null;
	}

	public Integer getMajorBuildNumber()
	{
		return majorBuildNumber;
	}

	public void setMajorBuildNumber(Integer value)
	{
		this.majorBuildNumber = value;
	}

	public boolean getMajorBuildNumberSpecified()
	{
		return majorBuildNumber != null;
	}

	public Integer getMinorBuildNumber()
	{
		return minorBuildNumber;
	}

	public void setMinorBuildNumber(Integer value)
	{
		this.minorBuildNumber = value;
	}

	public boolean getMinorBuildNumberSpecified()
	{
		return minorBuildNumber != null;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String value)
	{
		this.version = value;
	}
}
