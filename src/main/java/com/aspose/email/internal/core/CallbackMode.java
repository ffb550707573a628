package com.aspose.email.internal.core;

/**
 * How a completed operation calls back: DEFAULT calls on the completing thread.
 */
public enum CallbackMode
{
	/**
	 * Declaration order sets ordinal(), so DEFAULT is 0 and ASYNC is 1.
	 */
	DEFAULT,
	ASYNC
}
