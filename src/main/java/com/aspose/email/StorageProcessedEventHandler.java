package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the StorageProcessed event.
 *
 * @param sender The source of the event.
 * @param e A StorageProcessedEventArgs that contains the event data.
 */
public abstract class StorageProcessedEventHandler extends MulticastDelegate {
	/**
	 * Called with the object raising the event and its data.
	 */
	public abstract void invoke(Object sender, StorageProcessedEventArgs e);
}
