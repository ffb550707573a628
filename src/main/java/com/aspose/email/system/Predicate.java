package com.aspose.email.system;

/**
 * A delegate that tells whether an object meets a condition.
 *
 * @param <T> the argument type
 */
public abstract class Predicate<T> extends MulticastDelegate
{
	/**
	 * True when obj meets the condition.
	 */
	public abstract boolean invoke(T obj);
}
