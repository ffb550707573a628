package com.aspose.email.system;

import java.util.Comparator;

/**
 * A delegate that compares two objects: less than zero, zero or more than zero as the first is
 * less than, equal to or greater than the second. Usable wherever a Java comparator is taken.
 *
 * @param <T> the type of the compared objects
 */
public abstract class Comparison<T> extends MulticastDelegate implements Comparator<T>
{
	public abstract int invoke(T x, T y);

	/**
	 * Lets a delegate be passed to Java sorting and collections, which call compare.
	 */
	@Override
	public int compare(T x, T y)
	{
		return invoke(x, y);
	}
}
