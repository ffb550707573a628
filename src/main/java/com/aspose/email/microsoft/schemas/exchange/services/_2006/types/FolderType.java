/*
 * Extends the base folder mapping with PermissionSet and UnreadCount elements, which JAXB writes
 * after the inherited elements. UnreadCount is boxed, so null omits it, and
 * getUnreadCountSpecified reports that presence.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType", propOrder = {
	"permissionSet",
	"unreadCount"
})
public class FolderType extends BaseFolderType
{
	@XmlElement(name = "PermissionSet")
	protected PermissionSetType permissionSet;

	@XmlElement(name = "UnreadCount")
	protected Integer unreadCount;

	public PermissionSetType getPermissionSet()
	{
		return permissionSet;
	}

	public void setPermissionSet(PermissionSetType value)
	{
		this.permissionSet = value;
	}

	public Integer getUnreadCount()
	{
		return unreadCount;
	}

	public void setUnreadCount(Integer value)
	{
		this.unreadCount = value;
	}

	public boolean getUnreadCountSpecified()
	{
		return unreadCount != null;
	}
}
