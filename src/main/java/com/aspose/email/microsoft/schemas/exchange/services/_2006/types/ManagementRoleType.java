/*
 * Carries two string lists, user roles and application roles, each written as Role elements inside
 * a UserRoles or ApplicationRoles wrapper; the getters create the lists on demand, and
 * beforeMarshal prunes empty ones.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManagementRoleType", propOrder = {
	"userRoles",
	"applicationRoles"
})
public class ManagementRoleType
{
	@XmlElementWrapper(name = "UserRoles")
	@XmlElement(name = "Role")
	protected List<String> userRoles;

	@XmlElementWrapper(name = "ApplicationRoles")
	@XmlElement(name = "Role")
	protected List<String> applicationRoles;

	// Returns the live list, so callers add roles to it directly; getApplicationRoles works the
	// same way.
	public List<String> getUserRoles()
	{
		if (userRoles == null)
		{
			userRoles = new ArrayList<String>();
		}
		return this.userRoles;
	}

	public List<String> getApplicationRoles()
	{
		if (applicationRoles == null)
		{
			applicationRoles = new ArrayList<String>();
		}
		return this.applicationRoles;
	}

	// JAXB calls this before marshalling; nulling an empty list drops its wrapper, which would
	// otherwise be written as an empty element.
	void beforeMarshal(Marshaller marshaller)
	{
		if (userRoles != null && userRoles.isEmpty())
		{
			userRoles = null;
		}
		if (applicationRoles != null && applicationRoles.isEmpty())
		{
			applicationRoles = null;
		}
	}
}
