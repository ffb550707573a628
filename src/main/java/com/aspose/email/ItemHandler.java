package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ItemHandler extends MulticastDelegate
{
    /**
Represents the method that will process a {@link WorkItem WorkItem} object.

@param sender The work item being processed.*/
    public abstract void handle(WorkItem sender);

}
