package com.aspose.email.system.collections;

import java.util.Iterator;

/**
 * Walks a collection (.NET IEnumerator as a Java iterator); {@link #reset()} goes back before the
 * first element.
 */
public interface IEnumerator<T> extends Iterator<T>
{
	/**
	 * Implementations here restart by taking a fresh iterator from the source.
	 */
	void reset();
}
