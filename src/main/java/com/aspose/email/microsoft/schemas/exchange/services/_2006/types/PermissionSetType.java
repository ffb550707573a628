/*
 * Holds an optional Permissions element for JAXB. Callers either pass a ready wrapper, or pass a
 * plain array that the second setter copies into a fresh wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType", propOrder = {
	"permissions"
})
public class PermissionSetType
{
	@XmlElement(name = "Permissions")
	protected ArrayOfPermissionsType permissions;

	public ArrayOfPermissionsType getPermissions()
	{
		return permissions;
	}

	public void setPermissions(ArrayOfPermissionsType value)
	{
		this.permissions = value;
	}

	// Always replaces the field with a new wrapper, so a null array leaves a non-null, empty
	// wrapper rather than clearing the field. Null entries are skipped, so {a, null, b} stores two
	// permissions.
	public void setPermissions(PermissionType[] value)
	{
		ArrayOfPermissionsType wrapper = new ArrayOfPermissionsType();
		if (value != null)
		{
			for (PermissionType v : value)
			{
				if (v != null)
				{
					wrapper.getPermission().add(v);
				}
			}
		}
		this.permissions = wrapper;
	}
}
