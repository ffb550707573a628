/*
 * Base for states that a ContentProcessor drives through handle, keeping a name, value, count and
 * done and active flags. Subclasses override disposeResources to free their resources; dispose
 * calls it with true and then suppresses finalization.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GC;
import com.aspose.email.system.IDisposable;

abstract class DisposableState implements IDisposable
{

	protected boolean done;

	protected String name;

	protected int count;

	protected String value;
	protected boolean active;

	abstract void handle(boolean finalCall, ContentProcessor contentProcessor);

	protected DisposableState()
	{

	}

	/**
	 * Clears only the done and active flags; name, value and count keep their current values.
	 */
	void reset()
	{
	    this.done = false;
	    this.active = false;
	}

	@Override
	public void dispose()
	{
		disposeResources(true);
		GC.suppressFinalize(this);
	}

	protected void disposeResources(boolean isDisposing)
	{
	}

	boolean hasName()
	{
		return name != null;
	}

	boolean hasValue()
	{
		return value != null;
	}

	boolean isDone()
	{
		return this.done;
	}

	int getCount()
	{
		return this.count;
	}

	boolean isActive()
	{
	    return this.active;
	}
}
