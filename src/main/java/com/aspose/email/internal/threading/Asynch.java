package com.aspose.email.internal.threading;

/**
 * The {@link com.aspose.email.internal.async.AsyncInvoker} operations under the name its callers use.
 */
public final class Asynch extends com.aspose.email.internal.async.AsyncInvoker
{
	/**
	 * Only the inherited static operations are used; no instances are made.
	 */
	private Asynch()
	{
	}
}
