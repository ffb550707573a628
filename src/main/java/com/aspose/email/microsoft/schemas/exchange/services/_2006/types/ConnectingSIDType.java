/*
 * Identifies a connecting account in four optional ways: principal name, SID, primary SMTP
 * address, or SMTP address. The propOrder fixes the order in which the elements are written. JAXB
 * accesses the fields directly, and any field left null is left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType", propOrder = {
	"principalName",
	"sid",
	"primarySmtpAddress",
	"smtpAddress"
})
public class ConnectingSIDType
{
	@XmlElement(name = "PrincipalName")
	protected String principalName;

	// The field is named sid, but its accessors are getSID and setSID and its element is SID;
	// renaming any of them alone breaks the mapping or callers.
	@XmlElement(name = "SID")
	protected String sid;

	@XmlElement(name = "PrimarySmtpAddress")
	protected String primarySmtpAddress;

	@XmlElement(name = "SmtpAddress")
	protected String smtpAddress;

	public String getPrincipalName()
	{
		return principalName;
	}

	public void setPrincipalName(String value)
	{
		this.principalName = value;
	}

	public String getSID()
	{
		return sid;
	}

	public void setSID(String value)
	{
		this.sid = value;
	}

	public String getPrimarySmtpAddress()
	{
		return primarySmtpAddress;
	}

	public void setPrimarySmtpAddress(String value)
	{
		this.primarySmtpAddress = value;
	}

	public String getSmtpAddress()
	{
		return smtpAddress;
	}

	public void setSmtpAddress(String value)
	{
		this.smtpAddress = value;
	}
}
