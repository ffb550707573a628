package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

/**
 * An asynchronous operation's result that also tells whether it was canceled and what failed.
 */
interface IAsyncResultExt extends IAsyncResult
{
	boolean isCanceled();

	/**
	 * What failed, as a RuntimeException, alongside isCanceled.
	 */
	RuntimeException getErrorInfo();
}
