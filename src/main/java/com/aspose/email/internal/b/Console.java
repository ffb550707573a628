package com.aspose.email.internal.b;

/**
 * System.Console output.
 */
public final class Console
{
	private Console()
	{
	}

	public static void writeLine(String value)
	{
		System.out.println(value);
	}

	/** Warns on the error stream that a very large input is being processed. */
	public static void notifyLargeInput()
	{
		// Written to standard error, so it never mixes into the text writeLine sends to standard
		// output.
		System.err.println("Warning: processing a very large input; this may take a while.");
	}
}
