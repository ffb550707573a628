package com.aspose.email;

/**
 * A delegate taking two arguments: the caller's state and the result of the operation.
 */
abstract class BinaryDelegate
{
	/**
	 * Called once the operation has its result; state is what the caller supplied.
	 */
	public abstract void handle(Object state, Object result);
}
