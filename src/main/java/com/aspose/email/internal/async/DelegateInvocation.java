package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;

/**
 * An asynchronous delegate call whose work is {@link #run()}.
 */
public abstract class DelegateInvocation extends AsyncResult
{
	protected DelegateInvocation(Object delegate, AsyncCallback callback, Object state)
	{
		super(delegate, callback, state);
	}

	public abstract void run();

	/**
	 * Final, so subclasses implement run, which the pool thread reaches only through execute.
	 */
	@Override
	public final void execute()
	{
		run();
	}
}
