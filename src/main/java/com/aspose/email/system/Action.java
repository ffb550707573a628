package com.aspose.email.system;

/**
 * A delegate that takes one argument and returns nothing.
 *
 * @param <T> the argument type
 */
public abstract class Action<T> extends MulticastDelegate
{
	/**
	 * Subclasses supply the body that runs for each invocation with the single argument.
	 */
	public abstract void invoke(T obj);
}
