package com.aspose.email.system;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event: the list of handlers (delegates) that are called when it is raised. Handlers are added
 * and removed as with the .NET += and -= operators; a removal takes out the last equal handler.
 * The list may be walked while handlers add or remove themselves.
 *
 * @param <T> the handler (delegate) type
 */
public class Event<T>
{
	/** The handlers, in the order they were added. */
	public final java.util.List<T> invocationList = new CopyOnWriteArrayList<T>();

	public Event()
	{
	}

	/** Adds a handler (+=); a null handler is ignored. */
	public void add(T handler)
	{
		if (handler != null)
		{
			// The copy-on-write list means a raise walks a snapshot, so handlers added or removed
			// during the walk do not change that walk.
			invocationList.add(handler);
		}
	}

	/** Removes the last handler equal to the given one (-=); nothing happens when none is there. */
	public void remove(T handler)
	{
		if (handler == null)
		{
			return;
		}
		// The lock keeps lastIndexOf and remove together, so two removals cannot both act on the
		// same index. Delegate equality lets an anonymous handler made again for the same target
		// remove the first.
		synchronized (invocationList)
		{
			int index = invocationList.lastIndexOf(handler);
			if (index >= 0)
			{
				invocationList.remove(index);
			}
		}
	}

	/** Whether no handler is attached. */
	public boolean isEmpty()
	{
		return invocationList.isEmpty();
	}

	/** Removes all handlers. */
	public void clear()
	{
		invocationList.clear();
	}
}
