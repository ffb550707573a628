package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * A stage of a text conversion pipeline (reader, parser, converter or writer): step() does the
 * next unit of work, poll() pushes out what is pending and tells whether everything is done.
 */
abstract class BaseElement implements IDisposable
{
	public abstract void step();

	/**
	 * Returns true once everything is done and false while work is still pending.
	 */
	public abstract boolean poll();
}
