package com.aspose.email;

/**
 * Told by a reader or writer each time it makes progress on its data (so that a stall can be
 * told apart from slow work).
 */
interface ErrorHandler
{
	/**
	 * Takes no argument: it reports only that work moved on, not how far.
	 */
	void markProgress();
}
