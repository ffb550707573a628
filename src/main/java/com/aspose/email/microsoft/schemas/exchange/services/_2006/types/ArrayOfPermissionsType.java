/*
 * Wraps repeated Permission elements in a list created on first use. getPermission returns the
 * live list, and add, get and size are thin shortcuts over it. add returns its argument, so one
 * call can both add an entry and keep a reference to it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPermissionsType", propOrder = {
	"permission"
})
public class ArrayOfPermissionsType
{
	@XmlElement(name = "Permission")
	protected List<PermissionType> permission;

	public List<PermissionType> getPermission()
	{
		if (permission == null)
		{
			permission = new ArrayList<PermissionType>();
		}
		return this.permission;
	}

	public PermissionType add(PermissionType value)
	{
		getPermission().add(value);
		return value;
	}

	public PermissionType get(int index)
	{
		return getPermission().get(index);
	}

	public int size()
	{
		return getPermission().size();
	}
}
