package com.aspose.email.system;

/** An object that holds resources to be released by {@link #dispose()}. */
public interface IDisposable
{
	/**
	 * Releases the resources this object holds.
	 */
	void dispose();
}
