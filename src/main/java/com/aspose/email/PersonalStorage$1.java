/*
 * An event of ItemMovedEventHandler whose constructor stores a new
 * PersonalStorageItemMovedHandler, wrapping this event, in the owning storage's itemMovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$1 extends Event<ItemMovedEventHandler>
{
	final PersonalStorage this$0;
	
	PersonalStorage$1(PersonalStorage this$0)
	{
		super();
		this.this$0 = this$0;
		this.this$0.itemMovedHandler = new PersonalStorageItemMovedHandler(this);
	}
}
