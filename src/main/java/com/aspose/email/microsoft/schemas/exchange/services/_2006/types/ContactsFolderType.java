/*
 * Contacts folder that adds one optional PermissionSet element to the inherited folder fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactsFolderType", propOrder = {
	"permissionSet"
})
public class ContactsFolderType extends BaseFolderType
{
	// Uses the general PermissionSetType, not the calendar-specific set. When null, the element is
	// left out.
	@XmlElement(name = "PermissionSet")
	protected PermissionSetType permissionSet;

	public PermissionSetType getPermissionSet()
	{
		return permissionSet;
	}

	public void setPermissionSet(PermissionSetType value)
	{
		this.permissionSet = value;
	}
}
