/*
 * Binds the JAXB UserIdType, which names a user by SID, primary SMTP address or display name, or
 * as a distinguished user. Each element is optional, and fields left null are not written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType", propOrder = {
	"sid",
	"primarySmtpAddress",
	"displayName",
	"distinguishedUser"
})
public class UserIdType
{
	// Bound to the element named SID in upper case, while the Java accessors are getSID and
	// setSID.
	@XmlElement(name = "SID")
	protected String sid;

	@XmlElement(name = "PrimarySmtpAddress")
	protected String primarySmtpAddress;

	@XmlElement(name = "DisplayName")
	protected String displayName;

	@XmlElement(name = "DistinguishedUser")
	protected DistinguishedUserType distinguishedUser;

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

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	public DistinguishedUserType getDistinguishedUser()
	{
		return distinguishedUser;
	}

	public void setDistinguishedUser(DistinguishedUserType value)
	{
		this.distinguishedUser = value;
	}

	// Returns true exactly when distinguishedUser is non-null. No other field here has such a
	// flag, so callers check the rest for null themselves.
	public boolean getDistinguishedUserSpecified()
	{
		return distinguishedUser != null;
	}
}
