/*
 * Adds an optional unread count to the inherited change-event fields; the Integer is null when
 * UnreadCount is absent, and unboxing it then throws NullPointerException.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifiedEventType", propOrder = {
	"unreadCount"
})
public class ModifiedEventType extends BaseObjectChangedEventType
{
	@XmlElement(name = "UnreadCount")
	protected Integer unreadCount;

	public Integer getUnreadCount()
	{
		return unreadCount;
	}

	public void setUnreadCount(Integer value)
	{
		this.unreadCount = value;
	}
}
