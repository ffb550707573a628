package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;

/**
 * An asynchronous delegate call whose work is {@link #execute()}.
 */
public abstract class AsyncWorkItem extends AsyncResult
{
	/**
	 * Subclasses override execute directly; this class adds nothing beyond the constructor.
	 */
	protected AsyncWorkItem(Object delegate, AsyncCallback callback, Object state)
	{
		super(delegate, callback, state);
	}
}
