package com.aspose.email;

/**
 * A delegate taking one argument.
 */
abstract class UnaryDelegate<T>
{
	/**
	 * Called with the one argument; what it stands for depends on the subclass.
	 */
	public abstract void handle(T state);
}
