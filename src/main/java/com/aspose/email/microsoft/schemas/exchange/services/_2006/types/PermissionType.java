/*
 * Extends BasePermissionType with an optional ReadItems access and a required PermissionLevel,
 * written in that order after the inherited elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType", propOrder = {
	"readItems",
	"permissionLevel"
})
public class PermissionType extends BasePermissionType
{
	@XmlElement(name = "ReadItems")
	protected PermissionReadAccessType readItems;

	// required = true marks the element mandatory in the schema, but nothing in this class fills
	// it in; a new instance holds null until setPermissionLevel is called.
	@XmlElement(name = "PermissionLevel", required = true)
	protected PermissionLevelType permissionLevel;

	public PermissionReadAccessType getReadItems()
	{
		return readItems;
	}

	public void setReadItems(PermissionReadAccessType value)
	{
		this.readItems = value;
	}

	// Reports whether ReadItems was set; a null field means the element is left out when
	// marshalled.
	public boolean getReadItemsSpecified()
	{
		return readItems != null;
	}

	public PermissionLevelType getPermissionLevel()
	{
		return permissionLevel;
	}

	public void setPermissionLevel(PermissionLevelType value)
	{
		this.permissionLevel = value;
	}
}
