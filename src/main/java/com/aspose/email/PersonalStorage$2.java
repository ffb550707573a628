/*
 * An event of StorageProcessedEventHandler whose constructor stores a new
 * PersonalStorageProcessedHandler, wrapping this event, in the owning storage's
 * storageProcessedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$2 extends Event<StorageProcessedEventHandler>
{
	final PersonalStorage this$0;
	
	PersonalStorage$2(PersonalStorage this$0)
	{
		super();
		this.this$0 = this$0;
		this.this$0.storageProcessedHandler = new PersonalStorageProcessedHandler(this);
	}
}
