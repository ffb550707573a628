/*
 * Returns the line separator string that ValueProvider.getNewLine supplies.
 */
package com.aspose.email.internal.core;

/**
 * Environment.NewLine.
 */
public final class LineSeparator
{
	private LineSeparator()
	{
	}

	public static String get()
	{
		return ValueProvider.getNewLine();
	}
}
