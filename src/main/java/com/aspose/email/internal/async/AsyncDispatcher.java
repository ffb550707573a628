package com.aspose.email.internal.async;

/**
 * The {@link AsyncInvoker} operations under the name its callers use.
 */
public final class AsyncDispatcher extends AsyncInvoker
{
	/**
	 * Private, so no instances exist; callers use only the statics inherited from AsyncInvoker.
	 */
	private AsyncDispatcher()
	{
	}
}
