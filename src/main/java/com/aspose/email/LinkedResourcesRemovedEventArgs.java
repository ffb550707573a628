/*
 * Event data holding the removed names; the constructor adds the given items to a new list of its
 * own.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

class LinkedResourcesRemovedEventArgs extends EventArgs
{
	private List<String> items;

	public LinkedResourcesRemovedEventArgs(List<String> item)
	{
		this.items = new List<String>();
		this.items.addRange(item);
	}
	public List<String> getItems()
	{
		return this.items;
	}
}
