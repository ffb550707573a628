package com.aspose.email.internal.core;

import com.aspose.email.internal.ac.TextBuilder;

/**
 * The text written by a script object: a StringBuilder.
 */
public class TextBuffer extends TextBuilder
{
	/**
	 * Adds no state of its own; all behaviour comes from TextBuilder.
	 */
	public TextBuffer()
	{
	}
}
